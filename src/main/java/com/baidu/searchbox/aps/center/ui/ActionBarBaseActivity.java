/*
 * Wraps any content view in a host-themed frame: a title bar on top, the content filling the
 * middle, and a bottom toolbar with a back button. setContentView(int) inflates the layout, paints
 * the host background, then hands off to setContentView(View). That method builds the frame, fills
 * the public view fields and passes the finished tree to Activity.setContentView. Those fields are
 * null until it runs, so title setters must come after it. Closing the page, by finish or either
 * back control, plays exit animations taken from the UI callback.
 */
package com.baidu.searchbox.aps.center.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.aps.base.utils.ResourceUtils;
import com.baidu.searchbox.aps.center.callback.CenterCallbackController;

/**
 * 带Actionbar功能的Activity基类。
 * <p/>
 * 顶部为标题栏，中间是展示内容的部分，底部为带返回按钮的工具栏。
 *
 * <p>
 * <strong>使用说明：</strong>
 * <br>在使用时可以继承ActionBarBaseActivity类，然后把自定义Layout传递到setContentView就可以。
 * <b>注意：在onCreate函数中需要添加本类（父类）中的onCreate实现。</b>
 * </p>
 *
 */
public class ActionBarBaseActivity extends Activity {

    /**
     * Left text button, hidden by default; clicking it closes the page.
     */
    public TextView mLeft;

    public View mDivier;

    public TextView mCenter;

    /**
     * Bottom toolbar inflated from the host layout; it holds the back image.
     */
    public View mToolbar;

    public ImageView mBack;

    @Override
    public void finish() {
        super.finish();
        // Runs right after super.finish() so the transition uses the enter and exit animations
        // supplied by the UI callback for this closing page.
        overridePendingTransition(
                CenterCallbackController.getInstance(this)
                        .getUICallback().getEndEnterAnim(this),
                CenterCallbackController.getInstance(this)
                        .getUICallback().getEndExitAnim(this)
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before any content is added, so subclasses have to
        // call this onCreate before calling setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

    }

    /**
     * mCenter is assigned only in setContentView(View), so calling this earlier throws a
     * NullPointerException.
     */
    protected void setCenterTitle(int title_id) {
        mCenter.setText(title_id);
    }

    /**
     * 加载布局并设置背景色，然后交给setContentView(View)包装标题栏和工具栏
     *
     * @param layoutResID 内容布局资源ID
     */
    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null root drops the root's own layout params; the view gets
        // LinearLayout params later when it is added to the content container.
        View view = getLayoutInflater().inflate(layoutResID, null);
        view.setBackgroundColor(ResourceUtils
                .getHostColor("aps_center_actionbar_activity_layout_bg"));
        // Dispatches to setContentView(View), which wraps the view with the title bar and toolbar.
        setContentView(view);
    }

    /**
     * 把内容View放在标题栏下方，并在底部加上工具栏
     */
    @Override
    public void setContentView(View view) {
        LayoutInflater mInflater = getLayoutInflater();

        // 加载ActionBar
        RelativeLayout layout = (RelativeLayout) mInflater.inflate(
                ResourceUtils.getHostLayoutId("aps_center_actionbar_activity_layout"), null);
        layout.setBackgroundColor(ResourceUtils
                .getHostColor("aps_center_actionbar_activity_layout_bg"));
        // 左侧文字按钮
        mLeft = (TextView) layout.findViewById(ResourceUtils.getHostIdId("aps_center_title_text"));
        // 点击后关闭页面
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 文字区域的颜色
        mLeft.setTextColor(ResourceUtils.getHostColor("aps_action_bar_operation_btn_selector"));
        // 默认不显示
        mLeft.setVisibility(View.GONE);
        // 中间标题
        mCenter = (TextView) layout.findViewById(ResourceUtils.getHostIdId("aps_center_title_text_center"));
        mCenter.setTextColor(ResourceUtils.getHostColor("aps_center_title_bar_title_style_txt_color"));
        // 标题栏下方的分割线
        mDivier = layout.findViewById(ResourceUtils.getHostIdId("aps_center_title_shadow"));
        // 使用宿主中的资源
        mDivier.setBackground(ResourceUtils.getHostDrawable("aps_action_bar_divider_drawable"));

        mToolbar = mInflater.inflate(ResourceUtils.getHostLayoutId("aps_toolbar"), null);
        mToolbar.setBackground(ResourceUtils.getHostDrawable("aps_common_tool_bar_bg_normal"));
        if (mToolbar != null) {
            // 工具栏消费所有触摸事件，不向下传递
            mToolbar.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Child views such as the back button still receive touches first; this
                    // listener takes whatever reaches the toolbar itself, so it does not pass to
                    // views behind it.
                    return true;
                }
            });
            mBack = (ImageView) mToolbar.findViewById(ResourceUtils.getHostIdId("back"));
            mBack.setImageDrawable(ResourceUtils.getHostDrawable("aps_action_bar_back_selector"));
            if (mBack != null) {
                mBack.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ActionBarBaseActivity.this.finish();
                    }
                });
            }

        }
        // 内容容器
        LinearLayout contentLayout = new LinearLayout(this);
        contentLayout.setBackgroundColor(ResourceUtils
                .getHostColor("aps_center_actionbar_activity_layout_bg"));
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        // content
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // With weight 1 in a vertical LinearLayout, the content gets the height left after the
        // wrap-content toolbar, which keeps the toolbar visible at the bottom.
        contentParams.weight = 1;
        contentLayout.addView(view, contentParams);

        if (mToolbar != null) {
            LinearLayout.LayoutParams toolbarParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            contentLayout.addView(mToolbar, toolbarParams);
        }
        // 放在标题栏下方
        RelativeLayout.LayoutParams LinearLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Anchors the content below the title bar container, so that id must exist in the action
        // bar layout.
        LinearLayoutParams.addRule(RelativeLayout.BELOW, ResourceUtils.getHostIdId("aps_center_title_bar_container"));
        // Index 1 sets drawing order, above child 0 and under any later children; the action bar
        // layout needs at least one existing child or addView throws.
        layout.addView(contentLayout, 1, LinearLayoutParams);
        // Calls Activity's version directly, avoiding recursion into this override.
        super.setContentView(layout);
    }


}
