/*
 * Forwards the menu dispatcher's show-menu request to the fragment's showMenu, unless the static
 * hook handles the call first.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.searchbox.schemedispatch.united.module.MenuDispatcher;
import com.baidu.titan.runtime.Interceptable;

public class LightBrowserMenuListener implements MenuDispatcher.ShowMenuListener {
    public static Interceptable $ic;
    /**
     * Set once in the constructor. onShowMenu calls it without a null check, so a fragment must be
     * supplied.
     */
    public final LightBrowserFragment fragment;

    public LightBrowserMenuListener(LightBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.baidu.searchbox.schemedispatch.united.module.MenuDispatcher.ShowMenuListener
    public void onShowMenu() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(22881, this) == null) {
            this.fragment.showMenu();
        }
    }
}
