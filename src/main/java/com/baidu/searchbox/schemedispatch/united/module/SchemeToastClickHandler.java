/*
 * Toast click callback that forwards a click to the owning ShowToastTask by calling its handler's
 * handleSchemeDispatchCallback with the task's callback and an empty string.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import com.baidu.android.ext.widget.toast.ToastBuilder;

public class SchemeToastClickHandler implements ToastBuilder.ToastClickCallback {

    public final ShowToastTask holder;

    public SchemeToastClickHandler(ShowToastTask holder) {
        this.holder = holder;
    }

    @Override
    public void onToastClick() {
        holder.handler.handleSchemeDispatchCallback(holder.callback, "");
    }
}
