/*
 * Checks that a GIF feed card reacts to a connectivity broadcast. Bound while on a mobile network
 * it shows its play button; after the active network is switched to Wi-Fi and the broadcast is
 * delivered on the main looper, the button is hidden. connect replaces the active network that the
 * ConnectivityManager shadow reports, which is what the card finds when the broadcast arrives.
 */
package com.baidu.searchbox.feed.template;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemDataGif;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class FeedGifBroadcastReceiverTest {

    /**
     * Makes the given connection type the active, connected and available network with subtype 0;
     * the test sends the connectivity broadcast itself afterwards.
     */
    private static void connect(int type) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void aGifCardOnScreenSwitchesToAutoPlayWhenWifiComesUp() throws Exception {
        // Fresco is set up before any card is created.
        Fresco.initialize(RuntimeEnvironment.getApplication());
        // Starts on a mobile network so the card is bound in the state that waits for a tap.
        connect(ConnectivityManager.TYPE_MOBILE);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FeedTabGifView card = new FeedTabGifView(activity);
        activity.setContentView(card);
        FeedBaseModel model = new FeedBaseModel();
        model.itemData = new FeedItemDataGif(new JSONObject("{\"title\":\"Cat\",\"gifimageurls\":"
                + "[{\"url\":\"http://img.example/cat.jpg\",\"gifsrc\":\"http://img.example/cat.gif\","
                + "\"width\":\"300\",\"height\":\"200\"}]}"));
        card.bind(model, false, false, false);
        // The play button (the GIF view's top child) waits for a tap off Wi-Fi.
        View playButton = card.gifView.getChildAt(2);
        assertEquals(View.VISIBLE, playButton.getVisibility());

        connect(ConnectivityManager.TYPE_WIFI);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Only after idling the main looper has the broadcast reached its receivers; an assertion
        // before this would still see the button visible.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, playButton.getVisibility());
        // The title is checked last to show the card kept the bound model's data through the
        // network change.
        assertEquals("Cat", card.mTitle.getText().toString());
    }
}
