/*
 * Shows the order center's filter page, where the user picks one option per filter category and
 * the choice is returned to the caller as JSON. onCreate first shows the cached filter data from
 * OrderFilterManager and starts a refresh request; onLoaded later rebuilds the page when fresh
 * data arrives. Each rebuild runs buildRows first, which fills the shared rows list, and then
 * addRowViews, which lays those rows out; selectItem and resetSelection also read rows. Confirm
 * writes {categoryId: [selectedItemId]} into the result. The clear button resets every row to its
 * first option, and the change-number area starts a login.
 */
package com.baidu.searchbox.personalcenter.orders.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LoginParams;
import com.baidu.searchbox.ActionBarBaseActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.personalcenter.orders.data.OrderFilterManager;
import com.baidu.searchbox.personalcenter.orders.model.FilterCategory;
import com.baidu.searchbox.personalcenter.orders.model.OrderFilter;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.ui.common.data.NetRequest;
import com.baidu.searchbox.util.DebugLog;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单中心筛选页
 */
public class OrderFilterActivity extends ActionBarBaseActivity implements OrderFilterManager.OrderFilterListener {
    public BdActionBar mActionBar;

    public LinearLayout mRoot;
    public OrderFilterManager filterRepository;
    /**
     * Set to null by buildRows when any category or its item list is null, so addRowViews and
     * resetSelection test for null before using it.
     */
    public List<FilterRow> rows;//视图展示数据

    public int itemWidth;//每个item的宽度像素值
    /**
     * Example: if the usable width is 961px, itemWidth is 320 and the remainder is 1, which goes
     * to the middle column so the three columns add up to the full width.
     */
    public int itemWidthRemainder;//宽度取整后的余数，加在每行中间的item上

    /**
     * computeItemWidth subtracts four of these margins. addRowViews places three of them as
     * literal 10dp (the line's left margin and both sides of the middle item), which leaves one
     * margin's worth at the right end of each line.
     */
    public final int marginDp = 10;
    public final int marginTopDp = 15;
    public final int itemHeightDp = 31;

    /**
     * Items are laid out three per horizontal line. An index with j % 3 == 1 is the middle column.
     */
    public final int columnCount = 3;
    /**
     * Created once in onCreate and attached to the scroll root at the start of every addRowViews
     * call.
     */
    public View changePhoneView = null;
    public TextView clearView;

    public TextView confirmView;

    /**
     * Holds one category's title view, its option views, and its data items. buildRows creates
     * them in matching order, so items.get(i) always shows mDataList.get(i), and selectItem
     * depends on that pairing by index.
     */
    class FilterRow {
        public TextView mLeft;
        public List<FilterCategory.FilterItem> mDataList;
        public List<TextView> items;
        public FilterCategory.FilterItem selected;
        public FilterCategory source;

        public FilterRow(TextView left, List<TextView> items, List<FilterCategory.FilterItem> dataList, FilterCategory.FilterItem selectedItem, FilterCategory airDatum) {
            mLeft = left;
            this.items = items;
            mDataList = dataList;
            selected = selectedItem;
            source = airDatum;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        mRoot = (LinearLayout) inflater.inflate(R.layout.new_order_center_filter_view, null);

        mRoot.setBackgroundColor(getResources().getColor(R.color.white_background));

        LinearLayout outter = (LinearLayout) mRoot.findViewById(R.id.outter);
        View dirver = mRoot.findViewById(R.id.outer_divider);
        outter.setBackgroundColor(getResources().getColor(R.color.order_filter_outer));
        dirver.setBackgroundColor(getResources().getColor(R.color.order_filter_outer_divider));

        confirmView = (TextView) mRoot.findViewById(R.id.confirm_item);
        confirmView.setBackground(getResources().getDrawable(R.drawable.new_order_center_item_confirm_state));
        confirmView.setTextColor(getResources().getColor(R.color.order_filter_confirm));

        confirmView.setOnClickListener(new FilterConfirmClickListener(this));

        setContentView(mRoot);

        computeItemWidth(this);

        initActionBar();

        // Must be inflated before the cached rows are laid out below, because addRowViews adds
        // this view to the scroll root first.
        changePhoneView = inflater.inflate(R.layout.new_order_center_float_view, null);
        changePhoneView.findViewById(R.id.change_number_layout).setOnClickListener(new FilterResetClickListener(this));
        changePhoneView.setBackgroundColor(getResources().getColor(R.color.white_background));
        TextView changePhone = (TextView) changePhoneView.findViewById(R.id.new_order_center_change_phone);
        changePhone.setTextColor(getResources().getColor(R.color.new_order_center_change_phone_text));
        changePhone.setCompoundDrawables(getPhoneIcon(R.drawable.new_order_center_phone), null, null, null);

        View topDriver1 = changePhoneView.findViewById(R.id.order_center_top_divider1);

        View topDriver2 = changePhoneView.findViewById(R.id.order_center_top_divider2);
        topDriver1.setBackgroundColor(getResources().getColor(R.color.order_center_top_divider));
        topDriver2.setBackgroundColor(getResources().getColor(R.color.order_center_top_divider));

        //先展示已获取的筛选数据
        OrderFilter filter = loadFilterData();
        // Shows the cached data at once. onLoaded replaces it if the request started in
        // loadFilterData returns a non-empty result.
        if (filter != null) {
            LinearLayout scrollRoot = (LinearLayout) mRoot.findViewById(R.id.scroll_root);
            buildRows(filter.getDataList(), this, getLayoutInflater());
            //添加布局
            addRowViews(this, scrollRoot);

            // Holds the JSON that an earlier confirm produced, for example {"c1":["5"]}. Each
            // category id maps to an array whose first element is the chosen item id.
            String filterCondition = getIntent().getStringExtra("com.baidu.searchbox.personalcenter.filters.extra.FILTER_CONDITION");
            if (rows != null) {
                for (FilterRow row : rows) {
                    if (row.mDataList != null) {
                        try {
                            JSONObject object = new JSONObject(filterCondition);
                            for (int i = 0; i < row.mDataList.size(); i++) {
                                FilterCategory.FilterItem item = row.mDataList.get(i);
                                // A category missing from the condition keeps its default item.
                                JSONArray array = object.optJSONArray(row.source.categoryId);
                                if (array == null || array.length() <= 0) {
                                    continue;
                                }
                                // Only the first id in the array is matched. selectItem repaints
                                // the row and also sets row.selected, so the confirm result
                                // reflects the restored choice.
                                if (TextUtils.equals(item.mId, array.getString(0))) {
                                    // Guards the index, since views are paired with data items by
                                    // position.
                                    if (row.items.size() > i) {
                                        selectItem(row.items.get(i));
                                    }
                                }
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Malformed JSON puts every row back on its first option.
                            resetSelection();
                        }
                    }
                }
            }
        }
    }

    /**
     * 读取到数据后回调此方法重新构建视图
     */
    @Override
    public void onLoaded(OrderFilter data) {
        // A null or empty response leaves the cached rows on screen.
        if (data != null && data.getDataList() != null && data.getDataList().size() != 0) {
            LinearLayout scrollRoot = (LinearLayout) mRoot.findViewById(R.id.scroll_root);
            // Needed before re-adding, because changePhoneView still has this parent and cannot be
            // added twice. Without it, the old rows would also stay on screen. Rebuilt rows start
            // with each category's first item selected.
            scrollRoot.removeAllViews();
            buildRows(data.getDataList(), this, getLayoutInflater());
            //添加布局
            addRowViews(this, scrollRoot);
        }
    }

    /**
     * 数据获取失败时回调此方法
     */
    @Override
    public void onError(NetRequest.Status status) {

    }

    /**
     * Finishes without setResult, so the caller receives the default RESULT_CANCELED and no filter
     * extra.
     */
    private class FilterCancelClickListener implements View.OnClickListener {

        private final OrderFilterActivity activity;

        public FilterCancelClickListener(OrderFilterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    private class FilterConfirmClickListener implements View.OnClickListener {

        private final OrderFilterActivity activity;

        public FilterConfirmClickListener(OrderFilterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            JSONObject object = new JSONObject();
            if (rows != null) {
                for (FilterRow row : rows) {
                    try {
                        // Writes {categoryId: [selectedId]}, the shape that onCreate parses when
                        // the page is reopened; "0" when the row has nothing to select.
                        object.put(row.source.categoryId, new JSONArray().put(row.selected != null ? row.selected.mId : "0"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Uses the same extra key that onCreate reads, so passing this string back on the next
            // launch restores these selections.
            Intent filterResult = new Intent();
            filterResult.putExtra("com.baidu.searchbox.personalcenter.filters.extra.FILTER_CONDITION", object.toString());
            activity.setResult(RESULT_OK, filterResult);
            finish();
        }
    }

    /**
     * Attached to the change-number area; a tap starts login4.
     */
    private class FilterResetClickListener implements View.OnClickListener {

        private final OrderFilterActivity activity;

        public FilterResetClickListener(OrderFilterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.login4();
        }
    }

    /**
     * Asks the account manager to log in from this activity, tagging the source as a LOGIN action
     * with "native" and "order_center".
     */
    void login4() {
        BoxAccountManager accountManager =
                BoxAccountManagerFactory.getBoxAccountManager(getApplicationContext());
        LoginParams loginParams = new LoginParams.Builder()
                .setLoginSrc(new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGIN,
                        "native", "order_center")).build();
        accountManager.login(this, loginParams, null);
    }

    /**
     * Returns the manager's cached filters right away and requests newer data for the cached
     * version. This activity is the listener, so the reply arrives in onLoaded or onError.
     */
    private OrderFilter loadFilterData() {
        filterRepository = OrderFilterManager.getInstance();
        OrderFilter orderFilter = filterRepository.getFilterInfos();
        filterRepository.requestFilterData(orderFilter.getVersion(), this);
        return orderFilter;
    }

    private void computeItemWidth(Context context) {
        // The display width minus four 10dp margins. For example, if each margin is 30px on a
        // 1080px screen, 960 is left, giving 320px per item with remainder 0.
        int displayWidth = Utility.getDisplayWidth(context) - Utility.dip2px(context, marginDp) * 4;
        itemWidth = displayWidth / columnCount;
        itemWidthRemainder = displayWidth % columnCount;
    }

    /**
     * Requires rows to be non-null and every row to have a selected item.
     */
    void printSelection() {
        for (FilterRow row : rows) {
            System.out.println(row.selected.mId + ": " + row.selected.mName);
        }
    }

    /**
     * Replaces the left back area with a right-side text button that cancels via
     * FilterCancelClickListener.
     */
    private void initActionBar() {
        mActionBar = getBdActionBar();
        mActionBar.setRightTxtZone1Visibility(View.VISIBLE);//设置右侧区域可见
        mActionBar.setLeftFirstViewVisibility(false);//隐藏左侧区域
        setActionBarTitle(R.string.new_order_center_actionbar_title);
        mActionBar.setRightTxtZone1Text(R.string.new_order_center_actionbar_cancel);
        mActionBar.setRightTxtZone1OnClickListener(new FilterCancelClickListener(this));
    }

    /**
     * For each row it adds a title line, then a vertical list of horizontal lines of up to three
     * items, then a 1px divider. It adds the clear button once after all rows.
     */
    private void addRowViews(Context context, LinearLayout root) {
        if (rows == null) {
            return;
        }
        //添加换号布局
        root.addView(changePhoneView);
        for (int i = 0; i < rows.size(); i++) {
            FilterRow row = rows.get(i);

            LinearLayout titleLayout = new LinearLayout(context);
            titleLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.setMargins(Utility.dip2px(context, marginDp), Utility.dip2px(context, marginTopDp), 0, 0);
            titleLayout.addView(row.mLeft);
            root.addView(titleLayout, titleParams);

            LinearLayout channelList = new LinearLayout(context);
            channelList.setOrientation(LinearLayout.VERTICAL);
            LinearLayout itemLayout = new LinearLayout(context);
            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < row.items.size(); j++) {
                TextView item = row.items.get(j);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The middle column takes the width remainder and 10dp on both sides, which spaces
                // the three items evenly.
                if (j % columnCount == 1) {
                    item.setWidth(itemWidth + itemWidthRemainder);
                    param.setMargins(Utility.dip2px(context, 10), 0, Utility.dip2px(context, 10), 0);
                } else {
                    item.setWidth(itemWidth);
                }
                item.setHeight(Utility.dip2px(context, 31));
                itemLayout.addView(item, param);
                // A line is added once its third item is placed. With 7 items, lines are added
                // after j = 2 and j = 5, and item 6 is left over for the check below.
                if (j > 0 && j % columnCount == columnCount - 1) {
                    LinearLayout.LayoutParams childParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    childParam.setMargins(Utility.dip2px(context, 10), Utility.dip2px(context, 15), 0, 0);
                    channelList.addView(itemLayout, childParam);
                    itemLayout = new LinearLayout(context);
                    itemLayout.setOrientation(LinearLayout.HORIZONTAL);
                }
            }
            // Adds the unfinished last line. When the count is a multiple of three, nothing is
            // left, so no empty line is added.
            if (row.items.size() % columnCount != 0) {
                LinearLayout.LayoutParams childParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                childParam.setMargins(Utility.dip2px(context, 10), Utility.dip2px(context, 15), 0, 0);
                channelList.addView(itemLayout, childParam);
            }
            root.addView(channelList);

            // Dividers go only between rows, never after the last one.
            if (i != rows.size() - 1) {
                View driver = new View(context);
                driver.setBackgroundColor(getResources().getColor(R.color.order_filter_divider));
                LinearLayout.LayoutParams paramDriver = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                paramDriver.setMargins(0, Utility.dip2px(context, 15), 0, 0);
                root.addView(driver, paramDriver);
            }

        }
        //最下面的清空按钮
        addClearButton(root, context);
    }

    /**
     * The mRoot parameter is the scroll root passed in, not the field of the same name. Each call
     * makes a new clear button.
     */
    private void addClearButton(ViewGroup mRoot, Context context) {
        clearView = new TextView(context);
        clearView.setText(R.string.new_order_center_clear_text);
        clearView.setBackgroundResource(R.drawable.new_order_center_filter_item_normal_shape);
        clearView.setWidth(Utility.dip2px(context, 138));
        clearView.setHeight(Utility.dip2px(context, 31));

        clearView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        clearView.setTextColor(Color.parseColor("#666666"));
        clearView.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.setMargins(0, Utility.dip2px(context, 55), 0, Utility.dip2px(context, 55));
        param.gravity = Gravity.CENTER_HORIZONTAL;
        mRoot.addView(clearView, param);

        clearView.setOnClickListener(new FilterOpenClickListener(this));
    }

    private class FilterOpenClickListener implements View.OnClickListener {
        private final OrderFilterActivity activity;

        public FilterOpenClickListener(OrderFilterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Moves every row back to its first option; no result is sent until confirm.
            resetSelection();

        }
    }

    /**
     * Sets both the data selection and the highlighted view to index 0, keeping the two in step.
     * An empty row is left unchanged.
     */
    void resetSelection() {
        if (rows != null) {
            for (int i = 0; i < rows.size(); i++) {
                FilterRow row = rows.get(i);
                if (row.mDataList != null && row.mDataList.size() > 0) {
                    row.selected = row.mDataList.get(0);
                }
                if (row.items != null && row.items.size() > 0) {
                    selectItem(row.items.get(0));
                }
            }
        }
    }

    private void buildRows(List<FilterCategory> data, Context context, LayoutInflater inflater) {
        // Reuses the existing list so references to it stay valid, but drops all previous rows.
        if (rows == null) {
            rows = new ArrayList<>();
        } else {
            rows.clear();
        }
        FilterRow row;
        FilterCategory airDatum;
        List<FilterCategory.FilterItem> dataList;
        FilterCategory.FilterItem selected;
        for (int j = 0; j < data.size(); j++) {
            List<TextView> items = new ArrayList<>();
            // Inflated only to get the styled title TextView. The views are removed below so that
            // the title can be placed in addRowViews' title layout.
            ViewGroup itemLayout = (ViewGroup) inflater.inflate(R.layout.new_order_center_filter_category, null);

            // One bad category discards every row built so far. addRowViews then shows nothing,
            // and the next buildRows creates a fresh list.
            if (data.get(j) == null || data.get(j).dataList == null) {
                rows = null;
                DebugLog.warn("订单筛选数据为空...");
                break;
            }
            TextView left = (TextView) itemLayout.findViewById(R.id.left_text);
            left.setTextColor(getResources().getColor(R.color.order_filter_left_text));
            left.setText(data.get(j).title);
            // Detaches the title from this throwaway layout, because a view that already has a
            // parent cannot be added elsewhere.
            itemLayout.removeAllViews();
            dataList = data.get(j).dataList;
            selected = null;
            for (int k = 0; k < data.get(j).dataList.size(); k++) {
                TextView item = (TextView) inflater.inflate(R.layout.new_order_center_filter_item, null);

                // The first option starts as the selection. It uses a different drawable and a
                // hard-coded color from those selectItem applies later.
                if (k == 0) {
                    selected = data.get(j).dataList.get(k);
                    item.setBackgroundResource(R.drawable.new_order_center_filter_item_selected);
                    //设置字体颜色
                    item.setTextColor(Color.parseColor("#0C77E5"));
                }


                // A TextView has no children, so this lookup returns item itself, or null if the
                // layout root lacks that id.
                TextView textView = (TextView) item.findViewById(R.id.text);
                textView.setText(data.get(j).dataList.get(k).mName);

                item.setOnClickListener(new FilterTextClickListener(this, item));

                items.add(item);
            }

            row = new FilterRow(left, items, dataList, selected, data.get(j));
            rows.add(row);
        }
    }

    /**
     * Keeps the option view so that selectItem can find its row by identity.
     */
    private class FilterTextClickListener implements View.OnClickListener {
        View item;
        private final OrderFilterActivity activity;

        public FilterTextClickListener(OrderFilterActivity activity, View item) {
            this.activity = activity;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            selectItem(item);
        }
    }

    /**
     * Finds the row that contains this exact view and highlights it. It sets selected to the data
     * item at the same index, greys the row's other options, then stops. Other rows are untouched,
     * and a view found in no row changes nothing.
     */
    void selectItem(View view) {
        for (int i = 0; i < rows.size(); i++) {
            for (int j = 0; j < rows.get(i).items.size(); j++) {
                if (view == rows.get(i).items.get(j)) {
                    for (int k = 0; k < rows.get(i).items.size(); k++) {
                        if (view != rows.get(i).items.get(k)) {
                            //将其他选项都置为未选中状态
                            rows.get(i).items.get(k).setBackgroundResource(R.drawable.new_order_center_filter_item_normal_shape);
                            rows.get(i).items.get(k).setTextColor(getResources().getColor(R.color.order_filter_unselected_item));
                        } else {
                            rows.get(i).selected = rows.get(i).mDataList.get(k);
                            //更改此项为选中状态
                            rows.get(i).items.get(k).setBackgroundResource(R.drawable.new_order_center_filter_item_selected_shape);

                            //设置字体颜色
                            rows.get(i).items.get(k).setTextColor(getResources().getColor(R.color.order_filter_selected_item));
                        }
                    }
                    return;
                }
            }
        }
    }

    /**
     * setCompoundDrawables draws nothing unless the drawable has bounds, so they are set here to
     * its minimum size.
     */
    private Drawable getPhoneIcon(int icon) {
        Drawable iconD = getResources().getDrawable(icon);
        iconD.setBounds(0, 0, iconD.getMinimumWidth(),
                iconD.getMinimumHeight());

        return iconD;
    }
}
