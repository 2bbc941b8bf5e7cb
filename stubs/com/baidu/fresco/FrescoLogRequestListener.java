// Stand-in for the maker's Fresco request-log listener (com.baidu.fresco, served by no registry):
// a Fresco RequestListener that keeps, while a request is known, the log tag its caller handed
// Fresco as the caller context; the providers give the log pairs of a request.
package com.baidu.fresco;

import android.util.Pair;

import com.facebook.imagepipeline.listener.BaseRequestListener;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class FrescoLogRequestListener extends BaseRequestListener {

    /** Gives the log pairs of one image request, or null when it has none. */
    public interface RequestLogProvider {
        Pair<String, Object> getRequestTag(ImageRequest imageRequest);

        Pair<String, Object> getRequestSource(ImageRequest imageRequest);

        Pair<String, Object> getFeedLogPair(ImageRequest imageRequest);
    }

    private static final Map<ImageRequest, String> sLogTags =
            Collections.synchronizedMap(new WeakHashMap<ImageRequest, String>());

    /** The log tag the request was started with, or null when it was started without one. */
    public static String getLogTag(ImageRequest imageRequest) {
        return imageRequest == null ? null : sLogTags.get(imageRequest);
    }

    @Override
    public void onRequestStart(ImageRequest request, Object callerContext, String requestId,
            boolean isPrefetch) {
        if (request != null && callerContext instanceof String) {
            sLogTags.put(request, (String) callerContext);
        }
    }
}
