/*
 * Fans each network-statistics callback out to three recorders, so one NetworkStat hook feeds
 * several independent logs. Each on... callback casts the request object to HttpRequest and
 * forwards it to the matching record... method, which calls every recorder in list order. Each
 * recorder then decides for itself, through its own enabled flag, whether to keep the data. The
 * constructor fills the list and sets this object's enabled flag when at least one recorder says
 * it should record. A request needs to pass through recordStart first and recordFinish last,
 * because the recorders only track requests they saw start.
 */
package com.baidu.searchbox.net.stats;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.dns.DnsParseResult;
import com.baidu.searchbox.http.statistics.NetworkStat;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.apache.http.HttpRequest;

public class CompositeNetStat implements NetworkStat {
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    /**
     * Built in the constructor in a fixed order: HttpDns, then NetLog, then Tcbox. The fan-out
     * methods call the recorders in that order, so an exception from one recorder stops the rest
     * for that event.
     */
    public List<NetStatRecorder> recorders;

    /**
     * True when any recorder's shouldRecord returned true at construction. No method in this class
     * reads it, so the record calls reach the recorders whether or not it is set.
     */
    public boolean enabled;

    @Override
    public void onStartExecute(Object request, long startTs) {
        // The cast throws ClassCastException for a request that is not an HttpRequest; every on...
        // method here relies on the same cast.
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

    protected CompositeNetStat() {
        recorders = new ArrayList<NetStatRecorder>(3);
        recorders.add(new HttpDnsNetStat());
        recorders.add(new NetLogNetStat());
        recorders.add(new TcboxNetStat());

        // shouldRecord is asked again here, after each recorder's own constructor has already
        // asked it. The loop stops at the first true, so later recorders are not queried.
        for (NetStatRecorder recorder : recorders) {
            if (recorder.shouldRecord()) {
                enabled = true;
                break;
            }
        }
    }

    /**
     * Not one of the overridden callbacks, so callers invoke it directly. Recorders keep the value
     * only if they already hold a record for the request.
     */
    public void recordClientType(HttpRequest request, String clientType) {
        for (NetStatRecorder recorder : recorders) {
            recorder.recordClientType(request, clientType);
        }
    }

    /**
     * Converts a decimal string to a long, returning 0 for null or non-numeric input. For example,
     * "1500" gives 1500, while "12ms" and null both give 0, so a real zero can't be told apart
     * from a failure.
     */
    protected long parseTimeString(String timeStr) {
        long result = 0;

        if (timeStr == null)  {
            return  0;
        }

        try {
            result = Long.parseLong(timeStr);
        } catch(NumberFormatException e) {
            // not a number: keep 0
        }

        return result;
    }

    /**
     * Each recorder starts its own per-request record here. Later calls for a request that never
     * passed through this method are dropped by the recorders.
     */
    public void recordStart(HttpRequest request, long startTs) {
        for (NetStatRecorder recorder : recorders) {
            recorder.recordStart(request, startTs);
        }
    }

    public void recordRemoteIp(HttpRequest request, String remoteIP) {
        for (NetStatRecorder recorder : recorders) {
            recorder.recordRemoteIp(request, remoteIP);
        }
    }

    public void recordLocalIp(HttpRequest request, String localIP) {
        for (NetStatRecorder recorder : recorders) {
            recorder.recordLocalIp(request, localIP);
        }
    }

    public void recordConnect(HttpRequest request,  long connectTs, String protocol) {
        for (NetStatRecorder recorder : recorders) {
            recorder.recordConnect(request, connectTs, protocol);
        }
    }

    public void recordDnsParse(HttpRequest request, long dnsStartTs, long dnsEndTs, DnsParseResult dnsParseResult) {
        for (NetStatRecorder recorder : recorders) {
            recorder.recordDnsParse(request, dnsStartTs, dnsEndTs, dnsParseResult);
        }
    }

    public void recordSendHeader(HttpRequest request, long sendHeaderTs) {
        for (NetStatRecorder recorder : recorders) {
            recorder.recordSendHeader(request, sendHeaderTs);
        }
    }

    public void recordRequestBodyLength(HttpRequest request, long length) {
        for (NetStatRecorder recorder : recorders) {
            recorder.recordRequestBodyLength(request, length);
        }
    }

    public void recordReceiveHeader(HttpRequest request, long receiveHeaderTs, Headers headers) {
        for (NetStatRecorder recorder : recorders) {
            recorder.recordReceiveHeader(request, receiveHeaderTs, headers);
        }
    }

    public void recordServerErrorHeader(HttpRequest request, String errorHeader) {
        for (NetStatRecorder recorder : recorders) {
            recorder.recordServerErrorHeader(request, errorHeader);
        }
    }

    public void recordResponse(HttpRequest request, long timeStampAtResponse) {
        for (NetStatRecorder recorder : recorders) {
            recorder.recordResponse(request, timeStampAtResponse);
        }
    }

    public void recordResponseBodyLength(HttpRequest request, long length) {
        for (NetStatRecorder recorder : recorders) {
            recorder.recordResponseBodyLength(request, length);
        }
    }

    public void recordStatusCode(HttpRequest request, int statusCode) {
        for (NetStatRecorder recorder : recorders) {
            recorder.recordStatusCode(request, statusCode);
        }
    }

    public void recordException(HttpRequest request, Exception e) {
        for (NetStatRecorder recorder : recorders) {
            recorder.recordException(request, e);
        }
    }

    /**
     * Recorders remove their record and report it here, so events that arrive after this call for
     * the same request are ignored.
     */
    public void recordFinish(HttpRequest request, long finishTs) {
        for (NetStatRecorder recorder : recorders) {
            recorder.recordFinish(request, finishTs);
        }
    }
}
