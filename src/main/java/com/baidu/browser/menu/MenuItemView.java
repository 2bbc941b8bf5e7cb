/*
 * Renders one popup-menu entry: an icon, a title, an optional badge that replaces the icon, and a
 * count or dot tip. The constructor inflates the layout and takes the night-mode source from
 * BrowserComponentHolder when a provider is set. setData styles the title and icon, asks that
 * source for the current mode through a MenuItemResultCallback, and sets the tip views from the
 * item's tip type. Text, colour and icon are applied in bindItem, either from that callback via
 * bindItemFrom or directly in day mode when there is no source.
 */
package com.baidu.browser.menu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.LoginAndNightManager;
import com.baidu.browser.BrowserComponentHolder;
import com.baidu.browser.ProcessUtils;
import com.baidu.browser.bottombar.BadgeInfo;
import com.baidu.browser.bottombar.BgIconView;
import com.baidu.searchbox.common.res.CommonR;

/**
 * 弹出菜单中的菜单项View
 */
public class MenuItemView extends RelativeLayout {

    public static final boolean DEBUG = ProcessUtils.DEBUG;
    public TextView mTitleView;
    public ImageView iconView;
    public TextView newTextView;
    public ImageView newDotView;

    /**
     * Null when BrowserComponentHolder had no provider at construction time; setItemView then
     * binds with isNightMode false.
     */
    public LoginAndNightManager dataSource;

    public Context mContext;
    public Resources mResources;
    public boolean photoMode = false;
    /**
     * bindItem reads this each time it runs, so set it before setData. A photos style forces the
     * night title and icon whatever the mode is.
     */
    public int menuStyle;
    public BgIconView bgIconView;

    // 供 MenuItemResultCallback 回调时绑定数据
    public static void bindItemFrom(MenuItemView view, CommonMenuItem item, boolean isNightMode) {
        view.bindItem(item, isNightMode);
    }

    public MenuItemView(Context cxt, boolean photo) {
        super(cxt);
        mContext = cxt;
        this.photoMode = photo;

        if (BrowserComponentHolder.sProvider != null) {
            dataSource = BrowserComponentHolder.sProvider.getLoginAndNightManager();
        }

        init();
    }

    private void init() {
        mResources = getResources();
        setGravity(Gravity.CENTER);

        LayoutInflater.from(mContext).inflate(CommonR.layout.common_menu_item_view_layout, this);
        iconView = findViewById(CommonR.id.common_menu_item_icon);
        bgIconView = findViewById(CommonR.id.common_menu_item_bg);
        mTitleView = (TextView) findViewById(CommonR.id.common_menu_item_title);
        newTextView = (TextView) findViewById(CommonR.id.common_menu_item_new);
        newDotView = (ImageView) findViewById(CommonR.id.common_menu_item_new_dot);

        // Resource id 0 removes any background the view had.
        setBackgroundResource(0);
    }

    public void setData(CommonMenuItem item) {
        if (item != null) {
            setItemView(item);
        }
    }

    public void setMenuStyle(int style) {
        this.menuStyle = style;
    }

    private void setItemView(CommonMenuItem item) {

        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setSingleLine();
        // A disabled item keeps full view alpha but gets a 30% title, and the icon's enabled state
        // follows the item.
        if (item.isEnable()) {
            mTitleView.setAlpha(1.0f);
        } else {
            mTitleView.setAlpha(0.3f);
        }

        iconView.setEnabled(item.isEnable());
        iconView.setScaleType(ImageView.ScaleType.CENTER);
        iconView.setVisibility(View.VISIBLE);

        if (dataSource != null) {
            // Binding happens in the callback's onNightModeChecked, not in this method.
            dataSource.checkNightMode(new MenuItemResultCallback(this, item));
        } else {
            bindItem(item, false);
        }

        // A null tip type would make this enum switch throw NullPointerException. A value matching
        // no case hides both tip views, the same as NO_TIP.
        switch (item.getNewType()) {
            case STRING_TIP:
                // Shows getTipCount as decimal text, so a count of 3 becomes "3".
                newTextView.setText(String.valueOf(item.getTipCount()));
                newTextView
                    .setTextColor(mContext.getResources().getColor(CommonR.color.common_menu_item_tip_text));
                newTextView.setBackground(
                    mContext.getResources().getDrawable(CommonR.drawable.common_toolbar_menu_new_bg));
                newTextView.setVisibility(VISIBLE);

                newDotView.setVisibility(GONE);
                break;
            case DOT_TIP:
                newTextView.setVisibility(GONE);
                newDotView.setImageDrawable(mResources.getDrawable(CommonR.drawable.common_toolbar_menu_new_dot));
                newDotView.setVisibility(VISIBLE);
                break;
            case ING_TIP:
                newTextView.setVisibility(GONE);
                newDotView.setImageDrawable(mResources.getDrawable(CommonR.drawable.common_toolbar_menu_new_ing));
                newDotView.setVisibility(VISIBLE);
                break;
            case NO_TIP:
                newTextView.setVisibility(GONE);
                newDotView.setVisibility(GONE);
                break;
            default:
                newTextView.setVisibility(GONE);
                newDotView.setVisibility(GONE);
                break;
        }
    }

    private void bindItem(CommonMenuItem item, boolean isNightMode) {
        // Night resources are used for a photos style, or when photoMode is on and the mode is
        // night. For example, photoMode true with isNightMode false takes the day branch. A photos
        // style also gets its own text colour instead of the night colour.
        if (CommonMenu.isPhotosStyle(this.menuStyle) || (this.photoMode && isNightMode)) {
            mTitleView.setText(item.getNightTitle(mContext));
            mTitleView.setTextColor(CommonMenu.isPhotosStyle(this.menuStyle) ? getResources().getColor(CommonR.color.common_menu_item_text_photos) : getResources().getColor(CommonR.color.common_menu_item_text_night));
            Drawable drawable = item.getNightIcon(mContext);
            if (drawable != null) {
                // The drawable from getNightIcon is only read for its level. The icon shown is a
                // new drawable loaded from getNightIconResId, with that level copied onto the
                // view. A null drawable leaves the previous icon in place.
                int imageLevel = drawable.getLevel();
                iconView.setImageDrawable(getResources().getDrawable(item.getNightIconResId()));
                iconView.setImageLevel(imageLevel);
            }
            setAlpha(1.0f);
        } else {
            setAlpha(1.0f);
            mTitleView.setText(item.getTitle(mContext));
            mTitleView.setTextColor(getResources().getColor(CommonR.color.common_menu_item_text_normal));
            Drawable drawable = item.getIcon(mContext);
            if (drawable != null) {
                int imageLevel = drawable.getLevel();
                iconView.setImageDrawable(getResources().getDrawable(item.getIconResId()));
                iconView.setImageLevel(imageLevel);
            }
        }
        // Runs after the icon is set so that a badge can hide the icon again.
        applyBadge(item);

    }

    /**
     * With badge info the badge view replaces the icon. Without it the badge view is hidden;
     * setItemView already made the icon visible.
     */
    private void applyBadge(CommonMenuItem item) {
        BadgeInfo badgeInfo = item.badgeInfo;
        if (badgeInfo != null) {
            bgIconView.setVisibility(VISIBLE);
            iconView.setVisibility(GONE);
            bgIconView.setItemStyle(CommonR.drawable.common_menu_item_multi_incognito_text, badgeInfo.title, CommonR.color.common_menu_item_text_normal);
        } else {
            bgIconView.setVisibility(GONE);
        }
    }

}
