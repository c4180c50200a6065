/*
 * A horizontal pager that places each child one full view width to the right of the previous one
 * and moves between them by animating scrollX with a Scroller. Touches go first to a
 * GestureDetector with ScrollGestureListener. On finger-up, unless gestureScrolled is set, the
 * view snaps to the nearest page. scrollToPage updates currentPage and notifies the registered
 * PageSelectListener, which is how a bound PageControlView learns about page changes.
 */
package com.taltator.rbpm.usercent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class ScrollViewGroup extends ViewGroup
{
    /** current page index */
    int currentPage;

    private Scroller scroller;
    private GestureDetector gestureDetector;
    /**
     * When true at ACTION_UP, the nearest-page snap is skipped; the flag is cleared after every
     * finger-up.
     */
    boolean gestureScrolled;

    private PageSelectListener pageListener;

    void scrollToPage(int page)
    {
        // Clears focus only when a child on the page being left holds it, so focus does not stay
        // on an off-screen page.
        if (this.getFocusedChild() != null && page != currentPage && getFocusedChild() == getChildAt(currentPage))
        {
            this.getFocusedChild().clearFocus();
        }

        int newScrollX = page * getWidth();
        // The animation lasts 2 ms per pixel travelled: at a width of 480, moving from scrollX 0
        // to page 1 covers 480 pixels and takes 960 ms.
        int duration = (Math.abs(newScrollX - this.getScrollX()) * 2);

        scroller.startScroll(getScrollX(), 0, newScrollX - getScrollX(), 0, duration);
        invalidate();
        // currentPage changes and the listener fires when the animation starts, not when it ends;
        // page is not range-checked here.
        currentPage = page;

        if (this.pageListener != null)
        {
            this.pageListener.onPageSelected(currentPage);
        }
    }

    public ScrollViewGroup(Context context)
    {
        super(context);
        initScroller(context);
    }

    public ScrollViewGroup(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initScroller(context);
    }

    public ScrollViewGroup(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        initScroller(context);
    }

    private void initScroller(Context context)
    {
        this.scroller = new Scroller(context);
        this.gestureDetector = new GestureDetector(new ScrollGestureListener(this, context));
    }

    /**
     * Get current page index
     * @return current page number
     */
    public final int getCurrentPage()
    {
        return currentPage;
    }

    public final void setPageListener(PageSelectListener pageSelectListener)
    {
        this.pageListener = pageSelectListener;
    }

    public final void resetToFirstPage()
    {
        // Only resets the index; the view moves there at the next layout, and no listener is
        // called.
        this.currentPage = 0;
    }

    @Override
    public void computeScroll()
    {
        // True while the Scroller is still running; each frame applies the new x and asks for
        // another redraw until the animation finishes.
        if (scroller.computeScrollOffset())
        {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        for (int i = 0; i < getChildCount(); i++)
        {
            View child = this.getChildAt(i);
            child.setVisibility(View.VISIBLE);
            child.measure(r - l, b - t);

            // Child i spans x from i*width to (i+1)*width; at width 480 the third child (i=2) sits
            // at 960..1440.
            child.layout(i * getWidth(), 0, i * getWidth() + getWidth(), getHeight());
        }

        // A zero-duration jump to the current page's offset, so after a resize or relayout the
        // view still shows the same page.
        scroller.startScroll(getScrollX(), 0, currentPage * getWidth() - getScrollX(), 0, 0);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        gestureDetector.onTouchEvent(event);
        switch (event.getAction())
        {
        case MotionEvent.ACTION_UP:
            if (!gestureScrolled)
            {
                // Rounds to the nearest page: at width 480, scrollX 700 gives (700+240)/480 = 1,
                // and scrollX 730 gives 970/480 = 2.
                scrollToPage((getScrollX() + (getWidth() / 2)) / getWidth());
            }
            gestureScrolled = false;
            break;
        }

        // Returning true consumes every event, so the view keeps receiving the rest of each
        // gesture.
        return true;
    }
}
