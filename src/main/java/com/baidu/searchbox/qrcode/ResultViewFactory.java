/*
 * Result view factory that returns null for every scan result, so it creates no custom result
 * view.
 */
package com.baidu.searchbox.qrcode;

import android.content.Context;

import com.baidu.searchbox.qrcode.result.IResultViewFactory;
import com.baidu.searchbox.qrcode.result.ui.BaseChildResultView;
import com.google.zxing.searchbox.Result;

public class ResultViewFactory implements IResultViewFactory{
    @Override
    public BaseChildResultView createResultView(Context context, Result rawResult) {
        return null;
    }
}
