/*
 * Builds a horizontally scrolling row of navigation tabs from the navigation config loaded at
 * construction, with one NaviItemView per tab, each sized so that about six and a half tabs span
 * the display width. Each item reports clicks back through onTabSelected. When the linked search
 * box holds a query, that method logs a statistics event, parses the tab's command as JSON and
 * passes it, with the query, to the registered listener. If there is no listener or it returns
 * false, the bar runs the command itself. Theme and search-box mode setters push their value to
 * every child item, and dispatchDraw adds an edge shadow at both visible edges when a bitmap is
 * set.
 */
package com.baidu.searchbox.nbdsearch.ui.navi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.baidu.searchbox.R;
import com.baidu.searchbox.command.CommandUtils;
import com.baidu.searchbox.common.util.DeviceUtils;
import com.baidu.searchbox.nbdsearch.NaviBarListener;
import com.baidu.searchbox.nbdsearch.data.config.NaviConfig;
import com.baidu.searchbox.nbdsearch.data.config.NaviConfigManager;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.ui.HorizontalScrollLinearLayout;
import com.baidu.searchbox.ui.SimpleFloatSearchBoxLayout;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 导航tab总布局
 */
public class NBSearchNavigationBar extends HorizontalScrollLinearLayout implements NaviBarListener {

    private int startIndex = 0;

    /** 当前tab状态 */
    private int selectedIndex = -1;

    /** Tab数据列表 */
    private List<NaviConfig.Tab> tabs = new ArrayList<NaviConfig.Tab>();

    /**
     * Kept so the value can be pushed to each child item; setFollowTheme applies it to the items
     * that already exist.
     */
    private boolean followTheme = false;

    /**
     * Supplies the query sent with a tab command; while it is null, or its query is empty, tab
     * selections do nothing.
     */
    private SimpleFloatSearchBoxLayout searchBoxLayout = null;

    /**
     * Gets the first chance to handle a tab command; returning true stops the bar from invoking
     * the command itself.
     */
    private OnNaviItemClickedListener onItemClickedListener;

    /**
     * dispatchDraw draws no shadow while this is null or recycled.
     */
    private Bitmap edgeShadow;

    Paint shadowPaint = new Paint();

    public NBSearchNavigationBar(Context context) {
        super(context);
        init();
    }

    public NBSearchNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Tabs must be loaded before building; if the config is null the list stays empty, no items
     * are added and selectedIndex stays -1.
     */
    private void init() {
        loadTabs();
        buildTabs();
    }

    /**
     * Replaces the initial empty list only when a config is returned, so tabs is never null.
     */
    private void loadTabs() {
        NaviConfig.TabGroup config = NaviConfigManager.getConfig(getContext());
        if (config != null) {
            tabs = config.getTabs();
        }
    }

    private void buildTabs() {
        int tabCount = tabs.size();
        if (tabCount == 0) {
            return;
        }

        int height = getResources().getDimensionPixelSize(R.dimen.bdnavi_bar_height);

        // The bar is one pixel shorter on half-step densities: at 1.5 the fraction is 0.5 and
        // height drops by one, while at 2.0 the fraction is 0 and it is unchanged.
        final float density = Utility.getDensity(getContext());
        double fraction = density - Math.floor(density);
        if (Math.abs(fraction - 0.5) < 0.001) {
            height--;
        }

        // 获取width限定字符串
        String widthSpec = getResources()
                .getString(R.string.nb_search_navigation_tab_item_width_spec);

        // 计算字符串宽度,加上两侧指示器溢出宽度
        Paint paint = new Paint();
        paint.setTextSize(getResources().getDimension(R.dimen.bdnavi_text_item_size));

        // Every tab reserves the same width, measured from the spec string at the tab text size
        // plus the indicator overflow on both sides, whatever its own title length.
        int textWidth = (int) (paint.measureText(widthSpec) + getResources()
                .getDimension(R.dimen.bdnavi_indicator_item_overflow) * 2);

        int count = tabs.size();

        int leftWidth = getResources().getDimensionPixelSize(R.dimen.bdnavi_left_header_margin);

        int rightWidth = leftWidth;

        // Spreads the width left after the first margin and 6.5 tab widths over 12 gaps; for
        // example, display 1080, margin 30 and tab width 100 give (1080 - 30 - 650) / 12 = 33 px
        // per side.
        int padding = (int) ((DeviceUtils.getDisplayWidth(getContext()) - leftWidth - textWidth
                * 6.5) / 12.0);

        for (int i = 0; i < count; i++) {
            NaviConfig.Tab tab = tabs.get(i);
            NaviItemView item = new NaviItemView(getContext(), tab);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, height);

            int leftPadding = padding;

            // The first item uses the header margin on its left instead of the computed gap.
            if (i == 0) {
                leftPadding = leftWidth;
                item.setFirstItem(true);
            } else {
                item.setFirstItem(false);
            }

            item.setIndex(i);
            item.setOnNaviItemClickedListener(this);
            // Only the last item gets the margin on its right, so the row ends with the same edge
            // space it starts with.
            item.setPadding(leftPadding, 0, i == count - 1 ? rightWidth : padding, 0);
            addView(item, layoutParams);

        }

        // Marks the bar as built; onTabSelected ignores calls until this is set.
        selectedIndex = 0;
    }

    @Override
    public void onTabSelected(int index) {
        if (selectedIndex == -1) {
            return;
        }

        // index comes from NaviItemView.setIndex, so it matches the position in tabs.
        if (selectedIndex < getChildCount() && searchBoxLayout != null
                && !TextUtils.isEmpty(searchBoxLayout.getCurrentQuery())) {
            NaviConfig.Tab tab = tabs.get(index);
            String statValue = tab.getStatValue();
            List<String> ext = new ArrayList<String>();
            ext.add(String.valueOf(index));
            if (!TextUtils.isEmpty(statValue)) {
                ext.add(statValue);
            }

            // The extra values are the tab position, followed by the tab's stat value when it has
            // one.
            StatisticsHelper.onEvent(getContext(), "010379", ext);
            JSONObject json = null;
            JSONArray queryArray = null;

            // If the command is not valid JSON, json stays null and nothing is invoked below;
            // queryArray is only created after parsing succeeds.
            try {
                json = new JSONObject(tab.getCommand());
                queryArray = new JSONArray();

                queryArray.put(searchBoxLayout.getCurrentQuery());

            } catch (Exception e1) {
                e1.printStackTrace();
            }

            if (json != null) {
                boolean result = false;

                if (onItemClickedListener != null) {
                    result = onItemClickedListener.onItemClicked(index, json, queryArray);
                }

                // Runs when there is no listener or the listener returns false.
                if (!result) {
                    CommandUtils.invokeCommand(getContext(), json, queryArray);
                }
            }
        }
    }

    /**
     * 设置关联的搜索框
     */
    public void setSearchBoxLayout(SimpleFloatSearchBoxLayout search) {
        this.searchBoxLayout = search;
    }

    /**
     * 跟随主题设置
     */
    public void setFollowTheme(boolean followTheme) {
        this.followTheme = followTheme;
        // Casts every child to NaviItemView, which holds as long as buildTabs is the only code
        // that adds children.
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                ((NaviItemView) getChildAt(i))
                        .setFollowTheme(this.followTheme);
            }
        }
    }

    /**
     * 设置搜索框中输入框的状态
     */
    public void setStatus(SimpleFloatSearchBoxLayout.FloatSearchboxMode status) {
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                ((NaviItemView) getChildAt(i))
                        .setCurrentStatus(status);
            }
        }
    }

    public void resetScroll() {
        this.scrollTo(0, 0);
    }

    public void setOnNaviItemClickedListener(OnNaviItemClickedListener itemClickedListener) {
        this.onItemClickedListener = itemClickedListener;
    }

    public static interface OnNaviItemClickedListener {

        public abstract boolean onItemClicked(int index, JSONObject json, JSONArray queryArray);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (null == edgeShadow || edgeShadow.isRecycled()) {
            return;
        }

        canvas.save();
        Matrix mtx = new Matrix();
        // The left copy is turned 180 degrees about its centre so it faces the other way. It is
        // shifted by the scroll offset so it stays at the visible left edge, then stretched
        // vertically to the bar height.
        mtx.setRotate(180, edgeShadow.getWidth() / 2f, edgeShadow.getHeight() / 2f);
        mtx.postTranslate(getScrollX(), 0);
        mtx.postScale(1f, (float) getHeight() / edgeShadow.getHeight());
        canvas.drawBitmap(edgeShadow, mtx, shadowPaint);

        mtx.reset();
        // The right copy is not rotated and is placed at the scroll offset plus the display width
        // minus its own width, so it sits at the visible right edge.
        mtx.postTranslate(getScrollX() + DeviceUtils.getDisplayWidth(getContext()) - edgeShadow.getWidth(), 0f);
        mtx.postScale(1f, (float) getHeight() / edgeShadow.getHeight());
        canvas.drawBitmap(edgeShadow, mtx, shadowPaint);
        canvas.restore();
    }
}
