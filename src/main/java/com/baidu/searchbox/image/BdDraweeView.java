/*
 * Extends SimpleDraweeView so that the last requested image source is always remembered but passed
 * to the superclass only while ImageDisplaySettings does not block images. While attached, the
 * view listens on RxBus for ImageEvent through NetworkChangeListener, and on attach it calls
 * refreshImage. refreshImage either clears the image and shows a placeholder background or replays
 * the kept source.
 */
package com.baidu.searchbox.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.R;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

public class BdDraweeView extends SimpleDraweeView {

    // last requested uri or controller, applied once images may be shown
    protected Object imageSource;

    public BdDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public BdDraweeView(Context context) {
        super(context);
    }

    public BdDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BdDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BdDraweeView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    private void registerEventListener() {
        RxBus.registerMain(this, ImageEvent.class, new NetworkChangeListener(this));
    }

    @Override
    public synchronized void setImageURI(Uri uri) {
        // Stored even when blocked, so refreshImage can load it once images are allowed.
        imageSource = uri;
        if (!ImageDisplaySettings.getInstance().isImageBlocked()) {
            super.setImageURI(uri);
        }
    }

    @Override
    public synchronized void setImageURI(String url) {
        // Converted to a Uri so refreshImage can replay it through the Uri overload.
        imageSource = (url != null) ? Uri.parse(url) : null;
        if (!ImageDisplaySettings.getInstance().isImageBlocked()) {
            super.setImageURI(url);
        }
    }

    @Override
    public synchronized void setController(DraweeController draweeController) {
        imageSource = draweeController;
        if (!ImageDisplaySettings.getInstance().isImageBlocked()) {
            super.setController(draweeController);
        } else {
            // While blocked, the controller is not applied and the placeholder state is set
            // instead.
            refreshImage();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with the registration in onAttachedToWindow, so a detached view gets no events.
        RxBus.unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration happens on every attach and is undone on every detach.
        registerEventListener();
        refreshImage();
    }

    /**
     * Shows the placeholder while images are blocked, otherwise loads the kept source.
     */
    public void refreshImage() {
        if (ImageDisplaySettings.getInstance().isImageBlocked()) {
            // The super method is used so imageSource keeps the pending source instead of being
            // set to null.
            super.setController(null);
            getHierarchy().setPlaceholderImage((Drawable) null);
            setBackgroundDrawable(getResources().getDrawable(R.drawable.img_placeholder));
        } else {
            setBackgroundDrawable(null);
            // A null controller means nothing is loaded yet, for example after the blocked branch
            // cleared it, so the kept source is reloaded only then. The super methods skip the
            // overrides' blocked check and leave imageSource as it is.
            if (imageSource != null && getController() == null) {
                if (imageSource instanceof Uri) {
                    super.setImageURI((Uri) imageSource);
                } else if (imageSource instanceof DraweeController) {
                    super.setController((DraweeController) imageSource);
                }
            }
        }
    }

}
