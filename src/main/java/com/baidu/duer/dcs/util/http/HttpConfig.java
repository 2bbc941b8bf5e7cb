package com.baidu.duer.dcs.util.http;

/**
 * The DCS SDK's request settings: the access token and the app's provider of per-request values.
 */
public class HttpConfig {
    private static volatile String accessToken = "";
    private static volatile IProviderConfig providerConfig;

    public static String getAccessToken() {
        return accessToken;
    }

    public static void setAccessToken(String token) {
        accessToken = token == null ? "" : token;
    }

    public static void setProviderConfig(IProviderConfig config) {
        providerConfig = config;
    }
}
