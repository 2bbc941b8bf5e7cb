/*
 * Handles the outcome of the ad request for ReaderAdvertisementActivity. A valid AdInfo goes to an
 * AdDisplayRunnable posted to the activity's ad click region, and for type 0 ads each win notice
 * URL is then requested. A null or invalid response, a network exception, or no response records a
 * "018511" statistics event with a reason text.
 */
package com.baidu.searchbox.story;

import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.story.data.AdInfo;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.titan.runtime.Interceptable;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class ReaderAdvertisementCallback extends ResponseCallback2.ResponseCallbackAdapter {
    public static Interceptable $ic;
    public final ReaderAdvertisementActivity activity;

    public ReaderAdvertisementCallback(ReaderAdvertisementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResponse(int responseCode, List headers, Object response) {
        // The response is cast to AdInfo without a check, so a response of another type throws
        // ClassCastException here, before handleLightResponse consults $ic.
        handleLightResponse(responseCode, headers, (AdInfo) response);
    }

    @Override // com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter
    public void handleNetException(int errCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(48974, this, errCode) == null) {
            // The superclass handling runs first; the event text then ends with the raw code, for
            // example "net exception 5" for errCode 5.
            super.handleNetException(errCode);
            StatisticsHelper.onEvent(this.activity.getApplicationContext(), "018511", "novel_unexpectation: load novelAdInfo error : net exception " + errCode);
        }
    }

    public void handleLightResponse(int responseCode, List<ParamPair<String>> headers, AdInfo data) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The arguments are boxed into an array because invokeCommon takes a single Object
            // array.
            Object[] args = new Object[4];
            args[0] = Integer.valueOf(responseCode);
            args[1] = headers;
            args[2] = data;
            if (interceptable.invokeCommon(48973, this, args) != null) {
                return;
            }
        }
        if (data != null && data.isValid()) {
            int type = data.getAdcpType();
            // Posting defers rendering to the view's message queue, while the win notices below
            // are requested immediately on the calling thread.
            this.activity.adViewClickRegion.post(new AdDisplayRunnable(this, data, type));
            if (type == 0) {
                // Report the ad display to each win notice url
                List<String> displayUrlList = data.getWinNoticeUrls();
                if (displayUrlList != null) {
                    // Each non-null URL gets its own connection, which is opened, connected and
                    // then disconnected. A malformed URL or an IOException is printed, and the
                    // loop moves on to the next URL. Any other Throwable disconnects and is
                    // rethrown, which ends the loop.
                    for (String url : displayUrlList) {
                        if (url != null) {
                            HttpURLConnection httpURLConnection = null;
                            try {
                                httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                                httpURLConnection.connect();
                                // The response code is read only so the request completes; its
                                // value is ignored, so a 404 counts the same as a 200.
                                httpURLConnection.getResponseCode();
                                if (httpURLConnection != null) {
                                    httpURLConnection.disconnect();
                                }
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                                if (httpURLConnection != null) {
                                    httpURLConnection.disconnect();
                                }
                            } catch (IOException e2) {
                                e2.printStackTrace();
                                if (httpURLConnection != null) {
                                    httpURLConnection.disconnect();
                                }
                            } catch (Throwable th) {
                                if (httpURLConnection != null) {
                                    httpURLConnection.disconnect();
                                }
                                throw th;
                            }
                        }
                    }
                }
            }
        } else {
            // Also reached when the data is non-null but fails isValid().
            StatisticsHelper.onEvent(this.activity.getApplicationContext(), "018511", "novel_unexpectation: novelAdInfo is null or parse novelAdInfo error : data exception");
        }
    }

    @Override // com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter
    public void handleNoResponse(int responseCode, List headers) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(48975, this, responseCode, headers) == null) {
            // As with network exceptions, the superclass runs first and then the failure is
            // recorded under the same event id with a fixed reason.
            super.handleNoResponse(responseCode, headers);
            StatisticsHelper.onEvent(this.activity.getApplicationContext(), "018511", "novel_unexpectation: load novelAdInfo error : no response");
        }
    }
}
