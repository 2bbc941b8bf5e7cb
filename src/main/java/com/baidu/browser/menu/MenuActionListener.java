/*
 * Receives menu item clicks, after the menu style and statistic source are set.
 */
package com.baidu.browser.menu;

import android.view.View;

/**
 * 弹出菜单子项目点击监听器
 */
public interface MenuActionListener {
    public void onClick(View view);

    public void setStatisticSource(String str);

    public void setMenuStyle(int style);
}
