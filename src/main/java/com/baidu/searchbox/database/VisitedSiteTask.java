/*
 * Wraps a single call to VisitedSiteControl.processVisitedSite in a Runnable so it can run on any
 * executor or thread, with the control and site fixed at construction.
 */
package com.baidu.searchbox.database;

import com.baidu.searchbox.ng.browser.explore.model.VisitedSiteItem;

/** Task that hands a visited site to the control's visited-site handling.
 */
public class VisitedSiteTask implements Runnable {
    
    public final VisitedSiteControl siteControl;
    
    public final VisitedSiteItem visitedSite;

    public VisitedSiteTask(VisitedSiteControl control, VisitedSiteItem site) {
        this.siteControl = control;
        this.visitedSite = site;
    }

    @Override
    public void run() {
        // Unlike the insert transaction, no multi-window or no-history check is made here.
        VisitedSiteControl.processVisitedSite(siteControl, visitedSite);
    }

}
