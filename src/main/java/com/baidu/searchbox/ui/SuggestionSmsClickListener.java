/*
 * Click handler for a suggestion's message control. It reads the tagged SuggestionItem, notifies
 * the action listener if one is set, and marks the item as used. It then opens a message composer
 * addressed to the item's phone number.
 */
package com.baidu.searchbox.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class SuggestionSmsClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final SuggestionsAdapter adapter;
    public SuggestionSmsClickListener(SuggestionsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7599, this, v) != null) {
            return;
        }
        SuggestionItem item = (SuggestionItem) v.getTag();
        // A view with no tagged item is ignored entirely.
        if(item != null) {
            if (SuggestionsAdapter.getActionListener(adapter) != null) {
                SuggestionsAdapter.getActionListener(adapter).onContactActionClicked(item);
            }
            SuggestionsAdapter.markItemUsed(adapter, item);

            // For example, phone number "123" gives the URI "smsto:123", which ACTION_SENDTO
            // treats as the recipient.
            final Uri uri = Uri.parse("smsto:" + item.getPhoneNumber());
            final Intent sms = new Intent(Intent.ACTION_SENDTO, uri);
            // The adapter's host context must be an Activity, or the cast throws.
            Utility.startActivitySafely((Activity)SuggestionsAdapter.getHostContext(adapter), sms);
        }
    }
}
