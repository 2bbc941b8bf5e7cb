/*
 * Lets JavaScript pause or resume the animation of an image shown in a React image view, addressed
 * by its native view tag. The tag is resolved through the UI manager's native view hierarchy. If
 * the view is a ReactImageView whose Drawee controller exposes an Animatable, the animation is
 * started or stopped according to the requested status. A failure at any step leaves nothing to
 * change, and the promise is resolved with null whether or not anything changed.
 */
package com.baidu.searchbox.reactnative.modules;

import android.graphics.drawable.Animatable;
import android.util.Log;
import android.view.View;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.react.RNRuntime;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.uimanager.IllegalViewOperationException;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.UIViewOperationQueue;
import com.facebook.react.views.image.ReactImageView;

/**
 * Gif图片插件
 */
public class RNSearchBoxGifModule extends RNSearchBoxAbsModule {

    /**
     * Name under which the bridge exposes this module to JavaScript, returned by getName.
     */
    public static final String RN_SEARCH_BOX_GIF_MODULE_NAME = "RNSearchBoxGif";

    public static final String TAG = "RNSearchBoxGif";

    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;

    public static final int GIF_STATE_STOP = 0;

    public static final int GIF_STATE_START = 1;

    public ReactApplicationContext mContext;

    public RNSearchBoxGifModule(ReactApplicationContext context) {
        super(context);
        mContext = context;
    }

    @Override
    public String getName() {
        return RN_SEARCH_BOX_GIF_MODULE_NAME;
    }

    /**
     * @param status: 0代表停止，1代表 开始
     */
    @ReactMethod
    public void controlGifState(int nativeReactTag, int status, Promise promise) {
        // Stays null when the tag cannot be resolved, so the animation block below is skipped.
        View targetView = null;
        try {
            int tagId = nativeReactTag;
            UIViewOperationQueue uiQueue = mContext.getNativeModule(UIManagerModule.class)
                    .getUIImplementation().getUIViewOperationQueue();
            NativeViewHierarchyManager uiHierarchy = uiQueue
                    .getNativeViewHierarchyManager();
            // resolveView throws IllegalViewOperationException for a tag with no registered view.
            // That and any other failure in the lookup are caught below and leave targetView null.
            targetView = uiHierarchy.resolveView(tagId);
        } catch (IllegalViewOperationException e) {
            if (DEBUG) {
                Log.d(TAG, "controlGifState IllegalViewOperation occured");
            }
            targetView = null;
        } catch (Exception e) {
            if (DEBUG) {
                Log.d(TAG, "controlGifState Exception occured");
            }
            targetView = null;
        }
        if (targetView != null) {
            if (targetView instanceof ReactImageView) {
                DraweeController controller = ((ReactImageView) targetView).getController();
                if (controller != null) {
                    Animatable animatable = controller.getAnimatable();
                    if (animatable != null) {
                        // Acts only when a change is needed: stop only if running, start only if
                        // not. Any status other than 0 or 1 does nothing. Example: status 1 on an
                        // animation that is already running leaves it untouched.
                        if (GIF_STATE_STOP == status && animatable.isRunning()) {
                            animatable.stop();
                        } else if (GIF_STATE_START == status && !animatable.isRunning()) {
                            animatable.start();
                        }
                    }
                }
            }
        }
        // Resolves even when no view was found or nothing changed, so the result does not tell the
        // caller whether the animation state changed.
        promise.resolve(null);
    }

}
