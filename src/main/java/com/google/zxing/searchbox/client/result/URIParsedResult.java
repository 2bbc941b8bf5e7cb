package com.google.zxing.searchbox.client.result;

/**
 * A link.
 */
public final class URIParsedResult extends ParsedResult {

    public final String uri;

    public URIParsedResult(String uri) {
        super(ParsedResultType.URI);
        this.uri = uri;
    }

    public String getURI() {
        return uri;
    }

    @Override
    public String getDisplayResult() {
        return uri;
    }
}
