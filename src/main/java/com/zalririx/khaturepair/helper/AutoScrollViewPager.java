/*
 * Adds timed page turns to a ViewPager using a main-thread Handler and one reposting Runnable.
 * startAutoScroll arms the runnable, which moves one page and posts itself again after interval.
 * The isAutoScroll and isStopByTouch flags let a touch pause it, let the finger's release resume
 * it, and restart it when the view is attached to a window again.
 */
package com.zalririx.khaturepair.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that turns to the next page every interval. With cycle on it goes back to the first
 * page after the last; with stopScrollWhenTouch on it pauses while a finger is down.
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * Delay in milliseconds between page turns; setInterval changes it, and each repost reads it
     * again.
     */
    private long interval = 1500;
    private boolean isCycle = true;
    private boolean stopScrollWhenTouch = true;
    private boolean isAutoScroll = false;
    /**
     * True only while a touch has paused a running scroll, so lifting a finger restarts scrolling
     * only if it was running before the touch.
     */
    private boolean isStopByTouch = false;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // With no adapter or a single page nothing moves, but the runnable still reposts
            // itself.
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                int next = getCurrentItem() + 1;
                // With 3 pages and page 2 showing, next is 3, equal to the count, so it wraps to
                // page 0 when cycling.
                if (next >= getAdapter().getCount()) {
                    if (!isCycle) {
                        // Without cycling, scrolling ends on the last page: the flag is cleared
                        // and the runnable is not posted again.
                        isAutoScroll = false;
                        return;
                    }
                    next = 0;
                }
                setCurrentItem(next, true);
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        // Removing any pending run first keeps one chain of posts, so calling this twice does not
        // double the speed.
        handler.removeCallbacks(scrollRunnable);
        handler.postDelayed(scrollRunnable, interval);
    }

    private void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeCallbacks(scrollRunnable);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
                isStopByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isStopByTouch) {
                isStopByTouch = false;
                startAutoScroll();
            }
        }
        // The touch always goes on to the ViewPager, so manual swiping still works while paused.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removed the pending run but left isAutoScroll set, so scrolling resumes here.
        if (isAutoScroll) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, the runnable would keep posting and turning pages while the view is off
        // screen.
        handler.removeCallbacks(scrollRunnable);
        super.onDetachedFromWindow();
    }
}
