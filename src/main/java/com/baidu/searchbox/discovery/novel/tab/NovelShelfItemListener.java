/*
 * Passes countdown callbacks from bookshelf item views on to the bookshelf tab, identifying the
 * download by its id. Each tick toggles that download, and the end of the countdown cancels it,
 * both through instance methods of the held tab.
 */
package com.baidu.searchbox.discovery.novel.tab;

import com.baidu.searchbox.discovery.novel.NovelBookShelfItemView;
import com.baidu.titan.runtime.Interceptable;

public class NovelShelfItemListener implements NovelBookShelfItemView.CountdownCallback {
    public static Interceptable $ic;
    public final NovelBookShelfTab shelfTab;

    public NovelShelfItemListener(NovelBookShelfTab novelBookShelfTab) {
        this.shelfTab = novelBookShelfTab;
    }

    @Override
    public void onCountdownTick(long downloadId) {
        Interceptable interceptable = $ic;
        // The long id is boxed into an argument array for $ic, and a non-null result skips the
        // toggle.
        if (interceptable == null || interceptable.invokeCommon(49350, this, new Object[]{Long.valueOf(downloadId), null}) == null) {
            this.shelfTab.toggleDownload(downloadId);
        }
    }

    @Override
    public void onCountdownEnd(long downloadId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(49351, this, new Object[]{Long.valueOf(downloadId), null}) == null) {
            // The same id that was toggled on each tick is cancelled when the countdown ends.
            this.shelfTab.cancelDownload(downloadId);
        }
    }
}
