/*
 * URL callback that acts on a URL only while no ad is showing. It logs event 3, marks the ad as
 * showing and schedules BjhTagUpdateTask on the UI thread after 100 ms.
 */
package com.baidu.searchbox.discovery.picture.viewer;

import com.baidu.searchbox.discovery.picture.PictureUrlCallback;
import com.baidu.searchbox.home.PerformanceFlowUtil;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class PictureTagListener implements PictureUrlCallback {
    public static Interceptable $ic;
    public final AlbumController pictureView;

    public PictureTagListener(AlbumController pView) {
        this.pictureView = pView;
    }

    @Override
    public void onUrl(String imageUrl) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(5383, this, imageUrl) != null) {
            return;
        }
        // The showing flag is set before the task is posted, so later URLs skip this branch and
        // only the first one schedules the task while the flag stays set.
        if (!this.pictureView.isAdShowing) {
            PerformanceFlowUtil.addEvent("3");
            AlbumController.setAdShowing(this.pictureView, true);
            Utility.runOnUiThread(new BjhTagUpdateTask(this), 100L);
        }
    }
}
