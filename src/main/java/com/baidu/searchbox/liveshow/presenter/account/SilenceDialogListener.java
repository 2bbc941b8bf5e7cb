/*
 * Dialog button listener that calls fetchRoomByAccount with the account card's source id and mUid,
 * observes the result on the Android main thread and hands it to a SilenceResultCallback.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import android.content.DialogInterface;

import com.baidu.searchbox.liveshow.presenter.LiveDataSource;

import rx.android.schedulers.AndroidSchedulers;

public class SilenceDialogListener implements DialogInterface.OnClickListener {
    public final AccountCardPresenter presenter;

    public SilenceDialogListener(AccountCardPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The which argument is ignored, so every button wired to this listener starts the same
     * request.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((LiveDataSource) AccountCardPresenter.getDataSource(this.presenter)).fetchRoomByAccount(AccountCardPresenter.getSourceId(this.presenter), this.presenter.mUid).observeOn(AndroidSchedulers.mainThread()).subscribe(new SilenceResultCallback(this));
    }
}
