/*
 * A small drop-down menu that offers to create a normal window, create an incognito window or
 * close a window, and reports the choice to a MenuActionListener. The constructor sizes the popup
 * and inflates and wires its views. toggle is the entry point: it dismisses a showing menu, or
 * else stores the incognito flag, restyles the views through applyTheme and shows the menu under
 * an anchor view. onClick dismisses first and then dispatches by view id. The close item's
 * callback depends on the flag stored by the last toggle that showed the menu.
 */
package com.baidu.browser.multiwindow;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.share.social.core.util.ShareResourceUtils;
import com.baidu.titan.runtime.Interceptable;

public class MultiWindowPopupMenu extends PopupWindow implements View.OnClickListener {
    // Hotfix interceptor; when it handles a call, the method body is skipped.
    public static Interceptable $ic;
    public interface MenuActionListener {
        public void onCreateNormalWindow();
        public void onCreateIncognitoWindow();
        public void onCloseNormalWindow();
        public void onCloseIncognitoWindow();
    }

    public Context mContext;

    public LinearLayout mRoot;

    public TextView incognitoWindowText;

    public TextView normalWindowText;

    public TextView closeWindowText;

    public View dividerOne;

    public View dividerTwo;

    /**
     * May be null, in which case a tap only dismisses the menu.
     */
    public MenuActionListener menuListener;

    public Resources mResources;

    /**
     * Written only by toggle before showing. applyTheme reads it to pick the close label, and
     * onClick reads it to pick the close callback.
     */
    public boolean mIsIncognito;

    public MultiWindowPopupMenu(Context context) {
        // mContext must be assigned before init and initViews, because both of them read it.
        mContext = context;
        init();
        initViews();
    }

    public void setMenuListener(MenuActionListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(10101, this, listener) != null) { return; }
        menuListener = listener;
    }

    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(10104, this) != null) { return; }
        // init pop
        setWidth(ShareResourceUtils.dip2px(mContext, 150.0f));
        setHeight(ShareResourceUtils.dip2px(mContext, 126.0f));
        setFocusable(true);
        setOutsideTouchable(true);
        // Fully transparent, so the background drawn is the one applyTheme puts on mRoot.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    private void initViews() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(10105, this) != null) { return; }
        mResources = mContext.getResources();
        // Because the layout is inflated with a null root, the popup's size comes from setWidth
        // and setHeight in init rather than from the layout's own parameters.
        View contentView = LayoutInflater.from(mContext.getApplicationContext()).inflate(
                R.layout.multi_window_pop_view, null);
        mRoot = (LinearLayout) contentView.findViewById(R.id.multi_window_pop_root);
        normalWindowText = (TextView) contentView.findViewById(R.id.multi_window_pop_create_normal_window);
        incognitoWindowText = (TextView) contentView.findViewById(R.id.multi_window_pop_create_incognito_window);
        closeWindowText = (TextView) contentView.findViewById(R.id.multi_window_pop_close_window);
        dividerOne = contentView.findViewById(R.id.multi_window_pop_divider_one);
        dividerTwo = contentView.findViewById(R.id.multi_window_pop_divider_two);
        normalWindowText.setOnClickListener(this);
        incognitoWindowText.setOnClickListener(this);
        closeWindowText.setOnClickListener(this);
        setContentView(contentView);
    }

    /**
     * Runs on every show, not once at inflation. It reloads the background, text and divider
     * colours from resources, relabels the close item by mIsIncognito and sets whether the close
     * item is enabled.
     */
    private void applyTheme(boolean closeEnabled) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(10102, this, closeEnabled) != null) { return; }
        mRoot.setBackground(mResources
                .getDrawable(R.drawable.multi_window_menu_bg));
        setTextColor(mResources.getColor(R.color.multi_window_popwindow_text));
        dividerOne.setBackgroundColor(mResources
                .getColor(R.color.multi_window_popwindow_divider));
        dividerTwo.setBackgroundColor(mResources
                .getColor(R.color.multi_window_popwindow_divider));
        if (mIsIncognito) {
            closeWindowText.setText(R.string.multi_window_pop_menu_close_incognito_window);
        } else {
            closeWindowText.setText(R.string.multi_window_pop_menu_close_normal_window);
        }
        // A disabled close item is drawn at half opacity, and because it is disabled its taps
        // never reach onClick.
        if (closeEnabled) {
            closeWindowText.setEnabled(true);
            closeWindowText.setAlpha(1.0f);
        } else {
            closeWindowText.setEnabled(false);
            closeWindowText.setAlpha(0.5f);
        }
    }

    private void setTextColor(int color) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(10113, this, color) != null) { return; }
        normalWindowText.setTextColor(color);
        incognitoWindowText.setTextColor(color);
        closeWindowText.setTextColor(color);
    }

    public void toggle(View view, boolean closeEnabled, boolean isIncognito) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = view;
            args[1] = closeEnabled;
            args[2] = isIncognito;
            if (interceptable.invokeCommon(10100, this, args) != null) { return; }
        }
        // A second toggle while the menu is showing only closes it, and the arguments are ignored.
        if (isShowing()) {
            dismiss();
        } else {
            // This must be set before applyTheme, which reads it to choose the close label.
            mIsIncognito = isIncognito;
            applyTheme(closeEnabled);
            // The negative x offset lines up the menu's right edge with the anchor's right edge.
            // For example, if 150dp converts to 450px and the anchor measures 120px wide, the
            // offset is -(450 - 120) = -330px from the anchor's left edge.
            showAsDropDown(view, -(ShareResourceUtils.dip2px(mContext, 150.0f) - view.getMeasuredWidth()),
                    0, Gravity.LEFT);
        }
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(10107, this, v) != null) { return; }
        // Dismissal comes before the null check, so the menu closes even when no listener is set.
        dismiss();
        if (menuListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.multi_window_pop_create_normal_window:
                menuListener.onCreateNormalWindow();
                break;
            case R.id.multi_window_pop_create_incognito_window:
                menuListener.onCreateIncognitoWindow();
                break;
            case R.id.multi_window_pop_close_window:
                // The branch uses the mode stored when the menu was last shown, which matches the
                // label applyTheme gave the close item.
                if (mIsIncognito) {
                    menuListener.onCloseIncognitoWindow();
                } else {
                    menuListener.onCloseNormalWindow();
                }
                break;
        }
    }
}
