/*
 * Binds a mixed list of followed entries to a RecyclerView with three row kinds: app rows with up
 * to three sliding icons and a badge, followed-item rows with remind state and a time, and bar
 * rows. getItemViewType maps each entry's class to a type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills the holder and attaches new click and long-click
 * listeners. Those listeners call back into recordAction, recordFollowClick and
 * notifyDataSetChanged, so the same data list is reread after every click. The list is replaced by
 * setDataList or trimmed by removeItem. Click records and tip clearing are stored under the
 * account uid, or "anony" when it is empty.
 */
package com.baidu.searchbox.follow.followtab;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.follow.FollowUtils;
import com.baidu.searchbox.follow.followtab.db.ClickItem;
import com.baidu.searchbox.follow.followtab.db.ClkItemManager;
import com.baidu.searchbox.follow.followtab.db.FollowItemManager;
import com.facebook.drawee.view.SimpleDraweeView;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Follow Tab RecyclerView adapter.
 */
public class FollowTabRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for resources in applyDivider and to open the tip database in recordFollowClick.
     */
    public Context context;
    /**
     * Starts as a freshly constructed list so counts and lookups work before setDataList is
     * called; item count, view type and binding all read positions through it.
     */
    public FollowTabListAdapter dataList = new FollowTabListAdapter();
    /**
     * Optional; when null, long presses on item rows do nothing but are still consumed.
     */
    public FollowTabItemListener itemRemoveListener;
    /**
     * Read once from the config switch, default false; it picks the bar layout and is passed to
     * the explore-switch statistic.
     */
    public final boolean normalUi;

    public FollowTabRecyclerAdapter(Context context){
        this.context = context;
        normalUi = AppConfig.getInstance().getSwitch("follow_explore_ui_normal", false);
    }

    /**
     * Replacing the list triggers a full rebind rather than item-level change notifications.
     */
    public void setDataList(FollowTabListAdapter dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public FollowTabListAdapter getDataList(){
        return dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 3 is the bar row; layout a is used when normalUi is true and layout b otherwise.
        if(i==3){
            int layoutId = R.layout.follow_main_bar_b;
            if (normalUi) {
                layoutId = R.layout.follow_main_bar_a;
            }
            View childView = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
            return new FollowBarViewHolder(childView);
        }else if (i == 1){//FollowApp
            View childView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.follow_main_top, viewGroup, false);
            return new FollowTopViewHolder(childView);
        }
        else{//FollowItem
            // Type 2, and the fallback type 0, both get the item-row holder.
            View childView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.follow_main_item, viewGroup, false);
            return new FollowItemViewHolder(childView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The branch is chosen by holder class, which matches the view type onCreateViewHolder
        // built for this position.
        if (viewHolder instanceof FollowTopViewHolder) {
            ((FollowTopViewHolder) viewHolder).initTheme();

            // The top row at index header count plus footer count minus one counts as the last;
            // for example with 2 headers and 1 footer that is position 2, while positions 0 and 1
            // get the thin divider. applyDivider must run after initTheme, which repaints the
            // divider thin on every bind.
            if(i == dataList.getHeaderCount() + dataList.getFooterCount() - 1) {
                // last top entry: thick divider when content items follow, none otherwise
                if (dataList.getContentCount() > 0) {
                    applyDivider(((FollowTopViewHolder) viewHolder).divider, true, true);
                } else {
                    applyDivider(((FollowTopViewHolder) viewHolder).divider, false, false);
                }
            } else {
                applyDivider(((FollowTopViewHolder) viewHolder).divider, true, false);
            }

            FollowAppItem item = (FollowAppItem)dataList.getItem(i);
            ((FollowTopViewHolder) viewHolder).titleText.setText(item.getTitle());
            ((FollowTopViewHolder) viewHolder).logo.setImageURI(item.getLogo());

            // Three icon slots, all null until filled; any slot the JSON does not reach is passed
            // to setImageURI as null.
            String str[] = new String[3];
            if(item.getIcon() != null) {
                try {
                    // The icon field holds a JSON array of objects whose "logo" strings are image
                    // URIs; a parse failure is logged and leaves unfilled slots null.
                    JSONArray jsonArray = new JSONArray(item.getIcon());
                    // icons are filled in reverse order
                    int j = jsonArray.length() - 1;
                    // With j = length - 1, a 3-element array fills str[2], str[1], str[0] in turn;
                    // a 2-element array fills str[1] then str[0] and leaves str[2] null.
                    for (int index = 0; index < jsonArray.length(); index++) {
                        str[j - index] = jsonArray.getJSONObject(index).optString("logo");
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }
                ((FollowTopViewHolder) viewHolder).icon1.setImageURI(str[0]);
                ((FollowTopViewHolder) viewHolder).icon2.setImageURI(str[1]);
                ((FollowTopViewHolder) viewHolder).icon3.setImageURI(str[2]);

                // The slide-in runs only while the item's visible flag is set: icons start 50, 100
                // and 150 px to the right and settle in 300, 200 and 100 ms, so icon3 moves
                // farthest in the shortest time.
                if(item.isVisible()){
                    TranslateAnimation animation1 = new TranslateAnimation(50.0f, 0.0f, 0.0f, 0.0f);
                    animation1.setDuration(300);
                    ((FollowTopViewHolder)viewHolder).icon1.setAnimation(animation1);

                    TranslateAnimation animation2 = new TranslateAnimation(100.0f, 0.0f, 0.0f, 0.0f);
                    animation2.setDuration(200);
                    ((FollowTopViewHolder)viewHolder).icon2.setAnimation(animation2);

                    TranslateAnimation animation3 = new TranslateAnimation(150.0f, 0.0f, 0.0f, 0.0f);
                    animation3.setDuration(100);
                    ((FollowTopViewHolder)viewHolder).icon3.setAnimation(animation3);

                    // Clearing the flag keeps later rebinds, such as the notifyDataSetChanged
                    // after a click, from replaying the animation.
                    item.setVisible(false);

                }

                // Only an exactly empty category hides the badge; any other value, null included,
                // shows the badge with that text.
                if (TextUtils.equals(item.getCategory(), "")) {
                    ((FollowTopViewHolder) viewHolder).updateBadge.setVisibility(View.GONE);
                } else {
                    ((FollowTopViewHolder) viewHolder).updateBadge.setVisibility(View.VISIBLE);
                    ((FollowTopViewHolder) viewHolder).updateBadge.setText(item.getCategory());
                }

            ((FollowTopViewHolder) viewHolder).view.setOnClickListener(new FollowAppClickListener(this, item));

        } else if (viewHolder instanceof FollowItemViewHolder) {
            ((FollowItemViewHolder) viewHolder).initTheme();
            FollowDetailItem item = (FollowDetailItem)dataList.getItem(i);
            ((FollowItemViewHolder) viewHolder).logo.setImageURI(item.getLogo());
            ((FollowItemViewHolder) viewHolder).nameText.setText(item.getTitle());
            // The subtitle gets a bracketed remind prefix only when remind type is "1" and the
            // remind text is non-empty, e.g. text "3 new" with category "Music" gives "[3 new]
            // Music".
            String subTitle = item.getCategory();
            if (!TextUtils.isEmpty(item.getRemindText()) && TextUtils.equals(item.getRemindType(), "1")) {
                 subTitle = "[" + item.getRemindText() + "] " + subTitle;
            }
            ((FollowItemViewHolder) viewHolder).introText.setText(subTitle);
            // subtitle2 must hold a decimal long; a null or non-numeric value makes parseLong
            // throw during the bind.
            long time = Long.parseLong(item.getSubtitle2());
            ((FollowItemViewHolder) viewHolder).timeText.setText(FollowUtils.formatRelativeDate(time));

            String vipIcon = item.getVipType();
            FollowUtils.setVipIcon(AppContextHolder.getAppContext(),((FollowItemViewHolder) viewHolder).vipIcon,vipIcon);

            ((FollowItemViewHolder) viewHolder).view.setOnClickListener(new FollowItemClickListener(this, item));
            ((FollowItemViewHolder) viewHolder).view.setOnLongClickListener(new FollowItemLongClickListener(this, item, viewHolder));

            // Remind type "1" shows the dot; otherwise INVISIBLE hides it but keeps its space in
            // the layout, unlike GONE.
            if(TextUtils.equals(item.getRemindType(), "1")){
                ((FollowItemViewHolder) viewHolder).redDot.setVisibility(View.VISIBLE);
            } else {
                ((FollowItemViewHolder) viewHolder).redDot.setVisibility(View.INVISIBLE);
            }

        } else if (viewHolder instanceof FollowBarViewHolder) {
            ((FollowBarViewHolder) viewHolder).initTheme();

            // Bar rows are backed by FollowSubscriptionItem items, as mapped to type 3 in
            // getItemViewType.
            FollowSubscriptionItem item = (FollowSubscriptionItem) dataList.getItem(i);
            ((FollowBarViewHolder) viewHolder).titleText.setText(item.getTitle());
            ((FollowBarViewHolder) viewHolder).introText.setText(item.getCategory());
            ((FollowBarViewHolder) viewHolder).logo.setImageURI(item.getLogo());
            ((FollowBarViewHolder) viewHolder).view.setOnClickListener(new FollowDiscoveryClickListener(this, item));
        }
    }

    /**
     * 统计分析
     * */
    void recordAction(FollowTabEntry item, int category) {
        // Stores one click record for the entry, with its id, the given category and the current
        // time; the click listeners pass 1 for app rows, 2 for item rows and 3 for bar rows. An
        // empty uid falls back to "anony".
        String uid = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()).getSession("BoxAccount_uid");
        if (TextUtils.isEmpty(uid)) {
            uid = "anony";
        }
        // A new manager is constructed on each call with the resolved uid.
        ClkItemManager clickManager = new ClkItemManager(AppContextHolder.getAppContext(), uid);
        ClickItem clickItem = new ClickItem();
        clickItem.itemId = item.getId();
        clickItem.category = category;
        clickItem.time = System.currentTimeMillis();
        clickManager.insert(clickItem);
    }

    /**
     * 新item角标已被点击, 清理数据库相关字段
     * */
    void recordFollowClick(String followId) {
        // Clears the new-item tips stored for followId under the same uid rule as recordAction;
        // unlike recordAction it opens the manager with the adapter's context rather than the
        // application context.
        String uid = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()).getSession("BoxAccount_uid");
        if (TextUtils.isEmpty(uid)) {
            uid = "anony";
        }
        FollowItemManager followManager = new FollowItemManager(context, uid);
        followManager.clearTips(followId);
    }

    @Override
    public int getItemViewType(int position) {
        // Each entry class maps to the type onCreateViewHolder switches on: app 1, detail 2,
        // subscription 3; anything else stays 0.
        int type = 0;
        if (dataList.getItem(position) instanceof FollowAppItem) {
            type = 1;
        } else if (dataList.getItem(position) instanceof FollowDetailItem) {
            type = 2;
        } else if (dataList.getItem(position) instanceof FollowSubscriptionItem) {
            type = 3;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        return dataList.getItemCount();
    }

    /**
     * Pass null to turn off long-press removal; FollowItemLongClickListener reads this field at
     * press time.
     */
    public void setItemRemoveListener(FollowTabItemListener itemRemoveListener) {
        this.itemRemoveListener = itemRemoveListener;
    }

    /**
     * 移除条目
     */
    public void removeItem(int position, FollowDetailItem detailItem) {
        // Guards against a null list set through setDataList.
        if (dataList == null) {
            return;
        }
        // The given position is notified only when the list actually removed the item, so a
        // missing item leaves the view untouched.
        boolean res = dataList.removeContentItem(detailItem);
        if (res) {
            notifyItemRemoved(position);
        }
    }

    /**
     * flag false hides the divider with GONE; flag true shows it, either thick with the thick
     * color and height and no margins, or thin with the thin color and height and equal left and
     * right margins. The divider's layout params must be MarginLayoutParams or the cast fails.
     */
    private void applyDivider(View divider, boolean flag, boolean thickFlag) {
        if (flag) {
            Resources res = context.getResources();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) divider.getLayoutParams();
            if (thickFlag) {
                divider.setBackgroundColor(res.getColor(R.color.follow_list_divide_thick));
                layoutParams.height = res.getDimensionPixelSize(R.dimen.follow_item_thick_divide_h);
                layoutParams.setMargins(0, 0, 0, 0);
                divider.setLayoutParams(layoutParams);
            } else {
                divider.setBackgroundColor(res.getColor(R.color.follow_list_divide_thin));
                layoutParams.height = res.getDimensionPixelSize(R.dimen.follow_item_thin_divide_h);
                layoutParams.setMargins(res.getDimensionPixelSize(R.dimen.follow_item_thin_divide_margin),
                        0 , res.getDimensionPixelSize(R.dimen.follow_item_thin_divide_margin), 0);
                divider.setLayoutParams(layoutParams);
            }
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * Holder for item rows; it applies its theme once in the constructor and again on each bind.
     */
    public class FollowItemViewHolder extends RecyclerView.ViewHolder {

        //小红点
        public ImageView redDot;

        //头像
        public SimpleDraweeView logo;
        //名称
        public TextView nameText;
        //时间
        public TextView timeText;
        //介绍
        public TextView introText;
        public View dividerLine;
        public ImageView vipIcon;
        public View view;


        public FollowItemViewHolder(View itemView) {
            super(itemView);
            redDot = (ImageView) itemView.findViewById(R.id.red_dot);
            logo = (SimpleDraweeView) itemView.findViewById(R.id.image_follow);
            nameText = (TextView) itemView.findViewById(R.id.follow_name);
            timeText = (TextView) itemView.findViewById(R.id.follow_time);
            introText = (TextView) itemView.findViewById(R.id.follow_introduce);
            dividerLine=itemView.findViewById(R.id.follow_item_divide_line);
            vipIcon = (ImageView) itemView.findViewById(R.id.vip_icon);
            this.view = itemView;
            initTheme();
        }

        /**
         * Resets divider, logo border, red dot, row background and text colors from resources, so
         * every bind repaints a recycled holder with the current values.
         */
        public void initTheme() {
            dividerLine.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.follow_list_divide_thin));
            logo.getHierarchy().getRoundingParams().setBorderColor(AppContextHolder.getAppContext().getResources().getColor(R.color.follow_item_img_border));
            redDot.setBackground(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.follow_red_dot));
            view.setBackground(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.follow_item_selector));
            nameText.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.follow_main_title_color));
            introText.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.follow_item_intro_text_color));
            timeText.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.follow_item_intro_text_color));
        }

    }

    /**
     * Holder for app rows: a logo, title, update badge, three icons and a divider whose look
     * applyDivider sets per position.
     */
    public class FollowTopViewHolder extends RecyclerView.ViewHolder {

        public TextView updateBadge;
        public TextView titleText;
        public SimpleDraweeView logo, icon1, icon2, icon3;
        public View divider;
        public View view;

        public FollowTopViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.divide);
            titleText = (TextView) itemView.findViewById(R.id.title);
            logo = (SimpleDraweeView) itemView.findViewById(R.id.logo);
            icon1 = (SimpleDraweeView) itemView.findViewById(R.id.icon1);
            icon2 = (SimpleDraweeView) itemView.findViewById(R.id.icon2);
            icon3 = (SimpleDraweeView) itemView.findViewById(R.id.icon3);
            updateBadge = (TextView) itemView.findViewById(R.id.numOfUpdate);
            this.view = itemView;
        }

        /**
         * Paints the divider thin on each bind, before onBindViewHolder applies the per-position
         * divider.
         */
        public void initTheme() {
            titleText.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.follow_main_title_color));
            updateBadge.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.follow_item_intro_text_color));
            divider.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.follow_list_divide_thin));
            view.setBackground(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.follow_item_selector));
        }

    }

    /**
     * Holder for bar rows; its divider is always painted with the thick color and is never hidden
     * by the bind code.
     */
    public class FollowBarViewHolder extends RecyclerView.ViewHolder {
        public View divider;
        public TextView titleText;
        public TextView introText;
        public SimpleDraweeView logo;
        public View view;

        public FollowBarViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.divide);
            titleText = (TextView) itemView.findViewById(R.id.title);
            introText = (TextView) itemView.findViewById(R.id.intro);
            logo = (SimpleDraweeView) itemView.findViewById(R.id.logo);
            this.view = itemView;
        }

        public void initTheme() {
            titleText.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.follow_main_title_color));
            introText.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.follow_item_intro_text_color));
            divider.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.follow_list_divide_thick));
            view.setBackground(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.follow_item_selector));
        }

    }

}
