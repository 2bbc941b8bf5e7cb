/*
 * Turns a list of visit-history entries, mixed with section header rows, into row views for a
 * PinnedHeaderListView, and tracks an edit mode in which rows can be selected. Data enters through
 * setItems or setItemsWithKeyword, which filter the list. getItemViewType then picks one of three
 * layouts (text row, image or media row, section header), and getView binds the model into a view
 * holder kept as the row's tag. The pinned-header callbacks read the same item list to decide when
 * the floating header is pushed and when to relabel it. selectedKeys and allSelected are shared by
 * setEditable, toggleSelection, the select-all path and getView's checkbox binding. Most methods
 * first pass the call to the static $ic hook and return the hook's result instead of their own
 * when that result is non-null.
 */
package com.baidu.searchbox.bookmark.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.bookmark.BookmarkUtils;
import com.baidu.searchbox.bookmark.view.BookmarkViewFactory;
import com.baidu.searchbox.liveshow.utils.TimeFormatUtils;
import com.baidu.searchbox.sync.business.history.model.VisitHistoryModel;
import com.baidu.searchbox.ui.PinnedHeaderListView;
import com.baidu.searchbox.ui.drawable.PlaceholderDrawable;
import com.baidu.searchbox.util.TimeUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import rx.Observable;

/**
 * Visit history adapter
 */
public class VisitHistoryAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderAdapter {
    // Titan runtime interceptor
    public static Interceptable $ic;
    /**
     * Used for every resource lookup and for inflating section headers.
     */
    public Context mContext;
    /**
     * Section key last written into the pinned header, so configurePinnedHeader can skip
     * relabelling while the same section stays on top.
     */
    public String currentSectionKey;
    /**
     * Text highlighted in row titles; set to null by setItems, which clears any earlier highlight.
     */
    public String mKeyword;
    /**
     * Parent used when inflating header views; getHeaderView returns null until setListView has
     * stored it.
     */
    public PinnedHeaderListView listView;
    /**
     * Fixed at construction; when false, no row shows its time label even if the model has a
     * createTime.
     */
    public boolean showTime;
    /**
     * When true, every content row shows a checkbox whose state comes from selectedKeys.
     */
    public boolean editable;
    /**
     * Holds model keys, not positions, so a selection refers to entries rather than rows;
     * replacing the items does not clear it.
     */
    public Set<String> selectedKeys;
    /**
     * Cleared whenever a key is removed or edit mode ends, and set again when a toggle fills the
     * selection.
     */
    public boolean allSelected;

    /**
     * Filtered copy of the caller's list, in display order: section rows plus rows that carry a
     * model.
     */
    public ArrayList<HistoryItem> items = new ArrayList<>();
    /**
     * A set, so duplicate URLs collapse to one entry and insertion order is not kept.
     */
    public HashSet<String> urls = new HashSet<>();

    /**
     * Starts out not editable with an empty selection; the list view must still be supplied
     * through setListView.
     */
    public VisitHistoryAdapter(Context context, boolean showTime) {
        this.mContext = context;
        this.showTime = showTime;
        this.selectedKeys = new HashSet<>();
    }

    /**
     * Call this before any section row is drawn; without it getHeaderView returns null and the
     * section branch of getView gets no view to bind.
     */
    public void setListView(PinnedHeaderListView listView) {
        Interceptable interceptable = $ic;
        // A non-null hook result means the call was handled, so the field is left as it was.
        if (interceptable != null && interceptable.invokeL(40973, this, listView) != null) {
            return;
        }
        this.listView = listView;
    }

    /**
     * 设置history列表
     *
     * @param items
     */
    public void setItems(ArrayList<HistoryItem> items) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(40983, this, items) != null) {
            return;
        }
        setItemsWithKeyword(items, null);
    }

    /**
     * 设置history列表
     *
     * @param items
     * @param keyword 关键字
     */
    public void setItemsWithKeyword(ArrayList<HistoryItem> items, String keyword) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(40976, this, items, keyword) != null) {
            return;
        }
        // The old rows are dropped first, so each call replaces the list rather than appending to
        // it.
        this.items.clear();
        if (items != null) {
            for (HistoryItem it : items) {
                // Non-section entries with a null model are dropped, which lets getView and
                // getItemViewType read item.model on any non-section row without a null check. For
                // example, the input [section, A, entry with no model, B] keeps three rows.
                if (it.section || it.model != null) {
                    this.items.add(it);
                }
            }
        }
        this.mKeyword = keyword;
        // Redraws the list with the new rows and keyword.
        notifyDataSetChanged();
    }

    /**
     * 设置历史记录url列表
     *
     * @param urls
     */
    public void setUrls(ArrayList<String> urls) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(40984, this, urls) != null) {
            return;
        }
        // Replaces the whole set; a null list leaves it empty. For example, ["a", "b", "a"] stores
        // two entries.
        this.urls.clear();
        if (urls != null) {
            this.urls.addAll(urls);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取历史记录url列表
     *
     * @return
     */
    public ArrayList<String> getUrls() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(40966, this);
            if (result != null) {
                return (ArrayList<String>) result.objValue;
            }
        }
        // Builds a new list on each call, so the caller can change it without touching the set;
        // its order follows HashSet iteration.
        return new ArrayList<String>(urls);
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null rather than an exception, because the call goes through
        // getItemAt.
        return getItemAt(position);
    }

    @Override
    public boolean areAllItemsEnabled() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(40975, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Returning false makes ListView ask isEnabled for each row.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(40994, this, position);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Section header rows report themselves disabled, so the list does not treat them as
        // clickable; content rows report enabled.
        return items != null && position >= 0 && position <= getCount() ? !items.get(position).section : true;
    }

    @Override
    public int getCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(40985, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return items.size();
    }

    @Override
    public int getViewTypeCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(40991, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // ListView keeps a separate pool of recycled views for each type, and every value from
        // getItemViewType must stay below this count.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(40989, this, position);
            if (result != null) {
                return result.intValue;
            }
        }
        // Templates other than the five named below keep the default 0 and use the text layout;
        // for example "article" gives 0.
        int type = 0;
        HistoryItem item = items.get(position);
        if (item.section) {
            type = 2;
        } else {
            // model is non-null here because setItemsWithKeyword keeps non-section rows only when
            // they have one.
            String templateId = item.model.templateId;
            if (TextUtils.equals(templateId, "image") ||
                    TextUtils.equals(templateId, "video") ||
                    TextUtils.equals(templateId, "sound")) {
                type = 1;
            } else if (TextUtils.equals(templateId, "website") ||
                    TextUtils.equals(templateId, "simple")) {
                type = 0;
            }
        }
        return type;
    }

    @Override
    public long getItemId(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(40988, this, position);
            if (result != null) {
                return result.longValue;
            }
        }
        // Every row reports id 0.
        return 0;
    }

    public HistoryItem getItemAt(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(40980, this, position);
            if (result != null) {
                return (HistoryItem) result.objValue;
            }
        }
        // Bounds-checked so callers can probe one past the end; getPinnedHeaderState does this
        // with position + 1.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = position;
            args[1] = convertView;
            args[2] = parent;
            InterceptResult result = interceptable.invokeCommon(40990, this, args);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        // ListView hands back a convertView from the pool of the same view type, so each case
        // expects its own holder class in the tag.
        int viewType = getItemViewType(position);
        final HistoryItem item = this.items.get(position);
        TextHolder th;
        ImageHolder ih;
        switch (viewType) {
            case 0:
                // The holder is built once per new view and kept in its tag, so recycled views
                // skip the findViewById lookups.
                if (convertView == null) {
                    convertView = BookmarkViewFactory.createItemView(mContext, 0);
                    th = new TextHolder();
                    th.title = (TextView) convertView.findViewById(R.id.title);
                    th.url = (TextView) convertView.findViewById(R.id.url);
                    th.time = (TextView) convertView.findViewById(R.id.time);
                    th.tag = (TextView) convertView.findViewById(R.id.tag);
                    th.source = (TextView) convertView.findViewById(R.id.source);
                    th.checkBox = (ImageView) convertView.findViewById(R.id.item_checkBox);
                    th.underline = convertView.findViewById(R.id.underline);
                    convertView.setTag(th);
                }

                // If the tag is missing or not a TextHolder, the view is returned as it came in,
                // without binding.
                if (convertView.getTag() == null || !(convertView.getTag() instanceof TextHolder)) {
                    break;
                }

                th = (TextHolder) convertView.getTag();

                // Colours and drawables are set on every bind, not only at creation.
                convertView.setBackground(mContext.getResources().getDrawable(R.drawable.feed_tpl_item_bg_1));
                th.title.setTextColor(mContext.getResources().getColor(R.color.black));
                th.url.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                th.time.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                th.tag.setBackground(mContext.getResources().getDrawable(R.drawable.bookmark_tpl_tag_bg_selector));
                th.tag.setTextColor(mContext.getResources().getColor(R.color.feed_bar_like_yes_color));
                th.source.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                th.checkBox.setImageDrawable(mContext.getResources().getDrawable(R.drawable.favor_title_select_selector));
                th.underline.setBackground(mContext.getResources().getDrawable(R.color.feed_dropdown_item_divider_color));

                // An empty or null title shows a placeholder string, and the keyword highlight is
                // applied in both cases.
                if (!TextUtils.isEmpty(item.model.title)) {
                    th.title.setText(item.model.title);
                    BookmarkUtils.highlightKeyword(th.title, mKeyword);
                } else {
                    th.title.setText(mContext.getResources().getString(R.string.visit_history_none_title));
                    BookmarkUtils.highlightKeyword(th.title, mKeyword);
                }

                // createTime is parsed with Long.valueOf, so it must be a decimal long; any other
                // non-empty text makes the parse throw.
                if (!TextUtils.isEmpty(item.model.createTime) && showTime) {
                    th.time.setText(TimeFormatUtils.formatTime(mContext, Long.valueOf(item.model.createTime), false));
                    th.time.setVisibility(View.VISIBLE);
                } else {
                    th.time.setVisibility(View.GONE);
                }

                // Rows with a command hide the URL and show tag and source from the feature; other
                // rows show the URL and hide tag and source. Each label gets an explicit
                // visibility in every branch, because a recycled view would otherwise keep the
                // previous row's state.
                if (hasText(item.model.command)) {
                    th.url.setVisibility(View.GONE);
                    if (item.model.feature != null) {
                        if (!TextUtils.isEmpty(item.model.feature.tag)) {
                            th.tag.setText(item.model.feature.tag);
                            th.tag.setVisibility(View.VISIBLE);
                        } else {
                            th.tag.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(item.model.feature.source)) {
                            th.source.setText(item.model.feature.source);
                            th.source.setVisibility(View.VISIBLE);
                        } else {
                            th.source.setVisibility(View.GONE);
                        }
                    } else {
                        th.tag.setVisibility(View.GONE);
                        th.source.setVisibility(View.GONE);
                    }
                } else {
                    if (!TextUtils.isEmpty(item.model.url)) {
                        th.url.setText(item.model.url);
                        th.url.setVisibility(View.VISIBLE);
                    } else {
                        th.url.setVisibility(View.GONE);
                    }
                    th.tag.setVisibility(View.GONE);
                    th.source.setVisibility(View.GONE);
                }

                // The checkbox state comes from key membership, so it stays right when the row's
                // position changes.
                if (editable) {
                    th.checkBox.setVisibility(View.VISIBLE);
                    th.checkBox.setSelected(selectedKeys.contains(item.model.key));
                } else {
                    th.checkBox.setVisibility(View.GONE);
                }
                break;
            case 1:
                String templateId = item.model.templateId;
                if (TextUtils.equals(templateId, "image") ||
                        TextUtils.equals(templateId, "video") ||
                        TextUtils.equals(templateId, "sound")) {
                    // The placeholder drawable is set once at creation and shows while the image
                    // loads or when no URI is given.
                    if (convertView == null) {
                        convertView = BookmarkViewFactory.createItemView(mContext, 1);
                        ih = new ImageHolder();
                        ih.image = (SimpleDraweeView) convertView.findViewById(R.id.img);
                        ih.image.getHierarchy().setPlaceholderImage(new PlaceholderDrawable
                                (ih.image.getResources().getDrawable(R.drawable.feed_img_default_icon_cu)));
                        ih.title = (TextView) convertView.findViewById(R.id.title);
                        ih.source = (TextView) convertView.findViewById(R.id.source);
                        ih.time = (TextView) convertView.findViewById(R.id.time);
                        ih.tag = (TextView) convertView.findViewById(R.id.tag);
                        ih.videoLayout = (LinearLayout) convertView.findViewById(R.id.video_ll);
                        ih.duration = (TextView) convertView.findViewById(R.id.duration);
                        ih.playIcon = (ImageView) convertView.findViewById(R.id.play_icon);
                        ih.checkBox = (ImageView) convertView.findViewById(R.id.item_checkBox);
                        ih.underline = convertView.findViewById(R.id.underline);
                        convertView.setTag(ih);
                    }

                    if (convertView.getTag() == null || !(convertView.getTag() instanceof ImageHolder)) {
                        break;
                    }
                    ih = (ImageHolder) convertView.getTag();

                    convertView.setBackground(mContext.getResources().getDrawable(R.drawable.feed_tpl_item_bg_1));
                    ih.title.setTextColor(mContext.getResources().getColor(R.color.black));
                    ih.source.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    ih.time.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    ih.tag.setBackground(mContext.getResources().getDrawable(R.drawable.bookmark_tpl_tag_bg_selector));
                    ih.tag.setTextColor(mContext.getResources().getColor(R.color.feed_bar_like_yes_color));
                    ih.videoLayout.setBackground(mContext.getResources().getDrawable(R.drawable.feed_video_tips_bg));
                    ih.duration.setTextColor(mContext.getResources().getColor(R.color.favor_video_duration_text));
                    ih.checkBox.setImageDrawable(mContext.getResources().getDrawable(R.drawable.favor_title_select_selector));
                    ih.underline.setBackgroundColor(mContext.getResources().getColor(R.color.feed_dropdown_item_divider_color));

                    // A null URI clears the image a recycled view still holds from an earlier row.
                    if (!TextUtils.isEmpty(item.model.image)) {
                        ih.image.setImageURI(Uri.parse(item.model.image));
                    } else {
                        ih.image.setImageURI((Uri) null);
                    }

                    if (!TextUtils.isEmpty(item.model.title)) {
                        ih.title.setText(item.model.title);
                        BookmarkUtils.highlightKeyword(ih.title, mKeyword);
                    } else {
                        ih.title.setText(mContext.getResources().getString(R.string.visit_history_none_title));
                        BookmarkUtils.highlightKeyword(ih.title, mKeyword);
                    }

                    // Same time rule as the text row: requires showTime and a numeric createTime.
                    if (!TextUtils.isEmpty(item.model.createTime) && showTime) {
                        ih.time.setText(TimeFormatUtils.formatTime(mContext, Long.valueOf(item.model.createTime), false));
                        ih.time.setVisibility(View.VISIBLE);
                    } else {
                        ih.time.setVisibility(View.GONE);
                    }

                    if (item.model.feature != null) {
                        if (!TextUtils.isEmpty(item.model.feature.tag)) {
                            ih.tag.setText(item.model.feature.tag);
                            ih.tag.setVisibility(View.VISIBLE);
                        } else {
                            ih.tag.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(item.model.feature.source)) {
                            ih.source.setText(item.model.feature.source);
                            ih.source.setVisibility(View.VISIBLE);
                        } else {
                            ih.source.setVisibility(View.GONE);
                        }

                        // The duration overlay appears only when a duration string exists; the
                        // play icon is chosen from the template, video or sound.
                        if (!TextUtils.isEmpty(item.model.feature.duration)) {
                            ih.videoLayout.setVisibility(View.VISIBLE);
                            String duration = TimeUtils.formatDuration(item.model.feature.duration);
                            ih.duration.setText(duration);
                            if (TextUtils.equals(item.model.templateId, "video")) {
                                ih.playIcon.setImageResource(R.drawable.feed_video_tips_play);
                            } else if (TextUtils.equals(item.model.templateId, "sound")) {
                                ih.playIcon.setImageResource(R.drawable.feed_sound_tips_play);
                            }
                        } else {
                            ih.videoLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // Without feature data the tag, source and duration overlay are all
                        // hidden.
                        ih.tag.setVisibility(View.GONE);
                        ih.source.setVisibility(View.GONE);
                        ih.videoLayout.setVisibility(View.GONE);
                    }
                    // Same checkbox binding as the text row, keyed by model key.
                    if (editable) {
                        ih.checkBox.setVisibility(View.VISIBLE);
                        ih.checkBox.setSelected(selectedKeys.contains(item.model.key));
                    } else {
                        ih.checkBox.setVisibility(View.GONE);
                    }
                }

                break;
            case 2:
                // Section rows are inflated by getHeaderView, the same method that supplies the
                // section bar layout, so setListView must have run first.
                if (convertView == null) {
                    SectionHolder sh = new SectionHolder();
                    convertView = getHeaderView();
                    sh.sectionTitle = (TextView) convertView.findViewById(R.id.visit_history_section_title);
                    sh.checkBox = (ImageView) convertView.findViewById(R.id.item_checkBox);
                    convertView.setTag(sh);
                }
                // A recycled view whose tag is not a SectionHolder is returned without binding.
                if (convertView.getTag() == null || !(convertView.getTag() instanceof SectionHolder)) {
                    break;
                }
                // The title view is looked up again and stored in the holder, so the holder always
                // points at this view's own title.
                TextView sectionTextView = (TextView) convertView.findViewById(R.id.visit_history_section_title);
                sectionTextView.setTextColor(mContext.getResources().getColor(R.color.history_section_text));
                sectionTextView.setBackgroundColor(mContext.getResources().getColor(R.color.history_section));

                SectionHolder sh = (SectionHolder) convertView.getTag();
                sh.sectionTitle = sectionTextView;
                sh.sectionTitle.setText(item.sectionName);
                sh.sectionTitle.setTextColor(mContext.getResources().getColor(R.color.history_section_text));
                sh.sectionTitle.setBackgroundColor(mContext.getResources().getColor(R.color.history_section));
                // Only the checkbox drawable is set here; its visibility and selected state are
                // left as the layout defines them.
                sh.checkBox.setImageDrawable(mContext.getResources().getDrawable(R.drawable.favor_title_select_selector));
                break;
            default:
                break;
        }
        return convertView;
    }

    public View getHeaderView() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(40986, this);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        // attachToRoot is false, so the view takes layout params from listView without being added
        // to it; the result is null if setListView was never called.
        return listView != null ? LayoutInflater.from(mContext).inflate(R.layout.visit_history_section_bar, listView, false) : null;
    }

    @Override
    public int getPinnedHeaderState(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(40981, this, position);
            if (result != null) {
                return result.intValue;
            }
        }
        // Negative positions and an empty list give 0.
        if (position < 0 || getCount() == 0) {
            return 0;
        } else {
            HistoryItem item = getItemAt(position);
            HistoryItem nextItem = getItemAt(position + 1);

            boolean isHeader = item != null && item.section;
            boolean nextIsHeader = nextItem != null && nextItem.section;

            // Gives 2 when this row is content and the next row is a section header, otherwise 1.
            // With rows [S1, a, b, S2, c]: position 2 (b) gives 2, position 0 gives 1, and
            // position 4 gives 1 because getItemAt(5) is null.
            return !isHeader && nextIsHeader ? 2 : 1;

        }
    }

    @Override
    public void configurePinnedHeader(View headerView, int position, int currentState) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = headerView;
            args[1] = position;
            args[2] = currentState;
            if (interceptable.invokeCommon(40979, this, args) != null) {
                return;
            }
        }
        // The row's sectionKey decides whether the header text must change.
        HistoryItem item = getItemAt(position);
        TextView childHeadView;
        // The header is relabelled only when the section changes. Its title TextView is cached in
        // the header's tag on first use, so later changes skip the lookup.
        if (!TextUtils.equals(currentSectionKey, item.sectionKey)) {
            if (headerView.getTag() == null) {
                headerView.setTag((TextView) headerView.findViewById(R.id.visit_history_section_title));
            }
            childHeadView = ((TextView) headerView.getTag());
            childHeadView.setText(item.sectionName);
            this.currentSectionKey = item.sectionKey;
        } else {
            childHeadView = (TextView) headerView.findViewById(R.id.visit_history_section_title);
        }
        // Colours are reapplied on every call, whether or not the text changed.
        if (childHeadView != null) {
            childHeadView.setBackgroundColor(mContext.getResources().getColor(R.color.history_section));
            childHeadView.setTextColor(mContext.getResources().getColor(R.color.history_section_text));
        }
    }

    private boolean hasText(String text) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(40982, this, text);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // True for any non-null, non-empty string.
        return !TextUtils.isEmpty(text);
    }

    public void setEditable(boolean editable) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(40977, this, editable) != null) {
            return;
        }
        // Leaving edit mode clears the selection and the all-selected flag, so the next edit
        // session starts with nothing selected.
        this.editable = editable;
        if (!this.editable) {
            this.selectedKeys.clear();
            this.allSelected = false;
        }
        notifyDataSetChanged();
    }

    public boolean isEditable() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(40992, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return editable;
    }

    public boolean isAllSelected() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(40971, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Compares counts only; with no content rows and nothing selected it returns true.
        return this.selectedKeys.size() == getSelectableCount();
    }

    public int getSelectableCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(40967, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // Counts non-section rows; for rows [S1, a, b, S2, c] the count is 3.
        int size = 0;
        if (items != null && items.size() > 0) {
            for (HistoryItem it : items) {
                if (!it.section) {
                    size++;
                }
            }
        }
        return size;
    }

    public int getSelectedCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(40968, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return this.selectedKeys.size();
    }

    public Set<String> getSelectedKeys() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(40969, this);
            if (result != null) {
                return (Set<String>) result.objValue;
            }
        }
        // Returns the adapter's own set, not a copy, so changes the caller makes to it change the
        // selection.
        return selectedKeys;
    }

    public boolean toggleSelection(HistoryItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(40974, this, item);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean nowSelected = false;
        // Needs a non-null item with a non-empty key; otherwise nothing changes, nothing is
        // redrawn and false is returned. The result is true only when the key was added.
        if (item != null && !TextUtils.isEmpty(item.model.key)) {
            if (this.selectedKeys.contains(item.model.key)) {
                this.selectedKeys.remove(item.model.key);
                // Removing any key means the selection is no longer full.
                this.allSelected = false;
            } else {
                this.selectedKeys.add(item.model.key);
                nowSelected = true;
                // Adding a key re-checks the counts, so selecting the last remaining row turns
                // allSelected on.
                if (isAllSelected()) {
                    this.allSelected = true;
                }
            }
            notifyDataSetChanged();

        }
        return nowSelected;
    }

    private void selectAll() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(40970, this) != null) {
            return;
        }
        // Rebuilds the selection from every content row's key. An empty item list leaves the
        // current selection untouched. Duplicate keys collapse to one entry, and this method does
        // not redraw the list itself.
        if (items != null && items.size() > 0) {
            selectedKeys.clear();
            for (HistoryItem it : items) {
                if (!it.section && it.model != null) {
                    selectedKeys.add(it.model.key);
                }
            }
        }
    }

    /**
     * Lets {@link SelectAllFunc} run the private select-all logic.
     */
    public static void selectAllFor(VisitHistoryAdapter adapter) {
        // Static and outside the hook check; simply forwards to the private selectAll.
        adapter.selectAll();
    }

    public void setAllSelected(boolean allSelected) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(40978, this, allSelected) != null) {
            return;
        }
        // The flag is stored before the selection changes, so isAllSelected callers see the new
        // intent at once.
        this.allSelected = allSelected;
        // Deselecting clears at once on the calling thread. Selecting emits one item whose value
        // is not read here; SelectAllFunc, given this adapter, maps it on an io thread, and
        // NotifyAction, also given this adapter, receives the result on the main thread.
        if (!this.allSelected) {
            this.selectedKeys.clear();
            notifyDataSetChanged();
        } else {
            //全选
            Observable.just("")
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .map(new SelectAllFunc(this))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new NotifyAction(this));
        }
    }

    /**
     * View references shared by all row layouts: title, divider and selection checkbox.
     */
    private static class BaseHolder {
        public static Interceptable $ic;
        public TextView title;
        public View underline;
        public ImageView checkBox;
    }

    /**
     * One list row: either a section header (section true, with sectionName and sectionKey) or a
     * content row with a model. configurePinnedHeader reads sectionKey and sectionName from
     * whatever row is at the top.
     */
    public static class HistoryItem {
        public static Interceptable $ic;
        public VisitHistoryModel model;
        public boolean section;
        public String sectionName;
        public String sectionKey;
    }

    /**
     * Views of the text layout, filled in getView case 0.
     */
    public static final class TextHolder extends BaseHolder {
        public static Interceptable $ic;
        public TextView url;
        public TextView time;
        public TextView tag;
        public TextView source;
    }

    /**
     * Views of the image and media layout, including the duration overlay and play icon.
     */
    public static final class ImageHolder extends BaseHolder {
        public static Interceptable $ic;
        public SimpleDraweeView image;
        public TextView source;
        public TextView time;
        public TextView tag;
        public LinearLayout videoLayout;
        public TextView duration;
        public ImageView playIcon;
    }


    /**
     * Views of a section header row; getView re-points sectionTitle on each bind.
     */
    private static class SectionHolder extends BaseHolder {
        public static Interceptable $ic;
        public TextView sectionTitle;
    }
}
