/*
 * Click listener for the report dialog's reason views. Each of the four known ids sends a report
 * through the account card presenter with its matching reason string and then dismisses the
 * dialog. The reason text is read from resources through the presenter's context at click time, so
 * it follows the current configuration.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import android.view.View;

import com.baidu.searchbox.R;

public class ReportReasonClickListener implements View.OnClickListener {
    public final AccountCardPresenter presenter;

    public ReportReasonClickListener(AccountCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reactionary_reason:
                // The report call comes before dismissal. Dismissal does not wait for any server
                // result.
                AccountCardPresenter.reportStatic(this.presenter, AccountCardPresenter.getContext(this.presenter).getResources().getString(R.string.liveshow_reactionary_reason_text));
                AccountCardPresenter.dismissReportDialogStatic(this.presenter);
                return;
            case R.id.porn_reason:
                AccountCardPresenter.reportStatic(this.presenter, AccountCardPresenter.getContext(this.presenter).getResources().getString(R.string.liveshow_porn_reason_text));
                AccountCardPresenter.dismissReportDialogStatic(this.presenter);
                return;
            case R.id.invade_privacy_reason:
                AccountCardPresenter.reportStatic(this.presenter, AccountCardPresenter.getContext(this.presenter).getResources().getString(R.string.liveshow_invade_privacy_reason_text));
                AccountCardPresenter.dismissReportDialogStatic(this.presenter);
                return;
            case R.id.other_reason:
                AccountCardPresenter.reportStatic(this.presenter, AccountCardPresenter.getContext(this.presenter).getResources().getString(R.string.liveshow_other_reason_text));
                AccountCardPresenter.dismissReportDialogStatic(this.presenter);
                return;
            // Clicks from any other view id neither report nor dismiss, so the dialog stays open.
            default:
                return;
        }
    }
}
