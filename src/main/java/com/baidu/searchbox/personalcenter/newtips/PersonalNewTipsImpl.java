package com.baidu.searchbox.personalcenter.newtips;

import android.content.Context;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.observer.UiObservable;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Sums up the personal center's tip providers (PersonalNewTipsManager): there is something new
 * when an available provider has not been read, and the unread count is the sum of the available
 * providers' counts. Each listener hears a change of any provider. After clearTip the entry shows
 * nothing until a provider tells of a change again.
 */
public class PersonalNewTipsImpl implements PersonalNewTips {
    private final Map<PersonalNewTipsListener, Observer> mObservers = new HashMap<>();
    private boolean mCleared;

    @Override
    public void addListener(final PersonalNewTipsListener listener) {
        if (listener == null || mObservers.containsKey(listener)) {
            return;
        }
        Observer observer = new Observer() {
            @Override
            public void update(Observable observable, Object data) {
                mCleared = false;
                tell(listener);
            }
        };
        mObservers.put(listener, observer);
        for (PersonalTipProvider provider : PersonalNewTipsManager.getInstance().providers.values()) {
            UiObservable observable = provider.getObservable();
            if (observable != null) {
                observable.addObserver(observer);
            }
        }
        tell(listener);
    }

    @Override
    public void removeListener(PersonalNewTipsListener listener) {
        Observer observer = mObservers.remove(listener);
        if (observer == null) {
            return;
        }
        for (PersonalTipProvider provider : PersonalNewTipsManager.getInstance().providers.values()) {
            UiObservable observable = provider.getObservable();
            if (observable != null) {
                observable.deleteObserver(observer);
            }
        }
    }

    @Override
    public void clearTip() {
        mCleared = true;
        for (PersonalNewTipsListener listener : mObservers.keySet()) {
            listener.onNewTipsChanged(false, 0);
        }
    }

    private void tell(PersonalNewTipsListener listener) {
        if (mCleared) {
            listener.onNewTipsChanged(false, 0);
            return;
        }
        Context context = AppContextHolder.getAppContext();
        boolean hasNew = false;
        int unread = 0;
        for (PersonalTipProvider provider : PersonalNewTipsManager.getInstance().providers.values()) {
            if (provider.isAvailable(context)) {
                hasNew |= !provider.hasRead(context);
                unread += Math.max(provider.getUnreadCount(), 0);
            }
        }
        listener.onNewTipsChanged(hasNew, unread);
    }
}
