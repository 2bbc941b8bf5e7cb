/*
 * Backs the tab manager grid as one flat list: a header at position 0, the added tabs at 1 to n, a
 * second header at n + 1, and the addable tabs after it, where n is addedTabs.size(). Item clicks
 * call moveToUnadded or moveToAdded, and drags reach onPositionChanged through the
 * PositionListener interface. Each of these edits the two TabInfo lists in place and reports the
 * move with notifyItemMoved rather than a full refresh. The changed flag and the addedTabIds stack
 * let the owner read afterwards whether anything was edited and which tab was added last.
 */
package com.baidu.searchbox.home.feed.multitab.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.tab.data.TabNavDataManager;
import com.baidu.searchbox.feed.tab.model.TabInfo;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.searchbox.navigation.a.PositionListener;

import java.util.List;
import java.util.Stack;

public class MultiTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PositionListener {
    /**
     * These are the caller's own lists, stored without copying and mutated by the move methods;
     * every position and view type is recomputed from their current sizes.
     */
    public List<TabInfo> addedTabs;
    public List<TabInfo> unaddedTabs;
    /**
     * Ids of tabs added while the screen is open, in the order they were added; an id is removed
     * again when its tab is moved back out.
     */
    public Stack<String> addedTabIds;

    /**
     * Only ever set to true here, by clicks, drags and the listeners.
     */
    public boolean changed;

    public Context mContext;

    public ItemTouchHelper itemTouchHelper;

    /**
     * Subtitle of the second header, kept from onCreateViewHolder so the move methods can change
     * its text at once without rebinding the header; it is null until that header has been
     * created.
     */
    public TextView subTitleView;

    /**
     * Down point of the current touch, written by every ItemTouchListener of this adapter.
     */
    public int touchStartX;
    public int touchStartY;

    /**
     * Display density, used to scale the five-pixel drag threshold.
     */
    public float density;

    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public MultiTabAdapter(Context context, List<TabInfo> addedData, List<TabInfo> unAddedData, ItemTouchHelper itemTouchHelper) {
        this.mContext = context;
        this.addedTabs = addedData;
        this.unaddedTabs = unAddedData;
        this.itemTouchHelper = itemTouchHelper;
        this.addedTabIds = new Stack<>();
        density = mContext.getResources().getDisplayMetrics().density;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder itemViewHolder = null;

        // Types 1, 3 and 4 are tab cells that share one layout; types 2 and 0 are the two headers.
        if (viewType == 1
                || viewType == 3
                || viewType == 4) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.multi_tab_item, viewGroup, false);
            itemViewHolder = new ItemViewHolder(itemView, viewType);
        } else if (viewType == 2) {
            // The addable header's subtitle depends on whether any tabs remain to add;
            // onBindViewHolder repeats the same choice.
            View headerView = LayoutInflater.from(mContext).inflate(R.layout.multi_tab_item_header, viewGroup, false);
            String subTitle = mContext.getResources().getString(R.string.multi_tab_manager_can_add_sub_title);
            if (unaddedTabs.size() == 0) {
                subTitle = mContext.getResources().getString(R.string.multi_tab_manager_sub_all_title);
            }
            subTitleView = (TextView) headerView.findViewById(R.id.feed_multi_tab_manager_sub_title);
            itemViewHolder = new HeaderViewHolder(headerView, mContext.getResources().getString(R.string.multi_tab_manager_can_add_title), subTitle);
            headerView.findViewById(R.id.feed_multi_tab_divider).setBackgroundColor(mContext.getResources().getColor(R.color.feed_multi_tab_manager_header_divider_color));
        } else if (viewType == 0) {
            // The top header hides its divider because nothing sits above it; INVISIBLE keeps the
            // space the divider takes.
            View topHeaderView = LayoutInflater.from(mContext).inflate(R.layout.multi_tab_item_header, viewGroup, false);
            itemViewHolder = new HeaderViewHolder(topHeaderView, mContext.getResources().getString(R.string.multi_tab_manager_added_title), mContext.getResources().getString(R.string.multi_tab_manager_added_sub_title));
            topHeaderView.findViewById(R.id.feed_multi_tab_divider).setVisibility(View.INVISIBLE);
        }

        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);

        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder)holder;
            TabInfo tabInfo;
            // Worked example with three added tabs: position 2 reads addedTabs[1], and position 5
            // reads unaddedTabs[5 - 3 - 2], which is unaddedTabs[0].
            if (type == 1 || type == 4) {
                tabInfo = addedTabs.get(position - 1); // 减去headerView
            } else {
                tabInfo = unaddedTabs.get(position - addedTabs.size() - 2); // 减去两个headerView
            }

            if (tabInfo != null) {
                applyTitle(itemHolder.mTitle, tabInfo.mTitle);

                // Addable cells never show the delete icon, even when their tab is deletable.
                if (tabInfo.mCanDelete && type != 3) {
                    itemHolder.deleteView.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.deleteView.setVisibility(View.GONE);
                }

                if (tabInfo.mIsNewTip) {
                    itemHolder.newTipView.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.newTipView.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder)holder;

            // Choosing the subtitle again keeps it correct when the header is rebound after the
            // addable list empties or fills.
            if (type == 2) {
                if (unaddedTabs.size() == 0) {
                    headerViewHolder.mSubTitle.setText(R.string.multi_tab_manager_sub_all_title);
                } else {
                    headerViewHolder.mSubTitle.setText(R.string.multi_tab_manager_can_add_sub_title);
                }
            }
        }
    }

    /**
     * Uses the small text size when FeedUtil.computeDisplayWidth gives 4 or more for the title,
     * otherwise the normal size, and sets it in raw pixels because the dimensions are already
     * resolved to pixels.
     */
    private void applyTitle(TextView view, String title) {
        // 标题较长时使用小号字体
        int textSize = FeedUtil.computeDisplayWidth(title) >= 4
                ? view.getContext().getResources().getDimensionPixelSize(R.dimen.feed_multi_tab_manager_small_text_size)
                : view.getContext().getResources().getDimensionPixelSize(R.dimen.feed_multi_tab_manager_normal_text_size);
        view.setText(title);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Holds a header's two text views; the titles and colours are set once at creation, and only
     * the subtitle changes later.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView mSubTitle;
        public TextView mainTitleView;

        public HeaderViewHolder(View headerView, String title, String subTitle) {
            super(headerView);
            mainTitleView = (TextView) headerView.findViewById(R.id.feed_multi_tab_manager_main_title);
            mSubTitle = (TextView) headerView.findViewById(R.id.feed_multi_tab_manager_sub_title);

            mainTitleView.setTextColor(headerView.getContext().getResources().getColor(R.color.feed_multi_tab_manager_header_main_title_color));
            mSubTitle.setTextColor(headerView.getContext().getResources().getColor(R.color.feed_multi_tab_manager_header_sub_title_color));
            mainTitleView.setText(title);
            mSubTitle.setText(subTitle);
        }
    }

    /**
     * Holds one tab cell; type is the view type it was created with and decides how touch, click
     * and styling behave.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitle;

        public View container;
        public ImageView newTipView;
        public ImageView deleteView;
        public GradientDrawable normalBackground;
        public GradientDrawable selectedBackground;

        public int type;

        public long lastTouchTime;

        public ItemViewHolder(View itemView, int type) {
            super(itemView);
            this.type = type;
            this.mTitle = (TextView) itemView.findViewById(R.id.feed_multi_tab_item_title);
            this.newTipView = (ImageView) itemView.findViewById(R.id.feed_multi_tab_item_new_tip);
            newTipView.setVisibility(View.GONE);
            Drawable newTip = itemView.getContext().getResources().getDrawable(R.drawable.navigation_item_new_dot);
            newTipView.setBackground(newTip);

            this.deleteView = (ImageView) itemView.findViewById(R.id.feed_multi_tab_item_delete);
            Drawable deleteIcon = itemView.getContext().getResources().getDrawable(R.drawable.navigation_edit_item_delete);
            deleteView.setBackground(deleteIcon);

            this.container = itemView.findViewById(R.id.feed_multi_tab_item_container);

            applyStyle(mTitle);

            container.setOnTouchListener(new ItemTouchListener(this, MultiTabAdapter.this));
            container.setOnClickListener(new ItemClickListener(this, MultiTabAdapter.this));
        }

        /**
         * Type 4 cells get only a normal background and the no-op text colour. Other types also
         * get a selected background, built with the same radius and colour, which
         * ItemTouchListener shows while the cell is pressed.
         */
        private void applyStyle(TextView title) {
            if (type == 4) {
                normalBackground = new GradientDrawable();
                normalBackground.setCornerRadius(mContext.getResources().getDimensionPixelOffset(R.dimen.dimens_2dp));
                normalBackground.setColor(itemView.getContext().getResources().getColor(R.color.feed_multi_tab_manager_item_bg_color));
                title.setBackground(normalBackground);
                title.setTextColor(title.getContext().getResources().getColor(R.color.feed_multi_tab_manager_item_text_no_op_color));
            } else {
                normalBackground = new GradientDrawable();
                normalBackground.setCornerRadius(mContext.getResources().getDimensionPixelOffset(R.dimen.dimens_2dp));
                normalBackground.setColor(itemView.getContext().getResources().getColor(R.color.feed_multi_tab_manager_item_bg_color));

                selectedBackground = new GradientDrawable();
                selectedBackground.setCornerRadius(mContext.getResources().getDimensionPixelOffset(R.dimen.dimens_2dp));
                selectedBackground.setColor(itemView.getContext().getResources().getColor(R.color.feed_multi_tab_manager_item_bg_color));
                title.setBackground(normalBackground);
                title.setTextColor(title.getContext().getResources().getColor(R.color.feed_multi_tab_manager_item_text_color));
            }
        }

        /**
         * Moves the added tab at adapter position pos to the front of the addable list. Example
         * with four added tabs: pos 2 gives base 1; after the removal three remain, so the tab
         * moves to position 3 + 2 = 5, just below the second header at 4.
         */
        void moveToUnadded(int pos) {
            int base = pos - 1; // -1是因为需要减去已添加的headerView
            // Rejects positions outside the added block, such as a header.
            if (base <= addedTabs.size() - 1 && base >= 0) {
                TabInfo tabInfo = addedTabs.get(base);

                // A new tab loses its new tip even when it is not deletable and stays put.
                if (tabInfo.mIsNewTip) {
                    TabNavDataManager.getInstance().clearNewTip(tabInfo);
                }

                if (tabInfo.mCanDelete) { // 删除可删除的Item
                    // The empty check runs before the list gains the tab, so it sees the old size
                    // and switches the subtitle back.
                    if (unaddedTabs.size() == 0 && subTitleView != null) {
                        subTitleView.setText(mContext.getResources().getString(R.string.multi_tab_manager_can_add_sub_title));
                    }
                    addedTabs.remove(base);
                    unaddedTabs.add(0, tabInfo);
                    // Stack.remove(Object) drops the first matching id, so a tab that is added and
                    // then removed again no longer counts as the last added.
                    addedTabIds.remove(tabInfo.mId);
                    notifyItemMoved(pos, addedTabs.size() + 2); // +2是因为有两个headerView
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Without either list, only the two headers are counted.
        if (unaddedTabs == null || addedTabs == null) {
            return 2;
        }

        return unaddedTabs.size() + addedTabs.size() + 2;
    }

    /**
     * Worked example with three added tabs: 0 is the top header, 1 to 3 are added tabs (1 if
     * deletable, otherwise 4), 4 is the second header, and 5 and above are addable tabs.
     */
    @Override
    public int getItemViewType(int position) {
        // 0:已添加标题 1:可删除的已添加项 2:可添加标题 3:可添加项 4:不可删除的已添加项
        // 增加两个headerView
        if (position == 0) {
            return 0;
        } else if (position == addedTabs.size() + 1) {
            return 2;
        } else if (position > 0 && position < addedTabs.size() + 1) {
            TabInfo tab = addedTabs.get(position - 1);
            return tab.mCanDelete ? 1 : 4;
        } else {
            return 3;
        }
    }

    /**
     * Called from TabDragCallback.onMove with adapter positions; subtracting one for the top
     * header turns them into addedTabs indexes. For example, dragging from 3 onto 1 moves
     * addedTabs[2] to index 0. A pair of positions past the added block is ignored.
     */
    @Override
    public void onPositionChanged(int oldPosition, int newPosition) { // 因为headerView的存在，所以需要对索引进行修正
        if (oldPosition <= addedTabs.size() && newPosition <= addedTabs.size()) {
            TabInfo tabInfo = addedTabs.remove(oldPosition - 1);
            addedTabs.add(newPosition - 1, tabInfo);
            changed = true;
            notifyItemMoved(oldPosition, newPosition);
        }
    }

    /**
     * Appends the addable tab at pos to the end of the added list. Example with three added tabs:
     * pos 6 gives base 6 - 3 - 2 = 1; after the add there are four, so the tab moves to position
     * 4, the last added slot before the second header.
     */
    void moveToAdded(int pos) {
        int base = pos - addedTabs.size() - 2;
        if (base <= unaddedTabs.size() - 1 && base >= 0) {
            TabInfo tabInfo = unaddedTabs.get(base);
            if (tabInfo.mIsNewTip) {
                TabNavDataManager.getInstance().clearNewTip(tabInfo);
            }

            unaddedTabs.remove(base);
            addedTabs.add(tabInfo);
            addedTabIds.push(tabInfo.mId);
            // The check runs after the removal, so it sees the list once it is already empty.
            if (unaddedTabs.size() == 0 && subTitleView != null) {
                subTitleView.setText(mContext.getResources().getString(R.string.multi_tab_manager_sub_all_title));
            }

            notifyItemMoved(pos, addedTabs.size());
        }
    }

    /**
     * Returns the most recently added id that is still in the added list, or null if there is
     * none. It then empties the stack, so a second call returns null until another tab is added.
     */
    public String takeLastAddedId() {
        String name = null;
        if (addedTabIds.size() > 0) {
            name = addedTabIds.peek();
            addedTabIds.clear();
        }

        return name;
    }

    public boolean isChanged() {
        return changed;
    }
}
