/*
 * Turns the follow-list HTTP response into four lists of display items and passes them to a
 * listener. parseResponse hands the body text to FollowListParser, and onSuccess passes the
 * resulting FollowTabData to handleFollowResponse. That method runs each group through the owning
 * FollowTabManager's convert methods and builds a bit mask of the groups the server answered with
 * status 200. It then calls the listener and queues a CacheWriteTask holding the same data on
 * TaskExecutor. onFail only reports failure to the listener.
 */
package com.baidu.searchbox.follow.followtab;

import android.util.Log;

import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.http.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class FollowListCallback extends ResponseCallback {

    /**
     * Supplies the per-item convert methods and is passed on to CacheWriteTask for the background
     * cache write.
     */
    public final FollowTabManager owner;
    /**
     * May be null; every call on it is guarded, and the cache write still runs without it.
     */
    public final FollowTabManager.FollowListListener callback;

    public FollowListCallback(FollowTabManager owner, FollowTabManager.FollowListListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public Object parseResponse(
            final Response response,
            final int statusCode) throws Exception {

        return parseFollowResponse(response, statusCode);
    }

    @Override
    public void onFail(Exception e) {
        if (FollowTabManager.DEBUG)
            Log.i("FollowListRequest", "httpResponse onFail");

        if (callback != null) {
            callback.onFailure();
        }
    }

    @Override
    public void onSuccess(Object response, int statusCode) {
        // The cast holds because parseResponse returns the FollowTabData built by
        // parseFollowResponse.
        handleFollowResponse((FollowTabData)response, statusCode);
    }

    public FollowTabData parseFollowResponse(
            final Response response,
            final int statusCode) throws Exception {

        // Reads the whole body as one string for the parser; a missing body yields null instead of
        // a parse attempt.
        return response.body() != null ?
                new FollowListParser().parseResponse(response.body().string()) :
                null;
    }

    public void handleFollowResponse(final FollowTabData result, final int statusCode) {
        if (FollowTabManager.DEBUG)
            Log.i("FollowListRequest", "httpResponse onSuccess");

        // Bit mask of groups that came back with status 200: 1 for apps, 2 for feeds, 4 for
        // subscriptions, while the brief section sets no bit. For example, if apps and feeds
        // return 200 and subscriptions do not, flags = 1 | 2 = 3.
        int flags = 0;
        List<FollowAppItem> followApps = new ArrayList<>();
        final FollowTabData.FollowItemGroup itemGroup = result.getItemGroup();
        // The bit is set even when the item list is null or empty, so the listener can tell an
        // empty group from one that was not returned.
        if (itemGroup != null && itemGroup.getStatus() == 200) {
            flags |= 1;
            final List<FollowTabData.FollowItemInfo> appData = itemGroup.getItems();
            if (appData != null) {
                int nAppNum = appData.size();
                for (int i = 0; i < nAppNum; ++i) {
                    FollowAppItem item = owner.convertFollow(appData.get(i));
                    // The null check drops entries the converter rejects; the detail, subscription
                    // and card converters return null for a null entry.
                    if (item != null)
                        followApps.add(item);
                }
            }
        }
        List<FollowSubscriptionItem> followSubscriptionData = new ArrayList<>();
        FollowTabData.FollowGroup subscriptionItemGroup = result.getFollowGroup();
        if (subscriptionItemGroup != null && subscriptionItemGroup.getStatus() == 200) {
            flags |= 4;
            final List<FollowTabData.FollowItem> subscriptionData = subscriptionItemGroup.getItems();

            if (subscriptionData != null) {
                int nSubscriptionNum = subscriptionData.size();
                for (int i = 0; i < nSubscriptionNum; ++i) {
                    FollowSubscriptionItem item = owner.convertSubscribe(subscriptionData.get(i));
                    if (item != null) {
                        followSubscriptionData.add(item);
                    }
                }
            }
        }
        List<FollowDetailItem> followDetails = new ArrayList<>();
        FollowTabData.FollowFeedGroup feedGroup = result.getFeedGroup();
        if (feedGroup != null && feedGroup.getStatus() == 200) {
            flags |= 2;
            final List<FollowTabData.FollowFeed> detailData = feedGroup.getItems();
            if (detailData != null) {
                int nDetailNum = detailData.size();
                for (int i = 0; i < nDetailNum; ++i) {
                    FollowDetailItem item = owner.convertDetail(detailData.get(i));
                    if (item != null) {
                        followDetails.add(item);
                    }
                }
            }
        }
        List<FollowInterestItem> followCardData = new ArrayList<>();
        FollowTabData.FollowBriefSection briefSection = result.getBriefSection();
        // Unlike the other three groups, the brief section has no status check, and its list is
        // read straight from the public field.
        if (briefSection != null)
        {
            final List<FollowTabData.FollowBrief> briefs = briefSection.briefs;
            if (briefs != null) {
                int nCardNum = briefs.size();
                for (int i = 0; i < nCardNum; ++i) {
                    FollowInterestItem item = owner.convertCard(briefs.get(i));
                    if (item != null)
                        followCardData.add(item);
                }
            }
        }
        if (callback != null) {
            // Error is always 0 on this path, and the lists are newly built for this call.
            callback.onSuccess(0, followApps,followDetails, followSubscriptionData, followCardData, flags);
        }

        // save the result to the local cache in the background.
        TaskExecutor.getExecutor().execute(new CacheWriteTask(this, result));
    }
}
