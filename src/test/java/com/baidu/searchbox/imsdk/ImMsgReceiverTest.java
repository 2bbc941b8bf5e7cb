package com.baidu.searchbox.imsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.BoxSapiAccountManager;
import com.baidu.sapi2.SapiAccount;
import com.baidu.searchbox.push.PushMessageManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ImMsgReceiverTest {

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(BoxAccountManagerFactory.class, "sManager", null);
        ReflectionHelpers.setStaticField(PushMessageManager.class, "sInstance", null);
    }

    /** The signed-in manager goes, so later tests start signed out. */
    @After
    public void tearDown() {
        BoxAccountManagerFactory.release();
    }

    private static void syncDone(Application app) {
        app.sendBroadcast(new Intent("com.baidu.android.imsdk.sync").setPackage(app.getPackageName())
                .putExtra("sync_status", 1));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finished IM sync refreshes the message lists, but only while someone is signed in. */
    @Test
    public void syncDoneRefreshesMessageListsOnlyWhenSignedIn() {
        Application app = RuntimeEnvironment.getApplication();
        AtomicInteger refreshed = new AtomicInteger();
        PushMessageManager.getInstance().getObservable().addObserver((o, arg) -> refreshed.incrementAndGet());

        syncDone(app);
        assertEquals(0, refreshed.get());

        SapiAccount account = new SapiAccount();
        account.uid = "42";
        account.bduss = "bduss";
        account.displayname = "reader";
        ((BoxSapiAccountManager) BoxAccountManagerFactory.getBoxAccountManager(app)).loginWithSapiAccount(account, null);
        syncDone(app);
        assertEquals(1, refreshed.get());
    }
}
