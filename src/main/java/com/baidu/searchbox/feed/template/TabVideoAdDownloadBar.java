/*
 * Binds a feed ad holder for video-tab download ads: it fills the author name and avatar and the
 * ad tag, and drives a circular download button through CircularDownloadPresenter. The constructor
 * wires the presenter to three listener classes that read the bound model back through the
 * holder's tag, so bindData must run before download callbacks matter. Labels on the ad item
 * decide the more icon and, on click, a dropdown made of the labels after the last "split" entry,
 * each mapped to share, report or dislike. onShow and onHide register and unregister the
 * presenter. Most methods first ask the static hook $ic and skip their body when it returns
 * non-null.
 */
package com.baidu.searchbox.feed.template;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.R;
import com.baidu.searchbox.feed.model.DownloadAdItemData;
import com.baidu.searchbox.feed.model.DownloadAdItemData.LabelModel;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedInteractionInfo.ShareInfo;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.FeedItemDataNews;
import com.baidu.searchbox.feed.net.ADRequester;
import com.baidu.searchbox.feed.template.appdownload.CircularDownloadPresenter;
import com.baidu.searchbox.feed.template.appdownload.CircularDownloadStateButton;
import com.baidu.searchbox.feed.widget.menu.DropdownItem;
import com.baidu.searchbox.feed.widget.menu.DropdownMenu;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TabVideoAdDownloadBar extends FeedAdTemplateHolder implements View.OnClickListener {
    public static Interceptable $ic;
    /**
     * Last dropdown opened from the more icon; dismissMenu closes it only while it is still
     * showing.
     */
    public DropdownMenu mPopMenu;
    /**
     * Share info from the ad item's bar. It is read by other classes through getShareInfo.
     */
    public ShareInfo appInfo;
    /**
     * Labels of the bound DownloadAdItemData; may be null, which onClick tolerates.
     */
    public List<LabelModel> mPopList;
    public TabVideoLabelView.DislikeListener mClickChildListener;
    /**
     * Index of the last "split" label, or -1 when there is none. The menu starts at mSpareIndex +
     * 1, so -1 means every label is offered. It is recomputed only for non-empty label lists and
     * otherwise keeps its value from an earlier bind.
     */
    public int mSpareIndex = -1;
    public SimpleDraweeView mAuthorImage;
    public TextView mAuthorIconText;
    public TextView mAuthorText;
    public TextView mAdTagText;
    public CircularDownloadStateButton downloadButton;
    public ImageView mMoreImage;
    /**
     * Portrait-type holder around mAuthorImage, passed to loadCoverImage for the avatar.
     */
    public FeedTemplateImpl.FeedImageHolder mAuthorImageHolder;
    /**
     * Created once per holder; it is rebound to each item's adDownload and registered only while
     * the view is shown.
     */
    public final CircularDownloadPresenter mDownloadPresenter;

    /**
     * Static accessors give other classes the share info, the private sendStat, the label click
     * listener and the more icon.
     */
    public static ShareInfo getShareInfo(TabVideoAdDownloadBar bar) {
        return bar.appInfo;
    }

    public static void sendStatFor(TabVideoAdDownloadBar bar, String eventId) {
        bar.sendStat(eventId);
    }

    public static TabVideoLabelView.DislikeListener getClickChildListener(TabVideoAdDownloadBar bar) {
        return bar.mClickChildListener;
    }

    public static ImageView getMoreImage(TabVideoAdDownloadBar bar) {
        return bar.mMoreImage;
    }

    /**
     * The views are looked up before the presenter is built, because the presenter needs
     * downloadButton. applyTheme runs last, once all views exist. Only the more icon gets this
     * holder as its click listener here.
     */
    public TabVideoAdDownloadBar(int template, View root) {
        super(template, root);
        this.mAuthorImage = (SimpleDraweeView) root.findViewById(R.id.tab_video_author_image);
        this.mAuthorIconText = (TextView) root.findViewById(R.id.tab_video_author_txt_icon);
        this.mAuthorText = (TextView) root.findViewById(R.id.tab_video_author_text);
        this.mAdTagText = (TextView) root.findViewById(R.id.tab_video_ad_tag);
        this.downloadButton = (CircularDownloadStateButton) root.findViewById(R.id.tab_video_ad_operate_progress_button);
        this.mMoreImage = (ImageView) root.findViewById(R.id.tab_video_more_image);
        this.mAuthorImageHolder = new FeedTemplateImpl.FeedImageHolder();
        this.mAuthorImageHolder.imageView = this.mAuthorImage;
        this.mAuthorImageHolder.imageType = FeedTemplateImpl.FeedImageHolder.TYPE_PORTRAIT;
        this.mMoreImage.setOnClickListener(this);
        // The state and event listeners keep this bar, so their callbacks can compare against
        // whatever model the bar is bound to later.
        this.mDownloadPresenter = new CircularDownloadPresenter(this.downloadButton, new DownloadStateListener(this), new DownloadEventListener(this));
        this.mDownloadPresenter.setChangeListener(new DownloadToggleListener(this));
        applyTheme();
    }

    private void applyTheme() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(14143, this) == null) {
            // Existing rounding params are reused so other settings stay; without any, the avatar
            // is made circular before the 1.0f border is added.
            RoundingParams params = this.mAuthorImage.getHierarchy().getRoundingParams();
            if (params == null) {
                params = RoundingParams.asCircle();
            }
            params.setBorder(getResources().getColor(R.color.feed_tab_video_author_border_color), 1.0f);
            this.mAuthorImage.getHierarchy().setRoundingParams(params);
            this.mAuthorIconText.setTextColor(getResources().getColor(R.color.feed_video_author_text_color));
            this.mAuthorIconText.setBackgroundDrawable(getResources().getDrawable(R.drawable.feed_bg_ad_tab_video_author));
            this.mAuthorText.setTextColor(getResources().getColor(R.color.black));
            this.mAdTagText.setTextColor(getResources().getColor(R.color.feed_video_ad_tag_text_color));
            this.mMoreImage.setImageDrawable(getResources().getDrawable(R.drawable.feed_tab_video_more_icon));
        }
    }

    @Override
    protected void bindData(FeedBaseModel model, FeedAdBaseView parent, boolean showing) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] array = new Object[4];
            array[0] = model;
            array[1] = parent;
            array[2] = Boolean.valueOf(showing);
            if (interceptable.invokeCommon(14140, this, array) != null) {
                return;
            }
        }
        // The superclass bind runs first. The content below is filled only for a non-null
        // FeedItemDataNews model that passes isAdDataValid; otherwise the views keep what the
        // previous bind set.
        super.bindData(model, parent, showing);
        if (model != null && (model.itemData instanceof FeedItemDataNews) && isAdDataValid(model)) {
            applyTheme();
            // An empty tag leaves the previous tag text in place rather than clearing it.
            if (!TextUtils.isEmpty(model.itemData.tag)) {
                this.mAdTagText.setText(model.itemData.tag);
            }
            // The three listeners compare their callbacks against this same adDownload object,
            // read through the holder's tag.
            this.mDownloadPresenter.bind(model.itemData.extraData.adDownload);
            this.mMoreImage.setTag(model);
            if (model.itemData instanceof DownloadAdItemData) {
                DownloadAdItemData adItemData = (DownloadAdItemData) model.itemData;
                if (!TextUtils.isEmpty(adItemData.mAuthor)) {
                    String author = adItemData.mAuthor;
                    // Names longer than 12 UTF-16 chars are cut; a 15-char name shows its first
                    // 12.
                    if (author.length() > 12) {
                        author = author.substring(0, 12);
                    }
                    this.mAuthorText.setText(author);
                    this.mAuthorText.setVisibility(View.VISIBLE);
                } else {
                    this.mAuthorText.setVisibility(View.GONE);
                }
                // Avatar priority: the icon URL first, then the first char of the author name
                // (author "abc" with no icon shows "a"), and otherwise both views are hidden.
                if (!TextUtils.isEmpty(adItemData.authorIcon)) {
                    FeedTemplateImpl.loadCoverImage(getContext(), adItemData.authorIcon, this.mAuthorImageHolder, showing, model);
                    this.mAuthorImage.setVisibility(View.VISIBLE);
                    this.mAuthorIconText.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(adItemData.mAuthor)) {
                    this.mAuthorIconText.setText(adItemData.mAuthor.substring(0, 1));
                    this.mAuthorIconText.setVisibility(View.VISIBLE);
                    this.mAuthorImage.setVisibility(View.GONE);
                } else {
                    this.mAuthorIconText.setVisibility(View.GONE);
                    this.mAuthorImage.setVisibility(View.GONE);
                }
                // appInfo is only replaced when labels are non-empty (cleared when bar is null);
                // otherwise the value from an earlier bind stays.
                this.mMoreImage.setVisibility(View.VISIBLE);
                this.mPopList = adItemData.labels;
                if (this.mPopList != null && this.mPopList.size() > 0) {
                    updateMoreVisibility();
                    this.appInfo = adItemData.bar != null ? adItemData.bar.share : null;
                }
            } else {
                // Items that aren't DownloadAdItemData get no more icon, and their labels and
                // share info are left from earlier binds.
                this.mMoreImage.setVisibility(View.GONE);
            }
            // A new label listener is built on every valid bind around parent.delegate, so parent
            // must be non-null here.
            this.mClickChildListener = new LabelClickListener(this, parent.delegate);
        }
    }

    // Labels after the "split" entry go into the more menu; hide the more icon when none follow it.
    private void updateMoreVisibility() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(14144, this) == null) {
            this.mSpareIndex = -1;
            // Later matches overwrite earlier ones, so the last "split" wins. Every non-null label
            // must have a non-null type.
            for (int i = 0; i < this.mPopList.size(); i++) {
                LabelModel dislikeModel = this.mPopList.get(i);
                if (dislikeModel != null && dislikeModel.type.equals("split")) {
                    this.mSpareIndex = i;
                }
            }
            // A split at index 0, or no split, leaves visibility as bindData set it. For labels
            // [dislike, split, share] the index is 1 with one label after it, so the icon shows;
            // for [dislike, share, split] the index is 2, equal to size - 1, so it hides.
            if (this.mSpareIndex > 0 && this.mSpareIndex < this.mPopList.size()) {
                if (this.mSpareIndex == this.mPopList.size() - 1) {
                    this.mMoreImage.setVisibility(View.GONE);
                } else {
                    this.mMoreImage.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14155, this, view) == null) {
            int id = view.getId();
            // Both branches assume the tag holds the bound FeedBaseModel.
            FeedBaseModel tagModel = (FeedBaseModel) getTag();
            if (id == R.id.tab_video_button) {
                // Without a command nothing happens. Otherwise the DA log, the click report and
                // stat "464" are sent before the command runs.
                if (!TextUtils.isEmpty(tagModel.itemData.cmd)) {
                    ADRequester.DaLogBuilder dalog = new ADRequester.DaLogBuilder();
                    dalog.setPageType(ADRequester.PageType.DA_PAGE_VIDEO_CHAN);
                    dalog.setMenu1(tagModel.channelId);
                    dalog.setActionType(ADRequester.ActionType.CLICK);
                    dalog.setArea("detail");
                    dalog.setFloorInfo(tagModel.itemData.extraInfo);
                    ADRequester.sendDaLog(dalog);
                    ADRequester.reportAdAction(tagModel.itemData, ADRequester.ADActionType.CLICK);
                    sendStat("464");
                    FeedState.getFeedContext().invokeCommand(getContext(), tagModel.itemData.cmd);
                }
            } else if (id == R.id.tab_video_more_image) {
                ADRequester.DaLogBuilder dalog2 = new ADRequester.DaLogBuilder();
                dalog2.setPageType(ADRequester.PageType.DA_PAGE_VIDEO_CHAN);
                dalog2.setMenu1(tagModel.channelId);
                dalog2.setActionType(ADRequester.ActionType.CHAN_MORE);
                dalog2.setFloorInfo(tagModel.itemData.extraInfo);
                ADRequester.sendDaLog(dalog2);
                ArrayList<DropdownItem> menuItem = new ArrayList<>();
                // Null labels and labels whose type buildMenuItem doesn't map are skipped, so the
                // menu may be empty.
                for (int i = this.mSpareIndex + 1; this.mPopList != null && i < this.mPopList.size(); i++) {
                    LabelModel label = this.mPopList.get(i);
                    if (label != null) {
                        DropdownItem item = buildMenuItem(label);
                        if (item != null) {
                            menuItem.add(item);
                        }
                    }
                }
                // The shown menu is kept so dismissMenu can close it later.
                this.mPopMenu = DropdownMenu.create(getContext(), menuItem, view).show();
            } else {
                Log.e("TabVideoAdDownloadBar", "unsupported view");
            }
        }
    }

    public void dismissMenu() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(14150, this) == null) {
            if (this.mPopMenu != null && this.mPopMenu.isShowing()) {
                this.mPopMenu.dismiss();
            }
        }
    }

    /**
     * Maps a label type to its icon and listener, comparing the type by exact string. Any other
     * type gives null, which onClick drops. The type must be non-null.
     */
    private DropdownItem buildMenuItem(LabelModel model) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(14148, this, model);
            if (invokeL != null) {
                return (DropdownItem) invokeL.objValue;
            }
        }
        String type = model.type;
        if (type.equals("share")) {
            return createMenuItem(model, R.drawable.feed_tab_video_share_black_icon, new ShareMenuListener(this));
        }
        if (type.equals("report")) {
            return createMenuItem(model, R.drawable.feed_tab_video_report_icon, new ReportMenuListener(this));
        }
        if (type.equals("dislike")) {
            return createMenuItem(model, R.drawable.feed_tab_video_dislike_icon, new DislikeMenuListener(this));
        }
        return null;
    }

    public DropdownItem createMenuItem(LabelModel model, int resId, MenuItemListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] array = new Object[4];
            array[0] = model;
            array[1] = Integer.valueOf(resId);
            array[2] = listener;
            InterceptResult invoke = interceptable.invokeCommon(14139, this, array);
            if (invoke != null) {
                return (DropdownItem) invoke.objValue;
            }
        }
        // The click listener gets the bar, the chosen listener and the label, and model.mTitle
        // becomes the shown text.
        return new DropdownItem(resId, model.mTitle, new MenuItemClickListener(this, listener, model));
    }

    private void sendStat(String eventId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14154, this, eventId) == null) {
            FeedBaseModel model = (FeedBaseModel) getTag();
            // The ext JSON always holds vType 2. It also holds ad_extra_param, the serialised
            // extraInfo, when the tag model, its itemData and its extraInfo are all non-null.
            HashMap<String, String> extraMap = new HashMap<>();
            JSONObject extJson = new JSONObject();
            try {
                extJson.put("vType", 2);
                if (!(model == null || model.itemData == null || model.itemData.extraInfo == null)) {
                    extJson.put("ad_extra_param", FeedItemData.ExtraInfo.toJson(model.itemData.extraInfo).toString());
                }
                extraMap.put("ext", extJson.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            FeedState.getFeedContext().onUbcEvent(eventId, extraMap, "video");
        }
    }

    @Override
    protected void onShow() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(14145, this) == null) {
            super.onShow();
            // Registration follows the superclass show, so download updates reach the button only
            // while the item is visible; onHide undoes it.
            this.mDownloadPresenter.register();
        }
    }

    @Override
    protected void onHide() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(14146, this) == null) {
            super.onHide();
            this.mDownloadPresenter.unregister();
        }
    }

    /**
     * Receives the label of the menu entry the user picked; share, report and dislike each have
     * their own implementation.
     */
    interface MenuItemListener {
        void onMenuItemSelected(LabelModel labelModel);
    }
}
