/*
 * Raw Func1 used in the batch-delete chain. Whatever value it receives, it deletes each key in its
 * list from visit history one at a time and returns true. With an empty list nothing is deleted
 * and true is still returned.
 */
package com.baidu.searchbox.bookmark.history;

import com.baidu.searchbox.sync.business.history.VisitHistoryManager;

import java.util.Iterator;
import java.util.List;

import rx.functions.Func1;

/**
 * 删除多项记录的函数回调
 */
public class MultiDeleteFunc implements Func1 {

    public final MultiDeleteConfirmListener parent;
    public final List urls;


    public MultiDeleteFunc(MultiDeleteConfirmListener parent, List urls) {
        this.parent = parent;
        this.urls = urls;
    }

    @Override
    public Object call(Object o) {
        return deleteUrl((String) o);
    }

    public Boolean deleteUrl(String s) {
        Iterator iterator = urls.iterator();
        while(iterator.hasNext()){
            VisitHistoryManager.getInstance().deleteHistory((String) iterator.next());
        }
        return true;
    }
}
