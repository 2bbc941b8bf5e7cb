/*
 * A FrameLayout that inflates the account action bar layout into itself and hands the back view's
 * clicks to a caller-supplied listener. All three constructors run initView, so backView is set
 * before setLeftZoneOnClickListener can be called.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.ui.ActionBarController;

public class BdPersonalActionBar extends FrameLayout{
    private ActionBarController controller;
    private TextView backView;

    public BdPersonalActionBar(Context context) {
        super(context);
        initView();
    }

    public BdPersonalActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BdPersonalActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.account_action_bar, this);
        backView = (TextView) findViewById(R.id.on_back_view);
    }

    public void setLeftZoneOnClickListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    /**
     * Dismisses the controller only when one is set. Nothing in this class assigns it, so until
     * something does, this call does nothing.
     */
    public void release() {
        if (controller != null) {
            controller.dismiss();
        }
    }
}
