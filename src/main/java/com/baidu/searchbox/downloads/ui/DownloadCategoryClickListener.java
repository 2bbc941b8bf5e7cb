/*
 * Item click handler for the download category list. It reads a category code from the clicked
 * view's tag and routes on it. Codes 2, 0 and 10 open fixed activities. Code 9 hands off to the
 * launcher category page. Code 3 chooses between the downloaded-app list, launching the app-search
 * app and the generic category screen. Any other code opens the generic category screen with the
 * code passed as an extra. Each activity started here gets the shared slide transition. The paths
 * that return early set no transition.
 */
package com.baidu.searchbox.downloads.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.appsearch.lite.AppSearchLiteHelper;
import com.baidu.appsearch.lite.AppSearchUtils;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.fileviewer.FileViewerActivity;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.util.LauncherUtils;
import com.baidu.searchbox.video.download.DownloadedVideoActivity;

public class DownloadCategoryClickListener implements AdapterView.OnItemClickListener {
    public final DownloadActivity activity;

    public DownloadCategoryClickListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // The tag must hold a Long. A code of -1 ends the click with no action.
        long categoryType = (Long) view.getTag();
        if (categoryType == -1) {
            return;
        }
        Intent intent;
        if (categoryType == 2L) {
            intent = new Intent(activity, PictureCategoryActivity.class);
        } else {
            if (categoryType == 3L) {
                if (AppSearchLiteHelper.isEnabled()) {
                    // With no adapter the count is 0. When app search is installed, that sends the
                    // user to the app-search app instead of the downloaded-app list.
                    long count = activity.downloadedAdapter != null ? activity.downloadedAdapter.getTotalCount() : 0;
                    // When the helper is enabled but app search is not installed, the generic
                    // screen opens, the same as when the helper is disabled.
                    if (AppSearchUtils.isAppSearchInstalled(activity.getApplicationContext())) {
                        if (count > 0) {
                            intent = new Intent(activity, DownloadedCategoryAppActivity.class);
                        } else {
                            // Returns before any intent is started or transition set.
                            AppSearchUtils.launchAppSearch(activity.getApplicationContext(), false);
                            return;
                        }
                    } else {
                        intent = new Intent(activity, DownloadedCategorySecActivity.class);
                    }
                } else {
                    intent = new Intent(activity, DownloadedCategorySecActivity.class);
                }
                // Each of the three code-3 branches that build an intent passes the code on as
                // category_type.
                intent.putExtra("category_type", categoryType);
            } else if (categoryType == 0L) {
                intent = new Intent(activity, DownloadedVideoActivity.class);
                intent.putExtra("from", DownloadActivity.class.getName());
                // Records a statistics event when the video category is opened.
                StatisticsHelper.onEvent(activity.getApplicationContext(), "017901");
            } else if (categoryType == 9L) {
                // Returns early, so there is no startActivity call and no transition for this
                // code.
                LauncherUtils.launchCategoryPage(activity.getApplicationContext());
                return;
            } else if (categoryType == 10L) {
                intent = new Intent(activity, FileViewerActivity.class);
            } else {
                intent = new Intent(activity, DownloadedCategorySecActivity.class);
                intent.putExtra("category_type", categoryType);
            }
        }
        view.getContext().startActivity(intent);
        // Set after startActivity, using the shared right-to-left slide animations.
        BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }
}
