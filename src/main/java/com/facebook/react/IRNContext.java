package com.facebook.react;

/**
 * What the React Native pages ask of the host app: URLs processed with the app's parameters, the
 * app's version name and code, its CUID and its tn. The app installs one through
 * RNRuntime.initRNRuntime.
 */
public abstract class IRNContext {
    public abstract String processUrl(String url);

    public abstract String getClientVersion();

    public abstract String getPhoneCUID();

    public abstract String getAppTn();

    public abstract String getVersionCode();
}
