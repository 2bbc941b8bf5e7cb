package com.baidu.searchbox.qrcode.result;

import android.content.Context;

import com.baidu.searchbox.qrcode.result.ui.BaseChildResultView;
import com.google.zxing.searchbox.Result;

/**
 * Lets the host show a result its own way.
 */
public interface IResultViewFactory {

    /** @return the view for rawResult, or null to show the result screen's own */
    BaseChildResultView createResultView(Context context, Result rawResult);
}
