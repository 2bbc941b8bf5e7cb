/*
 * Click handler that, only when QAConfig.DEBUG is true, opens DebugSettingActivity from the host
 * context of its SmallUpScreenView and then sets that view's debug label to "Debug". When $ic is
 * set and its call returns non-null, the click is handled there and none of this runs.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit;

import android.content.Intent;
import android.view.View;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.DebugSettingActivity;
import com.baidu.mms.voicesearch.voice.common.QAConfig;
import com.baidu.titan.runtime.Interceptable;

public class DebugSettingClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final SmallUpScreenView smallUpScreenView;

    public DebugSettingClickListener(SmallUpScreenView smallUpScreenView) {
        this.smallUpScreenView = smallUpScreenView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(28960, this, view) == null) {
            // With DEBUG false the click does nothing at all, so release builds never open the
            // settings page.
            if (QAConfig.DEBUG) {
                Intent intent = new Intent(SmallUpScreenView.getHostContext(this.smallUpScreenView), DebugSettingActivity.class);
                intent.addFlags(268435456);
                SmallUpScreenView.getHostContext(this.smallUpScreenView).startActivity(intent);
                // The label changes only after startActivity is requested, and both getHostContext
                // calls must return the same context for the intent and the launch to match.
                SmallUpScreenView.getDebugTextView(this.smallUpScreenView).setText("Debug");
            }
        }
    }
}
