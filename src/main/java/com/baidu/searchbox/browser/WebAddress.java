package com.baidu.searchbox.browser;

import android.net.ParseException;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An address typed by the user, split into scheme, host, port and path the way a browser reads
 * it: a missing scheme means http, a missing port the scheme's default, a missing path "/".
 * For example "Example.com:8080/a" gives http, example.com, 8080 and "/a".
 */
public class WebAddress {

    private static final Pattern ADDRESS = Pattern.compile(
            "(?:([a-zA-Z][a-zA-Z0-9+.-]*)://)?"   // scheme
            + "(?:[^@/?#]*@)?"                    // user info, dropped
            + "([^:/?#]*)"                         // host
            + "(?::(\\d*))?"                       // port
            + "([/?#].*)?");                        // path, query and fragment

    public String scheme;
    public String host;
    public int port;
    public String path;

    /**
     * @throws ParseException when the address cannot be read
     */
    public WebAddress(String address) throws ParseException {
        if (address == null) {
            throw new ParseException("null address");
        }
        Matcher m = ADDRESS.matcher(address.trim());
        if (!m.matches()) {
            throw new ParseException("bad address");
        }
        scheme = m.group(1) == null ? "http" : m.group(1).toLowerCase(Locale.ROOT);
        host = m.group(2) == null ? "" : m.group(2).toLowerCase(Locale.ROOT);
        port = -1;
        if (m.group(3) != null && m.group(3).length() > 0) {
            try {
                port = Integer.parseInt(m.group(3));
            } catch (NumberFormatException e) {
                throw new ParseException("bad port");
            }
        }
        if (port == -1) {
            port = "https".equals(scheme) ? 443 : 80;
        }
        path = m.group(4);
        if (path == null || path.length() == 0) {
            path = "/";
        } else if (path.charAt(0) != '/') {
            path = "/" + path;
        }
    }

    /** The address again, with the default port left out. */
    @Override
    public String toString() {
        boolean defaultPort = ("https".equals(scheme) && port == 443) || (!"https".equals(scheme) && port == 80);
        return scheme + "://" + host + (defaultPort ? "" : ":" + port) + path;
    }
}
