/*
 * Server settings for the lock screen, filled by Gson from the "209" JSON string in
 * ConfigResponseCallback; any field missing from that JSON keeps the default set here.
 */
package com.baidu.searchbox.lockscreen.config;

import com.google.gson.annotations.SerializedName;

/**
 * Lock Screen Settings from Server.
 */
public class LockScreenConfig {
    @SerializedName("fingerprint_listen")
    public boolean fingerprintListen = true;
    @SerializedName("lockservice_daemon")
    public boolean lockserviceDaemon = false;
    @SerializedName("daemon_periodic")
    public int  daemonPeriodic = 10;

    public boolean getFingerprintListen() {
        return fingerprintListen;
    }

    public boolean getLockserviceDaemon() {
        return lockserviceDaemon;
    }

    public int getDaemonPeriodic() {
        return daemonPeriodic;
    }
}
