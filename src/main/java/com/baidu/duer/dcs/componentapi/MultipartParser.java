/*
 * Buffers the whole HTTP body, splits it on the boundary from the Content-Type header, and hands
 * each part to parsePart. parsePart turns JSON parts into DcsResponseBody objects. It decodes
 * every other part through the shared decoder into a new DcsStream. Decoding runs on the caller's
 * thread, so parseUpLinkResponse returns only once every audio part has been decoded. The listener
 * gets results in body order and then onClose. A response with no boundary is handled as a single
 * JSON part.
 */
package com.baidu.duer.dcs.componentapi;

import com.baidu.duer.dcs.util.decoder.IDecoder;
import com.baidu.duer.dcs.util.dispatcher.AudioData;
import com.baidu.duer.dcs.util.dispatcher.Parser;
import com.baidu.duer.dcs.util.mediaplayer.DcsStream;
import com.baidu.duer.dcs.util.message.DcsResponseBody;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

/**
 * Reads the server's multipart answer: each JSON part is a response body (a directive), each
 * other part is speech audio, decoded to PCM into the stream of its Content-ID.
 */
public class MultipartParser {

    /** Told of each part read, and when the answer has been read in full. */
    public interface IMultipartParserListener {
        void onResponseBody(DcsResponseBody dcsResponseBody);

        void onAudioData(AudioData audioData);

        /**
         * Gets the part's raw bytes read as UTF-8 text, for a JSON part that Parser could not turn
         * into a body.
         */
        void onParseFailed(String failedString);

        /**
         * Called once the loop ends, even when no part was found; it is skipped if reading the
         * body throws IOException.
         */
        void onClose();

        /**
         * Gets the decode exception's message, or the string "null" when it has none.
         */
        void onAudioException(String errorMessage);
    }

    private final IDecoder decoder;
    private final boolean needStatistics;
    private final IMultipartParserListener listener;

    public MultipartParser(IDecoder decoder, boolean needStatistics, IMultipartParserListener listener) {
        this.decoder = decoder;
        this.needStatistics = needStatistics;
        this.listener = listener;
    }

    public void parseUpLinkResponse(HttpResponse httpResponse) throws IOException {
        // Header names are matched case-insensitively, so "content-type" also works.
        String boundary = boundaryOf(header(httpResponse.headers, "Content-Type"));
        byte[] body = readAll(httpResponse.body);
        if (boundary == null) {
            // Without a boundary, the whole body goes to parsePart with null headers, and
            // parsePart then treats it as JSON.
            parsePart(null, body);
        } else {
            // ISO-8859-1 maps each byte to exactly one char and back, so binary audio survives the
            // string round trip and string indexes equal byte offsets.
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String delimiter = "--" + boundary;
            int start = text.indexOf(delimiter);
            while (start >= 0) {
                int partStart = start + delimiter.length();
                // For boundary "abc", the closing delimiter "--abc--" ends the loop.
                if (text.startsWith("--", partStart)) {
                    break;
                }
                int end = text.indexOf(delimiter, partStart);
                // A part with no later delimiter runs to the end of the body.
                String part = text.substring(partStart, end < 0 ? text.length() : end);
                // The first blank line separates the part's headers from its content; a part
                // without one is skipped.
                int split = part.indexOf("\r\n\r\n");
                if (split >= 0) {
                    String content = part.substring(split + 4);
                    // Removes the CRLF that comes before the next delimiter. For example, the part
                    // "\r\nContent-Type: application/json\r\n\r\n{...}\r\n" yields the content
                    // "{...}".
                    if (content.endsWith("\r\n")) {
                        content = content.substring(0, content.length() - 2);
                    }
                    parsePart(part.substring(0, split), content.getBytes(StandardCharsets.ISO_8859_1));
                }
                // When no later delimiter was found, end is -1, which ends the loop.
                start = end;
            }
        }
        listener.onClose();
    }

    private void parsePart(String partHeaders, byte[] content) {
        // A part that has headers but no Content-Type line is also handled as JSON, by the null
        // check below.
        String contentType = partHeaders == null ? "application/json" : partHeaderValue(partHeaders, "Content-Type");
        if (contentType == null || contentType.toLowerCase(Locale.ROOT).contains("json")) {
            DcsResponseBody responseBody = Parser.parse(content, DcsResponseBody.class);
            if (responseBody == null) {
                listener.onParseFailed(new String(content, StandardCharsets.UTF_8));
            } else {
                listener.onResponseBody(responseBody);
            }
            return;
        }
        String contentId = partHeaderValue(partHeaders, "Content-ID");
        if (contentId != null) {
            // Removes the angle brackets, so "<abc>" becomes "abc".
            contentId = contentId.replace("<", "").replace(">", "");
        }
        final DcsStream dcsStream = new DcsStream();
        // The stream is announced before decoding starts; PCM is then queued into it as the
        // decoder produces it.
        listener.onAudioData(new AudioData(contentId, dcsStream));
        IDecoder.IDecodeListener decodeListener = new IDecoder.IDecodeListener() {
            @Override
            public void onDecodePcm(byte[] pcm) {
                dcsStream.dataQueue.add(pcm);
            }

            @Override
            public void onDecodeInfo(int sampleRateInHz, int channelConfig) {
                dcsStream.sampleRate = sampleRateInHz;
                dcsStream.channels = channelConfig;
            }

            @Override
            public void onDecodeFinished() {
                dcsStream.isFin = true;
            }
        };
        // The listener is attached for this part only and removed in finally, so a later part's
        // PCM never lands in this stream.
        decoder.addOnDecodeListener(decodeListener);
        try {
            decoder.decode(new ByteArrayInputStream(content));
        } catch (Exception e) {
            listener.onAudioException(String.valueOf(e.getMessage()));
        } finally {
            decoder.removeOnDecodeListener(decodeListener);
            // Set again here, so the stream is marked finished even when decode throws before
            // onDecodeFinished is called.
            dcsStream.isFin = true;
        }
    }

    private static String header(Map<String, String> headers, String name) {
        if (headers == null) {
            return null;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (name.equalsIgnoreCase(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    private static String partHeaderValue(String partHeaders, String name) {
        for (String line : partHeaders.split("\r\n")) {
            int colon = line.indexOf(':');
            // colon > 0 skips lines with no name, such as the empty first line that comes just
            // after the delimiter.
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    private static String boundaryOf(String contentType) {
        if (contentType == null) {
            return null;
        }
        for (String param : contentType.split(";")) {
            String p = param.trim();
            if (p.regionMatches(true, 0, "boundary=", 0, 9)) {
                // Quotes are removed, so boundary="abc" gives abc.
                return p.substring(9).replace("\"", "");
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A null stream gives an empty body, which yields no parts when there is a boundary and an
        // empty JSON part when there is not.
        if (in == null) {
            return out.toByteArray();
        }
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
