/*
 * Observer that holds two related values of any types and leaves view binding to subclasses;
 * clearData resets both to null.
 */
package com.baidu.searchbox.liveshow.framework;

import android.view.View;

/**
 * 通过data mapping life cycle
 */
public abstract class PairedDataObserver<S, T> extends LifeCycleObserver{

    public S first;

    public T second;

    public void setData(S first, T second){
        this.first = first;
        this.second = second;
    }

    public void clearData(){
        first = null;
        second = null;
    }

    protected abstract void bindViews(View... views);
}
