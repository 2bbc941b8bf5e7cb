/*
 * Shares state and lifecycle for feed feedback popups: subclasses supply the view through
 * createPopupView and the dislike reporting through reportDislike. This class keeps the context
 * weakly, resolves the tag list from feed data and forwards show, dismiss and isShowing to the
 * view. Each constructor creates the view and attaches actionListener before returning, so showAt
 * only has to push tagList and display.
 */
package com.baidu.searchbox.feed.widget.feedback;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.feed.model.ActionInfo;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemInfo;
import com.baidu.searchbox.feed.model.FeedbackTagModel;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class BasePopup {

    public interface SelectionListener {
        void onAction(int which);
    }

    public interface PopupView {

        /**
         * 设置反馈来源参数
         */
        void setSource(String source);

        /**
         * 设置反馈Tag列表
         * @param tags List<FeedbackTagModel>
         */
        void setTags(List<FeedbackTagModel> tags);

        /**
         * 在指定View处显示PopupView
         * @param anchor 锚点View
         */
        void showAt(View anchor);

        /**
         * 隐藏PopupView
         */
        void dismiss();

        /**
         * PopupView是否显示
         * @return boolean
         */
        boolean isShowing();

        /**
         * 给PopupView设置选择操作的回调
         * @param listener SelectionListener
         */
        void setActionListener(SelectionListener listener);
    }

    /**
     * Holds the list position of the anchored item; DislikePopup reports -1 when none was set.
     */
    public static class AnchorParams {
        public int position;
    }

    /**
     * Weak, so get() may return null, and createPopupView implementations must cope with that.
     */
    public WeakReference<Context> contextRef;
    /**
     * Set only by the FeedBaseModel constructor, while mPageBackData is set only by the
     * FeedItemInfo one; each subclass reports from the field its constructor fills.
     */
    public FeedBaseModel feedItem;
    public FeedItemInfo mPageBackData;
    public List<FeedbackTagModel> tagList;
    public boolean showMore;
    public boolean showReport;
    // 移除时是否上报Dislike
    public boolean dislikeEnabled = true;

    // Dislike的位置信息
    public AnchorParams anchorParams;

    public PopupView popupView;

    public PopupHolder.PopupActionListener actionCallback;
    /**
     * One instance, attached to the view by both constructors.
     */
    public final SelectionListener actionListener = new ActionHandler(this);

    /**
     * 由子类来实现具体的PopupView类型
     *
     * @return PopupView
     */
    public abstract PopupView createPopupView();

    /**
     * 设置反馈来源类型
     * @param source String
     */
    public abstract void setSource(String source);

    public BasePopup(Context ctx, FeedItemInfo pageBackData,
                     boolean showMore, boolean showReport,
                     PopupHolder.PopupActionListener actionCallback) {
        contextRef = new WeakReference<>(ctx);
        mPageBackData = pageBackData;
        this.showMore = showMore;
        this.showReport = showReport;
        // pageBackData must be non-null because it is dereferenced here; without a dislike block
        // tagList stays null.
        if (pageBackData.dislike != null) {
            tagList = pageBackData.dislike.tagList;
        }
        this.actionCallback = actionCallback;

        // createPopupView runs before any subclass field initializer or constructor body, so it
        // may rely only on fields assigned above this line.
        popupView = createPopupView();
        if (popupView != null) {
            popupView.setActionListener(actionListener);
        }
    }
    public BasePopup(Context ctx, FeedBaseModel feedItem,
                     PopupHolder.PopupActionListener actionCallback) {
        contextRef = new WeakReference<>(ctx);
        this.feedItem = feedItem;
        // 提取dislike的tagList
        tagList = findTagList(
                "dislike", feedItem);
        this.actionCallback = actionCallback;

        popupView = createPopupView();
        if (popupView != null) {
            popupView.setActionListener(actionListener);
        }
    }

    public void setAnchorParams(AnchorParams params) {
        anchorParams = params;
    }

    /**
     * Tags are set on every show, so the view reflects the current tagList.
     */
    public void showAt(View anchor) {
        if (popupView != null) {
            popupView.setTags(tagList);
            popupView.showAt(anchor);
        }
    }

    public void dismiss() {
        if (popupView != null && popupView.isShowing()) {
            popupView.dismiss();
        }
    }

    public boolean isShowing() {
        return popupView != null && popupView.isShowing();
    }

    /**
     * 子类可以重载的上报dislike数据的逻辑
     */
    protected void reportDislike() {}

    /**
     * Returns the tagList of the first action whose actionId equals subId. For example, ids
     * "report" then "dislike" with subId "dislike" give the second action's tags. Returns null for
     * an empty subId, a missing feedback chain or no match.
     */
    public static List<FeedbackTagModel> findTagList(String subId, FeedBaseModel feedItem) {
        if (TextUtils.isEmpty(subId)) {
            return null;
        }
        if (feedItem == null || feedItem.feedback == null ||
                feedItem.feedback.actions == null) {
            return null;
        }
        for (ActionInfo actionInfo : feedItem.feedback.actions) {
            if (subId.equals(actionInfo.actionId)) {
                return actionInfo.tagList;
            }
        }
        return null;
    }
}
