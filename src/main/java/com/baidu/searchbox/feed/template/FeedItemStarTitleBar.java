/*
 * Shows the header of a star user's feed item: avatar, verified icon, category text, name and a
 * follow button. initView inflates the layout, wires the avatar and info area to onClick, and
 * gives the follow button a StarFollowListener. bindData stores the model and fills the views.
 * onClick and reportFollowInteraction read that stored model, so they depend on bindData having
 * run first. A tap on the avatar or info area logs UBC event "425" and runs the user's command,
 * and reportFollowInteraction logs event "421".
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.UserFeedItem;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;

public class FeedItemStarTitleBar extends RelativeLayout implements View.OnClickListener {
    // Hotfix hook: a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public TextView catView;
    public SimpleDraweeView avatarView = null;
    /**
     * Wraps avatarView so that FeedTemplateImpl.loadCoverImage can load the user photo into it.
     */
    public FeedTemplateImpl.FeedImageHolder imageHolder = null;
    public View infoView = null;
    public TextView nameView = null;
    public FeedFollowButtonView followButton = null;
    public SimpleDraweeView vIconView = null;
    public FeedBaseModel feedModel = null;
    public UserFeedItem starModel = null;

    // Gives other classes access to the private follow report.
    public static void notifyFollowClicked(FeedItemStarTitleBar bar) {
        // reportFollowInteraction reads feedModel.id without a null check, so the bar must already
        // be bound.
        bar.reportFollowInteraction();
    }

    public FeedItemStarTitleBar(Context context) {
        this(context, null);
    }

    public FeedItemStarTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedItemStarTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(12976, this) != null) {
            return;
        }
        // Inflating with this as the root attaches the layout to the bar and returns the bar
        // itself. That is why lookups through view and through findViewById find the same
        // children.
        View view = LayoutInflater.from(getContext()).inflate(FeedResources.LayoutRes.feed_item_star_title_bar, this);
        this.avatarView = (SimpleDraweeView) view.findViewById(FeedResources.IdRes.feed_star_profile_image_id);
        this.imageHolder = new FeedTemplateImpl.FeedImageHolder();
        this.imageHolder.imageView = this.avatarView;
        this.infoView = findViewById(FeedResources.IdRes.feed_star_profile_info_id);
        this.avatarView.setOnClickListener(this);
        this.infoView.setOnClickListener(this);
        this.catView = (TextView) view.findViewById(FeedResources.IdRes.feed_star_cat_id);
        this.nameView = (TextView) view.findViewById(FeedResources.IdRes.feed_star_name_id);
        this.followButton = (FeedFollowButtonView) view.findViewById(FeedResources.IdRes.feed_star_follow_id);
        this.followButton.setFollowButtonClickCallback(new StarFollowListener(this));
        this.vIconView = (SimpleDraweeView) view.findViewById(FeedResources.IdRes.feed_star_v_icon);
    }

    public void bindData(FeedBaseModel model) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(12971, this, model) != null) {
            return;
        }
        this.feedModel = model;
        // The model must be non-null and its itemData must be a UserFeedItem, or this line throws.
        this.starModel = (UserFeedItem) model.itemData;
        UserFeedItem.UserInfo userInfo = this.starModel.user;
        // With no user info, the avatar, texts and icon keep whatever a previous bind left. Only
        // the follow button is rebound below.
        if (userInfo != null) {
            if (TextUtils.isEmpty(userInfo.photo)) {
                this.avatarView.setVisibility(View.GONE);
            } else {
                this.avatarView.setVisibility(View.VISIBLE);
                this.imageHolder.imageType = FeedTemplateImpl.FeedImageHolder.TYPE_NEW_ICON;
                FeedTemplateImpl.loadCoverImage(getContext(), userInfo.photo, this.imageHolder, true, model);
                // The border colour is set only while the feed context reports refreshing.
                // Otherwise the rounding params are left as the image load set them.
                if (FeedState.getFeedContext().isRefreshing()) {
                    RoundingParams roundingParams = this.imageHolder.imageView.getHierarchy().getRoundingParams();
                    if (roundingParams != null) {
                        roundingParams.setBorder(ContextCompat.getColor(getContext(), FeedResources.ColorIds.feed_star_profile_image_border), 1.0f);
                        this.imageHolder.imageView.getHierarchy().setRoundingParams(roundingParams);
                    }
                }
            }
            if (userInfo.userDesc == null || TextUtils.isEmpty(userInfo.userDesc.desc)) {
                // An empty text is set so that a reused bar does not keep the previous user's
                // category. The name and the verified icon are reset the same way below.
                this.catView.setText("");
            } else {
                this.catView.setText(userInfo.userDesc.desc);
                if (FeedState.getFeedContext().isRefreshing()) {
                    this.catView.setTextColor(ContextCompat.getColor(getContext(), FeedResources.ColorIds.feed_star_cat_txt_color));
                }
            }
            if (userInfo.userName == null || TextUtils.isEmpty(userInfo.userName.name)) {
                this.nameView.setText("");
            } else {
                this.nameView.setText(userInfo.userName.name);
                if (FeedState.getFeedContext().isRefreshing()) {
                    this.nameView.setTextColor(ContextCompat.getColor(getContext(), FeedResources.ColorIds.feed_star_name_txt_color));
                }
            }
            if (!TextUtils.isEmpty(userInfo.vUrl)) {
                this.vIconView.setVisibility(View.VISIBLE);
                this.vIconView.setImageURI(userInfo.vUrl);
            } else {
                this.vIconView.setVisibility(View.GONE);
            }
        }
        // The follow button is bound even when user info is missing, using the item's follow data.
        this.followButton.bindData(model, getContext(), this.starModel.follow, true);
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(12977, this, v) != null) {
            return;
        }
        // A tap before bindData, or for an item without user info, does nothing.
        if (this.feedModel != null && this.starModel != null && this.starModel.user != null) {
            HashMap<String, String> extValue = new HashMap<>(6);
            extValue.put("from", "feed");
            extValue.put("type", "star");
            extValue.put("page", "atlas");
            extValue.put("nid", this.feedModel.id);
            extValue.put("ext", this.feedModel.feedback != null ? this.feedModel.feedback.ext : "");
            // The source is "video" only when sourceType is exactly "video". A null or any other
            // value gives "feed".
            String source = "video".equals(this.feedModel == null ? "feed" : this.feedModel.sourceType) ? "video" : "feed";
            FeedState.getFeedContext().onUbcEvent("425", extValue, source);
            // The user's cmd string is handed as-is to the feed context to run.
            FeedState.getFeedContext().invokeCommand(getContext(), this.starModel.user.cmd);
        }
    }

    private void reportFollowInteraction() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(12973, this) != null) {
            return;
        }
        // Unlike onClick, this method has no guard, so it throws if feedModel is null. The fixed
        // "value" entry "4" goes with the "interact" type.
        HashMap<String, String> extValue = new HashMap<>(7);
        extValue.put("from", "feed");
        extValue.put("type", "interact");
        extValue.put("page", "atlas");
        extValue.put("nid", this.feedModel.id);
        extValue.put("value", "4");
        extValue.put("ext", this.feedModel.feedback != null ? this.feedModel.feedback.ext : "");
        String source = "video".equals(this.feedModel == null ? "feed" : this.feedModel.sourceType) ? "video" : "feed";
        FeedState.getFeedContext().onUbcEvent("421", extValue, source);
    }
}
