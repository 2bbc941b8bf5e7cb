/*
 * Shows a file browser as an activity, rooted at the internal storage path. onCreate builds a
 * FileBrowser, opens that path and adds the browser's popup view as full-screen content. Back
 * presses step to the previous entry of the browser's path history until fewer than two entries
 * remain, and only then close the activity. onDestroy releases the PopupManager singleton and the
 * browser. Each override runs its own body only when the $ic hook is absent or returns null.
 */
package com.baidu.searchbox.fileviewer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.fileviewer.util.StoragePathUtils;
import com.baidu.searchbox.fileviewer.pop.PopupManager;
import com.baidu.searchbox.fileviewer.view.FileBrowserView;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class FileViewerActivity extends NativeBottomNavigationActivity {
    // Titan hotfix hook; a non-null result replaces the method's own work.
    public static Interceptable $ic;
    /**
     * Created in onCreate and set to null in onDestroy, so onBackPressed and onDestroy check it
     * for null.
     */
    public FileBrowser fileBrowser;

    @Override // android.app.Activity
    protected void onCreate(Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16513, this, bundle) == null) {
            setPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
            super.onCreate(bundle);
            getWindow().setBackgroundDrawableResource(R.color.account_background_color);
            String sdcardPath = StoragePathUtils.getInternalStoragePath();
            // With no internal storage path, the user sees a toast and the activity is finished.
            if (TextUtils.isEmpty(sdcardPath)) {
                ToastBuilder.makeText(getApplicationContext(), getString(R.string.fileviewer_inner_sdcard_check_fail)).showToast();
                finish();
            }
            // The PopupManager singleton is given this activity here and released in onDestroy.
            PopupManager.getInstance().setActivity(this);
            this.fileBrowser = new FileBrowser(getApplicationContext());
            FileBrowserView popup = this.fileBrowser.getPopup();
            this.fileBrowser.openPath(sdcardPath, false);
            // The popup view is wrapped by addLayout and fills the window in both directions.
            addContentView(addLayout(popup), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (mToolBar != null) {
                mToolBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override // com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity
    protected int getToolBarStyle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(16510, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        // Default toolbar style, used when the hook is absent or returns null.
        return 3;
    }

    @Override // com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity
    protected int getToolBarMenuStyle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(16509, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        // Default toolbar menu style, used the same way as the toolbar style above.
        return 0;
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16514, this) == null) {
            super.onDestroy();
            PopupManager.getInstance().onDestroy();
            // The browser is released once and the field cleared, so a second onDestroy call skips
            // this step.
            if (this.fileBrowser != null) {
                this.fileBrowser.onDestroy();
                this.fileBrowser = null;
            }
        }
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16512, this) == null) {
            if (this.fileBrowser != null) {
                int size = this.fileBrowser.getPathHistory().size();
                // With history [root, root/a, root/a/b], size is 3 and index 1 (root/a) is
                // reopened; with only [root], the default back handling closes the activity.
                if (size >= 2) {
                    this.fileBrowser.openPath(this.fileBrowser.getPathHistory().get(size - 2), false);
                    return;
                }
            }
            super.onBackPressed();
        }
    }
}
