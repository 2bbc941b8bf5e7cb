package com.baidu.searchbox.reactnative.modules;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RNSearchBoxUtilsModuleTest {

    @Test
    public void copyingAUrlShowsTheConfirmationDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RNSearchBoxUtilsModule module = new RNSearchBoxUtilsModule(new ReactApplicationContext(activity) {
            @Override
            public Activity getCurrentActivity() {
                return activity;
            }
        });
        module.processCopyUrl("https://m.example.com/page", new Promise() {
            @Override
            public void resolve(Object value) {
            }

            @Override
            public void reject(String code, String message) {
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }
}
