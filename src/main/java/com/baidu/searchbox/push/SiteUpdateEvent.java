package com.baidu.searchbox.push;

import com.baidu.searchbox.subscribes.AbstractSiteInfo;

/**
 * Posted when the user changes a site's subscription (for example cancels it), so the pages
 * showing that site update themselves.
 */
public class SiteUpdateEvent {
    public AbstractSiteInfo siteInfo;
}
