/*
 * Defines two protobuf-lite message types: a picture record, and a list response that nests those
 * records with a more-results flag, each with a builder and a parser. Incoming bytes reach a
 * parser whose parsePartialFrom runs the message's stream constructor, which reads tags until the
 * input ends and freezes any repeated list it created. Builders produce messages through
 * buildPartial, which maps builder presence bits onto message bits. Output goes through
 * getSerializedSize, which memoizes the size, and then writeTo, which writes only fields whose
 * presence bit is set. Most methods first consult a static Interceptable hook and, when it returns
 * a non-null result, return that instead of running their body.
 */
package com.baidu.searchbox.discovery.picture.proto;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PictureProtos {
    public static Interceptable $ic;

    /**
     * Marker interface that declares no members of its own; it only ties the list message and its
     * builder to MessageLiteOrBuilder.
     */
    public interface PictureListResponseOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Immutable picture record: two int dimensions, six string fields stored as either String or
     * ByteString, a boolean flag and a repeated tag list, plus presence bits telling which
     * singular fields were set.
     */
    public static final class PictureInfo extends GeneratedMessageLite implements PictureInfoOrBuilder {
        public static Interceptable $ic;
        /**
         * Message presence bits: 0x1 height, 0x2 width, 0x4 url, 0x8 title, 0x10 thumbUrl, 0x20
         * valid, 0x40 extra, 0x80 description, 0x100 summary; tags has no bit, and an empty list
         * means no entries.
         */
        public int bitField0_;
        /**
         * These fields hold the initFields defaults until a parse or buildPartial overwrites them,
         * so a hasX check, not the value, tells whether the field was supplied.
         */
        public int height;
        public int width;
        /**
         * Each Object-typed string field holds either a String or a ByteString; the String getters
         * decode and cache valid UTF-8 and the Bytes getters encode and cache, so the stored type
         * can switch between calls while the content stays the same.
         */
        public Object url;
        public Object title;
        public Object thumbUrl;
        public boolean valid;
        public Object extra;
        /**
         * Repeated field: writeTo emits one field-8 record per element, in list order, with
         * duplicates kept.
         */
        public LazyStringList tags;
        public Object description;
        public Object summary;
        public static Parser<PictureInfo> PARSER;
        /**
         * -1 means not yet computed; isInitialized stores 1 on its first call.
         */
        public byte memoizedIsInitialized;
        /**
         * -1 means not yet computed; getSerializedSize stores its total here and returns it on
         * later calls without recomputing.
         */
        public int memoizedSerializedSize;
        public static final PictureInfo defaultInstance;

        static {
            // PARSER is assigned before the default instance exists. The default is made with the
            // no-init constructor and then filled by initFields, leaving bitField0_ at zero so the
            // default reports no field as present.
            PARSER = new PictureInfoParser();
            defaultInstance = new PictureInfo(true);
            PictureInfo.defaultInstance.initFields();
        }

        /**
         * Used by buildPartial, which then copies the builder's values and remapped bits into the
         * new instance.
         */
        private PictureInfo(final Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Used only for the default instance; its fields stay at Java zero values until the static
         * block calls initFields.
         */
        private PictureInfo(final boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static PictureInfo getDefaultInstance() {
            // Pattern shared by most methods: when the static hook is set and its invoke call
            // returns a non-null InterceptResult, that result's value is returned and the body
            // below is skipped. The integer argument is an id handed to the hook.
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(4965, null);
                if (result != null) {
                    return (PictureInfo) result.objValue;
                }
            }
            // This shared instance is what Builder.mergeFrom compares against by identity to skip
            // merging entirely.
            return PictureInfo.defaultInstance;
        }

        @Override
        public final PictureInfo getDefaultInstanceForType() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(4966, this);
                if (result != null) {
                    return (PictureInfo) result.objValue;
                }
            }
            return PictureInfo.defaultInstance;
        }

        /**
         * Stream constructor reached through PARSER. Each wire tag is (field number << 3) | wire
         * type, so 8 is field 1 as a varint and 26 is field 3 as length-delimited data; a singular
         * field seen twice keeps the later value.
         */
        PictureInfo(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            // Defaults are applied first, so fields absent from the input keep them with their
            // presence bits still clear.
            this.initFields();
            // Bit 0x80 marks that the tag list was created during this parse and must be frozen afterwards.
            int i = 0;
            try {
                boolean b = false;
                while (!b) {
                    // readTag yields 0 at the end of the input, which ends the loop.
                    final int n = input.readTag();
                    switch (n) {
                        case 0: {
                            b = true;
                            continue;
                        }
                        default: {
                            // Unrecognised tags are skipped by parseUnknownField; a false return
                            // ends the loop just as tag 0 does.
                            if (!this.parseUnknownField(input, extensionRegistry, n)) {
                                b = true;
                                continue;
                            }
                            continue;
                        }
                        // Tag 8 is field 1 as a varint and tag 16 is field 2; reading either sets
                        // its presence bit, even if the value equals the default.
                        case 8: {
                            this.bitField0_ |= 0x1;
                            this.height = input.readInt32();
                            continue;
                        }
                        case 16: {
                            this.bitField0_ |= 0x2;
                            this.width = input.readInt32();
                            continue;
                        }
                        // Tag 26 = (3 << 3) | 2. String fields are kept here as raw ByteString and
                        // are decoded only later, by their String getters.
                        case 26: {
                            this.bitField0_ |= 0x4;
                            this.url = input.readBytes();
                            continue;
                        }
                        case 34: {
                            this.bitField0_ |= 0x8;
                            this.title = input.readBytes();
                            continue;
                        }
                        case 42: {
                            this.bitField0_ |= 0x10;
                            this.thumbUrl = input.readBytes();
                            continue;
                        }
                        // Tag 48 is field 6 as a varint, read as a boolean, so an explicit false
                        // is kept with its presence bit set.
                        case 48: {
                            this.bitField0_ |= 0x20;
                            this.valid = input.readBool();
                            continue;
                        }
                        case 58: {
                            this.bitField0_ |= 0x40;
                            this.extra = input.readBytes();
                            continue;
                        }
                        // Tag 66 is field 8; unlike the singular fields, every occurrence appends
                        // one element, so two records give a two-element list in input order.
                        case 66: {
                            if ((i & 0x80) != 0x80) {
                                this.tags = new LazyStringArrayList();
                                i |= 0x80;
                            }
                            this.tags.add(input.readBytes());
                            continue;
                        }
                        // Tag 74 is field 9, with message presence bit 0x80; the tag-list marker
                        // of the same value lives in the local variable i, not in bitField0_.
                        case 74: {
                            this.bitField0_ |= 0x80;
                            this.description = input.readBytes();
                            continue;
                        }
                        case 82: {
                            this.bitField0_ |= 0x100;
                            this.summary = input.readBytes();
                            continue;
                        }
                    }
                }
            }
            catch (InvalidProtocolBufferException ex3) {
                // The partly filled message travels on the exception, so Builder.mergeFrom can
                // still merge what was read before the failure.
                throw ex3.setUnfinishedMessage(this);
            }
            catch (IOException ex) {
                // Other I/O failures are rewrapped as InvalidProtocolBufferException with the same
                // message, so callers see a single exception type that also carries the partial
                // message.
                final InvalidProtocolBufferException ex2 = new InvalidProtocolBufferException(ex.getMessage());
                throw ex2.setUnfinishedMessage(this);
            }
            finally {
                // Runs on success and on failure alike, so even a partial message handed out
                // through an exception exposes an unmodifiable tag list.
                if ((i & 0x80) == 0x80) {
                    this.tags = new UnmodifiableLazyStringList(this.tags);
                }
                this.makeExtensionsImmutable();
            }
        }

        @Override
        public final Parser<PictureInfo> getParserForType() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(5008, this);
                if (result != null) {
                    return (Parser<PictureInfo>) result.objValue;
                }
            }
            return PictureInfo.PARSER;
        }

        /**
         * Checks presence bit 0x1. An unset or default instance returns false here even though
         * getHeight still returns the default 359.
         */
        public final boolean hasHeight() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(4967, this);
                if (result != null) {
                    return result.booleanValue;
                }
            }
            return (this.bitField0_ & 0x1) == 0x1;
        }

        public final int getHeight() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(5007, this);
                if (result != null) {
                    return result.intValue;
                }
            }
            return this.height;
        }

        public final boolean hasWidth() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(4968, this);
                if (result != null) {
                    return result.booleanValue;
                }
            }
            return (this.bitField0_ & 0x2) == 0x2;
        }

        public final int getWidth() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(5012, this);
                if (result != null) {
                    return result.intValue;
                }
            }
            return this.width;
        }

        public final boolean hasUrl() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(4969, this);
                if (result != null) {
                    return result.booleanValue;
                }
            }
            return (this.bitField0_ & 0x4) == 0x4;
        }

        /**
         * A String value is encoded to UTF-8 once and the ByteString replaces it in the field, so
         * later calls, including those from getSerializedSize and writeTo, skip the encoding.
         */
        public final ByteString getUrlBytes() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(4970, this);
                if (result != null) {
                    return (ByteString) result.objValue;
                }
            }
            final Object url = this.url;
            if (url instanceof String) {
                final ByteString byteString = ByteString.copyFromUtf8((String) url);
                this.url = byteString;
                return byteString;
            }
            return (ByteString) url;
        }

        public final boolean hasTitle() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(5016, this);
                if (result != null) {
                    return result.booleanValue;
                }
            }
            return (this.bitField0_ & 0x8) == 0x8;
        }

        /**
         * A ByteString is decoded on every call but is cached as a String only when it is valid
         * UTF-8; invalid bytes stay stored as received, so getTitleBytes still returns the
         * original bytes.
         */
        public final String getTitle() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(5011, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            final Object title = this.title;
            if (title instanceof String) {
                return (String) title;
            }
            final ByteString byteString = (ByteString) title;
            final String stringUtf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.title = stringUtf8;
            }
            return stringUtf8;
        }

        /**
         * Encodes and caches a ByteString. After this call, the next getTitle decodes again and
         * caches a String back, so the field's stored type follows whichever getter ran last.
         */
        public final ByteString getTitleBytes() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(5017, this);
                if (result != null) {
                    return (ByteString) result.objValue;
                }
            }
            final Object title = this.title;
            if (title instanceof String) {
                final ByteString byteString = ByteString.copyFromUtf8((String) title);
                this.title = byteString;
                return byteString;
            }
            return (ByteString) title;
        }

        public final boolean hasThumbUrl() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(4971, this);
                if (result != null) {
                    return result.booleanValue;
                }
            }
            return (this.bitField0_ & 0x10) == 0x10;
        }

        /**
         * Follows the same decode-and-cache rule as getTitle: the String is cached only when the
         * stored bytes are valid UTF-8.
         */
        public final String getThumbUrl() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(5010, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            final Object thumbUrl = this.thumbUrl;
            if (thumbUrl instanceof String) {
                return (String) thumbUrl;
            }
            final ByteString byteString = (ByteString) thumbUrl;
            final String stringUtf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.thumbUrl = stringUtf8;
            }
            return stringUtf8;
        }

        public final ByteString getThumbUrlBytes() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(4972, this);
                if (result != null) {
                    return (ByteString) result.objValue;
                }
            }
            final Object thumbUrl = this.thumbUrl;
            if (thumbUrl instanceof String) {
                final ByteString byteString = ByteString.copyFromUtf8((String) thumbUrl);
                this.thumbUrl = byteString;
                return byteString;
            }
            return (ByteString) thumbUrl;
        }

        public final boolean hasValid() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(4973, this);
                if (result != null) {
                    return result.booleanValue;
                }
            }
            return (this.bitField0_ & 0x20) == 0x20;
        }

        /**
         * Returns the stored flag, which defaults to true, so callers must use hasValid to tell an
         * explicit true from an absent field.
         */
        public final boolean isValid() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(4974, this);
                if (result != null) {
                    return result.booleanValue;
                }
            }
            return this.valid;
        }

        public final boolean hasExtra() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(4975, this);
                if (result != null) {
                    return result.booleanValue;
                }
            }
            return (this.bitField0_ & 0x40) == 0x40;
        }

        /**
         * Encodes and caches the same way as getUrlBytes; this is the accessor writeTo and
         * getSerializedSize use for field 7.
         */
        public final ByteString getExtraBytes() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(4976, this);
                if (result != null) {
                    return (ByteString) result.objValue;
                }
            }
            final Object extra = this.extra;
            if (extra instanceof String) {
                final ByteString byteString = ByteString.copyFromUtf8((String) extra);
                this.extra = byteString;
                return byteString;
            }
            return (ByteString) extra;
        }

        /**
         * Returns the stored list itself, not a copy. On a parsed message it is the unmodifiable
         * wrapper made at the end of parsing, and on the default instance it is
         * LazyStringArrayList.EMPTY.
         */
        public final List<String> getTagsList() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(4977, this);
                if (result != null) {
                    return (List<String>) result.objValue;
                }
            }
            return this.tags;
        }

        /**
         * Counts every entry, duplicates included; an absent field gives 0.
         */
        public final int getTagsCount() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(4978, this);
                if (result != null) {
                    return result.intValue;
                }
            }
            return this.tags.size();
        }

        /**
         * Tests message bit 0x80; the builder keeps this field's presence in 0x100 instead.
         */
        public final boolean hasDescription() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(4979, this);
                if (result != null) {
                    return result.booleanValue;
                }
            }
            return (this.bitField0_ & 0x80) == 0x80;
        }

        /**
         * Follows the same decode-and-cache rule as getTitle, applied to field 9.
         */
        public final String getDescription() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(5006, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            final Object description = this.description;
            if (description instanceof String) {
                return (String) description;
            }
            final ByteString byteString = (ByteString) description;
            final String stringUtf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.description = stringUtf8;
            }
            return stringUtf8;
        }

        public final ByteString getDescriptionBytes() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(4980, this);
                if (result != null) {
                    return (ByteString) result.objValue;
                }
            }
            final Object description = this.description;
            if (description instanceof String) {
                final ByteString byteString = ByteString.copyFromUtf8((String) description);
                this.description = byteString;
                return byteString;
            }
            return (ByteString) description;
        }

        /**
         * Message bit 0x100 corresponds to builder bit 0x200; buildPartial performs the
         * translation.
         */
        public final boolean hasSummary() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(4981, this);
                if (result != null) {
                    return result.booleanValue;
                }
            }
            return (this.bitField0_ & 0x100) == 0x100;
        }

        /**
         * Follows the same decode-and-cache rule as getTitle, applied to field 10.
         */
        public final String getSummary() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(4982, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            final Object summary = this.summary;
            if (summary instanceof String) {
                return (String) summary;
            }
            final ByteString byteString = (ByteString) summary;
            final String stringUtf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.summary = stringUtf8;
            }
            return stringUtf8;
        }

        public final ByteString getSummaryBytes() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(4983, this);
                if (result != null) {
                    return (ByteString) result.objValue;
                }
            }
            final Object summary = this.summary;
            if (summary instanceof String) {
                final ByteString byteString = ByteString.copyFromUtf8((String) summary);
                this.summary = byteString;
                return byteString;
            }
            return (ByteString) summary;
        }

        /**
         * The defaults set here are repeated in the Builder constructor and in Builder.clear; all
         * three must stay equal, or parsed, built and cleared values would disagree for absent
         * fields.
         */
        private void initFields() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                if (interceptable.invokeV(5014, this) != null) {
                    return;
                }
            }
            this.height = 359;
            this.width = 240;
            this.url = "";
            this.title = "";
            this.thumbUrl = "";
            this.valid = true;
            this.extra = "";
            this.tags = LazyStringArrayList.EMPTY;
            this.description = "";
            this.summary = "";
        }

        @Override
        public final boolean isInitialized() {
            final Interceptable interceptable = $ic;
            final byte memoizedIsInitialized = 0;
            if (interceptable != null) {
                final InterceptResult magicResult = interceptable.invokeV(5015, this);
                if (magicResult != null) {
                    return magicResult.booleanValue;
                }
            }
            final byte b = this.memoizedIsInitialized;
            if (b != -1) {
                boolean b2 = memoizedIsInitialized != 0;
                if (b == 1) {
                    b2 = true;
                }
                return b2;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            final Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(5023, this, output) == null) {
                this.getSerializedSize();
                if ((this.bitField0_ & 0x1) == 0x1) {
                    output.writeInt32(1, this.height);
                }
                if ((this.bitField0_ & 0x2) == 0x2) {
                    output.writeInt32(2, this.width);
                }
                if ((this.bitField0_ & 0x4) == 0x4) {
                    output.writeBytes(3, this.getUrlBytes());
                }
                if ((this.bitField0_ & 0x8) == 0x8) {
                    output.writeBytes(4, this.getTitleBytes());
                }
                if ((this.bitField0_ & 0x10) == 0x10) {
                    output.writeBytes(5, this.getThumbUrlBytes());
                }
                if ((this.bitField0_ & 0x20) == 0x20) {
                    output.writeBool(6, this.valid);
                }
                if ((this.bitField0_ & 0x40) == 0x40) {
                    output.writeBytes(7, this.getExtraBytes());
                }
                for (int i = 0; i < this.tags.size(); ++i) {
                    output.writeBytes(8, this.tags.getByteString(i));
                }
                if ((this.bitField0_ & 0x80) == 0x80) {
                    output.writeBytes(9, this.getDescriptionBytes());
                }
                if ((this.bitField0_ & 0x100) == 0x100) {
                    output.writeBytes(10, this.getSummaryBytes());
                }
            }
        }

        @Override
        public int getSerializedSize() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(5009, this);
                if (result != null) {
                    return result.intValue;
                }
            }
            int n = this.memoizedSerializedSize;
            if (n != -1) {
                return n;
            }
            n = 0;
            if ((this.bitField0_ & 0x1) == 0x1) {
                n += CodedOutputStream.computeInt32Size(1, this.height);
            }
            if ((this.bitField0_ & 0x2) == 0x2) {
                n += CodedOutputStream.computeInt32Size(2, this.width);
            }
            if ((this.bitField0_ & 0x4) == 0x4) {
                n += CodedOutputStream.computeBytesSize(3, this.getUrlBytes());
            }
            if ((this.bitField0_ & 0x8) == 0x8) {
                n += CodedOutputStream.computeBytesSize(4, this.getTitleBytes());
            }
            if ((this.bitField0_ & 0x10) == 0x10) {
                n += CodedOutputStream.computeBytesSize(5, this.getThumbUrlBytes());
            }
            if ((this.bitField0_ & 0x20) == 0x20) {
                n += CodedOutputStream.computeBoolSize(6, this.valid);
            }
            if ((this.bitField0_ & 0x40) == 0x40) {
                n += CodedOutputStream.computeBytesSize(7, this.getExtraBytes());
            }
            // Worked example: for tags ["ab", "c"], the no-tag sizes are 1+2 and 1+1, so n3 is 5;
            // with the two tag bytes added below, the list contributes 7.
            int n3 = 0;
            for (int i = 0; i < this.tags.size(); ++i) {
                n3 += CodedOutputStream.computeBytesSizeNoTag(this.tags.getByteString(i));
            }
            // One tag byte per repeated tags entry.
            int n4 = n + n3 + this.getTagsList().size();
            if ((this.bitField0_ & 0x80) == 0x80) {
                n4 += CodedOutputStream.computeBytesSize(9, this.getDescriptionBytes());
            }
            if ((this.bitField0_ & 0x100) == 0x100) {
                n4 += CodedOutputStream.computeBytesSize(10, this.getSummaryBytes());
            }
            return this.memoizedSerializedSize = n4;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(5022, this);
                if (result != null) {
                    return result.objValue;
                }
            }
            return super.writeReplace();
        }

        public static Builder newBuilder() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(4984, null);
                if (result != null) {
                    return (Builder) result.objValue;
                }
            }
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(4985, this);
                if (result != null) {
                    return (Builder) result.objValue;
                }
            }
            return newBuilder();
        }

        /**
         * Starts from a fresh builder with defaults and merges in only the prototype's present
         * fields, so presence carries over and absent fields keep the builder's defaults.
         */
        public static Builder toBuilderOf(final PictureInfo prototype) {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeL(4988, null, prototype);
                if (result != null) {
                    return (Builder) result.objValue;
                }
            }
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(4986, this);
                if (result != null) {
                    return (Builder) result.objValue;
                }
            }
            return toBuilderOf(this);
        }

        /**
         * Mutable counterpart of PictureInfo. Its bits 0x1 to 0x40 mean the same as in the
         * message, but 0x80 marks tags as a private mutable list, and description and summary use
         * 0x100 and 0x200.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<PictureInfo, Builder> implements PictureInfoOrBuilder {
            public static Interceptable $ic;
            public int bitField0_;
            public int height;
            public int width;
            public Object url;
            public Object title;
            public Object thumbUrl;
            public boolean valid;
            public Object extra;
            public LazyStringList tags;
            public Object description;
            public Object summary;

            /**
             * Starts with the same values as initFields and no bits set, so a build without
             * setters gives a message with every field absent.
             */
            private Builder() {
                this.height = 359;
                this.width = 240;
                this.url = "";
                this.title = "";
                this.thumbUrl = "";
                this.valid = true;
                this.extra = "";
                this.tags = LazyStringArrayList.EMPTY;
                this.description = "";
                this.summary = "";
                this.maybeForceBuilderInitialization();
            }

            /**
             * Has no work beyond the hook check.
             */
            private void maybeForceBuilderInitialization() {
                final Interceptable interceptable = $ic;
                if (interceptable != null) {
                    if (interceptable.invokeV(4953, this) != null) {
                        return;
                    }
                }
            }

            /**
             * Sole caller of the private constructor; newBuilder and clone both come through here.
             */
            private static Builder create() {
                final Interceptable interceptable = $ic;
                if (interceptable != null) {
                    final InterceptResult result = interceptable.invokeV(4926, null);
                    if (result != null) {
                        return (Builder) result.objValue;
                    }
                }
                return new Builder();
            }

            @Override
            public final Builder clear() {
                final Interceptable interceptable = $ic;
                if (interceptable != null) {
                    final InterceptResult builder = interceptable.invokeV(4927, this);
                    if (builder != null) {
                        return (Builder) builder.objValue;
                    }
                }
                super.clear();
                this.height = 359;
                this.bitField0_ &= 0xFFFFFFFE;
                this.width = 240;
                this.bitField0_ &= 0xFFFFFFFD;
                this.url = "";
                this.bitField0_ &= 0xFFFFFFFB;
                this.title = "";
                this.bitField0_ &= 0xFFFFFFF7;
                this.thumbUrl = "";
                this.bitField0_ &= 0xFFFFFFEF;
                this.valid = true;
                this.bitField0_ &= 0xFFFFFFDF;
                this.extra = "";
                this.bitField0_ &= 0xFFFFFFBF;
                this.tags = LazyStringArrayList.EMPTY;
                this.bitField0_ &= 0xFFFFFF7F;
                this.description = "";
                this.bitField0_ &= 0xFFFFFEFF;
                this.summary = "";
                this.bitField0_ &= 0xFFFFFDFF;
                return this;
            }

            @Override
            public final Builder clone() {
                final Interceptable interceptable = $ic;
                if (interceptable != null) {
                    final InterceptResult builder = interceptable.invokeV(4928, this);
                    if (builder != null) {
                        return (Builder) builder.objValue;
                    }
                }
                return create().mergeFrom(this.buildPartial());
            }

            @Override
            public final PictureInfo getDefaultInstanceForType() {
                final Interceptable interceptable = $ic;
                if (interceptable != null) {
                    final InterceptResult result = interceptable.invokeV(4924, this);
                    if (result != null) {
                        return (PictureInfo) result.objValue;
                    }
                }
                return PictureInfo.getDefaultInstance();
            }

            @Override
            public final PictureInfo build() {
                final Interceptable interceptable = $ic;
                if (interceptable != null) {
                    final InterceptResult result = interceptable.invokeV(4929, this);
                    if (result != null) {
                        return (PictureInfo) result.objValue;
                    }
                }
                final PictureInfo partial = this.buildPartial();
                if (partial.isInitialized()) {
                    return partial;
                }
                throw newUninitializedMessageException(partial);
            }

            @Override
            public final PictureInfo buildPartial() {
                final Interceptable interceptable = $ic;
                if (interceptable != null) {
                    final InterceptResult builder = interceptable.invokeV(4930, this);
                    if (builder != null) {
                        return (PictureInfo) builder.objValue;
                    }
                }
                final PictureInfo buildPartial = new PictureInfo(this);
                final int bitField0_ = this.bitField0_;
                int n = 0;
                if ((bitField0_ & 0x1) == 0x1) {
                    n = 1;
                }
                // Values are copied whether or not their bit is set, so an unset field carries the
                // builder's default into the message as an absent field.
                buildPartial.height = this.height;
                int n2 = n;
                if ((bitField0_ & 0x2) == 0x2) {
                    n2 = (n | 0x2);
                }
                buildPartial.width = this.width;
                int n3 = n2;
                if ((bitField0_ & 0x4) == 0x4) {
                    n3 = (n2 | 0x4);
                }
                buildPartial.url = this.url;
                int n4 = n3;
                if ((bitField0_ & 0x8) == 0x8) {
                    n4 = (n3 | 0x8);
                }
                buildPartial.title = this.title;
                int n5 = n4;
                if ((bitField0_ & 0x10) == 0x10) {
                    n5 = (n4 | 0x10);
                }
                buildPartial.thumbUrl = this.thumbUrl;
                int n6 = n5;
                if ((bitField0_ & 0x20) == 0x20) {
                    n6 = (n5 | 0x20);
                }
                buildPartial.valid = this.valid;
                int n7 = n6;
                if ((bitField0_ & 0x40) == 0x40) {
                    n7 = (n6 | 0x40);
                }
                buildPartial.extra = this.extra;
                // A private mutable tag list is wrapped as unmodifiable and bit 0x80 is cleared,
                // so later builder edits copy the list first and cannot change the message being
                // built.
                if ((this.bitField0_ & 0x80) == 0x80) {
                    this.tags = new UnmodifiableLazyStringList(this.tags);
                    this.bitField0_ &= 0xFFFFFF7F;
                }
                buildPartial.tags = this.tags;
                // The builder's 0x80 bit tracks tag list mutability, so the later presence bits shift down by one.
                int n8 = n7;
                if ((bitField0_ & 0x100) == 0x100) {
                    n8 = (n7 | 0x80);
                }
                buildPartial.description = this.description;
                int n9 = n8;
                if ((bitField0_ & 0x200) == 0x200) {
                    n9 = (n8 | 0x100);
                }
                buildPartial.summary = this.summary;
                buildPartial.bitField0_ = n9;
                return buildPartial;
            }

            /**
             * Copies only the fields that the other message marks present; those overwrite this
             * builder's values, while tags are appended rather than replaced.
             */
            public final Builder mergeFrom(final PictureInfo other) {
                final Interceptable interceptable = $ic;
                if (interceptable != null) {
                    final InterceptResult builder = interceptable.invokeL(4946, this, other);
                    if (builder != null) {
                        return (Builder) builder.objValue;
                    }
                }
                // The default instance has no present fields and no tags, so the identity check
                // lets merging it return at once.
                if (other == PictureInfo.getDefaultInstance()) {
                    return this;
                }
                if (other.hasHeight()) {
                    this.setHeight(other.getHeight());
                }
                if (other.hasWidth()) {
                    this.setWidth(other.getWidth());
                }
                // String fields are copied in their stored form, String or ByteString, with no
                // conversion, and their builder bit is set directly.
                if (other.hasUrl()) {
                    this.bitField0_ |= 0x4;
                    this.url = other.url;
                }
                if (other.hasTitle()) {
                    this.bitField0_ |= 0x8;
                    this.title = other.title;
                }
                if (other.hasThumbUrl()) {
                    this.bitField0_ |= 0x10;
                    this.thumbUrl = other.thumbUrl;
                }
                if (other.hasValid()) {
                    this.setValid(other.isValid());
                }
                if (other.hasExtra()) {
                    this.bitField0_ |= 0x40;
                    this.extra = other.extra;
                }
                // Tags have no presence bit, so emptiness decides. An empty builder list adopts
                // the other list as is and clears 0x80, so it is copied before any edit; otherwise
                // the other's entries are appended, so [a] merged with [b, c] gives [a, b, c].
                if (!other.tags.isEmpty()) {
                    if (this.tags.isEmpty()) {
                        this.tags = other.tags;
                        this.bitField0_ &= 0xFFFFFF7F;
                    }
                    else {
                        this.ensureTagsIsMutable();
                        this.tags.addAll(other.tags);
                    }
                }
                // Description and summary set the builder's shifted bits 0x100 and 0x200, which
                // buildPartial maps back to 0x80 and 0x100.
                if (other.hasDescription()) {
                    this.bitField0_ |= 0x100;
                    this.description = other.description;
                }
                if (other.hasSummary()) {
                    this.bitField0_ |= 0x200;
                    this.summary = other.summary;
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                final Interceptable interceptable = $ic;
                if (interceptable != null) {
                    final InterceptResult magicResult = interceptable.invokeV(4947, this);
                    if (magicResult != null) {
                        return magicResult.booleanValue;
                    }
                }
                return true;
            }

            @Override
            public final Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                final Interceptable interceptable = $ic;
                if (interceptable != null) {
                    final InterceptResult builder = interceptable.invokeLL(4957, this, input, extensionRegistry);
                    if (builder != null) {
                        return (Builder) builder.objValue;
                    }
                }
                PictureInfo pictureInstance = null;
                try {
                    pictureInstance = PictureInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException ex) {
                    pictureInstance = (PictureInfo) ex.getUnfinishedMessage();
                    throw ex;
                }
                finally {
                    if (pictureInstance != null) {
                        this.mergeFrom(pictureInstance);
                    }
                }
                return this;
            }

            /**
             * Sets the value and presence bit 0x1, so the field is written even when it equals the
             * default 359.
             */
            public final Builder setHeight(final int height) {
                final Interceptable interceptable = $ic;
                if (interceptable != null) {
                    final InterceptResult builder = interceptable.invokeI(4942, this, height);
                    if (builder != null) {
                        return (Builder) builder.objValue;
                    }
                }
                this.bitField0_ |= 0x1;
                this.height = height;
                return this;
            }

            public final Builder setWidth(final int width) {
                final Interceptable interceptable = $ic;
                if (interceptable != null) {
                    final InterceptResult builder = interceptable.invokeI(4943, this, width);
                    if (builder != null) {
                        return (Builder) builder.objValue;
                    }
                }
                this.bitField0_ |= 0x2;
                this.width = width;
                return this;
            }

            /**
             * Null is rejected with NullPointerException before any state changes, so a failed
             * call leaves the builder unchanged.
             */
            public final Builder setUrl(final String value) {
                final Interceptable interceptable = $ic;
                if (interceptable != null) {
                    final InterceptResult builder = interceptable.invokeL(4949, this, value);
                    if (builder != null) {
                        return (Builder) builder.objValue;
                    }
                }
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x4;
                this.url = value;
                return this;
            }

            public final Builder setTitle(final String value) {
                final Interceptable interceptable = $ic;
                if (interceptable != null) {
                    final InterceptResult builder = interceptable.invokeL(4950, this, value);
                    if (builder != null) {
                        return (Builder) builder.objValue;
                    }
                }
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x8;
                this.title = value;
                return this;
            }

            /**
             * Sets builder bit 0x10, which keeps the same value in the message.
             */
            public final Builder setThumbUrl(final String value) {
                final Interceptable interceptable = $ic;
                if (interceptable != null) {
                    final InterceptResult builder = interceptable.invokeL(4951, this, value);
                    if (builder != null) {
                        return (Builder) builder.objValue;
                    }
                }
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x10;
                this.thumbUrl = value;
                return this;
            }

            /**
             * Setting false still marks presence, so writeTo emits field 6 with value false
             * instead of leaving readers on the default true.
             */
            public final Builder setValid(final boolean value) {
                final Interceptable interceptable = $ic;
                if (interceptable != null) {
                    final InterceptResult builder = interceptable.invokeZ(4941, this, value);
                    if (builder != null) {
                        return (Builder) builder.objValue;
                    }
                }
                this.bitField0_ |= 0x20;
                this.valid = value;
                return this;
            }

            /**
             * Copy-on-write: the first edit after adoption, clear or buildPartial copies the
             * current list into a new LazyStringArrayList and sets 0x80, and later edits reuse it.
             * Messages and builders still holding the old list are left untouched.
             */
            private void ensureTagsIsMutable() {
                final Interceptable interceptable = $ic;
                if (interceptable != null) {
                    if (interceptable.invokeV(4931, this) != null) {
                        return;
                    }
                }
                if ((this.bitField0_ & 0x80) != 0x80) {
                    this.tags = new LazyStringArrayList(this.tags);
                    this.bitField0_ |= 0x80;
                }
            }

            /**
             * Counts the list in its current state, whether shared or private.
             */
            public final int getTagsCount() {
                final Interceptable interceptable = $ic;
                if (interceptable != null) {
                    final InterceptResult result = interceptable.invokeV(4925, this);
                    if (result != null) {
                        return result.intValue;
                    }
                }
                return this.tags.size();
            }

            /**
             * Null is rejected before the list is copied, so a failed call leaves tags as they
             * were; duplicate values are kept as separate entries.
             */
            public final Builder addTags(final String value) {
                final Interceptable interceptable = $ic;
                if (interceptable != null) {
                    final InterceptResult builder = interceptable.invokeL(4952, this, value);
                    if (builder != null) {
                        return (Builder) builder.objValue;
                    }
                }
                if (value == null) {
                    throw new NullPointerException();
                }
                this.ensureTagsIsMutable();
                this.tags.add(value);
                return this;
            }

            /**
             * Uses builder bit 0x100, not the message's 0x80, because 0x80 here marks ownership of
             * the tag list.
             */
            public final Builder setDescription(final String value) {
                final Interceptable interceptable = $ic;
                if (interceptable != null) {
                    final InterceptResult builder = interceptable.invokeL(4948, this, value);
                    if (builder != null) {
                        return (Builder) builder.objValue;
                    }
                }
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x100;
                this.description = value;
                return this;
            }
        }

        /**
         * Connects AbstractParser's parse methods to the stream constructor. parsePartialFrom
         * itself does not check isInitialized.
         */
        static class PictureInfoParser extends AbstractParser<PictureInfo> {

            public PictureInfoParser() {
            }

            @Override
            public PictureInfo parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PictureInfo(input, extensionRegistry);
            }
        }
    }

    /**
     * Marker interface with no members of its own, tying PictureInfo and its builder to
     * MessageLiteOrBuilder.
     */
    public interface PictureInfoOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Immutable list response: a repeated nested PictureInfo field and one optional boolean whose
     * presence is message bit 0x1.
     */
    public static final class PictureListResponse extends GeneratedMessageLite implements PictureListResponseOrBuilder {
        public static Interceptable $ic;
        public int bitField0_;
        /**
         * Shared empty list by default; after parsing, an unmodifiable wrapper around the parsed
         * records in input order.
         */
        public List<PictureInfo> pictures;
        /**
         * Defaults to true, so getHasMore cannot tell an absent field from an explicit true;
         * hasHasMore can.
         */
        public boolean hasMore;
        public static Parser<PictureListResponse> PARSER;
        public byte memoizedIsInitialized;
        public int memoizedSerializedSize;
        public static final PictureListResponse defaultInstance;

        static {
            // PARSER is set first; the default instance is made without init and then filled by
            // initFields, leaving no presence bit set.
            PARSER = new PageDataParser();
            (defaultInstance = new PictureListResponse(true)).initFields();
        }

        private PictureListResponse(final Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        private PictureListResponse(final boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static PictureListResponse getDefaultInstance() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(5059, null);
                if (result != null) {
                    return (PictureListResponse) result.objValue;
                }
            }
            return PictureListResponse.defaultInstance;
        }

        @Override
        public final PictureListResponse getDefaultInstanceForType() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(5060, this);
                if (result != null) {
                    return (PictureListResponse) result.objValue;
                }
            }
            return PictureListResponse.defaultInstance;
        }

        /**
         * Uses the same tag loop and error handling as PictureInfo's stream constructor, but here
         * field 1 holds embedded messages.
         */
        PictureListResponse(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.initFields();
            // Bit 0x1 marks that the picture list was created during this parse and must be frozen afterwards.
            int i = 0;
            try {
                boolean b = false;
                while (!b) {
                    final int n = input.readTag();
                    switch (n) {
                        case 0: {
                            b = true;
                            continue;
                        }
                        default: {
                            if (!this.parseUnknownField(input, extensionRegistry, n)) {
                                b = true;
                                continue;
                            }
                            continue;
                        }
                        // Tag 10 is field 1, length-delimited. The list is created only on the
                        // first record, so a response with no pictures keeps the shared empty
                        // list.
                        case 10: {
                            if ((i & 0x1) != 0x1) {
                                this.pictures = new ArrayList<PictureInfo>();
                                i |= 0x1;
                            }
                            // readMessage parses each embedded record with PictureInfo.PARSER
                            // within its length prefix, and the records are appended in input
                            // order.
                            this.pictures.add(input.readMessage(PictureInfo.PARSER, extensionRegistry));
                            continue;
                        }
                        // Tag 16 is field 2 as a varint; a later occurrence overwrites an earlier
                        // one.
                        case 16: {
                            this.bitField0_ |= 0x1;
                            this.hasMore = input.readBool();
                            continue;
                        }
                    }
                }
            }
            catch (InvalidProtocolBufferException ex3) {
                throw ex3.setUnfinishedMessage(this);
            }
            catch (IOException ex) {
                final InvalidProtocolBufferException ex2 = new InvalidProtocolBufferException(ex.getMessage());
                throw ex2.setUnfinishedMessage(this);
            }
            finally {
                // Frozen on every exit path, so neither a finished message nor one carried by an
                // exception exposes a mutable list.
                if ((i & 0x1) == 0x1) {
                    this.pictures = Collections.unmodifiableList(this.pictures);
                }
                this.makeExtensionsImmutable();
            }
        }

        @Override
        public final Parser<PictureListResponse> getParserForType() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(5073, this);
                if (result != null) {
                    return (Parser<PictureListResponse>) result.objValue;
                }
            }
            return PictureListResponse.PARSER;
        }

        /**
         * Returns the stored list itself, not a copy; the nested PictureInfo objects are shared
         * with whoever built or parsed them.
         */
        public final List<PictureInfo> getPicturesList() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(5061, this);
                if (result != null) {
                    return (List<PictureInfo>) result.objValue;
                }
            }
            return this.pictures;
        }

        public final boolean hasHasMore() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(5062, this);
                if (result != null) {
                    return result.booleanValue;
                }
            }
            return (this.bitField0_ & 0x1) == 0x1;
        }

        public final boolean getHasMore() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(5063, this);
                if (result != null) {
                    return result.booleanValue;
                }
            }
            return this.hasMore;
        }

        private void initFields() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                if (interceptable.invokeV(5075, this) != null) {
                    return;
                }
            }
            // Collections.emptyList is shared and immutable, so parsers and builders replace it
            // instead of adding to it.
            this.pictures = Collections.emptyList();
            this.hasMore = true;
        }

        @Override
        public final boolean isInitialized() {
            final Interceptable interceptable = $ic;
            final byte memoizedIsInitialized = 0;
            if (interceptable != null) {
                final InterceptResult magicResult = interceptable.invokeV(5076, this);
                if (magicResult != null) {
                    return magicResult.booleanValue;
                }
            }
            final byte b = this.memoizedIsInitialized;
            if (b != -1) {
                boolean b2 = memoizedIsInitialized != 0;
                if (b == 1) {
                    b2 = true;
                }
                return b2;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            final Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(5084, this, output) == null) {
                this.getSerializedSize();
                for (int i = 0; i < this.pictures.size(); ++i) {
                    output.writeMessage(1, this.pictures.get(i));
                }
                if ((this.bitField0_ & 0x1) == 0x1) {
                    output.writeBool(2, this.hasMore);
                }
            }
        }

        @Override
        public int getSerializedSize() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult pictureListResponse = interceptable.invokeV(5074, this);
                if (pictureListResponse != null) {
                    return pictureListResponse.intValue;
                }
            }
            final int memoizedSerializedSize = this.memoizedSerializedSize;
            if (memoizedSerializedSize != -1) {
                return memoizedSerializedSize;
            }
            int n = 0;
            for (int i = 0; i < this.pictures.size(); ++i) {
                n += CodedOutputStream.computeMessageSize(1, this.pictures.get(i));
            }
            if ((this.bitField0_ & 0x1) == 0x1) {
                n += CodedOutputStream.computeBoolSize(2, this.hasMore);
            }
            return this.memoizedSerializedSize = n;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(5083, this);
                if (result != null) {
                    return result.objValue;
                }
            }
            return super.writeReplace();
        }

        /**
         * Delegates to PARSER.parseFrom, which reads the stream as one message; malformed input
         * surfaces as InvalidProtocolBufferException, a kind of IOException.
         */
        public static PictureListResponse parseFrom(final InputStream input) throws IOException {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeL(5080, null, input);
                if (result != null) {
                    return (PictureListResponse) result.objValue;
                }
            }
            return PictureListResponse.PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(5064, null);
                if (result != null) {
                    return (Builder) result.objValue;
                }
            }
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(5065, this);
                if (result != null) {
                    return (Builder) result.objValue;
                }
            }
            return newBuilder();
        }

        /**
         * A fresh builder receives the prototype's pictures and, if present, its hasMore flag.
         */
        public static Builder toBuilderOf(final PictureListResponse prototype) {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeL(5068, null, prototype);
                if (result != null) {
                    return (Builder) result.objValue;
                }
            }
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            final Interceptable interceptable = $ic;
            if (interceptable != null) {
                final InterceptResult result = interceptable.invokeV(5066, this);
                if (result != null) {
                    return (Builder) result.objValue;
                }
            }
            return toBuilderOf(this);
        }

        /**
         * Mutable counterpart of PictureListResponse: pictures may be a list shared with a message
         * until the first edit copies it, and hasMore has its own presence bit.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<PictureListResponse, Builder> implements PictureListResponseOrBuilder {
            public static Interceptable $ic;
            public int bitField0_;
            public List<PictureInfo> pictures;
            public boolean hasMore;

            /**
             * Starts with the shared empty list and hasMore true, matching initFields, with no
             * bits set.
             */
            private Builder() {
                this.pictures = Collections.emptyList();
                this.hasMore = true;
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                final Interceptable interceptable = $ic;
                if (interceptable != null) {
                    if (interceptable.invokeV(5047, this) != null) {
                        return;
                    }
                }
            }

            private static Builder create() {
                final Interceptable interceptable = $ic;
                if (interceptable != null) {
                    final InterceptResult result = interceptable.invokeV(5032, null);
                    if (result != null) {
                        return (Builder) result.objValue;
                    }
                }
                return new Builder();
            }

            @Override
            public final Builder clear() {
                final Interceptable interceptable = $ic;
                if (interceptable != null) {
                    final InterceptResult builder = interceptable.invokeV(5025, this);
                    if (builder != null) {
                        return (Builder) builder.objValue;
                    }
                }
                super.clear();
                // Clears bit 0x1 so the next addPictures copies the list instead of adding to the
                // shared empty one, and clears 0x2 so hasMore is absent again.
                this.pictures = Collections.emptyList();
                this.bitField0_ &= 0xFFFFFFFE;
                this.hasMore = true;
                this.bitField0_ &= 0xFFFFFFFD;
                return this;
            }

            @Override
            public final Builder clone() {
                final Interceptable interceptable = $ic;
                if (interceptable != null) {
                    final InterceptResult builder = interceptable.invokeV(5026, this);
                    if (builder != null) {
                        return (Builder) builder.objValue;
                    }
                }
                return create().mergeFrom(this.buildPartial());
            }

            @Override
            public final PictureListResponse getDefaultInstanceForType() {
                final Interceptable interceptable = $ic;
                if (interceptable != null) {
                    final InterceptResult result = interceptable.invokeV(5031, this);
                    if (result != null) {
                        return (PictureListResponse) result.objValue;
                    }
                }
                return PictureListResponse.getDefaultInstance();
            }

            @Override
            public final PictureListResponse build() {
                final Interceptable interceptable = $ic;
                if (interceptable != null) {
                    final InterceptResult result = interceptable.invokeV(5027, this);
                    if (result != null) {
                        return (PictureListResponse) result.objValue;
                    }
                }
                final PictureListResponse partial = this.buildPartial();
                if (partial.isInitialized()) {
                    return partial;
                }
                throw newUninitializedMessageException(partial);
            }

            @Override
            public final PictureListResponse buildPartial() {
                final Interceptable interceptable = $ic;
                if (interceptable != null) {
                    final InterceptResult builder = interceptable.invokeV(5028, this);
                    if (builder != null) {
                        return (PictureListResponse) builder.objValue;
                    }
                }
                final PictureListResponse buildPartial = new PictureListResponse(this);
                final int bitField0_ = this.bitField0_;
                if ((this.bitField0_ & 0x1) == 0x1) {
                    this.pictures = Collections.unmodifiableList((List<? extends PictureInfo>) this.pictures);
                    this.bitField0_ &= 0xFFFFFFFE;
                }
                buildPartial.pictures = this.pictures;
                // The builder's 0x1 bit tracks list mutability; hasMore presence is bit 0x2 here and 0x1 in the message.
                int n = 0;
                if ((bitField0_ & 0x2) == 0x2) {
                    n = 1;
                }
                buildPartial.hasMore = this.hasMore;
                buildPartial.bitField0_ = n;
                return buildPartial;
            }

            /**
             * Pictures are appended in order, so merging [p2] into a builder holding [p1] gives
             * [p1, p2]. An empty builder adopts the other list and clears 0x1, so it is copied
             * before the next add; hasMore is copied only when the other marks it present.
             */
            public final Builder mergeFrom(final PictureListResponse other) {
                final Interceptable interceptable = $ic;
                if (interceptable != null) {
                    final InterceptResult builder = interceptable.invokeL(5035, this, other);
                    if (builder != null) {
                        return (Builder) builder.objValue;
                    }
                }
                if (other == PictureListResponse.getDefaultInstance()) {
                    return this;
                }
                if (!other.pictures.isEmpty()) {
                    if (this.pictures.isEmpty()) {
                        this.pictures = other.pictures;
                        this.bitField0_ &= 0xFFFFFFFE;
                    }
                    else {
                        this.ensurePicturesIsMutable();
                        this.pictures.addAll(other.pictures);
                    }
                }
                if (other.hasHasMore()) {
                    this.setHasMore(other.getHasMore());
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                final Interceptable interceptable = $ic;
                if (interceptable != null) {
                    final InterceptResult magicResult = interceptable.invokeV(5045, this);
                    if (magicResult != null) {
                        return magicResult.booleanValue;
                    }
                }
                return true;
            }

            @Override
            public final Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                final Interceptable interceptable = $ic;
                if (interceptable != null) {
                    final InterceptResult builder = interceptable.invokeLL(5052, this, input, extensionRegistry);
                    if (builder != null) {
                        return (Builder) builder.objValue;
                    }
                }
                PictureListResponse pictureInstance = null;
                try {
                    pictureInstance = PictureListResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException ex) {
                    pictureInstance = (PictureListResponse) ex.getUnfinishedMessage();
                    throw ex;
                }
                finally {
                    if (pictureInstance != null) {
                        this.mergeFrom(pictureInstance);
                    }
                }
                return this;
            }

            /**
             * Copy-on-write for pictures: when bit 0x1 is clear, the current list, possibly
             * immutable or shared, is copied into a new ArrayList and the bit is set.
             */
            private void ensurePicturesIsMutable() {
                final Interceptable interceptable = $ic;
                if (interceptable != null) {
                    if (interceptable.invokeV(5029, this) != null) {
                        return;
                    }
                }
                if ((this.bitField0_ & 0x1) != 0x1) {
                    this.pictures = new ArrayList<PictureInfo>(this.pictures);
                    this.bitField0_ |= 0x1;
                }
            }

            /**
             * Null is rejected before the list is copied; the element is stored by reference, not
             * copied.
             */
            public final Builder addPictures(final PictureInfo value) {
                final Interceptable interceptable = $ic;
                if (interceptable != null) {
                    final InterceptResult builder = interceptable.invokeL(5046, this, value);
                    if (builder != null) {
                        return (Builder) builder.objValue;
                    }
                }
                if (value == null) {
                    throw new NullPointerException();
                }
                this.ensurePicturesIsMutable();
                this.pictures.add(value);
                return this;
            }

            /**
             * Marks presence with builder bit 0x2, which buildPartial turns into message bit 0x1.
             */
            public final Builder setHasMore(final boolean value) {
                final Interceptable interceptable = $ic;
                if (interceptable != null) {
                    final InterceptResult builder = interceptable.invokeZ(5042, this, value);
                    if (builder != null) {
                        return (Builder) builder.objValue;
                    }
                }
                this.bitField0_ |= 0x2;
                this.hasMore = value;
                return this;
            }
        }

        /**
         * Parser for the list response; PictureListResponse.parseFrom and Builder.mergeFrom reach
         * the stream constructor through it.
         */
        static class PageDataParser extends AbstractParser<PictureListResponse> {

            public PageDataParser() {
            }

            @Override
            public PictureListResponse parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PictureListResponse(input, extensionRegistry);
            }
        }
    }
}
