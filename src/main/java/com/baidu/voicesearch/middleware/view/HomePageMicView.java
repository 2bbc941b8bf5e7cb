/*
 * Home-page mic view that keeps VoiceSearchMicView's construction and turns startTransferAnimation
 * into a no-op, so transfer-animation requests do nothing here.
 */
package com.baidu.voicesearch.middleware.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 主页的语音icon，继承自VoiceSearchMicView
 *
 */
public class HomePageMicView extends VoiceSearchMicView {

    public HomePageMicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // initView2 is empty, so construction behaves exactly like the parent's.
        initView2();
    }

    public HomePageMicView(Context context) {
        super(context);
        initView2();
    }

    public HomePageMicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView2();
    }

    /**
     * 主页无额外初始化
     */
    private void initView2() {
    }

    /**
     * 覆写此方法，主页不启动过渡动画
     */
    @Override
    public void startTransferAnimation(int milliSeconds, long voiceRms) {
    }
}
