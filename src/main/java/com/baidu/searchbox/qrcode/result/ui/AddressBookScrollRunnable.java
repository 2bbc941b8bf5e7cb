/*
 * When run, scrolls the address book result's scroll view to its end, reaching the view through
 * the holder's addressBookView field. It changes no state, so each run repeats the same scroll.
 */
package com.baidu.searchbox.qrcode.result.ui;

import com.baidu.titan.runtime.Interceptable;

public class AddressBookScrollRunnable implements Runnable {
    public static Interceptable $ic;
    public final AddressBookResultHolder resultView;

    public AddressBookScrollRunnable(AddressBookResultHolder resultView) {
        this.resultView = resultView;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(39259, this) == null) {
            // 130 == View.FOCUS_DOWN: scroll to the bottom
            AddressBookResultView.getScrollView(this.resultView.addressBookView).fullScroll(130);
        }
    }
}
