/*
 * Receives the outcome of the record-audio request made by requestRecordPermission and feeds it
 * back to the presenter it was built with. Allowing resets short-click processing, forces button
 * state 0, and logs the grant. Denying logs two events, may report a mic init failure, and then
 * shows an error state.
 */
package com.baidu.mms.voicesearch.voice;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog.VgLogManager;
import com.baidu.mms.voicesearch.voice.utils.VoiceSearchSession;
import com.baidu.mms.voicesearch.voice.view.inputdialogview.PermissionFragment;
import com.baidu.titan.runtime.Interceptable;

public class PermissionResultListener implements PermissionFragment.PermissionCallback {
    public static Interceptable $ic;
    public final BasePresenter presenter;

    public PermissionResultListener(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPermissionAllow(int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(29557, this, requestCode) == null) {
            this.presenter.setShortClickProcessing(false);
            // Forced, so state 0 is applied even when it is already current or an error was
            // recorded.
            this.presenter.setStatus(0, true);
            VgLogManager.getInstance().addLog("0016", "enable_micro", VoiceSearchSession.getInstance().getParams());
        }
    }

    @Override
    public void onPermissionDeny(int requestCode) {
        Interceptable interceptable = $ic;
        // On denial, mic init failure -2 is reported only when getView().isListening() holds.
        // After that, error 4 is shown when this presenter's own isListening() holds, otherwise
        // error 0. Both pass the non-forced setStatus checks.
        if (interceptable == null || interceptable.invokeI(29558, this, requestCode) == null) {
            this.presenter.setShortClickProcessing(false);
            VgLogManager.getInstance().addLog("0005", "0605",
                    VoiceSearchSession.getInstance().getParams());
            VgLogManager.getInstance().addLog("0016", "disable_micro",
                    VoiceSearchSession.getInstance().getParams());
            if (this.presenter.getView().isListening()) {
                this.presenter.onMicInitializeFailed(-2);
            }
            if (this.presenter.isListening()) {
                this.presenter.showError(4);
            } else {
                this.presenter.showError(0);
            }
        }
    }
}
