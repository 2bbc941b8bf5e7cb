/*
 * Reads and writes the search history cache with protobuf's coded streams, without generated
 * classes. Record holds one entry and InputDialogPresenter the list; each is made through its
 * Builder. toBuilder copies the list so a caller can insert or remove entries and build a new
 * list. toByteArray writes each record as a length-delimited field 1. parseFrom reads a record
 * back by limiting the stream to its bytes while Record.parseFrom reads its fields.
 */
package com.baidu.searchbox.search;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The search history cache file in the protocol buffer wire format: a list of records (field 1),
 * each a history entry of a type (1), with its word (2) or the title (3), icon (4) and command
 * (5) of a command entry. Messages are immutable; their builders make changed copies.
 */
public final class HistoryRecords {

    private HistoryRecords() {
    }

    /** One history entry. */
    public static final class Record {
        private final int type;
        private final String word;
        private final String title;
        private final String icon;
        private final String command;

        private Record(Builder builder) {
            type = builder.type;
            word = builder.word;
            title = builder.title;
            icon = builder.icon;
            command = builder.command;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getType() {
            return type;
        }

        public String getWord() {
            return word;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getCommand() {
            return command;
        }

        /**
         * The type is always written, even when 0; string fields are only written when non-empty.
         */
        void writeTo(CodedOutputStream out) throws IOException {
            out.writeInt32(1, type);
            writeString(out, 2, word);
            writeString(out, 3, title);
            writeString(out, 4, icon);
            writeString(out, 5, command);
        }

        /**
         * value is never null because Builder turns null into "". An empty string and a missing
         * field therefore both read back as "".
         */
        private static void writeString(CodedOutputStream out, int field, String value) throws IOException {
            if (value.length() > 0) {
                out.writeString(field, value);
            }
        }

        static Record parseFrom(CodedInputStream in) throws IOException {
            Builder builder = new Builder();
            while (true) {
                // tag >>> 3 drops the three wire-type bits to leave the field number; for example,
                // tag 18 is field 2. readTag returns 0 at the end of input or of the limit the
                // caller pushed, which ends the record.
                int tag = in.readTag();
                switch (tag >>> 3) {
                    case 0:
                        return builder.build();
                    case 1:
                        builder.setType(in.readInt32());
                        break;
                    case 2:
                        builder.setWord(in.readString());
                        break;
                    case 3:
                        builder.setTitle(in.readString());
                        break;
                    case 4:
                        builder.setIcon(in.readString());
                        break;
                    case 5:
                        builder.setCommand(in.readString());
                        break;
                    default:
                        // Unknown fields are skipped by their wire type, so entries with extra
                        // fields still parse.
                        in.skipField(tag);
                        break;
                }
            }
        }

        public static final class Builder {
            /**
             * Stays 0 when field 1 is absent; the strings default to "" to match what writeTo
             * leaves out.
             */
            private int type;
            private String word = "";
            private String title = "";
            private String icon = "";
            private String command = "";

            public Builder setType(int type) {
                this.type = type;
                return this;
            }

            public Builder setWord(String word) {
                this.word = word == null ? "" : word;
                return this;
            }

            public Builder setTitle(String title) {
                this.title = title == null ? "" : title;
                return this;
            }

            public Builder setIcon(String icon) {
                this.icon = icon == null ? "" : icon;
                return this;
            }

            public Builder setCommand(String command) {
                this.command = command == null ? "" : command;
                return this;
            }

            public Record build() {
                return new Record(this);
            }
        }
    }

    /** The list of history entries of one cache file, newest first. */
    public static final class InputDialogPresenter {
        private final List<Record> records;

        private InputDialogPresenter(List<Record> records) {
            // The list is copied before being wrapped, so later changes to the builder do not
            // reach a built message.
            this.records = Collections.unmodifiableList(new ArrayList<>(records));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder toBuilder() {
            Builder builder = new Builder();
            builder.records.addAll(records);
            return builder;
        }

        public int getRecordsCount() {
            return records.size();
        }

        /**
         * Throws IndexOutOfBoundsException for an index outside 0 to getRecordsCount() - 1.
         */
        public Record getRecords(int index) {
            return records.get(index);
        }

        public byte[] toByteArray() {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                CodedOutputStream out = CodedOutputStream.newInstance(bytes);
                for (Record record : records) {
                    // Each record is first written to its own buffer so its byte length is known.
                    // writeBytes then puts field 1's tag, that length and the bytes.
                    ByteArrayOutputStream recordBytes = new ByteArrayOutputStream();
                    CodedOutputStream recordOut = CodedOutputStream.newInstance(recordBytes);
                    record.writeTo(recordOut);
                    // Without this flush, the record's bytes could stay in recordOut's buffer and
                    // be copied short.
                    recordOut.flush();
                    out.writeBytes(1, com.google.protobuf.ByteString.copyFrom(recordBytes.toByteArray()));
                }
                out.flush();
                return bytes.toByteArray();
            } catch (IOException e) {
                // Both streams write to memory; the checked IOException is rethrown unchecked so
                // callers need no handler.
                throw new IllegalStateException(e);
            }
        }

        public static InputDialogPresenter parseFrom(InputStream input) throws IOException {
            CodedInputStream in = CodedInputStream.newInstance(input);
            Builder builder = new Builder();
            while (true) {
                int tag = in.readTag();
                if (tag == 0) {
                    return builder.build();
                }
                if ((tag >>> 3) == 1) {
                    // The varint after the tag is the record's length, and pushLimit makes the
                    // stream end there. Record.parseFrom then stops at the record's end: bytes
                    // 0x0A 0x05 mean field 1, five bytes long.
                    int limit = in.pushLimit(in.readRawVarint32());
                    builder.addRecords(Record.parseFrom(in));
                    // Restores the outer limit so reading goes on with the next record.
                    in.popLimit(limit);
                } else {
                    in.skipField(tag);
                }
            }
        }

        public static final class Builder {
            private final List<Record> records = new ArrayList<>();

            public Builder addRecords(Record record) {
                records.add(record);
                return this;
            }

            /**
             * Inserts at index and shifts later entries; index 0 puts an entry first, as
             * newest-first order needs. An index past the size throws.
             */
            public Builder addRecords(int index, Record record) {
                records.add(index, record);
                return this;
            }

            /**
             * Later entries shift down; an index outside the list throws
             * IndexOutOfBoundsException.
             */
            public Builder removeRecords(int index) {
                records.remove(index);
                return this;
            }

            public InputDialogPresenter build() {
                return new InputDialogPresenter(records);
            }
        }
    }
}
