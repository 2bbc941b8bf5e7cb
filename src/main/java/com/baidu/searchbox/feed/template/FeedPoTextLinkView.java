/*
 * Shows a single row made of a tag, a separator, a title and a close button, coloured with colour
 * strings that come with the item. The constructor inflates the layout and registers this view as
 * the close button's click listener, so a tap goes to onClick and on to the base class. bind fills
 * the texts and chooses colours in a fixed order: night mode or parsed colours first, then a
 * read-item colour that overrides them. setTextSizePx applies the same pixel size to all three
 * texts.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.feed.R;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.TagTitleItem;
import com.baidu.searchbox.skin.NightModeHelper;

public class FeedPoTextLinkView extends FeedRelativeLayout {
    public TextView tagView;
    public TextView splitView;
    public TextView mTitle;
    public ImageView mClose;

    public FeedPoTextLinkView(Context context) {
        this(context, null);
    }

    public FeedPoTextLinkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedPoTextLinkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(delegate.mContext);
        inflater.inflate(R.layout.feed_tpl_po_text_link, this);
        tagView = (TextView) findViewById(R.id.feed_tpl_po_text_link_tag);
        splitView = (TextView) findViewById(R.id.feed_tpl_po_text_link_split);
        mTitle = (TextView) findViewById(R.id.feed_tpl_po_text_link_title);
        mClose = (ImageView) findViewById(R.id.feed_tpl_po_text_link_close);

        // The bottom divider is handed to the delegate rather than kept as a field here.
        delegate.dividerView = findViewById(R.id.feed_template_bottom_divider_id);
        mClose.setOnClickListener(this);
    }

    @Override
    public void bind(FeedBaseModel feedItem, boolean reset, boolean vtracked, boolean hasbanner) {
        super.bind(feedItem,reset,vtracked,hasbanner);
        if (feedItem == null || !(feedItem.itemData instanceof TagTitleItem)) return;
        boolean isNight = NightModeHelper.isNightMode();
        // The reset flag chooses between the two background drawables.
        setBackground(reset ? getResources().getDrawable(R.drawable.feed_item_bg_cu) :
                getResources().getDrawable(R.drawable.feed_item_bg_nu));
        String tag = ((TagTitleItem)feedItem.itemData).tag;
        String tagColor = ((TagTitleItem)feedItem.itemData).tagColor;
        String split = ((TagTitleItem)feedItem.itemData).splitText;
        String splitColor = ((TagTitleItem)feedItem.itemData).splitColor;
        String title = ((TagTitleItem)feedItem.itemData).title;
        String titleColor = ((TagTitleItem)feedItem.itemData).titleColor;

        tagView.setText(tag);
        // In night mode the colour strings from the item are ignored and fixed colour resources
        // are used.
        tagView.setTextColor(isNight ? getResources().getColor(R.color.feed_tpl_rich_title_color) :
                parseTitleColor(tagColor));
        if (isTagVisible(tag)) {
            // The separator appears only when there is a tag, and a default character is used when
            // no separator text is given.
            splitView.setText(TextUtils.isEmpty(split) ? "丨" : split);
            splitView.setTextColor(isNight ? getResources().getColor(R.color.feed_tpl_rich_title_color) :
                    parseTitleColor(splitColor));
        } else {
            splitView.setText("");
        }

        mTitle.setText(title);
        mTitle.setTextColor(isNight ? getResources().getColor(R.color.feed_title_txt_color_cu) : parseTitleColor(titleColor));
        // Runs after the colours above so that read items show all three texts in the read colour,
        // whatever the night mode or item colours are.
        if (feedItem.isRead) {
            final int readTextColor = getResources().getColor(R.color.feed_title_txt_color_cr);
            tagView.setTextColor(readTextColor);
            splitView.setTextColor(readTextColor);
            mTitle.setTextColor(readTextColor);
        }

        mClose.setImageDrawable(getResources().getDrawable(R.drawable.feed_unlike_btn_icon_cu));
    }

    private boolean isTagVisible(final String tag) {
        return !TextUtils.isEmpty(tag);
    }

    /**
     * Turns a colour string into a colour value. An empty string, or one that Color.parseColor
     * rejects with IllegalArgumentException (for example "12345"), falls back to the default title
     * colour. "#FF0000" parses to red.
     */
    private int parseTitleColor(final String color) {
        int titleColor;
        if (TextUtils.isEmpty(color)) {
            titleColor = getResources().getColor(R.color.feed_title_txt_color_cu);
        } else {
            try {
                titleColor = Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                titleColor = getResources().getColor(R.color.feed_title_txt_color_cu);
            }
        }
        return titleColor;
    }

    @Override
    public void setTextSizePx(int textSize) {
        super.setTextSizePx(textSize);
        // The views are null until init has run, so each one is checked first.
        if (tagView != null) {
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (splitView != null) {
            splitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (mTitle != null) {
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void setPlaceholderVisible(boolean visible) {
        super.setPlaceholderVisible(visible);
    }
}
