/*
 * Toggles a favorite record for a user and reports the outcome with toasts. saveFromBrowser and
 * saveFavor both lead to saveFavorAsync, which hands the work to a FavorToggleTask. toggleFavor
 * does the work synchronously through FavorDbHelper: it deletes the record if the key is already
 * favored for the uid, otherwise it saves it, and it picks a toast for each outcome. addFavor and
 * addFavorFromActivity copy ownerKey from any stored record with the same key, toggle, and then
 * report whether the key ends up favored. Every method first offers its call to the static $ic
 * hook, and a non-null result from the hook ends the method, returning the hook's value where the
 * method has one.
 */
package com.baidu.searchbox.sync.business.favor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.sync.business.favor.db.FavorCallback;
import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.searchbox.sync.util.AccountUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class FavorUIOperator {
    /**
     * Static hook checked at the start of each method; while it is null, every method runs its own
     * body.
     */
    public static Interceptable $ic;
    /**
     * Results returned by toggleFavor; ERROR means the model was null or had no key, so the
     * database was never touched.
     */
    public enum OperatorStatus {
        ADD_SUCCESS,
        ADD_FAIL,
        REMOVE_SUCCESS,
        REMOVE_FAIL,
        ERROR;

        public static Interceptable $ic;
    }

    // Accessors for the package's task and listener classes
    public static void callShowMessage(Context context, String message) {
        showMessage(context, message);
    }

    public static void callShowSaveSuccess(Context context) {
        showSaveSuccess(context);
    }

    public static void saveFromBrowser(final Context context, final FavorModel favorModel, final String uid) {
        final Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(50421, null, context, favorModel, uid) != null) {
            return;
        }

        // The fixed "browser" tag is passed on as the from value.
        saveFavor(context, favorModel, uid, "browser");
    }

    public static void saveFavor(final Context context, final FavorModel favorModel, final String uid, final String from) {
        final Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(50418, null, new Object[]{context, favorModel, uid, from}) != null) {
            return;
        }

        // No callback is passed, so the caller learns nothing about the outcome.
        saveFavorAsync(context, favorModel, uid, from, null);
    }

    public static void saveFavorAsync(final Context context,
                                      final FavorModel favorModel,
                                      final String uid,
                                      final String from,
                                      final FavorCallback favorCallback) {
        final Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(50419, null, new Object[]{context, favorModel, uid, from, favorCallback}) != null) {
            return;
        }

        // The toggle is done inside FavorToggleTask, and this method returns after calling execute
        // without any result of its own.
        new FavorToggleTask(favorModel, uid, from, favorCallback).execute();
    }

    /**
     * Calling this twice with the same model and uid adds the favorite and then removes it again.
     * The context must be non-null even for invalid input, because it supplies the toast strings.
     */
    public static OperatorStatus toggleFavor(Context context, FavorModel favorModel, String uid) {
        final Interceptable interceptable = $ic;
        InterceptResult r;
        if (interceptable != null && (r = interceptable.invokeLLL(50417, null, context, favorModel, uid)) != null) {
            return (OperatorStatus) r.objValue;
        }

        final OperatorStatus operatorStatus;
        // A null model or an empty key takes the fail toast and the ERROR status before any
        // database call.
        if (favorModel == null || TextUtils.isEmpty(favorModel.key)) {
            showMessage(context, context.getString(R.string.feed_save_fail));// 数据不合法
            operatorStatus = OperatorStatus.ERROR;
        } else {
            if (FavorDbHelper.isFavored(favorModel.key, uid)) {
                // The delete result is not checked, so this branch always reports REMOVE_SUCCESS.
                FavorDbHelper.deleteFavor(favorModel, uid);
                showMessage(context, context.getString(R.string.feed_cancel_save));
                operatorStatus = OperatorStatus.REMOVE_SUCCESS;
            } else {
                if (FavorDbHelper.saveFavor(favorModel, uid)) {
                    // Selected models get a plain bookmark-saved toast, while others get the
                    // clickable save-success toast.
                    if (favorModel.selected) {
                        ToastBuilder.makeText(context, context.getString(R.string.bookmark_saved)).showToast();
                    } else {
                        showSaveSuccess(context);// 收藏成功
                    }
                    operatorStatus = OperatorStatus.ADD_SUCCESS;

                } else {
                    showMessage(context, context.getString(R.string.feed_save_fail));
                    operatorStatus = OperatorStatus.ADD_FAIL;
                }
            }
        }
        return operatorStatus;
    }

    /**
     * Toasts the message; the choice between showToast and show depends only on comparing the text
     * with two resource strings.
     */
    static void showMessage(Context context, String message) {
        final Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(50422, null, context, message) != null) {
            return;
        }

        // Either the cancel text or the fail text is shown as given with showToast. Any other
        // text is shown as given.
        if (TextUtils.equals(context.getString(R.string.feed_cancel_save), message) ||
                TextUtils.equals(context.getString(R.string.feed_save_fail), message)) {
            ToastBuilder.makeText(context, message).showToast();
        } else {
            ToastBuilder.makeText(context, message).show();
        }
    }

    static void showSaveSuccess(Context context) {
        final Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(50426, null, context) != null) {
            return;
        }

        // Uses duration value 3, and the toast is clickable; a tap is handled by a
        // FavorToastClickListener built on the same context.
        ToastBuilder.makeText(context, R.string.feed_save_success).setDuration(3)
                .setClickCallback(new FavorToastClickListener(context)).showClickableToast();
    }

    /**
     * Although named add, this toggles, so an already favored key is removed and false is
     * returned. favorModel must be non-null because its key is read before toggleFavor's own null
     * check.
     */
    public static boolean addFavorFromActivity(FavorModel favorModel, Activity activity) {
        final Interceptable interceptable = $ic;
        InterceptResult r;
        if (interceptable != null && (r = interceptable.invokeLL(50420, null, favorModel, activity)) != null) {
            return r.booleanValue;
        }

        final FavorModel tmpFavorModel = FavorDbHelper.queryFavorByKey(favorModel.key);
        if (tmpFavorModel != null) {
            // Carrying over the stored ownerKey keeps the record linked to its existing owner when
            // it is saved again or deleted.
            favorModel.ownerKey = tmpFavorModel.ownerKey;
        }
        toggleFavor(activity, favorModel, AccountUtils.getUid(AppContextHolder.getAppContext()));
        // The final check uses the key alone, without the uid that was given to toggleFavor.
        return FavorDbHelper.isFavored(favorModel.key);
    }

    /**
     * Same steps as addFavorFromActivity, but the toasts use the application context, so no
     * Activity is needed.
     */
    public static boolean addFavor(FavorModel favorModel) {
        final Interceptable interceptable = $ic;
        InterceptResult r;
        if (interceptable != null && (r = interceptable.invokeL(50425, null, favorModel)) != null) {
            return r.booleanValue;
        }

        final FavorModel tmpFavorModel = FavorDbHelper.queryFavorByKey(favorModel.key);
        if (tmpFavorModel != null) {
            favorModel.ownerKey = tmpFavorModel.ownerKey;
        }
        toggleFavor(AppRuntime.getAppContext(), favorModel, AccountUtils.getUid(AppContextHolder.getAppContext()));
        return FavorDbHelper.isFavored(favorModel.key);

    }
}
