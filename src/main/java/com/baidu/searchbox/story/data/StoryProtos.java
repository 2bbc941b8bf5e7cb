/*
 * Defines the two protobuf-lite messages a book is stored in: StoryBook, which nests a repeated
 * list of StoryChapter messages, with a mutable Builder and a static PARSER for each. Bytes enter
 * through each message's private stream constructor, which sets one presence bit per field it
 * reads and collects the chapters. Builders hold values plus their own presence bits, and
 * buildPartial copies both into a fresh message, remapping the bits where the two layouts differ.
 * writeTo and getSerializedSize walk the same bits in field-number order, and text fields switch
 * lazily between String and ByteString forms as their getters are called.
 */
package com.baidu.searchbox.story.data;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf-lite messages for a story book and its chapters. Every method first asks the
 * Titan interceptor ({@code $ic}), which may supply the result instead.
 */
public final class StoryProtos {

  /**
   * Each nested class declares its own static $ic, which shadows this one inside that class, so
   * assigning this field does not reach the StoryBook or StoryChapter methods.
   */
  public static Interceptable $ic;

  /**
   * Shared type of StoryBook and StoryBook.Builder; it adds no methods, so code typed against it
   * sees only what MessageLiteOrBuilder declares.
   */
  public static interface StoryBookOrBuilder extends MessageLiteOrBuilder {
  }

  /**
   * Book message holding its chapters.
   */
  public static final class StoryBook extends
          GeneratedMessageLite implements StoryBookOrBuilder {
    /**
     * Hook read by StoryBook's own methods only; StoryBook.Builder reads the separate $ic it
     * declares.
     */
    public static Interceptable $ic;
    /**
     * Shared parser returned by getParserForType and used by parseFrom and
     * Builder.mergeFrom(CodedInputStream); because it is public, static and not final, reassigning
     * it changes all three paths at once.
     */
    public static Parser<StoryBook> PARSER = new StoryBookParser();
    /**
     * Built with the noInit constructor, so its fields stay null until the static block below runs
     * initFields; Builder.mergeFrom compares against this exact object by identity to skip merging
     * an empty message.
     */
    public static final StoryBook defaultInstance = new StoryBook(true);
    /**
     * Three-state cache for isInitialized: -1 means not yet asked, 1 means initialized; every
     * constructor that sets fields leaves it at -1 so the first call decides.
     */
    public byte memoizedIsInitialized;
    /**
     * Cached byte count for getSerializedSize, -1 until first computed. The static setters below
     * do not reset it, so fields must be final before the first size or write call, or later
     * writes use a stale length.
     */
    public int memoizedSerializedSize;
    /**
     * Presence mask for the optional fields: id 0x01, name 0x02, pageCount 0x04, author 0x08,
     * isStable 0x10, sortIndex 0x20, source 0x40. Chapters have no bit here; their presence is the
     * list being non-empty.
     */
    public int bitField0;
    /**
     * Holds either a String or a ByteString; getId and getIdBytes convert between the two on
     * demand and cache whichever form they produce, so no code may assume one type.
     */
    public Object id;
    /**
     * Never null once initFields or a builder has run: the shared empty list when no chapter was
     * read, otherwise an unmodifiable list when it comes from the parser or a Builder.
     */
    public List<StoryChapter> chapters;
    public Object name;
    public int pageCount;
    public Object author;
    public boolean isStable;
    /**
     * Its presence bit is 0x20 in this class but 0x40 in StoryBook.Builder, because the Builder
     * spends 0x20 on chapter-list ownership.
     */
    public int sortIndex;
    public Object source;

    static {
      // Runs after PARSER and defaultInstance are created above, filling the default instance with
      // empty strings, zeros and the empty chapter list instead of nulls.
      defaultInstance.initFields();
    }

    // Constructors used by the parser and the builder.
    public StoryBook(CodedInputStream input, ExtensionRegistryLite extensionRegistry,
            ProtoConstructorMarker marker) throws InvalidProtocolBufferException {
      // The marker is ignored; it only gives this public entry point a signature distinct from the
      // private parsing constructor it forwards to.
      this(input, extensionRegistry);
    }

    public StoryBook(GeneratedMessageLite.Builder builder, ProtoConstructorMarker marker) {
      // Forwards to the private builder constructor; buildPartial calls this with a null marker
      // and then fills the fields through the static setters.
      this(builder);
    }

    // Field accessors used by the builder; each setter returns the value it stored.
    public static int setPageCount(StoryBook message, int value) {
      message.pageCount = value;
      return value;
    }

    /**
     * Stores the object as given, String or ByteString, without conversion; buildPartial passes
     * the builder's raw form straight through.
     */
    public static Object setId(StoryBook message, Object value) {
      message.id = value;
      return value;
    }

    /**
     * Stores the list reference itself; buildPartial hands over a list it has just frozen, so the
     * message and its builder end up sharing one unmodifiable list.
     */
    public static List setChapters(StoryBook message, List value) {
      message.chapters = value;
      return value;
    }

    public static boolean setStable(StoryBook message, boolean value) {
      message.isStable = value;
      return value;
    }

    public static int setSortIndex(StoryBook message, int value) {
      message.sortIndex = value;
      return value;
    }

    /**
     * Returns the stored form without conversion so Builder.mergeFrom can copy it without paying
     * for UTF-8 decoding or encoding.
     */
    public static Object getIdRaw(StoryBook message) {
      return message.id;
    }

    public static Object setName(StoryBook message, Object value) {
      message.name = value;
      return value;
    }

    /**
     * Replaces the whole presence mask in one step; buildPartial calls it last, after all values
     * are stored, so until then every has* method on the new message answers false.
     */
    public static int setBitField0(StoryBook message, int value) {
      message.bitField0 = value;
      return value;
    }

    public static Object getNameRaw(StoryBook message) {
      return message.name;
    }

    public static Object setAuthor(StoryBook message, Object value) {
      message.author = value;
      return value;
    }

    public static Object getAuthorRaw(StoryBook message) {
      return message.author;
    }

    public static Object setSource(StoryBook message, Object value) {
      message.source = value;
      return value;
    }

    /**
     * Returns the list object itself, not a copy; Builder.mergeFrom may adopt it directly when the
     * builder's own list is empty.
     */
    public static List getChaptersRaw(StoryBook message) {
      return message.chapters;
    }

    public static Object getSourceRaw(StoryBook message) {
      return message.source;
    }

    /**
     * Returns the one shared empty book; code that merges it into a builder hits the identity
     * check in Builder.mergeFrom and changes nothing.
     */
    public static StoryBook getDefaultInstance() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
        InterceptResult invokeV = interceptable.invokeV(50028, null);
        if (invokeV != null) {
          return (StoryBook) invokeV.objValue;
        }
      }
      return defaultInstance;
    }

    /**
     * Gives the same shared default as the static getter, so generic protobuf code can reach it
     * from any instance.
     */
    @Override
    public StoryBook getDefaultInstanceForType() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
        InterceptResult invokeV = interceptable.invokeV(50029, this);
        if (invokeV != null) {
          return (StoryBook) invokeV.objValue;
        }
      }
      return defaultInstance;
    }

    /**
     * The superclass records the builder; field values are not copied here but arrive afterwards
     * through the static setters that buildPartial calls.
     */
    private StoryBook(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
    }

    /**
     * Leaves every object field null; only used for defaultInstance, whose static block fills in
     * the defaults right after construction.
     */
    private StoryBook(boolean noInit) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
    }

    // Reads fields until the end of the stream or an unhandled end tag.
    private StoryBook(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      // Defaults are set before reading so any field missing from the stream reads back as an
      // empty string, zero, false or the empty chapter list rather than null.
      initFields();
      // Local flag, separate from bitField0: its 0x20 bit records only that this constructor has
      // replaced the shared empty list with its own ArrayList, and has nothing to do with the
      // sortIndex bit 0x20 in bitField0.
      int mutableBitField0 = 0;
      boolean done = false;
      try {
        while (!done) {
          // readTag returns 0 once the input is exhausted, which the first case treats as a normal
          // end of message.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Each tag is the field number shifted left by three, ORed with the wire type: 10 is
            // field 1 with wire type 2 (length-delimited), so id is read as a byte string.
            case 10:
              // A repeated occurrence of the same tag overwrites the earlier value, so the last id
              // in the stream wins while the bit simply stays set.
              bitField0 |= 0x00000001;
              // The raw ByteString is stored and only decoded when getId is first called, so
              // parsing never validates UTF-8.
              id = input.readBytes();
              break;
            case 18:
              bitField0 |= 0x00000002;
              name = input.readBytes();
              break;
            // Tag 24 is field 3 with wire type 0 (varint), read as a 32-bit signed integer.
            case 24:
              bitField0 |= 0x00000004;
              pageCount = input.readInt32();
              break;
            case 34:
              bitField0 |= 0x00000008;
              author = input.readBytes();
              break;
            // Tag 40 is field 5 as a varint, read as a boolean where any non-zero value gives
            // true.
            case 40:
              bitField0 |= 0x00000010;
              isStable = input.readBool();
              break;
            // Tag 50 is field 6, length-delimited; every occurrence appends one nested chapter, so
            // three tag-50 entries yield a three-element list in stream order.
            case 50:
              // The first chapter must replace the shared empty list, which rejects additions;
              // later chapters reuse the ArrayList created here.
              if (!((mutableBitField0 & 0x00000020) == 0x00000020)) {
                chapters = new ArrayList<StoryChapter>();
                mutableBitField0 |= 0x00000020;
              }
              // The nested chapter is parsed by StoryChapter's parser with the same registry; a
              // failure inside it propagates out through the catch blocks below.
              chapters.add(input.readMessage(StoryChapter.PARSER, extensionRegistry));
              break;
            // Tag 56 is field 7 as a varint; it sets bit 0x20, which belongs to sortIndex in this
            // class's mask.
            case 56:
              bitField0 |= 0x00000020;
              sortIndex = input.readInt32();
              break;
            // Tag 66 is field 8, length-delimited, kept as raw bytes like the other text fields.
            case 66:
              bitField0 |= 0x00000040;
              source = input.readBytes();
              break;
            default:
              // Any other tag, including known field numbers with an unexpected wire type, goes to
              // parseUnknownField; reading continues unless that call returns false.
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches this half-built message to the exception so callers such as Builder.mergeFrom
        // can still keep the fields read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O failures are rewrapped so callers only ever see
        // InvalidProtocolBufferException, again carrying the partial message.
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so even an unfinished message handed out through
        // an exception holds an unmodifiable chapter list; when no chapter was read the list is
        // still the shared empty list and needs no wrapping.
        if (((mutableBitField0 & 0x00000020) == 0x00000020)) {
          chapters = Collections.unmodifiableList(chapters);
        }
        makeExtensionsImmutable();
      }
    }

    @Override
    public Parser<StoryBook> getParserForType() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
        InterceptResult invokeV = interceptable.invokeV(50043, this);
        if (invokeV != null) {
          return (Parser) invokeV.objValue;
        }
      }
      return PARSER;
    }

    public boolean hasId() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
        InterceptResult invokeV = interceptable.invokeV(50047, this);
        if (invokeV != null) {
          return invokeV.booleanValue;
        }
      }
      // True only when field 1 was read or set by a builder; an id explicitly set to the empty
      // string still counts as present and is written out.
      return ((bitField0 & 0x00000001) == 0x00000001);
    }

    public String getId() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
        InterceptResult invokeV = interceptable.invokeV(50042, this);
        if (invokeV != null) {
          return (String) invokeV.objValue;
        }
      }
      // The stored form decides the path: a String is returned as is, while a ByteString is
      // decoded here.
      Object ref = id;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // Only valid UTF-8 is cached as a String; invalid bytes stay stored as the original
        // ByteString so writeTo re-emits them unchanged, and each call decodes them again, with
        // malformed sequences replaced in the returned text.
        if (bs.isValidUtf8()) {
          id = s;
        }
        return s;
      }
    }

    public ByteString getIdBytes() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
        InterceptResult invokeV = interceptable.invokeV(50048, this);
        if (invokeV != null) {
          return (ByteString) invokeV.objValue;
        }
      }
      // The reverse of getId: a String is encoded to UTF-8 and the ByteString replaces it, e.g.
      // "abc" becomes three bytes. Calling getId and getIdBytes alternately converts the field
      // back and forth on every call.
      Object ref = id;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        id = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public boolean hasName() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
        InterceptResult invokeV = interceptable.invokeV(50030, this);
        if (invokeV != null) {
          return invokeV.booleanValue;
        }
      }
      // Field 2 is present only when bit 0x02 is set, whether from parsing or from a builder that
      // set the name.
      return ((bitField0 & 0x00000002) == 0x00000002);
    }

    /**
     * Name is exposed here only as bytes; the cached ByteString is what getSerializedSize and
     * writeTo measure and write.
     */
    public ByteString getNameBytes() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
        InterceptResult invokeV = interceptable.invokeV(50031, this);
        if (invokeV != null) {
          return (ByteString) invokeV.objValue;
        }
      }
      Object ref = name;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        name = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public boolean hasPageCount() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
        InterceptResult invokeV = interceptable.invokeV(50032, this);
        if (invokeV != null) {
          return invokeV.booleanValue;
        }
      }
      // Needed to tell a missing page count from one sent as zero, since getPageCount returns 0 in
      // both cases.
      return ((bitField0 & 0x00000004) == 0x00000004);
    }

    public int getPageCount() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
        InterceptResult invokeV = interceptable.invokeV(50033, this);
        if (invokeV != null) {
          return invokeV.intValue;
        }
      }
      // Returns the plain int, 0 when the field was never read or set.
      return pageCount;
    }

    public boolean hasAuthor() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
        InterceptResult invokeV = interceptable.invokeV(50014, this);
        if (invokeV != null) {
          return invokeV.booleanValue;
        }
      }
      return ((bitField0 & 0x00000008) == 0x00000008);
    }

    public ByteString getAuthorBytes() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
        InterceptResult invokeV = interceptable.invokeV(50015, this);
        if (invokeV != null) {
          return (ByteString) invokeV.objValue;
        }
      }
      // Same String-to-ByteString swap as the other text fields; after this call author holds the
      // encoded bytes.
      Object ref = author;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        author = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public boolean hasStable() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
        InterceptResult invokeV = interceptable.invokeV(50016, this);
        if (invokeV != null) {
          return invokeV.booleanValue;
        }
      }
      // Distinguishes an absent flag from one explicitly sent as false, which getStable alone
      // cannot.
      return ((bitField0 & 0x00000010) == 0x00000010);
    }

    public boolean getStable() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
        InterceptResult invokeV = interceptable.invokeV(50017, this);
        if (invokeV != null) {
          return invokeV.booleanValue;
        }
      }
      return isStable;
    }

    /**
     * Returns the stored list, not a copy; when it came from parsing or a Builder it is
     * unmodifiable, so calling add on it throws UnsupportedOperationException.
     */
    public List<StoryChapter> getChaptersList() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
        InterceptResult invokeV = interceptable.invokeV(50018, this);
        if (invokeV != null) {
          return (List) invokeV.objValue;
        }
      }
      return chapters;
    }

    public int getChaptersCount() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
        InterceptResult invokeV = interceptable.invokeV(50019, this);
        if (invokeV != null) {
          return invokeV.intValue;
        }
      }
      // 0 for a book with no chapters, since the empty list is installed by initFields rather than
      // left null.
      return chapters.size();
    }

    public boolean hasSortIndex() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
        InterceptResult invokeV = interceptable.invokeV(50020, this);
        if (invokeV != null) {
          return invokeV.booleanValue;
        }
      }
      // Tests 0x20, the message-side bit for sortIndex; the Builder tracks the same field under
      // 0x40.
      return ((bitField0 & 0x00000020) == 0x00000020);
    }

    public int getSortIndex() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
        InterceptResult invokeV = interceptable.invokeV(50021, this);
        if (invokeV != null) {
          return invokeV.intValue;
        }
      }
      return sortIndex;
    }

    public boolean hasSource() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
        InterceptResult invokeV = interceptable.invokeV(50022, this);
        if (invokeV != null) {
          return invokeV.booleanValue;
        }
      }
      return ((bitField0 & 0x00000040) == 0x00000040);
    }

    public String getSource() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
        InterceptResult invokeV = interceptable.invokeV(50023, this);
        if (invokeV != null) {
          return (String) invokeV.objValue;
        }
      }
      // Same lazy decoding as getId: valid UTF-8 is cached as a String, invalid bytes stay as the
      // ByteString and are decoded again on each call.
      Object ref = source;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          source = s;
        }
        return s;
      }
    }

    public ByteString getSourceBytes() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
        InterceptResult invokeV = interceptable.invokeV(50024, this);
        if (invokeV != null) {
          return (ByteString) invokeV.objValue;
        }
      }
      // Encodes and caches the bytes; getSerializedSize and writeTo both call this, so after
      // serialization source holds a ByteString.
      Object ref = source;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        source = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Called by the static block and the parsing constructor; the values here must match the
     * Builder's field initializers and its clear method, or built and parsed books would differ in
     * their defaults.
     */
    private void initFields() {
      Interceptable interceptable = $ic;
      if (interceptable != null && interceptable.invokeV(50045, this) != null) {
        return;
      }
      id = "";
      name = "";
      pageCount = 0;
      author = "";
      isStable = false;
      // All books without chapters share this one immutable empty list, which is why the parser
      // and the builder copy or replace it before adding.
      chapters = Collections.emptyList();
      sortIndex = 0;
      source = "";
    }

    @Override
    public final boolean isInitialized() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
        InterceptResult invokeV = interceptable.invokeV(50046, this);
        if (invokeV != null) {
          return invokeV.booleanValue;
        }
      }
      // A cached 1 answers at once; -1 falls through to the check below.
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // The message declares no required fields, so the check always passes and caches 1.
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      Interceptable interceptable = $ic;
      if (interceptable != null && interceptable.invokeL(50054, this, output) != null) {
        return;
      }
      // Computes and caches the sizes of this book and, through computeMessageSize, of every
      // chapter; writeMessage then relies on those cached sizes for each chapter's length prefix.
      getSerializedSize();
      // Every optional field is written only when its presence bit is set, so a field holding its
      // default but marked present is still written, and one never set is skipped.
      if (((bitField0 & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getIdBytes());
      }
      if (((bitField0 & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getNameBytes());
      }
      if (((bitField0 & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, pageCount);
      }
      if (((bitField0 & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getAuthorBytes());
      }
      if (((bitField0 & 0x00000010) == 0x00000010)) {
        output.writeBool(5, isStable);
      }
      // Chapters are written one entry each under field 6, placed between fields 5 and 7 so the
      // output stays in field-number order; an empty list writes nothing.
      for (int i = 0; i < chapters.size(); i++) {
        output.writeMessage(6, chapters.get(i));
      }
      // sortIndex goes out under field number 7 but is guarded by message bit 0x20, the remapped
      // position set by buildPartial.
      if (((bitField0 & 0x00000020) == 0x00000020)) {
        output.writeInt32(7, sortIndex);
      }
      if (((bitField0 & 0x00000040) == 0x00000040)) {
        output.writeBytes(8, getSourceBytes());
      }
    }

    @Override
    public int getSerializedSize() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
        InterceptResult invokeV = interceptable.invokeV(50044, this);
        if (invokeV != null) {
          return invokeV.intValue;
        }
      }
      // A cached value is returned immediately, so later changes made through the public fields or
      // static setters are not reflected.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // These terms must mirror writeTo exactly, field for field; an id of "abc" adds 1 tag byte,
      // 1 length byte and 3 data bytes, giving 5.
      if (((bitField0 & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
                .computeBytesSize(1, getIdBytes());
      }
      if (((bitField0 & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
                .computeBytesSize(2, getNameBytes());
      }
      if (((bitField0 & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
                .computeInt32Size(3, pageCount);
      }
      if (((bitField0 & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
                .computeBytesSize(4, getAuthorBytes());
      }
      if (((bitField0 & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
                .computeBoolSize(5, isStable);
      }
      // Each chapter adds its tag byte, its length varint and its own size; a 20-byte chapter
      // costs 1 + 1 + 20 = 22 bytes, since both tag 50 and a length of 20 fit in one byte.
      for (int i = 0; i < chapters.size(); i++) {
        size += CodedOutputStream
                .computeMessageSize(6, chapters.get(i));
      }
      if (((bitField0 & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
                .computeInt32Size(7, sortIndex);
      }
      if (((bitField0 & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
                .computeBytesSize(8, getSourceBytes());
      }
      // Cached for later calls and for writeTo, which calls this method before writing.
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    protected Object writeReplace()
            throws ObjectStreamException  {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
        InterceptResult invokeV = interceptable.invokeV(50053, this);
        if (invokeV != null) {
          return invokeV.objValue;
        }
      }
      // Java serialization writes whatever object GeneratedMessageLite substitutes for this
      // message instead of the message's own fields.
      return super.writeReplace();
    }

    public static StoryBook parseFrom(InputStream input)
            throws IOException {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
        InterceptResult invokeL = interceptable.invokeL(50010, null, input);
        if (invokeL != null) {
          return (StoryBook) invokeL.objValue;
        }
      }
      // Reads the whole stream as one book through PARSER; malformed input surfaces as
      // InvalidProtocolBufferException, which is an IOException.
      return PARSER.parseFrom(input);
    }

    @Override
    public Builder newBuilderForType() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
        InterceptResult invokeV = interceptable.invokeV(50025, this);
        if (invokeV != null) {
          return (Builder) invokeV.objValue;
        }
      }
      // A new empty builder, independent of this instance's field values.
      return newBuilder();
    }

    public static Builder newBuilder() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
        InterceptResult invokeV = interceptable.invokeV(50026, null);
        if (invokeV != null) {
          return (Builder) invokeV.objValue;
        }
      }
      return Builder.create();
    }

    public static Builder newBuilder(StoryBook prototype) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
        InterceptResult invokeL = interceptable.invokeL(50006, null, prototype);
        if (invokeL != null) {
          return (Builder) invokeL.objValue;
        }
      }
      // Starts from an empty builder and merges in only the prototype's present fields and
      // chapters.
      return newBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
        InterceptResult invokeV = interceptable.invokeV(50027, this);
        if (invokeV != null) {
          return (Builder) invokeV.objValue;
        }
      }
      // The returned builder starts with this book's present fields; chapters are adopted by
      // reference until the builder first modifies them.
      return newBuilder(this);
    }

    /**
     * Mutable form of StoryBook; values collect here and buildPartial copies them into a fresh
     * message, after which the builder stays usable.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder
            implements StoryBookOrBuilder {
      public static Interceptable $ic;
      /**
       * Builder presence mask: id 0x01, name 0x02, pageCount 0x04, author 0x08, isStable 0x10,
       * sortIndex 0x40, source 0x80; the chapter-ownership bit sits between them.
       */
      public int bitField0;
      public int pageCount;
      public int sortIndex;
      public boolean isStable;
      /**
       * These initial values must match StoryBook.initFields, since buildPartial copies fields
       * regardless of presence and an unset field would otherwise carry a different default into
       * the message.
       */
      public Object id = "";
      public Object name = "";
      public Object author = "";
      // Bit 0x20 of bitField0 marks this list as a private mutable copy.
      public List<StoryChapter> chapters = Collections.emptyList();
      public Object source = "";

      private Builder() {
        // The helper below does nothing beyond consulting the builder's hook.
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(49881, this) != null) {
          return;
        }
      }

      private static Builder create() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49860, null);
          if (invokeV != null) {
            return (Builder) invokeV.objValue;
          }
        }
        return new Builder();
      }

      @Override
      public Builder clear() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49861, this);
          if (invokeV != null) {
            return (Builder) invokeV.objValue;
          }
        }
        // The superclass clear runs first, then each field is reset together with its own bit.
        super.clear();
        id = "";
        bitField0 = (bitField0 & ~0x00000001);
        name = "";
        bitField0 = (bitField0 & ~0x00000002);
        pageCount = 0;
        bitField0 = (bitField0 & ~0x00000004);
        author = "";
        bitField0 = (bitField0 & ~0x00000008);
        isStable = false;
        bitField0 = (bitField0 & ~0x00000010);
        chapters = Collections.emptyList();
        // Clearing 0x20 is required because the shared empty list installed above is immutable;
        // with the bit off, the next addChapters copies it before adding.
        bitField0 = (bitField0 & ~0x00000020);
        sortIndex = 0;
        bitField0 = (bitField0 & ~0x00000040);
        source = "";
        bitField0 = (bitField0 & ~0x00000080);
        return this;
      }

      @Override
      public Builder clone() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49862, this);
          if (invokeV != null) {
            return (Builder) invokeV.objValue;
          }
        }
        // Snapshots through buildPartial and merges into a fresh builder. As a side effect this
        // builder's chapter list is frozen and its ownership bit cleared, and the clone adopts the
        // same frozen list, so whichever of the two adds first makes its own copy.
        return create().mergeFrom(buildPartial());
      }

      @Override
      public StoryBook getDefaultInstanceForType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49867, this);
          if (invokeV != null) {
            return (StoryBook) invokeV.objValue;
          }
        }
        // Delegates to the message's static default, so both return the same shared instance.
        return StoryBook.getDefaultInstance();
      }

      @Override
      public StoryBook build() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49863, this);
          if (invokeV != null) {
            return (StoryBook) invokeV.objValue;
          }
        }
        StoryBook result = buildPartial();
        // StoryBook.isInitialized always yields true, so this check only matters if the hook
        // answers differently.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public StoryBook buildPartial() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49864, this);
          if (invokeV != null) {
            return (StoryBook) invokeV.objValue;
          }
        }
        // The marker argument is null; the new message's fields are filled by the static setters
        // below.
        StoryBook result = new StoryBook(this, null);
        int from_bitField0 = bitField0;
        int to_bitField0 = 0;
        if (((from_bitField0 & 0x00000001) == 0x00000001)) {
          to_bitField0 |= 0x00000001;
        }
        // Values are copied whether or not their bit is set; only the mask decides which fields
        // the message reports as present and writes out.
        StoryBook.setId(result, id);
        if (((from_bitField0 & 0x00000002) == 0x00000002)) {
          to_bitField0 |= 0x00000002;
        }
        StoryBook.setName(result, name);
        if (((from_bitField0 & 0x00000004) == 0x00000004)) {
          to_bitField0 |= 0x00000004;
        }
        StoryBook.setPageCount(result, pageCount);
        if (((from_bitField0 & 0x00000008) == 0x00000008)) {
          to_bitField0 |= 0x00000008;
        }
        StoryBook.setAuthor(result, author);
        if (((from_bitField0 & 0x00000010) == 0x00000010)) {
          to_bitField0 |= 0x00000010;
        }
        StoryBook.setStable(result, isStable);
        // Freezes the list and drops ownership so the built message and this builder share one
        // unmodifiable list; a later addChapters here copies it first, leaving the built message
        // untouched.
        if (((bitField0 & 0x00000020) == 0x00000020)) {
          chapters = Collections.unmodifiableList(chapters);
          bitField0 = (bitField0 & ~0x00000020);
        }
        StoryBook.setChapters(result, chapters);
        // Builder bit 0x40 becomes message bit 0x20; a builder mask of 0x41 (id and sortIndex)
        // gives a message mask of 0x21.
        if (((from_bitField0 & 0x00000040) == 0x00000040)) {
          to_bitField0 |= 0x00000020;
        }
        StoryBook.setSortIndex(result, sortIndex);
        // Builder bit 0x80 becomes message bit 0x40, the last optional field in the message
        // layout.
        if (((from_bitField0 & 0x00000080) == 0x00000080)) {
          to_bitField0 |= 0x00000040;
        }
        StoryBook.setSource(result, source);
        // Set after all values so the mask and the fields agree by the time the message is
        // returned.
        StoryBook.setBitField0(result, to_bitField0);
        return result;
      }

      @Override
      public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        // Casts blindly; passing a message of another type throws ClassCastException.
        return mergeFrom((StoryBook) other);
      }

      public Builder mergeFrom(StoryBook other) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeL = interceptable.invokeL(49876, this, other);
          if (invokeL != null) {
            return (Builder) invokeL.objValue;
          }
        }
        // Merging the shared default is a no-op; any other message goes through the field checks
        // even if it holds nothing.
        if (other == StoryBook.getDefaultInstance()) return this;
        // Only fields present in other overwrite this builder; absent ones leave the builder's
        // current values and bits alone.
        if (other.hasId()) {
          bitField0 |= 0x00000001;
          // The raw stored form is copied, String or ByteString, without any decoding.
          id = StoryBook.getIdRaw(other);
        }
        if (other.hasName()) {
          bitField0 |= 0x00000002;
          name = StoryBook.getNameRaw(other);
        }
        if (other.hasPageCount()) {
          // Goes through the setter, which sets bit 0x04; a page count present as 0 still
          // overwrites the builder's value.
          setPageCount(other.getPageCount());
        }
        if (other.hasAuthor()) {
          bitField0 |= 0x00000008;
          author = StoryBook.getAuthorRaw(other);
        }
        if (other.hasStable()) {
          setStable(other.getStable());
        }
        // Chapters are appended, not replaced: a builder with 2 chapters merging a book with 3
        // ends with 5, the merged ones last.
        if (!StoryBook.getChaptersRaw(other).isEmpty()) {
          if (chapters.isEmpty()) {
            // An empty builder adopts the other book's list by reference and marks it not owned,
            // so the first later addition copies it instead of changing the other message.
            chapters = StoryBook.getChaptersRaw(other);
            bitField0 = (bitField0 & ~0x00000020);
          } else {
            // Otherwise the builder's list is made private first, since it may still be one shared
            // with a built message.
            ensureChaptersMutable();
            chapters.addAll(StoryBook.getChaptersRaw(other));
          }
        }
        if (other.hasSortIndex()) {
          setSortIndex(other.getSortIndex());
        }
        if (other.hasSource()) {
          // Source uses builder bit 0x80, one above its message bit.
          bitField0 |= 0x00000080;
          source = StoryBook.getSourceRaw(other);
        }
        return this;
      }

      @Override
      public Builder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeLL = interceptable.invokeLL(49856, this, input, extensionRegistry);
          if (invokeLL != null) {
            return (Builder) invokeLL.objValue;
          }
        }
        StoryBook parsedMessage = null;
        try {
          // parsePartialFrom reads the stream through the parser; its result is merged in the
          // finally block below.
          parsedMessage = StoryBook.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // The fields read before the failure are recovered from the exception so the finally
          // block can still merge them before the exception is rethrown.
          parsedMessage = (StoryBook) e.getUnfinishedMessage();
          throw e;
        } finally {
          // Null only when the parser failed without a partial message; in every other case what
          // was read lands in this builder.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public final boolean isInitialized() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49880, this);
          if (invokeV != null) {
            return invokeV.booleanValue;
          }
        }
        // No required fields exist, so a builder is always complete.
        return true;
      }

      public Builder setPageCount(int value) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeI = interceptable.invokeI(49886, this, value);
          if (invokeI != null) {
            return (Builder) invokeI.objValue;
          }
        }
        // The bit is set even when the value is 0, so a page count of zero is still written.
        bitField0 |= 0x00000004;
        pageCount = value;

        return this;
      }

      public Builder setStable(boolean value) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeZ = interceptable.invokeZ(49879, this, value);
          if (invokeZ != null) {
            return (Builder) invokeZ.objValue;
          }
        }
        bitField0 |= 0x00000010;
        isStable = value;

        return this;
      }

      private void ensureChaptersMutable() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(49865, this) != null) {
          return;
        }
        // Copies at most once per ownership period: after buildPartial or adopting another list
        // the bit is clear, the next call copies, and later calls reuse the copy.
        if (!((bitField0 & 0x00000020) == 0x00000020)) {
          chapters = new ArrayList<StoryChapter>(chapters);
          bitField0 |= 0x00000020;
        }
      }

      public int getChaptersCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49859, this);
          if (invokeV != null) {
            return invokeV.intValue;
          }
        }
        // Counts the builder's current list, shared or owned.
        return chapters.size();
      }

      public Builder addChapters(StoryChapter value) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeL = interceptable.invokeL(49857, this, value);
          if (invokeL != null) {
            return (Builder) invokeL.objValue;
          }
        }
        // Rejected before the list is touched, so a failed call leaves the builder unchanged.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureChaptersMutable();
        chapters.add(value);

        return this;
      }

      public Builder addAllChapters(
              Iterable<? extends StoryChapter> values) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeL = interceptable.invokeL(49858, this, values);
          if (invokeL != null) {
            return (Builder) invokeL.objValue;
          }
        }
        // Ownership is secured first, since the helper adds into the list in place.
        ensureChaptersMutable();
        // Elements are appended in the iterable's order after any chapters already present.
        GeneratedMessageLite.Builder.addAll(values, chapters);

        return this;
      }

      public Builder setSortIndex(int value) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeI = interceptable.invokeI(49887, this, value);
          if (invokeI != null) {
            return (Builder) invokeI.objValue;
          }
        }
        // Builder bit 0x40, which buildPartial turns into message bit 0x20.
        bitField0 |= 0x00000040;
        sortIndex = value;

        return this;
      }

      public Builder setSource(
              String value) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeL = interceptable.invokeL(49855, this, value);
          if (invokeL != null) {
            return (Builder) invokeL.objValue;
          }
        }
        // Null is rejected; the empty string is accepted and marks source present.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x00000080;
        // Stored as a String; it is encoded to bytes only when a built message is serialized.
        source = value;

        return this;
      }
    }

    /**
     * Chapter message of a book.
     */
    public static final class StoryChapter extends
            GeneratedMessageLite implements StoryChapterOrBuilder {
      /**
       * Hook read only by StoryChapter's own methods; its Builder has a separate one.
       */
      public static Interceptable $ic;
      /**
       * Used by getParserForType, by Builder.mergeFrom and by the book's parsing constructor for
       * each nested chapter.
       */
      public static Parser<StoryChapter> PARSER = new StoryChapterParser();
      /**
       * Created with the noInit constructor, so its fields are null until the static block runs
       * initFields.
       */
      public static final StoryChapter defaultInstance = new StoryChapter(true);
      /**
       * Initialized here rather than in the constructors, unlike StoryBook, so every constructor
       * path starts with both caches at -1.
       */
      public byte memoizedIsInitialized = -1;
      public int memoizedSerializedSize = -1;
      /**
       * Presence mask: chapterId 0x001, chapterName 0x002, url 0x004, wordCount 0x008, order
       * 0x010, volume 0x020, chapterType 0x040, free 0x080, discountRate 0x100, updateTime 0x200,
       * purchase 0x400. The Builder uses the same layout, so no remapping is needed.
       */
      public int bitField0;
      public Object chapterId;
      public Object chapterName;
      public Object url;
      public int wordCount;
      public int order;
      public Object volume;
      public int chapterType;
      public Object free;
      public Object discountRate;
      /**
       * The only 64-bit field; it is read and written as an int64 varint under field 11.
       */
      public long updateTime;
      public int purchase;

      static {
        // Fills the default chapter, including the non-empty string defaults for free and
        // discountRate.
        defaultInstance.initFields();
      }

      // Constructors used by the parser and the builder.
      public StoryChapter(CodedInputStream input, ExtensionRegistryLite extensionRegistry,
              ProtoConstructorMarker marker) throws InvalidProtocolBufferException {
        // The marker is ignored and the call goes to the private stream constructor.
        this(input, extensionRegistry);
      }

      public StoryChapter(GeneratedMessageLite.Builder builder, ProtoConstructorMarker marker) {
        // Used by Builder.buildPartial with a null marker; fields follow through the static
        // setters.
        this(builder);
      }

      // Field accessors used by the builder; each setter returns the value it stored.
      public static int setWordCount(StoryChapter message, int value) {
        message.wordCount = value;
        return value;
      }

      /**
       * The static setters let buildPartial fill a newly created chapter; they bypass the presence
       * mask, which is set separately.
       */
      public static long setUpdateTime(StoryChapter message, long value) {
        message.updateTime = value;
        return value;
      }

      public static Object setChapterId(StoryChapter message, Object value) {
        message.chapterId = value;
        return value;
      }

      public static int setOrder(StoryChapter message, int value) {
        message.order = value;
        return value;
      }

      public static Object setChapterName(StoryChapter message, Object value) {
        message.chapterName = value;
        return value;
      }

      public static int setChapterType(StoryChapter message, int value) {
        message.chapterType = value;
        return value;
      }

      public static Object getChapterIdRaw(StoryChapter message) {
        return message.chapterId;
      }

      public static Object setUrl(StoryChapter message, Object value) {
        message.url = value;
        return value;
      }

      public static int setPurchase(StoryChapter message, int value) {
        message.purchase = value;
        return value;
      }

      public static Object getChapterNameRaw(StoryChapter message) {
        return message.chapterName;
      }

      public static Object setVolume(StoryChapter message, Object value) {
        message.volume = value;
        return value;
      }

      /**
       * buildPartial calls this last, so the new chapter reports no present fields until every
       * value is stored.
       */
      public static int setBitField0(StoryChapter message, int value) {
        message.bitField0 = value;
        return value;
      }

      public static Object getUrlRaw(StoryChapter message) {
        return message.url;
      }

      public static Object setFree(StoryChapter message, Object value) {
        message.free = value;
        return value;
      }

      public static Object getVolumeRaw(StoryChapter message) {
        return message.volume;
      }

      public static Object setDiscountRate(StoryChapter message, Object value) {
        message.discountRate = value;
        return value;
      }

      public static Object getFreeRaw(StoryChapter message) {
        return message.free;
      }

      public static Object getDiscountRateRaw(StoryChapter message) {
        return message.discountRate;
      }

      public static StoryChapter getDefaultInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49943, null);
          if (invokeV != null) {
            return (StoryChapter) invokeV.objValue;
          }
        }
        return defaultInstance;
      }

      @Override
      public StoryChapter getDefaultInstanceForType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49944, this);
          if (invokeV != null) {
            return (StoryChapter) invokeV.objValue;
          }
        }
        return defaultInstance;
      }

      private StoryChapter(GeneratedMessageLite.Builder builder) {
        super(builder);
      }

      /**
       * Leaves every field null or zero; only defaultInstance uses it.
       */
      private StoryChapter(boolean noInit) {}

      // Reads fields until the end of the stream or an unhandled end tag.
      private StoryChapter(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
        // Defaults first, so absent fields read back as their defaults: empty strings, zeros, "1"
        // for free and "0" for discountRate.
        initFields();
        boolean done = false;
        try {
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Tag 18 is field 2, length-delimited; the chapter's numbering starts at 2, so a tag
              // for field 1 falls to the default branch.
              case 18:
                bitField0 |= 0x00000001;
                chapterId = input.readBytes();
                break;
              case 26:
                bitField0 |= 0x00000002;
                chapterName = input.readBytes();
                break;
              case 34:
                bitField0 |= 0x00000004;
                url = input.readBytes();
                break;
              // Tag 40 is field 5 as a varint; here it is wordCount, while the same tag means the
              // stable flag in StoryBook.
              case 40:
                bitField0 |= 0x00000008;
                wordCount = input.readInt32();
                break;
              case 48:
                bitField0 |= 0x00000010;
                order = input.readInt32();
                break;
              case 58:
                bitField0 |= 0x00000020;
                volume = input.readBytes();
                break;
              // Tag 64 is field 8 as a varint, read as a 32-bit int.
              case 64:
                bitField0 |= 0x00000040;
                chapterType = input.readInt32();
                break;
              case 74:
                bitField0 |= 0x00000080;
                free = input.readBytes();
                break;
              case 82:
                bitField0 |= 0x00000100;
                discountRate = input.readBytes();
                break;
              // Tag 88 is field 11 as a varint, read as a 64-bit integer.
              case 88:
                bitField0 |= 0x00000200;
                updateTime = input.readInt64();
                break;
              // Tag 96 is field 12, the highest field number this class reads.
              case 96:
                bitField0 |= 0x00000400;
                purchase = input.readInt32();
                break;
              default:
                if (!parseUnknownField(input, extensionRegistry, tag)) {
                  done = true;
                }
                break;
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // The partially filled chapter travels with the exception so a builder can merge what
          // was read.
          throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
          throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
          // No list needs freezing here, because a chapter has no repeated fields.
          makeExtensionsImmutable();
        }
      }

      @Override
      public Parser<StoryChapter> getParserForType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49986, this);
          if (invokeV != null) {
            return (Parser) invokeV.objValue;
          }
        }
        return PARSER;
      }

      public boolean hasChapterId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49945, this);
          if (invokeV != null) {
            return invokeV.booleanValue;
          }
        }
        // True once field 2 was read or set; an empty string set explicitly still counts.
        return ((bitField0 & 0x00000001) == 0x00000001);
      }

      public String getChapterId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49948, this);
          if (invokeV != null) {
            return (String) invokeV.objValue;
          }
        }
        // A ByteString from parsing is decoded here; only valid UTF-8 replaces it, so invalid
        // bytes are kept for re-serialization and decoded again on each call.
        Object ref = chapterId;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            chapterId = s;
          }
          return s;
        }
      }

      public ByteString getChapterIdBytes() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49946, this);
          if (invokeV != null) {
            return (ByteString) invokeV.objValue;
          }
        }
        // After this call chapterId holds the encoded bytes; a later getChapterId decodes them
        // again.
        Object ref = chapterId;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          chapterId = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public boolean hasChapterName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49947, this);
          if (invokeV != null) {
            return invokeV.booleanValue;
          }
        }
        return ((bitField0 & 0x00000002) == 0x00000002);
      }

      public String getChapterName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49952, this);
          if (invokeV != null) {
            return (String) invokeV.objValue;
          }
        }
        Object ref = chapterName;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            chapterName = s;
          }
          return s;
        }
      }

      public ByteString getChapterNameBytes() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49953, this);
          if (invokeV != null) {
            return (ByteString) invokeV.objValue;
          }
        }
        Object ref = chapterName;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          chapterName = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public boolean hasUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49954, this);
          if (invokeV != null) {
            return invokeV.booleanValue;
          }
        }
        return ((bitField0 & 0x00000004) == 0x00000004);
      }

      /**
       * Same lazy decode as the other text getters: valid UTF-8 is cached as a String, anything
       * else leaves the bytes in place.
       */
      public String getUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49989, this);
          if (invokeV != null) {
            return (String) invokeV.objValue;
          }
        }
        Object ref = url;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            url = s;
          }
          return s;
        }
      }

      public ByteString getUrlBytes() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49955, this);
          if (invokeV != null) {
            return (ByteString) invokeV.objValue;
          }
        }
        Object ref = url;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          url = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public boolean hasWordCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49956, this);
          if (invokeV != null) {
            return invokeV.booleanValue;
          }
        }
        return ((bitField0 & 0x00000008) == 0x00000008);
      }

      public int getWordCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49949, this);
          if (invokeV != null) {
            return invokeV.intValue;
          }
        }
        // Returns 0 both for a missing field and for an explicit zero; hasWordCount tells them
        // apart.
        return wordCount;
      }

      public boolean hasOrder() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49957, this);
          if (invokeV != null) {
            return invokeV.booleanValue;
          }
        }
        return ((bitField0 & 0x00000010) == 0x00000010);
      }

      public int getOrder() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49950, this);
          if (invokeV != null) {
            return invokeV.intValue;
          }
        }
        return order;
      }

      public boolean hasVolume() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49958, this);
          if (invokeV != null) {
            return invokeV.booleanValue;
          }
        }
        return ((bitField0 & 0x00000020) == 0x00000020);
      }

      public String getVolume() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49959, this);
          if (invokeV != null) {
            return (String) invokeV.objValue;
          }
        }
        Object ref = volume;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            volume = s;
          }
          return s;
        }
      }

      public ByteString getVolumeBytes() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49960, this);
          if (invokeV != null) {
            return (ByteString) invokeV.objValue;
          }
        }
        Object ref = volume;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          volume = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public boolean hasChapterType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49961, this);
          if (invokeV != null) {
            return invokeV.booleanValue;
          }
        }
        return ((bitField0 & 0x00000040) == 0x00000040);
      }

      public int getChapterType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49983, this);
          if (invokeV != null) {
            return invokeV.intValue;
          }
        }
        return chapterType;
      }

      public boolean hasFree() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49942, this);
          if (invokeV != null) {
            return invokeV.booleanValue;
          }
        }
        return ((bitField0 & 0x00000080) == 0x00000080);
      }

      /**
       * Returns "1" when the field is absent, since initFields stores that string, while hasFree
       * still reports false.
       */
      public String getFree() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49985, this);
          if (invokeV != null) {
            return (String) invokeV.objValue;
          }
        }
        Object ref = free;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            free = s;
          }
          return s;
        }
      }

      public ByteString getFreeBytes() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49962, this);
          if (invokeV != null) {
            return (ByteString) invokeV.objValue;
          }
        }
        Object ref = free;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          free = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public boolean hasDiscountRate() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49963, this);
          if (invokeV != null) {
            return invokeV.booleanValue;
          }
        }
        return ((bitField0 & 0x00000100) == 0x00000100);
      }

      /**
       * Returns "0" when absent, the default from initFields, with hasDiscountRate false.
       */
      public String getDiscountRate() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49951, this);
          if (invokeV != null) {
            return (String) invokeV.objValue;
          }
        }
        Object ref = discountRate;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            discountRate = s;
          }
          return s;
        }
      }

      public ByteString getDiscountRateBytes() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49964, this);
          if (invokeV != null) {
            return (ByteString) invokeV.objValue;
          }
        }
        Object ref = discountRate;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          discountRate = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public boolean hasUpdateTime() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49965, this);
          if (invokeV != null) {
            return invokeV.booleanValue;
          }
        }
        return ((bitField0 & 0x00000200) == 0x00000200);
      }

      public long getUpdateTime() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49966, this);
          if (invokeV != null) {
            return invokeV.longValue;
          }
        }
        // Raw long, 0 when the field was never read or set.
        return updateTime;
      }

      public boolean hasPurchase() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49967, this);
          if (invokeV != null) {
            return invokeV.booleanValue;
          }
        }
        return ((bitField0 & 0x00000400) == 0x00000400);
      }

      public int getPurchase() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49987, this);
          if (invokeV != null) {
            return invokeV.intValue;
          }
        }
        return purchase;
      }

      /**
       * These values must match the Builder's field initializers and clear, which repeat the same
       * "1" and "0" string defaults.
       */
      private void initFields() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(49991, this) != null) {
          return;
        }
        chapterId = "";
        chapterName = "";
        url = "";
        wordCount = 0;
        order = 0;
        volume = "";
        chapterType = 0;
        free = "1";
        discountRate = "0";
        updateTime = 0L;
        purchase = 0;
      }

      @Override
      public final boolean isInitialized() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49992, this);
          if (invokeV != null) {
            return invokeV.booleanValue;
          }
        }
        // A cached 1 returns at once; there are no required fields, so the first call always
        // caches 1.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
      }

      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(49998, this, output) != null) {
          return;
        }
        // Fills the size cache before writing; the book's size calculation already relies on this
        // cache for each nested chapter.
        getSerializedSize();
        // Bit 0x001 maps to field number 2, matching the tag-18 branch of the parser.
        if (((bitField0 & 0x00000001) == 0x00000001)) {
          output.writeBytes(2, getChapterIdBytes());
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
          output.writeBytes(3, getChapterNameBytes());
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
          output.writeBytes(4, getUrlBytes());
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
          output.writeInt32(5, wordCount);
        }
        if (((bitField0 & 0x00000010) == 0x00000010)) {
          output.writeInt32(6, order);
        }
        if (((bitField0 & 0x00000020) == 0x00000020)) {
          output.writeBytes(7, getVolumeBytes());
        }
        if (((bitField0 & 0x00000040) == 0x00000040)) {
          output.writeInt32(8, chapterType);
        }
        // Free is written only when marked present; the default "1" of an unset chapter is never
        // emitted, so a reader sees the field as absent and uses its own default.
        if (((bitField0 & 0x00000080) == 0x00000080)) {
          output.writeBytes(9, getFreeBytes());
        }
        if (((bitField0 & 0x00000100) == 0x00000100)) {
          output.writeBytes(10, getDiscountRateBytes());
        }
        // Written as an int64 varint under field 11, matching the parser's readInt64.
        if (((bitField0 & 0x00000200) == 0x00000200)) {
          output.writeInt64(11, updateTime);
        }
        if (((bitField0 & 0x00000400) == 0x00000400)) {
          output.writeInt32(12, purchase);
        }
      }

      @Override
      public int getSerializedSize() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49988, this);
          if (invokeV != null) {
            return invokeV.intValue;
          }
        }
        // A cached size is returned directly; fields changed through the public fields afterwards
        // are not counted.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Must mirror writeTo field for field; a 5-byte chapter id adds 1 tag byte, 1 length byte
        // and 5 data bytes, 7 in all.
        if (((bitField0 & 0x00000001) == 0x00000001)) {
          size += CodedOutputStream
                  .computeBytesSize(2, getChapterIdBytes());
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
          size += CodedOutputStream
                  .computeBytesSize(3, getChapterNameBytes());
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
          size += CodedOutputStream
                  .computeBytesSize(4, getUrlBytes());
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
          size += CodedOutputStream
                  .computeInt32Size(5, wordCount);
        }
        if (((bitField0 & 0x00000010) == 0x00000010)) {
          size += CodedOutputStream
                  .computeInt32Size(6, order);
        }
        if (((bitField0 & 0x00000020) == 0x00000020)) {
          size += CodedOutputStream
                  .computeBytesSize(7, getVolumeBytes());
        }
        if (((bitField0 & 0x00000040) == 0x00000040)) {
          size += CodedOutputStream
                  .computeInt32Size(8, chapterType);
        }
        if (((bitField0 & 0x00000080) == 0x00000080)) {
          size += CodedOutputStream
                  .computeBytesSize(9, getFreeBytes());
        }
        if (((bitField0 & 0x00000100) == 0x00000100)) {
          size += CodedOutputStream
                  .computeBytesSize(10, getDiscountRateBytes());
        }
        // A varint of 1 takes one byte after the one-byte tag, so updateTime 1 adds 2; a negative
        // value takes ten bytes.
        if (((bitField0 & 0x00000200) == 0x00000200)) {
          size += CodedOutputStream
                  .computeInt64Size(11, updateTime);
        }
        if (((bitField0 & 0x00000400) == 0x00000400)) {
          size += CodedOutputStream
                  .computeInt32Size(12, purchase);
        }
        memoizedSerializedSize = size;
        return size;
      }

      @Override
      protected Object writeReplace()
              throws ObjectStreamException  {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49997, this);
          if (invokeV != null) {
            return invokeV.objValue;
          }
        }
        // Java serialization writes the object GeneratedMessageLite substitutes for this chapter.
        return super.writeReplace();
      }

      @Override
      public Builder newBuilderForType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49968, this);
          if (invokeV != null) {
            return (Builder) invokeV.objValue;
          }
        }
        return newBuilder();
      }

      public static Builder newBuilder() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49969, null);
          if (invokeV != null) {
            return (Builder) invokeV.objValue;
          }
        }
        return Builder.create();
      }

      public static Builder newBuilder(StoryChapter prototype) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeL = interceptable.invokeL(49940, null, prototype);
          if (invokeL != null) {
            return (Builder) invokeL.objValue;
          }
        }
        // Copies only the prototype's present fields into a fresh builder; the shared default
        // returns the empty builder unchanged.
        return newBuilder().mergeFrom(prototype);
      }

      @Override
      public Builder toBuilder() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeV = interceptable.invokeV(49970, this);
          if (invokeV != null) {
            return (Builder) invokeV.objValue;
          }
        }
        return newBuilder(this);
      }

      /**
       * Mutable form of StoryChapter with the same bit layout as the message, so buildPartial
       * copies the mask one to one.
       */
      public static final class Builder extends
              GeneratedMessageLite.Builder
              implements StoryChapterOrBuilder {
        public static Interceptable $ic;
        public int wordCount;
        public int order;
        public int chapterType;
        public long updateTime;
        public int purchase;
        /**
         * Same bit positions as StoryChapter's own mask, 0x001 for chapterId up to 0x400 for
         * purchase.
         */
        public int bitField0;
        public Object chapterId = "";
        public Object chapterName = "";
        public Object url = "";
        public Object volume = "";
        /**
         * These initial values must equal the message's initFields defaults, because buildPartial
         * copies values even for fields whose bit is clear.
         */
        public Object free = "1";
        public Object discountRate = "0";

        private Builder() {
          maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
          Interceptable interceptable = $ic;
          if (interceptable != null && interceptable.invokeV(49921, this) != null) {
            return;
          }
        }

        private static Builder create() {
          Interceptable interceptable = $ic;
          if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(49900, null);
            if (invokeV != null) {
              return (Builder) invokeV.objValue;
            }
          }
          return new Builder();
        }

        @Override
        public Builder clear() {
          Interceptable interceptable = $ic;
          if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(49901, this);
            if (invokeV != null) {
              return (Builder) invokeV.objValue;
            }
          }
          // Resets every value to the message defaults and clears all eleven bits.
          super.clear();
          chapterId = "";
          bitField0 = (bitField0 & ~0x00000001);
          chapterName = "";
          bitField0 = (bitField0 & ~0x00000002);
          url = "";
          bitField0 = (bitField0 & ~0x00000004);
          wordCount = 0;
          bitField0 = (bitField0 & ~0x00000008);
          order = 0;
          bitField0 = (bitField0 & ~0x00000010);
          volume = "";
          bitField0 = (bitField0 & ~0x00000020);
          chapterType = 0;
          bitField0 = (bitField0 & ~0x00000040);
          free = "1";
          bitField0 = (bitField0 & ~0x00000080);
          discountRate = "0";
          bitField0 = (bitField0 & ~0x00000100);
          updateTime = 0L;
          bitField0 = (bitField0 & ~0x00000200);
          purchase = 0;
          bitField0 = (bitField0 & ~0x00000400);
          return this;
        }

        @Override
        public Builder clone() {
          Interceptable interceptable = $ic;
          if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(49902, this);
            if (invokeV != null) {
              return (Builder) invokeV.objValue;
            }
          }
          // Snapshots through buildPartial and merges into a new builder; only fields marked
          // present are carried over.
          return create().mergeFrom(buildPartial());
        }

        @Override
        public StoryChapter getDefaultInstanceForType() {
          Interceptable interceptable = $ic;
          if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(49896, this);
            if (invokeV != null) {
              return (StoryChapter) invokeV.objValue;
            }
          }
          return StoryChapter.getDefaultInstance();
        }

        @Override
        public StoryChapter build() {
          Interceptable interceptable = $ic;
          if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(49903, this);
            if (invokeV != null) {
              return (StoryChapter) invokeV.objValue;
            }
          }
          StoryChapter result = buildPartial();
          // StoryChapter.isInitialized always yields true, so this throws only if the hook says
          // otherwise.
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        @Override
        public StoryChapter buildPartial() {
          Interceptable interceptable = $ic;
          if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(49904, this);
            if (invokeV != null) {
              return (StoryChapter) invokeV.objValue;
            }
          }
          // The marker is null; the chapter is filled through the static setters below.
          StoryChapter result = new StoryChapter(this, null);
          int from_bitField0 = bitField0;
          int to_bitField0 = 0;
          // Each bit is copied to the same position, so a builder mask of 0x401 (chapterId and
          // purchase) gives a message mask of 0x401.
          if (((from_bitField0 & 0x00000001) == 0x00000001)) {
            to_bitField0 |= 0x00000001;
          }
          // Values are copied regardless of bits; fields never set still carry the builder's
          // defaults, which is why those defaults must match initFields.
          StoryChapter.setChapterId(result, chapterId);
          if (((from_bitField0 & 0x00000002) == 0x00000002)) {
            to_bitField0 |= 0x00000002;
          }
          StoryChapter.setChapterName(result, chapterName);
          if (((from_bitField0 & 0x00000004) == 0x00000004)) {
            to_bitField0 |= 0x00000004;
          }
          StoryChapter.setUrl(result, url);
          if (((from_bitField0 & 0x00000008) == 0x00000008)) {
            to_bitField0 |= 0x00000008;
          }
          StoryChapter.setWordCount(result, wordCount);
          if (((from_bitField0 & 0x00000010) == 0x00000010)) {
            to_bitField0 |= 0x00000010;
          }
          StoryChapter.setOrder(result, order);
          if (((from_bitField0 & 0x00000020) == 0x00000020)) {
            to_bitField0 |= 0x00000020;
          }
          StoryChapter.setVolume(result, volume);
          if (((from_bitField0 & 0x00000040) == 0x00000040)) {
            to_bitField0 |= 0x00000040;
          }
          StoryChapter.setChapterType(result, chapterType);
          if (((from_bitField0 & 0x00000080) == 0x00000080)) {
            to_bitField0 |= 0x00000080;
          }
          StoryChapter.setFree(result, free);
          if (((from_bitField0 & 0x00000100) == 0x00000100)) {
            to_bitField0 |= 0x00000100;
          }
          StoryChapter.setDiscountRate(result, discountRate);
          if (((from_bitField0 & 0x00000200) == 0x00000200)) {
            to_bitField0 |= 0x00000200;
          }
          StoryChapter.setUpdateTime(result, updateTime);
          if (((from_bitField0 & 0x00000400) == 0x00000400)) {
            to_bitField0 |= 0x00000400;
          }
          StoryChapter.setPurchase(result, purchase);
          StoryChapter.setBitField0(result, to_bitField0);
          return result;
        }

        @Override
        public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
          // Casts without checking; a message of another type throws ClassCastException.
          return mergeFrom((StoryChapter) other);
        }

        public Builder mergeFrom(StoryChapter other) {
          Interceptable interceptable = $ic;
          if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(49919, this, other);
            if (invokeL != null) {
              return (Builder) invokeL.objValue;
            }
          }
          // Identity check against the shared default; any other chapter walks the checks below.
          if (other == StoryChapter.getDefaultInstance()) return this;
          // Only fields present in other overwrite the builder; absent ones keep their current
          // values and bits.
          if (other.hasChapterId()) {
            bitField0 |= 0x00000001;
            // The raw stored form is copied without decoding.
            chapterId = StoryChapter.getChapterIdRaw(other);
          }
          if (other.hasChapterName()) {
            bitField0 |= 0x00000002;
            chapterName = StoryChapter.getChapterNameRaw(other);
          }
          if (other.hasUrl()) {
            bitField0 |= 0x00000004;
            url = StoryChapter.getUrlRaw(other);
          }
          if (other.hasWordCount()) {
            // Goes through the setter so bit 0x008 is set and the hook is consulted.
            setWordCount(other.getWordCount());
          }
          if (other.hasOrder()) {
            setOrder(other.getOrder());
          }
          if (other.hasVolume()) {
            bitField0 |= 0x00000020;
            volume = StoryChapter.getVolumeRaw(other);
          }
          if (other.hasChapterType()) {
            setChapterType(other.getChapterType());
          }
          if (other.hasFree()) {
            bitField0 |= 0x00000080;
            // Copied only when present, so merging a chapter that never set free keeps this
            // builder's value, "1" by default.
            free = StoryChapter.getFreeRaw(other);
          }
          if (other.hasDiscountRate()) {
            bitField0 |= 0x00000100;
            discountRate = StoryChapter.getDiscountRateRaw(other);
          }
          if (other.hasUpdateTime()) {
            // Routed through setUpdateTime, whose hook call uses invokeCommon because the value is
            // a long.
            setUpdateTime(other.getUpdateTime());
          }
          if (other.hasPurchase()) {
            setPurchase(other.getPurchase());
          }
          return this;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
          Interceptable interceptable = $ic;
          if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(49895, this, input, extensionRegistry);
            if (invokeLL != null) {
              return (Builder) invokeLL.objValue;
            }
          }
          // The parser's result is merged in the finally block; on failure the partial chapter is
          // recovered from the exception first.
          StoryChapter parsedMessage = null;
          try {
            parsedMessage = StoryChapter.PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (StoryChapter) e.getUnfinishedMessage();
            throw e;
          } finally {
            // Fields read before a parse failure are merged before the exception leaves this
            // method.
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }

        @Override
        public final boolean isInitialized() {
          Interceptable interceptable = $ic;
          if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(49920, this);
            if (invokeV != null) {
              return invokeV.booleanValue;
            }
          }
          // No required fields, so a chapter builder is always complete.
          return true;
        }

        public String getChapterId() {
          Interceptable interceptable = $ic;
          if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(49897, this);
            if (invokeV != null) {
              return (String) invokeV.objValue;
            }
          }
          // Unlike the message getter, any ByteString is decoded and cached as a String without
          // checking UTF-8, so invalid bytes are replaced by their decoded text and a later build
          // writes that text re-encoded.
          Object ref = chapterId;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            chapterId = s;
            return s;
          } else {
            return (String) ref;
          }
        }

        public Builder setChapterId(
                String value) {
          Interceptable interceptable = $ic;
          if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(49890, this, value);
            if (invokeL != null) {
              return (Builder) invokeL.objValue;
            }
          }
          // Null is rejected before the bit or field change.
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0 |= 0x00000001;
          chapterId = value;

          return this;
        }

        public Builder setChapterName(
                String value) {
          Interceptable interceptable = $ic;
          if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(49891, this, value);
            if (invokeL != null) {
              return (Builder) invokeL.objValue;
            }
          }
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0 |= 0x00000002;
          chapterName = value;

          return this;
        }

        public Builder setUrl(
                String value) {
          Interceptable interceptable = $ic;
          if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(49892, this, value);
            if (invokeL != null) {
              return (Builder) invokeL.objValue;
            }
          }
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0 |= 0x00000004;
          url = value;

          return this;
        }

        public int getWordCount() {
          Interceptable interceptable = $ic;
          if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(49898, this);
            if (invokeV != null) {
              return invokeV.intValue;
            }
          }
          return wordCount;
        }

        /**
         * Sets bit 0x008 even for 0, so an explicit zero is still written.
         */
        public Builder setWordCount(int value) {
          Interceptable interceptable = $ic;
          if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(49926, this, value);
            if (invokeI != null) {
              return (Builder) invokeI.objValue;
            }
          }
          bitField0 |= 0x00000008;
          wordCount = value;

          return this;
        }

        public int getOrder() {
          Interceptable interceptable = $ic;
          if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(49899, this);
            if (invokeV != null) {
              return invokeV.intValue;
            }
          }
          return order;
        }

        public Builder setOrder(int value) {
          Interceptable interceptable = $ic;
          if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(49927, this, value);
            if (invokeI != null) {
              return (Builder) invokeI.objValue;
            }
          }
          bitField0 |= 0x00000010;
          order = value;

          return this;
        }

        public Builder setVolume(
                String value) {
          Interceptable interceptable = $ic;
          if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(49893, this, value);
            if (invokeL != null) {
              return (Builder) invokeL.objValue;
            }
          }
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0 |= 0x00000020;
          volume = value;

          return this;
        }

        public Builder setChapterType(int value) {
          Interceptable interceptable = $ic;
          if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(49928, this, value);
            if (invokeI != null) {
              return (Builder) invokeI.objValue;
            }
          }
          bitField0 |= 0x00000040;
          chapterType = value;

          return this;
        }

        /**
         * Decodes and caches without a UTF-8 check, like getChapterId; returns "1" when nothing
         * was ever set.
         */
        public String getFree() {
          Interceptable interceptable = $ic;
          if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(49917, this);
            if (invokeV != null) {
              return (String) invokeV.objValue;
            }
          }
          Object ref = free;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            free = s;
            return s;
          } else {
            return (String) ref;
          }
        }

        public Builder setFree(
                String value) {
          Interceptable interceptable = $ic;
          if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(49894, this, value);
            if (invokeL != null) {
              return (Builder) invokeL.objValue;
            }
          }
          if (value == null) {
            throw new NullPointerException();
          }
          // Any string, including the empty one, marks free present and replaces the "1" default.
          bitField0 |= 0x00000080;
          free = value;

          return this;
        }

        public Builder setDiscountRate(
                String value) {
          Interceptable interceptable = $ic;
          if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(49889, this, value);
            if (invokeL != null) {
              return (Builder) invokeL.objValue;
            }
          }
          if (value == null) {
            throw new NullPointerException();
          }
          // Marks discountRate present, so the value is written even if it equals the "0" default.
          bitField0 |= 0x00000100;
          discountRate = value;

          return this;
        }

        public Builder setUpdateTime(long value) {
          Interceptable interceptable = $ic;
          if (interceptable != null) {
            // The long value is boxed into an argument array for invokeCommon instead of using a
            // single-int hook call.
            Object[] args = new Object[2];
            args[0] = value;
            InterceptResult invokeCommon = interceptable.invokeCommon(49908, this, args);
            if (invokeCommon != null) {
              return (Builder) invokeCommon.objValue;
            }
          }
          // Bit 0x200 marks the timestamp present, so it is written even when 0.
          bitField0 |= 0x00000200;
          updateTime = value;

          return this;
        }

        public int getPurchase() {
          Interceptable interceptable = $ic;
          if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(49918, this);
            if (invokeV != null) {
              return invokeV.intValue;
            }
          }
          return purchase;
        }

        public Builder setPurchase(int value) {
          Interceptable interceptable = $ic;
          if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(49929, this, value);
            if (invokeI != null) {
              return (Builder) invokeI.objValue;
            }
          }
          // Bit 0x400 is the highest bit either chapter mask uses.
          bitField0 |= 0x00000400;
          purchase = value;

          return this;
        }
      }
    }

    /**
     * Shared type of StoryChapter and its Builder; it adds nothing beyond MessageLiteOrBuilder.
     */
    public static interface StoryChapterOrBuilder extends MessageLiteOrBuilder {
    }
  }

  /**
   * Only selects the constructors that the parsers and builders call.
   */
  public static final class ProtoConstructorMarker {
    /**
     * Private, and no code in this class creates an instance, so every caller of the marker-taking
     * constructors passes null.
     */
    private ProtoConstructorMarker() {
    }
  }

}
