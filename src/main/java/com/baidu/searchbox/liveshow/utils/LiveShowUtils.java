/*
 * Helpers for a live room: saving a visit into the browsing history, sharing the room, reading
 * screen size and orientation, and small checks on rooms, user ids and error codes. saveHistory
 * takes the scheme from the entry params or builds one through SchemeUtils. It then passes the
 * scheme through addSourceToScheme to mark the entry as opened from history, and stores a JSON
 * record through VisitHistoryManager. share fills ShareDefaults from the room through a
 * ContentHolder and hands the result to ShareUtils as a BaiduShareContent. Every method first
 * consults the static $ic hook and returns its result when that result is non-null.
 */
package com.baidu.searchbox.liveshow.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.lib.ShareUtils;
import com.baidu.searchbox.socialshare.BaiduShareContent;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.searchbox.liveshow.model.ShareDefaults;
import com.baidu.searchbox.liveshow.presenter.EnterRoomParams;
import com.baidu.searchbox.schemedispatch.united.module.SchemeUtils;
import com.baidu.searchbox.sync.business.history.VisitHistoryManager;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveShowUtils {
    public static Interceptable $ic;
    public static final String TAG = LiveShowUtils.class.getSimpleName();

    public static void saveHistory(EnterRoomParams enterRoomParams, LiveRoom liveRoom) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(28756, null, enterRoomParams, liveRoom) != null) {
            return;
        }
        // Nothing is saved without a category, because the title and icon are read from it.
        if (enterRoomParams == null || liveRoom == null || liveRoom.category == null) {
            return;
        }
        String roomId = enterRoomParams.roomId;
        String scheme = enterRoomParams.scheme;
        String source = enterRoomParams.source;
        String title = liveRoom.category.title;
        String iconUrl = liveRoom.category.categoryIcon;
        if (TextUtils.isEmpty(scheme)) {
            // A missing scheme is rebuilt from the room id and source.
            scheme = SchemeUtils.buildLiveScheme(roomId, source);
        }
        String addSourceToScheme = addSourceToScheme(scheme);
        // addSourceToScheme returns null when it fails, and in that case the unmodified scheme is
        // kept.
        if (!TextUtils.isEmpty(addSourceToScheme)) {
            scheme = addSourceToScheme;
        }
        if (AppContextHolder.DEBUG) {
            Log.d(TAG, "scheme : " + scheme);
        }
        if (!TextUtils.isEmpty(scheme)) {
            String string = AppContextHolder.getAppContext().getString(R.string.liveshow_live);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("tplid", "image");
                jsonObject.put("title", title);
                // The room id fills both "url" and "ukey".
                jsonObject.put("url", roomId);
                jsonObject.put("img", iconUrl);
                jsonObject.put("ukey", roomId);
                jsonObject.put("cmd", scheme);
                // The save time is stored as epoch milliseconds in string form.
                jsonObject.put("ctime", "" + System.currentTimeMillis());
                // The tag is the localized liveshow_live label.
                jsonObject.put("tag", string);
                VisitHistoryManager.getInstance().addWebFavor(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // Rebuilds the scheme with "livefrom":"history" set as the source inside its "params" query.
    private static String addSourceToScheme(String scheme) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(28760, null, scheme)) != null) {
            return (String) invokeL.objValue;
        }
        try {
            Uri uri = Uri.parse(scheme);
            if (uri == null) {
                return null;
            }
            String queryParameter = uri.getQueryParameter("params");
            // A missing or non-JSON "params" value throws here, so the method ends in the catch
            // and returns null.
            JSONObject paramsJson = new JSONObject(queryParameter);
            JSONObject sourceJson = new JSONObject();
            sourceJson.put("livefrom", "history");
            // The source is nested as a JSON string, so params {"a":1} becomes
            // {"a":1,"source":"{\"livefrom\":\"history\"}"}. Any existing "source" key is
            // overwritten.
            paramsJson.put("source", sourceJson.toString());
            Uri.Builder builder = new Uri.Builder();
            String tag = TAG;
            // This log is written on every call, not only in debug builds.
            Log.d(tag, uri.getScheme() + "," + uri.getAuthority() + "," + uri.getEncodedPath() + "," + uri.getPath());
            builder.scheme(uri.getScheme()).authority(uri.getAuthority());
            String encodedPath = uri.getEncodedPath();
            if (!TextUtils.isEmpty(encodedPath)) {
                // Splitting on "/" and skipping empty pieces drops leading, trailing and doubled
                // slashes. Each segment is appended already encoded, so its escapes are kept as
                // they are.
                for (String segment : encodedPath.split("/")) {
                    if (!TextUtils.isEmpty(segment)) {
                        builder.appendEncodedPath(segment);
                    }
                }
            }
            // Each query name is visited once, and getQueryParameter yields only the first value,
            // so a repeated key keeps just its first value. The fragment is not copied into the
            // new URI.
            for (String name : uri.getQueryParameterNames()) {
                if (TextUtils.equals("params", name)) {
                    builder.appendQueryParameter("params", paramsJson.toString());
                } else {
                    builder.appendQueryParameter(name, uri.getQueryParameter(name));
                }
            }
            return builder.build().toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void share(LiveRoom liveRoom, View view, Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(28755, null, liveRoom, view, context) == null) {
            if (liveRoom != null) {
                // Room values replace the holder's defaults only when they are non-empty;
                // otherwise the defaults stay.
                ContentHolder contentHolder = new ContentHolder();
                ShareDefaults contentData = contentHolder.getContentData();
                if (liveRoom.category != null && !TextUtils.isEmpty(liveRoom.category.title)) {
                    contentData.mTitle = liveRoom.category.title;
                }
                if (!TextUtils.isEmpty(liveRoom.coverUrl)) {
                    // The room's cover URL is what gets shared as the link.
                    contentData.mLinkUrl = liveRoom.coverUrl;
                }
                if (liveRoom.category != null && !TextUtils.isEmpty(liveRoom.category.categoryIcon)) {
                    contentData.mIconUrl = liveRoom.category.categoryIcon;
                }
                contentHolder.updateContent();
                BaiduShareContent shareContent = new BaiduShareContent();
                shareContent.setTitle(contentData.mTitle);
                shareContent.setContent(contentData.mContent);
                shareContent.setLinkUrl(contentData.mLinkUrl);
                shareContent.setIconUrl(contentData.mIconUrl);
                // A null room shares nothing. The view must be non-null, because its root view is
                // passed to the share sheet.
                ShareUtils.shareSync(context, view.getRootView(), shareContent, null);
            }
        }
    }

    public static int getShortScreenSide() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(28757, null)) != null) {
            return invokeV.intValue;
        }
        DisplayMetrics displayMetrics = AppContextHolder.getAppContext().getResources().getDisplayMetrics();
        // Takes the smaller dimension, so a 1080x1920 display gives 1080 in either rotation.
        return Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    public static boolean isLandscape() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(28758, null)) != null) {
            return invokeV.booleanValue;
        }
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT, so any other value, including
        // undefined, counts as landscape.
        return AppContextHolder.getAppContext().getResources().getConfiguration().orientation != 1;
    }

    public static boolean hasType18(LiveRoom liveRoom) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(28759, null, liveRoom)) != null) {
            return invokeL.booleanValue;
        }
        if (liveRoom != null && liveRoom.scoreRanges != null) {
            // Returns true as soon as any entry equals 18. A null room or null ranges give false.
            for (int i : liveRoom.scoreRanges) {
                if (i == 18) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isSelfUid(String uid) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(28761, null, uid)) != null) {
            return invokeL.booleanValue;
        }
        // Compares the uid with the current account's uid. TextUtils.equals also returns true when
        // both are null.
        return TextUtils.equals(uid, Utility.getAccountUid(AppContextHolder.getAppContext()));
    }

    public static boolean isSpecialErrorCode(String code) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(28762, null, code)) != null) {
            return invokeL.booleanValue;
        }
        // Only the exact string "1005" matches, and null gives false.
        return TextUtils.equals(code, "1005");
    }
}
