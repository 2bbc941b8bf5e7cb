/*
 * Builds the scanned contact card as a vertical list inside a scroll view. The parsed contact is
 * read from mResult, so mResult must be set before anything else. Names, phone numbers and
 * addresses become plain text rows and each e-mail becomes a button; add contact goes to the
 * result view client and share goes to its own listener. The static getters let those listeners
 * reach the scroll view, the contact and the share text.
 */
package com.baidu.searchbox.qrcode.result.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.zxing.searchbox.Result;
import com.google.zxing.searchbox.client.result.AddressBookParsedResult;

/**
 * A scanned contact card: names, phone numbers, e-mails (each sends a mail) and addresses, with add
 * contact and share buttons.
 */
public class AddressBookResultView extends BaseChildResultView {

    private ScrollView mScrollView;

    public AddressBookResultView(Context context, Result result) {
        super(context);
        // Set first because getContactInfo reads the parsed result from it on the next line.
        mResult = result;
        final AddressBookParsedResult contact = getContactInfo(this);
        mScrollView = new ScrollView(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Fields the card leaves out are null and addRows skips them.
        addRows(root, contact.names);
        addRows(root, contact.phoneNumbers);
        if (contact.emails != null) {
            for (String email : contact.emails) {
                root.addView(PlainTextResultView.button(context, email, new AddressBookEmailClickListener(this, email)));
            }
        }
        addRows(root, contact.addresses);
        root.addView(PlainTextResultView.button(context, "add contact", new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The client is looked up at click time, so one set after construction is still
                // used.
                if (mResultViewCallbackClient != null) {
                    mResultViewCallbackClient.onResultAddContactClick(v, contact);
                }
            }
        }));
        root.addView(PlainTextResultView.button(context, "share", new AddressBookShareClickListener(this, null)));
        mScrollView.addView(root);
        addView(mScrollView);
    }

    private static void addRows(LinearLayout root, String[] values) {
        // A missing field adds no rows.
        if (values == null) {
            return;
        }
        for (String value : values) {
            TextView row = new TextView(root.getContext());
            row.setText(value);
            root.addView(row);
        }
    }

    public static ScrollView getScrollView(AddressBookResultView view) {
        return view.mScrollView;
    }

    public static AddressBookParsedResult getContactInfo(AddressBookResultView view) {
        // Assumes the result was parsed as a contact card; any other parsed type fails the cast.
        return (AddressBookParsedResult) view.mResult.getParsedResult();
    }

    /** @return the card's fields, one a line */
    public static String buildShareText(AddressBookResultView view, AddressBookParsedResult contact) {
        // Trimmed so leading and trailing blank lines are not shared; null when there is no
        // contact.
        return contact == null ? null : contact.getDisplayResult().trim();
    }
}
