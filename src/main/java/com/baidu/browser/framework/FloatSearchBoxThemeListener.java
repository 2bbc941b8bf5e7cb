/*
 * Handles a touch on the floating search box's edit text. In classic theme mode it runs the feed
 * search hide animation; in any other theme mode it skips the animation. The completion listener
 * is passed through, so callers get the same end signal on both paths.
 */
package com.baidu.browser.framework;

import com.baidu.searchbox.frame.theme.SearchFrameThemeModeManager;
import com.baidu.searchbox.home.feed.util.FeedSearchAnimator;
import com.baidu.searchbox.ui.SimpleFloatSearchBoxLayout;
import com.baidu.titan.runtime.Interceptable;

public class FloatSearchBoxThemeListener implements SimpleFloatSearchBoxLayout.EditTextTouchListener {
    // Runtime patch hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public final BdFrameView frameView;
    public final SimpleFloatSearchBoxLayout layout;

    public FloatSearchBoxThemeListener(BdFrameView frameView, SimpleFloatSearchBoxLayout layout) {
        this.frameView = frameView;
        this.layout = layout;
    }

    @Override
    public void onEditTextTouch(FeedSearchAnimator.OnAnimationEndListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(8972, this, listener) != null) {
            return;
        }
        // Only classic mode animates. In any other theme mode the listener is called at once, so
        // code waiting for the animation end still runs. A null listener is allowed on this path.
        if (SearchFrameThemeModeManager.getThemeMode()
                != SearchFrameThemeModeManager.SearchFrameThemeMode.CLASSIC_MODE) {
            if (listener != null) {
                listener.onAnimationEnd();
            }
            return;
        }
        FeedSearchAnimator.hideSearchViews(layout.getRightIconLayout(),
                frameView.getCurrentWindow().getExploreView().getWebView().getCurrentWebView(), listener);
    }
}
