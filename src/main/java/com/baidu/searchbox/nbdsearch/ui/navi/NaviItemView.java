package com.baidu.searchbox.nbdsearch.ui.navi;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.nbdsearch.NaviBarListener;
import com.baidu.searchbox.nbdsearch.data.config.NaviConfig;
import com.baidu.searchbox.ui.SimpleFloatSearchBoxLayout;

/**
 * One tab of the search navigation bar: shows the tab title and tells the listener its index
 * when clicked.
 */
public class NaviItemView extends TextView implements View.OnClickListener {

    private static final int COLOR_NORMAL = 0xFF333333;

    private static final int COLOR_SELECTED = 0xFF3388FF;

    private int index;

    private boolean followTheme;

    private NaviBarListener listener;

    public NaviItemView(Context context, NaviConfig.Tab tab) {
        super(context);
        setText(tab.getTitle());
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.bdnavi_text_item_size));
        setOnClickListener(this);
        updateTextColor();
    }

    /** The first tab is the one selected when the bar is built. */
    public void setFirstItem(boolean firstItem) {
        setSelected(firstItem);
        updateTextColor();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOnNaviItemClickedListener(NaviBarListener listener) {
        this.listener = listener;
    }

    /** Over a themed background the titles are white. */
    public void setFollowTheme(boolean followTheme) {
        this.followTheme = followTheme;
        updateTextColor();
    }

    /** A tab can be clicked only while the search box holds text (its mode is not cancel). */
    public void setCurrentStatus(SimpleFloatSearchBoxLayout.FloatSearchboxMode status) {
        setEnabled(status != SimpleFloatSearchBoxLayout.FloatSearchboxMode.SEARCH_CANCEL);
    }

    private void updateTextColor() {
        setTextColor(followTheme ? Color.WHITE : (isSelected() ? COLOR_SELECTED : COLOR_NORMAL));
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onTabSelected(index);
        }
    }
}
