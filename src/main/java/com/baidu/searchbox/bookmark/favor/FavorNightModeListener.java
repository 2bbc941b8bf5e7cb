/*
 * Listens for night-mode changes and makes BookmarkFragment reapply its page resources. The same
 * refresh runs whether night mode was switched on or off, and the listener holds the fragment it
 * was built with.
 */
package com.baidu.searchbox.bookmark.favor;

import com.baidu.searchbox.skin.listener.NightModeListener;
import com.baidu.titan.runtime.Interceptable;

public class FavorNightModeListener implements NightModeListener {
    public static Interceptable $ic;
    public final BookmarkFragment page;

    public FavorNightModeListener(BookmarkFragment page) {
        this.page = page;
    }

    @Override // com.baidu.searchbox.skin.listener.NightModeListener
    public void onNightModeChanged(boolean isNightModeOn) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(41416, this, isNightModeOn) == null) {
            this.page.setPageResources();
        }
    }
}
