package com.baidu.searchbox.plugins.aps.callback;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.baidu.megapp.ma.MABottomToolBar;
import com.baidu.searchbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host's bottom tool bar for a plugin screen. */
@RunWith(RobolectricTestRunner.class)
public class BottomToolBarCallbackImplTest {

    /** Back on a plugin's tool bar reaches the plugin's click listener. */
    @Test
    public void backReachesThePluginsClickListener() {
        boolean[] backed = {false};
        View bar = new BottomToolBarCallbackImpl().getBottomToolBar(RuntimeEnvironment.getApplication(),
                new MABottomToolBar(MABottomToolBar.CommonToolBarType.FONT_SIZE_TOOLBAR, () -> backed[0] = true, null));
        bar.findViewById(R.id.common_tool_item_back).performClick();
        assertTrue(backed[0]);
    }
}
