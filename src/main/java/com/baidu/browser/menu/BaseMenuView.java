package com.baidu.browser.menu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.searchbox.R;

/**
 * A panel of the common menu: a background, a content area and a cancel button, shown at the
 * bottom of the menu's popup. Sub menus (font size, traffic saving) add their own views to the
 * content area.
 */
public class BaseMenuView extends FrameLayout {
    private final View mBgView;
    private final View mContentView;
    private final ViewGroup mContentContainer;
    private final View mCancelView;

    public BaseMenuView(Context context) {
        this(context, null);
    }

    public BaseMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.common_menu_base_view_layout, this, true);
        mBgView = findViewById(R.id.common_menu_bg);
        mContentView = findViewById(R.id.common_menu_content);
        mContentContainer = (ViewGroup) findViewById(R.id.common_menu_content_container);
        mCancelView = findViewById(R.id.cancel);
    }

    public View getBgView() {
        return mBgView;
    }

    public View getContentView() {
        return mContentView;
    }

    /** Sizes the background to the content, so that it slides in behind it. */
    public void setContentHeight(int height) {
        ViewGroup.LayoutParams lp = mBgView.getLayoutParams();
        lp.height = height;
        mBgView.setLayoutParams(lp);
    }

    /** Listens to the cancel button. */
    public void setClickListener(View.OnClickListener listener) {
        mCancelView.setOnClickListener(listener);
    }

    public void addContentView(View view, ViewGroup.LayoutParams params) {
        mContentContainer.addView(view, params);
    }

    /** Whether a click inside this panel may close the menu. */
    public boolean isDismissable() {
        return true;
    }

    /** Whether the panel's entry is shown highlighted. */
    public boolean isHighlight() {
        return false;
    }

    public void setMode(CommonMenu.MenuMode mode) {
        mBgView.setBackgroundColor(mode == CommonMenu.MenuMode.DAY ? Color.WHITE
                : Color.rgb(0x19, 0x19, 0x19));
    }
}
