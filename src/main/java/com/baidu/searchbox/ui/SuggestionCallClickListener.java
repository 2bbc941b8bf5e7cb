/*
 * Click handler for a suggestion's call control. It reads the SuggestionItem stored as the view's
 * tag, notifies the adapter's action listener if one is set, and marks the item as used in the
 * adapter. It then dials the item's phone number with ACTION_CALL.
 */
package com.baidu.searchbox.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class SuggestionCallClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final SuggestionsAdapter adapter;
    public SuggestionCallClickListener(SuggestionsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7597, this, v) != null) {
            return;
        }
        SuggestionItem item = (SuggestionItem) v.getTag();
        // A view with no tagged item is ignored entirely.
        if(item != null) {
            if (SuggestionsAdapter.getActionListener(adapter) != null) {
                SuggestionsAdapter.getActionListener(adapter).onContactActionClicked(item);
            }
            SuggestionsAdapter.markItemUsed(adapter, item);

            // For example, phone number "123" gives the URI "tel:123".
            final Uri uri = Uri.parse("tel:" + item.getPhoneNumber());
            final Intent call = new Intent(Intent.ACTION_CALL, uri);
            // The adapter's host context must be an Activity, or the cast throws; the launch
            // itself goes through Utility.startActivitySafely.
            Utility.startActivitySafely((Activity)SuggestionsAdapter.getHostContext(adapter), call);
        }
    }
}
