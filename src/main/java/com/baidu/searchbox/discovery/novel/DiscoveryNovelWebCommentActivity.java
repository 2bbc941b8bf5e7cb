/*
 * Hosts a novel comment page inside the light browser. It reuses LightBrowserActivity for
 * everything else and customizes only the action bar, the host name and two toolbar style numbers.
 * Each override first consults the static $ic hook. It runs its own body only when the hook is
 * null or returns null. onCreate adds nothing beyond the superclass call.
 */
package com.baidu.searchbox.discovery.novel;

import android.os.Bundle;

import com.baidu.searchbox.R;
import com.baidu.searchbox.lightbrowser.LightBrowserActivity;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class DiscoveryNovelWebCommentActivity extends LightBrowserActivity {
    // Titan hotfix hook; a non-null result replaces the method body
    public static Interceptable $ic;
    public int mDelayTime = 200;
    public BdActionBar mActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        // A non-null hook result skips super.onCreate entirely, so the superclass setup runs only
        // on the fallback path.
        if (interceptable == null || interceptable.invokeL(47469, this, savedInstanceState) == null) {
            super.onCreate(savedInstanceState);
            return;
        }
    }

    @Override
    protected void initActionBar() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(47468, this) == null) {
            // Caches the action bar first, because the next two calls style it and attach a
            // left-zone click listener built around this activity.
            this.mActionBar = getBdActionBar();
            setActionBarBackground(R.drawable.novel_titile_bar_bg, BdActionBar.ActionbarTemplate.WHITE_TITLE_TEMPLATE);
            this.mActionBar.setLeftZoneOnClickListener(new CommentKeyboardHideListener(this));
            return;
        }
    }

    @Override
    protected String getHost() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47464, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // The default host is the class name written as a literal string.
        return "DiscoveryNovelWebCommentActivity";
    }

    @Override
    protected int getToolBarStyle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47467, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // Falls back to toolbar style 7 when no hook result overrides it; the menu style below
        // falls back to 6 the same way.
        return 7;
    }

    @Override
    protected int getToolBarMenuStyle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47466, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return 6;
    }
}
