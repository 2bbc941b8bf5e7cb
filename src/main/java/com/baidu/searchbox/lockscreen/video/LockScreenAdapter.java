/*
 * Abstract RecyclerView adapter base that keeps lists of header and footer views and the Context
 * taken from the recycler view it was built for; subclasses supply item creation and binding. Only
 * the footer list has an add method here.
 */
package com.baidu.searchbox.lockscreen.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

public abstract class LockScreenAdapter extends RecyclerView.Adapter<LockScreenAdapter.ViewHolder> {
    public static Interceptable $ic;
    public List<View> headerViews = new ArrayList<>();
    public List<View> footerViews = new ArrayList<>();
    public Context mActivity;
    public LockScreenRecyclview recyclerView;

    /**
     * Plain holder that only wraps the row view; it caches no child lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static Interceptable $ic;

        public ViewHolder(View superview) {
            super(superview);
        }
    }

    public LockScreenAdapter(LockScreenRecyclview recyclerView) {
        this.recyclerView = recyclerView;
        // A null recycler view leaves mActivity null instead of throwing.
        this.mActivity = this.recyclerView == null ? null : this.recyclerView.getContext();
    }

    public void addFooterView(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(30439, this, view) == null) {
            // Footers are appended in call order, and the same view can be added twice.
            this.footerViews.add(view);
        }
    }
}
