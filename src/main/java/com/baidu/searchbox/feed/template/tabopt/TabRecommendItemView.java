/*
 * A single recommended-tab cell showing a title, an icon and an add button whose label and colours
 * depend on whether TabNavDataManager reports the tab at position 0. Tapping the button, when the
 * tab passes isOperable, saves the tab back through TabNavDataManager, posts a tab event, logs and
 * shows a toast. Tapping the cell runs the item's command and reports the click. bindItem sets
 * itemModel, feedModel and source, which onClick, ubcEvent and buildExtJson all read later. While
 * attached to a window the view holds a sticky RxBus subscription for FeedEvent, handled by
 * TabRecommendRefreshAction.
 */
package com.baidu.searchbox.feed.template.tabopt;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.data.FeedDataReportUtils;
import com.baidu.searchbox.feed.event.FeedEvent;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.tabgroup.TabGroup;
import com.baidu.searchbox.feed.model.tabgroup.TabItem;
import com.baidu.searchbox.feed.tab.model.TabInfo;
import com.baidu.searchbox.feed.tab.data.TabNavDataManager;
import com.baidu.searchbox.feed.template.FeedTemplateImpl;
import com.baidu.searchbox.feed.template.FeedTextUtils;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加stag流卡片
 */

@SuppressWarnings("ResourceType")
public class TabRecommendItemView extends LinearLayout implements View.OnClickListener {
    /**
     * Null until the first valid bindItem; onClick and reportTopicClick dereference it.
     */
    public TabItem itemModel;
    public FeedBaseModel feedModel;
    /**
     * Caller tag, "change_link" or "slide" in the shown callers, sent with every event.
     */
    public String source = "";

    /**
     * One drawable reused and restyled by every updateButtonStyle call.
     */
    public GradientDrawable cornerDrawable;

    public FeedTemplateImpl.FeedImageHolder imageRequest;

    /**
     * True when the tab sits at position 0 per TabNavDataManager; it picks which branch a button
     * click takes.
     */
    public boolean mIsAdd;

    public TextView titleView;
    public Button actionButton;
    public SimpleDraweeView tabImage;
    public LinearLayout starScrollView;


    public TabRecommendItemView(Context context) {
        super(context);
        initView(context);
    }

    public TabRecommendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TabRecommendItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TabRecommendItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {

        LayoutInflater.from(context).inflate(FeedResources.LayoutRes.feed_tpl_tab_recommend_item, this);

        starScrollView = (LinearLayout)findViewById(FeedResources.IdRes.tpl_star_hscroll_view_id);
        titleView = (TextView)findViewById(FeedResources.IdRes.tpl_tab_recommend_item_title_id);
        actionButton = (Button) findViewById(FeedResources.IdRes.tpl_tab_recommend_item_button_id);
        tabImage = (SimpleDraweeView) findViewById(FeedResources.IdRes.tpl_tab_recommend_item_tab_img_id);
        imageRequest = new FeedTemplateImpl.FeedImageHolder();
        actionButton.setOnClickListener(this);
        setOnClickListener(this);

        cornerDrawable = new GradientDrawable();
        cornerDrawable.setCornerRadius(
                context.getResources().getDimension(FeedResources.DimenRes.feed_follow_button_corner_radius));

        // Set here and again on each bindItem.
        starScrollView.setBackground(getResources().getDrawable(FeedResources.DrawableIds.feed_tpl_star_hsroll_item_bg_selector));
    }

    public void bindItem(TabItem item, boolean isFromCache, FeedBaseModel baseModel, String source) {
        // INVISIBLE rather than GONE keeps the slot's space; fields from an earlier bind stay as
        // they were.
        if (item == null || !item.isValid() || baseModel == null) {
            setVisibility(View.INVISIBLE);
            return;
        }

        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
        itemModel = item;

        titleView.setText(itemModel.title);
        titleView.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_title_txt_color_cu));

        imageRequest.imageView = tabImage;
        imageRequest.imageType = FeedTemplateImpl.FeedImageHolder.TYPE_NEW_ICON;
        this.source = source;
        this.feedModel = baseModel;
        // With no URL the icon view is not cleared, so a reused cell keeps its previous image.
        if (!TextUtils.isEmpty(itemModel.imageUrl)) {
            FeedTemplateImpl.loadCoverImage(getContext(), itemModel.imageUrl, imageRequest, isFromCache, baseModel);
        }
        starScrollView.setBackground(getResources().getDrawable(FeedResources.DrawableIds.feed_tpl_star_hsroll_item_bg_selector));

        setOptButtonStatus(item);
        // The read flag lives on the TabItem, so tab_show is logged once per item even when cells
        // are rebound or recycled.
        if (!itemModel.itemRead) {
            itemModel.itemRead = true;
            ubcEvent("tab_show");
        }
    }

    private boolean isItemAdded(TabItem model) {
        return model != null && model.isValid()
                && TabNavDataManager.getInstance().getTabPosition(model.tabInfo.mId) == 0;
    }

    void setOptButtonStatus(TabItem model) {
        // Recomputed from TabNavDataManager on every bind rather than kept from earlier clicks.
        mIsAdd = isItemAdded(model);
        updateButtonStyle(mIsAdd);
    }

    private String getAddButtonText(boolean isAdd) {
        return isAdd ? getContext().getResources().getString(
            FeedResources.FeedResourceIds.feed_tab_recommend_change_added_text) : getContext().getResources().
                getString(FeedResources.FeedResourceIds.feed_tab_recommend_change_add_text);
    }

    /**
     * Only posts the event; it does not change mIsAdd or restyle the button itself.
     */
    private void updateAddState(boolean isAdd) {
        postTabChangedEvent(isAdd);
    }

    /**
     * Both branches differ only in colour resources; each mutates the shared cornerDrawable, then
     * wraps it in a pressed-state drawable.
     */
    private void updateButtonStyle(boolean isAdd) {
        actionButton.setText(getAddButtonText(isAdd));
        if (!isAdd) {
            int textColor = getResources().
                    getColor(FeedResources.ColorIds.feed_follow_btn_text_color);
            int bgColor = getResources().
                    getColor(FeedResources.ColorIds.feed_follow_btn_bg_color);
            int edgeColor = getResources().
                    getColor(FeedResources.ColorIds.feed_follow_button_edge_color);
            int stroke = (int) getResources().getDimension(FeedResources.DimenRes.feed_template_1);
            cornerDrawable.setStroke(stroke, edgeColor);
            cornerDrawable.setColor(bgColor);
            actionButton.setTextColor(
                    FeedTextUtils.createLightPressedColorStateList(textColor));
            FeedUtil.setViewBackground(
                    actionButton, FeedTextUtils.createPressedDrawable(cornerDrawable));
        } else {
            int textColor = getResources().
                    getColor(FeedResources.ColorIds.feed_follow_btn_text_color_followed);
            int bgColor = getResources().
                    getColor(FeedResources.ColorIds.feed_follow_btn_bg_color_followed);
            int edgeColor = getResources().
                    getColor(FeedResources.ColorIds.feed_follow_btn_edge_color_followed);
            int stroke = (int) getResources().getDimension(FeedResources.DimenRes.feed_template_1);
            cornerDrawable.setStroke(stroke, edgeColor);
            cornerDrawable.setColor(bgColor);
            actionButton.setTextColor(
                    FeedTextUtils.createLightPressedColorStateList(textColor));
            FeedUtil.setViewBackground(
                    actionButton, FeedTextUtils.createPressedDrawable(cornerDrawable));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregisterBus on detach, so the subscription lasts only while the view is
        // attached.
        registerBus();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterBus();
    }

    @Override
    public void onClick(View v) {
        if (v == actionButton) {
            // The added and not-added branches mirror each other, with the numeric arguments to
            // getTab and saveTab swapped. When no stored tab is found, the item's own tabInfo is
            // saved instead, and the result of the extra getTab call is discarded.
            if (mIsAdd) { // item已经添加
                // If the tab fails isOperable the click does nothing: no save, event, log or
                // toast.
                if (isOperable(itemModel.tabInfo)) {
                    TabInfo tab = TabNavDataManager.getInstance().getTab(itemModel.tabInfo.mId, 0);
                    if (tab != null) {
                        TabNavDataManager.getInstance().saveTab(tab, 1);
                    } else {
                        TabNavDataManager.getInstance().saveTab(itemModel.tabInfo, 1);
                        TabNavDataManager.getInstance().getTab(itemModel.tabInfo.mId, 2);
                    }
                    updateAddState(false);
                    ubcEvent("del_click");
                    showTip(false);
                }
            } else {
                if (isOperable(itemModel.tabInfo)) {
                    TabInfo tab = TabNavDataManager.getInstance().getTab(itemModel.tabInfo.mId, 1);
                    if (tab != null) {
                        TabNavDataManager.getInstance().saveTab(tab, 0);
                    } else {
                        TabNavDataManager.getInstance().saveTab(itemModel.tabInfo, 0);
                        TabNavDataManager.getInstance().getTab(itemModel.tabInfo.mId, 2);
                    }
                    updateAddState(true);
                    ubcEvent("add_click");
                    showTip(true);
                }
            }
        } else if (v == this) { // 跳转tab
            // Runs the command bound with the item; requires an earlier valid bindItem.
            FeedState.getFeedContext().invokeCommand(getContext(), itemModel.cmd);
            ubcEvent("tab_click");
            reportTopicClick();
        }
    }

    /**
     * Requires a valid TabInfo whose id TabNavDataManager reports as visible.
     */
    private boolean isOperable(TabInfo model) {
        return model != null && model.isValid()
                && TabNavDataManager.getInstance().isTabVisible(model.mId);
    }

    private void showTip(boolean isAdd) {
        final int tipResID = isAdd ? FeedResources.FeedResourceIds.
                feed_tab_recommend_tip_text : FeedResources.FeedResourceIds.feed_tab_recommend_tip_text_cancel;
        ToastBuilder.makeText(getContext(), tipResID).showToast();
    }

    /**
     * UBC统计数据埋点
     */

    public void ubcEvent(String value) {
        // Every event carries the fixed type and from values plus this cell's source and an ext
        // JSON string.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", "tab_suggest_template");
        map.put("from", "feed");
        map.put("source", source);
        map.put("value", value);
        map.put("ext", buildExtJson(value));
        FeedState.getFeedContext().onUbcEvent(
                "551",
                map,
                "feed");
    }

    private String buildExtJson(String value) {
        String json = "";
        // ext is empty when no valid item is bound, "{}" for change_btn_click, and otherwise holds
        // tabid and index.
        if (itemModel != null && itemModel.isValid()) {
            JSONObject obj = new JSONObject();
            try {
                if (!TextUtils.equals(value, "change_btn_click")) {
                    obj.put("tabid", itemModel.tabInfo.mId);
                    // The index is the item's position in the whole TabGroup list, e.g. 2 for its
                    // third item, or -1 if absent. The cast requires feedModel to hold a TabGroup.
                    obj.put("index", ((TabGroup) feedModel.itemData).items.indexOf(itemModel));
                }
            } catch (JSONException je) {
                je.printStackTrace();
            }
            json = obj.toString();
        }
        return json;
    }

    /**
     * 联网时上报 tab 点击行为
     */
    private void reportTopicClick() {
        if (itemModel != null && itemModel.isValid()
                && NetworkUtils.isNetworkConnected(getContext())) {
            FeedDataReportUtils.reportSimpleAction(feedModel.id, feedModel.position, itemModel.ext,
                    "topic_clk", "index");
        }

    }

    private void postTabChangedEvent(boolean isAdd) {
        FeedEvent feedEvent = new FeedEvent(3);
        // For example, six visible tabs after the change give tabIndex 5.
        int size = TabNavDataManager.getInstance().getVisibleTabs(null).size();
        // 若是添加，size自然加了，变成了0代表的下标，减一；
        // 若是删除，size自然少了一位，减一对应0的下标。
        feedEvent.tabIndex = size - 1;
        TabNavDataManager.getInstance().dispatchTabEvent(feedEvent);
    }

    private void registerBus() {
        // Keyed by this view, so unregister(this) on detach removes exactly this subscription.
        RxBus.subscribeSticky(
                this,
                FeedEvent.class,
                new TabRecommendRefreshAction(this));
    }

    private void unregisterBus() {
        RxBus.unregister(this);
    }
}
