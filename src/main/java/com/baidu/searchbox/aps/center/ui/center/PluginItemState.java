package com.baidu.searchbox.aps.center.ui.center;

/**
 * What a plugin row of the plugin center offers: its action button text and whether the download
 * progress shows.
 */
public enum PluginItemState {
    /** Not installed: the install button. */
    INSTALL,
    /** A newer version is available: the update button. */
    UPDATE,
    /** Installed with an open action: the open button. */
    OPEN,
    /** Installed without an open action: the row opens the detail page. */
    ENTER,
    /** Downloading, with progress. */
    DOWNLOADING,
    /** Download paused, with progress. */
    PAUSE,
    /** Installing. */
    INSTALLING,
    /** Waiting for the network. */
    NET
}
