/*
 * Main-thread style Handler tied to one EmptyActivity. On message 1561 it reloads the host's skin
 * id, sets it as the current skin for "ResultGuideDialog", and applies "InputDialogSkin" to the
 * activity's guide dialog if one exists. Every other message code is ignored.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import android.os.Handler;
import android.os.Message;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.voice.utils.SkinManager;
import com.baidu.titan.runtime.Interceptable;

public class SkinUpdateHandler extends Handler {
    public static Interceptable $ic;
    public final EmptyActivity activity;

    public SkinUpdateHandler(EmptyActivity mActivity) {
        this.activity = mActivity;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(27856, this, msg) == null) {
            switch (msg.what) {
                case 1561:
                    // The skin id is read from the host callback each time, with the activity as
                    // context.
                    String skinNameWithId = SkinManager.getSkinNameWithId(VoiceSearchManager.getInstance().getVoiceSearchCallback().getSkinId(this.activity));
                    SkinManager.getInstance().setCurrentSkinName(this.activity, "ResultGuideDialog", skinNameWithId);
                    // The skin name is stored even when there is no dialog, so it is ready for one
                    // shown later.
                    if (EmptyActivity.getGuideDialog(this.activity) != null) {
                        EmptyActivity.getGuideDialog(this.activity).applySkin("InputDialogSkin");
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
