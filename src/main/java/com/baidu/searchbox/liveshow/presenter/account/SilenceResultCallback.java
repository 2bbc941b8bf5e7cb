/*
 * Rx action for the request started by SilenceDialogListener. It shows the silence-success toast
 * when the result's errCode is 0.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.liveshow.model.ApiResult;

import rx.functions.Action1;

public class SilenceResultCallback implements Action1<ApiResult> {
    public final SilenceDialogListener parent;

    public SilenceResultCallback(SilenceDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void call(ApiResult apiResult) {
        onSilenceResult(apiResult);
    }

    public void onSilenceResult(ApiResult result) {
        // A null result or a nonzero code produces no toast. The parent listener is kept but not
        // consulted here.
        if (result != null && result.errCode == 0) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.liveshow_silence_success).showToast();
        }
    }
}
