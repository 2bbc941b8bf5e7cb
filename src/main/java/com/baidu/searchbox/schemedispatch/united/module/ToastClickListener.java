/*
 * On a toast click, sends an empty payload to the callback named in the owning ShowToastTask
 * through its handler.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import com.baidu.android.ext.widget.toast.ToastBuilder;

public class ToastClickListener implements ToastBuilder.ToastClickCallback{
    public final ShowToastTask owner;

    public ToastClickListener(ShowToastTask owner) {
        this.owner = owner;
    }


    @Override
    public void onToastClick() {

        owner.handler.handleSchemeDispatchCallback(owner.callback, "");
    }
}
