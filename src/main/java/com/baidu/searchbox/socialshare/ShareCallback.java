/*
 * Relays the share SDK's result callbacks to a SocialShareLauncher. Each callback reads the
 * launcher's context, listener and content through static accessors on SocialShareLauncher, shows
 * a toast, reports an event, tells the optional listener the share succeeded or failed, and then
 * releases the launcher. The JSONObject and JSONArray success paths may instead hand an Activity
 * context to SocialShareGiftManager along with a dismiss listener built around this callback. In
 * that case the launcher is not released inside the callback itself.
 */
package com.baidu.searchbox.socialshare;

import com.baidu.searchbox.share.social.statistics.ShareStatistics;
import android.app.Activity;
import android.util.Log;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.growth.GrowthEventReporter;
import com.baidu.searchbox.share.ShareException;
import com.baidu.searchbox.share.social.core.MediaType;
import com.baidu.searchbox.socialshare.sharegift.SocialShareGiftManager;
import com.baidu.ubc.UBC;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Forwards share results to the launcher's listener and shows toasts. Complete, error and cancel
 * release the launcher at once. The two success variants leave release to the gift popup's dismiss
 * listener, or release at once when no popup can be shown.
 */
public class ShareCallback implements com.baidu.searchbox.share.ShareCallback {
    /**
     * Only source of state for every callback; the context, listener and content are read through
     * SocialShareLauncher's static accessors, not from fields of this class.
     */
    public final SocialShareLauncher launcher;

    public ShareCallback(SocialShareLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onStart() {
        if (SocialShareLauncher.DEBUG) {
            Log.d("SocialShareHelper", "SocialShareHelper onComplete.");
        }
        // Handled the same way as a finished share: the same toast, delayed report and success
        // notice as the JSONObject variant, but the launcher is released at once and no gift popup
        // is offered.
        ToastBuilder.makeText(SocialShareLauncher.getContext(this.launcher), R.string.poetize_share_success).showToast();
        // The growth report is scheduled 2500 ms later rather than sent now.
        GrowthEventReporter.reportEventWithDelay("110102", SocialShareLauncher.getContext(this.launcher), 2500L);
        // The listener is optional, so it is null-checked before each notification on every path.
        if (SocialShareLauncher.getShareListener(this.launcher) != null) {
            SocialShareLauncher.getShareListener(this.launcher).onShareSucc();
        }
        SocialShareLauncher.releaseLauncher(this.launcher);
    }

    @Override
    public void onObjectSuccess(JSONObject data) {
        if (SocialShareLauncher.DEBUG) {
            Log.d("SocialShareHelper", "SocialShareHelper onComplete(JSONObject data):" + data.toString());
        }
        ToastBuilder.makeText(SocialShareLauncher.getContext(this.launcher), R.string.poetize_share_success).showToast();
        GrowthEventReporter.reportEventWithDelay("110102", SocialShareLauncher.getContext(this.launcher), 2500L);
        if (SocialShareLauncher.getShareListener(this.launcher) != null) {
            SocialShareLauncher.getShareListener(this.launcher).onShareSucc();
        }
        // The gift popup needs an Activity. Any other context, including null, skips the popup and
        // releases here, since no dismiss listener would run to do it.
        if (SocialShareLauncher.getContext(this.launcher) instanceof Activity) {
            // The dismiss listener is given this callback, so on dismiss it can reach the same
            // launcher through the public field.
            SocialShareGiftManager.getInstance().show((Activity) SocialShareLauncher.getContext(this.launcher), new ShareGiftCompleteDismissListener(this), SocialShareLauncher.getShareContent(this.launcher));
        } else {
            SocialShareLauncher.releaseLauncher(this.launcher);
        }
    }

    @Override
    public void onArraySuccess(JSONArray data) {
        if (SocialShareLauncher.DEBUG) {
            Log.d("SocialShareHelper", "SocialShareHelper onComplete(JSONArray data):" + data.toString());
        }
        // Uses the share_succeed string, not poetize_share_success like the other success paths.
        ToastBuilder.makeText(SocialShareLauncher.getContext(this.launcher), R.string.share_succeed).showToast();
        GrowthEventReporter.reportEventWithDelay("110102", SocialShareLauncher.getContext(this.launcher), 2500L);
        if (SocialShareLauncher.getShareListener(this.launcher) != null) {
            SocialShareLauncher.getShareListener(this.launcher).onShareSucc();
        }
        if (SocialShareLauncher.getContext(this.launcher) instanceof Activity) {
            // Same flow as onObjectSuccess, but with a ShareGiftDataDismissListener.
            SocialShareGiftManager.getInstance().show((Activity) SocialShareLauncher.getContext(this.launcher), new ShareGiftDataDismissListener(this), SocialShareLauncher.getShareContent(this.launcher));
        } else {
            SocialShareLauncher.releaseLauncher(this.launcher);
        }
    }

    @Override
    public void onError(ShareException ex) {
        if (SocialShareLauncher.DEBUG) {
            Log.d("SocialShareHelper", "SocialShareHelper onError(BaiduException ex):" + ex.toString());
        }
        // This is the only path that null-checks the context before the toast, and it uses show()
        // instead of showToast().
        if (SocialShareLauncher.getContext(this.launcher) != null) {
            ToastBuilder.makeText(SocialShareLauncher.getContext(this.launcher), R.string.poetize_share_failed).show();
        }
        // Event 460 is logged only when content was recorded. Its media type is parsed back from
        // the string that ShareEventListener.tryShare stored on the content.
        if (SocialShareLauncher.getShareContent(this.launcher) != null) {
            UBC.onEvent("460", ShareStatistics.buildEventValue(SocialShareLauncher.getShareContent(this.launcher), MediaType.fromString(SocialShareLauncher.getShareContent(this.launcher).getMediaType())));
        }
        if (SocialShareLauncher.getShareListener(this.launcher) != null) {
            SocialShareLauncher.getShareListener(this.launcher).onShareFail();
        }
        SocialShareLauncher.releaseLauncher(this.launcher);
    }

    @Override
    public void onCancel() {
        if (SocialShareLauncher.DEBUG) {
            Log.d("SocialShareHelper", "SocialShareHelper onCancel()");
        }
        // A cancel reaches the listener as a failure, with no toast and no event.
        if (SocialShareLauncher.getShareListener(this.launcher) != null) {
            SocialShareLauncher.getShareListener(this.launcher).onShareFail();
        }
        SocialShareLauncher.releaseLauncher(this.launcher);
    }
}
