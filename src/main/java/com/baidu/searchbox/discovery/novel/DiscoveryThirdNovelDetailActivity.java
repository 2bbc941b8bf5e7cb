package com.baidu.searchbox.discovery.novel;

import android.os.Bundle;
import android.view.KeyEvent;

import com.baidu.searchbox.R;
import com.baidu.searchbox.lightbrowser.LightBrowserActivity;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Shows an item detail page in the light browser with the title bar styled for the novel screens.
 * Web back navigation is switched off, and the activity finishes when the back key is released.
 */
public class DiscoveryThirdNovelDetailActivity extends LightBrowserActivity {
    // Titan hotfix hook; a non-null result replaces the method body
    public static Interceptable $ic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47505, this, savedInstanceState) == null) {
            super.onCreate(savedInstanceState);
            // The web view's back-navigation flag is turned off; onKeyUp handles the back key on
            // its own by finishing.
            setWebviewGoBack(false);
            setActionBarBackground(R.drawable.novel_titile_bar_bg, BdActionBar.ActionbarTemplate.WHITE_TITLE_TEMPLATE);
            return;
        }
    }

    @Override
    protected String getHost() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47504, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Returns a fixed string, the class name, as this page's host value.
        return "DiscoveryThirdNovelDetailActivity";
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIL(47506, this, keyCode, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Finishes on back release, yet still hands the event to super and returns super's
            // result.
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }
}
