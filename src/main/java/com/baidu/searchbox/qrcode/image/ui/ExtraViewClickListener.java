/*
 * Click handler that hides the edit view's extra message and shows the extra view when one was
 * marked pending.
 */
package com.baidu.searchbox.qrcode.image.ui;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class ExtraViewClickListener implements View.OnClickListener {
    public static Interceptable $ic;

    public final EditImageView editView;

    public ExtraViewClickListener(EditImageView view) {
        editView = view;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(38973, this, v) != null) {
            return;
        }
        EditImageView.getExtraMessage(editView).setVisibility(View.GONE);
        // The flag is cleared before showExtraView, so each pending mark leads to at most one
        // showing.
        if (EditImageView.isExtraViewPending(editView)) {
            EditImageView.setExtraViewPending(editView, false);
            editView.showExtraView();
        }
    }
}
