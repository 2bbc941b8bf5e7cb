package com.baidu.searchbox.ui.common;

import com.baidu.searchbox.image.SaveTrafficModeManager;

import rx.Observable;
import rx.Subscriber;

/**
 * Stores the traffic mode picked in the menu (off 0, wap 1, on 2) and hands it on.
 */
public class SaveTrafficModeOnSubscribe implements Observable.OnSubscribe<Integer> {
    public final SaveTrafficSettingMenuView menuView;
    public final int mode;

    public SaveTrafficModeOnSubscribe(SaveTrafficSettingMenuView menuView, int mode) {
        this.menuView = menuView;
        this.mode = mode;
    }

    @Override
    public void call(Subscriber<? super Integer> subscriber) {
        SaveTrafficModeManager.getInstance().setMode(this.mode);
        subscriber.onNext(this.mode);
        subscriber.onCompleted();
    }
}
