package com.baidu.searchbox.simcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.searchbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimcardBindPageActivityTest {

    @Test
    public void savedOfferOpensTheBindPageWithItsButtonWordAndCloseEndsIt() {
        Application app = RuntimeEnvironment.getApplication();
        // The offer as the server command saves it; showing the page hands it over.
        assertTrue(SimcardBindDataManager.getInstance().saveBindData("simcard",
                "{\"image\":\"http://127.0.0.1/s.png\",\"no_kernel_image\":\"http://127.0.0.1/n.png\","
                        + "\"cmd\":\"baiduboxapp://v1/easybrowse/open\",\"count\":\"3\","
                        + "\"button_word\":\"Activate now\",\"button_color\":\"336699\"}"));
        shadowOf(app).clearNextStartedActivities();
        SimcardBindManager.startBindPage(SimcardBindManager.getInstance());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);

        SimcardBindPageActivity activity = Robolectric.buildActivity(SimcardBindPageActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.simcard_bind_page_logo).getHeight() > 0);
        assertEquals("Activate now",
                ((TextView) activity.findViewById(R.id.simcard_bind_page_activate_button)).getText().toString());
        activity.findViewById(R.id.simcard_bind_page_close_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aBindPageOpenedBeforeTheOfferWasEverReadClosesWithoutCrashing() {
        // As in a recreated process: nothing has read the saved offer yet.
        SimcardBindDataManager.getInstance().bindData = null;
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SimcardBindPageActivity.class);
        SimcardBindPageActivity activity = Robolectric.buildActivity(SimcardBindPageActivity.class, start).setup().get();
        activity.finish();
        assertTrue(activity.isFinishing());
    }
}
