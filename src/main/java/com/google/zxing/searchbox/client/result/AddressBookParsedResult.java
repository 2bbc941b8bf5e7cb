/*
 * Stores a contact's fields as string arrays tagged ADDRESSBOOK. It shows them as one text by
 * passing each group to the inherited maybeAppend in a fixed order: names, phone numbers, e-mails,
 * then addresses.
 */
package com.google.zxing.searchbox.client.result;

/**
 * A contact card: names, phone numbers, e-mail addresses and postal addresses.
 */
public final class AddressBookParsedResult extends ParsedResult {

    public final String[] names;
    public final String[] phoneNumbers;
    public final String[] emails;
    public final String[] addresses;

    public AddressBookParsedResult(String[] names, String[] phoneNumbers, String[] emails, String[] addresses) {
        super(ParsedResultType.ADDRESSBOOK);
        this.names = names;
        this.phoneNumbers = phoneNumbers;
        this.emails = emails;
        this.addresses = addresses;
    }

    @Override
    public String getDisplayResult() {
        // The order of the maybeAppend calls below sets the order in which the four groups appear
        // in the displayed text.
        StringBuilder result = new StringBuilder(100);
        maybeAppend(names, result);
        maybeAppend(phoneNumbers, result);
        maybeAppend(emails, result);
        maybeAppend(addresses, result);
        return result.toString();
    }
}
