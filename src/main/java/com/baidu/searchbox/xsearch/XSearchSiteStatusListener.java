/*
 * Site status listener that, when the owning SiteCollectionState should return to the launcher,
 * opens the XSearch container with its own options. Otherwise it uses the default behaviour.
 */
package com.baidu.searchbox.xsearch;

import android.content.Context;
import android.os.Bundle;

import com.baidu.searchbox.lib.DefaultSiteStatusListener;
import com.baidu.searchbox.lib.XSearchUtils;

public class XSearchSiteStatusListener extends DefaultSiteStatusListener {

    public final SiteCollectionState siteCollectionState;

    public XSearchSiteStatusListener(SiteCollectionState siteCollectionState, Context context, String baiduID) {
        super(context, baiduID);
        this.siteCollectionState = siteCollectionState;
    }

    @Override
    public void invokeZhidaContainer(String title) {
        if (this.siteCollectionState.mBack2Launcher) {
            // Marks the container to go back to the launcher and open the URL in a new window,
            // with the page type "site".
            Bundle option = new Bundle();
            option.putBoolean("isBackToLauncher", true);
            option.putBoolean("EXTRA_URL_NEW_WINDOW", true);
            XSearchUtils.invokeXSearchContainer(siteCollectionState.getContext(), title, "site", option);
        } else {
            super.invokeZhidaContainer(title);
        }
    }
}
