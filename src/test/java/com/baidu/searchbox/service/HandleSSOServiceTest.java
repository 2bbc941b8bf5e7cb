/*
 * Binds to HandleSSOService inside the same process and asks it for another app's sign-in while no
 * user is signed in. The listener registered through the AIDL interface collects every result
 * string. After the main looper runs, exactly one result must have arrived, and its error_code
 * must be -1. Releasing the account manager before the test makes the manager read this test's
 * empty session.
 */
package com.baidu.searchbox.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.sumeru.sso.aidl.BaiduSSOInfo;
import com.baidu.sumeru.sso.aidl.BaiduSSOInfoListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HandleSSOServiceTest {

    @Before
    public void signedOut() {
        // The manager is a process singleton; a fresh one reads this test's (empty) session.
        BoxAccountManagerFactory.release();
    }

    @Test
    public void anAppAskingForTheSignInOfASignedOutUserIsRefused() throws Exception {
        HandleSSOService service = Robolectric.buildService(HandleSSOService.class).create().get();
        // Within one process, Stub.asInterface returns the service's local binder object, so the
        // calls below go straight to the service.
        BaiduSSOInfo sso = BaiduSSOInfo.Stub.asInterface(service.onBind(new Intent()));
        final List<String> results = new ArrayList<>();
        // Each result string is collected, so the test can also prove that only one result was
        // sent.
        sso.registerCallback(new BaiduSSOInfoListener.Stub() {
            @Override
            public void onResult(String result) {
                results.add(result);
            }
        });
        sso.getInfo("app42");
        // The result may be posted to the main looper, so it is idled before counting results.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals(-1, new JSONObject(results.get(0)).getInt("error_code"));
    }
}
