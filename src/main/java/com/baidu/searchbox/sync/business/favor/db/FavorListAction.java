/*
 * Forwards an rx-emitted list of strings to a FavorCallback, but only when a callback is set and
 * the list is non-empty.
 */
package com.baidu.searchbox.sync.business.favor.db;

import java.util.List;

import rx.functions.Action1;

/**
 * rx回调：查询出的列表非空时交给{@link FavorCallback}处理.
 */
public final class FavorListAction implements Action1 {

    public final FavorCallback callback;
    public FavorListAction(FavorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void call(Object o) {
        // Unchecked cast, so the emitted item must be a List of strings.
        dispatchList((List<String>) o);
    }

    public void dispatchList(List<String> list) {
        // A null or empty list, or a null callback, is silently dropped.
        if(callback != null && list != null && list.size() > 0) {
            this.callback.onResult(list);
        }
    }
}
