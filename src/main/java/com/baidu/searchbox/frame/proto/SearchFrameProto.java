/*
 * A protocol buffer lite message that holds one repeated string field, number 1, together with its
 * parser and builder. Bytes are read by PARSER, which runs the stream constructor; that
 * constructor appends each field-1 value to a fresh list and makes the list read-only at the end.
 * Builders collect strings in a copy-on-write list whose ownership is tracked in bitField0_, and
 * buildPartial makes that list read-only and hands it to the message. Writing emits each string as
 * a length-delimited field 1, and the byte size is computed once and cached in
 * memoizedSerializedSize.
 */
package com.baidu.searchbox.frame.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.List;

// CHECKSTYLE:OFF
public final class SearchFrameProto {
    // CHECKSTYLE:ON
    public interface StringListOrBuilder extends
            MessageLiteOrBuilder {
    }

    /**
     * The message has no field other than the repeated strings, so it has no required fields to
     * check.
     */
    public static final class StringListMessage extends
            GeneratedMessageLite implements
            StringListOrBuilder {

        /**
         * Every parse goes through the stream constructor below.
         */
        public static Parser<StringListMessage> PARSER = new AbstractParser<StringListMessage>() {
            @Override
            public StringListMessage parsePartialFrom(
                    CodedInputStream stream,
                    ExtensionRegistryLite registryLite)
                    throws InvalidProtocolBufferException {
                // parsePartialFrom skips the initialization check; AbstractParser.parseFrom
                // applies it after this returns.
                return new StringListMessage(stream, registryLite);
            }
        };

        /**
         * Called only by the static block to create defaultInstance, and it leaves strings null
         * until that block calls initFields.
         */
        private StringListMessage(boolean flag) {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
        }

        StringListMessage(
                CodedInputStream stream,
                ExtensionRegistryLite registryLite)
                throws InvalidProtocolBufferException {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            // initFields first puts the shared EMPTY list in place, so a stream with no field 1
            // leaves strings empty rather than null.
            initFields();
            // Bit 0 records that strings has been replaced by a list this parse owns; until then
            // strings is the shared EMPTY list, which must not be added to.
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = stream.readTag();
                    switch (tag) {
                        // Tag 0 means the end of the input.
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 with wire type 2 (length-delimited), since (1 << 3) |
                        // 2 = 10. Each occurrence appends one string, so repeated entries keep
                        // their order.
                        case 10:
                            if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                                strings = new LazyStringArrayList();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            strings.add(stream.readBytes());
                            break;
                        default:
                            // Unknown fields are skipped; parseUnknownField returns false on an
                            // end-group tag, which ends this message.
                            if (!parseUnknownField(stream, registryLite, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message is attached to the exception, so Builder.mergeFrom can
                // still merge what was read.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
            } finally {
                // This runs on success and on failure, so a list this parse created is always
                // wrapped read-only before the message leaves the constructor.
                if ((mutable_bitField0_ & 0x00000001) == 0x00000001) {
                    strings = new UnmodifiableLazyStringList(strings);
                }
                makeExtensionsImmutable();
            }
        }

        /**
         * This is the builder path; buildPartial sets strings afterwards through setStrings.
         */
        private StringListMessage(
                GeneratedMessageLite.Builder builder) {
            super(builder);
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
        }

        public static StringListMessage getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * These static accessors give the Builder direct access to the field; setStrings stores
         * the list exactly as given.
         */
        public static LazyStringList setStrings(
                StringListMessage stringListMessage,
                LazyStringList value) {
            stringListMessage.strings = value;
            return value;
        }

        public static LazyStringList getStrings(StringListMessage stringListMessage) {
            return stringListMessage.strings;
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        /**
         * The new builder starts by sharing this message's list and copies it only on its first
         * change.
         */
        public static Builder newBuilder(StringListMessage stringListMessage) {
            return newBuilder().mergeFrom(stringListMessage);
        }

        public static StringListMessage parseFrom(InputStream stream) throws IOException {
            return PARSER.parseFrom(stream);
        }

        @Override
        public StringListMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<String> getStringList() {
            return strings;
        }

        private void initFields() {
            strings = LazyStringArrayList.EMPTY;
        }

        @Override
        public final boolean isInitialized() {
            // memoizedIsInitialized caches the answer: -1 means not yet checked and 1 means true.
            // The shown code only ever stores -1 or 1, so this method returns true.
            byte byte0 = memoizedIsInitialized;
            if (byte0 != -1) {
                return byte0 == 1;
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream)
                throws IOException {
            // Fills the size cache before writing; each string is then written as field 1 with its
            // length prefix.
            getSerializedSize();
            for (int i = 0; i < strings.size(); i++) {
                codedOutputStream.writeBytes(
                        1,
                        strings.getByteString(i));
            }

        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final StringListMessage defaultInstance;
        /**
         * This is -1 until getSerializedSize computes and caches the size. Nothing in the shown
         * code resets it, so strings must not change after the size is first taken.
         */
        public int memoizedSerializedSize;
        public byte memoizedIsInitialized;
        /**
         * Holds the shared EMPTY list, a read-only list created by parsing, or a list handed over
         * by a Builder.
         */
        public LazyStringList strings;

        @Override
        public Parser<StringListMessage> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            if (memoizedSerializedSize != -1) {
                return memoizedSerializedSize;
            }

            int dataSize = 0;
            for (int i = 0; i < strings.size(); i++) {
                // computeBytesSizeNoTag counts the length varint plus the UTF-8 bytes of the
                // string.
                dataSize += CodedOutputStream.computeBytesSizeNoTag(strings.getByteString(i));
            }

            int size = 0 + dataSize;
            // Adds one tag byte per string, because field 1 with wire type 2 fits in a single
            // byte. For example, ["ab", "c"] gives (1+2) + (1+1) = 5 data bytes plus 2 tag bytes,
            // for a total of 7.
            size += 1 * getStringList().size();

            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Collects strings for a new message. When bit 0 of bitField0_ is set, strings is a list
         * this builder owns and may change. When it is clear, the list is shared (EMPTY, a built
         * message's list, or one taken in mergeFrom) and is copied before any change.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<StringListMessage, Builder>
                implements StringListOrBuilder {

            public LazyStringList strings;
            public int bitField0_;

            private Builder() {
                strings = LazyStringArrayList.EMPTY;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                // Drops back to the shared EMPTY list and clears the ownership bit, so the next
                // add makes a copy first.
                strings = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            @Override
            public Builder clone() {
                // buildPartial also makes this builder's list read-only, so both the clone and
                // this builder copy before their next change.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public StringListMessage getDefaultInstanceForType() {
                return StringListMessage.getDefaultInstance();
            }

            @Override
            public StringListMessage build() {
                StringListMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public StringListMessage buildPartial() {
                StringListMessage result = new StringListMessage(this);
                // An owned list is wrapped read-only before it goes to the message, and the bit is
                // cleared, so a later addString copies the list instead of changing the built
                // message.
                if ((bitField0_ & 0x00000001) == 0x00000001) {
                    strings = new UnmodifiableLazyStringList(
                            strings);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                StringListMessage.setStrings(result, strings);
                return result;
            }

            @Override
            public Builder mergeFrom(StringListMessage other) {
                // The default instance has no strings, so merging it changes nothing.
                if (other == StringListMessage.getDefaultInstance()) {
                    return this;
                }
                if (!StringListMessage.getStrings(other)
                        .isEmpty()) {
                    // An empty builder takes the other list as is and marks it shared. Otherwise
                    // the builder copies its own list if needed and then appends; for example, [a]
                    // merged with [b, c] gives [a, b, c].
                    if (strings.isEmpty()) {
                        strings = StringListMessage.getStrings(other);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureStringsIsMutable();
                        strings.addAll(StringListMessage.getStrings(other));
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream stream, ExtensionRegistryLite registryLite)
                    throws IOException {
                StringListMessage parsedMessage = null;
                try {
                    // parsePartialFrom skips the initialization check; build() applies it later.
                    parsedMessage = StringListMessage.PARSER.parsePartialFrom(stream, registryLite);
                } catch (InvalidProtocolBufferException exception) {
                    // On failure, the partly read message is still merged in the finally block
                    // before the exception propagates.
                    parsedMessage = (StringListMessage) exception.getUnfinishedMessage();
                    throw exception;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private void ensureStringsIsMutable() {
                // Copy-on-write: the first change after sharing copies the list into a fresh
                // LazyStringArrayList, and later changes go straight to that copy.
                if ((bitField0_ & 0x00000001) != 0x00000001) {
                    strings = new LazyStringArrayList(strings);
                    bitField0_ |= 0x00000001;
                }
            }

            public Builder addString(String value) {
                // Null values are rejected before the list is touched.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureStringsIsMutable();
                strings.add(value);
                return this;
            }
        }

        static {
            // defaultInstance is created and then given the EMPTY list; getDefaultInstance and
            // mergeFrom rely on it being set here.
            defaultInstance = new StringListMessage(true);
            defaultInstance.initFields();
        }
    }
}
