/*
 * Applies a page display config to the window: its full-screen state, the stored header top, and
 * whether the embedded title bar is shown. Nothing runs while the window has no frame view.
 */
package com.baidu.browser.framework;

import com.baidu.searchbox.ng.browser.utils.NgWebViewUtils;
import com.baidu.searchbox.util.PreferenceUtils2;

public class UpdateFullScreenTask implements Runnable {
    public final BdWindow.PrefetchInterface prefetchInterface;
    public final PageDisplayConfig state;

    public UpdateFullScreenTask(BdWindow.PrefetchInterface prefetchInterface, PageDisplayConfig state) {
        this.prefetchInterface = prefetchInterface;
        this.state = state;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.prefetchInterface.window.mFrameView != null) {
            // While the "fullscreen mode" preference is on, the page's config does not change the
            // full-screen setting.
            if (!PreferenceUtils2.getBoolean("fullscreen mode", false)) {
                this.prefetchInterface.window.mExploreView.setFullScreenByWise(this.state.isFullScreen());
                this.prefetchInterface.window.setFullScreenMode(this.state.isFullScreen());
            }
            // The frame view's header top is saved and committed only for pages that are not full
            // screen, and only when webkit is not enabled.
            if (!this.state.isFullScreen() && !NgWebViewUtils.isWebkitEnabled()) {
                this.prefetchInterface.window.mSearchBoxStateInfo.setHeaderTop(this.prefetchInterface.window.mFrameView.getHeaderTop()).commit();
            }
            // The frame view's full-screen state is read after the steps above, which may have
            // changed it. The title bar is shown or hidden only when that state is off.
            if (!this.prefetchInterface.window.mFrameView.isFullScreenMode()) {
                if (this.state.isSearchBoxHidden()) {
                    this.prefetchInterface.window.hideEmbeddedTitleBar(true);
                } else {
                    this.prefetchInterface.window.showEmbeddedTitleBar(true);
                }
            }
        }
    }
}
