package com.google.zxing.searchbox;

import com.baidu.idl.barcode.BarcodeResult;
import com.baidu.searchbox.qrcode.decode.DecodeSource;
import com.google.zxing.searchbox.client.result.ParsedResult;
import com.google.zxing.searchbox.client.result.ResultParser;

/**
 * A decoded code: its text, its format, where it was read from, and the text parsed into a typed
 * result (link, e-mail, ISBN, ...).
 */
public final class Result {

    private final String text;
    private final BarcodeFormat format;
    private DecodeSource decodeSource = DecodeSource.UNKNOWN;
    private ParsedResult parsedResult;

    /**
     * Wraps what the native engine decoded. A format name the engine gives and this enum lacks
     * leaves the format null.
     */
    public Result(BarcodeResult barcodeResult) {
        this.text = barcodeResult.getText();
        BarcodeFormat barcodeFormat = null;
        for (BarcodeFormat value : BarcodeFormat.values()) {
            if (value.name().equals(barcodeResult.getFormat())) {
                barcodeFormat = value;
                break;
            }
        }
        this.format = barcodeFormat;
    }

    /**
     * A code known by its text, such as one typed in or read back from the history; format may be
     * null.
     */
    public Result(String text, BarcodeFormat format) {
        this.text = text;
        this.format = format;
    }

    public String getText() {
        return text;
    }

    public BarcodeFormat getBarcodeFormat() {
        return format;
    }

    public void setDecodeSource(DecodeSource source) {
        this.decodeSource = source;
    }

    /**
     * @return the text parsed by the first parser that accepts it; parsed once and kept
     */
    public ParsedResult getParsedResult() {
        if (parsedResult == null) {
            parsedResult = ResultParser.parseResult(this);
        }
        return parsedResult;
    }
}
