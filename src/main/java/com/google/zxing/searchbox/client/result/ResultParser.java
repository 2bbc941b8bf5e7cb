package com.google.zxing.searchbox.client.result;

import com.google.zxing.searchbox.Result;

import java.util.regex.Pattern;

/**
 * Turns a decoded code's text into a typed result. Each subclass recognises one kind of content
 * and answers null for the rest; parseResult asks them in turn, then reads e-mail addresses and
 * links, and takes anything else as plain text.
 */
public abstract class ResultParser {

    private static final ResultParser[] PARSERS = {
            new LightAppResultParser(),
            new ISBNResultParser(),
    };

    private static final Pattern URI_WITH_SCHEME = Pattern.compile("[a-zA-Z][a-zA-Z0-9+.-]*:\\S+");
    private static final Pattern WEB_ADDRESS = Pattern.compile(
            "([a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,}(:\\d{1,5})?(/\\S*)?");
    private static final Pattern EMAIL_ADDRESS = Pattern.compile("[^\\s@]+@[^\\s@]+\\.[a-zA-Z]{2,}");

    /**
     * @return the typed result of this parser's kind, or null when the text is not of it
     */
    public abstract ParsedResult parse(Result result);

    /**
     * @return the result's text without a byte-order mark; "" for no text
     */
    protected static String getMassagedText(Result result) {
        String text = result.getText();
        if (text == null) {
            return "";
        }
        if (text.startsWith("\ufeff")) {
            text = text.substring(1);
        }
        return text;
    }

    public static ParsedResult parseResult(Result result) {
        for (ResultParser parser : PARSERS) {
            ParsedResult parsed = parser.parse(result);
            if (parsed != null) {
                return parsed;
            }
        }
        String text = getMassagedText(result).trim();
        if (text.regionMatches(true, 0, "mailto:", 0, "mailto:".length())) {
            return EmailAddressParsedResult.fromMailto(text);
        }
        if (EMAIL_ADDRESS.matcher(text).matches()) {
            return new EmailAddressParsedResult(text, null, null);
        }
        if (WEB_ADDRESS.matcher(text).matches()) {
            return new URIParsedResult("http://" + text);
        }
        if (URI_WITH_SCHEME.matcher(text).matches()) {
            return new URIParsedResult(text);
        }
        return new TextParsedResult(getMassagedText(result));
    }
}
