/*
 * Gathers error reports per caller source and sends them as a UBC event through the feed context.
 * getStats returns a shared ReliabilityStats for a from key, while createStats makes an unshared
 * one. Each instance appends ReportEvent objects to a singly linked list with head and tail
 * pointers. submitAll sends every queued error as one JSON array, submitLastException sends only
 * the newest, and end clears the list without sending anything. The static map is guarded by the
 * class lock and each instance by its own lock.
 */
package com.baidu.searchbox.feed.report;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.IFeedContext;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReliabilityStatsManager {

    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;
    public static HashMap<String, ReliabilityStats> statsByFrom = new HashMap<>();
    public static final AtomicLong ID_GENERATOR = new AtomicLong(1000L);

    /**
     * A new entry's mFrom is left null, so its submitted params carry a null from unless setFrom
     * is called on it.
     */
    public static ReliabilityStats getStats(String from) {
        synchronized (ReliabilityStatsManager.class) {
            if (statsByFrom == null) statsByFrom = new HashMap<>();
            ReliabilityStats statByFrom = statsByFrom.get(from);
            if (statByFrom == null) {
                statByFrom = new ReliabilityStats();
                statsByFrom.put(from, statByFrom);
            }
            return statByFrom;
        }
    }

    /**
     * Not put in the map, so destroy never releases it.
     */
    public static ReliabilityStats createStats(String from) {
        return new ReliabilityStats().setFrom(from);
    }

    /**
     * Each cached instance is released and the map set to null; getStats creates a new map on its
     * next call.
     */
    public static void destroy() {
        synchronized (ReliabilityStatsManager.class) {
            if (statsByFrom != null && statsByFrom.size() > 0) {
                for (Map.Entry<String, ReliabilityStats> entry : statsByFrom.entrySet()) {
                    if (entry != null && entry.getValue() != null) {
                        entry.getValue().release();
                    }
                }
                statsByFrom.clear();
            }
            statsByFrom = null;
        }
    }

    public static class ReliabilityStats {
        //feed调用来源
        //Add ext字段,可选；
        public String mFrom;
        /**
         * Sent as the ext param; neither reset nor release clears it.
         */
        public String mExt;
        /**
         * Head is the oldest error and tail the newest; a null tail means the list is empty.
         */
        public ExceptionNode headException;
        public ExceptionNode tailException;

        /**
         * Empties the list but keeps mFrom and mExt.
         */
        public void reset() {
            headException = null;
            tailException = null;
        }

        public void release() {
            headException = null;
            tailException = null;
            mFrom = null;
        }

        /**
         * A null event is ignored; otherwise the node is appended at the tail, so the list keeps
         * arrival order.
         */
        public ReliabilityStats addException(ReportEvent e) {
            synchronized (this) {
                if (e != null) {
                    if (DEBUG) {
                        Log.i("ReliabilityStats", "onException====================");
                        Log.d("ReliabilityStats", "UBC:type=" + e.type);
                        Log.d("ReliabilityStats", "UBC:desc=" + e.description);
                        Log.d("ReliabilityStats", "UBC:msg=" + e.message);
                        Log.d("ReliabilityStats", "UBC:clkId=" + e.tag);
                    }
                    ExceptionNode node = new ExceptionNode();
                    node.exception = e;
                    node.type = e.type;
                    if (tailException == null) {
                        headException = node;
                        tailException = node;
                    } else {
                        tailException.next = node;
                        tailException = node;
                    }
                }
            }
            return this;
        }

        /**
         * Errors still queued are dropped, so they are sent only if a submit method runs before
         * this.
         */
        public void end() {
            synchronized (this) {
                if (DEBUG) logExceptionLink();
                reset();
            }
        }

        public ReliabilityStats setFrom(String from) {
            synchronized (this) {
                this.mFrom = from;
            }
            return this;
        }

        public ReliabilityStats setExt(String ext) {
            synchronized (this) {
                this.mExt = ext;
            }
            return this;
        }

        /**
         * The list is not cleared afterwards, so a second call sends the same errors again; an
         * empty list sends nothing.
         */
        public ReliabilityStats submitAll(String eventId) {
            synchronized (this) {
                if (tailException == null) {
                    if (DEBUG) Log.e("ReliabilityStats", "onEvent:submitAll is NULL");
                    return this;
                }
                HashMap<String, String> map = buildExceptionParams(headException);
                if (DEBUG) Log.d("ReliabilityStats", "submitAll:" + map);
                if (map != null) {
                    IFeedContext context = FeedState.getFeedContext();
                    if (context != null) {
                        context.onUbcEvent(eventId, map, null);
                    }
                } else {
                    if (DEBUG) {
                        throw new RuntimeException("submitAll value is null");
                    }
                }
            }
            return this;
        }

        /**
         * Starts from the tail, whose next is null, so the err array holds exactly one entry.
         */
        public ReliabilityStats submitLastException(String eventId) {
            synchronized (this) {
                if (tailException == null) {
                    if (DEBUG) Log.e("ReliabilityStats", "onEvent:LastException is NULL");
                    return this;
                }
                HashMap<String, String> map = buildExceptionParams(tailException);
                if (DEBUG) Log.d("ReliabilityStats", "LastException:" + map);
                if (map != null) {
                    IFeedContext context = FeedState.getFeedContext();
                    if (context != null) {
                        context.onUbcEvent(eventId, map, null);
                    }
                } else {
                    if (DEBUG) {
                        throw new RuntimeException("submitLastException value is null");
                    }
                }
            }
            return this;
        }

        /**
         * Types 1 then 4 are logged as "JSON_EXCP->EMPTY_DATA_BY_DUPLICATE".
         */
        private void logExceptionLink() {
            ExceptionNode p = null;
            StringBuilder b = new StringBuilder();
            if (headException != null) {
                p = headException;
                b.append(typeToString(p.type));
            }
            while (p != null && p.next != null) {
                p = p.next;
                b.append("->").append(typeToString(p.type));
            }
            Log.i("ReliabilityStats", "exceptionLink->" + b.toString());
        }

        /**
         * Walks next links until a null node or a node without an event. Each entry holds type,
         * desc and msg; clickID is added only for a non-empty tag, and errorCode only when it is
         * not Integer.MIN_VALUE. The map always has four keys: from, ext, err as JSON array text,
         * and net.
         */
        private HashMap<String, String> buildExceptionParams(ExceptionNode startNode) {
            ExceptionNode node = startNode;
            JSONArray errorArray = new JSONArray();
            if (node != null && node.exception != null) {
                do {
                    ReportEvent e = node.exception;
                    JSONObject object = new JSONObject();
                    try {
                        object.put("type", e.type);
                        object.put("desc", e.description);
                        object.put("msg", e.message);
                        if (!TextUtils.isEmpty(e.tag)) {
                            object.put("clickID", e.tag);
                        }
                        if (e.errorCode != Integer.MIN_VALUE) {
                            object.put("errorCode", e.errorCode);
                        }
                    } catch (JSONException ignore) {
                    }
                    errorArray.put(object);
                    node = node.next;
                } while (node != null && node.exception != null);
            }

            HashMap<String, String> param;
            param = new HashMap<>(4);
            param.put("from", mFrom);
            param.put("ext", mExt);
            param.put("err", errorArray.toString());
            param.put("net", NetworkUtils.getNetworkType());
            return param;
        }

        /**
         * Any type without a case, such as 2, gives "UnKnown"; used only in the debug log.
         */
        private String typeToString(int type) {
            String typeStr = "UnKnown";
            switch (type) {
                case 0:
                    typeStr = "SIGNAL_NONE";
                    break;
                case 1:
                    typeStr = "JSON_EXCP";
                    break;
                case 3:
                    typeStr = "WIFI_VIEW";
                    break;
                case 4:
                    typeStr = "EMPTY_DATA_BY_DUPLICATE";
                    break;
                case 5:
                    typeStr = "EMPTY_DATA_BY_SERVER_NO_DATA";
                    break;
                case 6:
                    typeStr = "EMPTY_DATA_BY_RESPONSE_ERROR";
                    break;
            }
            return typeStr;
        }

        private class ExceptionNode {
            public ReportEvent exception;
            public int type;
            public ExceptionNode next;
        }
    }
}
