// Stand-in for the speech engine's slot (user vocabulary) control, which drives the engine's native core; the core is not here, so it cannot be created (EventManagerSlot then sends nothing).
package com.baidu.speech.asr;

import android.content.Context;

import com.baidu.speech.EventListener;

public class SlotControl {

    public SlotControl(Context context) {
        throw new IllegalStateException("speech engine core not loaded");
    }

    public void setListener(EventListener listener) {
    }

    public void postEvent(String name, String params) {
    }
}
