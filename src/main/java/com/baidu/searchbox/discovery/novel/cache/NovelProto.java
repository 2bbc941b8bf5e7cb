/*
 * Defines two protobuf-lite message types with hand-written parsing, sizing and writing. EntryList
 * holds a repeated Entry under field 1, and each Entry holds an optional string key under field 1
 * and repeated string values under field 2. Data is read either through each type's parsing
 * constructor, which PARSER and the builders' stream mergeFrom reach, or through a Builder whose
 * buildUnchecked hands its lists to a fresh message through static setters. Messages and builders
 * share lists under a copy-on-write rule: a builder bit marks when the list is its own mutable
 * copy. Most methods first ask the static $ic hook and return its result when it gives one;
 * otherwise they run their own body.
 */
package com.baidu.searchbox.discovery.novel.cache;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder for the message types; apart from the hook field it has no state of its own.
 */
public final class NovelProto {
    // Set at runtime to intercept calls into this class.
    public static Interceptable $ic;

    /**
     * Empty marker interface implemented by both EntryList and its Builder, so either can be
     * passed where read access is meant.
     */
    public interface EntryListOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Message holding an ordered list of Entry messages, written on the wire as repeated field 1,
     * each one length-prefixed.
     */
    public static final class EntryList extends GeneratedMessageLite implements EntryListOrBuilder {
        public static Interceptable $ic;
        /**
         * Used by parseFrom, getParserForType and the builder's stream mergeFrom; it must be set
         * before those run, which the static field order ensures.
         */
        public static Parser<EntryList> PARSER = new ExploreWordListParser();
        /**
         * Built with the no-init constructor, so its entries field stays null until the static
         * block below calls initFields.
         */
        public static final EntryList defaultInstance = new EntryList(true);
        /**
         * Tri-state cache: -1 means not yet checked and 1 means initialized; isInitialized only
         * ever stores 1, since no field is required.
         */
        public byte memoizedIsInitialized;
        /**
         * Cached byte size, -1 until getSerializedSize first runs; an empty list caches 0, which
         * is a valid value and is not recomputed.
         */
        public int memoizedSerializedSize;
        /**
         * Either the empty list from initFields, an unmodifiable list made by the parsing
         * constructor, or a list handed over by a builder.
         */
        public List<Entry> entries;

        static {
            // Runs after PARSER and defaultInstance are assigned, because static initializers run
            // in textual order, so the default message ends up with an empty, non-null list.
            defaultInstance.initFields();
        }

        // Public entries to the private constructors; the marker only tells the overloads apart.
        public EntryList(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorAccessMarker marker) throws InvalidProtocolBufferException {
            this(input, extensionRegistry);
        }

        public EntryList(GeneratedMessageLite.Builder builder, ConstructorAccessMarker marker) {
            this(builder);
        }

        /**
         * Static setter used by Builder.buildUnchecked on a freshly constructed message, before
         * any size has been cached; it returns the list it stored.
         */
        public static List setEntries(EntryList entryList, List list) {
            entryList.entries = list;
            return list;
        }

        /**
         * Raw accessor used by Builder.mergeFrom to reach the other message's list directly,
         * without going through the hook.
         */
        public static List getEntries(EntryList entryList) {
            return entryList.entries;
        }

        /**
         * Leaves entries null; buildUnchecked fills it in at once through setEntries, so a message
         * built this way is never seen without a list.
         */
        private EntryList(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Used only for defaultInstance; the flag is ignored and the fields are filled in by the
         * static block.
         */
        private EntryList(boolean noInit) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Returns the shared empty message; builders compare against it by identity to skip
         * merging it.
         */
        public static EntryList getDefaultInstance() {
            InterceptResult invokeV;
            Interceptable interceptable = $ic;
            // When the hook is set and returns a result for this method's id, that result is
            // returned instead of the default instance.
            if (!(interceptable == null || (invokeV = interceptable.invokeV(48105, null)) == null)) {
                return (EntryList) invokeV.objValue;
            }
            return defaultInstance;
        }

        /**
         * Instance form of getDefaultInstance, returning the same shared static object, which
         * backs getDefaultInstanceForType.
         */
        public EntryList getDefaultInstanceValue() {
            InterceptResult invokeV;
            Interceptable interceptable = $ic;
            if (!(interceptable == null || (invokeV = interceptable.invokeV(48106, this)) == null)) {
                return (EntryList) invokeV.objValue;
            }
            return defaultInstance;
        }

        @Override // com.google.protobuf.MessageLiteOrBuilder
        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceValue();
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return createBuilder();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            return toBuilderCopy();
        }

        /**
         * Parsing constructor: reads tags until the end of input or an end-group tag, and appends
         * one Entry for each field 1 occurrence. Other tags are skipped by parseUnknownField. Bit
         * 1 of mutable_bitField0_ records that entries has been swapped for a fresh ArrayList,
         * since the list from initFields cannot be appended to.
         */
        private EntryList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            // Sets entries to the empty list first, so input with no field 1 still yields a
            // non-null, empty list.
            initFields();
            boolean done = false;
            int mutable_bitField0_ = 0;
            while (!done) {
                try {
                    try {
                        // readTag returns 0 when the input is exhausted, which ends the loop
                        // below.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2).
                            if (tag != 10) {
                                // parseUnknownField skips the unknown field and returns false only
                                // on an end-group tag, which also ends this message.
                                if (!parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                            } else {
                                // The first field 1 tag allocates the list and sets the bit; a
                                // second tag 10 finds the bit set and appends to the same list.
                                if ((mutable_bitField0_ & 1) != 1) {
                                    this.entries = new ArrayList();
                                    mutable_bitField0_ |= 1;
                                }
                                this.entries.add(input.readMessage(Entry.PARSER, extensionRegistry));
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches this partly filled message to the exception so a builder's
                        // stream mergeFrom can keep the entries read so far.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        // Any other I/O failure is turned into InvalidProtocolBufferException
                        // carrying the partial message, so callers see one exception type.
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // The same freezing runs on the failure path, so a partial message reached
                    // through the exception also holds a read-only list.
                    if ((mutable_bitField0_ & 1) == 1) {
                        this.entries = Collections.unmodifiableList(this.entries);
                    }
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            // Wraps the list only if this parse allocated it; otherwise entries stays the empty
            // list from initFields.
            if ((mutable_bitField0_ & 1) == 1) {
                this.entries = Collections.unmodifiableList(this.entries);
            }
            makeExtensionsImmutable();
        }

        /**
         * Returns the shared PARSER unless the hook supplies another value.
         */
        public Parser<EntryList> getParserForType() {
            InterceptResult invokeV;
            Interceptable interceptable = $ic;
            if (!(interceptable == null || (invokeV = interceptable.invokeV(48114, this)) == null)) {
                return (Parser) invokeV.objValue;
            }
            return PARSER;
        }

        /**
         * Number of parsed or built entries; 0 for the default instance.
         */
        public int getEntryCount() {
            InterceptResult invokeV;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeV = interceptable.invokeV(48104, this)) != null) {
                return invokeV.intValue;
            }
            return this.entries.size();
        }

        /**
         * Index is passed straight to List.get, so a value outside 0 to getEntryCount() - 1 throws
         * IndexOutOfBoundsException.
         */
        public Entry getEntry(int index) {
            InterceptResult invokeI;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeI = interceptable.invokeI(48116, this, index)) != null) {
                return (Entry) invokeI.objValue;
            }
            return this.entries.get(index);
        }

        /**
         * Resets entries only when the hook is absent or returns null; it is called from the
         * static block and from the parsing constructor.
         */
        private void initFields() {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeV(48117, this) == null) {
                this.entries = Collections.emptyList();
            }
        }

        /**
         * Without the hook the result is true: the first call stores 1 in the memo byte, and later
         * calls read it back.
         */
        public final boolean isInitialized() {
            InterceptResult invokeV;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeV = interceptable.invokeV(48118, this)) != null) {
                return invokeV.booleanValue;
            }
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                if (isInitialized == 1) {
                    return true;
                }
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override // com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream output) throws IOException {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(48126, this, output) == null) {
                getSerializedSize();
                for (int i = 0; i < this.entries.size(); i++) {
                    output.writeMessage(1, this.entries.get(i));
                }
            }
        }

        @Override // com.google.protobuf.MessageLite
        public int getSerializedSize() {
            InterceptResult invokeV;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeV = interceptable.invokeV(48115, this)) != null) {
                return invokeV.intValue;
            }
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int total = 0;
            for (int i = 0; i < this.entries.size(); i++) {
                total += CodedOutputStream.computeMessageSize(1, this.entries.get(i));
            }
            this.memoizedSerializedSize = total;
            return total;
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected Object writeReplace() throws ObjectStreamException {
            InterceptResult invokeV;
            Interceptable interceptable = $ic;
            if (!(interceptable == null || (invokeV = interceptable.invokeV(48125, this)) == null)) {
                return invokeV.objValue;
            }
            return super.writeReplace();
        }

        /**
         * Reads the whole stream through PARSER; malformed data surfaces as
         * InvalidProtocolBufferException, which is an IOException.
         */
        public static EntryList parseFrom(InputStream input) throws IOException {
            InterceptResult invokeL;
            Interceptable interceptable = $ic;
            if (!(interceptable == null || (invokeL = interceptable.invokeL(48121, null, input)) == null)) {
                return (EntryList) invokeL.objValue;
            }
            return PARSER.parseFrom(input);
        }

        /**
         * Returns a new, empty builder whose list starts as the shared empty list.
         */
        public static Builder newBuilder() {
            InterceptResult invokeV;
            Interceptable interceptable = $ic;
            if (!(interceptable == null || (invokeV = interceptable.invokeV(48107, null)) == null)) {
                return (Builder) invokeV.objValue;
            }
            return Builder.newInstance();
        }

        /**
         * Instance path to a new empty builder, used by newBuilderForType.
         */
        public Builder createBuilder() {
            InterceptResult invokeV;
            Interceptable interceptable = $ic;
            if (!(interceptable == null || (invokeV = interceptable.invokeV(48108, this)) == null)) {
                return (Builder) invokeV.objValue;
            }
            return newBuilder();
        }

        /**
         * Copies through mergeFrom: because the new builder is empty, it adopts the prototype's
         * list by reference, and the first add then copies it.
         */
        public static Builder newBuilder(EntryList prototype) {
            InterceptResult invokeL;
            Interceptable interceptable = $ic;
            if (!(interceptable == null || (invokeL = interceptable.invokeL(48111, null, prototype)) == null)) {
                return (Builder) invokeL.objValue;
            }
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * Builder seeded with this message's entries, used by toBuilder.
         */
        public Builder toBuilderCopy() {
            InterceptResult invokeV;
            Interceptable interceptable = $ic;
            if (!(interceptable == null || (invokeV = interceptable.invokeV(48109, this)) == null)) {
                return (Builder) invokeV.objValue;
            }
            return newBuilder(this);
        }

        /**
         * Builder for EntryList. Bit 1 of bitField0_ means entries is this builder's own mutable
         * ArrayList; when the bit is clear, the list may be shared with a message or be the empty
         * list, and it must be copied before any write.
         */
        public static final class Builder extends GeneratedMessageLite.Builder implements EntryListOrBuilder {
            public static Interceptable $ic;
            public int bitField0_;
            public List<Entry> entries;

            /**
             * Public factory that reaches the private create method.
             */
            public static Builder newInstance() {
                return create();
            }

            @Override
            public MessageLite buildPartial() {
                return buildUnchecked();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
                return mergeFrom((EntryList) message);
            }

            /**
             * Starts with the shared empty list and the ownership bit clear, so the first addEntry
             * allocates a private list.
             */
            private Builder() {
                this.entries = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            /**
             * Has no work of its own; it only consults the hook with its id.
             */
            private void maybeForceBuilderInitialization() {
                Interceptable interceptable = $ic;
                if (interceptable == null || interceptable.invokeV(48030, this) == null) {
                }
            }

            /**
             * The single place where builders are constructed, unless the hook returns one.
             */
            private static Builder create() {
                InterceptResult invokeV;
                Interceptable interceptable = $ic;
                if (!(interceptable == null || (invokeV = interceptable.invokeV(48010, null)) == null)) {
                    return (Builder) invokeV.objValue;
                }
                return new Builder();
            }

            @Override
            public Builder clear() {
                InterceptResult invokeV;
                Interceptable interceptable = $ic;
                if (!(interceptable == null || (invokeV = interceptable.invokeV(48011, this)) == null)) {
                    return (Builder) invokeV.objValue;
                }
                super.clear();
                this.entries = Collections.emptyList();
                // The mask -2 clears only bit 1; for example, 3 becomes 2, so the next add copies
                // into a new list.
                this.bitField0_ &= -2;
                return this;
            }

            @Override // com.google.protobuf.GeneratedMessageLite.Builder, java.lang.Object, com.google.protobuf.MessageLite.Builder
            public Builder clone() {
                InterceptResult invokeV;
                Interceptable interceptable = $ic;
                if (!(interceptable == null || (invokeV = interceptable.invokeV(48012, this)) == null)) {
                    return (Builder) invokeV.objValue;
                }
                return create().mergeFrom(buildUnchecked());
            }

            @Override // com.google.protobuf.MessageLiteOrBuilder, com.google.protobuf.GeneratedMessageLite.Builder
            public EntryList getDefaultInstanceForType() {
                InterceptResult invokeV;
                Interceptable interceptable = $ic;
                if (!(interceptable == null || (invokeV = interceptable.invokeV(48009, this)) == null)) {
                    return (EntryList) invokeV.objValue;
                }
                return EntryList.getDefaultInstance();
            }

            @Override // com.google.protobuf.MessageLite.Builder
            public EntryList build() {
                InterceptResult invokeV;
                Interceptable interceptable = $ic;
                if (!(interceptable == null || (invokeV = interceptable.invokeV(48013, this)) == null)) {
                    return (EntryList) invokeV.objValue;
                }
                EntryList result = buildUnchecked();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public EntryList buildUnchecked() {
                // Hands the current list to a new message. When the builder owns it, the list is
                // first wrapped unmodifiable and the bit cleared. For example, after adding A and
                // B and building, a later add of C copies the list into [A, B, C] while the built
                // message still reads [A, B].
                InterceptResult invokeV;
                Interceptable interceptable = $ic;
                if (!(interceptable == null || (invokeV = interceptable.invokeV(48014, this)) == null)) {
                    return (EntryList) invokeV.objValue;
                }
                EntryList result = new EntryList(this, null);
                int from_bitField0_ = this.bitField0_;
                if ((this.bitField0_ & 1) == 1) {
                    this.entries = Collections.unmodifiableList(this.entries);
                    this.bitField0_ &= -2;
                }
                EntryList.setEntries(result, this.entries);
                return result;
            }

            /**
             * Appends the other message's entries in order without removing duplicates. The
             * default instance and empty lists are skipped. An empty builder adopts the other's
             * list by reference and clears its bit, so a later write copies it rather than
             * changing the other message.
             */
            public Builder mergeFrom(EntryList other) {
                InterceptResult invokeL;
                Interceptable interceptable = $ic;
                if (!(interceptable == null || (invokeL = interceptable.invokeL(48025, this, other)) == null)) {
                    return (Builder) invokeL.objValue;
                }
                if (other != EntryList.getDefaultInstance() && !EntryList.getEntries(other).isEmpty()) {
                    if (this.entries.isEmpty()) {
                        this.entries = EntryList.getEntries(other);
                        this.bitField0_ &= -2;
                    } else {
                        ensureEntriesMutable();
                        this.entries.addAll(EntryList.getEntries(other));
                    }
                }
                return this;
            }

            /**
             * No fields are required, so without the hook the builder reports itself initialized.
             */
            public final boolean isInitialized() {
                InterceptResult invokeV;
                Interceptable interceptable = $ic;
                if (interceptable != null && (invokeV = interceptable.invokeV(48028, this)) != null) {
                    return invokeV.booleanValue;
                }
                return true;
            }

            @Override // com.google.protobuf.GeneratedMessageLite.Builder
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                InterceptResult invokeLL;
                Interceptable interceptable = $ic;
                if (!(interceptable == null || (invokeLL = interceptable.invokeLL(48029, this, input, extensionRegistry)) == null)) {
                    return (Builder) invokeLL.objValue;
                }
                EntryList unfinished = null;
                EntryList parsed;
                try {
                    try {
                        parsed = EntryList.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        unfinished = (EntryList) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable th) {
                    // Keep whatever was read before the failure.
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                    throw th;
                }
                // Merges the result only when the parser returned one.
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            /**
             * Copy-on-write: the first write after construction, clear, build or adopting a list
             * copies it into a new ArrayList and sets bit 1; later writes reuse that copy.
             */
            private void ensureEntriesMutable() {
                Interceptable interceptable = $ic;
                if (interceptable == null || interceptable.invokeV(48008, this) == null) {
                    if ((this.bitField0_ & 1) != 1) {
                        this.entries = new ArrayList(this.entries);
                        this.bitField0_ |= 1;
                    }
                }
            }

            /**
             * A null value raises NullPointerException through throw null, and the list is left
             * unchanged.
             */
            public Builder addEntry(Entry value) {
                InterceptResult invokeL;
                Interceptable interceptable = $ic;
                if (!(interceptable == null || (invokeL = interceptable.invokeL(48016, this, value)) == null)) {
                    return (Builder) invokeL.objValue;
                }
                if (value != null) {
                    ensureEntriesMutable();
                    this.entries.add(value);
                    return this;
                }
                throw null;
            }
        }

        /**
         * Message with an optional key (field 1) and repeated string values (field 2), both
         * length-delimited strings on the wire. Presence of the key is tracked by bit 1 of
         * bitField0_, so an empty key that was set is still written.
         */
        public static final class Entry extends GeneratedMessageLite implements EntryOrBuilder {
            public static Interceptable $ic;
            public static Parser<Entry> PARSER = new ExploreWordGroupParser();
            public static final Entry defaultInstance = new Entry(true);
            public byte memoizedIsInitialized;
            public int memoizedSerializedSize;
            /**
             * Presence bits; only bit 1, for the key, is read by the message.
             */
            public int bitField0_;
            /**
             * Holds either a String or a ByteString; getKey and getKeyBytes convert between the
             * two and cache the converted form in this field.
             */
            public Object key;
            /**
             * Starts as LazyStringArrayList.EMPTY; parsing stores raw bytes that are decoded to
             * strings on access.
             */
            public LazyStringList values;

            static {
                defaultInstance.initFields();
            }

            // Public entries to the private constructors; the marker only tells the overloads apart.
            public Entry(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorAccessMarker marker) throws InvalidProtocolBufferException {
                this(input, extensionRegistry);
            }

            public Entry(GeneratedMessageLite.Builder builder, ConstructorAccessMarker marker) {
                this(builder);
            }

            /**
             * Used by Entry.Builder.buildUnchecked to give the new message its presence bits;
             * returns the value stored.
             */
            public static int setBitField(Entry entry, int i) {
                entry.bitField0_ = i;
                return i;
            }

            /**
             * Static setter through which the builder hands its values list to a new message.
             */
            public static LazyStringList setValues(Entry entry, LazyStringList lazyStringList) {
                entry.values = lazyStringList;
                return lazyStringList;
            }

            /**
             * Stores the key in whatever form the builder holds, String or ByteString.
             */
            public static Object setKey(Entry entry, Object obj) {
                entry.key = obj;
                return obj;
            }

            /**
             * Returns the stored key object unconverted, so merging copies whichever form it holds
             * without decoding it.
             */
            public static Object getRawKey(Entry entry) {
                return entry.key;
            }

            /**
             * Raw access to the values list for the builder's mergeFrom.
             */
            public static LazyStringList getValues(Entry entry) {
                return entry.values;
            }

            @Override // com.google.protobuf.MessageLiteOrBuilder
            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceValue();
            }

            @Override
            public MessageLite.Builder newBuilderForType() {
                return createBuilder();
            }

            @Override
            public MessageLite.Builder toBuilder() {
                return toBuilderCopy();
            }

            /**
             * Leaves key and values null; buildUnchecked sets them through the static setters.
             */
            private Entry(GeneratedMessageLite.Builder builder) {
                super(builder);
                this.memoizedIsInitialized = (byte) -1;
                this.memoizedSerializedSize = -1;
            }

            /**
             * Used only for defaultInstance, whose fields are set by the static block.
             */
            private Entry(boolean noInit) {
                this.memoizedIsInitialized = (byte) -1;
                this.memoizedSerializedSize = -1;
            }

            /**
             * Shared empty Entry, which Builder.mergeFrom skips by identity.
             */
            public static Entry getDefaultInstance() {
                InterceptResult invokeV;
                Interceptable interceptable = $ic;
                if (!(interceptable == null || (invokeV = interceptable.invokeV(48070, null)) == null)) {
                    return (Entry) invokeV.objValue;
                }
                return defaultInstance;
            }

            /**
             * Returns the static default for getDefaultInstanceForType.
             */
            public Entry getDefaultInstanceValue() {
                InterceptResult invokeV;
                Interceptable interceptable = $ic;
                if (!(interceptable == null || (invokeV = interceptable.invokeV(48071, this)) == null)) {
                    return (Entry) invokeV.objValue;
                }
                return defaultInstance;
            }

            /**
             * Parsing constructor. Tag 10 (field 1, length-delimited) sets the key and its
             * presence bit, and a later key tag overwrites the earlier one. Tag 18 (field 2, 2 <<
             * 3 | 2) appends one value. Bit 2 of mutable_bitField0_ marks that values has been
             * swapped for a fresh LazyStringArrayList.
             */
            private Entry(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                this.memoizedIsInitialized = (byte) -1;
                this.memoizedSerializedSize = -1;
                initFields();
                boolean done = false;
                int mutable_bitField0_ = 0;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 10) {
                                    this.bitField0_ |= 1;
                                    // The key is kept as raw bytes; decoding to a String waits
                                    // until getKey is called.
                                    this.key = input.readBytes();
                                } else if (tag != 18) {
                                    if (!parseUnknownField(input, extensionRegistry, tag)) {
                                        done = true;
                                    }
                                } else {
                                    if ((mutable_bitField0_ & 2) != 2) {
                                        this.values = new LazyStringArrayList();
                                        mutable_bitField0_ |= 2;
                                    }
                                    // The first value tag allocates the list, and later ones
                                    // append in wire order, so repeated values keep their order
                                    // and duplicates.
                                    this.values.add(input.readBytes());
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Attaches the partial Entry so the builder can keep the key and
                            // values read before the error.
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException e) {
                            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                        }
                    } catch (Throwable th) {
                        if ((mutable_bitField0_ & 2) == 2) {
                            // Freezes the values list before the exception leaves, as on the
                            // normal path.
                            this.values = new UnmodifiableLazyStringList(this.values);
                        }
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                // Wraps the list only when this parse allocated it; otherwise values stays the
                // empty list from initFields.
                if ((mutable_bitField0_ & 2) == 2) {
                    this.values = new UnmodifiableLazyStringList(this.values);
                }
                makeExtensionsImmutable();
            }

            public Parser<Entry> getParserForType() {
                InterceptResult invokeV;
                Interceptable interceptable = $ic;
                if (!(interceptable == null || (invokeV = interceptable.invokeV(48086, this)) == null)) {
                    return (Parser) invokeV.objValue;
                }
                return PARSER;
            }

            /**
             * True only after a key was parsed, merged or set; the default empty string does not
             * count as present.
             */
            public boolean hasKey() {
                InterceptResult invokeV;
                Interceptable interceptable = $ic;
                if (interceptable != null && (invokeV = interceptable.invokeV(48089, this)) != null) {
                    return invokeV.booleanValue;
                }
                if ((this.bitField0_ & 1) == 1) {
                    return true;
                }
                return false;
            }

            /**
             * Decodes a ByteString key as UTF-8 and caches the String only when the bytes are
             * valid UTF-8. Otherwise the raw bytes stay in place, so getKeyBytes and writeTo still
             * emit the original bytes, and each call decodes them again.
             */
            public String getKey() {
                InterceptResult invokeV;
                Interceptable interceptable = $ic;
                if (interceptable != null && (invokeV = interceptable.invokeV(48085, this)) != null) {
                    return (String) invokeV.objValue;
                }
                Object ref = this.key;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.key = s;
                }
                return s;
            }

            /**
             * Encodes a String key to UTF-8 and caches the ByteString in place of the String; a
             * key of "ab" becomes two bytes, and later calls return that same object.
             */
            public ByteString getKeyBytes() {
                InterceptResult invokeV;
                Interceptable interceptable = $ic;
                if (interceptable != null && (invokeV = interceptable.invokeV(48072, this)) != null) {
                    return (ByteString) invokeV.objValue;
                }
                Object ref = this.key;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.key = b;
                return b;
            }

            /**
             * Returns the internal list object itself rather than a copy.
             */
            public List<String> getValuesList() {
                InterceptResult invokeV;
                Interceptable interceptable = $ic;
                if (interceptable != null && (invokeV = interceptable.invokeV(48073, this)) != null) {
                    return (List) invokeV.objValue;
                }
                return this.values;
            }

            /**
             * Number of values; 0 when the message has no field 2.
             */
            public int getValuesCount() {
                InterceptResult invokeV;
                Interceptable interceptable = $ic;
                if (interceptable != null && (invokeV = interceptable.invokeV(48074, this)) != null) {
                    return invokeV.intValue;
                }
                return this.values.size();
            }

            /**
             * Index must be within 0 to getValuesCount() - 1, otherwise the list's get throws.
             */
            public String getValue(int index) {
                InterceptResult invokeI;
                Interceptable interceptable = $ic;
                if (interceptable != null && (invokeI = interceptable.invokeI(48088, this, index)) != null) {
                    return (String) invokeI.objValue;
                }
                return this.values.get(index);
            }

            /**
             * Resets both fields to their empty defaults unless the hook handles the call; it is
             * called from the static block and from the parsing constructor.
             */
            private void initFields() {
                Interceptable interceptable = $ic;
                if (interceptable == null || interceptable.invokeV(48090, this) == null) {
                    this.key = "";
                    this.values = LazyStringArrayList.EMPTY;
                }
            }

            /**
             * As in EntryList, without the hook the result is true and is cached in the memo byte
             * after the first call.
             */
            public final boolean isInitialized() {
                InterceptResult invokeV;
                Interceptable interceptable = $ic;
                if (interceptable != null && (invokeV = interceptable.invokeV(48091, this)) != null) {
                    return invokeV.booleanValue;
                }
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized != -1) {
                    if (isInitialized == 1) {
                        return true;
                    }
                    return false;
                }
                this.memoizedIsInitialized = 1;
                return true;
            }

            @Override // com.google.protobuf.MessageLite
            public void writeTo(CodedOutputStream output) throws IOException {
                Interceptable interceptable = $ic;
                if (interceptable == null || interceptable.invokeL(48097, this, output) == null) {
                    getSerializedSize();
                    if ((this.bitField0_ & 1) == 1) {
                        output.writeBytes(1, getKeyBytes());
                    }
                    for (int i = 0; i < this.values.size(); i++) {
                        output.writeBytes(2, this.values.getByteString(i));
                    }
                }
            }

            @Override // com.google.protobuf.MessageLite
            public int getSerializedSize() {
                InterceptResult invokeV;
                Interceptable interceptable = $ic;
                if (interceptable != null && (invokeV = interceptable.invokeV(48087, this)) != null) {
                    return invokeV.intValue;
                }
                int size = this.memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                int valuesSize = 0;
                int keySize = 0;
                if ((this.bitField0_ & 1) == 1) {
                    keySize = 0 + CodedOutputStream.computeBytesSize(1, getKeyBytes());
                }
                for (int i = 0; i < this.values.size(); i++) {
                    valuesSize += CodedOutputStream.computeBytesSizeNoTag(this.values.getByteString(i));
                }
                // The one byte per value is the tag for field 2, which fits in a single byte.
                int total = keySize + valuesSize + (getValuesList().size() * 1);
                this.memoizedSerializedSize = total;
                return total;
            }

            @Override // com.google.protobuf.GeneratedMessageLite
            protected Object writeReplace() throws ObjectStreamException {
                InterceptResult invokeV;
                Interceptable interceptable = $ic;
                if (!(interceptable == null || (invokeV = interceptable.invokeV(48096, this)) == null)) {
                    return invokeV.objValue;
                }
                return super.writeReplace();
            }

            /**
             * New empty Entry builder with no key set.
             */
            public static Builder newBuilder() {
                InterceptResult invokeV;
                Interceptable interceptable = $ic;
                if (!(interceptable == null || (invokeV = interceptable.invokeV(48075, null)) == null)) {
                    return (Builder) invokeV.objValue;
                }
                return Builder.newInstance();
            }

            /**
             * Instance path to a new empty builder, used by newBuilderForType.
             */
            public Builder createBuilder() {
                InterceptResult invokeV;
                Interceptable interceptable = $ic;
                if (!(interceptable == null || (invokeV = interceptable.invokeV(48076, this)) == null)) {
                    return (Builder) invokeV.objValue;
                }
                return newBuilder();
            }

            /**
             * Seeds a new builder from prototype through mergeFrom; the values list is adopted by
             * reference until the first addValues copies it.
             */
            public static Builder newBuilder(Entry prototype) {
                InterceptResult invokeL;
                Interceptable interceptable = $ic;
                if (!(interceptable == null || (invokeL = interceptable.invokeL(48081, null, prototype)) == null)) {
                    return (Builder) invokeL.objValue;
                }
                return newBuilder().mergeFrom(prototype);
            }

            /**
             * Builder seeded from this message, used by toBuilder.
             */
            public Builder toBuilderCopy() {
                InterceptResult invokeV;
                Interceptable interceptable = $ic;
                if (!(interceptable == null || (invokeV = interceptable.invokeV(48077, this)) == null)) {
                    return (Builder) invokeV.objValue;
                }
                return newBuilder(this);
            }

            /**
             * Builder for Entry. Bit 1 of bitField0_ marks that a key was set. Bit 2 marks that
             * values is this builder's own mutable list; without it, the list must be copied
             * before a write.
             */
            public static final class Builder extends GeneratedMessageLite.Builder implements EntryOrBuilder {
                public static Interceptable $ic;
                public int bitField0_;
                public Object key;
                public LazyStringList values;

                /**
                 * Public factory that reaches the private create method.
                 */
                public static Builder newInstance() {
                    return create();
                }

                @Override
                public MessageLite buildPartial() {
                    return buildUnchecked();
                }

                @Override
                public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
                    return mergeFrom((Entry) message);
                }

                /**
                 * Starts with an empty key that is not marked present and with the shared empty
                 * values list.
                 */
                private Builder() {
                    this.key = "";
                    this.values = LazyStringArrayList.EMPTY;
                    maybeForceBuilderInitialization();
                }

                /**
                 * Has no work of its own beyond consulting the hook.
                 */
                private void maybeForceBuilderInitialization() {
                    Interceptable interceptable = $ic;
                    if (interceptable == null || interceptable.invokeV(48059, this) == null) {
                    }
                }

                /**
                 * The single place where Entry builders are constructed, unless the hook returns
                 * one.
                 */
                private static Builder create() {
                    InterceptResult invokeV;
                    Interceptable interceptable = $ic;
                    if (!(interceptable == null || (invokeV = interceptable.invokeV(48042, null)) == null)) {
                        return (Builder) invokeV.objValue;
                    }
                    return new Builder();
                }

                @Override
                public Builder clear() {
                    InterceptResult invokeV;
                    Interceptable interceptable = $ic;
                    if (!(interceptable == null || (invokeV = interceptable.invokeV(48043, this)) == null)) {
                        return (Builder) invokeV.objValue;
                    }
                    super.clear();
                    this.key = "";
                    this.bitField0_ &= -2;
                    this.values = LazyStringArrayList.EMPTY;
                    // -2 clears the key bit and -3 clears the values ownership bit; for example, 3
                    // becomes 2 and then 0.
                    this.bitField0_ &= -3;
                    return this;
                }

                @Override // com.google.protobuf.GeneratedMessageLite.Builder, java.lang.Object, com.google.protobuf.MessageLite.Builder
                public Builder clone() {
                    InterceptResult invokeV;
                    Interceptable interceptable = $ic;
                    if (!(interceptable == null || (invokeV = interceptable.invokeV(48036, this)) == null)) {
                        return (Builder) invokeV.objValue;
                    }
                    return create().mergeFrom(buildUnchecked());
                }

                @Override // com.google.protobuf.MessageLiteOrBuilder, com.google.protobuf.GeneratedMessageLite.Builder
                public Entry getDefaultInstanceForType() {
                    InterceptResult invokeV;
                    Interceptable interceptable = $ic;
                    if (!(interceptable == null || (invokeV = interceptable.invokeV(48041, this)) == null)) {
                        return (Entry) invokeV.objValue;
                    }
                    return Entry.getDefaultInstance();
                }

                @Override // com.google.protobuf.MessageLite.Builder
                public Entry build() {
                    InterceptResult invokeV;
                    Interceptable interceptable = $ic;
                    if (!(interceptable == null || (invokeV = interceptable.invokeV(48037, this)) == null)) {
                        return (Entry) invokeV.objValue;
                    }
                    Entry result = buildUnchecked();
                    if (result.isInitialized()) {
                        return result;
                    }
                    throw newUninitializedMessageException(result);
                }

                public Entry buildUnchecked() {
                    // Copies only the key presence bit into the result's bitField0_, since the
                    // values ownership bit means nothing to a message. An owned values list is
                    // frozen and the bit cleared, so a later addValues copies it instead of
                    // changing the built message.
                    InterceptResult invokeV;
                    Interceptable interceptable = $ic;
                    if (!(interceptable == null || (invokeV = interceptable.invokeV(48038, this)) == null)) {
                        return (Entry) invokeV.objValue;
                    }
                    Entry result = new Entry(this, null);
                    int from_bitField0_ = this.bitField0_;
                    int to_bitField0_ = 0;
                    if ((from_bitField0_ & 1) == 1) {
                        to_bitField0_ = 0 | 1;
                    }
                    Entry.setKey(result, this.key);
                    if ((this.bitField0_ & 2) == 2) {
                        this.values = new UnmodifiableLazyStringList(this.values);
                        this.bitField0_ &= -3;
                    }
                    Entry.setValues(result, this.values);
                    Entry.setBitField(result, to_bitField0_);
                    return result;
                }

                /**
                 * Overwrites the key only when other has one, keeping its stored form. Values are
                 * appended in order, or adopted by reference when this builder has none, with the
                 * ownership bit cleared so the next write copies.
                 */
                public Builder mergeFrom(Entry other) {
                    InterceptResult invokeL;
                    Interceptable interceptable = $ic;
                    if (!(interceptable == null || (invokeL = interceptable.invokeL(48052, this, other)) == null)) {
                        return (Builder) invokeL.objValue;
                    }
                    if (other != Entry.getDefaultInstance()) {
                        if (other.hasKey()) {
                            this.bitField0_ |= 1;
                            this.key = Entry.getRawKey(other);
                        }
                        if (!Entry.getValues(other).isEmpty()) {
                            if (this.values.isEmpty()) {
                                this.values = Entry.getValues(other);
                                this.bitField0_ &= -3;
                            } else {
                                ensureValuesMutable();
                                this.values.addAll(Entry.getValues(other));
                            }
                        }
                    }
                    return this;
                }

                /**
                 * No fields are required, so without the hook this is true.
                 */
                public final boolean isInitialized() {
                    InterceptResult invokeV;
                    Interceptable interceptable = $ic;
                    if (interceptable != null && (invokeV = interceptable.invokeV(48057, this)) != null) {
                        return invokeV.booleanValue;
                    }
                    return true;
                }

                @Override // com.google.protobuf.GeneratedMessageLite.Builder
                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    InterceptResult invokeLL;
                    Interceptable interceptable = $ic;
                    if (!(interceptable == null || (invokeLL = interceptable.invokeLL(48058, this, input, extensionRegistry)) == null)) {
                        return (Builder) invokeLL.objValue;
                    }
                    Entry unfinished = null;
                    Entry parsed;
                    try {
                        try {
                            parsed = Entry.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            unfinished = (Entry) e.getUnfinishedMessage();
                            throw e;
                        }
                    } catch (Throwable th) {
                        // Keep whatever was read before the failure.
                        if (unfinished != null) {
                            mergeFrom(unfinished);
                        }
                        throw th;
                    }
                    // Merges the result only when the parser returned one.
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                    return this;
                }

                /**
                 * Stores the String form and marks the key present; a null value raises
                 * NullPointerException through throw null and leaves the key unchanged.
                 */
                public Builder setKey(String value) {
                    InterceptResult invokeL;
                    Interceptable interceptable = $ic;
                    if (!(interceptable == null || (invokeL = interceptable.invokeL(48055, this, value)) == null)) {
                        return (Builder) invokeL.objValue;
                    }
                    if (value != null) {
                        this.bitField0_ |= 1;
                        this.key = value;
                        return this;
                    }
                    throw null;
                }

                /**
                 * Copies the current values into a new LazyStringArrayList on the first write
                 * after construction, clear, build or adoption, and sets bit 2 so later writes
                 * reuse it.
                 */
                private void ensureValuesMutable() {
                    Interceptable interceptable = $ic;
                    if (interceptable == null || interceptable.invokeV(48039, this) == null) {
                        if ((this.bitField0_ & 2) != 2) {
                            this.values = new LazyStringArrayList(this.values);
                            this.bitField0_ |= 2;
                        }
                    }
                }

                /**
                 * Appends one value after making the list private; a null value raises
                 * NullPointerException through throw null and leaves the list unchanged.
                 */
                public Builder addValues(String value) {
                    InterceptResult invokeL;
                    Interceptable interceptable = $ic;
                    if (!(interceptable == null || (invokeL = interceptable.invokeL(48056, this, value)) == null)) {
                        return (Builder) invokeL.objValue;
                    }
                    if (value != null) {
                        ensureValuesMutable();
                        this.values.add(value);
                        return this;
                    }
                    throw null;
                }
            }
        }

        /**
         * Empty marker interface implemented by Entry and its Builder.
         */
        public interface EntryOrBuilder extends MessageLiteOrBuilder {
        }
    }
}
