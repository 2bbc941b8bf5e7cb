package com.baidu.searchbox.personalcenter.orders.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.baidu.searchbox.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class OrderFilterActivityTest {

    /** Confirming the order filter hands the chosen conditions back to the order center as JSON. */
    @Test
    public void confirmReturnsTheConditions() throws Exception {
        // The extra OpenFilterClickListener passes: the order center's current condition.
        Intent intent = new Intent().putExtra("com.baidu.searchbox.personalcenter.filters.extra.FILTER_CONDITION", "{}");
        OrderFilterActivity activity = Robolectric.buildActivity(OrderFilterActivity.class, intent).setup().get();
        activity.findViewById(R.id.confirm_item).performClick();
        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        new JSONObject(shadow.getResultIntent()
                .getStringExtra("com.baidu.searchbox.personalcenter.filters.extra.FILTER_CONDITION"));
    }
}
