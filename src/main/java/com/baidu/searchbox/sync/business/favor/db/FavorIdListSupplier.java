/*
 * Wraps the current list of favor ids from FavorDbHelper.queryFidList in an rx Observable for use
 * as a Func0 source.
 */
package com.baidu.searchbox.sync.business.favor.db;

import java.util.List;

import rx.Observable;
import rx.functions.Func0;

/**
 * 将{@link FavorDbHelper#queryFidList()}的结果包装为rx数据源的提供者
 */
public final class FavorIdListSupplier implements Func0 {
    @Override
    public Object call() {
        return getFavorIdsObservable();
    }

    public Observable<List<String>> getFavorIdsObservable() {
        // Observable.just runs the query now, when this method is called, not when a subscriber
        // subscribes.
        return Observable.just(FavorDbHelper.queryFidList());
    }

}
