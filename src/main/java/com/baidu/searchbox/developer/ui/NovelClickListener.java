/*
 * Debug click action that dispatches the fixed novel-open scheme URI through the united scheme
 * dispatcher, using the clicked view's context and the source tag inside.
 */
package com.baidu.searchbox.developer.ui;

import android.net.Uri;
import android.view.View;

import com.baidu.searchbox.schemedispatch.united.UnitedSchemeDispatcher;

public class NovelClickListener implements View.OnClickListener{
    public final DebugPanelView panel;

    public NovelClickListener(DebugPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        Uri channelPluginUri = Uri.parse("baiduboxapp://v2/novel/open?upgrade=1");
        UnitedSchemeDispatcher.dispatch(view.getContext(),channelPluginUri,"inside");
    }
}
