// Stand-in for the location string SDK (it scans the Wi-Fi access points and cells around the
// device and encodes them for the location server): there is no radio here, so no scan finds
// anything and the location string is empty.
package com.baidu.loc.str;

import android.content.Context;

public class BDLocManager {
    public BDLocManager(Context context) {
    }

    /** The encoded access points and cells: none are seen. */
    public String getLocString() {
        return "";
    }

    /** Starts a Wi-Fi scan: there is no Wi-Fi radio. */
    public void startWifiScan() {
    }
}
