/*
 * Routes commands from the floating search box to the owning SearchFrameForMain. Each non-null
 * SearchState first cancels any browser preload. Then, by its searchboxMode, the handler runs a
 * search, visits a URL, opens the debug or one-key upload screen, or cancels. The two
 * screen-opening cases and cancel close the frame here through finish.
 */
package com.baidu.searchbox.frame;

import com.baidu.browser.framework.WindowCacheManager;
import com.baidu.searchbox.ui.FloatSearchBoxLayout;
import com.baidu.searchbox.util.PreferenceUtils;
import com.baidu.titan.runtime.Interceptable;

public class FloatModeHandler implements FloatSearchBoxLayout.CommandListener {
    public static Interceptable $ic;
    public final SearchFrameForMain searchFrame;

    public FloatModeHandler(SearchFrameForMain searchFrame) {
        this.searchFrame = searchFrame;
    }

    @Override // com.baidu.searchbox.ui.FloatSearchBoxLayout.CommandListener
    public void onCommand(FloatSearchBoxLayout.SearchState searchState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17806, this, searchState) == null) {
            // A null state is ignored entirely, so no preload is cancelled for it.
            if (searchState != null) {
                WindowCacheManager.getInstance().cancelPreload();
                FloatSearchBoxLayout.FloatSearchboxMode mode = searchState.searchboxMode;
                // Any mode without a case returns without further action, but the preload has
                // already been cancelled by then.
                switch (mode) {
                    default:
                        return;
                    case SEARCH_GO:
                        SearchFrameForMain.executeSearchFor(this.searchFrame, searchState);
                        return;
                    case SEARCH_VISIT:
                        SearchFrameForMain.executeVisitFor(this.searchFrame, searchState);
                        return;
                    case ABOUT_SETTINGS:
                        SearchFrameForMain.openDebugMainFor(this.searchFrame, searchState);
                        this.searchFrame.finish();
                        return;
                    case ONEKEY_UPLOAD:
                        SearchFrameForMain.openOnekeyUploadFor(this.searchFrame, searchState);
                        this.searchFrame.finish();
                        return;
                    case SEARCH_CANCEL:
                        // The flag is written before finish, so it is stored even though the frame
                        // then closes.
                        PreferenceUtils.setBoolean("home_sug_key", true);
                        this.searchFrame.finish();
                        return;
                }
            }
        }
    }
}
