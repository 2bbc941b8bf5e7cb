/*
 * Chooses and builds the holder for an ad's operate bar, either a download bar or a command bar,
 * inside the ad view's operate container. resolveOperate first tries to reuse adView.mAdComponent
 * when its templateId matches the operate type (1 for download, 2 for command, as
 * matchesOperateType checks). Otherwise it clears the container, inflates a layout chosen by
 * operate type and by whether isAdLayout maps the model's templateId to a listed layout, and wraps
 * it in a new holder. The class reads mAdComponent but never sets it.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.baidu.searchbox.feed.FeedLayout;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class FeedAdOperatePresenter {
    public static Interceptable $ic;
    /**
     * Layouts whose ads get the tab-video bar variants; isAdLayout tests membership by identity.
     */
    public static final FeedLayout[] layouts = {FeedLayout.AD_CHN_IMG, FeedLayout.AD_CHN_VIDEO};
    public final FeedAdBaseView adView;
    public final Context context;

    /**
     * Static accessor for a presenter's context, which is captured once from the ad view.
     */
    public static Context getContext(FeedAdOperatePresenter presenter) {
        return presenter.context;
    }

    /**
     * adView must be non-null, since its context is read here and stored for every later
     * inflation.
     */
    public FeedAdOperatePresenter(FeedAdBaseView adView) {
        this.adView = adView;
        this.context = adView.getContext();
    }

    public FeedAdTemplateHolder resolveOperate(FeedBaseModel model) {
        // When the static $ic hook is set and returns a result, that result is returned instead of
        // running the body; every method in this document opens with the same check.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(14501, this, model);
            if (result != null) {
                return (FeedAdTemplateHolder) result.objValue;
            }
        }
        FeedAdTemplateHolder holder = this.adView.mAdComponent;
        // In debug builds an invalid model fails fast; in release builds model.itemData.operate is
        // read with no check, so callers must validate the model first.
        if (AdAppDownloadTemplate.DEBUG && !FeedAdTemplateHolder.isAdDataValid(model)) {
            throw new IllegalStateException("Model is not valid, you should perform check first");
        } else if (holder != null && matchesOperateType(model.itemData.operate.type, holder.templateId)) {
            return holder;
        } else {
            RelativeLayout operateLayout = (RelativeLayout) this.adView.findViewById(FeedResources.IdRes.feed_ad_operate_view);
            // The old bar is removed before any branch runs, so even an unsupported type leaves
            // the container empty.
            operateLayout.removeAllViews();
            if ("download".equals(model.itemData.operate.type)) {
                if (isAdLayout(model.templateId)) {
                    // Inflating with attachToRoot true returns operateLayout itself, so the id
                    // lookup below searches the whole container.
                    View view = LayoutInflater.from(this.context).inflate(FeedResources.LayoutRes.feed_tab_video_ad_operate_download_bar, operateLayout, true);
                    expandTouchArea(view.findViewById(FeedResources.IdRes.tab_video_ad_operate_progress_button), 6.0f);
                    // The ids 1 and 2 given to new holders are the values matchesOperateType
                    // expects, which is what lets a later call reuse them.
                    return new TabVideoAdDownloadBar(1, view);
                }
                View downloadBar = LayoutInflater.from(this.context).inflate(FeedResources.LayoutRes.feed_ad_operate_download, operateLayout, true);
                expandTouchArea(downloadBar.findViewById(FeedResources.IdRes.feed_ad_operate_progress_button), 6.0f);
                return new AdAppDownloadTemplate(1, downloadBar);
            } else if ("command".equals(model.itemData.operate.type)) {
                if (isAdLayout(model.templateId)) {
                    // Unlike the other three bars, this one gets no touch-area expansion.
                    return new TabVideoAdHolder(2, LayoutInflater.from(this.context).inflate(FeedResources.LayoutRes.feed_tab_video_ad_operate_bar, operateLayout, true));
                }
                View commandBar = LayoutInflater.from(this.context).inflate(FeedResources.LayoutRes.feed_ad_operate_command, operateLayout, true);
                expandTouchArea(commandBar.findViewById(FeedResources.IdRes.feed_ad_operate_command_button), 6.0f);
                return new AdOperateCommandTemplate(2, commandBar);
            } else if (!AdAppDownloadTemplate.DEBUG) {
                return null;
            } else {
                throw new IllegalStateException("Unsupported operation type");
            }
        }
    }

    /**
     * A null templateId becomes NO_MATCH, which is not in layouts, so the result is false.
     */
    private boolean isAdLayout(String templateId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(14505, this, templateId);
            if (result != null) {
                return result.booleanValue;
            }
        }
        FeedLayout layout;
        if (templateId == null) {
            layout = FeedLayout.NO_MATCH;
        } else {
            layout = FeedLayout.getLayout(templateId);
        }
        FeedLayout[] feedLayoutArr = layouts;
        for (FeedLayout feedLayout : feedLayoutArr) {
            if (layout == feedLayout) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null or unknown operateType equals neither string, so it returns false, or throws in debug
     * builds.
     */
    private boolean matchesOperateType(String operateType, int templateId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLI(14502, this, operateType, templateId);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if ("download".equals(operateType)) {
            return templateId == 1;
        } else if ("command".equals(operateType)) {
            return templateId == 2;
        } else if (AdAppDownloadTemplate.DEBUG) {
            throw new IllegalArgumentException("Unsupported type check");
        } else {
            return false;
        }
    }

    /**
     * Nothing happens when the view is null or its parent is not a View; otherwise the expansion
     * runs later on the parent's message queue, not during this call.
     */
    private void expandTouchArea(View targetView, float expandSizeDp) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = targetView;
            // The float is boxed to fit the hook's Object array.
            args[1] = expandSizeDp;
            if (interceptable.invokeCommon(14504, this, args) != null) {
                return;
            }
        }
        ViewParent parent;
        if (targetView != null && (parent = targetView.getParent()) != null && (parent instanceof View)) {
            View parentView = (View) parent;
            parentView.post(new TouchAreaExpandTask(this, expandSizeDp, targetView, parentView));
        }
    }
}
