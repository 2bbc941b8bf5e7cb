/*
 * Receives the result of an ImageFetcher load for the edit view and decides what the screen does
 * next. It first removes any loading view. It then shows the bitmap, closes the screen with a
 * toast when the image is missing or recycled, or, when only a URL was the source, offers a retry
 * dialog. That dialog's buttons are wired to RetryClickListener and CancelClickListener, with this
 * observer as their owner.
 */
package com.baidu.searchbox.qrcode.image.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.Toast;

import com.baidu.searchbox.qrcode.image.util.ImageFetcher;
import com.baidu.searchbox.qrcode.ui.widget.SearchboxAlertDialog;
import com.baidu.searchbox.qrcode.utils.ResUtils;
import com.baidu.titan.runtime.Interceptable;

/**
 * 原图下载监听器
 */
public class EditImageLoadObserver implements ImageFetcher.Observer {
    public static Interceptable $ic;
    public final EditImageView editView;

    public EditImageLoadObserver(EditImageView view) {
        editView = view;
    }

    @Override
    public void onLoaded(Bitmap bmp) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(38941, this, bmp) != null) {
            return;
        }
        // The loading view is dismissed, detached from its parent and all of the edit view's
        // children removed, before any outcome is handled.
        if (editView.mLoadingView != null) {
            editView.mLoadingView.dismiss();
            ViewGroup parentView = (ViewGroup) editView.mLoadingView.getParent();
            if (parentView != null) {
                parentView.removeView(editView.mLoadingView);
            }
            editView.removeAllViews();
        }

        Context context = editView.getContext();
        if (bmp == null) {
            // When a key or path is set, a null bitmap ends the screen. Only a URL-only source
            // gets the retry dialog, and with none of the three set nothing further happens.
            if (editView.mImagekey != null || EditImageView.getImagePath(editView) != null) {
                Toast.makeText(context, ResUtils.getStringResId(context, "edit_image_src_null"),
                        Toast.LENGTH_LONG).show();
                editView.finish();
            } else if (EditImageView.getImageUrl(editView) != null) {
                SearchboxAlertDialog.Builder builder = new SearchboxAlertDialog.Builder(editView.getContext());
                builder.setTitle(ResUtils.getStringResId(
                        editView.getContext(), "edit_image_net_timeout"));
                builder.setMessage(ResUtils.getStringResId(
                        editView.getContext(), "edit_image_ask_retry"));
                builder.setPositiveButton(ResUtils.getStringResId(editView.getContext(), "edit_image_retry"),
                        new RetryClickListener(this));
                builder.setNeutralButton(ResUtils.getStringResId(editView.getContext(), "edit_image_cancel"),
                        new CancelClickListener(this));
                builder.show(true);
            }
        } else if (bmp.isRecycled()) {
            Toast.makeText(context, ResUtils.getStringResId(context, "edit_image_src_null"),
                    Toast.LENGTH_LONG).show();
            editView.finish();
        } else {
            editView.displaySrcBitmap(bmp);
        }
    }
}
