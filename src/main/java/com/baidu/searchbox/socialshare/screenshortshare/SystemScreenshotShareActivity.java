/*
 * Shows a freshly taken screenshot in a small layer that closes itself after a timeout.
 * launchScreenshotShare starts it single-top with the image path. onCreate builds the view, shows
 * a downsampled preview, keeps a full-size decode for the editor and feedback, wires the click
 * handler and starts the close timer. Later launches arrive in onNewIntent, which swaps the image
 * and restarts the timer. The static getters let the helper runnables and the click handler reach
 * the view and bitmap.
 */
package com.baidu.searchbox.socialshare.screenshortshare;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.feedback.FeedbackHelper;
import com.baidu.searchbox.plugins.utils.BitmapBase64Utils;
import com.baidu.searchbox.share.social.share.SharePanelConfig;
import com.baidu.searchbox.share.social.statistics.ShareStatistics;
import com.baidu.ubc.UBC;

public class SystemScreenshotShareActivity extends BaseActivity {
    /**
     * Full-resolution decode of the screenshot, separate from the downsampled preview, read by the
     * editor and feedback tasks.
     */
    public Bitmap shareBitmap;

    public SystemScreenshotShareView shareView;

    public static SystemScreenshotShareView getShareView(SystemScreenshotShareActivity activity) {
        return activity.shareView;
    }

    public static Bitmap getShareBitmap(SystemScreenshotShareActivity activity) {
        return activity.shareBitmap;
    }

    /**
     * The same runnable instance is kept so onNewIntent can cancel the pending close before
     * reposting it.
     */
    public Runnable hideRunnable;
    // How long the screenshot layer stays before closing itself, in milliseconds
    public int timeoutMillis = 5000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left,
                             R.anim.slide_out_to_right);
        this.shareView = new SystemScreenshotShareView(this);
        setContentView(this.shareView);

        final String showTime = SharePanelConfig.getShowTime();
        // An empty configured show time falls back to 5000 ms; otherwise the string is parsed as
        // milliseconds, so "3000" closes the layer after three seconds.
        if (TextUtils.isEmpty(showTime)) {
            this.timeoutMillis = 5 * 1000;
        } else {
            this.timeoutMillis = Integer.parseInt(showTime);
        }
        final String path = getIntent().getStringExtra("extra_image_uri");
        // The preview is deferred with post because setImageView downsamples to imageWidth and
        // imageHeight, which stay 0 until onSizeChanged has run.
        this.shareView.post(new ScreenshotImageRunnable(this, path));
        this.shareBitmap = BitmapFactory.decodeFile(path);
        this.shareView.setOnShareClickListener(new ShareClickHandler(this));
        this.hideRunnable = new FinishActivityRunnable(this);
        // Starts the auto-close countdown; finishing also happens earlier on any tap handled by
        // ShareClickHandler.
        this.shareView.postDelayed(this.hideRunnable, this.timeoutMillis);
        UBC.onEvent("378", ShareStatistics.buildJson("type", "show"));
    }

    public void sendFeedback(Bitmap bitmap) {
        // A null bitmap opens the FAQ with no image attached; otherwise the screenshot is scaled
        // and Base64-encoded with the given limit before being passed on.
        FeedbackHelper.openFaq("0", bitmap != null ? BitmapBase64Utils.encodeScaledBitmap(bitmap, 131072L) : null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Cancels the running countdown so a new screenshot gets a full timeout instead of closing
        // on the old schedule.
        this.shareView.removeCallbacks(this.hideRunnable);
        final String path = intent.getStringExtra("extra_image_uri");
        // Set directly rather than posted, since the view was already laid out when the activity
        // was first shown.
        this.shareView.setImageView(path);
        this.shareBitmap = BitmapFactory.decodeFile(path);
        this.shareView.postDelayed(this.hideRunnable, this.timeoutMillis);
    }

    public static void launchScreenshotShare(Context context, String path) {
        // When the panel config turns screenshot sharing off, no activity is started.
        if (!SharePanelConfig.isScreenShotShown()) {
            return;
        }
        Intent intent = new Intent(context, SystemScreenshotShareActivity.class);
        // FLAG_ACTIVITY_SINGLE_TOP
        intent.setFlags(536870912);
        intent.putExtra("extra_image_uri", path);
        context.startActivity(intent);
    }
}
