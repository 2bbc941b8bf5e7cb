/*
 * Factory and thin wrapper that pairs a BasePopup with the anchor view and list position it is
 * shown for. The three create methods pick the popup type, and show, dismiss, isShowing and
 * setSource forward to the popup. show also passes the position on as anchor params so dislike
 * reports can include it. setReportEnabled and show return the holder, so they can be chained
 * after creation.
 */
package com.baidu.searchbox.feed.widget.feedback;

import android.content.Context;
import android.view.View;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemInfo;

/**
 * View deletion/Dislike操作PopupView的装载类
 * <p>
 * 1). FeedPopup使用SimpleFeedbackPopupView
 * <p>
 * 2). DislikePopup使用FeedbackPopup，该View上有Tag列表
 * <p>
 * 3). PageDislikePopup使用DislikePopupView，该View上有Tag列表
 */
public class PopupHolder {
    /**
     * List position of the item; it stays at 0 for page popups, which ignore it.
     */
    public int position;
    public BasePopup basePopup;
    public View anchor;

    /**
     * Callbacks that ActionHandler calls for the remove, report and more-interest actions.
     */
    public interface PopupActionListener {

        /**
         * More Interest操作的回调
         */
        void onMoreInterestClick();

        /**
         * 举报操作的回调
         */
        void onReport();

        /**
         * Remove操作的回调
         */
        void onUnlike();
    }

    /**
     * 生产一个用于Feed的PopupHolder实例，PopupView由FeedbackPopupFactory创建
     * @param context Context
     * @param feedItem FeedBaseModel
     * @param position int
     * @param anchor View
     * @param actionCallback PopupActionListener
     * @return PopupHolder
     */
    public static PopupHolder createForFeed(Context context, FeedBaseModel feedItem,
                                            int position, View anchor,
                                            PopupActionListener actionCallback) {
        // A null context is rejected up front, since every popup type needs one to build its view.
        if (context == null) {
            throw new IllegalArgumentException("Context can not be NULL");
        }
        PopupHolder ins = new PopupHolder();
        // The popup comes from FeedbackPopupFactory rather than a fixed type.
        ins.basePopup = FeedbackPopupFactory.create(context, feedItem, actionCallback);
        ins.anchor = anchor;
        ins.position = position;
        return ins;
    }

    /**
     * 生产一个用于Page中DislikePopupView的PopupHolder实例
     * @param context Context
     * @param anchor View
     * @param pageBackData FeedItemInfo
     * @param showMore boolean
     * @param showReport boolean
     * @param actionCallback PopupActionListener
     * @return PopupHolder
     */
    public static PopupHolder createForPage(Context context, View anchor,
                                            FeedItemInfo pageBackData,
                                            boolean showMore, boolean showReport,
                                            PopupActionListener actionCallback) {
        if (context == null) {
            throw new IllegalArgumentException("Context can not be NULL");
        }
        PopupHolder ins = new PopupHolder();
        ins.basePopup = new PageDislikePopup(context, pageBackData,
                showMore, showReport, actionCallback);
        ins.anchor = anchor;
        return ins;
    }

    /**
     * 生产一个使用FeedPopup的PopupHolder实例
     * @return PopupHolder
     */
    public static PopupHolder createForItem(Context context, View anchor, FeedBaseModel feedItem,
                                            int position, PopupActionListener actionCallback) {
        if (context == null) {
            throw new IllegalArgumentException("Context can not be NULL");
        }
        PopupHolder ins = new PopupHolder();
        ins.basePopup = new FeedPopup(context, feedItem, actionCallback);
        ins.anchor = anchor;
        ins.position = position;
        return ins;
    }

    /**
     * 设置移除时是否上报Dislike
     *
     * @param enabled 默认是可用的
     * @return PopupHolder
     */
    public PopupHolder setReportEnabled(boolean enabled) {
        // Writes straight to basePopup, so call it only on a holder returned by a create method.
        // Turning it off stops ActionHandler from calling reportDislike on remove, while the
        // callback still runs.
        basePopup.dislikeEnabled = enabled;
        return this;
    }

    /**
     * 显示PopupView
     *
     * @return PopupHolder
     */
    public PopupHolder show() {
        if (basePopup != null) {
            // A new AnchorParams is built on every show, so a position changed since the last show
            // is picked up.
            BasePopup.AnchorParams params = new BasePopup.AnchorParams();
            params.position = position;
            basePopup.setAnchorParams(params);
            basePopup.showAt(anchor);
        }

        return this;
    }

    /**
     * 关闭PopupView
     */
    public void dismiss() {
        if (basePopup != null) {
            basePopup.dismiss();
        }
    }

    /**
     * PopupView是否显示
     * @return boolean
     */
    public boolean isShowing() {
        // False both when no popup was built and when it is hidden.
        return basePopup != null && basePopup.isShowing();
    }

    /**
     * 设置反馈来源类型
     */
    public void setSource(String source) {
        if (basePopup != null) {
            basePopup.setSource(source);
        }
    }
}
