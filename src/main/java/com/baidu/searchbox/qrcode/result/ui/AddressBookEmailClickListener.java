/*
 * Forwards a tap on an address book entry's email to the owning view's callback client, passing
 * the stored address with a null subject and body. The click does nothing when the address is null
 * or empty or when no client is set.
 */
package com.baidu.searchbox.qrcode.result.ui;

import android.text.TextUtils;
import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class AddressBookEmailClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final AddressBookResultView addressBookView;
    /**
     * This field is not final. The address is read when the click happens, so the value current at
     * that moment is the one sent.
     */
    public String email;

    public AddressBookEmailClickListener(AddressBookResultView addressBookView, String email) {
        this.addressBookView = addressBookView;
        this.email = email;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39261, this, v) == null) {
            if (!TextUtils.isEmpty(this.email) && this.addressBookView.mResultViewCallbackClient != null) {
                this.addressBookView.mResultViewCallbackClient.onResultEmailClick(v, this.email, null, null);
            }
        }
    }
}
