/*
 * Contract for a host that accepts a mode and supplies a Context, a MusicPlayerView and an
 * ElementManager.
 */
package com.baidu.searchbox.echoshow.schedu;

import android.content.Context;

import com.baidu.searchbox.music.MusicPlayerView;

public interface ScheduleHost {
    void setMode(int mode);
    Context getContext();
    MusicPlayerView getUICallback();
    ElementManager getUIDirector();
}
