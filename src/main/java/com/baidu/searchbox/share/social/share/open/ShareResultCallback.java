/*
 * Handles the share panel's outcomes using the helper's shared state. Each path logs, and the
 * success, cancel and error paths show a toast on the helper's context. Success and error also
 * notify the optional result listener. Every callback finishes the context when it is a
 * SocialShareImageEditorActivity, and onCancel does so only once a share has started. The two
 * success methods differ only in the type of data they log. onError also logs a statistics event
 * built from the content ShareHandler stored.
 */
package com.baidu.searchbox.share.social.share.open;

import android.app.Activity;
import android.util.Log;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.resourceids.ResourceIds;
import com.baidu.searchbox.share.ShareCallback;
import com.baidu.searchbox.share.ShareException;
import com.baidu.searchbox.share.social.core.MediaType;
import com.baidu.searchbox.share.social.share.shotshare.SocialShareImageEditorActivity;
import com.baidu.searchbox.share.social.statistics.ShareStatistics;
import com.baidu.ubc.UBC;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareResultCallback implements ShareCallback {
    public final ShareHelper helper;

    public ShareResultCallback(ShareHelper helper) {
        this.helper = helper;
    }
    @Override
    public void onObjectSuccess(JSONObject data) {
        Log.d("SocialShareHelper", "SocialShareHelper onComplete(JSONObject data):"
                + data.toString());
        ToastBuilder.makeText(ShareHelper.getContext(helper), ResourceIds.StringIds.poetize_share_success).showHighlightToast();
        if (ShareHelper.getShareListener(helper) != null) {
            // Notifying the listener only when it is set keeps it optional; the success toast is
            // shown in any case.
            ShareHelper.getShareListener(helper).onShareSucc();
        }
        // share() stored an Activity as the context, so the cast holds, and instanceof decides
        // whether the editor screen is closed.
        if ((Activity) ShareHelper.getContext(helper) instanceof SocialShareImageEditorActivity) {
            ((SocialShareImageEditorActivity) ShareHelper.getContext(helper)).finish();
        }
    }

    @Override
    public void onArraySuccess(JSONArray data) {
        Log.d("SocialShareHelper", "SocialShareHelper onComplete(JSONArray data):"
                + data.toString());
        ToastBuilder.makeText(ShareHelper.getContext(helper), ResourceIds.StringIds.poetize_share_success).showHighlightToast();
        if (ShareHelper.getShareListener(helper) != null) {
            ShareHelper.getShareListener(helper).onShareSucc();
        }
        if ((Activity) ShareHelper.getContext(helper) instanceof SocialShareImageEditorActivity) {
            ((SocialShareImageEditorActivity) ShareHelper.getContext(helper)).finish();
        }
    }

    @Override
    public void onStart() {
        Log.d("SocialShareHelper", "SocialShareHelper onComplete.");
        // The editor activity is finished as soon as sharing starts, without a toast.
        if ((Activity) ShareHelper.getContext(helper) instanceof SocialShareImageEditorActivity) {
            ((SocialShareImageEditorActivity) ShareHelper.getContext(helper)).finish();
        }
    }

    @Override
    public void onCancel() {
        Log.d("SocialShareHelper", "SocialShareHelper onCancel()");
        // Inside the editor, the cancel toast and finish happen only after ShareHandler marked the
        // share started; otherwise the editor stays open. Any other context always gets the toast.
        if ((Activity) ShareHelper.getContext(helper) instanceof SocialShareImageEditorActivity) {
            if (ShareHelper.isShareStarted(helper)) {
                ToastBuilder.makeText(ShareHelper.getContext(helper), ResourceIds.StringIds.poetize_share_canceled).showToast();
                ((SocialShareImageEditorActivity) ShareHelper.getContext(helper)).finish();
            }
        }
        else{
            ToastBuilder.makeText(ShareHelper.getContext(helper), ResourceIds.StringIds.poetize_share_canceled).showToast();
        }
    }

    @Override
    public void onError(ShareException e) {
        Log.d("SocialShareHelper",
                "SocialShareHelper onError(BaiduException ex):" + e.toString());
        // The null check guards only the failure toast; the statistics event and the listener call
        // below run regardless.
        if(ShareHelper.getContext(helper) != null) {
            ToastBuilder.makeText(ShareHelper.getContext(helper), ResourceIds.StringIds.share_failed).showToast();
        }
        // The media type is rebuilt from the string ShareHandler.tryShare stored on the content.
        UBC.onEvent(
                "460",
                ShareStatistics.buildEventValue(ShareHelper.getShareContent(helper),
                        MediaType.fromString(ShareHelper.getShareContent(helper).getMediaType())));
        if (ShareHelper.getShareListener(helper) != null) {
            ShareHelper.getShareListener(helper).onShareFail();
        }

        if ((Activity) ShareHelper.getContext(helper) instanceof SocialShareImageEditorActivity) {
            ((SocialShareImageEditorActivity) ShareHelper.getContext(helper)).finish();
        }
    }
}
