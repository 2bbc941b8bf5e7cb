/*
 * Holds process-wide state for a single comment input dialog: the current dialog, the listener
 * that mirrors draft and title text, and per-activity drafts kept in static maps. showDialog packs
 * topic and reply fields into a map and calls showDialogWithParams. That method calls initDialog,
 * which builds a fresh dialog with a sender chosen by mode and preloads the activity's draft, then
 * shows the dialog through the support fragment manager. setDraft and clearDraft update both the
 * draft map and the listener's preview, while release drops the dialog and listener. Each method
 * first consults the static interceptable and returns early when it yields a result.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.feature.CommentMonitor;
import com.baidu.searchbox.sociality.bdcomment.data.CommentAttachment;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;
import java.util.Map;

public class CommentDialogManager {
    public static Interceptable $ic;
    /**
     * Drafts are keyed by the activity instance, so each activity keeps its own unsent text. An
     * entry stays until clearDraft, clearAllDrafts or release is called with that activity.
     */
    public static Map<Object, String> drafts = new HashMap();
    public static Map<String, Map<String, Object>> paramCache = new HashMap();
    /**
     * Receives draft previews and titles; initDialog sets it for each new dialog and release
     * clears it.
     */
    public static CommentTextSink dialogListener;
    /**
     * Only the most recently initialized dialog is kept, and each initDialog call replaces it.
     */
    public static BDCommentInputDialog mDialog;

    public static BDCommentInputDialog getDialog() {
        return mDialog;
    }

    public static void setDraft(Activity activity, String draft) {
        Interceptable interceptable = $ic;
        // A non-null result from the interceptable replaces the body, so nothing below runs.
        if (interceptable != null && interceptable.invokeLL(46229, null, activity, draft) != null) {
            return;
        }
        synchronized (CommentDialogManager.class) {
            // Null activities and empty drafts are ignored, so an empty string never overwrites a
            // stored draft; removing one goes through clearDraft.
            if (!(activity == null || TextUtils.isEmpty(draft))) {
                if (drafts != null) {
                    drafts.put(activity, draft);
                }
                if (dialogListener != null) {
                    // The preview is the draft-head string, a space, then the draft. The span
                    // bounds fit a four-character head: indexes 0 to 3 get the first color, and
                    // index 5 (just after the space) to the end gets the second.
                    SpannableString richmsg = new SpannableString(activity.getResources().getString(R.string.comment_drafthead) + " " + draft);
                    richmsg.setSpan(new ForegroundColorSpan(Color.parseColor("#f44e4e")), 0, 4, 0);
                    richmsg.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 5, richmsg.length(), 0);
                    dialogListener.setRichText(richmsg);
                }
            }
        }
    }

    public static String getDraft(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // When the interceptable supplies a result, its object value is returned as the draft.
            InterceptResult result = interceptable.invokeL(46220, null, activity);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // A null activity or a missing entry yields an empty string rather than null, so callers
        // can test it with isEmpty.
        if (activity == null || drafts == null || !drafts.containsKey(activity)) {
            return "";
        }
        return drafts.get(activity);
    }

    public static void clearDraft(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46221, null, activity) != null) {
            return;
        }
        synchronized (CommentDialogManager.class) {
            if (!(activity == null || drafts == null)) {
                drafts.remove(activity);
                if (dialogListener != null) {
                    // Resets the listener's preview to empty text so it stops showing the removed
                    // draft.
                    dialogListener.setRichText(new SpannableString(""));
                }
            }
        }
    }

    public static void clearAllDrafts() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(46226, null) != null) {
            return;
        }
        synchronized (CommentDialogManager.class) {
            if (drafts != null) {
                // Empties drafts for every activity but, unlike clearDraft, leaves the listener's
                // preview as it is.
                drafts.clear();
            }
        }
    }

    public static void showDialog(Activity activity, int mode, String topicid, String parentid, String rename, String placeHolder, String slog, CommentTextSink callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(46223, null, new Object[]{activity, mode, topicid, parentid, rename, placeHolder, slog, callback}) != null) {
            return;
        }
        // Each key is stored even when its value is null, and the dialog receives the whole map
        // through setInputParams.
        Map<String, String> params = new HashMap();
        params.put("topic_id", topicid);
        params.put("parent_id", parentid);
        params.put("rename", rename);
        params.put("placeholder", placeHolder);
        params.put("slog", slog);
        showDialogWithParams(activity, mode, params, callback);
    }

    public static void showDialogWithParams(Activity activity, int mode, Map<String, String> params, CommentTextSink listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(46224, null, new Object[]{activity, mode, params, listener}) != null) {
            return;
        }
        // A finishing activity gets no dialog and leaves the current state unchanged; the activity
        // must not be null here.
        if (!activity.isFinishing()) {
            initDialog(activity, mode, params, listener);
            try {
                // Only FragmentActivity hosts show the dialog; for other activities initDialog has
                // still replaced mDialog and dialogListener.
                if (activity instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    mDialog.show(fragmentActivity.getSupportFragmentManager(), "");
                    // The start time is recorded only if show returns normally; exceptions from
                    // show or the monitor are printed and swallowed.
                    CommentMonitor.getInstance(activity).setBoxStartTime(System.currentTimeMillis());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void dismissDialog() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(46227, null) != null) {
            return;
        }
        if (mDialog != null) {
            // closeDialog leaves mDialog set; only release clears the reference.
            mDialog.closeDialog();
        }
    }

    private static void initDialog(Activity activity, int mode, Map<String, String> params, CommentTextSink listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(46225, null, new Object[]{activity, mode, params, listener}) != null) {
            return;
        }
        // The listener is replaced before the dialog is built, so later setDraft and updateTitle
        // calls reach the new caller.
        dialogListener = listener;
        // Modes other than 0 and 1 give a null sender, which is passed to the dialog unchanged.
        CommentSender<CommentAttachment> callback = createSender(mode);
        mDialog = BDCommentInputDialog.newInstance();
        mDialog.setCallback(callback);
        mDialog.setInputParams(params, mode);
        // Preloads this activity's draft; with no entry the content is null.
        mDialog.setContent(drafts.get(activity));
        // Records is_draft as 1 when a non-empty draft was preloaded and 0 otherwise, for example
        // 0 right after clearDraft.
        if (TextUtils.isEmpty(drafts.get(activity))) {
            CommentMonitor.getInstance(activity).putIfTracked("is_draft", 0L);
        } else {
            CommentMonitor.getInstance(activity).putIfTracked("is_draft", 1L);
        }
    }

    public static void updateTitle(String title) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46233, null, title) != null) {
            return;
        }
        if (dialogListener != null) {
            // The title goes to the same listener as draft previews, but as plain text; with no
            // listener it is dropped.
            dialogListener.setPlainText(title);
        }
    }

    public static void setDialogOrientation(int orientation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(46231, null, orientation) != null) {
            return;
        }
        if (mDialog != null) {
            try {
                mDialog.setOrientation(orientation);
            } catch (NullPointerException e) {
                release(null);
            }
        }
    }

    private static CommentSender<CommentAttachment> createSender(int mode) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(46232, null, mode);
            if (result != null) {
                return (CommentSender<CommentAttachment>) result.objValue;
            }
        }
        CommentSender<CommentAttachment> sender = null;
        // Mode 0 posts a comment through CommentPostSender and mode 1 posts a reply through
        // ReplyPostSender.
        switch (mode) {
            case 0:
                return new CommentPostSender();
            case 1:
                return new ReplyPostSender();
            default:
                return sender;
        }
    }

    public static boolean isLogin() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(46230, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Login state comes from the account manager for the application context, and a missing
        // manager counts as logged out.
        BoxAccountManager accountManager = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext());
        if (accountManager != null) {
            return accountManager.isLogin();
        }
        return false;
    }

    public static void release(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46222, null, activity) != null) {
            return;
        }
        // Only a non-null activity has its draft removed; the dialog and listener references are
        // dropped either way.
        if (activity != null) {
            clearDraft(activity);
        }
        mDialog = null;
        dialogListener = null;
    }
}
