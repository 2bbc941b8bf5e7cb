/*
 * Base class for feed ad templates that wraps one root view. It provides typed view lookup,
 * resource access, and a tag slot on the root view that holds the bound FeedBaseModel. Subclasses
 * override bindData, and the lifecycle hooks, which are empty here, and must call super.bindData
 * so the tag is set. The static helpers validate the model and send an ad log.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.net.ADRequester;

/**
 * Feed广告模板
 */
public abstract class FeedAdTemplateHolder {
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;
    public final int templateId;
    public final View mRootView;

    public FeedAdTemplateHolder(int mTemplateId, View mRootView) {
        this.templateId = mTemplateId;
        this.mRootView = mRootView;
    }

    protected void setDisplayMode(int priLayout) {
        // To be override
    }

    protected void onShow() {
        // To be override
    }

    protected void onHide() {
        // To be override
    }

    protected void onRecycle() {
        // To be override
    }

    /**
     * Subclasses call this first, so later code and listeners can read the model back with getTag.
     */
    protected void bindData(FeedBaseModel model, FeedAdBaseView holder, boolean isNight) {
        // data init
        setTag(model);
    }

    /**
     * The cast is unchecked; a wrong target type fails at the assignment in the caller, not here.
     */
    protected final <T> T findView(int id) {
        return (T) mRootView.findViewById(id);
    }

    public final void setVisibility(int visibility) {
        mRootView.setVisibility(visibility);
    }

    public final Context getContext() {
        return mRootView.getContext();
    }

    public final Resources getResources() {
        return mRootView.getResources();
    }

    public final <T> void setTag(T object) {
        mRootView.setTag(object);
    }

    /**
     * Returns null until bindData has set a tag, and the unchecked cast lets the caller pick the
     * type.
     */
    public final <T> T getTag() {
        return (T) mRootView.getTag();
    }

    /**
     * Checks only the model, itemData and operate; fields below them, such as desc, button and
     * extraData, are left to the callers.
     */
    protected static boolean isAdDataValid(FeedBaseModel model) {
        return model != null && model.itemData != null && model.itemData.operate != null;
    }

    protected static void reportAdAction(String type, String area, FeedBaseModel model) {
        if (model == null) {
            if (DEBUG) {
                throw new NullPointerException("model is null!");
            }
        } else {
            // Missing itemData still sends the log, with null floor info; only a null model skips
            // it.
            FeedItemData.ExtraInfo extraInfo = model.itemData != null ? model.itemData.extraInfo : null;
            ADRequester.DaLogBuilder dab = new ADRequester.DaLogBuilder();
            dab.setPageName(ADRequester.getPageTypeByBusiness(model.sourceType));
            dab.setMenu1(model.channelId);
            dab.setType(type);
            dab.setArea(area);
            dab.setFloorInfo(extraInfo);
            ADRequester.sendDaLog(dab);
        }
    }
}
