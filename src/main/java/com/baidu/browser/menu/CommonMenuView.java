package com.baidu.browser.menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.browser.BrowserComponentHolder;
import com.baidu.searchbox.R;

/**
 * The login area of the common menu: the user's portrait. {@link MenuViewClickListener} hands its
 * clicks to the host's menu action listener, with the menu's style and statistic source.
 */
public class CommonMenuView extends FrameLayout {
    /** The portrait last shown in the login view. */
    public Bitmap loginBitmap;
    private final CommonMenuPopup mMenu;
    private final ImageView mLoginView;

    public CommonMenuView(Context context, CommonMenuPopup menu) {
        super(context);
        mMenu = menu;
        mLoginView = new ImageView(context);
        mLoginView.setId(R.id.common_menu_login_potrait);
        addView(mLoginView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public ImageView getLoginView() {
        return mLoginView;
    }

    public static CommonMenuPopup getMenu(CommonMenuView view) {
        return view.mMenu;
    }

    /** The host's listener of menu actions, or null when the host gives none. */
    public static MenuActionListener getMenuActionListener(CommonMenuView view) {
        return BrowserComponentHolder.sProvider != null
                ? BrowserComponentHolder.sProvider.getMenu() : null;
    }

    public static int getMenuStyle(CommonMenuView view) {
        return view.mMenu != null ? view.mMenu.menuStyle : 0;
    }

    public static String getStatisticSource(CommonMenuView view) {
        return view.mMenu != null ? view.mMenu.statisticSource : null;
    }
}
