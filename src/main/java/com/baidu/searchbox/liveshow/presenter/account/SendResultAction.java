/*
 * Handles the result of sending a message from LiveMessagePresenter. It re-enables publishing and
 * clears the sending flag. On a connected result it then hides the input and dismisses the dialog;
 * otherwise it shows a send-failed toast.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.liveshow.model.StatusResult;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class SendResultAction implements Action1<StatusResult> {

    public final LiveMessagePresenter owner;
    public static Interceptable $ic;

    public SendResultAction(LiveMessagePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void call(StatusResult result) {
        onSendResult(result);
    }

    public void onSendResult(StatusResult result) {
        if ($ic != null) {
            InterceptResult invocationResult = $ic.invokeL(27719, this, result);
            if (invocationResult != null) {
                return;
            }
        }

        // The button and the sending flag are restored for every result, success or failure, so
        // the user can retry after a failed send.
        owner.enablePublishButton();
        owner.sending = false;
        // A null result counts as a failure and shows the toast.
        if (result != null && result.connected) {
            owner.hideInput(owner.editText);
            if (owner.dialog != null) {
                owner.dialog.dismiss();
            }
        } else {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.liveshow_send_fail).show();
        }
    }
}
