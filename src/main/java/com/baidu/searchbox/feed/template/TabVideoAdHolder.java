/*
 * Binds a download ad item in the video tab feed to its views: an author avatar or initial, an ad
 * tag, a detail button, and a "more" button that opens a dropdown menu. bindData fills the views
 * and stores the label list, the position of the last "split" label and the share info. onClick
 * later reads those fields to build the menu from the labels after the split. Each known label
 * type becomes an entry whose listener dismisses the menu before acting. Every method runs its
 * body only when the static $ic is unset or its interception call returns null; otherwise the call
 * ends there, and methods with a return value return that result's object.
 */
package com.baidu.searchbox.feed.template;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.R;
import com.baidu.searchbox.feed.model.DownloadAdItemData;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedInteractionInfo;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.FeedItemDataNews;
import com.baidu.searchbox.feed.net.ADRequester;
import com.baidu.searchbox.feed.widget.menu.DropdownItem;
import com.baidu.searchbox.feed.widget.menu.DropdownMenu;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TabVideoAdHolder extends FeedAdTemplateHolder implements View.OnClickListener {
    public static Interceptable $ic;
    public DropdownMenu popupMenu;
    public TabVideoLabelView.DislikeListener labelClickListener;
    /**
     * Labels from the last bound download ad; the dropdown is built from the entries after
     * splitIndex.
     */
    public List<DownloadAdItemData.LabelModel> menuItems;
    public ImageView moreImage;
    public TextView authorIconText;
    public TextView authorText;
    public TextView adTag;
    public TextView detailButton;
    public SimpleDraweeView authorImage;
    /**
     * Image state handed to loadCoverImage for the author avatar; the constructor ties it to
     * authorImage with the portrait type.
     */
    public FeedTemplateImpl.FeedImageHolder viewState;
    public FeedInteractionInfo.ShareInfo shareInfo;
    /**
     * Index of the last "split" label, or -1 when none is found; bindData resets it to -1 before
     * updateSplitIndex runs.
     */
    public int splitIndex = -1;

    /**
     * Action run for one dropdown entry; buildMenuItem supplies a share, report or dislike
     * implementation.
     */
    interface MenuActionListener {
        void onItemClick(DownloadAdItemData.LabelModel labelModel);
    }

    // Accessors used by the menu action listeners.
    public static FeedInteractionInfo.ShareInfo getShareInfo(TabVideoAdHolder holder) {
        return holder.shareInfo;
    }

    public static void sendStatOf(TabVideoAdHolder holder, String id) {
        holder.sendStat(id);
    }

    public static TabVideoLabelView.DislikeListener getLabelClickListener(TabVideoAdHolder holder) {
        return holder.labelClickListener;
    }

    public static ImageView getMoreImage(TabVideoAdHolder holder) {
        return holder.moreImage;
    }

    /**
     * Looks up the child views, points the avatar image state at authorImage, and registers this
     * holder for clicks on the detail and more buttons, which onClick tells apart by view id. The
     * theme is applied here and again on each valid bind.
     */
    public TabVideoAdHolder(int template_id, View itemView) {
        super(template_id, itemView);
        this.authorImage = (SimpleDraweeView) itemView.findViewById(R.id.tab_video_author_image);
        this.authorIconText = (TextView) itemView.findViewById(R.id.tab_video_author_txt_icon);
        this.authorText = (TextView) itemView.findViewById(R.id.tab_video_author_text);
        this.adTag = (TextView) itemView.findViewById(R.id.tab_video_ad_tag);
        this.detailButton = (TextView) itemView.findViewById(R.id.tab_video_button);
        this.moreImage = (ImageView) itemView.findViewById(R.id.tab_video_more_image);
        this.viewState = new FeedTemplateImpl.FeedImageHolder();
        this.viewState.imageView = this.authorImage;
        this.viewState.imageType = FeedTemplateImpl.FeedImageHolder.TYPE_PORTRAIT;
        this.detailButton.setOnClickListener(this);
        this.moreImage.setOnClickListener(this);
        applyTheme();
    }

    /**
     * Reuses the avatar's existing rounding parameters when there are any, falling back to a
     * circle, and sets a border of width 1.0 in the author border color. The remaining lines set
     * text colors and drawables from resources.
     */
    private void applyTheme() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(14186, this) != null) {
            return;
        }
        GenericDraweeHierarchy hierarchy = this.authorImage.getHierarchy();
        RoundingParams rounding = hierarchy.getRoundingParams();
        if (rounding == null) {
            rounding = RoundingParams.asCircle();
        }
        rounding.setBorder(getResources().getColor(R.color.feed_tab_video_author_border_color), 1.0f);
        this.authorImage.getHierarchy().setRoundingParams(rounding);
        this.authorIconText.setTextColor(getResources().getColor(R.color.feed_video_author_text_color));
        this.authorIconText.setBackgroundDrawable(getResources().getDrawable(R.drawable.feed_bg_ad_tab_video_author));
        this.authorText.setTextColor(getResources().getColor(R.color.black));
        this.adTag.setTextColor(getResources().getColor(R.color.feed_video_ad_tag_text_color));
        this.moreImage.setImageDrawable(getResources().getDrawable(R.drawable.feed_tab_video_more_icon));
        this.detailButton.setTextColor(getResources().getColor(R.color.feed_video_ad_detail_text_color));
        Drawable drawable = getResources().getDrawable(R.drawable.feed_ad_btn_icon);
        this.detailButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    @Override // com.baidu.searchbox.feed.template.FeedAdTemplateHolder
    protected void bindData(FeedBaseModel feedModel, FeedAdBaseView adView, boolean isSkinChanged) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objArr = {feedModel, adView, Boolean.valueOf(isSkinChanged), null};
            if (interceptable.invokeCommon(14184, this, objArr) != null) {
                return;
            }
        }
        super.bindData(feedModel, adView, isSkinChanged);
        // This method changes the holder's own views only for news items whose ad data passes
        // isAdDataValid.
        if (feedModel != null && (feedModel.itemData instanceof FeedItemDataNews) && isAdDataValid(feedModel)) {
            applyTheme();
            if (!TextUtils.isEmpty(feedModel.itemData.tag)) {
                this.adTag.setText(feedModel.itemData.tag);
            }
            FeedItemData.Operate.OperateButton button = feedModel.itemData.operate.button;
            if (button == null || TextUtils.isEmpty(button.text)) {
                this.detailButton.setVisibility(View.GONE);
            } else {
                // Button text is capped at four characters, so a seven-character label keeps only
                // its first four; missing or empty text hides the button instead.
                String text = button.text.length() > 4 ? button.text.substring(0, 4) : button.text;
                this.detailButton.setText(text);
                this.detailButton.setVisibility(View.VISIBLE);
            }
            this.moreImage.setTag(feedModel);
            if (feedModel.itemData instanceof DownloadAdItemData) {
                DownloadAdItemData data = (DownloadAdItemData) feedModel.itemData;
                if (!TextUtils.isEmpty(data.mAuthor)) {
                    // Author names longer than 12 characters are cut to their first 12.
                    String author = data.mAuthor.length() > 12 ? data.mAuthor.substring(0, 12) : data.mAuthor;
                    this.authorText.setText(author);
                    this.authorText.setVisibility(View.VISIBLE);
                } else {
                    this.authorText.setVisibility(View.GONE);
                }
                // The avatar is chosen in order. An icon URL loads into the round image. Without
                // one, the first character of the author name is shown in the text badge. With
                // neither, both are hidden.
                if (!TextUtils.isEmpty(data.authorIcon)) {
                    FeedTemplateImpl.loadCoverImage(getContext(), data.authorIcon, this.viewState, isSkinChanged, feedModel);
                    this.authorImage.setVisibility(View.VISIBLE);
                    this.authorIconText.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(data.mAuthor)) {
                    this.authorIconText.setText(data.mAuthor.substring(0, 1));
                    this.authorIconText.setVisibility(View.VISIBLE);
                    this.authorImage.setVisibility(View.GONE);
                } else {
                    this.authorIconText.setVisibility(View.GONE);
                    this.authorImage.setVisibility(View.GONE);
                }
                // splitIndex and shareInfo are reset on every bind.
                this.menuItems = data.labels;
                this.splitIndex = -1;
                this.shareInfo = null;
                // Shown here, and possibly hidden again by updateSplitIndex when the split label
                // is the last entry.
                this.moreImage.setVisibility(View.VISIBLE);
                if (this.menuItems != null && this.menuItems.size() > 0) {
                    updateSplitIndex();
                    // Share info is read only when the label list is non-empty; otherwise it stays
                    // null from the reset above.
                    if (data.bar != null) {
                        this.shareInfo = data.bar.share;
                    }
                }
            } else {
                // Items that are not download ads get no dropdown, so the more button is hidden.
                this.moreImage.setVisibility(View.GONE);
            }
            // Rebuilt on each valid bind so that it carries the current ad view's delegate.
            this.labelClickListener = new VideoLabelClickListener(this, adView.delegate);
        }
    }

    /**
     * The loop keeps the last "split" match, so labels [share, split, report, split, dislike] give
     * 3. An index of -1 or 0 returns early and leaves the more button as bindData set it. A split
     * in the last position leaves no entries after it, so the button is hidden: for [share,
     * report, split], splitIndex is 2, which equals size - 1.
     */
    private void updateSplitIndex() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(14187, this) == null) {
            for (int i = 0; i < this.menuItems.size(); i++) {
                DownloadAdItemData.LabelModel item = this.menuItems.get(i);
                if (item != null && item.type.equals("split")) {
                    this.splitIndex = i;
                }
            }
            if (this.splitIndex <= 0 || this.splitIndex >= this.menuItems.size()) {
                return;
            }
            if (this.splitIndex == this.menuItems.size() - 1) {
                this.moreImage.setVisibility(View.GONE);
            } else {
                this.moreImage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14196, this, v) == null) {
            int id = v.getId();
            // The model comes from the holder tag, and its item data is cast to FeedItemData. Both
            // buttons assume a bind has already set it.
            FeedBaseModel baseModel = (FeedBaseModel) getTag();
            if (id == R.id.tab_video_button) {
                // The detail button does nothing unless the item has a command. When it has one,
                // the click is written to the ad log, reported as an ad click and sent as stat
                // "464" before the command runs.
                if (!TextUtils.isEmpty(baseModel.itemData.cmd)) {
                    ADRequester.DaLogBuilder builder = new ADRequester.DaLogBuilder();
                    builder.setPageType(ADRequester.PageType.DA_PAGE_VIDEO_CHAN);
                    builder.setMenu1(baseModel.channelId);
                    builder.setActionType(ADRequester.ActionType.CLICK);
                    builder.setArea("detail");
                    builder.setFloorInfo(baseModel.itemData.extraInfo);
                    ADRequester.sendDaLog(builder);
                    ADRequester.reportAdAction(baseModel.itemData, ADRequester.ADActionType.CLICK);
                    sendStat("464");
                    FeedState.getFeedContext().invokeCommand(getContext(), baseModel.itemData.cmd);
                    return;
                }
                return;
            } else if (id != R.id.tab_video_more_image) {
                Log.e("TabVideoAdHolder", "unsupported view");
                return;
            } else {
                // The more button first logs a CHAN_MORE action, then collects entries starting
                // just past splitIndex, which is every label when splitIndex is -1. For [split,
                // report, dislike], splitIndex is 0 and the menu holds report and dislike. Null
                // labels, and types that buildMenuItem does not know, are skipped.
                ADRequester.DaLogBuilder moreLogBuilder = new ADRequester.DaLogBuilder();
                moreLogBuilder.setPageType(ADRequester.PageType.DA_PAGE_VIDEO_CHAN);
                moreLogBuilder.setMenu1(baseModel.channelId);
                moreLogBuilder.setActionType(ADRequester.ActionType.CHAN_MORE);
                moreLogBuilder.setFloorInfo(baseModel.itemData.extraInfo);
                ADRequester.sendDaLog(moreLogBuilder);
                ArrayList<DropdownItem> menu = new ArrayList<>();
                int i = this.splitIndex + 1;
                while (true) {
                    int index = i;
                    if (this.menuItems == null || index >= this.menuItems.size()) {
                        break;
                    }
                    DownloadAdItemData.LabelModel item = this.menuItems.get(index);
                    if (item != null) {
                        DropdownItem menuItem = buildMenuItem(item);
                        if (menuItem != null) {
                            menu.add(menuItem);
                        }
                    }
                    i = index + 1;
                }
                // The shown menu is kept so that dismissMenu can close it when an entry is
                // clicked.
                this.popupMenu = DropdownMenu.create(getContext(), menu, v).show();
                return;
            }
        }
    }

    /**
     * Closes the popup only if one was created and is still showing; before the first menu opens,
     * this does nothing.
     */
    public void dismissMenu() {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeV(14191, this) == null) && this.popupMenu != null && this.popupMenu.isShowing()) {
            this.popupMenu.dismiss();
        }
    }

    private DropdownItem buildMenuItem(DownloadAdItemData.LabelModel menuItem) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(14189, this, menuItem);
            if (invokeL != null) {
                return (DropdownItem) invokeL.objValue;
            }
        }
        // Only "share", "report" and "dislike" map to entries, each with its own icon and action;
        // any other type returns null and is dropped by onClick.
        String type = menuItem.type;
        if (type.equals("share")) {
            return createMenuItem(menuItem, R.drawable.feed_tab_video_share_black_icon, new ShareActionListener(this));
        }
        if (type.equals("report")) {
            return createMenuItem(menuItem, R.drawable.feed_tab_video_report_icon, new ReportActionListener(this));
        }
        if (type.equals("dislike")) {
            return createMenuItem(menuItem, R.drawable.feed_tab_video_dislike_icon, new DislikeActionListener(this));
        }
        return null;
    }

    public DropdownItem createMenuItem(DownloadAdItemData.LabelModel menuItem, int iconId, MenuActionListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(14183, this, new Object[]{menuItem, Integer.valueOf(iconId), listener, null});
            if (invokeCommon != null) {
                return (DropdownItem) invokeCommon.objValue;
            }
        }
        // The entry's title comes from the label, and its click listener dismisses this holder's
        // menu before running the action.
        return new DropdownItem(iconId, menuItem.mTitle, new TabVideoAdMenuItemClickListener(this, listener, menuItem));
    }

    /**
     * Sends a UBC event under the given id with "video" as the third argument. Its "ext" value is
     * JSON holding vType 2 and, when the bound item has extra info, that info serialized as a
     * string under ad_extra_param.
     */
    private void sendStat(String id) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14195, this, id) == null) {
            FeedBaseModel mModel = (FeedBaseModel) getTag();
            HashMap<String, String> maps = new HashMap<>();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("vType", 2);
                if (mModel != null && mModel.itemData != null && mModel.itemData.extraInfo != null) {
                    jsonObject.put("ad_extra_param", FeedItemData.ExtraInfo.toJson(mModel.itemData.extraInfo).toString());
                }
                maps.put("ext", jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The event is sent even when building the JSON failed, in which case the map may lack
            // "ext".
            FeedState.getFeedContext().onUbcEvent(id, maps, "video");
        }
    }
}
