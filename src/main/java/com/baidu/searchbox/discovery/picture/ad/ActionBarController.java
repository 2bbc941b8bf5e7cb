/*
 * Drives the picture viewer's top action bar. createViewWithStyle builds a PictureActionBar inside
 * a host container and wires its button clicks, bindData fills it from a FeedItemGroup, and the
 * like, share, dislike and menu handlers act on that same group and the host Activity. Like state
 * is shared with the rest of the feed through the "feed" ReportManager: saveActionRecord writes
 * records, and they are read back when data is bound. The scroll-state methods show or hide the
 * bar and its buttons from bit flags. createViewWithStyle must run before bindData or the
 * visibility methods, because they use actionBar without a null check. Most methods first hand the
 * call to the static $ic hook and skip their own body when it returns non-null.
 */
package com.baidu.searchbox.discovery.picture.ad;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.discovery.picture.PictureBrowseCallback;
import com.baidu.searchbox.discovery.picture.PictureStatistics;
import com.baidu.searchbox.discovery.picture.widget.PictureActionBar;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.bubble.FeedBubbleHelper;
import com.baidu.searchbox.feed.data.ReportManager;
import com.baidu.searchbox.feed.model.DislikeInfo;
import com.baidu.searchbox.feed.model.DislikeState;
import com.baidu.searchbox.feed.model.FeedExtInfo;
import com.baidu.searchbox.feed.model.FeedItemGroup;
import com.baidu.searchbox.feed.model.FeedItemInfo;
import com.baidu.searchbox.feed.model.FeedRequestInfo;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.searchbox.feed.widget.feedback.PopupHolder;
import com.baidu.searchbox.sociality.bdcomment.data.CommentParamsBuilder;
import com.baidu.searchbox.sociality.bdcomment.guide.BaseGuideDialog;
import com.baidu.searchbox.sociality.bdcomment.guide.InteractiveGuideManager;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ActionBarController {
    /**
     * Static hook consulted at the top of most methods; while it is null, each method runs its own
     * body.
     */
    public static Interceptable $ic;
    public PictureActionBar actionBar;
    public Activity activity;
    /**
     * Optional gate for the dislike popup: when set and shouldIntercept() returns true,
     * showDislikeDialog does nothing.
     */
    public ClickInterceptor interceptor;
    /**
     * Taken from the bound group's topicInfo; only whether it is non-null is used, as a flag
     * passed to the dislike popup.
     */
    public FeedRequestInfo mPageReportData;
    /**
     * Currently bound item; like and refreshLikeState update its likeCount and likeStatus in
     * place.
     */
    public FeedItemGroup pictureData;
    /**
     * Passed through to PictureStatistics.reportSiteClick when share runs.
     */
    public String reportSource;

    /**
     * Lets the host veto the dislike popup; only showDislikeDialog consults it.
     */
    public interface ClickInterceptor {
        boolean shouldIntercept();
    }

    /**
     * These static accessors give the inner listener and DislikeCallback a way into the
     * controller's activity and private handlers.
     */
    public static Activity getActivity(ActionBarController controller) {
        return controller.activity;
    }

    public static void handleShare(ActionBarController controller) {
        controller.share();
    }

    public static void handleDislike(ActionBarController controller) {
        controller.showDislikeDialog();
    }

    public static void handleLike(ActionBarController controller) {
        controller.like();
    }

    public static void handleBack(ActionBarController controller) {
        controller.notifyHostFinish();
    }

    /**
     * Maps action-bar button presses to controller handlers: the menu button goes to
     * notifyHostFinish, the BJH button to share, like to like, and dislike to showDislikeDialog.
     * Any other type is ignored.
     */
    private class ButtonClickListener implements PictureActionBar.PictureActionBarListener {
        public static Interceptable $ic;

        private ButtonClickListener() {
        }

        /**
         * The argument is unused; createViewWithStyle passes null.
         */
        public ButtonClickListener(DislikeCallback ignored) {
            this();
        }

        @Override
        public void onButtonClick(PictureActionBar.ButtonType type) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeL(5098, this, type) != null) {
                return;
            }
            switch (type) {
                case TYPE_MENU:
                    ActionBarController.handleBack(ActionBarController.this);
                    return;
                case TYPE_BJH:
                    ActionBarController.handleShare(ActionBarController.this);
                    return;
                case TYPE_LIKE:
                    ActionBarController.handleLike(ActionBarController.this);
                    return;
                case TYPE_DISLIKE:
                    ActionBarController.handleDislike(ActionBarController.this);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Same as createViewWithStyle with style 0.
     */
    public View createView(Activity hostActivity, ViewGroup parentView) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(5108, this, hostActivity, parentView);
            if (invokeLL != null) {
                return (View) invokeLL.objValue;
            }
        }
        return createViewWithStyle(hostActivity, parentView, 0);
    }

    /**
     * Stores the host Activity that the click handlers later use, creates the bar in the requested
     * style, attaches the click listener, and adds the bar to parentView at full width and content
     * height. Calling it again replaces actionBar and adds another bar to the parent.
     */
    public View createViewWithStyle(Activity hostActivity, ViewGroup parentView, int style) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLI = interceptable.invokeLLI(5106, this, hostActivity, parentView, style);
            if (invokeLLI != null) {
                return (View) invokeLLI.objValue;
            }
        }
        this.activity = hostActivity;
        this.actionBar = new PictureActionBar(hostActivity, style);
        this.actionBar.setOnButtonClickListener(new ButtonClickListener(null));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = 48;
        parentView.addView(this.actionBar, lp);
        return this.actionBar;
    }

    /**
     * May run before createView; without a bar the call does nothing.
     */
    public void onNightModeChanged(boolean isNightMode) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(5119, this, isNightMode) != null) {
            return;
        }
        if (this.actionBar != null) {
            this.actionBar.onNightModeChanged(isNightMode);
        }
    }

    /**
     * A null model leaves the previous data and bar untouched. Otherwise author info is shown, the
     * like count is reconciled with the stored record, topicInfo is kept for the dislike popup,
     * and the feed bubble is anchored to the menu button.
     */
    public void bindData(FeedItemGroup model) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(5111, this, model) != null) {
            return;
        }
        if (model != null) {
            this.pictureData = model;
            this.actionBar.bindAuthorInfo(this.pictureData.authorAvatar, this.pictureData.authorName, this.pictureData.authorInfo, this.pictureData.authorCommand);
            refreshLikeState();
            this.mPageReportData = model.topicInfo;
            FeedBubbleHelper.getInstance().showBubbleWithDefaults(this.actionBar.findViewById(R.id.picture_menu_button));
        }
    }

    /**
     * Reconciles the server like count with the stored "pro" record for this nid. With a record,
     * its status wins and the count is the larger of the two: server "12" with stored "9" keeps
     * 12, while stored "15" gives 15. Without a record, the server status and count are shown as
     * they are. The result is then saved back, so the store matches what is displayed.
     */
    private void refreshLikeState() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(5100, this) == null) {
            int udl = FeedUtil.parseIntSafe(this.pictureData.likeCount);
            DislikeState state = ReportManager.getInstanceFor("feed").findItem(this.pictureData.mNid, "pro");
            if (state != null) {
                udl = FeedUtil.parseIntSafe(state.count);
                // keep the larger of the stored and the server count
                if (udl <= FeedUtil.parseIntSafe(this.pictureData.likeCount)) {
                    udl = FeedUtil.parseIntSafe(this.pictureData.likeCount);
                }
                this.pictureData.likeStatus = state.status;
                this.pictureData.likeCount = udl + "";
            }
            this.actionBar.setLikeState(this.pictureData.likeStatus, FeedUtil.formatCount(this.activity, udl));
            saveActionRecord("pro");
        }
    }

    /**
     * Writes an unconsumed record, keyed by nid and type, into the "feed" ReportManager; nothing
     * is written when the nid is empty. A "pro" record carries like status and count, a "comment"
     * record only the comment count, and any other type only id and type.
     */
    private void saveActionRecord(String type) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(5117, this, type) != null) {
            return;
        }
        if (!TextUtils.isEmpty(this.pictureData.mNid)) {
            DislikeState state = new DislikeState();
            state.itemId = this.pictureData.mNid;
            state.type = type;
            state.consumed = false;
            if (TextUtils.equals("pro", type)) {
                state.status = this.pictureData.likeStatus;
                state.count = this.pictureData.likeCount;
            } else if (TextUtils.equals("comment", type)) {
                state.count = this.pictureData.commentCount;
            }
            ReportManager.getInstanceFor("feed").addItem(state);
        }
    }

    /**
     * Reached from the menu button; asks the host to show its toolbar menu, and does nothing if
     * the Activity is not a PictureBrowseCallback.
     */
    private void notifyHostFinish() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(5101, this) == null) {
            if (this.activity instanceof PictureBrowseCallback) {
                ((PictureBrowseCallback) this.activity).showToolBarMenu();
            }
        }
    }

    /**
     * Runs the author command from the bound data in the host Activity and reports the click with
     * reportSource; ignored before any data is bound.
     */
    private void share() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(5102, this) != null) {
            return;
        }
        if (this.pictureData != null) {
            Utility.invokeCommand(this.activity, this.pictureData.authorCommand);
            PictureStatistics.reportSiteClick(this.pictureData.mNid, this.pictureData.siteReportInfo, this.reportSource);
        }
    }

    /**
     * Likes only once. If the bar already shows liked, it toasts a tip and stops. Otherwise
     * likeCount goes up by one ("7" becomes "8") and status becomes "1". Both are stored before
     * the animation and count update, and then two statistics calls are made.
     */
    private void like() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(5103, this) == null) {
            if (this.pictureData != null && this.actionBar != null) {
                if (this.actionBar.isLiked()) {
                    ToastBuilder.makeText(FeedState.getAppContext(), R.string.page_like_tips).setDuration(2).show();
                    return;
                }
                int udl = FeedUtil.parseIntSafe(this.pictureData.likeCount) + 1;
                this.pictureData.likeCount = udl + "";
                this.pictureData.likeStatus = "1";
                saveActionRecord("pro");
                this.actionBar.playLikeAnimation();
                this.actionBar.setLikeButtonHasClicked(FeedUtil.formatCount(this.activity, udl));
                PictureStatistics.submitFeedRequest(this.pictureData.mNid, this.pictureData.likeReportInfo);
                PictureStatistics.reportLike(this.pictureData.mNid, this.pictureData.likeReportInfo);
                FeedExtInfo extInfo = this.pictureData.extInfo;
                // The guide dialog is built only when extInfo is present; the cast requires the
                // host Activity to be a FragmentActivity.
                if (extInfo != null) {
                    InteractiveGuideManager.showGuide(new CommentParamsBuilder((FragmentActivity) this.activity).setType("praise").setGuidId(extInfo.authorId).setGuidType(extInfo.mType).setNid(extInfo.mNid).setFrom("social").setFollowId(extInfo.thirdId).setFollowType(extInfo.mType).setFollowSfrom(extInfo.mFrom).setFollowSource(extInfo.mSource).setTopicId("").setUbcData(new BaseGuideDialog.CommentEventListener("", extInfo.mNid, "", extInfo.logId, "social", "atlas", "praise")));
                } else if (AppContextHolder.GLOBAL_DEBUG) {
                    Log.d("InteractiveGuideManager", "PictureActionBarContainer miss FeedPhotoGuideModel");
                }
            }
        }
    }

    /**
     * Opens the feedback popup anchored on the bar when data and bar exist and no interceptor
     * vetoes it; a null result from createFeedback means no popup. The popup is told whether page
     * report data exists, and DislikeCallback receives the controller and the feedback model.
     */
    private void showDislikeDialog() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(5104, this) != null) {
            return;
        }
        if (this.pictureData != null && this.actionBar != null && (this.interceptor == null || !this.interceptor.shouldIntercept())) {
            FeedItemInfo model = DislikeInfo.createFeedback(this.pictureData.dislikeConfig, this.pictureData.mNid, this.pictureData.mTabId, this.pictureData.feedbackExt);
            if (model != null) {
                PopupHolder.createForPage(this.activity.getApplicationContext(), this.actionBar, model, true, this.mPageReportData != null, new DislikeCallback(this, model)).show();
            }
        }
    }

    /**
     * Bit 16 hides the share and like buttons. The bar itself is shown when bit 16 is set and bit
     * 8 is clear; otherwise it is gone if any of bits 1, 2 or 8 is set. Examples: 16 shows the bar
     * with those buttons hidden, 24 removes the bar, 2 removes it, and 0 shows it with all
     * buttons.
     */
    public void updateVisibility(int scrollState) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(5115, this, scrollState) != null) {
            return;
        }
        setButtonVisibility((scrollState & 16) == 16);
        if ((scrollState & 16) != 16 || (scrollState & 8) == 8) {
            if ((scrollState & 2) == 2 || (scrollState & 1) == 1 || (scrollState & 8) == 8) {
                this.actionBar.setVisibility(View.GONE);
                return;
            } else {
                this.actionBar.setVisibility(View.VISIBLE);
                return;
            }
        }
        this.actionBar.setVisibility(View.VISIBLE);
    }

    /**
     * Acts only while the bar is partly transparent: bit 2 removes it, and any other state makes
     * it visible at full alpha. A fully opaque bar is left alone.
     */
    public void updateAlpha(int scrollState) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(5116, this, scrollState) != null) {
            return;
        }
        if (this.actionBar.getAlpha() < 1.0f) {
            if ((scrollState & 2) == 2) {
                this.actionBar.setVisibility(View.GONE);
            } else {
                this.actionBar.setVisibility(View.VISIBLE);
                this.actionBar.setAlpha(1.0f);
            }
        }
    }

    /**
     * Applies the alpha only while getVisibility() returns 0, so in other states the bar keeps its
     * alpha until updateAlpha resets it.
     */
    public void setAlpha(float alpha) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = alpha;
            if (interceptable.invokeCommon(5120, this, args) != null) {
                return;
            }
        }
        if (this.actionBar.getVisibility() == 0) {
            this.actionBar.setAlpha(alpha);
        }
    }

    /**
     * Share and like get 4 when hideButtons is true and 0 otherwise; dislike and menu always get
     * 0. Ignored before the bar exists.
     */
    private void setButtonVisibility(boolean hideButtons) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(5113, this, hideButtons) != null) {
            return;
        }
        if (this.actionBar != null) {
            this.actionBar.updateButtonVisibility(PictureActionBar.ButtonType.TYPE_BJH, hideButtons ? 4 : 0);
            this.actionBar.updateButtonVisibility(PictureActionBar.ButtonType.TYPE_LIKE, hideButtons ? 4 : 0);
            this.actionBar.updateButtonVisibility(PictureActionBar.ButtonType.TYPE_DISLIKE, 0);
            this.actionBar.updateButtonVisibility(PictureActionBar.ButtonType.TYPE_MENU, 0);
        }
    }

    public void setInterceptor(ClickInterceptor interceptor) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(5107, this, interceptor) == null) {
            this.interceptor = interceptor;
        }
    }

    public void setReportSource(String source) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(5118, this, source) != null) {
            return;
        }
        this.reportSource = source;
    }
}
