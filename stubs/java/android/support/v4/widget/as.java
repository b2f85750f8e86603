// Replacement for StaggeredGridView's layout params (the app names them android.support.v4.widget.as): the child's height plus `a`, the number of columns it spans.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class as extends ViewGroup.LayoutParams {
    /** Columns the child spans. */
    public int a = 1;

    int viewType;

    public as(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public as(ViewGroup.LayoutParams source) {
        super(source);
    }
}
