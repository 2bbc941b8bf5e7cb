package com.baidu.searchbox.plugins.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.searchbox.aps.base.Plugin;
import com.baidu.searchbox.aps.base.PluginManager;
import com.baidu.searchbox.aps.base.constant.PluginConstants;
import com.baidu.searchbox.aps.base.db.PluginControl;
import com.baidu.searchbox.plugin.api.PluginInvoker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImPluginInvokerTest {

    @Test
    public void chatAndConsultTakeTheNotInstalledPath() {
        PluginManager.init(RuntimeEnvironment.getApplication(), true);
        assertFalse(ImPluginInvoker.isPluginReady());

        final List<Integer> codes = new ArrayList<>();
        ImPluginInvoker.startChat("42", "name", 0, new ImPluginInvoker.PluginInvokeCallback() {
            @Override
            public void onResult(int code) {
                codes.add(code);
            }
        });
        assertEquals(1, codes.size());
        assertEquals(PluginConstants.INVOKE_CODE_FAILED, (int) codes.get(0));

        // A consult reports a failure only once the IM plugin is installed, so nothing is told here.
        ImPluginInvoker.invokeConsult("7", new ImPluginInvoker.PluginInvokeCallback() {
            @Override
            public void onResult(int code) {
                codes.add(code);
            }
        });
        assertEquals(1, codes.size());

        final boolean[] loaded = {false};
        PluginInvoker.invokePlugin(RuntimeEnvironment.getApplication(), "com.example.plugin", "open", "test", "{}",
                new PluginInvoker.LoadContextCallback() {
                    @Override
                    public void onCallback() {
                        loaded[0] = true;
                    }
                }, (code, result) -> codes.add(code), null, 0, null);
        assertTrue(loaded[0]);
        assertEquals(PluginConstants.INVOKE_CODE_FAILED, (int) codes.get(1));

        // A known plugin that is not installed gets the activator's answer: with the install flag,
        // its install dialog.
        Plugin known = new Plugin("com.example.known");
        known.type = 1;
        known.version = 3;
        known.enable = true;
        PluginControl.getInstance(RuntimeEnvironment.getApplication()).addPlugin(known, true);
        PluginInvoker.invokePlugin(RuntimeEnvironment.getApplication(), "com.example.known", "open", "test", "{}",
                null, (code, result) -> codes.add(code), null, 0x100000, null);
        assertEquals(PluginConstants.INVOKE_CODE_OPEN_INSTALL_DIALOG, (int) codes.get(2));
    }
}
