/*
 * Checks how the user search screen reacts to typing and to two parsed server answers, which are
 * fed straight to SearchUserResponseHandler without a network call. Static getters on the activity
 * expose its edit text and buttons.
 */
package com.baidu.searchbox.sociality;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.sociality.data.UserSearchResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchBaiduUserActivityTest {

    /**
     * Typing a name turns the right button into search; the found user shows with name, sign and
     * a follow button, while an answer without the user shows the empty note.
     */
    @Test
    public void foundUserIsShownAndMissingUserShowsEmptyNote() throws Exception {
        SearchBaiduUserActivity activity = Robolectric.buildActivity(SearchBaiduUserActivity.class).setup().get();
        // Non-empty text switches the right button's label to search_go and shows the clear
        // button.
        SearchBaiduUserActivity.getSearchEditText(activity).setText("ann");
        assertEquals(activity.getString(R.string.search_go), SearchBaiduUserActivity.getSearchButton(activity).getText().toString());
        assertEquals(View.VISIBLE, SearchBaiduUserActivity.getClearButton(activity).getVisibility());

        // exist "1" with one dataset object holding a name, the sign "hi" and relation "0". The
        // follow label asserted below goes with that relation.
        String found = "{\"errno\":\"0\",\"data\":{\"userx\":{\"search\":{\"exist\":\"1\",\"dataset\":"
                + "{\"uk\":\"k1\",\"display_name\":\"Ann\",\"sign\":\"hi\",\"relation\":\"0\"}}}}}";
        new SearchUserResponseHandler(activity).handleResponse(0, null, UserSearchResult.parseSearch(found));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sociality_search_result).getVisibility());
        assertEquals("hi", ((TextView) activity.findViewById(R.id.sociality_search_sign)).getText().toString());
        TextView follow = (TextView) activity.findViewById(R.id.sociality_search_follow);
        assertEquals(activity.getString(R.string.sociality_follow), follow.getText().toString());
        // The follow button carries the found user's uk, "k1", as its tag.
        assertEquals("k1", follow.getTag());

        // exist "0" with no dataset hides the result row and shows the empty note in its place.
        // The same handler type answers both cases.
        String none = "{\"errno\":\"0\",\"data\":{\"userx\":{\"search\":{\"exist\":\"0\"}}}}";
        new SearchUserResponseHandler(activity).handleResponse(0, null, UserSearchResult.parseSearch(none));
        assertEquals(View.GONE, activity.findViewById(R.id.sociality_search_result).getVisibility());
        assertEquals(activity.getString(R.string.sociality_search_baidu_user_empty_note),
                ((TextView) activity.findViewById(R.id.sociality_search_empty_text)).getText().toString());
    }
}
