/*
 * Click handler shared by the setting and close controls of a SmallUpScreenView: it tells them
 * apart by view id and forwards the click to the matching callback method.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit;

import android.view.View;

import com.baidu.resources.VoiceResources;
import com.baidu.titan.runtime.Interceptable;

public class SmallUpScreenClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final SmallUpScreenView smallUpScreenView;

    public SmallUpScreenClickListener(SmallUpScreenView smallUpScreenView) {
        this.smallUpScreenView = smallUpScreenView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(28958, this, view) == null) {
            // Clicks from any other id are ignored, and the callback is read on every click
            // without a null check, so it must be set before these controls can be clicked.
            if (view.getId() == VoiceResources.ViewIds.upscreen_rl_setting) {
                SmallUpScreenView.getCallback(this.smallUpScreenView).onSettingBtnClick();
            } else if (view.getId() == VoiceResources.ViewIds.upscreen_rl_close) {
                SmallUpScreenView.getCallback(this.smallUpScreenView).onCloseClick();
            }
        }
    }
}
