/*
 * Shows six hot words as three rows of left and right text cells from a FeedItemDataMenu, with
 * optional flag badges and per-word click handling. The constructor inflates the layout and
 * collects the cells into textViews in a fixed order. bind reads the items by that same index, so
 * the whole card is hidden unless there are exactly six items. Colors and backgrounds follow the
 * classic or alternate palette. A word's flag is hidden once the feed context reports its tab id
 * as visible. Each word's tap is handed to a HotWordItemClickListener that holds that item's tab
 * id and flag state.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedResources.ColorIds;
import com.baidu.searchbox.feed.FeedResources.DrawableIds;
import com.baidu.searchbox.feed.FeedResources.IdRes;
import com.baidu.searchbox.feed.FeedResources.LayoutRes;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.IFeedContext;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemDataMenu;

import java.util.ArrayList;
import java.util.List;

public class HotWordTemplate extends FeedRelativeLayout {

    public TextEndsWithTextFlagView line1Left;
    public TextEndsWithTextFlagView line1Right;
    public TextEndsWithTextFlagView line2Left;
    public TextEndsWithTextFlagView line2Right;
    public TextEndsWithTextFlagView line3Left;
    public TextEndsWithTextFlagView line3Right;
    /**
     * Index order is fixed: 0 line1Left, 1 line1Right, 2 line2Left, 3 line2Right, 4 line3Left, 5
     * line3Right; bind maps mItems.get(i) onto textViews.get(i).
     */
    public List<TextEndsWithTextFlagView> textViews = new ArrayList<>();
    public boolean classicStyle = true;
    public Context mContext;

    public static Context getHostContext(HotWordTemplate template) {
        return template.mContext;
    }

    public HotWordTemplate(Context context) {
        super(context);
        mContext = context;
        // Inflates into this view itself, so the findViewById calls below can resolve the cells,
        // divider and label bar.
        LayoutInflater.from(mContext).inflate(LayoutRes.feed_hot_word, this);

        line1Left = (TextEndsWithTextFlagView) findViewById(IdRes.line1_left);
        line1Right = (TextEndsWithTextFlagView) findViewById(IdRes.line1_right);
        line2Left = (TextEndsWithTextFlagView) findViewById(IdRes.line2_left);
        line2Right = (TextEndsWithTextFlagView) findViewById(IdRes.line2_right);
        line3Left = (TextEndsWithTextFlagView) findViewById(IdRes.line3_left);
        line3Right = (TextEndsWithTextFlagView) findViewById(IdRes.line3_right);

        textViews.add(line1Left);
        textViews.add(line1Right);
        textViews.add(line2Left);
        textViews.add(line2Right);
        textViews.add(line3Left);
        textViews.add(line3Right);

        // The divider and label bar are kept on the delegate; bind later recolors the divider and
        // binds the label bar to the model.
        delegate.dividerView = findViewById(IdRes.feed_template_bottom_divider_id);
        delegate.labelView = (FeedLabelView) findViewById(IdRes.feed_template_base_news_op_bar);
        // Taps on the label bar's unlike button are handled by this template as the click
        // listener.
        delegate.labelView.setUnlikeButtonOnClickListener(this);
    }

    /**
     * For each cell that exists, the current text is read first, the pixel size is applied, and
     * then that same text is set again through setTextDirect so it is laid out at the new size.
     */
    @Override
    public void setTextSizePx(int textSizePx) {
        if (line1Left != null) {
            CharSequence text = line1Left.getText();
            line1Left.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            line1Left.setTextDirect(text.toString(), TextView.BufferType.NORMAL);
        }
        if (line1Right != null) {
            CharSequence text = line1Right.getText();
            line1Right.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            line1Right.setTextDirect(text.toString(), TextView.BufferType.NORMAL);
        }
        if (line2Left != null) {
            CharSequence text = line2Left.getText();
            line2Left.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            line2Left.setTextDirect(text.toString(), TextView.BufferType.NORMAL);
        }
        if (line2Right != null) {
            CharSequence text = line2Right.getText();
            line2Right.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            line2Right.setTextDirect(text.toString(), TextView.BufferType.NORMAL);
        }
        if (line3Left != null) {
            CharSequence text = line3Left.getText();
            line3Left.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            line3Left.setTextDirect(text.toString(), TextView.BufferType.NORMAL);
        }
        if (line3Right != null) {
            CharSequence text = line3Right.getText();
            line3Right.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            line3Right.setTextDirect(text.toString(), TextView.BufferType.NORMAL);
        }
    }

    @Override
    public void bind(FeedBaseModel feedModel, boolean classicStyle, boolean isRefresh, boolean isReadOnly) {
        super.bind(feedModel, classicStyle, isRefresh, isReadOnly);
        this.classicStyle = classicStyle;
        // Models whose itemData is not a FeedItemDataMenu change nothing here, and the view keeps
        // its previous visibility and content.
        if (feedModel != null && feedModel.itemData != null && (feedModel.itemData instanceof FeedItemDataMenu)) {
            delegate.feedModel = feedModel;
            delegate.labelView.bindFeedModel(feedModel, classicStyle, isReadOnly);
            FeedItemDataMenu newsModel = (FeedItemDataMenu) feedModel.itemData;
            // Requires an exact count match. Five or seven items hide the card. Six items show it,
            // and the loop then indexes both lists in step without going out of range.
            if (newsModel.mItems.size() != textViews.size()) {
                this.setVisibility(GONE);
            } else {
                this.setVisibility(VISIBLE);
                int textColor;
                int textBg;
                int dividerColor;
                if (classicStyle) {
                    textColor = mContext.getResources().getColor(ColorIds.feed_hot_word_item_color_classic);
                    textBg = DrawableIds.feed_item_bg_cu;
                    dividerColor = mContext.getResources().getColor(ColorIds.feed_divider_color_cu);
                } else {
                    textColor = mContext.getResources().getColor(ColorIds.feed_hot_word_item_color_trans);
                    textBg = DrawableIds.feed_item_bg_nu;
                    dividerColor = mContext.getResources().getColor(ColorIds.feed_divider_color_nu);
                }

                delegate.dividerView.setBackgroundColor(dividerColor);
                // Fetched once per bind; it answers the tab-visibility checks and is passed to
                // every click listener.
                IFeedContext feedContext = FeedState.getFeedContext();
                for (int i = 0; i < textViews.size(); i++) {
                    final FeedItemDataMenu.MenuItem2 item = newsModel.mItems.get(i);
                    TextEndsWithTextFlagView textView = textViews.get(i);
                    textView.setText(item.text);
                    textView.setTextColor(textColor);
                    textView.setBackground(mContext.getResources().getDrawable(textBg));

                    // The tab id is the model's dataSign prefixed to the word, so dataSign "ab"
                    // and text "news" give "abnews"; with an empty dataSign it is just the word.
                    String tabId = item.text;
                    if (feedModel != null && !TextUtils.isEmpty(feedModel.dataSign)) {
                        tabId = feedModel.dataSign + tabId;
                    }
                    boolean showFlag = true;
                    if (feedContext.isTabVisible(tabId)) {
                        showFlag = false;
                    }
                    // The flag is cleared and hidden when the item has no flag text or when its
                    // tab is already visible.
                    if (TextUtils.isEmpty(item.flag) || !showFlag) {
                        textView.setFlagText("");
                        textView.setShowFlag(false);
                    } else {
                        textView.setFlagText(item.flag);
                        textView.setShowFlag(true);
                    }

                    // Read-only cards get non-clickable cells; otherwise each cell gets a listener
                    // built from the values captured below.
                    if (isReadOnly) {
                        textView.setClickable(!isReadOnly);
                    } else {
                        textView.setClickable(true);
                        // skipFlag is true exactly when the flag was suppressed because the tab is
                        // visible.
                        final boolean skipFlag = !showFlag;
                        final String finalTabId = tabId;
                        final TextEndsWithTextFlagView flagTextView = textView;
                        textView.setOnClickListener(new HotWordItemClickListener(this, feedContext,
                                item, skipFlag, finalTabId, flagTextView, newsModel));
                    }
                }
            }
        }
    }
}
