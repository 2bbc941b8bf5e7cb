/*
 * A dialog click listener that asks the presenter to quit the current group when its button is
 * pressed. The dialog and the button index are not examined, so any button it is attached to
 * quits.
 */
package com.baidu.searchbox.push.set;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

public class QuitConfirmListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final GroupSettingPage mPresenter;

    public QuitConfirmListener(GroupSettingPage presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(37738, this, dialog, which) == null) {
            GroupSettingPage.quitGroup(this.mPresenter);
        }
    }
}
