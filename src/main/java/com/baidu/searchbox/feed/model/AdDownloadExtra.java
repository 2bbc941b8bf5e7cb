/*
 * Tracks an ad app package's local download state (uri, status and percent) and converts it to and
 * from JSON. toJson stores the status as its enum ordinal, and fromJson reads it back through
 * STATUS.parse. fromJson then corrects the stored state against the device: it drops a download
 * that was in progress and rechecks the install state using the package name of packageInfo.
 */
package com.baidu.searchbox.feed.model;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.ad.util.AdDownloadUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class AdDownloadExtra implements JsonConvertible<AdDownloadExtra> {
    /**
     * When set, parse, toJson and fromJson first pass their call to this interceptor, and any
     * non-null result it returns replaces the method's own work.
     */
    public static Interceptable $ic;

    public enum STATUS implements NoProGuard {
        STATUS_NONE(0),
        STATUS_DOWNLOADING(1),
        STATUS_PAUSED(2),
        STATUS_SUCCESS(3),
        STATUS_INSTALL_SUCCESS(4);

        public static Interceptable $ic;
        public final int status;

        private STATUS(final int status) {
            this.status = status;
        }

        /**
         * Matches by ordinal, not by the status field, so parse(3) gives STATUS_SUCCESS; any value
         * outside 0 to 4, such as 7 or -2, falls back to STATUS_NONE.
         */
        public static STATUS parse(final int status) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeI(10796, null, status);
                if (result != null) {
                    return (STATUS) result.objValue;
                }
            }
            STATUS ret = STATUS_NONE;

            STATUS[] data = STATUS.values();
            for (STATUS e : data) {
                if (e.ordinal() == status) {
                    ret = e;
                    break;
                }
            }
            return ret;
        }
    }

    /**
     * Must be non-null, because fromJson always reads its packageName, even when the JSON is null.
     */
    public final FeedItemData.AdDownload packageInfo;
    public Uri uri;
    public STATUS status;
    /**
     * Restored with optInt, so it becomes 0 when the key is missing.
     */
    public int percent;

    public AdDownloadExtra(final FeedItemData.AdDownload packageInfo) {
        this.packageInfo = packageInfo;
        status = STATUS.STATUS_NONE;
    }

    @Override
    public JSONObject toJson() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(10801, this);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        JSONObject jsonObject = new JSONObject();
        try {
            if (uri != null) {
                jsonObject.put("uri",  uri.toString());
            }
            // The ordinal is what parse matches, so reordering the enum constants would change the
            // meaning of every stored value.
            jsonObject.put("status", status.ordinal());
            jsonObject.put("percent", percent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public AdDownloadExtra fromJson(JSONObject obj) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(10800, this, obj);
            if (result != null) {
                return (AdDownloadExtra) result.objValue;
            }
        }
        if (obj != null) {
            String uriStr = obj.optString("uri");
            if (!TextUtils.isEmpty(uriStr)) {
                uri = Uri.parse(uriStr);
            }

            // -1 marks a missing or non-numeric status, which keeps the current value (STATUS_NONE
            // after construction).
            int s = obj.optInt("status", -1);
            if (s >= 0) {
                status = STATUS.parse(s);
            }

            // an unfinished download is not restored
            if (status == STATUS.STATUS_DOWNLOADING) {
                status = STATUS.STATUS_NONE;
                uri = null;
            }

            percent = obj.optInt("percent");
        }

        // Runs even when obj is null, so the install state always comes from the device rather
        // than from the saved JSON.
        if (AdDownloadUtils.isInstalled(FeedState.getAppContext(), packageInfo.packageName)) {
            this.status = STATUS.STATUS_INSTALL_SUCCESS;
        } else {
            // Saved as installed but now uninstalled: if a uri survived, the state drops back to
            // downloaded (STATUS_SUCCESS); otherwise it becomes STATUS_NONE.
            if (status == STATUS.STATUS_INSTALL_SUCCESS) {
                if (uri != null) {
                    status = STATUS.STATUS_SUCCESS;
                } else {
                    status = STATUS.STATUS_NONE;
                }
            }
        }

        return this;
    }
}
