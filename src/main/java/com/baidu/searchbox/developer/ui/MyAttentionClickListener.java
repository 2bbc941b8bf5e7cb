/*
 * Debug click action that builds a fixed app scheme URI for a React Native plugin component and
 * hands it to the united scheme dispatcher with the clicked view's context and the source tag
 * inside.
 */
package com.baidu.searchbox.developer.ui;

import android.net.Uri;
import android.view.View;

import com.baidu.searchbox.schemedispatch.united.UnitedSchemeDispatcher;

public class MyAttentionClickListener implements View.OnClickListener{
    public final DebugPanelView panel;

    public MyAttentionClickListener(DebugPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        Uri channelPluginUri = Uri.parse("baiduboxapp://v1/reactnative/openReactNativePlugin?upgrade=1&component_name=MyAttention");
        UnitedSchemeDispatcher.dispatch(view.getContext(),channelPluginUri,"inside");
    }
}
