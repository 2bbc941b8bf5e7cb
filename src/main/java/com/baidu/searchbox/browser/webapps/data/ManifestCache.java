/*
 * Keeps up to six manifest copies in a static array that every caller shares. put stores a reduced
 * copy at a given position and ignores any position outside 0 to 5. findSlot chooses a position
 * for a manifest.
 */
package com.baidu.searchbox.browser.webapps.data;

public final class ManifestCache {
    public static ManifestInfo[] manifests = new ManifestInfo[6];

    static {
        for (int i = 0, size = manifests.length; i < size; i++) {
            manifests[i] = null;
        }
    }

    public static void put(int position, com.baidu.searchbox.browser.webapps.data.ManifestInfo info) {
        if (position >= 0 && position < manifests.length) {
            // The copy keeps only the app id, start URL, name and short name. Colors, icon and
            // display fields are not stored.
            manifests[position] = ManifestInfo.copy(info);
        }
    }

    // Returns the first empty or matching slot, or 0 when all slots are taken by others.
    public static int findSlot(com.baidu.searchbox.browser.webapps.data.ManifestInfo info) {
        for (int i = 0, size = manifests.length; i < size; i++) {
            // A match is decided by the start URL and the two names, so a different appId still
            // matches.
            if (manifests[i] == null || manifests[i].equals(info)) {
                return i;
            }
        }
        return 0;
    }
}
