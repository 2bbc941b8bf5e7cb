package com.google.zxing.searchbox.client.result;

import android.net.Uri;

import com.google.zxing.searchbox.Result;

/**
 * Parses an "lightapp://" URI.
 */
public final class LightAppResultParser extends ResultParser {

    public static boolean isLightAppUri(String uri) {
        return uri.startsWith("lightapp://") && "qr".equalsIgnoreCase(Uri.parse(uri).getHost());
    }

    @Override
    public LightAppParsedResult parse(Result result) {
        String rawText = getMassagedText(result);
        rawText = rawText.trim();
        String lowerCase = rawText.toLowerCase();
        if (isLightAppUri(lowerCase)) {
            // The trimmed text is passed rather than the lower-cased copy, so query values keep
            // their original case.
            return new LightAppParsedResult(rawText);
        }
        return null;
    }

}
