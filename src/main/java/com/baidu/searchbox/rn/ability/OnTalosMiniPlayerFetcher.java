/*
 * Reports whether a mini player is showing, shows one for an activity, and supplies a page
 * constant.
 */
package com.baidu.searchbox.rn.ability;

import android.app.Activity;

public interface OnTalosMiniPlayerFetcher {

    boolean isShowing();

    void showPlayer(Activity activity, boolean permanent, int pageIdfier);

    int getChangTingPageConstant();
}
