/*
 * Forwards each phone number change from the PhoneEditText to the quick register activity's
 * onPhoneChanged, passing the reported text along unchanged with the activity given to the
 * constructor.
 */
package com.baidu.android.app.account.activity;

import com.baidu.android.app.account.ui.PhoneEditText;

public class QuicklyRegisterPhoneChangedListener implements PhoneEditText.OnPhoneChangedListener {
    public final QuicklyRegisterActivity quicklyRegisterActivity;

    public QuicklyRegisterPhoneChangedListener(QuicklyRegisterActivity quicklyRegisterActivity) {
        this.quicklyRegisterActivity = quicklyRegisterActivity;
    }

    @Override
    public void onChange(String result) {
        QuicklyRegisterActivity.onPhoneChanged(quicklyRegisterActivity, result);
    }

}
