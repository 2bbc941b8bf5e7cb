/*
 * Holds an e-mail address with an optional subject and body, built either directly or by
 * fromMailto, which splits a mailto URI's query into named parameters. getDisplayResult joins the
 * three parts for display.
 */
package com.google.zxing.searchbox.client.result;

import android.net.Uri;

/**
 * An e-mail to write: the address, and the subject and body a mailto link carries.
 */
public final class EmailAddressParsedResult extends ParsedResult {

    public final String emailAddress;
    public final String subject;
    public final String body;

    public EmailAddressParsedResult(String emailAddress, String subject, String body) {
        super(ParsedResultType.EMAIL_ADDRESS);
        this.emailAddress = emailAddress;
        this.subject = subject;
        this.body = body;
    }

    /**
     * Reads "mailto:address?subject=...&body=..." (the parameters decoded).
     */
    static EmailAddressParsedResult fromMailto(String mailto) {
        // Assumes the caller has already matched the mailto: prefix (parseResult compares it
        // case-insensitively), so the first seven characters are dropped without a further check.
        String rest = mailto.substring("mailto:".length());
        int query = rest.indexOf('?');
        String address = Uri.decode(query < 0 ? rest : rest.substring(0, query));
        // Both stay null when there is no '?' or when no parameter of that name is present.
        String subject = null;
        String body = null;
        if (query >= 0) {
            // Parameters without '=' are skipped, and names other than subject and body (in any
            // case) are ignored. A repeated name keeps its last value, so ?subject=a&subject=b
            // gives subject b.
            for (String pair : rest.substring(query + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0) {
                    continue;
                }
                String name = pair.substring(0, eq);
                String value = Uri.decode(pair.substring(eq + 1));
                if ("subject".equalsIgnoreCase(name)) {
                    subject = value;
                } else if ("body".equalsIgnoreCase(name)) {
                    body = value;
                }
            }
        }
        return new EmailAddressParsedResult(address, subject, body);
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    @Override
    public String getDisplayResult() {
        StringBuilder result = new StringBuilder(30);
        maybeAppend(emailAddress, result);
        maybeAppend(subject, result);
        maybeAppend(body, result);
        return result.toString();
    }
}
