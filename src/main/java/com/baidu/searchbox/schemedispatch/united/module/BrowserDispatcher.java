/*
 * Serves the "browser" module for a page in the main browser. The hosting screen gives a close
 * listener at construction and may set an image search listener later. invoke sends each action to
 * one of these and answers through the callback. getSubDispatcher returns null, so nothing is
 * nested below it.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.BaseDispatcher;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.ab.SubDispatcher;
import com.baidu.searchbox.schemedispatch.united.module.close.OnCloseListener;

/**
 * The "browser" commands of a page in the main browser: "close" closes the page's window;
 * "imageSearchTips" (param "tips") hands the page's image search hint to the screen, when the
 * screen can show image search now.
 */
public class BrowserDispatcher extends BaseDispatcher {

    /**
     * May be null; "close" then still answers OK without closing anything.
     */
    private final OnCloseListener mCloseListener;
    private ImageSearchModule.ImageSearchCallback mImageSearchListener;

    public BrowserDispatcher(OnCloseListener closeListener) {
        mCloseListener = closeListener;
    }

    public void setImageSearchListener(ImageSearchModule.ImageSearchCallback listener) {
        mImageSearchListener = listener;
    }

    @Override
    public Class<? extends SubDispatcher> getSubDispatcher(String path) {
        return null;
    }

    @Override
    public boolean invoke(Context context, ActivityParams params, CallbackHandler callback) {
        String action = params.getAction(false);
        if (!"close".equals(action) && !"imageSearchTips".equals(action)) {
            params.result = DispatchStatus.buildStatus(DispatchStatus.NOT_SUPPORTED);
            return false;
        }
        // Verify-only stops after the action check, so "imageSearchTips" without "tips" still
        // verifies.
        if (params.isOnlyVerify()) {
            return true;
        }
        if ("close".equals(action)) {
            if (mCloseListener != null) {
                mCloseListener.onClose();
            }
        } else {
            String tips = params.getParam("tips");
            if (TextUtils.isEmpty(tips)) {
                params.result = DispatchStatus.buildStatus(DispatchStatus.BAD_PARAMS);
                return false;
            }
            // The command is taken (true) but answered FAILED when no listener is set or the
            // screen refuses image search now, so the page learns its hint went unused. The tips
            // are not kept for later.
            if (mImageSearchListener == null || !mImageSearchListener.canShowImageSearch()) {
                DispatchStatus.callbackResult(callback, params, DispatchStatus.buildStatus(DispatchStatus.FAILED));
                return true;
            }
            mImageSearchListener.onImageSearchTips(tips);
        }
        DispatchStatus.callbackResult(callback, params, DispatchStatus.buildStatus(DispatchStatus.OK));
        return true;
    }
}
