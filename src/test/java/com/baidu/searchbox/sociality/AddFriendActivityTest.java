/*
 * Drives the add-friend screen by handing parsed server pages straight to its page callback, then
 * reads the list adapter and the error view. It also follows the filter button through the filter
 * screen to the parameter map that screen returns. No network is used: each page comes from a JSON
 * string parsed by MyLikeListResult.
 */
package com.baidu.searchbox.sociality;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.sociality.data.MyLikeListResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AddFriendActivityTest {

    /**
     * One page with has_more set and a single dataset entry, so the list should hold exactly one
     * row after it is delivered.
     */
    private static final String PAGE = "{\"errno\":\"0\",\"data\":{\"userx\":{\"mylike\":{\"has_more\":\"1\","
            + "\"page\":\"1\",\"dataset\":[{\"uk\":\"a\",\"display_name\":\"Ann\",\"sign\":\"s\",\"relation\":\"0\"}]}}}}";

    /** A loaded page lists its people; a failed first page shows its message in the error view. */
    @Test
    public void pageListsPeopleAndFailureShowsMessage() throws Exception {
        AddFriendActivity activity = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        new AddFriendPageCallback(activity).onResult(0, MyLikeListResult.parseMyLikeList(PAGE), null);
        ListView list = (ListView) activity.findViewById(R.id.add_friend_list);
        assertEquals(1, list.getAdapter().getCount());

        // The error view is clicked before the failure arrives. Afterwards the adapter is empty,
        // so the failed result replaces the row loaded above instead of adding to it.
        activity.findViewById(R.id.add_friend_error).performClick();
        // Result code -1, with a null page and a message, stands for a failed load. The message
        // text is what the error view must show.
        new AddFriendPageCallback(activity).onResult(-1, null, "offline");
        TextView error = (TextView) activity.findViewById(R.id.add_friend_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("offline", error.getText().toString());
        assertEquals(0, list.getAdapter().getCount());
    }

    /**
     * The filter button opens the filter screen; its confirm hands back the chosen gender and
     * constellations as request parameters, "no limit" adding none.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void filterScreenHandsBackChosenParameters() {
        AddFriendActivity activity = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        activity.findViewById(R.id.add_friend_filter).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), intent.getComponent().getClassName());

        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        GridView gender = (GridView) filter.findViewById(R.id.filter_gender);
        GridView constellation = (GridView) filter.findViewById(R.id.filter_constellation);
        // getView builds each cell, and clicking it selects that item. Gender position 2 gives
        // gender "2", and constellation positions 3 and 5 give contell "3,5", joined by a comma.
        gender.getAdapter().getView(2, null, gender).performClick();
        constellation.getAdapter().getView(3, null, constellation).performClick();
        constellation.getAdapter().getView(5, null, constellation).performClick();
        filter.findViewById(R.id.filter_confirm).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        HashMap<String, String> params = (HashMap<String, String>) shadowOf(filter).getResultIntent()
                .getSerializableExtra(FilterActivity.EXTRA_FILTER_DATA);
        assertEquals("2", params.get("gender"));
        assertEquals("3,5", params.get("contell"));
        // No age is chosen, so the map has no age key and get returns null.
        assertEquals(null, params.get("age"));
    }
}
