/*
 * Result-page mic view that keeps VoiceSearchMicView's construction and turns
 * startTransferAnimation into a no-op, so transfer-animation requests do nothing on this page.
 */
package com.baidu.voicesearch.middleware.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 结果页的语音icon,继承自VoiceSearchMicView
 *
 */
public class ResultPageMicView extends VoiceSearchMicView {

    public ResultPageMicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // initView3 is empty, so construction behaves exactly like the parent's.
        initView3();
    }

    public ResultPageMicView(Context context) {
        super(context);
        initView3();
    }

    public ResultPageMicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView3();
    }

    /**
     * 结果页无额外初始化
     */
    private void initView3() {
    }

    /**
     * 覆写此方法，结果页不启动过渡动画
     */
    @Override
    public void startTransferAnimation(int milliSeconds, long voiceRms) {
    }

}
