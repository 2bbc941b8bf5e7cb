/*
 * Watches one item key on its tip provider's observable. Each notification asks the owning manager
 * to refresh that key, passing isInit false so the refresh is posted whatever the key's tip type
 * is.
 */
package com.baidu.searchbox.personalcenter;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.observer.UiObserver;

import java.util.Observable;

public class NewTipsObserver implements UiObserver {
    public final PersonalCenterNewTipsManager owner;
    public final String key;

    public NewTipsObserver(PersonalCenterNewTipsManager owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void update(Observable arg0, Object arg1) {
        if (PersonalCenterNewTipsManager.DEBUG) {
            Log.i("News", "PersonTabView update new tips key" + this.key);
        }
        PersonalCenterNewTipsManager.updateNews(this.owner, this.key, false);
    }
}
