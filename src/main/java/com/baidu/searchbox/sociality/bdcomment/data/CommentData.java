/*
 * Carries a fixed set of string values about a comment target, built either from an Android Bundle
 * or from a JSON object, and renders them as text for logging. Both factories return null for null
 * input and turn missing keys into empty strings, but they read different key names, and the JSON
 * path leaves the two follow fields unset. Each method first consults the static interception hook
 * before running its own body.
 */
package com.baidu.searchbox.sociality.bdcomment.data;

import android.os.Bundle;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

/**
 * 透传数据
 */
public class CommentData {

    /**
     * Static interception hook shared by every instance; when non-null, each method below asks it
     * first and returns its non-null result instead of running the body.
     */
    public static Interceptable $ic;
    public String authorId;
    public String thirdId;
    public String mType;
    public String mNid;
    public String logId;
    public String followSfrom;
    public String followSource;

    /**
     * Each of the seven fields is read with an empty-string default, so a Bundle lacking a key, or
     * holding null for it, yields "" rather than null. Example: a Bundle with only "nid" = "42"
     * gives mNid "42" and "" in the other six fields.
     */
    public static CommentData fromBundle(Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(47278, null, bundle);
            if (result != null) {
                return (CommentData) result.objValue;
            }
        }
        if (bundle == null) {
            return null;
        }

        CommentData data = new CommentData();
        data.authorId = bundle.getString("author_id", "");
        data.thirdId = bundle.getString("third_id", "");
        data.mType = bundle.getString("type", "");
        data.mNid = bundle.getString("nid", "");
        data.logId = bundle.getString("log_id", "");
        data.followSfrom = bundle.getString("sfrom", "");
        data.followSource = bundle.getString("source", "");
        return data;
    }

    /**
     * Reads "author_uid" once and stores it in both thirdId and authorId, so the two always match
     * on this path. The key for logId here is "logid", not "log_id" as in fromBundle. followSfrom
     * and followSource are never assigned, so they stay null rather than "".
     */
    public static CommentData fromJson(JSONObject extension) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(47279, null, extension);
            if (result != null) {
                return (CommentData) result.objValue;
            }
        }
        if (extension == null) {
            return null;
        }

        CommentData data = new CommentData();
        data.thirdId = extension.optString("author_uid", "");
        data.authorId = data.thirdId;
        data.mType = extension.optString("author_type", "");
        data.mNid = extension.optString("nid", "");
        data.logId = extension.optString("logid", "");
        return data;
    }

    @Override
    public String toString() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47280, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Fields are concatenated directly, so any that were never set print as null.
        return "InteractiveGuideShareParams{" +
                "mAuthorId='" + authorId + '\'' +
                ", mThirdId='" + thirdId + '\'' +
                ", mType='" + mType + '\'' +
                ", mNid='" + mNid + '\'' +
                ", mLogId='" + logId + '\'' +
                ", mFollowSfrom='" + followSfrom + '\'' +
                ", mFollowSource='" + followSource + '\'' +
                '}';
    }
}
