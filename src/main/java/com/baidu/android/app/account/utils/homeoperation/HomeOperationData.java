package com.baidu.android.app.account.utils.homeoperation;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The home operation config as it is stored in home_operation.pb: four optional entries, fields 1
 * to 4 of a protobuf message, each kept as its length-delimited bytes.
 */
public final class HomeOperationData {

    private final ByteString[] entries;

    private HomeOperationData(ByteString[] entries) {
        this.entries = entries;
    }

    /**
     * Reads the entries; unknown fields are skipped.
     */
    public static HomeOperationData parseFrom(InputStream input) throws IOException {
        ByteString[] entries = new ByteString[4];
        CodedInputStream stream = CodedInputStream.newInstance(input);
        int tag;
        while ((tag = stream.readTag()) != 0) {
            int field = tag >>> 3;
            if (field >= 1 && field <= 4 && (tag & 7) == 2) {
                entries[field - 1] = stream.readBytes();
            } else if (!stream.skipField(tag)) {
                break;
            }
        }
        return new HomeOperationData(entries);
    }

    /**
     * Writes the entries that are present, each under its field number.
     */
    public void writeTo(OutputStream output) throws IOException {
        CodedOutputStream stream = CodedOutputStream.newInstance(output);
        for (int i = 0; i < entries.length; i++) {
            if (entries[i] != null) {
                stream.writeBytes(i + 1, entries[i]);
            }
        }
        stream.flush();
    }

    public static final class Builder {
        final ByteString[] entries = new ByteString[4];

        public boolean hasFirstEntry() {
            return entries[0] != null;
        }

        public boolean hasSecondEntry() {
            return entries[1] != null;
        }

        public boolean hasThirdEntry() {
            return entries[2] != null;
        }

        public boolean hasFourthEntry() {
            return entries[3] != null;
        }

        public HomeOperationData build() {
            return new HomeOperationData(entries.clone());
        }
    }
}
