/*
 * Forwards CommonMenu show and hide changes to BottomToolBarActivity.onCommonMenuStateChanged,
 * turning the boolean into an int flag: 1 when shown and 0 when hidden. The call is skipped when
 * $ic is set and its invokeLZ returns non-null.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.browser.menu.CommonMenu;
import com.baidu.titan.runtime.Interceptable;

public class CommonMenuStateListener implements CommonMenu.OnMenuStateChangeListener {
    public static Interceptable $ic;
    public final BottomToolBarActivity activity;

    public CommonMenuStateListener(BottomToolBarActivity bottomToolBarActivity) {
        this.activity = bottomToolBarActivity;
    }

    @Override // com.baidu.browser.menu.CommonMenu.OnMenuStateChangeListener
    public void onMenuStateChanged(CommonMenu commonMenu, boolean shown) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(26821, this, commonMenu, shown) == null) {
            this.activity.onCommonMenuStateChanged(commonMenu, shown ? 1 : 0);
        }
    }
}
