// Replacement for the AOSP experimental android.support.v4.widget.StaggeredGridView: lays the adapter's views out in columns, each in the shortest column(s), scrolls by touch and reports the visible range.
package android.support.v4.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;

public class StaggeredGridView extends ViewGroup {
    private ListAdapter adapter;
    private int columnCount = 2;
    private OnScrollListener onScrollListener;
    private boolean dataChanged;
    private boolean inLayout;
    private int contentHeight;
    private final SparseArray<ArrayList<View>> scrap = new SparseArray<>();
    private final int touchSlop;
    private float lastY;
    private boolean dragging;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public StaggeredGridView(Context context) {
        this(context, null);
    }

    public StaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setColumnCount(int count) {
        columnCount = Math.max(1, count);
        dataChanged = true;
        requestLayout();
    }

    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        removeAllViews();
        scrap.clear();
        scrollTo(0, 0);
        dataChanged = true;
        requestLayout();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    @Override
    public void requestLayout() {
        if (!inLayout) {
            super.requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? contentHeight : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        inLayout = true;
        if (dataChanged) {
            populate();
            dataChanged = false;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int columnWidth = width / columnCount;
        int[] bottoms = new int[columnCount];
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int span = Math.min(Math.max(((LayoutParams) child.getLayoutParams()).span, 1), columnCount);
            int height = child.getLayoutParams().height;
            child.measure(MeasureSpec.makeMeasureSpec(columnWidth * span, MeasureSpec.EXACTLY), height >= 0
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The child goes where the columns it spans end highest.
            int column = 0;
            int top = Integer.MAX_VALUE;
            for (int c = 0; c + span <= columnCount; c++) {
                int lowest = 0;
                for (int s = c; s < c + span; s++) {
                    lowest = Math.max(lowest, bottoms[s]);
                }
                if (lowest < top) {
                    top = lowest;
                    column = c;
                }
            }
            int left = getPaddingLeft() + column * columnWidth;
            child.layout(left, getPaddingTop() + top, left + child.getMeasuredWidth(), getPaddingTop() + top + child.getMeasuredHeight());
            for (int s = column; s < column + span; s++) {
                bottoms[s] = top + child.getMeasuredHeight();
            }
        }
        contentHeight = getPaddingTop() + getPaddingBottom();
        for (int bottom : bottoms) {
            contentHeight = Math.max(contentHeight, getPaddingTop() + bottom + getPaddingBottom());
        }
        inLayout = false;
        scrollTo(getScrollX(), getScrollY());
        reportScroll();
    }

    /** Makes one child per adapter item, reusing the previous children of the same view type. */
    private void populate() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int type = ((LayoutParams) child.getLayoutParams()).viewType;
            if (type >= 0) {
                if (scrap.get(type) == null) {
                    scrap.put(type, new ArrayList<View>());
                }
                scrap.get(type).add(child);
            }
        }
        removeAllViewsInLayout();
        // Every adapter item gets a child here, visible or not, unlike the AOSP StaggeredGridView,
        // which creates only the views that fill the visible area and recycles the rest.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ArrayList<View> views = type >= 0 ? scrap.get(type) : null;
            View convertView = views == null || views.isEmpty() ? null : views.remove(views.size() - 1);
            View child = adapter.getView(i, convertView, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            LayoutParams lp = params instanceof LayoutParams ? (LayoutParams) params : params == null ? generateDefaultLayoutParams() : new LayoutParams(params);
            lp.viewType = type;
            addViewInLayout(child, -1, lp, true);
        }
        scrap.clear();
    }

    private void reportScroll() {
        if (onScrollListener == null) {
            return;
        }
        int first = -1;
        int last = -1;
        int top = getScrollY();
        int bottom = top + getHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getBottom() > top && child.getTop() < bottom) {
                if (first < 0) {
                    first = i;
                }
                last = i;
            }
        }
        onScrollListener.onScroll(this, Math.max(first, 0), first < 0 ? 0 : last - first + 1, getChildCount());
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, Math.max(0, Math.min(y, contentHeight - getHeight())));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        reportScroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - lastY) > touchSlop) {
            startDrag(ev);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getY() - lastY) > touchSlop) {
                    startDrag(ev);
                }
                if (dragging) {
                    scrollTo(0, getScrollY() + (int) (lastY - ev.getY()));
                    lastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger just ends the drag here, with no fling, unlike the AOSP view,
                // which flings with the release velocity.
                if (dragging) {
                    dragging = false;
                    if (onScrollListener != null) {
                        onScrollListener.onScrollStateChanged(this, 0);
                    }
                }
                return true;
        }
        return false;
    }

    private void startDrag(MotionEvent ev) {
        dragging = true;
        lastY = ev.getY();
        getParent().requestDisallowInterceptTouchEvent(true);
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(this, 1);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /** A child's layout params: its height plus span, the number of columns it covers. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        /** Columns the child spans. */
        public int span = 1;

        int viewType;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /** Scroll state and visible range. */
    public interface OnScrollListener {
        /** The scroll state changed: 0 idle, 1 dragged by touch. */
        void onScrollStateChanged(ViewGroup view, int scrollState);

        /** The grid was laid out or scrolled: first visible position, number visible, total count. */
        void onScroll(ViewGroup view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }
}
