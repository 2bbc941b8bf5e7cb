/*
 * A dialog button listener that deletes the stored messages of the presenter's current group
 * through its IM SDK manager, then shows a success toast. The toast follows straight after
 * deleteMsgs returns, and no outcome is checked.
 */
package com.baidu.searchbox.push.set;

import android.content.DialogInterface;

import com.baidu.searchbox.R;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.titan.runtime.Interceptable;

public class ClearMsgConfirmListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final GroupSettingPage mPresenter;

    public ClearMsgConfirmListener(GroupSettingPage presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(37736, this, dialog, which) == null) {
            // The which argument is ignored, so any button this listener is attached to triggers
            // the deletion.
            this.mPresenter.mImSdkManager.deleteMsgs(this.mPresenter.mGroupId);
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.clear_msg_success).show();
        }
    }
}
