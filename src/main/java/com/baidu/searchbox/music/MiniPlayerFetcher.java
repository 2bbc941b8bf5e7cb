/*
 * Exposes the mini player singleton through OnTalosMiniPlayerFetcher: it reports whether the
 * player is showing and shows it in a given activity.
 */
package com.baidu.searchbox.music;

import android.app.Activity;

import com.baidu.searchbox.rn.ability.OnTalosMiniPlayerFetcher;

public class MiniPlayerFetcher implements OnTalosMiniPlayerFetcher {

    @Override
    public boolean isShowing() {
        return MiniPlayerView.getInstance().isShow();
    }

    @Override
    public int getChangTingPageConstant() {

        return 3;
    }

    @Override
    public void showPlayer(Activity activity, boolean showPlay, int type) {
        // A null activity is ignored and nothing is shown.
        if (activity != null) {
            MiniPlayerView.showInActivity(activity, showPlay, type);
        }
    }
}
