/*
 * Methods a microphone dialog's owner implements to handle button presses, dismissal and
 * guide-link requests.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit;

public interface MicDialogCallback {
    public void pressBtnMicSetting();
    public void micDialogDismiss();
    public void jumpToMicAuthorityGuideUrl();
    public void pressBtnIKnown();
    public void pressBtnCancle();
}
