/*
 * Feeds pages to the black list screen through BlackListLoadCallback and checks the rows, the
 * paging cursor, and which of the loading, error and list views is shown.
 */
package com.baidu.searchbox.sociality;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.sociality.data.PagedUserListResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlackListActivityTest {

    /**
     * Two users with times 100 and 90. The second is last, so the cursor after this page is "90".
     * total_num 3 and has_more 1 mark more users to come.
     */
    private static final String PAGE = "{\"errno\":\"0\",\"data\":{\"total_num\":3,\"has_more\":1,\"list\":["
            + "{\"uk\":\"u1\",\"display_name\":\"Ann\",\"time\":\"100\"},"
            + "{\"uk\":\"u2\",\"display_name\":\"Bob\",\"time\":\"90\"}]}}";

    /** A loaded page fills the rows and its last user's time becomes the next page's cursor. */
    @Test
    public void pageFillsRowsAndMovesCursor() throws Exception {
        BlackListActivity activity = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        new BlackListLoadCallback(activity).onResult(0, PagedUserListResult.parseUserList(PAGE));

        ListView list = BlackListActivity.getRefreshListView(activity).getRefreshableView();
        assertEquals(2, list.getAdapter().getCount());
        // getLastTime reads the cursor that the next page's request starts from.
        assertEquals("90", BlackListActivity.getLastTime(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.black_list_loading).getVisibility());
    }

    /** A first page that fails on the network shows the error view instead of the list. */
    @Test
    public void firstPageNetworkErrorShowsRetryView() {
        BlackListActivity activity = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        // A nonzero code with a null result is a failure on the first page, since nothing has
        // loaded yet.
        new BlackListLoadCallback(activity).onResult(1, null);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.black_list_error).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.black_list_view).getVisibility());
    }
}
