/*
 * Builds the screenshot layer UI. It inflates one of two layouts chosen by the screen_shot_switch
 * config, styles the share and feedback labels and icons, and routes taps on the two covers and
 * the background to a single ShareClickListener. Each tap tags the view so the listener can tell
 * the actions apart. It also decodes the preview image, downsampled to the measured size of the
 * image view.
 */
package com.baidu.searchbox.socialshare.screenshortshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.config.AppConfig;

public class SystemScreenshotShareView extends RelativeLayout implements View.OnClickListener {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public int mOrientation;
    public RelativeLayout mRootView;
    public ImageView screenshotImage;
    public FrameLayout shareCover;
    public FrameLayout feedbackCover;
    /**
     * Measured size of the image view, recorded in onSizeChanged and used as the target size for
     * downsampling; both stay 0 before the first layout.
     */
    public int imageWidth;
    public int imageHeight;
    /**
     * Set by the activity through setOnShareClickListener; until then every tap is ignored.
     */
    public ShareClickListener shareClickListener;
    public Context mContext;
    public TextView shareText;
    public TextView feedbackText;
    public ImageView feedbackIcon, shareIcon;
    public RelativeLayout layerView;

    public static ShareClickListener getShareClickListener(SystemScreenshotShareView sshareView) {
        return sshareView.shareClickListener;
    }

    public SystemScreenshotShareView(Context context) {
        this(context, null);
    }

    public SystemScreenshotShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SystemScreenshotShareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mOrientation = context.getResources().getConfiguration().orientation;
        this.mContext = context;
        init(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);
        // The child image view's size is read here, because this is the first point at which
        // layout has measured it.
        this.imageWidth = this.screenshotImage.getMeasuredWidth();
        this.imageHeight = this.screenshotImage.getMeasuredHeight();
    }

    private void init(Context context) {

        LayoutInflater layerViewInflater = LayoutInflater.from(context);
        // Switch value 1 selects the first layer layout and 0 the alternate layout; the two may
        // lack some of the share and feedback views, which is why each lookup below is
        // null-checked.
        int screenShotFeedbackABSWitcher = getSystemScreenShotFeedbackABSWitcher();
        if (screenShotFeedbackABSWitcher == 1) {
            this.layerView = (RelativeLayout) layerViewInflater
                .inflate(R.layout.screenshot_layer_layout, this, false);
        } else if (screenShotFeedbackABSWitcher == 0) {
            this.layerView = (RelativeLayout) layerViewInflater
                .inflate(R.layout.screenshot_layer_layout_b, this, false);
        }

        this.shareText = (TextView) this.layerView.findViewById(R.id.share_text);
        this.shareIcon = (ImageView) this.layerView.findViewById(R.id.share_icon);
        this.feedbackText = (TextView) this.layerView.findViewById(R.id.feedback_text);
        this.feedbackIcon = (ImageView) this.layerView.findViewById(R.id.feedback_icon);
        // One color resource is applied to both labels, so they always match.
        final int color = mContext.getResources().getColor(R.color.system_screenshot_share_text_color);
        if (this.shareText != null) {
            this.shareText.setTextColor(color);
        }
        if (this.feedbackText != null) {
            this.feedbackText.setTextColor(color);
        }
        if (this.shareIcon != null) {
            Drawable shareIrawableIcon =
                mContext.getResources().getDrawable(R.drawable.system_screenshot_share_icon);
            this.shareIcon.setImageDrawable(shareIrawableIcon);
        }
        if (this.feedbackIcon != null) {
            Drawable feedbackIcon =
                mContext.getResources().getDrawable(R.drawable.system_screenshot_feedback_icon);
            this.feedbackIcon.setImageDrawable(feedbackIcon);
        }

        // The cover and root views below are looked up in the inflated layer rather than in this
        // view, because the layer has not been added yet.
        this.mRootView = (RelativeLayout) this.layerView.findViewById(R.id.root_layer);
        this.screenshotImage = (ImageView) this.layerView.findViewById(R.id.image_screenshot);
        this.shareCover = (FrameLayout) this.layerView.findViewById(R.id.cover_share);
        this.feedbackCover = (FrameLayout) this.layerView.findViewById(R.id.cover_feedback);

        if (this.shareCover != null) {
            this.shareCover.setOnClickListener(this);
        }
        if (this.feedbackCover != null) {
            this.feedbackCover.setOnClickListener(this);
        }
        // The whole layer gets the background listener, so a tap outside the two covers closes the
        // layer through RootClickListener.
        if (this.layerView != null) {
            this.layerView.setOnClickListener(new RootClickListener(this));
        }
        // The layer is added last, after every child has been wired.
        addView(this.layerView);
    }

    public void setOnShareClickListener(ShareClickListener listener) {
        this.shareClickListener = listener;
    }

    /**
     * Decodes the file in two passes: the first reads only its bounds, and the second decodes it
     * with a sample size chosen to fit the measured image view.
     */
    public void setImageView(String imagePath) {
        Bitmap bitmap;
        try {
            Options options = new Options();

            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);

            // Before onSizeChanged has run the requested size is 0, so a bitmap of any size counts
            // as too large here.
            int inSampleSize = calculateSampleSize(options, this.imageWidth, this.imageHeight);

            options.inJustDecodeBounds = false;
            options.inSampleSize = inSampleSize;
            bitmap = BitmapFactory.decodeFile(imagePath, options);
        } catch (Exception e) {
            bitmap = null;
            if (DEBUG) {
                Log.d("SYSTEM_SCREENSHOT", "OOM", new Throwable(e));
            }
        }
        this.screenshotImage.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        // Only the two covers are handled here; background taps go through RootClickListener
        // instead.
        switch (v.getId()) {
        case R.id.cover_share:
            if (this.shareClickListener != null) {
                // The tag is set before the callback because ShareClickHandler chooses its action
                // by the tag string.
                v.setTag("COVER_SHARE_TAG");
                this.shareClickListener.onShareClick(v);
            }
            break;

        case R.id.cover_feedback:
            if (this.shareClickListener != null) {
                v.setTag("COVER_FEEDBACK_TAG");
                this.shareClickListener.onShareClick(v);
            }
            break;

        default:
            break;
        }
    }

    // Downsampling factor so the decoded image roughly fits the requested size
    private int calculateSampleSize(Options options, int reqWidth, int reqHeight) {
        // Stays 1, meaning no downsampling, when the image fits within the requested size in both
        // dimensions.
        int sampleSize = 1;
        final int height = options.outHeight;
        final int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            // The ratio is taken on the image's shorter side, against the matching requested
            // dimension.
            if (width > height) {
                // Example: a 1920x1080 landscape image with a 960x540 request gives round(1080 /
                // 540) = 2, so the bitmap is decoded at 960x540.
                sampleSize = Math.round((float) height / reqHeight);
            } else {
                // Example: a 1080x1920 portrait image with a 540x960 request gives round(1080 /
                // 540) = 2.
                sampleSize = Math.round((float) width / reqWidth);
            }
        }
        return sampleSize;
    }

    public interface ShareClickListener {
        void onShareClick(View v);
    }

    /**
     * Reads the screen_shot_switch config value, which defaults to 0 and so selects the alternate
     * layout in init.
     */
    public static int getSystemScreenShotFeedbackABSWitcher() {
        return AppConfig.getInstance().getSwitch("screen_shot_switch", 0);
    }
}
