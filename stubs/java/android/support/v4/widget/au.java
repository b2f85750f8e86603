// Replacement for StaggeredGridView's scroll listener (the app names it android.support.v4.widget.au): scroll state and visible range.
package android.support.v4.widget;

import android.view.ViewGroup;

public interface au {
    /** The scroll state changed: 0 idle, 1 dragged by touch. */
    void a(ViewGroup view, int scrollState);

    /** The grid was laid out or scrolled: first visible position, number visible, total count. */
    void a(ViewGroup view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
