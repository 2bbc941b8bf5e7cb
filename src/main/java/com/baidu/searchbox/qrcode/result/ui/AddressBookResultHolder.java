package com.baidu.searchbox.qrcode.result.ui;

/**
 * Hands the address-book result view to the runnable that scrolls it.
 */
public class AddressBookResultHolder {

    public final AddressBookResultView addressBookView;

    public AddressBookResultHolder(AddressBookResultView addressBookView) {
        this.addressBookView = addressBookView;
    }
}
