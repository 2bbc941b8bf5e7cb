/*
 * Plain data model for one push message: top-level text, link and timing fields, plus an optional
 * ext whose subclass (text, single image or image list) matches the layout number that
 * MessageItemParser.parseExt stores in it.
 */
package com.baidu.searchbox.push;

import java.util.List;

public class PushMessage {

	public String title;

	public String url;

	public String content;

	public long time;

    public MessageExt ext;

	public String extraText;

    public int flags;

    public int mOpenType;

    public String mScheme;

    public int type;


	public static class SingleImageExt extends MessageExt {
		public ActionInfo body;

		public ActionInfo footer;
	}


	public static class MultiImageExt extends MessageExt {
		public List<ImageItem> mItems;
	}


	public static class TextExt extends MessageExt {
		public ActionInfo body;

		public ActionInfo footer;
	}


	public static class ActionInfo {
		public String mUrl;

		public int mOpenType;

		public String mScheme;

        public String imageUrl;
	}


	public static class ImageItem {
		public String mImageUrl;

		public String mType;

		public String mDescription;

        public String mUrl;

        public int mOpenType;

        public String mScheme;
	}

    /**
     * Base of the three ext shapes; layout stays 0 unless parseExt sets it.
     */
    public static class MessageExt {
        public int layout;
    }

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// ext is appended through its own toString, which none of the ext classes shown here
		// override.
		sb.append("tilte:").append(title)
		.append(",content:").append(content)
		.append(",url:").append(url)
		.append(",ext:").append(ext);
		return sb.toString();
	}
}
