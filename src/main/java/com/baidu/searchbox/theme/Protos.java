/*
 * Each message class pairs an immutable value with a private-constructor Builder, writes its
 * non-empty fields by number through CodedOutputStream, and reads them back in a tag loop that
 * ends at tag 0. ThemeData nests the other four messages as length-delimited fields 11 to 14,
 * encoding each with its own toByteString and decoding each with its parseFrom on the bytes read.
 * Builders start every field at "" or ByteString.EMPTY, and build swaps absent nested messages for
 * the shared default instances, so no getter returns null.
 */
package com.baidu.searchbox.theme;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The messages of a theme's ".pb" file, in protocol buffer wire format: the theme's data
 * ({@link ThemeData}) with its logo icon and logo command, banner, search box preview and the two
 * images of the search box's composite icon. A message read from bytes keeps every field it knows
 * and skips the others; an unset field reads as "" or empty bytes, an unset message as an empty
 * one.
 */
public final class Protos {
    /**
     * Private: Protos only groups the message types and is never instantiated.
     */
    private Protos() {
    }

    /**
     * Top-level message: ten string fields numbered 1 to 10 and four nested messages numbered 11
     * to 14, all final and set only through a Builder.
     */
    public static final class ThemeData {
        /**
         * Built from an empty Builder, so every string is "" and each nested field holds its
         * type's default instance.
         */
        private static final ThemeData DEFAULT_INSTANCE = new Builder().build();
        /**
         * Strings are never null: the Builder starts each at "" and both its setters and the
         * parser supply non-null values.
         */
        private final String startTime;
        private final String endTime;
        private final String title;
        private final String status;
        private final String md5;
        private final String downloadUrl;
        private final String version;
        private final String visibleFlag;
        private final String backgroundName;
        private final String enabledFlag;
        /**
         * Never null; build swaps a missing nested message for the default instance.
         */
        private final IconProto icon;
        private final BannerProto banner;
        private final PreviewProto preview;
        private final CompositeProto composite;

        private ThemeData(Builder builder) {
            this.startTime = builder.startTime;
            this.endTime = builder.endTime;
            this.title = builder.title;
            this.status = builder.status;
            this.md5 = builder.md5;
            this.downloadUrl = builder.downloadUrl;
            this.version = builder.version;
            this.visibleFlag = builder.visibleFlag;
            this.backgroundName = builder.backgroundName;
            this.enabledFlag = builder.enabledFlag;
            this.icon = builder.icon;
            this.banner = builder.banner;
            this.preview = builder.preview;
            this.composite = builder.composite;
        }

        /**
         * Shared empty message; a ThemeData parsed from no bytes has the same content but is a
         * separate object.
         */
        public static ThemeData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Each call gives a fresh builder with every string "" and no nested messages.
         */
        public static Builder newBuilder() {
            return new Builder();
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getTitle() {
            return title;
        }

        public String getStatus() {
            return status;
        }

        public String getMd5() {
            return md5;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getVersion() {
            return version;
        }

        public String getVisibleFlag() {
            return visibleFlag;
        }

        public String getBackgroundName() {
            return backgroundName;
        }

        public String getEnabledFlag() {
            return enabledFlag;
        }

        /**
         * An icon absent from the input reads as IconProto's default instance with empty data and
         * command.
         */
        public IconProto getIcon() {
            return icon;
        }

        public BannerProto getBanner() {
            return banner;
        }

        public PreviewProto getPreview() {
            return preview;
        }

        public CompositeProto getComposite() {
            return composite;
        }

        /**
         * Wraps the stream in a buffering CodedOutputStream; without the flush, buffered bytes may
         * never reach output.
         */
        public void writeTo(OutputStream output) throws IOException {
            CodedOutputStream out = CodedOutputStream.newInstance(output);
            writeTo(out);
            out.flush();
        }

        /**
         * Writes fields in ascending number order and leaves out every empty string, so a field
         * set to "" reads back the same as one never set.
         */
        void writeTo(CodedOutputStream out) throws IOException {
            if (startTime.length() > 0) {
                out.writeString(1, startTime);
            }
            if (endTime.length() > 0) {
                out.writeString(2, endTime);
            }
            if (title.length() > 0) {
                out.writeString(3, title);
            }
            if (status.length() > 0) {
                out.writeString(4, status);
            }
            if (md5.length() > 0) {
                out.writeString(5, md5);
            }
            if (downloadUrl.length() > 0) {
                out.writeString(6, downloadUrl);
            }
            if (version.length() > 0) {
                out.writeString(7, version);
            }
            if (visibleFlag.length() > 0) {
                out.writeString(8, visibleFlag);
            }
            if (backgroundName.length() > 0) {
                out.writeString(9, backgroundName);
            }
            if (enabledFlag.length() > 0) {
                out.writeString(10, enabledFlag);
            }
            // A nested message is left out only when it is the very default instance; one that is
            // empty but a separate object, as from setIcon with an untouched builder or from
            // parsing, is still written as field 11 with zero length.
            if (icon != IconProto.getDefaultInstance()) {
                // Length-delimited: the nested message is first encoded to its own bytes, then
                // written as a byte field; e.g. field 11 gets tag byte 0x5A, from 11 shifted left
                // three bits plus wire type 2.
                out.writeBytes(11, icon.toByteString());
            }
            if (banner != BannerProto.getDefaultInstance()) {
                out.writeBytes(12, banner.toByteString());
            }
            if (preview != PreviewProto.getDefaultInstance()) {
                out.writeBytes(13, preview.toByteString());
            }
            if (composite != CompositeProto.getDefaultInstance()) {
                out.writeBytes(14, composite.toByteString());
            }
        }

        /**
         * Encodes into an in-memory ByteString.Output and rethrows any IOException as
         * IllegalStateException, so callers need not handle a checked exception.
         */
        public ByteString toByteString() {
            ByteString.Output bytes = ByteString.newOutput();
            try {
                writeTo(bytes);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // An all-empty message gives a zero-length ByteString.
            return bytes.toByteString();
        }

        /**
         * Reads until the end of the stream, so the stream must hold exactly one message; anything
         * after it would be read as more fields.
         */
        public static ThemeData parseFrom(InputStream input) throws IOException {
            return parseFrom(CodedInputStream.newInstance(input));
        }

        /**
         * Reads the whole ByteString as one message.
         */
        public static ThemeData parseFrom(ByteString data) throws IOException {
            return parseFrom(data.newCodedInput());
        }

        /**
         * Only the field number picks a case, the wire type is not checked, and a field that
         * appears twice keeps its last value, nested ones included, rather than merging.
         */
        private static ThemeData parseFrom(CodedInputStream in) throws IOException {
            Builder builder = new Builder();
            while (true) {
                int tag = in.readTag();
                if (tag == 0) {
                    // End of input ends the message; a nested message ends at the end of its own
                    // bytes because it is parsed from a separate ByteString.
                    return builder.build();
                }
                // A tag packs field number and wire type, and the field number is the tag shifted
                // right three bits: tag 10 is field 1, tag 98 is field 12.
                switch (WireFormat.getTagFieldNumber(tag)) {
                    case 1:
                        builder.startTime = in.readString();
                        break;
                    case 2:
                        builder.endTime = in.readString();
                        break;
                    case 3:
                        builder.title = in.readString();
                        break;
                    case 4:
                        builder.status = in.readString();
                        break;
                    case 5:
                        builder.md5 = in.readString();
                        break;
                    case 6:
                        builder.downloadUrl = in.readString();
                        break;
                    case 7:
                        builder.version = in.readString();
                        break;
                    case 8:
                        builder.visibleFlag = in.readString();
                        break;
                    case 9:
                        builder.backgroundName = in.readString();
                        break;
                    case 10:
                        builder.enabledFlag = in.readString();
                        break;
                    case 11:
                        // The nested bytes are decoded by their own parser, so a malformed icon
                        // fails the whole parse with an IOException.
                        builder.icon = IconProto.parseFrom(in.readBytes());
                        break;
                    case 12:
                        builder.banner = BannerProto.parseFrom(in.readBytes());
                        break;
                    case 13:
                        builder.preview = PreviewProto.parseFrom(in.readBytes());
                        break;
                    case 14:
                        builder.composite = CompositeProto.parseFrom(in.readBytes());
                        break;
                    default:
                        // Unknown field numbers are skipped by their wire type and dropped, so
                        // they are lost when the message is written again.
                        in.skipField(tag);
                        break;
                }
            }
        }

        /**
         * Mutable staging area; the outer parseFrom writes its private fields directly, bypassing
         * the setters' null checks.
         */
        public static final class Builder {
            private String startTime = "";
            private String endTime = "";
            private String title = "";
            private String status = "";
            private String md5 = "";
            private String downloadUrl = "";
            private String version = "";
            private String visibleFlag = "";
            private String backgroundName = "";
            private String enabledFlag = "";
            /**
             * Stay null until a setter or the parser fills them; build replaces a null with the
             * default instance.
             */
            private IconProto icon;
            private BannerProto banner;
            private PreviewProto preview;
            private CompositeProto composite;

            private Builder() {
            }

            /**
             * Each string setter rejects null with a NullPointerException, keeping the non-null
             * invariant that writeTo's length checks rely on.
             */
            public Builder setStartTime(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.startTime = value;
                return this;
            }

            public Builder setEndTime(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.endTime = value;
                return this;
            }

            public Builder setTitle(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.title = value;
                return this;
            }

            public Builder setStatus(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.status = value;
                return this;
            }

            public Builder setMd5(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.md5 = value;
                return this;
            }

            public Builder setDownloadUrl(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.downloadUrl = value;
                return this;
            }

            public Builder setVersion(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.version = value;
                return this;
            }

            public Builder setVisibleFlag(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.visibleFlag = value;
                return this;
            }

            public Builder setBackgroundName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.backgroundName = value;
                return this;
            }

            public Builder setEnabledFlag(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.enabledFlag = value;
                return this;
            }

            /**
             * Builds the given builder now, so later changes to that builder do not reach this
             * message; a null builder throws NullPointerException at value.build().
             */
            public Builder setIcon(IconProto.Builder value) {
                this.icon = value.build();
                return this;
            }

            public Builder setBanner(BannerProto.Builder value) {
                this.banner = value.build();
                return this;
            }

            public Builder setPreview(PreviewProto.Builder value) {
                this.preview = value.build();
                return this;
            }

            public Builder setComposite(CompositeProto.Builder value) {
                this.composite = value.build();
                return this;
            }

            /**
             * Fills missing nested messages in the builder itself, then copies every field; the
             * builder stays usable and a second build gives an equal but separate message.
             */
            public ThemeData build() {
                if (icon == null) {
                    icon = IconProto.getDefaultInstance();
                }
                if (banner == null) {
                    banner = BannerProto.getDefaultInstance();
                }
                if (preview == null) {
                    preview = PreviewProto.getDefaultInstance();
                }
                if (composite == null) {
                    composite = CompositeProto.getDefaultInstance();
                }
                return new ThemeData(this);
            }
        }
    }

    /**
     * An icon: raw icon bytes as field 1 and a command string as field 2.
     */
    public static final class IconProto {
        private static final IconProto DEFAULT_INSTANCE = new Builder().build();
        /**
         * Never null; holds ByteString.EMPTY when the input carried no field 1.
         */
        private final ByteString iconData;
        private final String command;

        private IconProto(Builder builder) {
            this.iconData = builder.iconData;
            this.command = builder.command;
        }

        /**
         * Always the same object, which ThemeData.writeTo depends on to leave an unset icon out.
         */
        public static IconProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public ByteString getIconData() {
            return iconData;
        }

        public String getCommand() {
            return command;
        }

        /**
         * Same buffering as ThemeData.writeTo: the flush is what moves the bytes into output.
         */
        public void writeTo(OutputStream output) throws IOException {
            CodedOutputStream out = CodedOutputStream.newInstance(output);
            writeTo(out);
            out.flush();
        }

        void writeTo(CodedOutputStream out) throws IOException {
            // Empty bytes and an empty command are left out, so the default icon encodes to zero
            // bytes.
            if (!iconData.isEmpty()) {
                out.writeBytes(1, iconData);
            }
            if (command.length() > 0) {
                out.writeString(2, command);
            }
        }

        /**
         * Used by ThemeData.writeTo to embed an icon as field 11.
         */
        public ByteString toByteString() {
            ByteString.Output bytes = ByteString.newOutput();
            try {
                writeTo(bytes);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return bytes.toByteString();
        }

        public static IconProto parseFrom(InputStream input) throws IOException {
            return parseFrom(CodedInputStream.newInstance(input));
        }

        /**
         * Called by ThemeData's parser on the bytes of field 11.
         */
        public static IconProto parseFrom(ByteString data) throws IOException {
            return parseFrom(data.newCodedInput());
        }

        /**
         * Same loop as ThemeData's: last value wins per field, unknown fields are skipped.
         */
        private static IconProto parseFrom(CodedInputStream in) throws IOException {
            Builder builder = new Builder();
            while (true) {
                int tag = in.readTag();
                if (tag == 0) {
                    return builder.build();
                }
                switch (WireFormat.getTagFieldNumber(tag)) {
                    case 1:
                        builder.iconData = in.readBytes();
                        break;
                    case 2:
                        // The command is decoded as UTF-8 text; the icon data stays raw bytes.
                        builder.command = in.readString();
                        break;
                    default:
                        in.skipField(tag);
                        break;
                }
            }
        }

        public static final class Builder {
            /**
             * Defaults to ByteString.EMPTY, never null, so isEmpty in writeTo has a value to test.
             */
            private ByteString iconData = ByteString.EMPTY;
            private String command = "";

            private Builder() {
            }

            /**
             * Null is rejected; clear the data with ByteString.EMPTY instead.
             */
            public Builder setIconData(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.iconData = value;
                return this;
            }

            public Builder setCommand(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.command = value;
                return this;
            }

            public IconProto build() {
                return new IconProto(this);
            }
        }
    }

    /**
     * A banner: only its image bytes, field 1.
     */
    public static final class BannerProto {
        private static final BannerProto DEFAULT_INSTANCE = new Builder().build();
        private final ByteString bannerData;

        private BannerProto(Builder builder) {
            this.bannerData = builder.bannerData;
        }

        /**
         * Identity matters: ThemeData leaves field 12 out only for this exact object.
         */
        public static BannerProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public ByteString getBannerData() {
            return bannerData;
        }

        public void writeTo(OutputStream output) throws IOException {
            CodedOutputStream out = CodedOutputStream.newInstance(output);
            writeTo(out);
            out.flush();
        }

        void writeTo(CodedOutputStream out) throws IOException {
            // An empty banner writes nothing, so it decodes back to an equal, though not
            // identical, banner.
            if (!bannerData.isEmpty()) {
                out.writeBytes(1, bannerData);
            }
        }

        /**
         * An empty banner gives zero bytes here; ThemeData still writes those as field 12 unless
         * the banner is the default instance.
         */
        public ByteString toByteString() {
            ByteString.Output bytes = ByteString.newOutput();
            try {
                writeTo(bytes);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return bytes.toByteString();
        }

        public static BannerProto parseFrom(InputStream input) throws IOException {
            return parseFrom(CodedInputStream.newInstance(input));
        }

        public static BannerProto parseFrom(ByteString data) throws IOException {
            return parseFrom(data.newCodedInput());
        }

        /**
         * Field 1 is read as bytes; any other field number is skipped.
         */
        private static BannerProto parseFrom(CodedInputStream in) throws IOException {
            Builder builder = new Builder();
            while (true) {
                int tag = in.readTag();
                if (tag == 0) {
                    return builder.build();
                }
                switch (WireFormat.getTagFieldNumber(tag)) {
                    case 1:
                        // A repeated field 1 replaces the earlier banner bytes.
                        builder.bannerData = in.readBytes();
                        break;
                    default:
                        in.skipField(tag);
                        break;
                }
            }
        }

        public static final class Builder {
            private ByteString bannerData = ByteString.EMPTY;

            private Builder() {
            }

            /**
             * Rejects null; ByteString.EMPTY makes the banner count as unset in the encoding.
             */
            public Builder setBannerData(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bannerData = value;
                return this;
            }

            /**
             * Each build returns a new object, even from an untouched builder, so only
             * DEFAULT_INSTANCE passes ThemeData's identity check.
             */
            public BannerProto build() {
                return new BannerProto(this);
            }
        }
    }

    /**
     * A search box preview image as bytes in field 1, coded like BannerProto field for field.
     */
    public static final class PreviewProto {
        private static final PreviewProto DEFAULT_INSTANCE = new Builder().build();
        private final ByteString previewData;

        private PreviewProto(Builder builder) {
            this.previewData = builder.previewData;
        }

        /**
         * Identity matters: ThemeData leaves field 13 out only for this exact object.
         */
        public static PreviewProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public ByteString getPreviewData() {
            return previewData;
        }

        public void writeTo(OutputStream output) throws IOException {
            CodedOutputStream out = CodedOutputStream.newInstance(output);
            writeTo(out);
            out.flush();
        }

        /**
         * Leaves out empty data, so a preview set to empty bytes reads back as unset.
         */
        void writeTo(CodedOutputStream out) throws IOException {
            if (!previewData.isEmpty()) {
                out.writeBytes(1, previewData);
            }
        }

        /**
         * Used for field 13 of ThemeData.
         */
        public ByteString toByteString() {
            ByteString.Output bytes = ByteString.newOutput();
            try {
                writeTo(bytes);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return bytes.toByteString();
        }

        public static PreviewProto parseFrom(InputStream input) throws IOException {
            return parseFrom(CodedInputStream.newInstance(input));
        }

        /**
         * Reads the bytes ThemeData found in field 13.
         */
        public static PreviewProto parseFrom(ByteString data) throws IOException {
            return parseFrom(data.newCodedInput());
        }

        private static PreviewProto parseFrom(CodedInputStream in) throws IOException {
            Builder builder = new Builder();
            while (true) {
                int tag = in.readTag();
                if (tag == 0) {
                    return builder.build();
                }
                switch (WireFormat.getTagFieldNumber(tag)) {
                    case 1:
                        builder.previewData = in.readBytes();
                        break;
                    default:
                        in.skipField(tag);
                        break;
                }
            }
        }

        public static final class Builder {
            private ByteString previewData = ByteString.EMPTY;

            private Builder() {
            }

            /**
             * Null throws NullPointerException; the field keeps ByteString.EMPTY until set.
             */
            public Builder setPreviewData(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.previewData = value;
                return this;
            }

            public PreviewProto build() {
                return new PreviewProto(this);
            }
        }
    }

    /**
     * The two images of the composite icon as bytes fields 1 and 2, each left out of the encoding
     * when empty.
     */
    public static final class CompositeProto {
        private static final CompositeProto DEFAULT_INSTANCE = new Builder().build();
        /**
         * Either image may be empty independently of the other.
         */
        private final ByteString firstImage;
        private final ByteString secondImage;

        private CompositeProto(Builder builder) {
            this.firstImage = builder.firstImage;
            this.secondImage = builder.secondImage;
        }

        /**
         * Identity matters: ThemeData leaves field 14 out only for this exact object.
         */
        public static CompositeProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public ByteString getFirstImage() {
            return firstImage;
        }

        public ByteString getSecondImage() {
            return secondImage;
        }

        public void writeTo(OutputStream output) throws IOException {
            CodedOutputStream out = CodedOutputStream.newInstance(output);
            writeTo(out);
            out.flush();
        }

        /**
         * With only the second image set, the output holds just field 2, and parsing it back
         * leaves the first image as ByteString.EMPTY.
         */
        void writeTo(CodedOutputStream out) throws IOException {
            if (!firstImage.isEmpty()) {
                out.writeBytes(1, firstImage);
            }
            if (!secondImage.isEmpty()) {
                out.writeBytes(2, secondImage);
            }
        }

        /**
         * Used for field 14 of ThemeData.
         */
        public ByteString toByteString() {
            ByteString.Output bytes = ByteString.newOutput();
            try {
                writeTo(bytes);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return bytes.toByteString();
        }

        public static CompositeProto parseFrom(InputStream input) throws IOException {
            return parseFrom(CodedInputStream.newInstance(input));
        }

        public static CompositeProto parseFrom(ByteString data) throws IOException {
            return parseFrom(data.newCodedInput());
        }

        /**
         * The two images may come in any order; a repeated field number overwrites the earlier
         * bytes.
         */
        private static CompositeProto parseFrom(CodedInputStream in) throws IOException {
            Builder builder = new Builder();
            while (true) {
                int tag = in.readTag();
                if (tag == 0) {
                    return builder.build();
                }
                switch (WireFormat.getTagFieldNumber(tag)) {
                    case 1:
                        builder.firstImage = in.readBytes();
                        break;
                    case 2:
                        builder.secondImage = in.readBytes();
                        break;
                    default:
                        in.skipField(tag);
                        break;
                }
            }
        }

        public static final class Builder {
            private ByteString firstImage = ByteString.EMPTY;
            private ByteString secondImage = ByteString.EMPTY;

            private Builder() {
            }

            /**
             * Both image setters reject null and return this builder for chaining.
             */
            public Builder setFirstImage(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.firstImage = value;
                return this;
            }

            public Builder setSecondImage(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.secondImage = value;
                return this;
            }

            public CompositeProto build() {
                return new CompositeProto(this);
            }
        }
    }
}
