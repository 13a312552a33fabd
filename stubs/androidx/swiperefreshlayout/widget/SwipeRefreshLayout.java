package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for AndroidX SwipeRefreshLayout (not served here): pulling its child down from the top
 * by more than the trigger distance asks the listener to refresh and shows it as refreshing.
 */
public class SwipeRefreshLayout extends FrameLayout
{
    public interface OnRefreshListener
    {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;

    public SwipeRefreshLayout(Context context) { super(context); }

    public void setOnRefreshListener(OnRefreshListener listener) { this.listener = listener; }

    public boolean isRefreshing() { return refreshing; }

    public void setRefreshing(boolean refreshing) { this.refreshing = refreshing; }

    private boolean childAtTop()
    {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child == null || !child.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && childAtTop() && event.getY() - downY > 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // The pull refreshes once released past 64dp (the library's default trigger distance).
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !refreshing && event.getY() - downY > 64 * getResources().getDisplayMetrics().density)
        {
            refreshing = true;
            if (listener != null) listener.onRefresh();
        }
        return true;
    }
}
