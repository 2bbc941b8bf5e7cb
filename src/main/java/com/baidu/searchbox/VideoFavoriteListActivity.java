/*
 * Hosts the video favorites list, where a FavoriteViewController builds the content view and holds
 * the list. This activity maps the editable base activity's edit-mode, select-all and delete
 * events onto that controller. onCreate must run first, since the edit handlers use
 * favoriteManager without a null check. The activity registers with VideoHistoryManager in
 * onCreate and unregisters in onDestroy. On a new intent it rebuilds and starts the controller's
 * load tasks unless earlier ones are still running.
 */
package com.baidu.searchbox;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.video.favorite.FavoriteViewController;
import com.baidu.searchbox.video.history.VideoHistoryManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

public class VideoFavoriteListActivity extends EditableBaseActivity implements VideoHistoryManager.ChangeListener {
    // When set, the methods below hand their call to it first and skip their own work if it returns a result.
    public static Interceptable $ic;
    /**
     * Created in onCreate; onNewIntent checks it for null before use.
     */
    public FavoriteViewController favoriteManager;
    public List<View> views = new ArrayList<>();
    /**
     * Built at field initialization around this activity and handed to the controller in onCreate,
     * so the controller reports back through it.
     */
    public VideoFavoriteListActivity.VideoManagerInterface videoManagerListener = new VideoFavoriteManagerListener(this);

    /**
     * Callbacks the controller receives through setVideoManagerInterface: the deleted, edit-mode
     * and all-selected states each arrive as a boolean, and the selection arrives as a count.
     */
    public interface VideoManagerInterface {
        void onDeleteStateChanged(boolean hasDeleted);

        void onEditModeChanged(boolean isEdit);

        void onAllSelectedChanged(boolean allSelected);

        void onSelectionChanged(int selectedCount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(36033, this, savedInstanceState) == null) {
            super.onCreate(savedInstanceState);
            // This registration is paired with removeListener in onDestroy, and both look up the
            // manager through getInstance with this activity.
            VideoHistoryManager.getInstance(this).addListener(this);
            this.favoriteManager = new FavoriteViewController();
            this.favoriteManager.setVideoManagerInterface(this.videoManagerListener);
            // The controller inflates its own view with a null parent, and that view becomes the
            // whole content.
            setContentView(this.favoriteManager.createView(getLayoutInflater(), null));
            setActionBarTitle(getResources().getString(R.string.video_collection));
            setActionBarBackgroundColor(getResources().getColor(R.color.button_text_color));
            if (getBdActionBar() != null) {
                getBdActionBar().setLeftFirstViewVisibility(true);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(36035, this, intent) == null) {
            super.onNewIntent(intent);
            // Reload the list unless a previous load is still running
            if (this.favoriteManager != null) {
                // A null task manager means nothing has loaded yet, so tasks are built and
                // started; while a load is still running, this intent triggers no second load.
                if (this.favoriteManager.getTaskManager() != null) {
                    if (this.favoriteManager.getTaskManager().isFinished()) {
                        this.favoriteManager.buildTasks();
                        this.favoriteManager.startTasks();
                    }
                } else {
                    this.favoriteManager.buildTasks();
                    this.favoriteManager.startTasks();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(36037, this) == null) {
            super.onResume();
        }
    }

    @Override
    protected void onPause() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(36036, this) == null) {
            super.onPause();
        }
    }

    @Override
    protected void onEditViewHidden(View editView) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(36026, this, editView) == null) {
            super.onEditViewHidden(editView);
            // The count is read before the dialog so the message states how many items will go;
            // for example, 3 selected items fill the delete message with 3. The positive button
            // hands the deletion to VideoFavoriteDeleteListener.
            int selectedCount = this.favoriteManager.getSelectedCount();
            new BaseDialog.DialogBuilder(this).setTitle(R.string.dialog_delete_tips).setMessage(getString(R.string.video_delete_message, Integer.valueOf(selectedCount))).setPositiveButton(R.string.download_confirm, new VideoFavoriteDeleteListener(this)).setNegativeButton(R.string.dialog_nagtive_button_text, null).show(true);
        }
    }

    @Override
    protected void onSelectAllChanged(boolean selectAll) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(36024, this, selectAll) == null) {
            super.onSelectAllChanged(selectAll);
            // Forwards the select-all state so the controller's items follow the base activity's
            // select-all control.
            this.favoriteManager.selectAll(selectAll);
        }
    }

    @Override
    protected void onEditModeChanged2(boolean editMode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(36025, this, editMode) == null) {
            super.onEditModeChanged2(editMode);
            if (editMode) {
                this.favoriteManager.enterEditMode();
                // This return keeps the exit path below from running when edit mode turns on;
                // turning edit mode off exits both the controller and the activity's own edit
                // state.
                return;
            }
            this.favoriteManager.exitEditMode();
            exitEditMode();
        }
    }

    @Override
    public void onChanged() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(36041, this) == null) {
        }
    }

    @Override
    protected void onDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(36034, this) == null) {
            super.onDestroy();
            // Unregistering here ends the registration made in onCreate, so the history manager
            // stops holding this destroyed activity as a listener.
            VideoHistoryManager.getInstance(this).removeListener(this);
        }
    }

    @Override
    protected int getToolBarStyle() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(36032, this)) == null) {
            // Returns -1 unless the interceptor supplies a style; the branch order is the reverse
            // of the other methods, but the rule is the same.
            return -1;
        }
        return invokeV.intValue;
    }

    @Override
    protected int getToolBarMenuStyle() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(36031, this)) == null) {
            // The menu style is 0 unless the interceptor returns a value.
            return 0;
        }
        return invokeV.intValue;
    }
}
