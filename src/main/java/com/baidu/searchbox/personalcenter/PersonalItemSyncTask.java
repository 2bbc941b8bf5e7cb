/*
 * Refreshes the personal-center new-tip state and then fetches data when a user is logged in. It
 * reloads the item groups, then marks each style-1 item's summary as having a dot tip if it was
 * not already marked. The first time such a mark turns on the shared all-items-new flag, it
 * notifies observers once. The final request depends on the login state of the account manager
 * that owns the given listener.
 */
package com.baidu.searchbox.personalcenter;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.personalcenter.newtips.PersonalItemObservable;

import java.util.List;

public class PersonalItemSyncTask implements Runnable {

    public PersonalItemSyncTask(PersonalCenterLoginStatusListener loginStatusListener) {
        this.loginStatusListener = loginStatusListener;
    }

    @Override
    public void run() {
        PersonalItemInfoManager.getInstance().getGroups(AppContextHolder.getAppContext(), false);
        List<PersonalItem> list = PersonalItemInfoManager.getInstance().getAllItems();
        if (list != null) {
            for (PersonalItem item : list) {
                // Only style-1 items get the dot tip. Items already marked are skipped, so
                // repeated runs do not notify again.
                if ((item != null) && (item.getStyle() == 1)) {
                    if (!PersonalItemObservable.getInstance().isDotNewTip(item.getSummary())) {
                        PersonalItemObservable.getInstance()
                                .setDotNewTip(item.getSummary(), true);
                        // Observers are notified only when the flag changes from false to true, so
                        // several newly marked items in one run give one notification.
                        if (!PersonalItemObservable.getInstance().isAllItemsNew()) {
                            PersonalItemObservable.getInstance().setAllItemsNew(true);
                            PersonalItemObservable.getInstance().getObservable().notifyObservers();
                        }
                    }
                }
            }
        }

        // Reads the login state through the listener's owner, so the listener must have been built
        // with a non-null owner.
        if (loginStatusListener.owner.mAccountManager.isLogin()) {
            PersonalItemInfoManager.getInstance().requestData(false);
        }
    }

    public final PersonalCenterLoginStatusListener loginStatusListener;
}
