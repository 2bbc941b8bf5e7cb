/*
 * Defines protobuf-lite messages for a list of book entries. BookList carries repeated field 1 of
 * BookItem messages, and each BookItem carries two optional length-delimited fields, text (1) and
 * label (2). Messages come from builders through buildUnchecked, or from a CodedInputStream
 * through the private parsing constructors. They are written with writeTo after getSerializedSize
 * has cached their sizes. Most methods first consult the static Interceptable hook of their own
 * class and run their own body only when it gives no answer. Builders use bitField0_ to record
 * which BookItem fields are set, or whether BookList's item list is a mutable copy the builder
 * owns.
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
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder with no state except its hook; the message types, builders and marker interfaces
 * are nested inside it.
 */
public final class NovelListProto {
    // Runtime patch hook; a non-null result from it replaces the method's own result.
    public static Interceptable $ic;
    
    /**
     * Message whose only field is items, the repeated field 1 of BookItem; instances come from the
     * parsing constructor, from BookListBuilder.buildUnchecked, or are the shared
     * DEFAULT_INSTANCE.
     */
    public static final class BookList 
        extends GeneratedMessageLite implements BookListOrBuilder {
        /**
         * Hook for BookList's own methods; it is a separate field from the outer class's hook and
         * from the nested builders' and BookItem's hooks, so each is set independently.
         */
        public static Interceptable $ic;
        
        static {
            // The no-init constructor leaves items null, so the instance is published in
            // DEFAULT_INSTANCE and only then given the empty list by initFields; static
            // initializers run in textual order, so this block runs before PARSER below is
            // assigned.
            BookList defaultInstance = new BookList(true);
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.initFields();
        }
        
        // Used by the package's parser to build a message from a stream.
        public BookList(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorAccessMarker tag)
                throws InvalidProtocolBufferException {
            this(input, extensionRegistry);
        }
        
        /**
         * Delegates to the private builder constructor; the marker argument only selects this
         * overload.
         */
        public BookList(GeneratedMessageLite.Builder builder, ConstructorAccessMarker tag) {
            this(builder);
        }
        
        private BookList(GeneratedMessageLite.Builder builder) {
            // items stays null here because the field has no initializer; buildUnchecked assigns
            // result.items right after this constructor returns.
            super(builder);
            // -1 marks both caches as not yet computed, so the first isInitialized and
            // getSerializedSize calls compute and store their values.
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }
        
        /**
         * Private and used only to build DEFAULT_INSTANCE; items remains null until the static
         * block calls initFields.
         */
        private BookList(boolean noInit) { 
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }
        
        private BookList(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            // initFields installs the shared empty list first, so a stream with no field 1 yields
            // an empty list rather than null.
            initFields();
            // Bit 1 means items has been replaced by a fresh ArrayList owned by this parse; it
            // decides both whether a new list is needed and whether the finally block wraps it.
            int mutableBitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of input, which ends the loop through case 0.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field number 1 with the length-delimited wire type, since (1
                        // << 3) | 2 = 10; each occurrence appends one BookItem, so three tag-10
                        // records give a three-element list in stream order.
                        case 10:
                            // The first item swaps the immutable empty list from initFields for a
                            // mutable ArrayList; later items are added to that same list.
                            if ((mutableBitField0_ & 1) != 1) {
                                items = new ArrayList<BookItem>();
                                mutableBitField0_ |= 1;
                            }
                            items.add(input.readMessage(BookItem.PARSER, extensionRegistry));
                            break;
                        default:
                            // parseUnknownField skips fields this message does not define; when it
                            // returns false, parsing stops and keeps the items read so far.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // InvalidProtocolBufferException extends IOException, so it has to be caught
                // first; in both branches the partly filled message is attached, so a builder's
                // mergeFrom can keep what was read.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure: a list this parse created is wrapped read-only,
                // so even an unfinished message attached to an exception exposes an unmodifiable
                // list; with no items read, items stays the shared empty list.
                if ((mutableBitField0_ & 1) == 1) {
                    items = Collections.unmodifiableList(items);
                }
                makeExtensionsImmutable();
            }
        }
        
        /**
         * Returned by getParserForType and called by BookListBuilder.mergeFrom through
         * parsePartialFrom.
         */
        public static Parser<BookList> PARSER =
            new ClassicSentenceParser();
        
        @Override
        public Parser<BookList> getParserForType() {
            // The result is assigned inside the condition and read only in the else branch, where
            // it is known to be non-null; when $ic is null the short-circuit skips the hook call
            // entirely.
            Interceptable interceptable = $ic;
            InterceptResult invokeV;
            if (interceptable == null || 
                    (invokeV = interceptable
                            .invokeV(47973, this)) == null) { 
                return PARSER;
            } else {
                return (Parser<BookList>) invokeV.objValue;
            }
        }
        
        /**
         * In the parsing and building paths this is Collections.emptyList or a list wrapped by
         * unmodifiableList, so adding to it directly throws UnsupportedOperationException; use a
         * builder instead.
         */
        public List<BookItem> items;
        
        /**
         * Void methods like this one skip their whole body when the hook answers, leaving items
         * unchanged.
         */
        private void initFields() {
            Interceptable interceptable = $ic;
            if (interceptable == null || 
                    interceptable.invokeV(47975, this) == null) { 
                items = Collections.emptyList();
            }
        }
        
        /**
         * Cache for isInitialized: -1 means not yet computed and 1 means initialized.
         */
        public byte memoizedIsInitialized;
        
        @Override
        public final boolean isInitialized() {
            Interceptable interceptable = $ic;
            InterceptResult invokeV;
            if (interceptable == null || 
                    (invokeV = interceptable
                            .invokeV(47976, this)) == null) { 
                // No field is checked, so the first call stores 1 and returns true, and later
                // calls return the cached answer.
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized != -1) return isInitialized == 1;
                
                memoizedIsInitialized = 1;
                return true;
            } else {
                return invokeV.booleanValue;
            }
        }
        
        @Override
        public void writeTo(CodedOutputStream output)
                            throws IOException {
            Interceptable interceptable = $ic;
            if (interceptable == null || 
                    interceptable.invokeL(47983, 
                                    this, output) == null) { 
                // Fills the size cache for this message and, through computeMessageSize, for each
                // item, so the length prefixes that writeMessage writes come from cached sizes.
                getSerializedSize();
                // Each item goes out as its own field-1 record with a length prefix, in list
                // order, so parsing the output rebuilds the same order.
                for (int i = 0; i < items.size(); i++) {
                    output.writeMessage(1, items.get(i));
                }
            }
        }
        
        /**
         * Cached byte count of the encoded message; -1 until getSerializedSize first runs.
         */
        public int memoizedSerializedSize;
        
        @Override
        public int getSerializedSize() {
            Interceptable interceptable = $ic;
            InterceptResult invokeV;
            if (interceptable == null || 
                    (invokeV = interceptable
                            .invokeV(47974, this)) == null) { 
                // A cached value is returned as it is; this field is assigned only in the
                // constructors and just below, so the size reflects items as they were on the
                // first call.
                int size = memoizedSerializedSize;
                if (size != -1) return size;
                
                size = 0;
                for (int i = 0; i < items.size(); i++) {
                    
                    // computeMessageSize adds the tag, the length varint and the item's own size:
                    // an item whose size is 4 costs 1 + 1 + 4 = 6 bytes, so two such items give
                    // 12.
                    size += CodedOutputStream.computeMessageSize(1, items.get(i));
                    
                }

                memoizedSerializedSize = size;
                return size;
            } else {
                return invokeV.intValue;
            }
        }
        @Override
        protected Object writeReplace()
                            throws ObjectStreamException {
            Interceptable interceptable = $ic;
            InterceptResult invokeV;
            if (interceptable == null || 
                    (invokeV = interceptable
                            .invokeV(47982, this)) == null) { 
                // Defers to the superclass's Java-serialization replacement unless the hook
                // supplies another object.
                return super.writeReplace();
            } else {
                return invokeV.objValue;
            }
        }
        
        /**
         * Returns a fresh builder holding the shared empty list with bit 1 clear.
         */
        public static BookListBuilder newBuilder() 
                        { 
            Interceptable interceptable = $ic;
            InterceptResult invokeV;
            if (interceptable == null || 
                    (invokeV = interceptable.invokeV(47966, 
                                    null)) == null) { 
                return BookListBuilder.create();
            } else {
                return (BookListBuilder) invokeV.objValue;
            }
        }
        /**
         * Instance-side route to newBuilder; the new builder does not take this message's items
         * (copyToBuilder does that).
         */
        public BookListBuilder createBuilder() 
                        { 
            Interceptable interceptable = $ic;
            InterceptResult invokeV;
            if (interceptable == null || 
                    (invokeV = interceptable.invokeV(47967, 
                                    this)) == null) { 
                return newBuilder();
            } else {
                return (BookListBuilder) invokeV.objValue;
            }
        }
        
        /**
         * Library entry point; going through createBuilder lets that method's hook apply too.
         */
        @Override
        public MessageLite.Builder newBuilderForType() {
            return createBuilder();
        }
        
        /**
         * Merging into an empty builder adopts prototype.items itself, not a copy, and the builder
         * copies it on its first addItem; a prototype that is the default instance leaves the
         * builder empty.
         */
        public static BookListBuilder newBuilderFrom(BookList prototype) {
            Interceptable interceptable = $ic;
            InterceptResult invokeL;
            if (interceptable == null || 
                    (invokeL = interceptable.invokeL(47970, 
                                    null, prototype)) == null) { 
                return newBuilder().mergeBookList(prototype);
            } else {
                return (BookListBuilder) invokeL.objValue;
            }
        }
        
        public BookListBuilder copyToBuilder()  { 
            Interceptable interceptable = $ic;
            InterceptResult invokeV;
            if (interceptable == null || 
                    (invokeV = interceptable.invokeV(47968, 
                                    this)) == null) { 
                return newBuilderFrom(this);
            } else {
                return (BookListBuilder) invokeV.objValue;
            }
        }
        
        /**
         * Library entry point; yields a builder pre-filled with this message's items through
         * copyToBuilder and newBuilderFrom.
         */
        @Override
        public MessageLite.Builder toBuilder() {
            return copyToBuilder();
        }
        
        /**
         * Collects BookItem messages. Bit 1 of bitField0_ says that items is a mutable ArrayList
         * owned by this builder; when the bit is clear, the list may be empty, read-only or shared
         * with a message, and must be copied before any add.
         */
        public static final class BookListBuilder extends
                GeneratedMessageLite.Builder
                implements BookListOrBuilder {
            /**
             * Hook for the builder's methods, consulted independently of BookList's hook.
             */
            public static Interceptable $ic;
            
            private BookListBuilder() {
                super();
                // Starts with the shared immutable empty list and bit 1 clear, so the first add
                // creates the builder's own list.
                items = Collections.emptyList();
                maybeForceBuilderInitialization();
            }
            
            /**
             * Consults the hook and returns on both paths; no field is touched.
             */
            private void maybeForceBuilderInitialization() {
                Interceptable interceptable = $ic;
                if (interceptable == null || 
                        interceptable
                                .invokeV(47892, this) == null) { 
                    return;
                }
            }
            /**
             * Private constructor access point used by newBuilder and clone.
             */
            private static BookListBuilder create() {
                Interceptable interceptable = $ic;
                InterceptResult invokeV;
                if (interceptable == null || 
                        (invokeV = interceptable
                                .invokeV(47871, null)) == null) { 
                    return new BookListBuilder();
                } else {
                    return (BookListBuilder) invokeV.objValue;
                }
            }
            @Override
            public BookListBuilder clear() 
                                { 
                Interceptable interceptable = $ic;
                InterceptResult invokeV;
                if (interceptable == null || 
                        (invokeV = interceptable
                                .invokeV(47872, this)) == null) { 
                    // Drops the list reference instead of emptying the list, so a message built
                    // earlier keeps its items; clearing bit 1 makes the next add allocate a new
                    // list.
                    super.clear();
                    items = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~1);
                    return this;
                } else {
                    return (BookListBuilder) invokeV.objValue;
                }
            }
            @Override
            public BookListBuilder clone() 
                                { 
                Interceptable interceptable = $ic;
                InterceptResult invokeV;
                if (interceptable == null || 
                        (invokeV = interceptable
                                .invokeV(47873, this)) == null) { 
                    // buildUnchecked wraps this builder's list read-only and clears bit 1, and the
                    // new builder then adopts that same list; both builders share it, and each
                    // copies it on its next addItem, so neither sees the other's additions.
                    return create().mergeBookList(buildUnchecked());
                } else {
                    return (BookListBuilder) invokeV.objValue;
                }
            }
            @Override
            public BookList getDefaultInstanceForType() {
                Interceptable interceptable = $ic;
                InterceptResult invokeV;
                if (interceptable == null || 
                        (invokeV = interceptable
                                .invokeV(47870, this)) == null) { 
                    return BookList.getDefaultInstance();
                } else {
                    return (BookList) invokeV.objValue;
                }
            }
            
            /**
             * build and buildPartial map the library's method names onto buildChecked and
             * buildUnchecked.
             */
            @Override
            public MessageLite build() {
                return buildChecked();
            }
            
            @Override
            public MessageLite buildPartial() {
                return buildUnchecked();
            }
            
            public BookList buildChecked() 
                                { 
                Interceptable interceptable = $ic;
                InterceptResult invokeV;
                if (interceptable == null || 
                        (invokeV = interceptable
                                .invokeV(47874, this)) == null) { 
                    // The result's isInitialized checks no field in its own body, so this throw
                    // happens only when a hook makes it return false.
                    BookList result = buildUnchecked();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    }
                    return result;
                } else {
                    return (BookList) invokeV.objValue;
                }
            }
            
            public BookList buildUnchecked()  {
                Interceptable interceptable = $ic;
                InterceptResult invokeV;
                if (interceptable == null || 
                        (invokeV = interceptable
                                .invokeV(47875, this)) == null) { 
                    // The new message receives this builder's list object rather than a copy.
                    BookList result = new BookList(this);
                    int from_bitField0_ = bitField0_;
                    // An owned mutable list is wrapped read-only and bit 1 cleared, so the message
                    // and the builder share one frozen list, and a later addItem copies it first;
                    // for example, add A, build, then add B leaves the message with [A] and the
                    // builder with [A, B].
                    if (((bitField0_ & 1) == 1)) {
                        items = Collections.unmodifiableList(items);
                        bitField0_ = (bitField0_ & ~1);
                    }
                    result.items = items;
                    return result;
                } else {
                    return (BookList) invokeV.objValue;
                }
            }
            
            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeBookList((BookList) other);
            }
            
            public BookListBuilder mergeBookList(BookList other) {
                Interceptable interceptable = $ic;
                InterceptResult invokeL;
                if (interceptable == null || 
                        (invokeL = interceptable.invokeL(47887, 
                                        this, other)) == null) {
                    // Identity shortcut: only that exact default object is skipped, and an equal
                    // but distinct empty message goes through the normal path with the same
                    // effect.
                    if (other == BookList.getDefaultInstance()) return this;
                    if (!other.items.isEmpty()) {
                        // An empty builder list simply adopts other's list and clears bit 1,
                        // without copying; a non-empty one is made mutable, then gets other's
                        // items appended after its own, so builder [A] merged with other [B, C]
                        // gives [A, B, C].
                        if (items.isEmpty()) {
                            items = other.items;
                            bitField0_ = (bitField0_ & ~1);
                        } else {
                            ensureItemsIsMutable();
                            items.addAll(other.items);
                        }
                    }
                    return this;
                } else {
                    return (BookListBuilder) invokeL.objValue;
                }
            }
            
            @Override
            public final boolean isInitialized() {
                Interceptable interceptable = $ic;
                InterceptResult invokeV;
                if (interceptable == null || 
                        (invokeV = interceptable
                                .invokeV(47891, this)) == null) { 
                    // No field is checked, so the builder always reports initialized unless the
                    // hook answers otherwise.
                    return true;
                } else {
                    return invokeV.booleanValue;
                }
            }
            
            /**
             * Parses one BookList through PARSER and merges it into this builder, so items from
             * the stream are added after those already present.
             */
            @Override
            public BookListBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Interceptable interceptable = $ic;
                InterceptResult invokeLL;
                if (interceptable == null || 
                        (invokeLL = interceptable.invokeLL(47888, 
                                        this, input, extensionRegistry)) == null) { 
                    BookList parsedMessage = null;
                    try {
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // The partly parsed message carried by the exception is kept, and the
                        // finally block merges it before the exception propagates, so the builder
                        // holds every item read before the error.
                        parsedMessage = (BookList) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        // parsedMessage is null if the exception carried no unfinished message,
                        // and then nothing is merged.
                        if (parsedMessage != null) {
                            mergeBookList(parsedMessage);
                        }
                    }
                    return this;
                } else {
                    return (BookListBuilder) invokeLL.objValue;
                }
            }
            
            /**
             * Only bit 1 is used: set by ensureItemsIsMutable, cleared by clear, by buildUnchecked
             * and when mergeBookList adopts another list.
             */
            public int bitField0_;
            
            /**
             * The builder's working list; whether it may be changed in place is decided by bit 1
             * of bitField0_.
             */
            public List<BookItem> items;
            
            /**
             * Copy-on-write step: with bit 1 clear, the current list is copied into a new
             * ArrayList and the bit set; with the bit already set it does nothing, so copying
             * happens at most once between builds.
             */
            private void ensureItemsIsMutable() {
                Interceptable interceptable = $ic;
                if (interceptable == null || 
                        interceptable
                                .invokeV(47876, this) == null) { 
                    if (!((bitField0_ & 1) == 1)) {
                        items = new ArrayList<BookItem>(items);
                        bitField0_ |= 1;
                    }
                }
            }
            public BookListBuilder addItem(BookItem value) {
                Interceptable interceptable = $ic;
                InterceptResult invokeL;
                if (interceptable == null || 
                        (invokeL = interceptable.invokeL(47878, 
                                        this, value)) == null) {
                    // Rejecting null up front keeps addItem from placing null in the list.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureItemsIsMutable();
                    items.add(value);
                    return this;
                } else {
                    return (BookListBuilder) invokeL.objValue;
                }
            }
        }
        
        /**
         * Message with two optional length-delimited fields, text (1) and label (2); each value is
         * stored as an Object holding either a String or a ByteString, and presence is tracked
         * separately by bits 1 and 2 of bitField0_.
         */
        public static final class BookItem 
            extends GeneratedMessageLite implements BookItemOrBuilder {
            public static Interceptable $ic;
            
            static {
                // Same order as BookList: the no-init instance is published first, then initFields
                // sets text and label to empty strings.
                BookItem defaultInstance = new BookItem(true);
                DEFAULT_INSTANCE = defaultInstance;
                defaultInstance.initFields();
            }
            
            // Used by the package's parser to build a message from a stream.
            public BookItem(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorAccessMarker tag)
                    throws InvalidProtocolBufferException {
                this(input, extensionRegistry);
            }
            
            /**
             * Delegates to the private builder constructor; the marker argument only selects this
             * overload.
             */
            public BookItem(GeneratedMessageLite.Builder builder, ConstructorAccessMarker tag) {
                this(builder);
            }
            
            private BookItem(GeneratedMessageLite.Builder builder) {
                // text, label and bitField0_ keep their Java defaults here (null, null, 0);
                // buildUnchecked fills them right after construction.
                super(builder);
            }
            
            /**
             * Private and used only for DEFAULT_INSTANCE; text and label stay null until the
             * static block calls initFields.
             */
            private BookItem(boolean noInit) { 
            }
            
            private BookItem(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Sets both fields to empty strings, so a field missing from the stream reads as
                // empty, with its bit left clear.
                initFields();
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1 and tag 18 is field 2, both length-delimited since
                            // (2 << 3) | 2 = 18; if a field appears twice, the later value
                            // overwrites the earlier one.
                            case 10:
                                bitField0_ |= 1;
                                text = input.readBytes();
                                break;
                            case 18:
                                bitField0_ |= 2;
                                label = input.readBytes();
                                break;
                            default:
                                // Unknown fields are skipped; a false return ends parsing with the
                                // fields read so far.
                                if (!parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Partial results travel with the exception, as in BookList's parsing
                    // constructor, so BookItemBuilder.mergeFrom can merge what was read.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                } finally {
                    // In the finally block, so it runs whether parsing ended normally or by
                    // exception.
                    makeExtensionsImmutable();
                }
            }
            
            /**
             * Used by getParserForType, by BookItemBuilder.mergeFrom, and by BookList's parsing
             * constructor for each field-1 record.
             */
            public static Parser<BookItem> PARSER =
                new ClassicSentenceEntryParser();
            
            @Override
            public Parser<BookItem> getParserForType() {
                Interceptable interceptable = $ic;
                InterceptResult invokeV;
                if (interceptable == null || 
                        (invokeV = interceptable
                                .invokeV(47947, this)) == null) { 
                    return PARSER;
                } else {
                    return (Parser<BookItem>) invokeV.objValue;
                }
            }
            
            /**
             * Presence bits, 1 for text and 2 for label; they alone decide hasText, hasLabel and
             * what writeTo and getSerializedSize include.
             */
            public int bitField0_;
            
            /**
             * Holds a String (from initFields or a builder's setText) or a ByteString (from
             * parsing or after getTextBytes); the same holds for label below.
             */
            public Object text;
            
            public Object label;
            
            public boolean hasText()  {
                Interceptable interceptable = $ic;
                InterceptResult invokeV;
                if (interceptable == null || 
                        (invokeV = interceptable
                                .invokeV(47933, this)) == null) { 
                    // Presence comes from the bit, not the content: setText("") still reports
                    // true, and a parsed empty field sets the bit too.
                    return ((bitField0_ & 1) == 1);
                } else {
                    return invokeV.booleanValue;
                }
            }
            /**
             * A String is encoded to UTF-8 once and the ByteString stored back into text, so later
             * calls skip the encoding; for example, "é" becomes a two-byte ByteString.
             */
            public ByteString getTextBytes()  {
                Interceptable interceptable = $ic;
                InterceptResult invokeV;
                if (interceptable == null || 
                        (invokeV = interceptable
                                .invokeV(47934, this)) == null) { 
                    Object ref = text;
                    if (ref instanceof String) {
                        ByteString b = 
                            ByteString.copyFromUtf8((String) ref);
                        text = b;
                        return b;
                    } else {
                        // Any value that is not a String is cast to ByteString, the only other
                        // type stored in text by the code shown.
                        return (ByteString) ref;
                    }
                } else {
                    return (ByteString) invokeV.objValue;
                }
            }
            
            public boolean hasLabel()  {
                Interceptable interceptable = $ic;
                InterceptResult invokeV;
                if (interceptable == null || 
                        (invokeV = interceptable
                                .invokeV(47935, this)) == null) { 
                    return ((bitField0_ & 2) == 2);
                } else {
                    return invokeV.booleanValue;
                }
            }
            /**
             * Same lazy conversion as getTextBytes, applied to label and cached back into it.
             */
            public ByteString getLabelBytes()  {
                Interceptable interceptable = $ic;
                InterceptResult invokeV;
                if (interceptable == null || 
                        (invokeV = interceptable
                                .invokeV(47936, this)) == null) { 
                    Object ref = label;
                    if (ref instanceof String) {
                        ByteString b = 
                            ByteString.copyFromUtf8((String) ref);
                        label = b;
                        return b;
                    } else {
                        return (ByteString) ref;
                    }
                } else {
                    return (ByteString) invokeV.objValue;
                }
            }
            
            /**
             * Empty strings instead of null give the getters and merges a value even when neither
             * the stream nor a builder set the field.
             */
            private void initFields() {
                Interceptable interceptable = $ic;
                if (interceptable == null || 
                        interceptable
                                .invokeV(47949, this) == null) { 
                    text = "";
                    label = "";
                }
            }
            
            /**
             * Initialized at its declaration here, while BookList sets the same cache in each
             * constructor.
             */
            public byte memoizedIsInitialized = -1;
            
            @Override
            public final boolean isInitialized() {
                Interceptable interceptable = $ic;
                InterceptResult invokeV;
                if (interceptable == null || 
                        (invokeV = interceptable
                                .invokeV(47950, this)) == null) { 
                    // No field is checked, so the first call caches 1 and returns true.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized != -1) return isInitialized == 1;
                    
                    memoizedIsInitialized = 1;
                    return true;
                } else {
                    return invokeV.booleanValue;
                }
            }
            
            @Override
            public void writeTo(CodedOutputStream output)
                                throws IOException {
                Interceptable interceptable = $ic;
                if (interceptable == null || 
                        interceptable.invokeL(47956, 
                                        this, output) == null) { 
                    // Fills the size cache first; the body then writes only fields whose bit is
                    // set, text before label, so the output always lists field 1 before field 2
                    // whatever order they were set in.
                    getSerializedSize();
                    if (((bitField0_ & 1) == 1)) {
                        output.writeBytes(1, getTextBytes());
                    }
                    if (((bitField0_ & 2) == 2)) {
                        output.writeBytes(2, getLabelBytes());
                    }
                }
            }
            
            /**
             * Cached encoded size; -1 until getSerializedSize runs, and afterwards assigned
             * nowhere else in the code shown.
             */
            public int memoizedSerializedSize = -1;
            
            @Override
            public int getSerializedSize() {
                Interceptable interceptable = $ic;
                InterceptResult invokeV;
                if (interceptable == null || 
                        (invokeV = interceptable
                                .invokeV(47948, this)) == null) { 
                    int size = memoizedSerializedSize;
                    if (size != -1) return size;
                    
                    size = 0;
                    // computeBytesSize counts the tag, the length varint and the bytes: text "ab"
                    // costs 1 + 1 + 2 = 4, and an empty label with its bit set costs 1 + 1 + 0 =
                    // 2, for a total of 6.
                    if (((bitField0_ & 1) == 1)) {
                        size += CodedOutputStream.computeBytesSize(1, getTextBytes());
                    }
                    if (((bitField0_ & 2) == 2)) {
                        size += CodedOutputStream.computeBytesSize(2, getLabelBytes());
                    }

                    memoizedSerializedSize = size;
                    return size;
                } else {
                    return invokeV.intValue;
                }
            }
            
            @Override
            protected Object writeReplace()
                                throws ObjectStreamException {
                Interceptable interceptable = $ic;
                InterceptResult invokeV;
                if (interceptable == null || 
                        (invokeV = interceptable
                                .invokeV(47955, this)) == null) { 
                    return super.writeReplace();
                } else {
                    return invokeV.objValue;
                }
            }
            
            /**
             * Returns a fresh builder with both fields "" and no bits set.
             */
            public static BookItemBuilder newBuilder() 
                            { 
                Interceptable interceptable = $ic;
                InterceptResult invokeV;
                if (interceptable == null || 
                        (invokeV = interceptable.invokeV(47937, 
                                        null)) == null) { 
                    return BookItemBuilder.create();
                } else {
                    return (BookItemBuilder) invokeV.objValue;
                }
            }
            public BookItemBuilder createBuilder() 
                            { 
                Interceptable interceptable = $ic;
                InterceptResult invokeV;
                if (interceptable == null || 
                        (invokeV = interceptable.invokeV(47938, 
                                        this)) == null) { 
                    return newBuilder();
                } else {
                    return (BookItemBuilder) invokeV.objValue;
                }
            }
            
            @Override
            public MessageLite.Builder newBuilderForType() {
                return createBuilder();
            }
            
            /**
             * Merging copies only the fields whose bits are set in prototype, so the builder ends
             * with prototype's values and presence bits.
             */
            public static BookItemBuilder newBuilderFrom(BookItem prototype) {
                Interceptable interceptable = $ic;
                InterceptResult invokeL;
                if (interceptable == null || 
                        (invokeL = interceptable.invokeL(47942, 
                                        null, prototype)) == null) { 
                    return newBuilder().mergeBookItem(prototype);
                } else {
                    return (BookItemBuilder) invokeL.objValue;
                }
            }
            
            public BookItemBuilder copyToBuilder()  { 
                Interceptable interceptable = $ic;
                InterceptResult invokeV;
                if (interceptable == null || 
                        (invokeV = interceptable.invokeV(47939, 
                                        this)) == null) { 
                    return newBuilderFrom(this);
                } else {
                    return (BookItemBuilder) invokeV.objValue;
                }
            }
            
            @Override
            public MessageLite.Builder toBuilder() {
                return copyToBuilder();
            }
            
            /**
             * Builder holding text and label as Objects plus presence bits; buildUnchecked hands
             * those objects to the message by reference.
             */
            public static final class BookItemBuilder extends
                    GeneratedMessageLite.Builder
                    implements BookItemOrBuilder {
                public static Interceptable $ic;
                
                /**
                 * The field initializers already set "" and the constructor sets it again;
                 * bitField0_ starts at 0, so nothing counts as present.
                 */
                private BookItemBuilder() {
                    super();
                    text = "";
                    label = "";
                    maybeForceBuilderInitialization();
                }
                
                private void maybeForceBuilderInitialization() {
                    Interceptable interceptable = $ic;
                    if (interceptable == null || 
                            interceptable
                                    .invokeV(47920, this) == null) { 
                        return;
                    }
                }
                private static BookItemBuilder create() {
                    Interceptable interceptable = $ic;
                    InterceptResult invokeV;
                    if (interceptable == null || 
                            (invokeV = interceptable
                                    .invokeV(47899, null)) == null) { 
                        return new BookItemBuilder();
                    } else {
                        return (BookItemBuilder) invokeV.objValue;
                    }
                }
                @Override
                public BookItemBuilder clear() 
                                    { 
                    Interceptable interceptable = $ic;
                    InterceptResult invokeV;
                    if (interceptable == null || 
                            (invokeV = interceptable
                                    .invokeV(47900, this)) == null) { 
                        // Resets each value to "" and clears its bit, so a following build yields
                        // a message equivalent to the default instance.
                        super.clear();
                        text = "";
                        bitField0_ = (bitField0_ & ~1);
                        label = "";
                        bitField0_ = (bitField0_ & ~2);
                        return this;
                    } else {
                        return (BookItemBuilder) invokeV.objValue;
                    }
                }
                @Override
                public BookItemBuilder clone() 
                                    { 
                    Interceptable interceptable = $ic;
                    InterceptResult invokeV;
                    if (interceptable == null || 
                            (invokeV = interceptable
                                    .invokeV(47901, this)) == null) { 
                        // Builds a snapshot and merges it into a new builder, which copies the
                        // fields whose bits are set; the values and bits match the original.
                        return create().mergeBookItem(buildUnchecked());
                    } else {
                        return (BookItemBuilder) invokeV.objValue;
                    }
                }
                @Override
                public BookItem getDefaultInstanceForType() {
                    Interceptable interceptable = $ic;
                    InterceptResult invokeV;
                    if (interceptable == null || 
                            (invokeV = interceptable
                                    .invokeV(47898, this)) == null) { 
                        return BookItem.getDefaultInstance();
                    } else {
                        return (BookItem) invokeV.objValue;
                    }
                }
                
                /**
                 * Library entry points mapped onto buildChecked and buildUnchecked.
                 */
                @Override
                public MessageLite build() {
                    return buildChecked();
                }
                
                @Override
                public MessageLite buildPartial() {
                    return buildUnchecked();
                }
                
                public BookItem buildChecked() 
                                    { 
                    Interceptable interceptable = $ic;
                    InterceptResult invokeV;
                    if (interceptable == null || 
                            (invokeV = interceptable
                                    .invokeV(47902, this)) == null) { 
                        BookItem result = buildUnchecked();
                        // The result's isInitialized checks no field in its own body, so this
                        // throw happens only through a hook.
                        if (!result.isInitialized()) {
                            throw newUninitializedMessageException(result);
                        }
                        return result;
                    } else {
                        return (BookItem) invokeV.objValue;
                    }
                }
                
                public BookItem buildUnchecked()  {
                    Interceptable interceptable = $ic;
                    InterceptResult invokeV;
                    if (interceptable == null || 
                            (invokeV = interceptable
                                    .invokeV(47903, this)) == null) { 
                        BookItem result = new BookItem(this);
                        int from_bitField0_ = bitField0_;
                        // Bits are copied one by one into a fresh mask, so only bits 1 and 2 reach
                        // the message; a builder where only setLabel was called has mask 2, giving
                        // hasLabel true, hasText false and text still "".
                        int to_bitField0_ = 0;
                        if (((from_bitField0_ & 1) == 1)) {
                            to_bitField0_ |= 1;
                        }
                        // Values are copied whether or not their bit is set; the bit alone decides
                        // whether each counts as present.
                        result.text = text;
                        if (((from_bitField0_ & 2) == 2)) {
                            to_bitField0_ |= 2;
                        }
                        result.label = label;
                        result.bitField0_ = to_bitField0_;
                        return result;
                    } else {
                        return (BookItem) invokeV.objValue;
                    }
                }
                
                @Override
                public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                    return mergeBookItem((BookItem) other);
                }
                
                /**
                 * Copies each field only if other has it set, overwriting this builder's value and
                 * keeping fields other lacks; this with text "a" merged with other holding only
                 * label "b" gives text "a", label "b", mask 3.
                 */
                public BookItemBuilder mergeBookItem(BookItem other) {
                    Interceptable interceptable = $ic;
                    InterceptResult invokeL;
                    if (interceptable == null || 
                            (invokeL = interceptable.invokeL(47913, 
                                            this, other)) == null) {
                        if (other == BookItem.getDefaultInstance()) return this;
                        if (other.hasText()) {
                            bitField0_ |= 1;
                            // The stored Object is copied as it is, so a String or ByteString is
                            // shared rather than converted.
                            text = other.text;
                        }
                        if (other.hasLabel()) {
                            bitField0_ |= 2;
                            label = other.label;
                        }
                        return this;
                    } else {
                        return (BookItemBuilder) invokeL.objValue;
                    }
                }
                
                @Override
                public final boolean isInitialized() {
                    Interceptable interceptable = $ic;
                    InterceptResult invokeV;
                    if (interceptable == null || 
                            (invokeV = interceptable
                                    .invokeV(47919, this)) == null) { 
                        return true;
                    } else {
                        return invokeV.booleanValue;
                    }
                }
                
                @Override
                public BookItemBuilder mergeFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    Interceptable interceptable = $ic;
                    InterceptResult invokeLL;
                    if (interceptable == null || 
                            (invokeLL = interceptable.invokeLL(47916, 
                                            this, input, extensionRegistry)) == null) { 
                        BookItem parsedMessage = null;
                        try {
                            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            // As in BookList, fields read before a parse error are merged in the
                            // finally block before the exception propagates; nothing is merged
                            // when the exception carries no message.
                            parsedMessage = (BookItem) e.getUnfinishedMessage();
                            throw e;
                        } finally {
                            if (parsedMessage != null) {
                                mergeBookItem(parsedMessage);
                            }
                        }
                        return this;
                    } else {
                        return (BookItemBuilder) invokeLL.objValue;
                    }
                }
                
                /**
                 * Bit 1 for text and bit 2 for label, set by setText, setLabel and mergeBookItem,
                 * and cleared by clear.
                 */
                public int bitField0_;
                
                /**
                 * Holds a String after setText, or whatever object mergeBookItem copied from a
                 * message, which may be a ByteString.
                 */
                public Object text = "";
                
                /**
                 * Rejects null, so setText never leaves text null; the String is stored as it is
                 * and converted to UTF-8 only when the built message's getTextBytes runs.
                 */
                public BookItemBuilder setText(String value) {
                    Interceptable interceptable = $ic;
                    InterceptResult invokeL;
                    if (interceptable == null || 
                            (invokeL = interceptable.invokeL(47917, 
                                            this, value)) == null) {
                        if (value == null) {
                            throw new NullPointerException();
                        }
                        bitField0_ |= 1;
                        text = value;
                        return this;
                    } else {
                        return (BookItemBuilder) invokeL.objValue;
                    }
                }
                
                /**
                 * Same rules as text: a String from setLabel or the object copied by
                 * mergeBookItem.
                 */
                public Object label = "";
                
                public BookItemBuilder setLabel(String value) {
                    Interceptable interceptable = $ic;
                    InterceptResult invokeL;
                    if (interceptable == null || 
                            (invokeL = interceptable.invokeL(47918, 
                                            this, value)) == null) {
                        // Rejects null and then sets bit 2 together with the value, as setText
                        // does for bit 1.
                        if (value == null) {
                            throw new NullPointerException();
                        }
                        bitField0_ |= 2;
                        label = value;
                        return this;
                    } else {
                        return (BookItemBuilder) invokeL.objValue;
                    }
                }
            }
            
            /**
             * Assigned once in the static block; mergeBookItem and newBuilderFrom rely on
             * comparing against it by identity.
             */
            public static final BookItem DEFAULT_INSTANCE;
            public static BookItem getDefaultInstance() {
                Interceptable interceptable = $ic;
                InterceptResult invokeV;
                if (interceptable == null || 
                        (invokeV = interceptable
                                .invokeV(47931, null)) == null) { 
                    return DEFAULT_INSTANCE;
                } else {
                    return (BookItem) invokeV.objValue;
                }
            }
            
            /**
             * Instance-side accessor for the same shared DEFAULT_INSTANCE.
             */
            public BookItem getDefaultInstanceForType() {
                Interceptable interceptable = $ic;
                InterceptResult invokeV;
                if (interceptable == null || 
                        (invokeV = interceptable
                                .invokeV(47932, this)) == null) { 
                    return DEFAULT_INSTANCE;
                } else {
                    return (BookItem) invokeV.objValue;
                }
            }
        }
        
        /**
         * Type shared by BookItem and its builder; it declares no accessors of its own.
         */
        public interface BookItemOrBuilder
                extends MessageLiteOrBuilder {
        }
        
        /**
         * Assigned once in the static block; mergeBookList skips it by identity.
         */
        public static final BookList DEFAULT_INSTANCE;
        public static BookList getDefaultInstance() {
            Interceptable interceptable = $ic;
            InterceptResult invokeV;
            if (interceptable == null || 
                    (invokeV = interceptable.invokeV(47963, 
                                    null)) == null) { 
                return DEFAULT_INSTANCE;
            } else {
                return (BookList) invokeV.objValue;
            }
        }
        
        /**
         * Instance-side accessor for the same shared DEFAULT_INSTANCE.
         */
        public BookList getDefaultInstanceForType() {
            Interceptable interceptable = $ic;
            InterceptResult invokeV;
            if (interceptable == null || 
                    (invokeV = interceptable.invokeV(47964, 
                                    this)) == null) { 
                return DEFAULT_INSTANCE;
            } else {
                return (BookList) invokeV.objValue;
            }
        }
        
        /**
         * Number of field-1 records parsed or items built; 0 for the default instance, which
         * initFields gave the empty list.
         */
        public int getItemsCount()  {
            Interceptable interceptable = $ic;
            InterceptResult invokeV;
            if (interceptable == null || 
                    (invokeV = interceptable
                            .invokeV(47965, this)) == null) { 
                return items.size();
            } else {
                return invokeV.intValue;
            }
        }
    }
    
    /**
     * Type shared by BookList and its builder; it declares no accessors of its own.
     */
    public interface BookListOrBuilder
            extends MessageLiteOrBuilder {
    }
    
}
