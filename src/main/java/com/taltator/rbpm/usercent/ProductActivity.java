/*
 * Shows an introduction pager of four inflated layouts inside a ScrollViewGroup with a dot
 * indicator. The button on the fourth page is wired to ProductCloseListener.
 */
package com.taltator.rbpm.usercent;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.taltator.rbpm.R;
import com.taltator.rbpm.util.ActivityStack;

public class ProductActivity extends Activity
{
	private ScrollViewGroup pager;
	private PageControlView pageIndicator;
    private ImageView enterButton = null;

    @Override
    public void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);
        
        setContentView(R.layout.main);

        pager = (ScrollViewGroup) findViewById(R.id.scroll_view);

        View page1 = View.inflate(ProductActivity.this, R.layout._1, null);
        View page2 = View.inflate(ProductActivity.this, R.layout._2, null);
        View page3 = View.inflate(ProductActivity.this, R.layout._3, null);
        View page4 = View.inflate(ProductActivity.this, R.layout._4, null);

        pager.addView(page1);
        pager.addView(page2);
        pager.addView(page3);
        pager.addView(page4);
        // Sets the index to page 0 before the indicator binds, so the first dot is the highlighted
        // one.
        pager.resetToFirstPage();

        // initialize pager dots
        pageIndicator = (PageControlView) findViewById(R.id.pageControl);
        // Must run after all four addView calls, because binding reads the pager's child count
        // once; here it yields four dots.
        pageIndicator.bindScrollView(pager);

        // bind button event
        enterButton = (ImageView) page4.findViewById(R.id.btn_3);
        // The listener receives this activity, so tapping the last page's button acts on it.
        enterButton.setOnClickListener(new ProductCloseListener(this));

        // Paired with unregister in onDestroy.
        ActivityStack.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.unregister(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
