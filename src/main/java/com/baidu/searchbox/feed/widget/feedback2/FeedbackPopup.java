/*
 * Builds the multiple-choice "not interested" arrow popup. Tag models passed to setTags are reset
 * to unselected and shared with a TagSelectionTracker. createContentLayout then inflates the
 * layout, binds up to six tag views two per row, and wires the OK button, the title and an
 * optional search-more button. Clicking a tag goes through TagClickListener, which flips the
 * model's selected flag and calls refresh, so updateButtonState switches the OK text between the
 * ok and not-interested strings. Tags and search-more text are read only while the layout is
 * built, so they must be set before createContentLayout.
 */
package com.baidu.searchbox.feed.widget.feedback2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedResources.ColorIds;
import com.baidu.searchbox.feed.FeedResources.DrawableIds;
import com.baidu.searchbox.feed.FeedResources.FeedResourceIds;
import com.baidu.searchbox.feed.FeedResources.IdRes;
import com.baidu.searchbox.feed.FeedResources.LayoutRes;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedbackTagModel;
import com.baidu.searchbox.feed.widget.feedback.tags.TagSelectionTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理Feed不喜欢面板的UI 和 事件分发
 */
public class FeedbackPopup extends ArrowPopup {

    public static final String TAG = FeedbackPopup.class.getSimpleName();

    /**
     * Index i here is paired with tags.get(i) when binding, and each consecutive pair of ids
     * shares one row.
     */
    public static final int[] tagIds = {
            IdRes.tag_1,
            IdRes.tag_2,
            IdRes.tag_3,
            IdRes.tag_4,
            IdRes.tag_5,
            IdRes.tag_6,
    };

    /**
     * Filled in the constructor only when the held context is an Activity; otherwise these stay
     * null.
     */
    public String okText;
    public String notInterestText;
    public String titleText;
    public int okButtonColor;


    public View bodyView;
    public List<TextView> tagViews;
    public TextView okButton;
    public TextView mTitleView;
    public String searchMoreText;

    /**
     * The same model objects are given to the tracker and attached to tag views, so a selection
     * flag set by a click is seen through both.
     */
    public List<FeedbackTagModel> tags;


    public TagSelectionTracker touchHelper;

    /**
     * Static hook used by TagClickListener to re-evaluate the OK button after a tag's selection
     * flips.
     */
    public static void refresh(FeedbackPopup popup) {
        popup.updateButtonState();
    }

    public FeedbackPopup(Context context) {
        super(context);
        // Created before any setTags call so that setTags always has a tracker to forward the list
        // to.
        touchHelper = new TagSelectionTracker();

        Context appContext = contextRef.get();
        if (appContext != null && appContext instanceof Activity) {
            Resources resources = appContext.getResources();
            okText = resources.getString(FeedResourceIds.feed_news_feedback_ok);
            notInterestText = resources.getString(FeedResourceIds.feed_news_feedback_not_interest);
            titleText = resources.getString(FeedResourceIds.feed_news_feedback_title_with_multiple_choice);
            okButtonColor = resources.getColor(ColorIds.feed_feedback_btn);
        }
    }

    @Override
    public void setTags(List<FeedbackTagModel> tags) {
        // Clearing the flags means a reused list starts with nothing selected, so the OK button
        // first shows the not-interested text; a null list is kept as is and binding then hides
        // every tag.
        if (tags != null) {
            for (FeedbackTagModel tag : tags) {
                tag.selected = false;
            }
        }
        this.tags = tags;
        if (touchHelper != null) {
            touchHelper.setTags(this.tags);
        }
    }

    @Override
    public void setSearchMoreText(String text) {
        this.searchMoreText = text;
    }

    @Override
    public LinearLayout createContentLayout(LayoutInflater inflater) {
        LinearLayout layout = null;
        View contentView = inflater.inflate(LayoutRes.feed_unlike_pop_delete_words, null);
        if (contentView != null && contentView instanceof LinearLayout) {
            layout = (LinearLayout) contentView;
            // Tags are bound first because updateButtonState below walks tagViews to decide the
            // button text.
            bindTagViews(layout);

            bodyView = layout.findViewById(IdRes.body);

            // Default body background; onArrowDirectionChanged later replaces it with the up or
            // down arrow variant.
            bodyView.setBackground(contentView.getResources().getDrawable(DrawableIds.feed_news_feedback_body_bg));

            View okButtonView = layout.findViewById(IdRes.btn_ok);
            if (okButtonView != null) {
                okButtonView.setOnClickListener(okClickListener);
            }
            // updateButtonState dereferences okButton directly, so the layout is expected to
            // contain btn_ok as a TextView.
            okButton = (TextView) okButtonView;
            updateButtonState();

            mTitleView = (TextView) layout.findViewById(IdRes.title);
            mTitleView.setTextColor(contentView.getResources().getColor(FeedResources.ColorIds.feed_feedback_title_text_color));
            bindTitle();

            bindSearchMore();
            // Runs after mTitleView is assigned, because bindTouch does nothing while the title
            // view is null.
            bindTouch();


        } else if (DEBUG) {
            Log.e(TAG, "inflater ContentView error");
        }


        return layout;
    }

    private void bindSearchMore() {
        // With no search-more text the button keeps whatever visibility the layout gives it.
        if (TextUtils.isEmpty(searchMoreText) || bodyView == null) {
            return;
        }

        TextView searchMoreButton = (TextView) bodyView.findViewById(IdRes.news_feedback_search_more);
        searchMoreButton.setText(searchMoreText);
        searchMoreButton.setVisibility(View.VISIBLE);
        searchMoreButton.setOnClickListener(new SearchMoreClickListener(this));
    }

    private void bindTouch() {
        if (mTitleView != null && touchHelper != null) {
            // The tracker reports to the popup's listener, and its touch listener is attached to
            // the title view rather than to the tags.
            touchHelper.setListener(popupListener);
            mTitleView.setOnTouchListener(touchHelper.getTouchListener());
        }
    }


    @Override
    protected void onArrowDirectionChanged(boolean showArrowUp) {
        super.onArrowDirectionChanged(showArrowUp);
        if (bodyView != null) {
            // Picks the background matching the arrow side so the body shape follows the popup's
            // final placement.
            int bgId = showArrowUp ? DrawableIds.feed_news_feedback_body_bg_arrow_up
                    : DrawableIds.feed_news_feedback_body_bg_arrow_down;
            Drawable bg = FeedState.getAppContext().getResources().getDrawable(bgId);
            bodyView.setBackground(bg);
        }
    }

    private void bindTagViews(View root) {
        if (root == null) {
            return;
        }
        // Only ids that resolve to TextViews are collected, so tag indexes line up with tagIds
        // only when all six are found.
        tagViews = new ArrayList<>(6);
        int tagIdCount = tagIds.length;
        for (int tagIndex = 0; tagIndex < tagIdCount; tagIndex++) {
            View tagView = root.findViewById(tagIds[tagIndex]);
            if (tagView != null && tagView instanceof TextView) {
                tagView.setBackground(tagView.getResources().getDrawable(DrawableIds.feed_news_feedback_item_bg));
                tagViews.add((TextView) tagView);
            }
        }

        int[] rowIds = {
                IdRes.news_feedback_row1,
                IdRes.news_feedback_row2,
                IdRes.news_feedback_row3
        };

        View[] rows = new View[rowIds.length];
        for (int index = 0; index < rowIds.length; index++) {
            rows[index] = root.findViewById(rowIds[index]);
        }

        int tagCount = tagViews.size();
        int row = 0;
        // Trace with 3 tags: index 0 keeps row 1; index 1 shows; index 2 keeps row 2; index 3 is
        // hidden; index 4 has no data so row 3 is hidden; index 5 is hidden.
        for (int index = 0; index < tagCount; index++) {
            boolean available = tags != null && index < tags.size();
            int visible = available ? View.VISIBLE : View.GONE;

            // Two tags per row; hide the row when its first tag has no data.
            if (index % 2 == 0) {
                if (!available) {
                    hideRow(row, rows);
                }
                row++;
            }

            TextView tagView = tagViews.get(index);
            if (tagView == null) {
                continue;
            }
            tagView.setVisibility(visible);

            if (available) {
                tagView.setText(tags.get(index).name);
                // Storing the model on the view lets TagClickListener and updateButtonState read
                // and change selection straight from the clicked view.
                tagView.setTag(tags.get(index));
                tagView.setOnClickListener(tagClickListener);
            }
        }
    }

    private void hideRow(int row, View[] rows) {
        // Guards the row index; six tags give at most three rows, matching the three row ids.
        if (rows != null && row < rows.length) {
            View rowView = rows[row];
            if (rowView != null) {
                rowView.setVisibility(View.GONE);
            }
        }
    }

    private void updateButtonState() {

        boolean selected = false;
        // Each view is restyled until the first selected tag is found; the loop breaks there, so
        // views after it keep their earlier styling.
        for (int i = 0; tagViews != null && i < tagViews.size(); i++) {
            TextView tv = tagViews.get(i);
            if (tv == null)
                continue;
            tv.setTextColor(tv.getResources().getColorStateList(ColorIds.feed_unlike_tag_text_color));
            tv.setBackground(tv.getResources().getDrawable(DrawableIds.feed_news_feedback_item_bg));

            Object tag = tv.getTag();
            if (tag != null && tag instanceof FeedbackTagModel
                    && ((FeedbackTagModel) tag).selected) {
                selected = true;
                break;
            }
        }
        okButton.setTextColor(okButton.getResources().getColorStateList(ColorIds.feed_unlike_btn_text_color));
        okButton.setBackground(okButton.getResources().getDrawable(DrawableIds.feed_news_feedback_ok_btn_bg));
        // Any selected tag turns the button into the ok action; none leaves it as the plain
        // not-interested action.
        if (selected) {
            okButton.setText(okText);
        } else {
            okButton.setText(notInterestText);
        }
    }

    /**
     * One shared instance per popup serves every tag view, and each listener holds a
     * back-reference to this popup.
     */
    public View.OnClickListener tagClickListener = new TagClickListener(this);
    public View.OnClickListener okClickListener = new OkClickListener(this);

    private void bindTitle() {
        if (mTitleView != null) {
            mTitleView.setText(titleText);
        }
    }

}
