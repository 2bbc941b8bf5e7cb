/*
 * Finishes applying a skin once its download step has run. It reads a Boolean download result from
 * the first task argument. If the download succeeded and the skin is still the user's selected
 * one, it checks that the theme is ready, marks the skin applied, logs statistics, clears the
 * selection and old theme data, and may open the home tab. On failure it marks the item not
 * applied and shows a toast. Every path removes this skin's entry from the download manager, and
 * the grid is refreshed whenever a callback exists.
 */
package com.baidu.searchbox.theme.skin.widget;

import com.baidu.searchbox.util.task.Task.RunningStatus;
import android.text.TextUtils;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.ActivityTracker;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.theme.ThemeDataEntity;
import com.baidu.searchbox.theme.ThemeDataManager;
import com.baidu.searchbox.theme.upgrade.ThemeUpgradeManager;
import com.baidu.searchbox.theme.skin.SkinCenterNewActivity;
import com.baidu.searchbox.theme.skin.utils.SkinDataItem;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;
import com.baidu.ubc.UBC;

import java.util.HashMap;

public class ApplySkinTask extends Task {
    public final SkinGridItemView itemView;
    public final ThemeDataEntity skinItem;

    public ApplySkinTask(final SkinGridItemView itemView, RunningStatus status, ThemeDataEntity skinItem) {
        super(status);
        this.itemView = itemView;
        this.skinItem = skinItem;
    }

    @Override
    public TaskArgs onExecute(final TaskArgs targs) {
        Object[] objs = targs.getArgs();
        // With no callback or no result passed, only the shared cleanup at the end runs. The first
        // argument must be a Boolean, or the cast throws.
        if (SkinGridItemView.getCallback(itemView) != null && objs != null && objs.length > 0) {
            boolean applyResult = (Boolean) objs[0];
            // The selected category id is compared with the skin's version, so a result that
            // arrives after the user picked a different skin is not applied.
            String selectedId = SkinCenterNewActivity.getSelectedCategory();
            if (applyResult) {
                if (TextUtils.equals(selectedId, skinItem.getVersion())) {
                    // The pending theme is cleared before the readiness check, so it is gone
                    // whether or not the check succeeds.
                    ThemeDataManager.getInstance().clearPendingTheme();
                    boolean setResult = SkinGridItemView.checkThemeReady(itemView, skinItem);
                    if (SkinGridItemView.DEBUG) {
                        Log.d("SkinGridItemView", "apply skin result= " + setResult);
                    }
                    if (setResult) {
                        // The true first argument also asks the callback to reset other applied
                        // items, so only this skin shows as applied.
                        SkinGridItemView.getCallback(itemView).updateApplyStatus(true,
                                skinItem.getVersion(),
                                SkinDataItem.ApplyStatus.APPLIED);
                        // The event value joins version and grid position with a bar: version "12"
                        // at position 3 gives "12|3".
                        StatisticsHelper.onEvent(AppContextHolder.getAppContext(),
                                "018005", skinItem.getVersion() + "|" + Integer.toString(SkinGridItemView.getPosition(itemView)));
                        HashMap<String, String> map = new HashMap<String, String>();
                        // "type" records login state as "1" or "0", and "from" carries the grid
                        // position.
                        String from = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()).isLogin() ? "1" : "0";
                        map.put("skinid", skinItem.getVersion());
                        map.put("type", from);
                        map.put("from", String.valueOf(SkinGridItemView.getPosition(itemView)));
                        UBC.onEvent("228", map);

                        // Emptying the selection makes later results for this skin fail the
                        // selected check instead of being applied again.
                        SkinCenterNewActivity.setSelectedCategory("");
                        ThemeUpgradeManager.clearOldCurrentThemeData2(); // clear old data after set skin
                        SkinGridItemView.getCallback(itemView).notifyDataSetChanged();
                        // Refresh and cleanup are repeated here because this branch returns early
                        // and skips the shared tail.
                        SkinGridItemView.getDownloadManager(itemView).removeTaskManager(skinItem.getVersion());

                        if (ActivityTracker.isActivityInStack(SkinCenterNewActivity.class)) {
                            SkinCenterNewActivity.startHomeTab(itemView.getContext());
                        }
                        return null;
                    } else {
                        // The selection is cleared before reporting failure, so a later setData
                        // will not mark this skin as applying.
                        SkinCenterNewActivity.setSelectedCategory("");
                        // 设置皮肤失败
                        SkinGridItemView.getCallback(itemView).updateApplyStatus(false,
                                skinItem.getVersion(),
                                SkinDataItem.ApplyStatus.NOTAPPLY);
                        ToastBuilder.makeText(AppContextHolder.getAppContext(),
                                itemView.getContext().getText(R.string.skin_center_set_skin_failed)).showToast();
                    }
                } else {
                    // The download succeeded, but another skin is now selected, so this one is
                    // only marked not applied, with no toast.
                    SkinGridItemView.getCallback(itemView).updateApplyStatus(false,
                            skinItem.getVersion(),
                            SkinDataItem.ApplyStatus.NOTAPPLY);
                }
            } else {
                // The download failed: the item is marked not applied and its button is redrawn.
                // The selection is cleared only if it still names this skin, so a newer choice
                // survives.
                SkinGridItemView.getCallback(itemView).updateApplyStatus(false,
                        skinItem.getVersion(),
                        SkinDataItem.ApplyStatus.NOTAPPLY);
                itemView.refreshApplyButton();
                if (TextUtils.equals(selectedId, skinItem.getVersion())) {
                    SkinCenterNewActivity.setSelectedCategory("");
                }
                ToastBuilder.makeText(AppContextHolder.getAppContext(),
                        itemView.getContext().getText(R.string.skin_center_set_skin_failed)).showToast();
            }
        }

        // Shared tail for every non-success path, including the case where no callback or no
        // result was passed.
        if (SkinGridItemView.getCallback(itemView) != null) {
            SkinGridItemView.getCallback(itemView).notifyDataSetChanged();
        }

        SkinGridItemView.getDownloadManager(itemView).removeTaskManager(skinItem.getVersion());
        return null;
    }
}
