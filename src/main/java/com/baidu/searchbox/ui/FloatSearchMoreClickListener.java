/*
 * Builds and shows the voice-suggestion popup when clicked: a divider-less ListView backed by a
 * SuggestionAdapter is wrapped in a focusable PopupWindow, stored on the layout's voicePopup
 * field, given a night or day background, and dropped down below the layout's searchPanel. The
 * adapter reads its rows through this listener's layout field, so the list reflects whatever
 * suggestions the layout holds when rows are drawn.
 */
package com.baidu.searchbox.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.baidu.android.ext.widget.PopupWindow;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ng.browser.utils.NgWebViewUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 点击后弹出语音搜索建议列表
 */
public class FloatSearchMoreClickListener implements View.OnClickListener {
    /**
     * When set and its invoke call returns a non-null result, each method here returns at once
     * without running its own body.
     */
    public static Interceptable $ic;

    /**
     * Shared with SuggestionAdapter, which reaches the suggestion array and context through
     * owner.layout.
     */
    public final FloatSearchBoxLayout layout;

    public FloatSearchMoreClickListener(FloatSearchBoxLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7196, this, v) != null) {
            return;
        }
        // A new list and popup are built on every click rather than reused.
        ListView suggList = new ListView(FloatSearchBoxLayout.peekContext(layout));
        RelativeLayout.LayoutParams paramsType = new RelativeLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        suggList.setLayoutParams(paramsType);
        suggList.setCacheColorHint(Color.WHITE);
        // A null divider removes the separator line between suggestion rows.
        suggList.setDivider(null);
        suggList.setAdapter(createAdapter());
        // 创建弹出对话框
        layout.voicePopup = new PopupWindow(
                suggList,
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                true);
        // The popup must be assigned above before it is themed, given a dismiss listener and shown
        // here.
        if (NgWebViewUtils.isNightMode(FloatSearchBoxLayout.peekContext(layout))) {// night mode
            FloatSearchBoxLayout.peekVoicePopup(layout).setBackgroundDrawable(layout.getResources()
                    .getDrawable(R.drawable.search_bg_night_color));
        } else {
            FloatSearchBoxLayout.peekVoicePopup(layout).setBackgroundDrawable(layout.getResources()
                    .getDrawable(R.drawable.search_bg_normal_color));
        }
        FloatSearchBoxLayout.peekVoicePopup(layout).setOnDismissListener(new PopupDismissListener(this));
        // Anchors the popup directly under the search panel.
        FloatSearchBoxLayout.peekVoicePopup(layout).showAsDropDown(layout.searchPanel);
    }

    private BaseAdapter createAdapter() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(7195, this);
            if (result != null) {
                return (BaseAdapter) result.objValue;
            }
        }
        // Each click gets a fresh adapter tied to this listener.
        return new SuggestionAdapter(this);
    }

}
