package com.baidu.mms.voicesearch.voice.view.inputdialogview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.baidu.searchbox.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetWorkBroadcastReceiverTest {

    @Before
    public void setUp() {
        // What SearchboxApplication does at start (the tests run a plain Application until it is
        // in the build); the app's other connectivity receivers read preferences through it.
        new AppContextHolder(RuntimeEnvironment.getApplication());
    }

    private void setConnected(Context context, boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(manager).setActiveNetworkInfo(info);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportsOnlyRealChangesAfterTheFirstBroadcast() {
        Context context = RuntimeEnvironment.getApplication();
        final List<Boolean> changes = new ArrayList<>();
        setConnected(context, true);
        NetWorkBroadcastReceiver receiver = new NetWorkBroadcastReceiver(context,
                new NetWorkBroadcastReceiver.NetworkChangeListener() {
                    @Override
                    public void onNetworkChanged(boolean isConnected) {
                        changes.add(isConnected);
                    }
                });
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // The first broadcast after registering stands for the sticky one Android delivers at once;
        // it is dropped, as the receiver read the state itself.
        setConnected(context, false);
        assertEquals(0, changes.size());

        setConnected(context, false);
        setConnected(context, true);
        setConnected(context, true);
        setConnected(context, false);

        // The repeated "connected" is no change.
        assertEquals(3, changes.size());
        assertEquals(Boolean.FALSE, changes.get(0));
        assertEquals(Boolean.TRUE, changes.get(1));
        assertEquals(Boolean.FALSE, changes.get(2));
    }
}
