/*
 * Holds session state in a singleton created on first getInstance through a holder class. The
 * session ID is the start time in milliseconds, stored as a string. Per-request counters are
 * cleared whenever the session restarts. checkSessionTimeout restarts the session once more than
 * 30 minutes have passed since it started, and getSessionId starts one on first use. The token
 * stays empty until generateToken fills it.
 */
package com.baidu.searchbox.feed.util;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.searchbox.common.util.HashUtils;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.util.Base64Util;

public class FeedSessionManager {
    /**
     * 30 minutes is 1,800,000 ms, counted from the session start rather than from the last call.
     */
    private static final long SESSION_TIMEOUT = 30 * 60 * 1000;
    public String sessionStartTime = "";
    public String token = "";
    public ArrayMap<String, Integer> requestCounts = new ArrayMap<>();

    public static FeedSessionManager getInstance() {
        return FeedSessionManager.SingletonHolder.getInstance();
    }

    public void checkSessionTimeout() {
        if (TextUtils.isEmpty(sessionStartTime)) {
            resetSession();
        } else {
            // An unparsable start time becomes the current time, so the difference is about zero
            // and no reset happens.
            long lastTime = parseTimestamp(sessionStartTime);
            long current = System.currentTimeMillis();
            if (current - lastTime > SESSION_TIMEOUT) {
                resetSession();
            }
        }
    }

    public void resetSession() {
        if (requestCounts != null) {
            requestCounts.clear();
        }
        sessionStartTime = System.currentTimeMillis() + "";
    }


    public int incrementRequestCount(String requestId) {
        if (requestCounts == null) {
            requestCounts = new ArrayMap<>();
        }
        int count = 0;
        if (requestCounts.containsKey(requestId)) {
            count = requestCounts.get(requestId);
        }
        // The pre-increment stores and returns the new count: the first call for an ID gives 1 and
        // the next gives 2, until resetSession clears the map.
        requestCounts.put(requestId, ++count);
        return count;
    }

    public String getSessionId() {
        if (TextUtils.isEmpty(sessionStartTime)) {
            resetSession();
        }
        return sessionStartTime;
    }

    public String getToken() {
        return token;
    }

    private long parseTimestamp(String timestamp) {
        long lastTime;
        try {
            lastTime = Long.parseLong(timestamp);
        } catch (NumberFormatException e) {
            lastTime = System.currentTimeMillis();
        }
        return lastTime;
    }

    /**
     * token = md5(md5(base64(CUID) + 当前时间戳))
     */
    public void generateToken() {
        // The token differs on each call because the current millisecond timestamp is appended
        // before hashing twice.
        long current = System.currentTimeMillis();
        String currentStr = current + "";
        String base64Cuid = Base64Util.encodeToString(FeedState.getFeedContext().getPhoneCUID().getBytes(), Base64.DEFAULT);
        String raw = base64Cuid + currentStr;
        String md5_a = HashUtils.toMd5(raw.getBytes(), false);
        String result = HashUtils.toMd5(md5_a.getBytes(), false);
        this.token = result;
    }

    private static final class SingletonHolder {
        public static final FeedSessionManager instance = new FeedSessionManager();

        public static FeedSessionManager getInstance() {
            return instance;
        }
    }
}
