/*
 * Item click handler for a PictureCategoryView's list. It first dismisses the category view and
 * then asks it to select the clicked position in that adapter view.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.titan.runtime.Interceptable;

public class PictureCategoryItemClickListener implements AdapterView.OnItemClickListener {
    // Patch hook: a non-null result from it replaces the method's own work.
    public static Interceptable $ic;
    public final PictureCategoryView categoryView;

    public PictureCategoryItemClickListener(PictureCategoryView categoryView) {
        this.categoryView = categoryView;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int index, final
    long id) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = adapterView;
            args[1] = view;
            args[2] = index;
            args[3] = id;
            if (interceptable.invokeCommon(6653, this, args) != null) {
                return;
            }
        }
        // Dismissing first means selection runs after the view has started to close; the row id is
        // ignored and only the position is used.
        this.categoryView.dismiss();
        PictureCategoryView.selectItemOf(this.categoryView, adapterView, index);
    }
}
