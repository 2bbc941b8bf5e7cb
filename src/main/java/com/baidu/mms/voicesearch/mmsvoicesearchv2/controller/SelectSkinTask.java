/*
 * A NormalTask that picks the skin for one entry type. It asks the host's VoiceSearchCallback for
 * a skin id and turns that id into a skin name. It also turns the entry into a skin entry name. It
 * then sets that skin as current for the entry and caches the small up-screen background image for
 * it, before returning the base doTask result.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.utils.SkinManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class SelectSkinTask extends NormalTask {
    public static Interceptable $ic;
    public final SmallUpScreenFragmentController controller;
    /**
     * Entry type code, turned into a skin entry name by SkinManager.getSkinEntryNameWithType.
     */
    public final int entry;

    public SelectSkinTask(SmallUpScreenFragmentController mController, int mEntry) {
        this.controller = mController;
        this.entry = mEntry;
    }

    @Override // com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask
    public boolean doTask() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(27865, this)) != null) {
            return invokeV.booleanValue;
        }
        // The skin id comes from the host app's callback on each run, so a change on the host side
        // takes effect the next time the task runs.
        int skinId = VoiceSearchManager.getInstance().getVoiceSearchCallback().getSkinId(VoiceSearchManager.getApplicationContext());
        AppLogger.i("SmallUpScreenFragmentController", "selectSkinByEntry: skinId=".concat(String.valueOf(skinId)));
        String skinNameWithId = SkinManager.getSkinNameWithId(skinId);
        String skinEntryNameWithType = SkinManager.getSkinEntryNameWithType(this.entry);
        AppLogger.i("SmallUpScreenFragmentController", "selectSkinByEntry: skinName=" + skinNameWithId + ", entry = " + this.entry);
        // The current skin is keyed by the entry name, so different entries can hold different
        // skins.
        SkinManager.getInstance().setCurrentSkinName(VoiceSearchManager.getApplicationContext(), skinEntryNameWithType, skinNameWithId);
        // Caches the image named by this path string under the entry's skin entry name, using the
        // skin that was set just above.
        SkinManager.getInstance().setImageIntoCache(VoiceSearchManager.getApplicationContext(), skinEntryNameWithType, "SmallUpScreenSkin/SmallUpScreenRootView/SmallUpScreenView/getSmallUpScreenBackgroundDrawable");
        return super.doTask();
    }
}
