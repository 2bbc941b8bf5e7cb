/*
 * Receives one page of liked-users results for the add-friend screen. It stops the list's loading
 * indicator, advances the activity's page counter, and hands either the data or the failure
 * message to the adapter.
 */
package com.baidu.searchbox.sociality;

import com.baidu.searchbox.sociality.data.MyLikeListResult;
import com.baidu.titan.runtime.Interceptable;

public class AddFriendPageCallback implements SocialityHttpMethodUtils.CallbackListener<MyLikeListResult> {
    public static Interceptable $ic;
    public final AddFriendActivity activity;

    public AddFriendPageCallback(AddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int errno, MyLikeListResult result, String message) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            if (interceptable.invokeCommon(47877, this,
                    new Object[]{errno, result, message, null}) != null) {
                return;
            }
        }
        // Loading is marked finished before branching, so the indicator stops on success and on
        // failure alike.
        AddFriendActivity.getListView(activity).onLoadFinished();
        if (errno == 0 && result != null) {
            try {
                // The server sends the page as a string, so "2" sets the next page to 3. A
                // non-numeric value runs the activity's page error handler, but the data below is
                // still shown.
                int pages = Integer.valueOf(result.page);
                AddFriendActivity.setPage(activity, pages + 1);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                AddFriendActivity.handlePageError(activity);
            }
            AddFriendActivity.getAdapter(activity).setData(result, message);
        } else {
            // A nonzero errno or a null result clears the adapter's data and passes along only the
            // message.
            AddFriendActivity.getAdapter(activity).setData(null, message);
        }
    }

}
