package com.baidu.searchbox.subscribes;

/**
 * A subscribed site as the xsearch_site table stores it; a site read from the table has status 1.
 */
public class SubscribeInfo extends AbstractSiteInfo {
    public boolean isSubscribed() {
        return getStatus() == 1;
    }
}
