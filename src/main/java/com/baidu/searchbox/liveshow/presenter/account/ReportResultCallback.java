/*
 * Rx action for the result of a report request. It shows the report-success toast when errCode is
 * 0.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.liveshow.model.ApiResult;

import rx.functions.Action1;

public class ReportResultCallback implements Action1<ApiResult> {
    public final AccountCardPresenter presenter;

    public ReportResultCallback(AccountCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(ApiResult apiResult) {
        onReportResult(apiResult);
    }

    public void onReportResult(ApiResult result) {
        // A null result or a nonzero errCode shows nothing. Unlike the follow callbacks, there is
        // no failure toast.
        if (result != null && result.errCode == 0) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.liveshow_report_success).showToast();
        }
    }
}
