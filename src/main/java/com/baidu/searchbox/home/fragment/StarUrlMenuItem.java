/*
 * Supplies a menu URL by reading the star URL from the fragment passed in at construction, asked
 * again on every getUrl call; a non-null result from the static $ic hook replaces that string.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.browser.menu.HomeMenuUrlProvider;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class StarUrlMenuItem extends HomeMenuUrlProvider {

    // Titan 补丁拦截入口
    public static Interceptable $ic;

    public final BaseToolBarFragment homeFragment;

    public StarUrlMenuItem(BaseToolBarFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public String getUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(23288, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return homeFragment.getStarUrl();
    }

}
