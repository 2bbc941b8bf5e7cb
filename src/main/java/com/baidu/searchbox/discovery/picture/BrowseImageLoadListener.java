/*
 * Reacts to an image-load event from the picture browser. Events for any URL other than the one
 * currently shown are ignored. For the current one, it closes the landing-page performance flow
 * and logs the picture type. The same event marker and JSON value go to two flow utilities with
 * the same simple name, one from the home package and one from this package, so both record an
 * identical landing measurement.
 */
package com.baidu.searchbox.discovery.picture;

import android.text.TextUtils;

import com.baidu.searchbox.home.PerformanceFlowUtil;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;

public class BrowseImageLoadListener implements LightPictureBrowseActivity.PictureEventListener {
    public final LightPictureBrowseActivity browseActivity;

    public BrowseImageLoadListener(LightPictureBrowseActivity browseActivity) {
        this.browseActivity = browseActivity;
    }

    @Override
    public void onEvent(String currentUrl, Object obj) {
        // Only the load of the picture currently displayed counts; an event for any other URL
        // leaves both flows open and logs nothing.
        if (TextUtils.equals(LightPictureBrowseActivity.getCurrentUrl(browseActivity), currentUrl)) {
            PerformanceFlowUtil.addEvent("10");
            com.baidu.searchbox.discovery.picture.PerformanceFlowUtil.addEvent("10");
            // The JSON is built once and reused for both utilities, so their recorded values
            // cannot differ; the network info is derived from the current URL and the activity's
            // pendingSlog.
            String performanceValue = PerformanceFlowUtil.buildEventJson(
                    "landing_page",
                    "picture_light",
                    LightPictureBrowseActivity.getCurrentUrl(browseActivity), "", "feed", null,
                    PerformanceFlowUtil.buildNetworkInfo(
                            browseActivity,
                            LightPictureBrowseActivity.getCurrentUrl(browseActivity),
                            LightPictureBrowseActivity.pendingSlog));
            // Each flow's value is set before that flow is ended, so the ended flow carries the
            // landing JSON.
            PerformanceFlowUtil.setValue(performanceValue);
            PerformanceFlowUtil.endFlow();
            com.baidu.searchbox.discovery.picture.PerformanceFlowUtil.setValue(performanceValue);
            com.baidu.searchbox.discovery.picture.PerformanceFlowUtil.endFlow();
            // A static bitmap is logged as "pic", any other (animated) image as "gif", and anything else,
            // including null, with an empty type. The index logged is the initial one.
            if (obj != null && obj instanceof CloseableStaticBitmap) {
                browseActivity.logPictureEvent("pic",
                        LightPictureBrowseActivity.getInitialIndex(browseActivity));
            } else if (obj != null && obj instanceof CloseableImage) {
                browseActivity.logPictureEvent("gif",
                        LightPictureBrowseActivity.getInitialIndex(browseActivity));
            } else {
                browseActivity.logPictureEvent("",
                        LightPictureBrowseActivity.getInitialIndex(browseActivity));
            }
        }
    }
}
