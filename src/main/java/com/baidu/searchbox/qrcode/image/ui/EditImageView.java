package com.baidu.searchbox.qrcode.image.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.qrcode.image.util.ImageFetcher;
import com.baidu.searchbox.qrcode.ui.widget.BarcodeLoadingView;
import com.baidu.searchbox.qrcode.utils.ResUtils;
import com.edmodo.cropper.CropImageView;

import java.io.File;

/**
 * The scanner's image edit page: the picked (local path) or downloaded (URL) picture is loaded
 * behind a loading indicator, then shown in a crop frame with close, help, rotate and confirm
 * buttons. Confirming replaces the picture by the part inside the frame.
 */
public class EditImageView extends FrameLayout {

    /** Shown while the source image loads; null once the picture is displayed. */
    public BarcodeLoadingView mLoadingView;
    /** Key of an image handed in memory, when the picture has no path or URL. */
    public String mImagekey;

    private final String mImagePath;
    private final String mImageUrl;
    private final EditImageHandler mHandler;
    private CropImageView mCropView;
    private View mExtraMessage;
    private View mExtraView;
    private boolean mExtraViewPending;

    public EditImageView(Context context, String imagePath, String imageUrl) {
        super(context);
        mImagePath = imagePath;
        mImageUrl = imageUrl;
        mHandler = new EditImageHandler(this);
        loadImageSource(this, getImageSource(this));
    }

    public static String getImagePath(EditImageView view) {
        return view.mImagePath;
    }

    public static String getImageUrl(EditImageView view) {
        return view.mImageUrl;
    }

    /** The local file when there is a path, else the URL; null when there is neither. */
    public static Uri getImageSource(EditImageView view) {
        if (view.mImagePath != null) {
            return Uri.fromFile(new File(view.mImagePath));
        }
        return view.mImageUrl != null ? Uri.parse(view.mImageUrl) : null;
    }

    /**
     * Shows the loading indicator alone and fetches the picture; its observer shows the result.
     * A path that names no file is told to the user and the page closes.
     */
    public static void loadImageSource(EditImageView view, Uri source) {
        if (view.mImagePath != null && !new File(view.mImagePath).isFile()) {
            view.mHandler.sendEmptyMessage(504);
            view.finish();
            return;
        }
        view.removeAllViews();
        view.mLoadingView = new BarcodeLoadingView(view.getContext());
        view.mLoadingView.setMsg(ResUtils.getStringResId(view.getContext(), "edit_image_loading"));
        view.addView(view.mLoadingView);
        view.mLoadingView.show();
        ImageFetcher.fetch(view.getContext(), source, new EditImageLoadObserver(view));
    }

    /** Loads the picture again (the user chose to retry after a failed download). */
    public static void retryLoad(EditImageView view) {
        view.mHandler.sendEmptyMessage(503);
    }

    /** Shows the picture in the crop frame under the tool buttons. */
    public void displaySrcBitmap(Bitmap bitmap) {
        mLoadingView = null;
        if (mCropView == null) {
            Context context = getContext();
            removeAllViews();
            LayoutInflater.from(context).inflate(
                    ResUtils.getLayoutResId(context, "edit_image_layout"), this, true);
            mCropView = (CropImageView) findViewById(ResUtils.getIdResId(context, "edit_image_crop"));
            mExtraView = findViewById(ResUtils.getIdResId(context, "edit_image_tools"));
            mExtraMessage = findViewById(ResUtils.getIdResId(context, "edit_image_extra_message"));
            mExtraMessage.setOnClickListener(new ExtraViewClickListener(this));
            EditImageClickListener listener = new EditImageClickListener(this);
            for (String name : new String[]{"edit_image_help", "edit_image_rotate",
                    "edit_image_close", "edit_confirm_btn"}) {
                findViewById(ResUtils.getIdResId(context, name)).setOnClickListener(listener);
            }
        }
        mCropView.setImageBitmap(bitmap);
    }

    /** Covers the page with the help message; the tool buttons come back when it is tapped. */
    public static void showHelp(EditImageView view, View clicked) {
        view.mExtraView.setVisibility(View.GONE);
        view.mExtraViewPending = true;
        view.mExtraMessage.setVisibility(View.VISIBLE);
    }

    public static View getExtraMessage(EditImageView view) {
        return view.mExtraMessage;
    }

    public static boolean isExtraViewPending(EditImageView view) {
        return view.mExtraViewPending;
    }

    public static void setExtraViewPending(EditImageView view, boolean pending) {
        view.mExtraViewPending = pending;
    }

    public void showExtraView() {
        mExtraView.setVisibility(View.VISIBLE);
    }

    /** Turns the picture a quarter turn clockwise. */
    public static void rotateImage(EditImageView view, View clicked) {
        view.mCropView.rotateImage(90);
    }

    /** Keeps only the part of the picture inside the crop frame. */
    public void setCropResult() {
        displaySrcBitmap(mCropView.getCroppedImage());
    }

    public void closeEditView(View clicked) {
        finish();
    }

    /** Leaves the page: the activity that hosts it finishes. */
    public void finish() {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }
}
