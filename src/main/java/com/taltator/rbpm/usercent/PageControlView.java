/*
 * Draws a row of dot images, one per page of a ScrollViewGroup, with the dot for the current page
 * in the highlighted bitmap. bindScrollView takes the page count once, draws the first row and
 * registers a PageControlListener on the pager, so page changes can redraw the row through
 * updateDots.
 */
package com.taltator.rbpm.usercent;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taltator.rbpm.R;

public class PageControlView extends LinearLayout
{
    /**Total page count*/
    private int pageCount;
    private Context context;
    
    public PageControlView(Context context)
    {
        super(context);
        this.context = context;
    }

    public PageControlView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Draw page view
     * @param index index of the highlighted page
     */
    void updateDots(int index)
    {
    	 // Drops the previous dots so each call rebuilds the row from scratch; an index outside
    	 // 0..pageCount-1 gives a row with no highlighted dot.
    	 removeAllViews();

    	 for (int i=0;i <pageCount ;i++){
	      	 ImageView dot = new ImageView(context);
	      	 if (index == i){ 
	      		 dot.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.white_point_2));
                 // Both states use 8 px right and 10 px bottom padding, so only the bitmap differs
                 // between them.
                 dot.setPadding(0, 0, 8, 10);
	      	 }else {
	      		 dot.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.white_point));
                 dot.setPadding(0, 0, 8, 10);
	      	 }
	      	 addView(dot);
    }

    }

    /**
     * Bind scroll view to dynamically update page view
     * @param scrollView
     */
    public final void bindScrollView(ScrollViewGroup scrollView)
    {
        // Read once at bind time, so pages must already be added; pages added later get no dot.
        pageCount = scrollView.getChildCount();
        updateDots(scrollView.getCurrentPage());
        scrollView.setPageListener(new PageControlListener(this));
    }
}
