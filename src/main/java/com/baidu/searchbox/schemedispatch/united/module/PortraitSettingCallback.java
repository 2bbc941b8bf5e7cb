/*
 * Responds to confirmation in the portrait alert dialog by opening the portrait setting screen.
 * The dialog's own context is used both to build the intent and to launch it.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import android.content.Intent;

import com.baidu.android.app.account.activity.PortraitSettingActivity;
import com.baidu.searchbox.account.userinfo.activity.PortraitAlertDialog;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

/**
 * 头像设置动作回调
 */

public class PortraitSettingCallback implements PortraitAlertDialog.OnConfirmListener {
    public static Interceptable $ic;
    public final UnitedSchemeUserDispatcher dispatcher;
    /**
     * This is the dialog the listener is attached to. Its context is what onConfirm uses, so it
     * must still be valid when the user confirms.
     */
    public final PortraitAlertDialog userInfoPage;

    public PortraitSettingCallback(UnitedSchemeUserDispatcher dispatcher, PortraitAlertDialog itself) {
        this.dispatcher = dispatcher;
        userInfoPage = itself;
    }

    @Override
    public void onConfirm() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(42170, this) == null) {
            // The launch goes through Utility.startActivitySafely rather than a direct
            // startActivity call.
            Intent it = new Intent(userInfoPage.getContext(), PortraitSettingActivity.class);
            Utility.startActivitySafely(userInfoPage.getContext(), it);
        }
    }
}
