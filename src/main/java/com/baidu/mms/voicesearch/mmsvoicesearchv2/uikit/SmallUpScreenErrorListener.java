/*
 * Maps action codes from an ErrorDisplayView to the SmallUpScreenView callback: codes 2 and 4 open
 * error settings, 1 retries the search with flag z, and 3 runs a direct search and then logs which
 * guide triggered it. Any other code, or a null callback, does nothing. Each log goes to
 * VgLogManager under id 0016 with the error string appended and a copy of the callback's common
 * params.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog.VgLogManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.ErrorDisplayHelper;
import com.baidu.titan.runtime.Interceptable;

public class SmallUpScreenErrorListener implements ErrorDisplayView.ActionListener {
    public static Interceptable $ic;
    public final SmallUpScreenView smallUpScreenView;

    public SmallUpScreenErrorListener(SmallUpScreenView smallUpScreenView2) {
        this.smallUpScreenView = smallUpScreenView2;
    }

    @Override // com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.ErrorDisplayView.ActionListener
    public void onAction(int i, boolean z, String str) {
        Interceptable interceptable = $ic;
        // The callback null check comes after the $ic check, so when $ic handles the call the
        // callback is never read.
        if ((interceptable == null || interceptable.invokeCommon(28962, this, new Object[]{Integer.valueOf(i), Boolean.valueOf(z), str, null}) == null) && SmallUpScreenView.getCallback(this.smallUpScreenView) != null) {
            if (i == 2 || i == 4) {
                SmallUpScreenView.getCallback(this.smallUpScreenView).onErrorSettingClick();
            } else if (i == 1) {
                SmallUpScreenView.getCallback(this.smallUpScreenView).onResearch(z);
            } else if (i == 3) {
                // Code 3 opens the page configured for the error. The logging below depends on the z flag
                // and on which guide elements are shown.
                SmallUpScreenView.getCallback(this.smallUpScreenView).onDirectSearchClick();
                // The callback is read and checked again after onDirectSearchClick has run, before
                // any log is written.
                if (SmallUpScreenView.getCallback(this.smallUpScreenView) != null) {
                    boolean isErrorButtonShown = ErrorDisplayHelper.isErrorButtonShown(this.smallUpScreenView.getContext());
                    boolean isErrorCountDownShown = ErrorDisplayHelper.isErrorCountDownShown(this.smallUpScreenView.getContext());
                    // With both the button and the countdown shown, z picks the label: z true with
                    // error "E1" logs errguide_autobtn_auto&error=E1, and z false logs the
                    // autobtn_btn variant.
                    if (isErrorButtonShown && isErrorCountDownShown) {
                        if (z) {
                            VgLogManager.getInstance().addLog("0016", "errguide_autobtn_auto&error=" + str, SmallUpScreenView.getCallback(this.smallUpScreenView).getCommonParamsCopy());
                        } else {
                            VgLogManager.getInstance().addLog("0016", "errguide_autobtn_btn&error=" + str, SmallUpScreenView.getCallback(this.smallUpScreenView).getCommonParamsCopy());
                        }
                    } else if (isErrorButtonShown) {
                        if (!z) {
                            VgLogManager.getInstance().addLog("0016", "errguide_btn&error=" + str, SmallUpScreenView.getCallback(this.smallUpScreenView).getCommonParamsCopy());
                        }
                    } else if (isErrorCountDownShown && z) {
                        VgLogManager.getInstance().addLog("0016", "errguide_auto&error=" + str, SmallUpScreenView.getCallback(this.smallUpScreenView).getCommonParamsCopy());
                    }
                }
            }
        }
    }
}
