/*
 * Decides whether a guide prompt may be shown and routes the guide payload to the matching toast
 * or dialog: follow, comment, operation, avatar or notice. showGuide checks the params, the host
 * activity and portrait orientation, then requests guide data through CommentApi with a
 * GuideRequestCallback. A payload is shown either at once through showImmediately or through
 * showWithDelay, which holds the avatar guide back two seconds on the window's decor view.
 * sendAction reports an accept or a decline to the server, and removeGuideFragment takes a shown
 * dialog down by its tag. A static CommentData holds guide params that are shared between callers.
 */
package com.baidu.searchbox.sociality.bdcomment.guide;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.discovery.picture.PictureBrowseActivity;
import com.baidu.searchbox.home.feed.FeedDetailActivity;
import com.baidu.searchbox.home.feed.videodetail.VideoDetailNaActivity;
import com.baidu.searchbox.sociality.bdcomment.CommentApi;
import com.baidu.searchbox.sociality.bdcomment.CommonNACommentListActivity;
import com.baidu.searchbox.sociality.bdcomment.data.CommentData;
import com.baidu.searchbox.sociality.bdcomment.data.CommentParamsBuilder;
import com.baidu.searchbox.sociality.bdcomment.data.CommentPayload;
import com.baidu.searchbox.push.notification.NotificationUtils;

public class InteractiveGuideManager {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /**
     * Shared process-wide through setGuideParams and getGuideParams. It stays until it is
     * overwritten, and every caller sees the same value.
     */
    public static CommentData guideParams;

    /**
     * Public entry that may defer display; scheduleGuide decides which payload types wait.
     */
    public static void showWithDelay(CommentParamsBuilder callParams, CommentPayload guideData) {
        scheduleGuide(callParams, guideData);
    }

    /**
     * Shows the payload right away with no avatar delay, but dispatchGuide still applies all of
     * its checks.
     */
    public static void showImmediately(CommentParamsBuilder callParams, CommentPayload guideData) {
        dispatchGuide(callParams, guideData);
    }

    /**
     * Sends no request when the params are null, when the context is not an allowed activity for
     * this type, or when the screen is not portrait.
     */
    public static void showGuide(final CommentParamsBuilder callParams) {
        if (DEBUG) {
            Log.d("InteractiveGuideManager", "guide callParams:" + callParams);
        }
        if (callParams == null) {
            if (DEBUG) {
                Log.d("InteractiveGuideManager", "callParams can not be null");
            }
            return;
        }
        if (!isGuideAllowed(callParams.getCtx(), callParams.getType())) {
            if (DEBUG) {
                Log.d("InteractiveGuideManager", "isInteractiveGuideAllowed return false");
            }
            return;
        }
        // This check runs after isGuideAllowed, which has already rejected a null context, so
        // isPortrait can call getResources without a null check of its own.
        if (!isPortrait(callParams.getCtx())) {
            if (DEBUG) {
                Log.d("InteractiveGuideManager", "isScreenOriatationPortrait return false");
            }
            return;
        }

        // The response goes to a GuideRequestCallback built from the same params, so the callback
        // keeps the original activity and stats data.
        CommentApi.loadGuideInfoSimple(callParams.getCtx(), true, callParams.getType(), callParams.getGuidId(),
                callParams.getGuidType(), callParams.getNid(), callParams.getFrom(), new GuideRequestCallback(callParams));
    }

    private static void scheduleGuide(CommentParamsBuilder callParams, CommentPayload guideData) {
        // A null payload counts as an empty type, which getDelayMs maps to -1, meaning show now;
        // only "avatar" yields 2000 ms.
        int delay = getDelayMs(guideData == null ? "" : guideData.mType);
        if (delay == -1) {
            if (DEBUG) {
                Log.d("InteractiveGuideManager", "no delay pos1");
            }
            dispatchGuide(callParams, guideData);
        } else {
            // Without a window or decor view there is nothing to post on, so the guide is shown at
            // once rather than dropped.
            if (callParams.getCtx() == null || callParams.getCtx().getWindow() == null
                    || callParams.getCtx().getWindow().getDecorView() == null) {
                if (DEBUG) {
                    Log.d("InteractiveGuideManager", "no delay pos2");
                }
                dispatchGuide(callParams, guideData);
            } else {
                // Posting on the decor view runs the task on the UI thread after the delay in ms,
                // and the same delay is also passed to the task.
                callParams.getCtx().getWindow().getDecorView().postDelayed(new DelayedGuideTask(callParams, guideData, delay), delay);
            }
        }
    }

    /**
     * Picks one toast or dialog by guideData.mType, and for some types also by
     * callParams.getType(). Any failed check or unknown value only logs in debug builds and shows
     * nothing.
     */
    private static void dispatchGuide(CommentParamsBuilder callParams, CommentPayload guideData) {
        if (guideData == null || callParams == null || TextUtils.isEmpty(callParams.getType()) || callParams.getCtx() == null) {
            if (DEBUG) {
                Log.d("InteractiveGuideManager", "interactivePopup return pos1");
            }
            return;
        }

        // Only a payload whose threadId is exactly "1" goes on; a null threadId or any other value
        // stops here.
        if (guideData.threadId == null || !guideData.threadId.equals("1") || guideData.mType == null) {
            if (DEBUG) {
                Log.d("InteractiveGuideManager", "interactivePopup return pos2");
            }
            return;
        }
        // Every dialog branch below shares this listener, while the toast branches use their own
        // click callbacks.
        final GuideActionListenerImpl guideListener = new GuideActionListenerImpl(callParams);
        if (guideData.mType.equals("subscribe")) { // 关注弹窗
            // A praise gets the follow prompt as a clickable toast with the author avatar and a
            // follow button, and its show is logged here. Any other interaction type gets the full
            // FollowGuideDialog; for example, mType "subscribe" with type "praise" leads to the
            // toast.
            if (callParams.getType().equals("praise")) {
                FollowToastListener button = new FollowToastListener(callParams);
                ToastBuilder.makeText(callParams.getCtx(), guideData.authorAvatar).setButtonText("关注")
                        .setClickCallback(button).showClickableToast();
                BaseGuideDialog.logEvent("follow", "show", callParams.getUbcData());
            } else {
                FollowGuideDialog.show(callParams.getCtx().getSupportFragmentManager(), callParams.getUbcData(),
                        callParams.getFollowId(), callParams.getFollowType(), callParams.getFollowSfrom(),
                        callParams.getFollowSource(), guideData.authorName, guideData.authorAvatar, guideData.replyText, guideData.sourceName, guideListener);
            }
        } else if (guideData.mType.equals("comment")) {
            // The comment prompt exists only as a toast for a praise; every other interaction type
            // gets nothing.
            if (callParams.getType().equals("praise")) {
                CommentGuideToastListener touch = new CommentGuideToastListener(callParams);
                ToastBuilder.makeText(callParams.getCtx(), guideData.sourceUrl).setButtonText("去评论")
                        .setClickCallback(touch).showClickableToast();
                BaseGuideDialog.logEvent("comment", "show", callParams.getUbcData());
            } else {
                if (DEBUG) {
                    Log.d("InteractiveGuideManager", "interactivePopup return pos3");
                }
            }
        } else if (guideData.mType.equals("operate")) {
            // The payload's threadTitle and authorId are passed in the positions of the dialog's
            // imageUrl and jumpUrl arguments.
            OperateGuideDialog.show(callParams.getCtx().getSupportFragmentManager(), callParams.getUbcData(),
                    guideData.threadTitle, guideData.authorId, guideListener);
        } else if (guideData.mType.equals("avatar")) {
            AvatarGuideDialog.show(callParams.getCtx().getSupportFragmentManager(), callParams.getUbcData(), guideListener);
        } else if (guideData.mType.equals("notice")) { // 消息弹窗
            // pageTitle picks the notice kind: "2" shows MsgRemindDialog, with extraData,
            // statusText, statusCode and pageUrl as its title, content, button text and appId. "1"
            // opens the NotificationUtils dialog, and anything else shows nothing.
            if (!TextUtils.isEmpty(guideData.pageTitle) && guideData.pageTitle.equals("2")) {
                MsgRemindDialog.show(callParams.getCtx().getSupportFragmentManager(), callParams.getUbcData(),
                        guideData.extraData, guideData.statusText, guideData.statusCode, guideData.pageUrl, guideListener);
            } else if (!TextUtils.isEmpty(guideData.pageTitle) && guideData.pageTitle.equals("1")) { // 系统通知
                // A dialog needs a live activity window, so nothing is shown on a destroyed or
                // finishing activity.
                if (!callParams.getCtx().isDestroyed() && !callParams.getCtx().isFinishing()) {
                    NotificationUtils.showNotificationDialog(callParams.getCtx());
                } else {
                    if (DEBUG) {
                        Log.d("InteractiveGuideManager", "interactivePopup return pos4");
                    }
                }
            } else {
                if (DEBUG) {
                    Log.d("InteractiveGuideManager", "interactivePopup return pos5");
                }
            }
        } else {
            if (DEBUG) {
                Log.d("InteractiveGuideManager", "interactivePopup return pos6");
            }
        }
    }

    /**
     * Sends 1 when the user accepted a guide and 0 when they declined, along with the fixed
     * "social" argument. A null or empty type becomes "", and a null listener sends an empty
     * source value.
     */
    private static void doSendAction(String diverseType, Context context, boolean bIsAccept, BaseGuideDialog.CommentEventListener source
            , String statsSource) {
        String type = TextUtils.isEmpty(diverseType) ? "" : diverseType;
        CommentApi.submitFeedback(context, true, source != null ? source.mValue : "", type, statsSource, bIsAccept ? 1 : 0, "social", new FeedbackCallback());
    }

    public static void sendAction(String diverseType, Context context, boolean bIsAccept, BaseGuideDialog.CommentEventListener source, String statsSource) {
        doSendAction(diverseType, context, bIsAccept, source, statsSource);
    }

    /**
     * Reads the orientation from the current resource configuration, so an undefined or square
     * orientation also counts as not portrait.
     */
    private static boolean isPortrait(final Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 移除type类型的引导弹窗，与type无关的弹窗不移除
     */
    public static void removeGuideFragment(FragmentActivity activity, int type) {
        // Only type 2 is handled. It removes the dialog tagged "landscape_autodismiss", which is
        // the tag MsgRemindDialog and OperateGuideDialog are shown with; any other type does
        // nothing.
        switch (type) {
            case 2:
                FragmentManager two = activity.getSupportFragmentManager();
                FragmentTransaction transactionTwo = two.beginTransaction();
                Fragment fragmentTwo = two.findFragmentByTag("landscape_autodismiss");
                // A fragment that shares the tag but is not a BaseGuideDialog is left alone, and
                // the transaction is committed only when something is removed.
                if (fragmentTwo != null && fragmentTwo instanceof BaseGuideDialog) {
                    transactionTwo.remove(fragmentTwo);
                    // Allowing state loss lets the removal go through even after the activity has
                    // saved its state, where commit() would throw.
                    transactionTwo.commitAllowingStateLoss();
                }
                break;
        }
    }

    /**
     * Allowed hosts are FeedDetailActivity, MainActivity, CommonNACommentListActivity and
     * VideoDetailNaActivity for any type, and PictureBrowseActivity only for "praise". A null
     * context or an empty type is always refused.
     */
    private static boolean isGuideAllowed(Context mContext, final String type) {
        boolean isGuideAllowed = true;
        if (mContext == null || TextUtils.isEmpty(type)) {
            return false;
        } else if (mContext instanceof FeedDetailActivity || mContext instanceof MainActivity
                || mContext instanceof CommonNACommentListActivity
                || ((mContext instanceof PictureBrowseActivity) && type.equals("praise"))
                || mContext instanceof VideoDetailNaActivity) {
            isGuideAllowed = true;
        } else {
            isGuideAllowed = false;
        }
        return isGuideAllowed;
    }

    /**
     * Overwrites the shared guideParams for every caller; passing null clears it.
     */
    public static void setGuideParams(CommentData params) {
        if (DEBUG) {
            Log.d("InteractiveGuideManager", "setInteractiveGuideParams params:" + params);
        }
        InteractiveGuideManager.guideParams = params;
    }

    public static CommentData getGuideParams() {
        if (DEBUG) {
            Log.d("InteractiveGuideManager", "getInteractiveGuideParams:" + guideParams);
        }
        return InteractiveGuideManager.guideParams;
    }

    /**
     * Returns 2000 ms for "avatar". Every other value, null and empty included, gets -1, the
     * no-delay marker that scheduleGuide checks for.
     */
    private static int getDelayMs(final String type) {
        return (!TextUtils.isEmpty(type) && type.equals("avatar")) ?
                2000 : -1;
    }

}
