/*
 * Wraps the text, tagged TEXT, that parseResult falls back on when no other form matches; its
 * display form is the text unchanged.
 */
package com.google.zxing.searchbox.client.result;

/**
 * Plain text: what no other parser takes.
 */
public final class TextParsedResult extends ParsedResult {

    public final String text;

    public TextParsedResult(String text) {
        super(ParsedResultType.TEXT);
        this.text = text;
    }

    @Override
    public String getDisplayResult() {
        return text;
    }
}
