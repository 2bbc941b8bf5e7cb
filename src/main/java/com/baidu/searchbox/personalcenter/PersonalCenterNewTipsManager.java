/*
 * Keeps the personal-center badges (a dot image, a text label, or none) in step with tip
 * providers, the shared PersonalItemObservable and a NewTipsUiHandler for two nodes.
 * registerObservers attaches one observer per provider key whose item exists, plus one observer on
 * the shared observable, then refreshes every item's tip and redraws once; unregisterObservers
 * detaches them again. Each tip decision is written into the PersonalItem objects the group
 * adapter finds under the key and under key + "_2". notifyDataSetChanged then redraws the group
 * adapter and every registered second-page and service-item adapter. All of this state lives in
 * one lazily built singleton.
 */
package com.baidu.searchbox.personalcenter;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.newtips.NewTipsUiHandler;
import com.baidu.searchbox.newtips.type.NewTipsNodeID;
import com.baidu.searchbox.observer.ObservableHost;
import com.baidu.searchbox.observer.UiObserver;
import com.baidu.searchbox.personalcenter.newtips.PersonalItemObservable;
import com.baidu.searchbox.personalcenter.newtips.PersonalNewTipsManager;
import com.baidu.searchbox.personalcenter.newtips.PersonalTipProvider;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PersonalCenterNewTipsManager {
    public static final boolean DEBUG = ObservableHost.DEBUG;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference before the
     * constructor has finished.
     */
    public static volatile PersonalCenterNewTipsManager instance;
    public Context mAppContext;
    public NewTipsUiHandler mNewTipsUiHandler;
    public UiObserver newTipsObserver;
    /**
     * Maps provider key to its observer so registerObservers can reuse an existing one.
     * unregisterObservers removes entries, so the next registration builds fresh observers.
     */
    public Map<String, UiObserver> observers;
    public PersonalGroupAdapter listAdapter = null;
    /**
     * Appended by addTipListener without a duplicate check, so adding the same adapter twice makes
     * it redraw twice per notification.
     */
    public List<PersonalSecondPageAdapter> tipListeners;
    public List<ServiceItemAdapter> itemListeners;

    /**
     * Turns node callbacks back into item keys by scanning PersonalNewTipsManager.nodeIds for the
     * first key mapped to that node, then updating only that key.
     */
    private class NewTipsHandler extends NewTipsUiHandler {
        private NewTipsHandler() {
        }

        @Override
        protected void showDotTip(NewTipsNodeID id) {
            super.showDotTip(id);
            Set<String> itemKeys = PersonalNewTipsManager.getInstance().nodeIds.keySet();
            if (itemKeys != null) {
                for (String key : itemKeys) {
                    // Compares by reference and returns after the first match, so a node mapped
                    // from several keys updates just one of them.
                    if (PersonalNewTipsManager.getInstance().nodeIds.get(key) == id) {
                        PersonalCenterNewTipsManager.this.updateItemNewsTipByHandler(key, true);
                        return;
                    }
                }
            }
        }

        @Override
        protected void hideTip(NewTipsNodeID id) {
            super.hideTip(id);
            Set<String> itemKeys = PersonalNewTipsManager.getInstance().nodeIds.keySet();
            if (itemKeys != null) {
                for (String key : itemKeys) {
                    if (PersonalNewTipsManager.getInstance().nodeIds.get(key) == id) {
                        PersonalCenterNewTipsManager.this.updateItemNewsTipByHandler(key, false);
                        return;
                    }
                }
            }
        }

        @Override
        protected boolean isNodeRegistered(NewTipsNodeID id) {
            // Reports as registered exactly the two nodes the constructor registers; every other
            // node id returns false.
            if (NewTipsNodeID.PersonalDownloadItem == id || NewTipsNodeID.PersonalMyCouponCard == id) {
                return true;
            }
            return false;
        }
    }

    // Static accessors used by the observers and tasks of this package.
    public static void refreshItemNews(PersonalCenterNewTipsManager manager) {
        manager.updatePersonalItemNews();
    }

    public static void refreshItemNewsTip(PersonalCenterNewTipsManager manager, String key) {
        manager.updateItemNewsTip(key);
    }

    public static void updateNews(PersonalCenterNewTipsManager manager, String key, boolean isInit) {
        manager.updateItemNews(key, isInit);
    }

    public static void notifyChanged(PersonalCenterNewTipsManager manager) {
        manager.notifyDataSetChanged();
    }

    /**
     * The first check skips the lock once the instance exists; the second stops two threads that
     * both saw null from each building one.
     */
    public static PersonalCenterNewTipsManager getInstance() {
        if (instance == null) {
            synchronized (PersonalCenterNewTipsManager.class) {
                if (instance == null) {
                    instance = new PersonalCenterNewTipsManager();
                }
            }
        }
        return instance;
    }

    private PersonalCenterNewTipsManager() {
        this.observers = new HashMap();
        this.tipListeners = new ArrayList();
        this.itemListeners = new ArrayList();
        this.mAppContext = AppContextHolder.getAppContext();
        this.mNewTipsUiHandler = new NewTipsHandler();
        // Both nodes are registered here, before register() is ever called on the handler in
        // registerObservers.
        this.mNewTipsUiHandler.registerNode(NewTipsNodeID.PersonalDownloadItem);
        this.mNewTipsUiHandler.registerNode(NewTipsNodeID.PersonalMyCouponCard);
    }

    public void registerObservers() {
        if (DEBUG) {
            Log.d("News", "PersonalCenterFragment.NewTip.registerObservers()");
        }
        // The handler is registered before provider observers attach, so node callbacks can
        // already update items during the loop below.
        this.mNewTipsUiHandler.register();
        Set<String> keys = PersonalNewTipsManager.getInstance().providers.keySet();
        if (keys != null) {
            for (String key : keys) {
                // Providers without a matching item get no observer and no tip update.
                if (PersonalItemInfoManager.getInstance().hasItem(key)) {
                    UiObserver obs = this.observers.get(key);
                    if (obs == null) {
                        obs = new NewTipsObserver(this, key);
                        this.observers.put(key, obs);
                    }
                    PersonalNewTipsManager.getInstance().providers.get(key).getObservable().addObserver(obs);
                    // Each attached key is refreshed at once, so the badge reflects current state
                    // without waiting for a change notification.
                    updateItemNewsTip(key);
                }
            }
            if (this.newTipsObserver == null) {
                this.newTipsObserver = new PersonalDataObserver(this);
            }
            PersonalItemObservable.getInstance().getObservable().addObserver(this.newTipsObserver);
            // Refreshes every item again, including keys without a provider. A single
            // notifyDataSetChanged follows, because updateItemNewsTip changes item objects but
            // does not redraw.
            updatePersonalItemNewTips();
            notifyDataSetChanged();
        }
    }

    private void updatePersonalItemNews() {
        if (DEBUG) {
            Log.i("News", "updatePersonalItemNews ");
        }
        List<PersonalItem> items = PersonalItemInfoManager.getInstance().getAllItems();
        if (items != null) {
            for (PersonalItem item : items) {
                // Uses the item summary as the tip key, the same key space as providers and
                // nodeIds.
                updateItemNews(item.getSummary(), true);
            }
        }
    }

    private void updateItemNews(String key, boolean isInit) {
        if (DEBUG) {
            Log.i("News", "updateItemNews key:" + key);
        }
        // With isInit true, only items whose tip type is not -1 get a task. With isInit false, a
        // task is posted regardless of type.
        if (!isInit || PersonalItemObservable.getInstance().getItemTipType(key) != -1) {
            Utility.runOnUiThread(new PersonalKeyWriteTask(this, key));
        }
    }

    private void updatePersonalItemNewTips() {
        if (DEBUG) {
            Log.i("News", "updatePersonalItemNewTips ");
        }
        List<PersonalItem> items = PersonalItemInfoManager.getInstance().getAllItems();
        if (items != null) {
            for (PersonalItem item : items) {
                updateItemNewsTip(item.getSummary());
            }
        }
    }

    /**
     * Chooses one badge per key. If the type is 2 and the word is non-empty, it shows text. If the
     * type is 1 and the dot has not been marked yet, it shows a dot; it also shows a dot when a
     * provider is unavailable and has unread items. Otherwise it clears the image with resId 0.
     * Because && binds tighter than ||, type 1 with isDotNewTip true still shows the dot when the
     * provider branch holds.
     */
    private void updateItemNewsTip(String key) {
        if (DEBUG) {
            Log.i("News", "updateItemNewsTip key:" + key);
        }
        PersonalTipProvider provider = PersonalNewTipsManager.getInstance().providers.get(key);
        if (PersonalItemObservable.getInstance().getItemTipType(key) == 2 && !TextUtils.isEmpty(PersonalItemObservable.getInstance().getWord(key))) {
            updateItemTipText(key, PersonalItemObservable.getInstance().getWord(key), PersonalItemObservable.getInstance().getPosition(key), PersonalItemObservable.getInstance().getColor(key));
        } else if (PersonalItemObservable.getInstance().getItemTipType(key) == 1 && !PersonalItemObservable.getInstance().isDotNewTip(key)
                || provider != null && !provider.isAvailable(this.mAppContext) && provider.getUnreadCount() > 0) {
            updateItemTipImage(key, R.drawable.person_center_dot);
        } else {
            updateItemTipImage(key, 0);
        }
        // Marks the provider read once its badge has been computed; later calls skip the write.
        if (provider != null && !provider.hasRead(this.mAppContext)) {
            provider.setHasRead(this.mAppContext, true);
        }
        // Sets the shared all-items-new flag after any item update.
        if (!PersonalItemObservable.getInstance().isAllItemsNew()) {
            PersonalItemObservable.getInstance().setAllItemsNew(true);
        }
    }

    /**
     * Setting the dot flag to true disables the type-1 dot branch for this key. The adapters are
     * not redrawn here, so the caller must trigger a refresh to see the change. An empty or null
     * key does nothing.
     */
    public void clearItemTip(String key) {
        if (!TextUtils.isEmpty(key)) {
            PersonalTipProvider provider = PersonalNewTipsManager.getInstance().providers.get(key);
            if (provider != null) {
                provider.clearUnread();
            }
            NewTipsNodeID id = PersonalNewTipsManager.getInstance().nodeIds.get(key);
            if (id != null) {
                // Passes the read to the UI handler, which can call back into hideTip and so into
                // updateItemNewsTipByHandler for this key.
                this.mNewTipsUiHandler.readNewTips(id);
            }
            PersonalItemObservable.getInstance().setDotNewTip(key, true);
        }
    }

    public void unregisterObservers() {
        if (DEBUG) {
            Log.i("News", "PersonalCenterFragment.NewTip.unregisterObservers()");
        }
        this.mNewTipsUiHandler.unregister();
        Set<String> keys = PersonalNewTipsManager.getInstance().providers.keySet();
        if (keys != null) {
            for (String key : keys) {
                UiObserver obs = this.observers.get(key);
                if (obs != null) {
                    PersonalNewTipsManager.getInstance().providers.get(key).getObservable().deleteObserver(obs);
                    // Removing the entry keeps the map in line with what is attached, so a later
                    // registerObservers creates and attaches a new observer.
                    this.observers.remove(key);
                }
            }
            PersonalItemObservable.getInstance().getObservable().deleteObserver(this.newTipsObserver);
            // Cleared so the next registerObservers creates a new data observer.
            this.newTipsObserver = null;
        }
    }

    public void setAdapter(PersonalGroupAdapter adapter) {
        this.listAdapter = adapter;
    }

    public void addTipListener(PersonalSecondPageAdapter listener) {
        if (!(this.tipListeners == null || listener == null)) {
            this.tipListeners.add(listener);
        }
    }

    public void addItemListener(ServiceItemAdapter listener) {
        if (!(this.itemListeners == null || listener == null)) {
            this.itemListeners.add(listener);
        }
    }

    /**
     * Redraws in a fixed order: the group adapter, then second-page adapters, then service-item
     * adapters. Null entries are skipped.
     */
    private void notifyDataSetChanged() {
        if (this.listAdapter != null) {
            this.listAdapter.notifyDataSetChanged();
        }
        if (!(this.tipListeners == null || this.tipListeners.size() <= 0 || this.tipListeners == null)) {
            for (PersonalSecondPageAdapter tipListener : this.tipListeners) {
                if (tipListener != null) {
                    tipListener.notifyDataSetChanged();
                }
            }
        }
        if (this.itemListeners == null || this.itemListeners.size() <= 0 || this.itemListeners == null) {
            return;
        }
        for (ServiceItemAdapter itemAdapter : this.itemListeners) {
            if (itemAdapter != null) {
                itemAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Does nothing until setAdapter has been called. resId 0 removes the image.
     */
    private void updateItemTipImage(String key, int resId) {
        if (DEBUG) {
            Log.i("News", "updateItemTipImageView key:" + key + ",resId:" + resId);
        }
        if (this.listAdapter != null) {
            PersonalItem item = this.listAdapter.findItemByKey(key);
            // Writes resId only when it differs, so repeated refreshes leave unchanged items
            // alone.
            if (item != null && item.getResId() != resId) {
                item.setResId(resId);
            }
            // When the item has secondary text, its main text is cleared so the dot or blank image
            // does not sit beside an old text label.
            if (!(item == null || TextUtils.isEmpty(item.getText2()))) {
                item.setText(null);
            }
            // A key may also have a twin item under key + "_2", which receives the same image
            // treatment.
            PersonalItem item2 = this.listAdapter.findItemByKey(key + "_2");
            if (!(item2 == null || item2.getResId() == resId)) {
                item2.setResId(resId);
            }
            if (item2 != null && !TextUtils.isEmpty(item2.getText2())) {
                item2.setText(null);
            }
        }
    }

    /**
     * Stores the word as text, the position as hint and the color as detail on the item and its
     * "_2" twin. The image resId is left unchanged.
     */
    private void updateItemTipText(String key, String text, String posInfo, String color) {
        if (DEBUG) {
            Log.i("News", "updateItemTipImageView key:" + key + ",text:" + text);
        }
        if (this.listAdapter != null) {
            PersonalItem item = this.listAdapter.findItemByKey(key);
            if (item != null) {
                item.setText(text);
                item.setHint(posInfo);
                item.setDetail(color);
            }
            PersonalItem item2 = this.listAdapter.findItemByKey(key + "_2");
            if (item2 != null) {
                item2.setText(text);
                item2.setHint(posInfo);
                item2.setDetail(color);
            }
        }
    }

    /**
     * Same decision as updateItemNewsTip, except the provider test is replaced by the handler's
     * visibility flag. For example, a type 0 key with isVisibility true gets the dot, and with
     * false gets 0. Keys without a node id are ignored.
     */
    public void updateItemNewsTipByHandler(String key, boolean isVisibility) {
        if (DEBUG) {
            Log.i("News", "updateItemNewsTipByHandler key:" + key);
        }
        NewTipsNodeID nodeId = PersonalNewTipsManager.getInstance().nodeIds.get(key);
        if (nodeId != null) {
            if (PersonalItemObservable.getInstance().getItemTipType(key) == 2 && !TextUtils.isEmpty(PersonalItemObservable.getInstance().getWord(key))) {
                updateItemTipText(key, PersonalItemObservable.getInstance().getWord(key), PersonalItemObservable.getInstance().getPosition(key), PersonalItemObservable.getInstance().getColor(key));
            } else if (PersonalItemObservable.getInstance().getItemTipType(key) == 1 && !PersonalItemObservable.getInstance().isDotNewTip(key)
                    || nodeId != null && isVisibility) {
                updateItemTipImage(key, R.drawable.person_center_dot);
            } else {
                updateItemTipImage(key, 0);
            }
            // Redraws here, unlike updateItemNewsTip, because handler callbacks arrive outside
            // registerObservers' single final notify.
            notifyDataSetChanged();
            if (!PersonalItemObservable.getInstance().isAllItemsNew()) {
                PersonalItemObservable.getInstance().setAllItemsNew(true);
            }
        }
    }
}
