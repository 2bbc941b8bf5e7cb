/*
 * Base for introduction page builders: callers chain the setters to supply context, inflater and
 * params, then call createView to get the view and release to free it; isShowable defaults to
 * true.
 */
package com.baidu.searchbox.introduction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class IntroductionBuilder {

    public Context mContext;
    public LayoutInflater mInflater;
    public ViewGroup parentView;
    public ArrayList params;

    /**
     * 当前的配置属性是否满足向用户显示的触发条件。
     *
     * @return true 如果满足触发条件则返回true, 如果不满足则返回false。
     */
    public boolean isShowable() {
        return true;
    }

    public abstract View createView();

    /**
     * 释放必要的资源。
     */
    public abstract void release();

    /**
     * The returned cast is unchecked, so assigning the result to a type the object isn't throws
     * ClassCastException at the call site.
     */
    public <T extends IntroductionBuilder> T setContext(Context context) {
        this.mContext = context;
        return (T) this;
    }

    public <T extends IntroductionBuilder> T setInflater(LayoutInflater inflater) {
        this.mInflater = inflater;
        return (T) this;
    }

    public <T extends IntroductionBuilder> T setParams(ArrayList<Object> params) {
        this.params = params;
        return (T) this;
    }
}
