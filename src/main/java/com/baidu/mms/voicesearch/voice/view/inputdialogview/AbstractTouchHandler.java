/*
 * Abstract base for the dialog's touch listeners. Subclasses get the presenter and view passed to
 * the constructor, two public touch flags and a stored touch-down time. The getters replace a null
 * presenter or view with a new default instance built from null arguments, so callers always
 * receive a non-null object.
 */
package com.baidu.mms.voicesearch.voice.view.inputdialogview;

import android.view.View;

public abstract class AbstractTouchHandler implements View.OnTouchListener {

    public InputDialogContract.InputDialogViewContract view;

    public InputDialogContract.InputDialogPresenterContract presenter;

    public boolean touchActive;
    /**
     * Starts true, while touchActive starts false.
     */
    public boolean acceptingTouch = true;

    public long touchDownTime;

    public AbstractTouchHandler(InputDialogContract.InputDialogPresenterContract presenter,
            InputDialogContract.InputDialogViewContract view) {
        this.presenter = presenter;
        this.view = view;
    }

    public void setTouchDownTime(long touchDownTime) {
        this.touchDownTime = touchDownTime;
    }

    public long getTouchDownTime() {
        return touchDownTime;
    }

    public InputDialogContract.InputDialogPresenterContract getPresenter() {
        if (presenter == null) {

            presenter = new InputDialogPresenterImpl(null, null);
        }
        return presenter;
    }

    public InputDialogContract.InputDialogViewContract getView() {
        if (view == null) {
            view = new InputDialogRootView(null, null);
        }
        return view;
    }

}
