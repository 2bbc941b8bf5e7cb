package com.baidu.searchbox;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric host (robolectric.properties names it and its tab spec): Robolectric's own TabHost
 * shadow keeps the tabs and their indicators in lists of its own and adds each indicator to the
 * host instead of its tab widget, so the home's tabs get no width and a tap on one does not
 * switch. These shadows implement nothing, so TabHost's and TabSpec's real code runs, as on a
 * device.
 */
@Implements(TabHost.class)
public class ShadowTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class ShadowTabSpec {
    }
}
