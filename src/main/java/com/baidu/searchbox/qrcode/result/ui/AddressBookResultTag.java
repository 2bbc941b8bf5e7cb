package com.baidu.searchbox.qrcode.result.ui;

/**
 * Has no members; it only selects the public constructor of the address-book share listener.
 */
public class AddressBookResultTag {
}
