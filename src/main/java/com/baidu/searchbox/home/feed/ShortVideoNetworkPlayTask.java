/*
 * Starts short video playback after checking the network, preparing the params map along the way.
 * When connected, it sets key 103 to "3" and swaps the value under key 107 for a cached landing
 * path if one exists. It then parses key 104 into the activity's JS callbacks and calls playVideo.
 * When offline it only shows a no-network toast.
 */
package com.baidu.searchbox.home.feed;

import android.text.TextUtils;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.prefetch.LandingPrefetchUtil;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ShortVideoNetworkPlayTask implements Runnable {
    // Titan hotfix hook; a non-null result replaces the original body.
    public static Interceptable $ic;
    public final ShortVideoDetailActivity activity;
    public final HashMap params;
    public final String source;

    public ShortVideoNetworkPlayTask(ShortVideoDetailActivity shortVideoDetailActivity, HashMap hashMap, String str) {
        this.activity = shortVideoDetailActivity;
        this.params = hashMap;
        this.source = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(19498, this) == null) {
            if (NetworkUtils.isNetworkConnected(this.activity)) {
                // The map is changed in place, so the caller's map carries these values after the
                // run.
                this.params.put(103, "3");
                String str = (String) this.params.get(107);
                // The value under 107 is the lookup key; a non-empty cached path replaces it,
                // otherwise the original value is written back.
                String cachedLandingPath = LandingPrefetchUtil.getCachedLandingPath(this.activity, str, true);
                if (!TextUtils.isEmpty(cachedLandingPath)) {
                    this.params.put(107, cachedLandingPath);
                } else {
                    this.params.put(107, str);
                }
                if (this.params.containsKey(104)) {
                    // Bad JSON under 104 is only printed; mJSCallbacks then keeps its previous
                    // value and playback still starts.
                    try {
                        this.activity.mJSCallbacks = new JSONObject((String) this.params.get(104));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                this.activity.playVideo(this.params, this.source);
                return;
            }
            ToastBuilder.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.login_portrait_no_network)).setDuration(3).show();
        }
    }
}
