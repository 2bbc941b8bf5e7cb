/*
 * Base implementation of FeedTemplate. bind stores the model and display flags, and later calls
 * read them to set the divider, label and bar. Most interface methods here are empty or return 0.
 * The working logic is in a few places: the model checks that setDividerVisible and isBarVisible
 * combine, the font-size and night-mode caches refreshed from FeedState, and a static cover-image
 * loader that picks a placeholder by FeedImageHolder type and starts a Fresco request. Child
 * clicks go to the registered ChildClickListener with the bound model attached as the view tag.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.util.RichTextProcessor;
import com.baidu.searchbox.ui.drawable.PlaceholderDrawable;
import com.baidu.searchbox.util.DrawableResourceUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Base Template items
 */
public class FeedTemplateImpl implements FeedTemplate {
    /**
     * Gates the debug logs in updateFontSize and updateNightMode, and is copied from
     * FeedState.GLOBAL_DEBUG when the class loads.
     */
    public static boolean DEBUG = FeedState.GLOBAL_DEBUG;
    public Context mContext;
    public FeedBaseModel feedModel;
    public boolean showLabel;
    public boolean showAdditional;
    public boolean showTitle;
    public ChildClickListener childClickListener;
    /**
     * When set, a tap on a child of a scrolling card opens the card itself.
     */
    public boolean directOpen;
    public FeedProfileTitleBar titleBar;
    public FeedDescView descView;
    public FeedLabelView labelView;
    public FeedBarView barView;
    public View dividerView;
    public RichTextProcessor viewHelper;
    public FeedAdditionalBarView additionalBar;

    /**
     * Last applied font size level; -1 means none has been applied yet, and updateFontSize never
     * stores -1.
     */
    public int mFontSize = -1;
    public boolean mIsNightMode = false;

    public FeedTemplateImpl(Context context) {
        mContext = context;
        initialize(context);
    }

    /**
     * The clicked child is tagged with the bound model so the listener can tell which card it
     * belongs to. Without a listener the click is dropped and the tag stays unchanged.
     */
    @Override
    public void onClick(View v) {
        if (childClickListener != null) {
            v.setTag(feedModel);
            childClickListener.onClick(v);
        }
    }

    @Override
    public int getMeasuredWidth() {
        return 0;
    }

    @Override
    public int getMeasuredHeight() {
        return 0;
    }

    @Override
    public void setTextSizePx(int textSizePx) {
    }

    @Override
    public void setPlaceholderVisible(boolean show) {

    }

    @Override
    public void setOnChildViewClickListener(ChildClickListener listener) {
        childClickListener = listener;
    }

    @Override
    public void onRecycle() {

    }

    /**
     * Only stores the model and flags and redraws nothing. A null model is accepted, but the later
     * checks that dereference feedModel need it non-null.
     */
    @Override
    public void bind(FeedBaseModel feedModel, boolean showLabel, boolean showAdditional, boolean showTitle) {
        this.feedModel = feedModel;
        this.showLabel = showLabel;
        this.showAdditional = showAdditional;
        this.showTitle = showTitle;
    }

    @Override
    public FeedBaseModel getFeedModel() {
        return feedModel;
    }

    public FeedAdditionalBarView getAdditionalBar() {
        return additionalBar;
    }

    public FeedProfileTitleBar getTitleBar() {
        return titleBar;
    }

    /**
     * Needs model and model.itemData non-null. Returns true when desc exists and either its text
     * or its userText is non-empty.
     */
    public boolean hasDesc(FeedBaseModel model) {
        return model.itemData.desc != null && (!TextUtils.isEmpty(model.itemData.desc.text)
                || !TextUtils.isEmpty(model.itemData.desc.userText));
    }

    public boolean hasVideo(FeedBaseModel model) {
        // A model counts as video when it has an interaction bar. model itself must be non-null.
        return model.itemData != null && model.itemData.bar != null;
    }

    /**
     * Null-safe for itemData and info, but not for model itself.
     */
    public boolean hasSubtitle(FeedBaseModel model) {
        return model.itemData != null && model.itemData.info != null && !TextUtils.isEmpty(model.itemData.info.text);
    }

    /**
     * Unlike the other has* checks, this one also accepts a null model.
     */
    public boolean hasExtraInfo(FeedBaseModel model) {
        return model != null && model.itemData != null && model.itemData.extraInfo != null;
    }

    /**
     * Starts the label's animation.
     */
    public void startLabelAnimation() {
        if (labelView != null) {
            labelView.startTtsAnimation();
        }
    }

    /**
     * Stops the label's animation.
     */
    public void stopLabelAnimation() {
        if (labelView != null) {
            labelView.stopTtsAnimation();
        }
    }

    /**
     * update label.
     */
    @Override
    public void refreshLabel() {
        if (labelView != null) {
            labelView.refreshTime();
        }
    }

    /**
     * update divider visibility.
     */
    @Override
    public void setDividerVisible(boolean hasLike) {
        // Chooses among four states. If the bar is shown and the desc is kept, the divider is
        // VISIBLE; if the bar is shown but the desc is hidden, it is GONE. With no bar but a
        // subtitle it is INVISIBLE, which keeps its space. Otherwise hasLike decides. Example: bar
        // hidden, no subtitle and hasLike false gives VISIBLE. When the bar is hidden, hasSubtitle
        // dereferences feedModel, so bind must have run.
        if (dividerView != null) {
            if (isBarVisible() && !shouldHideDesc(feedModel)) {
                dividerView.setVisibility(View.VISIBLE);
            } else if (isBarVisible() && shouldHideDesc(feedModel)) {
                dividerView.setVisibility(View.GONE);
            } else if (!isBarVisible() && hasSubtitle(feedModel)) {
                dividerView.setVisibility(View.INVISIBLE);
            } else {
                dividerView.setVisibility(hasLike ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }

    /**
     * True only when the model has a subtitle and the description view is shown with rich text; in
     * that case setDividerVisible sets the divider beside the bar to GONE.
     */
    boolean shouldHideDesc(FeedBaseModel model) {
        return hasSubtitle(model)
                && descView != null
                && descView.getVisibility() == View.VISIBLE
                && descView.isRichText();
    }

    /**
     * update Font Size.
     */
    @Override
    public void updateFontSize() {
        // Stores the level only when it is not -1 and differs from the cached one. Example: with 2
        // cached, level 3 stores 3; a second call with 3 stores nothing and only logs when DEBUG.
        int fontSizeOptionChanged = FeedState.getFontSizeLevel();
        if (fontSizeOptionChanged != -1 && mFontSize != fontSizeOptionChanged) {
            mFontSize = fontSizeOptionChanged;
        } else if (DEBUG) {
            Log.d("FeedTemplateImpl", getClass().getName() + "no need to change text size");
        }
    }

    /**
     * update Night Mode.
     */
    @Override
    public void updateNightMode() {
        // Caches FeedState's night-mode flag. An unchanged flag returns early and logs only when
        // DEBUG.
        boolean curNightMode = FeedState.isNightMode();
        if (curNightMode == mIsNightMode) {
            if (DEBUG) {
                Log.d("FeedTemplateImpl", getClass().getName() + "no need to change night mode");
            }
            return;
        } else {
            this.mIsNightMode = curNightMode;
        }
    }

    @Override
    public void setNeedShowUnlikeIcon(boolean isNeed) {
        if (labelView != null) {
            labelView.setmNeedShowUnlikeIcon(isNeed);
        }
    }

    /**
     * Called from the constructor, so a subclass override runs before that subclass's own field
     * initializers have been applied.
     */
    public void initialize(Context context) {
        mContext = context;
    }

    /**
     * Image type codes that loadCoverImage reads to pick the placeholder; imageType starts at
     * TYPE_DEFAULT. TYPE_LOADED has no branch of its own and falls through to the default
     * placeholder.
     */
    public static class FeedImageHolder {
        public static int TYPE_HIDDEN = 0;
        public static int TYPE_DEFAULT = 1;
        public static int TYPE_BLANK = 2;
        public static int TYPE_LOADED = 3;
        public static int TYPE_TAB_VIDEO = 4;
        public static int TYPE_SOUND = 5;
        public static int TYPE_NEW_ICON = 6;
        public static int TYPE_PORTRAIT = 7;
        public static int TYPE_MINI_VIDEO = 8;

        public SimpleDraweeView imageView;
        public int imageType = TYPE_DEFAULT;
    }

    /**
     * Sets the placeholder first, then attaches a new Fresco controller only when image is
     * non-empty. With an empty image the view keeps its current controller and shows only the new
     * placeholder. BLANK and HIDDEN clear the placeholder. SOUND, TAB_VIDEO, MINI_VIDEO, NEW_ICON
     * and PORTRAIT each use a fixed drawable. Every other type uses the cu or nu icon wrapped in
     * PlaceholderDrawable.
     */
    public static void loadCoverImage(Context context, String image, FeedImageHolder holder, boolean isCu, FeedBaseModel model) {
        if (holder.imageType == FeedImageHolder.TYPE_BLANK ||
                holder.imageType == FeedImageHolder.TYPE_HIDDEN) {
            holder.imageView.getHierarchy().setPlaceholderImage((Drawable) null);
        } else {
            Drawable drawable;
            if (holder.imageType == FeedImageHolder.TYPE_SOUND) {
                drawable = context.getResources().getDrawable(FeedResources.DrawableIds.feed_sound_cover_holder);
                holder.imageView.getHierarchy().setPlaceholderImage(drawable, ScalingUtils.ScaleType.FIT_XY);
            } else if (holder.imageType == FeedImageHolder.TYPE_TAB_VIDEO) {
                drawable = context.getResources().getDrawable(FeedResources.DrawableIds.feed_tab_video_img_default_icon);
                holder.imageView.getHierarchy().setPlaceholderImage(drawable, ScalingUtils.ScaleType.FIT_XY);
            } else if (holder.imageType == FeedImageHolder.TYPE_MINI_VIDEO) {
                drawable = context.getResources().getDrawable(FeedResources.DrawableIds.feed_mini_video_img_default_icon);
                holder.imageView.getHierarchy().setPlaceholderImage(drawable, ScalingUtils.ScaleType.FIT_XY);
            } else if (holder.imageType == FeedImageHolder.TYPE_NEW_ICON) {
                drawable = context.getResources().getDrawable(FeedResources.DrawableIds.feed_img_default_icon_cu_new);
                holder.imageView.getHierarchy().setPlaceholderImage(drawable, ScalingUtils.ScaleType.CENTER_INSIDE);
            } else if (holder.imageType == FeedImageHolder.TYPE_PORTRAIT) {
                drawable = context.getResources().getDrawable(FeedResources.DrawableIds.menu_login_portrait);
                holder.imageView.getHierarchy().setPlaceholderImage(drawable, ScalingUtils.ScaleType.CENTER_CROP);
            } else {
                if (isCu) {
                    // The isCu icon is looked up through DrawableResourceUtils first. If that returns
                    // null, it falls back to the context's resources.
                    drawable = DrawableResourceUtils.getDrawable(FeedResources.DrawableIds.feed_img_default_icon_cu);
                    if (drawable == null) {
                        drawable = context.getResources().getDrawable(FeedResources.DrawableIds.feed_img_default_icon_cu);
                    }
                } else {
                    drawable = context.getResources().getDrawable(FeedResources.DrawableIds.feed_img_default_icon_nu);
                }
                PlaceholderDrawable placeholderDrawable = new PlaceholderDrawable(drawable);
                holder.imageView.getHierarchy().setPlaceholderImage(placeholderDrawable, ScalingUtils.ScaleType.FIT_XY);
            }
        }
        Map<String, String> fetchHeaders = new HashMap<>();
        if (!TextUtils.isEmpty(image)) {
            Uri imageUri = Uri.parse(image);
            String ua = "Mozilla/5.0 (Linux; Android 4.4.2; Nexus 5 Build/KOT49H) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36";
            if (!TextUtils.isEmpty(ua)) {
                fetchHeaders.put("User-Agent",ua);
            }
            com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
            // Passing the view's current controller lets the builder reuse it where it can, rather
            // than always creating a fresh one.
            builder.setOldController(holder.imageView.getController());
            builder.setControllerListener(new FeedImageControllerListener(model, holder));
            // Fresco 0.12.0 takes no request headers and no request tag.
            builder.setUri(imageUri);
            com.facebook.drawee.controller.AbstractDraweeController controller = builder.build();
            holder.imageView.setController(controller);
        }
    }

    /**
     * Does nothing for a null context or an empty link. When the network is connected, the link is
     * run as a command through the feed context with mContext. Otherwise a bad-network toast is
     * shown using the application context.
     */
    public void openLink(Context context, String openLink) {
        if (context != null && !TextUtils.isEmpty(openLink)) {
            if (NetworkUtils.isNetworkConnected(context)) {
                FeedState.getFeedContext().invokeCommand(mContext, openLink);
            } else {
                ToastBuilder.makeText(FeedState.getAppContext(),
                        FeedResources.FeedResourceIds.feed_toast_bad_net).setDuration(
                        2).show();
            }
        }
    }

    /**
     * Returns "-1" when no model has been bound.
     */
    protected String getFeedId() {
        return feedModel != null ? feedModel.id : "-1";
    }

    public interface ChildClickListener {
        void onClick(View view);
    }

    /**
     * True only when the bar view exists, is VISIBLE and the bound model has an interaction bar.
     * hasVideo is reached only when the first two conditions hold, so feedModel must be bound
     * before calling once the bar is visible.
     */
    public boolean isBarVisible() {
        return barView != null && barView.getVisibility() == View.VISIBLE && hasVideo(feedModel);
    }
}
