/*
 * Click handler that asks the bookshelf tab to switch to the female novel tab.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.titan.runtime.Interceptable;

public class NovelFemaleTabClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final NovelBookShelfTab shelfTab;

    public NovelFemaleTabClickListener(NovelBookShelfTab novelBookShelfTab) {
        this.shelfTab = novelBookShelfTab;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(49362, this, v) == null) {
            // The clicked view is not used, and every click, repeated or not, requests the same
            // switch.
            NovelBookShelfTab.callSwitchTab(this.shelfTab, NovelHomeActivity.NovelTabs.FEMALE);
        }
    }
}
