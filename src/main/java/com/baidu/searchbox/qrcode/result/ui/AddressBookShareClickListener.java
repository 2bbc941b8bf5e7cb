/*
 * Shares an address book result as text. On each click it reads the contact info from the view,
 * turns it into share text with the view's static builder, and passes that text to the callback
 * client's share handler. An empty result or a missing client makes the click do nothing.
 */
package com.baidu.searchbox.qrcode.result.ui;

import android.text.TextUtils;
import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class AddressBookShareClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final AddressBookResultView addressBookView;

    private AddressBookShareClickListener(AddressBookResultView addressBookView) {
        this.addressBookView = addressBookView;
    }

    public AddressBookShareClickListener(AddressBookResultView addressBookResultView, AddressBookResultTag addressBookResultTag) {
        this(addressBookResultView);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39264, this, v) == null) {
            // The text is rebuilt on every click, so it always reflects the view's contact info at
            // that moment.
            String content = AddressBookResultView.buildShareText(this.addressBookView, AddressBookResultView.getContactInfo(this.addressBookView));
            if (!TextUtils.isEmpty(content) && this.addressBookView.mResultViewCallbackClient != null) {
                this.addressBookView.mResultViewCallbackClient.onResultShareClick(v, content);
            }
        }
    }
}
