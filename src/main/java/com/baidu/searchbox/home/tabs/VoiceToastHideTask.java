/*
 * Delayed task posted by onMicViewShortPress. Instead of hiding the toast directly, it sends
 * message 0, which VoiceToastHandler turns into dismissToast.
 */
package com.baidu.searchbox.home.tabs;

public class VoiceToastHideTask implements Runnable {
    public final HomeVoiceSearchController owner;

    public VoiceToastHideTask(HomeVoiceSearchController voiceSearchController) {
        this.owner = voiceSearchController;
    }

    @Override // java.lang.Runnable
    public void run() {
        HomeVoiceSearchController.getHandler(this.owner).sendEmptyMessage(0);
    }
}
