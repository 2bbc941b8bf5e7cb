/*
 * Base activity for native pages that hides the title bar and puts the bottom toolbar under
 * whatever content view a subclass sets. Each setContentView overload ends in addLayout, which
 * stacks the content and the toolbar in a vertical layout. A back key press is reported with this
 * page's statistic source before normal key handling runs.
 */
package com.baidu.searchbox.lightbrowser;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.browser.BrowserComponentHolder;

public abstract class NativeBottomNavigationActivity extends BottomToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showActionBar(false); // 不显示标题
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating here instead of calling super sends layout ids through the same wrapping as
        // views.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(addLayout(view));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(addLayout(view), params);
    }

    @Override
    protected String getToolBarMenuStatisticSource() {
        return "light_na";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doBackStatistic();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Native页不显示左后退按钮
     */
    public void showActionBarWithoutLeft() {
        showActionBar(true);
        if (getBdActionBar() != null) {
            getBdActionBar().setLeftFirstViewVisibility(false);
        }
    }

    protected void doBackStatistic() {
        // Event 206 is sent with the source from getToolBarMenuStatisticSource, so a subclass that
        // overrides it reports under its own source.
        BrowserComponentHolder.sProvider.getSettingsHelper().reportEvent("206", getToolBarMenuStatisticSource(), "key", null);
    }

    protected View addLayout(View view) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Height MATCH_PARENT with weight 1 lets the content fill the space the toolbar leaves.
        params.weight = 1;
        layout.addView(view, params);

        // mToolBar is read when setContentView runs, so a toolbar created afterwards is not added
        // here.
        if (mToolBar != null) {
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layout.addView(mToolBar, params2);
        }
        return layout;
    }
}
