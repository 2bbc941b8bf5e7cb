/*
 * Collects per-request network timings and metadata for HTTP requests and reports each finished
 * request as a UBC event. The NetworkStat callbacks cast their untyped request to HttpRequest and
 * forward to the matching record method. recordStart creates a RequestRecord keyed by the request
 * in a shared concurrent map, and the other record methods fill fields on that entry. recordFinish
 * takes the entry out, adds the network type and location, and passes it to report. Nothing is
 * recorded unless enabled is true, which each subclass decides through shouldRecord; the
 * subclass's getEventId names the event.
 */
package com.baidu.searchbox.net.stats;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.dns.DnsParseResult;
import com.baidu.searchbox.http.ConnectManager;
import com.baidu.searchbox.http.statistics.NetworkStat;
import com.baidu.searchbox.http.statistics.NetworkStatRecord;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.ubc.UBC;

import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Headers;

import org.apache.http.HttpRequest;
import org.apache.http.client.methods.HttpUriRequest;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply only the on/off decision and the event id; the record lifecycle and reporting
 * are shared here.
 */
public abstract class NetStatRecorder implements NetworkStat {

    /**
     * Copied once when the class loads; it controls both the debug log line in recordFinish and
     * the level passed to UBC in report.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    /**
     * Set once from {@link #shouldRecord()} when the recorder is created.
     */
    public boolean enabled = false;

    /**
     * Holds in-flight records, looked up with the request's equals and hashCode. Within this
     * class, entries are added only by recordStart and removed only by recordFinish, so a request
     * that never reaches finish keeps its entry.
     */
    public ConcurrentHashMap<HttpRequest,  RequestRecord> mRequestMap = new ConcurrentHashMap<HttpRequest, RequestRecord>();

    /**
     * Every callback casts its argument to HttpRequest, so the network layer must pass HttpRequest
     * instances or a ClassCastException is thrown.
     */
    @Override
    public void onStartExecute(Object request, long startTs) {
        recordStart((HttpRequest) request, startTs);
    }

    @Override
    public void onReceiveRemoteIp(Object request, String remoteIP) {
        recordRemoteIp((HttpRequest) request, remoteIP);
    }

    @Override
    public void onReceiveLocalIp(Object request, String localIP) {
        recordLocalIp((HttpRequest) request, localIP);
    }

    @Override
    public void onConnect(Object request, long connectTs, String protocol) {
        recordConnect((HttpRequest) request, connectTs, protocol);
    }

    @Override
    public void onDnsParse(Object request, long dnsStartTs, long dnsEndTs, DnsParseResult dnsParseResult) {
        recordDnsParse((HttpRequest) request, dnsStartTs, dnsEndTs, dnsParseResult);
    }

    @Override
    public void onSendHeader(Object request, long sendHeaderTs) {
        recordSendHeader((HttpRequest) request, sendHeaderTs);
    }

    @Override
    public void onRequestBodyLength(Object request, long length) {
        recordRequestBodyLength((HttpRequest) request, length);
    }

    @Override
    public void onReceiveHeader(Object request, long receiveHeaderTs, Headers headers) {
        recordReceiveHeader((HttpRequest) request, receiveHeaderTs, headers);
    }

    @Override
    public void onServerErrorHeader(Object request, String errorHeader) {
        recordServerErrorHeader((HttpRequest) request, errorHeader);
    }

    @Override
    public void onResponse(Object request, long timeStampAtResponse) {
        recordResponse((HttpRequest) request, timeStampAtResponse);
    }

    @Override
    public void onResponseBodyLength(Object request, long length) {
        recordResponseBodyLength((HttpRequest) request, length);
    }

    @Override
    public void onStatusCode(Object request, int statusCode) {
        recordStatusCode((HttpRequest) request, statusCode);
    }

    @Override
    public void onException(Object request, Exception e) {
        recordException((HttpRequest) request, e);
    }

    @Override
    public void onFinish(Object request, long finishTs) {
        recordFinish((HttpRequest) request, finishTs);
    }

    /**
     * shouldRecord runs here, inside the base constructor, before the subclass's own field
     * initializers and constructor body have run.
     */
    protected NetStatRecorder() {
        enabled = shouldRecord();
    }

    protected abstract boolean shouldRecord();

    protected abstract String getEventId();

    /**
     * Any existing entry for the same request is replaced, discarding its earlier timings. The
     * request must also be an HttpUriRequest, because the URL is read from its URI.
     */
    public void recordStart(HttpRequest request, long startTs) {
        if (enabled) {
            RequestRecord requestRecord = new RequestRecord();
            requestRecord.url = ((HttpUriRequest) request).getURI().toString();
            requestRecord.startTs = startTs;
            mRequestMap.put(request, requestRecord);
        }
    }

    /**
     * Like each update method below, this looks up the record made by recordStart and does nothing
     * if there is none. That happens when recording is disabled, when start was never reported, or
     * when finish has already removed the entry.
     */
    public void recordRemoteIp(HttpRequest request, String remoteIP) {
        if (enabled) {
            RequestRecord requestRecord = mRequestMap.get(request);
            if (requestRecord != null) {
                requestRecord.remoteIP = remoteIP;
            }
        }
    }

    public void recordLocalIp(HttpRequest request, String localIP) {
        if (enabled) {
            RequestRecord requestRecord = mRequestMap.get(request);
            if (requestRecord != null) {
                requestRecord.localIP = localIP;
            }
        }
    }

    public void recordConnect(HttpRequest request,  long connectTs, String protocol) {
        if (enabled) {
            RequestRecord requestRecord = mRequestMap.get(request);
            if (requestRecord != null) {
                requestRecord.connTs = connectTs;
                requestRecord.protocol = protocol;
            }
        }
    }

    /**
     * The two timestamps are always stored, but when the result is null dnsDetail keeps whatever
     * value it already had.
     */
    public void recordDnsParse(HttpRequest request, long dnsStartTs, long dnsEndTs, DnsParseResult dnsParseResult) {
        if (enabled) {
            RequestRecord requestRecord = mRequestMap.get(request);
            if (requestRecord != null) {
                requestRecord.dnsStartTs = dnsStartTs;
                requestRecord.dnsEndTs = dnsEndTs;
                if (dnsParseResult != null) {
                    requestRecord.dnsDetail = dnsParseResult.toJson();
                }
            }
        }
    }

    public void recordSendHeader(HttpRequest request, long sendHeaderTs) {
        if (enabled) {
            RequestRecord requestRecord = mRequestMap.get(request);
            if (requestRecord != null) {
                requestRecord.sendHeaderTs = sendHeaderTs;
            }
        }
    }

    public void recordRequestBodyLength(HttpRequest request, long length) {
        if (enabled) {
            RequestRecord requestRecord = mRequestMap.get(request);
            if (requestRecord != null) {
                requestRecord.requestBodyLength = length;
            }
        }
    }

    /**
     * Only one named response header is read. If that header is missing or empty, the clientIP
     * stored earlier is left as it is.
     */
    public void recordReceiveHeader(HttpRequest request, long receiveHeaderTs, Headers headers) {
        if (enabled) {
            RequestRecord requestRecord = mRequestMap.get(request);
            if (requestRecord != null) {
                requestRecord.receiveHeaderTs = receiveHeaderTs;

                String clientIP = headers.get("X-Bfe-Svbbrers");
                if (!TextUtils.isEmpty(clientIP)) {
                    requestRecord.clientIP = clientIP;
                }
            }
        }
    }

    public void recordServerErrorHeader(HttpRequest request, String errorHeader) {
        if (enabled) {
            RequestRecord requestRecord = mRequestMap.get(request);
            if (requestRecord != null) {
                requestRecord.errheaders = errorHeader;
            }
        }
    }

    public void recordResponse(HttpRequest request, long timeStampAtResponse) {
        if (enabled) {
            RequestRecord requestRecord = mRequestMap.get(request);
            if (requestRecord != null) {
                requestRecord.responseTs = timeStampAtResponse;
            }
        }
    }

    public void recordResponseBodyLength(HttpRequest request, long length) {
        if (enabled) {
            RequestRecord requestRecord = mRequestMap.get(request);
            if (requestRecord != null) {
                requestRecord.responseLength = length;
            }
        }
    }

    public void recordStatusCode(HttpRequest request, int statusCode) {
        if (enabled) {
            RequestRecord requestRecord = mRequestMap.get(request);
            if (requestRecord != null) {
                requestRecord.statusCode = statusCode;
            }
        }
    }

    /**
     * None of the NetworkStat callbacks above reach this method, so callers set the client type
     * directly. toUBCJson includes it only when it is non-empty.
     */
    public void recordClientType(HttpRequest request, String clientType) {
        if (enabled) {
            RequestRecord requestRecord = mRequestMap.get(request);
            if (requestRecord != null) {
                requestRecord.clientType = clientType;
            }
        }
    }

    /**
     * The failure time comes from the wall clock at this call, not from the caller. Both the time
     * and the exception sit in the record until recordFinish reports it.
     */
    public void recordException(HttpRequest request, Exception e) {
        if (enabled) {
            RequestRecord requestRecord = mRequestMap.get(request);
            if (requestRecord != null) {
                requestRecord.failTs = System.currentTimeMillis();
                requestRecord.exception = e;
            }
        }
    }

    /**
     * Ends the record's life. The entry is removed first, so later callbacks for this request are
     * ignored and a second finish does nothing.
     */
    public void recordFinish(HttpRequest request, long finishTs) {
        if (enabled) {
            RequestRecord requestRecord = mRequestMap.get(request);
            if (requestRecord != null) {
                mRequestMap.remove(request);
                requestRecord.finishedTs = finishTs;

                // fetch network info
                String netType = ConnectManager.getNetworkInfo(AppContextHolder.getAppContext());
                requestRecord.netType = netType;

                // only write log while network is connected
                if (!"no".equals(netType)) {
                    // The record has already left the map, so when the network type is "no" it is
                    // discarded for good without a report. The location is fetched only when a
                    // report will be sent.
                    String location = UrlProcessor.getInstance(AppContextHolder.getAppContext()).getLocation(true);
                    requestRecord.location = location;

                    report(requestRecord);

                    if (DEBUG) {
                        Log.d("ClientStat", " net record: " + requestRecord.toString() + " id: " + getEventId());
                    }
                }
            }
        }
    }

    /**
     * A null JSON from toUBCJson means nothing is sent. Debug builds pass 64 as the UBC level and
     * release builds pass 0. Subclasses may override this to change how records are delivered.
     */
    protected void report(RequestRecord requestRecord) {
        JSONObject log = requestRecord.toUBCJson();
        if (log != null) {
            int level = DEBUG ? 64 : 0;
            UBC.onEvent(getEventId(), log.toString(), level);
        }
    }

    /**
     * Extends the shared record with the location and the client type, which the base record does
     * not carry.
     */
    protected static class RequestRecord extends NetworkStatRecord {
        public String location;
        public String clientType = "";

        @Override
        public JSONObject toUBCJson() {
            // Starts from the base record's JSON and adds the location under "ap". A JSONException
            // is only printed, and the partly filled object is still returned.
            JSONObject json = super.toUBCJson();
            try {
                json.put("ap", location);
                // clientType defaults to "", so the key is left out unless recordClientType stored
                // a non-empty value.
                if (!TextUtils.isEmpty(clientType)) {
                    json.put("clientType", clientType);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }

        @Override
        public String toString() {
            // Used only for the debug log in recordFinish; it appends the location to the base
            // description.
            return super.toString() + " location ap: " + location;
        }
    }
}
