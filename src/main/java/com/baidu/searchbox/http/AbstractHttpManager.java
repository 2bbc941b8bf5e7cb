package com.baidu.searchbox.http;

import android.content.Context;

import com.baidu.searchbox.dns.DnsHelper;
import com.baidu.searchbox.http.request.GetRequest;
import com.baidu.searchbox.http.request.HeadRequest;
import com.baidu.searchbox.http.request.PostByteRequest;
import com.baidu.searchbox.http.request.PostFormRequest;
import com.baidu.searchbox.http.request.PostMultiPartFormRequest;
import com.baidu.searchbox.http.request.PostStringRequest;
import com.baidu.searchbox.http.dns.HttpDns;
import com.baidu.searchbox.http.statistics.NetworkStat;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * The http client of the app over OkHttp: hands out request builders of each kind, runs their
 * calls on one shared OkHttpClient, and tells the network recorder (if one is set) of each
 * request's steps.
 */
public abstract class AbstractHttpManager {
    protected final Context mContext;
    private final OkHttpClient mClient;
    private volatile NetworkStat mNetworkStat;
    private final DnsHelper mDnsHelper;

    protected AbstractHttpManager(Context context) {
        mContext = context == null ? null : context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        mDnsHelper = new DnsHelper(mContext);
        mClient = new OkHttpClient.Builder().dns(new HttpDns(mDnsHelper, true)).build();
    }

    public Context getContext() {
        return mContext;
    }

    public OkHttpClient getOkHttpClient() {
        return mClient;
    }

    public GetRequest.GetRequestBuilder getRequest() {
        return new GetRequest.GetRequestBuilder(this);
    }

    public PostFormRequest.PostFormRequestBuilder postFormRequest() {
        return new PostFormRequest.PostFormRequestBuilder(this);
    }

    public PostStringRequest.PostStringRequestBuilder postStringRequest() {
        return new PostStringRequest.PostStringRequestBuilder(this);
    }

    public PostByteRequest.PostByteRequestBuilder postByteRequest() {
        return new PostByteRequest.PostByteRequestBuilder(this);
    }

    /** A plain post: its params go as a url-encoded form. */
    public PostFormRequest.PostFormRequestBuilder postRequest() {
        return postFormRequest();
    }

    public HeadRequest.HeadRequestBuilder headerRequest() {
        return new HeadRequest.HeadRequestBuilder(this);
    }

    public PostMultiPartFormRequest.PostMultiPartFormRequestBuilder postMultiPartRequest() {
        return new PostMultiPartFormRequest.PostMultiPartFormRequestBuilder(this);
    }

    /** Cancels every queued or running call made with the given tag. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : mClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /** The recorder told of each request's steps, or null for none. */
    public void setNetworkInfoRecord(NetworkStat networkStat) {
        mNetworkStat = networkStat;
    }

    public void setNetworkStat(NetworkStat networkStat) {
        mNetworkStat = networkStat;
    }

    public NetworkStat getNetworkStat() {
        return mNetworkStat;
    }

    /** Whether lookups may ask the http dns service. */
    public void setHttpDnsEnable(boolean enable) {
        mDnsHelper.setHttpDnsEnable(enable);
    }

    /**
     * Asks the http dns service ahead of time for the hosts of area, so later requests find them;
     * only while http dns is on.
     */
    public void prefetchDnsResult(final String area) {
        if (mDnsHelper.isHttpDnsEnable()) {
            com.baidu.searchbox.common.executor.TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    mDnsHelper.getParseResultForceHttp(area);
                }
            }, "dns_prefetch");
        }
    }

    public DnsHelper dnsHelper() {
        return mDnsHelper;
    }
}
