package com.baidu.duer.dcs.util.http;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The DCS SDK's request settings: the access token and the app's provider of per-request values.
 */
public class HttpConfig {
    /** The DCS server: events go to its dcs_event path, the directive stream and pings beside it. */
    private static final String SERVER = "https://dueros-voice.baidu.com";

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

    public static String getEventsUrl() {
        return SERVER + "/dcs_event";
    }

    public static String getDirectivesUrl() {
        return SERVER + "/dcs_directives";
    }

    public static String getPingUrl() {
        return SERVER + "/dcs_ping";
    }

    /** The headers of every DCS request: the bearer token and a fresh log id (saiyalogid). */
    public static Map<String, String> getDCSHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + accessToken);
        headers.put("saiyalogid", UUID.randomUUID().toString());
        return headers;
    }
}
