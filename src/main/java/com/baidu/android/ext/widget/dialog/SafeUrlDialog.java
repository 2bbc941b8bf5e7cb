/*
 * Dialog that shows a message, a file size and a URL safety row. The builder collects values and
 * build pushes them into the dialog. createContentView inflates the views and starts a spinning
 * icon, then onCreate fills in the text and, if a URL is set, starts an asynchronous safety query.
 * SafeUrlCheckCallback and SafeUrlResultRunnable later stop the spin, store the parsed SafeUrlInfo
 * and restyle the row through updateSafeLevel, and clicks on the row or the tip re-scan through
 * retryCheck.
 */
package com.baidu.android.ext.widget.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.safeurl.SafeUrlInfo;
import com.baidu.searchbox.safeurl.SafeUrlManager;
import com.baidu.searchbox.ui.drawable.DrawableTintUtil;

public class SafeUrlDialog extends ContentViewDialog {
    public CharSequence message;
    public String mUrl;
    public String fileSize;

    public LinearLayout messageContainer;
    public TextView messageText;
    public TextView sizeText;
    public LinearLayout safeLevelContainer;
    public ImageView safeIcon;
    public TextView safeLevelText;
    public TextView unsafeTipText;
    /**
     * Null until the first check result arrives, and recheckSafeUrl does nothing while it is null.
     */
    public SafeUrlInfo safeUrlResult;
    /**
     * Rotation that createContentView starts on safeIcon and SafeUrlResultRunnable stops.
     */
    public Animation mAnimation = null;

    void retryCheck() {
        recheckSafeUrl();
    }

    void setSafeUrlResult(SafeUrlInfo safeUrlResult) {
        this.safeUrlResult = safeUrlResult;
    }

    /**
     * All four arguments are resource ids: a string, a color and two drawables. The int parameters
     * safeLevelContainer and safeIcon shadow the view fields, which is why the views are reached
     * through this.
     */
    void updateSafeLevel(int safeLevel, int color, int safeLevelContainer, int safeIcon) {
        // Skipped when the content view has not been built yet.
        if (this.safeLevelContainer != null && this.safeLevelText != null) {
            safeLevelText.setText(safeLevel);
            safeLevelText.setTextColor(this.safeLevelContainer.getContext().getResources().getColor(color));
            setSafeBackgrounds(getContext().getResources().getDrawable(safeLevelContainer),
                    getContext().getResources().getDrawable(safeIcon));
        }
    }

    public SafeUrlDialog(Context context) {
        super(context);
    }
    
    @Override 
    protected void onCreate(Bundle savedInstanceState) {
        // messageText and the other views are assigned only in createContentView, so the lines
        // below expect super.onCreate to have gone through it.
        super.onCreate(savedInstanceState);
        messageText.setText(message);
        updateFileSizeText();
        messageContainer.setVisibility(View.VISIBLE);
        bindUrlCheck();
    }

    private void bindUrlCheck() {
        // TextUtils.isEmpty treats both null and an empty string as no URL. In that case the
        // safety row and the unsafe tip are hidden.
        if (!TextUtils.isEmpty(mUrl)) {
            safeLevelContainer.setOnClickListener(new SafeLevelClickListener(this));
            // The result comes back through SafeUrlCheckCallback, so the icon keeps spinning until
            // then.
            SafeUrlManager.getInstance().querySafeLevelWithType(mUrl, 1,
                    new SafeUrlCheckCallback(this));
        } else {
            safeLevelContainer.setVisibility(View.GONE);
            unsafeTipText.setVisibility(View.GONE);
        }
    }

    @Override
    protected View createContentView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.download_url_check_dialog_content_view, null);
        messageContainer = (LinearLayout) contentView.findViewById(R.id.download_url_check_dialog_message_content);
        messageText = (TextView) contentView.findViewById(R.id.download_url_check_dialog_message);
        sizeText = (TextView) contentView.findViewById(R.id.download_url_check_dialog_size);
        safeLevelContainer = (LinearLayout) contentView.findViewById(R.id.download_url_safe_level_container);
        safeIcon = (ImageView) contentView.findViewById(R.id.download_url_safe_icon);
        mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_safe_url_check_icon);
        // The icon spins from creation until the first check result clears the animation.
        safeIcon.startAnimation(mAnimation);
        
        safeLevelText = (TextView) contentView.findViewById(R.id.download_url_safe_level);
        unsafeTipText = (TextView) contentView.findViewById(R.id.download_url_unsafeurl_tip);
        // Tapping the tip also re-runs the scan, the same as tapping the safety row.
        unsafeTipText.setOnClickListener(new SafeUrlTipClickListener(this));

        applyTextColors();
        return contentView;
    }

    private void applyTextColors() {
        final Resources r = getContext().getResources();
        messageText.setTextColor(r.getColor(R.color.download_dialog_url_check_dialog_message_color));
        safeLevelText.setTextColor(r.getColor(R.color.low_traffic_download_day_color));
        unsafeTipText.setTextColor(r.getColor(R.color.download_download_url_unsafeurl_tip_color));

        // Starts the row with the in-progress box and icon drawables, which updateSafeLevel swaps
        // once a result arrives.
        setSafeBackgrounds(r.getDrawable(R.drawable.download_url_check_process_box),
                r.getDrawable(R.drawable.download_url_check_process));
    }

    private void setSafeBackgrounds(Drawable safeBoxBg, Drawable safeIconBg) {
        // Each drawable is tinted before it is set, on both the initial path and the
        // updateSafeLevel path.
        DrawableTintUtil.applyTint(getContext(), safeBoxBg);
        safeLevelContainer.setBackground(safeBoxBg);
        DrawableTintUtil.applyTint(getContext(), safeIconBg);
        safeIcon.setBackground(safeIconBg);
    }

    private void recheckSafeUrl() {
        if (safeUrlResult != null) {
            // The result stored from the first check is handed back for the scan, and the reply
            // goes to SafeUrlRecheckCallback.
            SafeUrlManager.getInstance().launchDownloadUrlScan(safeUrlResult, new SafeUrlRecheckCallback(this));
        }
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        // While messageText is still null, only the field is kept, and onCreate sets the text from
        // it later.
        if (messageText != null) {
            messageText.setText(message);
            messageText.setTextColor(getContext().getResources().getColor(R.color.download_dialog_url_check_dialog_message_color));
            messageContainer.setVisibility(View.VISIBLE);
        }
    }
    
    public void setFileSize(String size) {
        this.fileSize = size;
        // Same deferral as setMessage: with no sizeText yet, onCreate shows the stored size.
        if (sizeText != null) {
            updateFileSizeText();
            messageContainer.setVisibility(View.VISIBLE);
        }
    }
    
    public void setContentEnabled(boolean enabled) {
        // Disabled content is drawn at half opacity, while the message and size texts are left
        // untouched.
        final float alpha = enabled? 1.0f : 0.5f;

        // Each view is checked for null, so this can be called before the content view is built.
        if (safeLevelContainer != null) {
            safeLevelContainer.setAlpha(alpha);
        }
        if (safeIcon != null) {
            safeIcon.setAlpha(alpha); 
        }
        if (safeLevelText != null) {
            safeLevelText.setAlpha(alpha); 
        }
    }
    
    public void setUrl(String url) {
        // Only stored; bindUrlCheck reads it in onCreate, so a URL set after onCreate starts no
        // query.
        this.mUrl = url;
    }

    private void updateFileSizeText() {
        sizeText.setText(fileSize);
        final Resources r = getContext().getResources();
        // dayMode picks between the day and night size colors.
        if (dayMode) {
            sizeText.setTextColor(r.getColor(R.color.download_dialog_file_size_color_day));
        } else {
            sizeText.setTextColor(r.getColor(R.color.download_dialog_file_size_color_night));
        }
    }

    public ImageView getSafeIcon() {
        return safeIcon;
    }

    public Animation getAnimation() {
        return mAnimation;
    }

    public TextView getUnsafeTipText() {
        return unsafeTipText;
    }
    
    public static class SafeUrlDialogBuilder extends ContentViewDialog.ContentViewDialogBuilder {
        
        public String mUrl;
        public String fileSize;
        public CharSequence message;
        /** The package of the app that the dialog downloads. */
        public String mPackageName;

        @Override
        public BaseDialog.DialogBuilder setMessage(String message) {
            // Both setMessage overloads only store into the builder's message field, which build
            // later passes to the dialog.
            return putMessageText(message);
        }

        @Override
        public BaseDialog.DialogBuilder setMessage(CharSequence message) {
            return putMessage(message);
        }

        public SafeUrlDialogBuilder(Context context) {
            super(context);
        }
    
        @Override
        protected BaseDialog createDialog(Context context) {
            return new SafeUrlDialog(context);
        }

        public SafeUrlDialogBuilder putMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public SafeUrlDialogBuilder putMessageText(String message) {
            this.message = message;
            return this;
        }

        public SafeUrlDialogBuilder putFileSize(String size) {
            this.fileSize = size;
            return this;
        }

        public SafeUrlDialogBuilder setPackageName(String packageName) {
            this.mPackageName = packageName;
            return this;
        }

        public SafeUrlDialogBuilder putUrl(String url) {
            this.mUrl = url;
            return this;
        }

        @Override
        public BaseDialog build() {
            // The cast relies on createDialog, which is overridden below to return a
            // SafeUrlDialog.
            SafeUrlDialog dialog = (SafeUrlDialog) super.build();
            // Null values are passed as they are, and setMessage, setFileSize and setUrl then just
            // store null.
            dialog.setMessage(message);
            dialog.setFileSize(fileSize);
            dialog.setUrl(mUrl);
            return dialog;
        }
    }
}
