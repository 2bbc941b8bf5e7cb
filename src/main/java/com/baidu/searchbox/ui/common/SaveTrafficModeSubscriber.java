package com.baidu.searchbox.ui.common;

import rx.functions.Action1;

/**
 * Once the mode is stored, marks its row in the menu.
 */
public class SaveTrafficModeSubscriber implements Action1<Integer> {
    public final SaveTrafficSettingMenuView menuView;

    public SaveTrafficModeSubscriber(SaveTrafficSettingMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void call(Integer mode) {
        this.menuView.updateSelection();
    }
}
