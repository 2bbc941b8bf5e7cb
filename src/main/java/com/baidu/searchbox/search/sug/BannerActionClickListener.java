/*
 * Handles a tap on the recommend banner's action button. When the input-method app is installed it
 * opens that app's config screen; otherwise it starts a download of the app's package. Each branch
 * logs its own statistics event, and both then close the banner popup.
 * RecommendBannerHelper.showRecommendBanner builds it with the same flag that chose the button's
 * label, so the label and the action always match.
 */
package com.baidu.searchbox.search.sug;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baidu.android.ext.widget.PopupWindow;
import com.baidu.searchbox.DownloadInstallReceiver;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.downloads.ext.DownloadClient;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public final class BannerActionClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final boolean imeInstalled;
    public final Activity activity;
    public final PopupWindow popupWindow;

    public BannerActionClickListener(boolean imeInstalled, Activity activity, PopupWindow popupWindow) {
        this.imeInstalled = imeInstalled;
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // When the static $ic hook is set and returns non-null, the hook handles the click and
        // nothing below runs.
        if ($ic == null || $ic.invokeL(43452, this, v) == null) {
            if (this.imeInstalled) {
                Intent intent = new Intent();
                // The target is named by explicit package and class, and the intent carries this
                // app's package name in the "from" extra.
                intent.setClassName("com.baidu.input", "com.baidu.input.ImeMainConfigActivity");
                intent.putExtra("from", this.activity.getPackageName());
                Utility.startActivitySafely(this.activity, intent);
                StatisticsHelper.onEvent(this.activity, "010228");
            } else {
                // The download is tied to DownloadInstallReceiver by its canonical class name, and
                // its title is the app name taken from resources.
                DownloadClient.getInstance(this.activity, this.activity.getPackageName()).startDownload("http://downloads.example/ime/input_android.apk", null, this.activity.getResources().getString(R.string.baidu_ime), DownloadInstallReceiver.class.getCanonicalName(), true, true, false, false, null);
                StatisticsHelper.onEvent(this.activity, "010227");
            }
            // Closing goes through dismissPopup, which ignores a null or already hidden popup.
            SugPopupHelper.dismissPopup(this.popupWindow);
        }
    }
}
