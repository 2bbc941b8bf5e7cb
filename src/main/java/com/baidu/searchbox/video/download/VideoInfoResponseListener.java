/*
 * Turns the network layer's callbacks for one video-detail request into a single LoadCallback call
 * carrying the request's loadType. Each handler first runs the adapter's own handling, then calls
 * onSuccess or onError once. Failures become a DownloadErrorInfo built from the url and a code.
 */
package com.baidu.searchbox.video.download;

import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.video.download.GmvReporter.DownloadErrorInfo;

import java.util.List;

/**
 * 视频下载数据详情监听
 */
public class VideoInfoResponseListener extends ResponseCallback2.ResponseCallbackAdapter {

    public final VideoInfoLoader owner;
    public final String url;
    public final VideoInfoLoader.LoadCallback callback;
    public final VideoDownloadConstant.LoadDataTYPE loadType;

    public VideoInfoResponseListener(VideoInfoLoader owner, String url, VideoInfoLoader.LoadCallback callback, VideoDownloadConstant.LoadDataTYPE type) {
        this.owner = owner;
        this.url = url;
        this.callback = callback;
        this.loadType = type;
    }

    @Override
    public void handleNetException(int err) {
        super.handleNetException(err);

        // The fixed 80000 marks a network exception and keeps it apart from the 90000 used for no
        // response; the underlying error number goes in the next argument.
        DownloadErrorInfo errorInfo = DownloadErrorInfo.create(
                url,
                null,
                null,
                null,
                null,
                null,
                80000,
                err,
                null
        );
        callback.onError(loadType, errorInfo);
    }

    @Override
    public void handleNoResponse(int netErr, List header) {
        super.handleNoResponse(netErr, header);
        // Same shape as the network-exception case, but with 90000 and netErr.
        DownloadErrorInfo errorInfo = DownloadErrorInfo.create(
                url,
                null,
                null,
                null,
                null,
                null,
                90000,
                netErr,
                null
        );

        callback.onError(loadType, errorInfo);
    }

    @Override
    public void handleResponse(int statusCode, List header, Object response) {
        // The response is cast to VideoInfoDetail, the type DownloadDataParser returns; a null
        // response passes the cast unchanged.
        deliverResponse(statusCode, header,(VideoInfoDetail)response);
    }

    public void deliverResponse(int statusCode, List<ParamPair<String>> header, VideoInfoDetail response){
        super.handleResponse(statusCode, header, response);
        // Only status 200 calls onSuccess, and the detail may be null. Any other status calls
        // onError, with the status as the code.
        if (statusCode == 200) {
            callback.onSuccess(response, loadType);
        } else {
            // With no other error detail, the HTTP status fills both code arguments; e.g. a 404
            // produces an error info that carries 404 twice.
            DownloadErrorInfo errorInfo = DownloadErrorInfo.create(
                    url,
                    null,
                    null,
                    null,
                    null,
                    null,
                    statusCode,
                    statusCode,
                    null
            );
            callback.onError(loadType, errorInfo);
        }
    }
}
