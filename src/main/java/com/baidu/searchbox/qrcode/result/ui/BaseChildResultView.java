package com.baidu.searchbox.qrcode.result.ui;

import android.content.Context;
import android.widget.FrameLayout;

import com.baidu.searchbox.qrcode.ui.IResultViewCallbackClient;
import com.google.zxing.searchbox.Result;

/**
 * A result shown inside the result screen: it holds the result and the client its buttons
 * report to.
 */
public abstract class BaseChildResultView extends FrameLayout {

    public Result mResult;
    public IResultViewCallbackClient mResultViewCallbackClient;

    public BaseChildResultView(Context context) {
        super(context);
    }
}
