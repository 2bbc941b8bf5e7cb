/*
 * Click listener for the home voice toast; a tap hides the toast through the controller's dismiss
 * path.
 */
package com.baidu.searchbox.home.tabs;

import android.view.View;

public class VoiceToastClickListener implements View.OnClickListener {
    public final HomeVoiceSearchController owner;

    public VoiceToastClickListener(HomeVoiceSearchController owner2) {
        this.owner = owner2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Acts only on the view tagged "homeToast" in onMicViewShortPress.
        if (v.getTag() == "homeToast") {
            HomeVoiceSearchController.hideToast(this.owner);
        }
    }
}
