/*
 * Moves account-sync items between an anonymous store and a per-uid login store when the login
 * state changes. The static accessors and run methods let the login listener reach this class's
 * state and private sync routines, with lastUid as the state they share. Each sync routine queries
 * the source items and merges them against the target store by type and rid, using the ADD and DEL
 * commands. It then either saves the result with a callback or replaces the anonymous store
 * outright.
 */
package com.baidu.android.app.account.sync;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.AccountAnonySyncControl;
import com.baidu.searchbox.database.AccountLoginSyncControl;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

public final class BoxSyncManager {
    /**
     * Gates the debug logs; the & true leaves the global debug flag unchanged.
     */
    public static final boolean DEBUG = (AppContextHolder.GLOBAL_DEBUG & true);
    private static final String TAG = "BoxSyncer";
    public static Interceptable $ic = null;
    public AccountAnonySyncControl anonySyncControl;
    public BoxAccountManager mAccountManager;
    public AccountLoginSyncControl loginSyncControl;
    /**
     * Uid of the last seen login; the listener treats null as the anonymous state when comparing.
     */
    public String lastUid;

    public interface AccountSyncCallback extends AccountSyncManager.AccountSyncCallback {
        void onSuccess();
    }

    public static BoxAccountManager getAccountManager(BoxSyncManager manager) {
        return manager.mAccountManager;
    }

    public static String getLastUid(BoxSyncManager manager) {
        return manager.lastUid;
    }

    /**
     * Returns the stored value so a caller can use the assignment as an expression.
     */
    public static String setLastUid(BoxSyncManager manager, String uid) {
        manager.lastUid = uid;
        return uid;
    }

    public static void runSyncAnonyToLogin(BoxSyncManager manager) {
        manager.syncAnonyToLogin();
    }

    public static void runSyncLoginToLogin(BoxSyncManager manager, String newUid, String oldUid) {
        manager.syncLoginToLogin(newUid, oldUid);
    }

    public static void runSyncLoginToAnony(BoxSyncManager manager, String uid) {
        manager.syncLoginToAnony(uid);
    }

    private void syncAnonyToLogin() {
        Interceptable interceptable = $ic;
        // The body runs only when there is no interceptor, or when the interceptor returns null
        // for this call.
        if (interceptable == null || interceptable.invokeV(21281, this) == null) {
            if (DEBUG) {
                Log.d(TAG, "login, sync anony to login.");
            }
            // Items are merged into the store of the uid that is logged in now, read again from
            // the session.
            String uid = this.mAccountManager.getSession("BoxAccount_uid");
            AccountSyncItem[] anonyItems = this.anonySyncControl.queryAllItems();
            List<AccountSyncItem> updateList = new ArrayList<>();
            List<AccountSyncItem> pendingList = new ArrayList<>();
            if (anonyItems != null) {
                for (AccountSyncItem item : anonyItems) {
                    // Each anonymous item is checked against the login copy with the same type and
                    // rid. An anonymous DEL meeting a login ADD marks the login item with merge
                    // status 1 and holds it back, and a DEL meeting any other command is dropped.
                    // A non-DEL anonymous item overwrites the login copy's data, time and command.
                    // An anonymous item with no login copy is kept only if it is ADD, and then it
                    // gets a fresh aid.
                    AccountSyncItem dbAccountItem = this.loginSyncControl.queryItem(item.getType(), item.getRid(), uid);
                    if (dbAccountItem != null) {
                        if (TextUtils.equals("DEL", item.getCmd())) {
                            if (TextUtils.equals("ADD", dbAccountItem.getCmd())) {
                                if (DEBUG) {
                                    Log.d(TAG, "annoy del,login db add. set pendding" + dbAccountItem.getRid());
                                }
                                dbAccountItem.setMergeStatus(1);
                                pendingList.add(dbAccountItem);
                            }
                        } else {
                            dbAccountItem.setDatas(item.getDatas());
                            dbAccountItem.setUpdateTime(item.getUpdateTime());
                            dbAccountItem.setCmd(item.getCmd());
                            dbAccountItem.setMergeStatus(0);
                            updateList.add(dbAccountItem);
                        }
                    } else if (TextUtils.equals("ADD", item.getCmd())) {
                        item.setAid(item.generateAid());
                        item.setMergeStatus(0);
                        updateList.add(item);
                    }
                }
                // Pending items go after the updates, so a single save covers both. The save is
                // reached only when the anonymous query returned an array.
                updateList.addAll(pendingList);
                this.loginSyncControl.saveItems(updateList, uid, true, new AnonyToLoginCallback(this));
            }
        }
    }

    private void syncLoginToLogin(String newUid, String oldUid) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(21282, this, newUid, oldUid) == null) {
            // Items of the previous account are merged into the new account's store.
            AccountSyncItem[] loginItems = this.loginSyncControl.queryItemsByUid(oldUid);
            List<AccountSyncItem> addList = new ArrayList<>();
            List<AccountSyncItem> pendingList = new ArrayList<>();
            List<AccountSyncItem> existedList = new ArrayList<>();
            if (loginItems != null) {
                for (AccountSyncItem item : loginItems) {
                    AccountSyncItem dbAccountItem = this.loginSyncControl.queryItem(item.getType(), item.getRid(), newUid);
                    if (dbAccountItem != null) {
                        if (!TextUtils.equals("DEL", item.getCmd())) {
                            existedList.add(dbAccountItem);
                        } else if (TextUtils.equals("ADD", dbAccountItem.getCmd())) {
                            dbAccountItem.setMergeStatus(1);
                            if (DEBUG) {
                                Log.d(TAG, "logintologin, old del,new add,set pending:" + dbAccountItem.getRid());
                            }
                            pendingList.add(dbAccountItem);
                        }
                    } else if (TextUtils.equals("ADD", item.getCmd())) {
                        // Copied items get a fresh aid, the current time and the new uid before
                        // being added.
                        item.setAid(item.generateAid());
                        item.setUpdateTime(System.currentTimeMillis());
                        item.setMergeStatus(0);
                        item.setUid(newUid);
                        addList.add(item);
                    }
                }
            }
            // Unlike the anonymous merge, this save runs even when the old account had no items,
            // passing an empty list in that case.
            addList.addAll(pendingList);
            this.loginSyncControl.saveItems(addList, newUid, true, new LoginToLoginCallback(this));
        }
    }

    private void syncLoginToAnony(String uid) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(21277, this, uid) == null) {
            // On logout, the anonymous store is replaced with every item of the account that
            // logged out.
            AccountSyncItem[] loginItems = this.loginSyncControl.queryItemsByUid(uid);
            List<AccountSyncItem> syncList = new ArrayList<>();
            if (loginItems != null) {
                for (AccountSyncItem item : loginItems) {
                    syncList.add(item);
                }
                // Clearing first means no earlier anonymous item survives. If the query returned
                // null, the anonymous store is left untouched.
                this.anonySyncControl.clearAllItems();
                if (DEBUG && syncList != null) {
                    Log.d(TAG, "logout, sync login to anony.size:" + syncList.size());
                }
                this.anonySyncControl.insertItems(syncList, true);
            }
        }
    }
}
