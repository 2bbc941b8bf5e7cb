/*
 * Holds one display label per feed tab in a lazily created singleton. update fills the labels from
 * a JSON object, and each getter returns its field, or a fixed default when the field is empty.
 * Because the fields start as empty strings, the getters return the defaults until update has run.
 * When update receives null, resetDefaults writes those same defaults into the fields. Each method
 * first offers the call to $ic, and a non-null result replaces the body.
 */
package com.baidu.searchbox.home.feed.support;

import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

public class FeedTabLabels {
    public static Interceptable $ic;
    public static FeedTabLabels instance;
    /**
     * Stays empty until update runs; the getters, not this initial value, supply the default.
     */
    public String feedLabel = "";
    public String videoLabel = "";
    public String niceVideoLabel = "";
    public String followLabel = "";
    public String ttsLabel = "";
    public String miniVideoLabel = "";
    public String personalLabel = "";

    private FeedTabLabels() {
    }

    public static FeedTabLabels getInstance() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(19260, (Object) null)) != null) {
            return (FeedTabLabels) invokeV.objValue;
        }
        // Double-checked lazy creation locked on this class, so concurrent first calls share one
        // instance.
        if (instance == null) {
            synchronized (FeedTabLabels.class) {
                if (instance == null) {
                    instance = new FeedTabLabels();
                }
            }
        }
        return instance;
    }

    public void update(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(19269, this, json) != null) {
            return;
        }
        // A null object resets every label to its default instead of keeping the previous values.
        if (json == null) {
            resetDefaults();
            return;
        }
        // optString uses its fallback only when the key is absent, so a key present with an empty
        // value yields "" and the checks below correct it. For example, {"Video": ""} and {} both
        // end with videoLabel at its default, while {"Video": "X"} keeps X.
        this.feedLabel = json.optString("Feed", "百度");
        this.videoLabel = json.optString("Video", "视频");
        this.followLabel = json.optString("Follow", "关注");
        this.niceVideoLabel = json.optString("NiceVideo", "好看视频");
        this.miniVideoLabel = json.optString("VideoMini", "小视频");
        this.ttsLabel = json.optString("TTS", "播报");
        this.personalLabel = json.optString("Persional", "我的");
        // The same rule applies to every label: any empty value from the JSON is replaced, so a
        // completed update leaves no field empty.
        if (TextUtils.isEmpty(this.feedLabel)) {
            this.feedLabel = "百度";
        }
        if (TextUtils.isEmpty(this.videoLabel)) {
            this.videoLabel = "视频";
        }
        if (TextUtils.isEmpty(this.followLabel)) {
            this.followLabel = "关注";
        }
        if (TextUtils.isEmpty(this.niceVideoLabel)) {
            this.niceVideoLabel = "好看视频";
        }
        if (TextUtils.isEmpty(this.miniVideoLabel)) {
            this.miniVideoLabel = "小视频";
        }
        if (TextUtils.isEmpty(this.ttsLabel)) {
            this.ttsLabel = "播报";
        }
        if (TextUtils.isEmpty(this.personalLabel)) {
            this.personalLabel = "我的";
        }
    }

    public String getFeedLabel() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(19261, this)) != null) {
            return (String) invokeV.objValue;
        }
        // Checks for empty again because the fields are public and can be set to empty or null
        // directly, and because they start empty before update.
        return TextUtils.isEmpty(this.feedLabel) ? "百度" : this.feedLabel;
    }

    public String getVideoLabel() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(19262, this)) != null) {
            return (String) invokeV.objValue;
        }
        return TextUtils.isEmpty(this.videoLabel) ? "视频" : this.videoLabel;
    }

    public String getNiceVideoLabel() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(19263, this)) != null) {
            return (String) invokeV.objValue;
        }
        return TextUtils.isEmpty(this.niceVideoLabel) ? "好看视频" : this.niceVideoLabel;
    }

    public String getFollowLabel() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(19264, this)) != null) {
            return (String) invokeV.objValue;
        }
        return TextUtils.isEmpty(this.followLabel) ? "关注" : this.followLabel;
    }

    public String getTtsLabel() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(19265, this)) != null) {
            return (String) invokeV.objValue;
        }
        return TextUtils.isEmpty(this.ttsLabel) ? "播报" : this.ttsLabel;
    }

    public String getMiniVideoLabel() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(19266, this)) != null) {
            return (String) invokeV.objValue;
        }
        return TextUtils.isEmpty(this.miniVideoLabel) ? "小视频" : this.miniVideoLabel;
    }

    public String getPersonalLabel() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(19267, this)) != null) {
            return (String) invokeV.objValue;
        }
        return TextUtils.isEmpty(this.personalLabel) ? "我的" : this.personalLabel;
    }

    /**
     * Writes the same literals that update and the getters use as defaults. All three places must
     * stay in step, or a label would differ depending on which path set it.
     */
    private void resetDefaults() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(19268, this) != null) {
            return;
        }
        this.feedLabel = "百度";
        this.videoLabel = "视频";
        this.niceVideoLabel = "好看视频";
        this.followLabel = "关注";
        this.ttsLabel = "播报";
        this.personalLabel = "我的";
        this.miniVideoLabel = "小视频";
    }
}
