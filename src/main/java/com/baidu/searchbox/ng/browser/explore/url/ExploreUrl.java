/*
 * Parses an address with one regular expression, then fills in what is missing. No scheme gives
 * http, or https when the port is 443; no port gives 443 for https and 80 for any other scheme;
 * the path gets a leading slash. toString writes the port only for http or https, and only when it
 * differs from that scheme's default.
 */
package com.baidu.searchbox.ng.browser.explore.url;

import android.net.ParseException;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A web address split into its parts, with the gaps a typed address leaves filled in: "example.com"
 * reads as http://example.com:80/, and toString() gives the full form back.
 */
public class ExploreUrl {
    /**
     * Groups: 1 scheme, 2 user info before @, 3 host (a bracketed literal or text up to : / ? #),
     * 4 port digits, 5 everything after, query and fragment included.
     */
    private static final Pattern ADDRESS = Pattern.compile(
            "(?:([a-zA-Z][a-zA-Z0-9+.-]*)://)?(?:([^@/?#]*)@)?(\\[[^\\]]*\\]|[^:/?#]*)(?::(\\d*))?(.*)",
            Pattern.DOTALL);

    public String mScheme;
    public String mHost;
    public int mPort;
    public String mPath;
    public String mAuthInfo;

    /** @throws ParseException when the address can not be read */
    public ExploreUrl(String address) {
        if (address == null) {
            throw new NullPointerException();
        }
        Matcher m = ADDRESS.matcher(address.trim());
        if (!m.matches()) {
            throw new ParseException("Bad address");
        }
        mScheme = m.group(1) == null ? "" : m.group(1).toLowerCase(Locale.ROOT);
        mAuthInfo = m.group(2) == null ? "" : m.group(2);
        mHost = m.group(3) == null ? "" : m.group(3);
        mPort = -1;
        if (m.group(4) != null && m.group(4).length() > 0) {
            // Group 4 holds digits only, so parsing fails only past the int range, as for
            // 99999999999.
            try {
                mPort = Integer.parseInt(m.group(4));
            } catch (NumberFormatException e) {
                throw new ParseException("Bad port");
            }
        }
        mPath = m.group(5) == null ? "" : m.group(5);
        if (mPath.length() == 0 || mPath.charAt(0) != '/') {
            mPath = "/" + mPath;
        }
        if (mPort == 443 && mScheme.length() == 0) {
            mScheme = "https";
        } else if (mPort == -1) {
            mPort = "https".equals(mScheme) ? 443 : 80;
        }
        if (mScheme.length() == 0) {
            mScheme = "http";
        }
    }

    public String getHostAddress() {
        return mHost;
    }

    @Override
    public String toString() {
        String port = "";
        if ((mPort != 443 && "https".equals(mScheme)) || (mPort != 80 && "http".equals(mScheme))) {
            port = ":" + mPort;
        }
        String authInfo = mAuthInfo.length() > 0 ? mAuthInfo + "@" : "";
        return mScheme + "://" + authInfo + mHost + port + mPath;
    }
}
