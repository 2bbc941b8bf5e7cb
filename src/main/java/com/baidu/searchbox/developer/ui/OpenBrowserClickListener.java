/*
 * Debug click action that dispatches a fixed browser-open scheme URI, whose query names the page
 * address and the window flags, through the united scheme dispatcher using the clicked view's
 * context.
 */
package com.baidu.searchbox.developer.ui;

import android.net.Uri;
import android.view.View;

import com.baidu.searchbox.schemedispatch.united.UnitedSchemeDispatcher;

public class OpenBrowserClickListener implements View.OnClickListener{
    public final DebugPanelView panel;

    public OpenBrowserClickListener(DebugPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        Uri packageUri = Uri.parse("baiduboxapp://v1/browser/open?url=http://taobao.com&upgrade=1&append=1&simple=0&newwindow=1");
        UnitedSchemeDispatcher.dispatch(view.getContext(),packageUri,"inside");
    }
}
