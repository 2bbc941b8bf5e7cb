/*
 * Wraps a text accepted as an ISBN under the ISBN type, returning the same string as display text
 * and as ISBN.
 */
package com.google.zxing.searchbox.client.result;

/**
 * Parsed ISBN results.
 */
public final class ISBNParsedResult extends ParsedResult {

    public final String isbn;

    public ISBNParsedResult(String isbn) {
        super(ParsedResultType.ISBN);
        this.isbn = isbn;
    }

    @Override
    public String getDisplayResult() {
        return isbn;
    }

    public String getISBN() {
        return isbn;
    }

}
