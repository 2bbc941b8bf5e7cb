/*
 * Click handler that hides the tips view of an InputDialogView when the view it is set on is
 * clicked.
 */
package com.baidu.mms.voicesearch.voice.view.inputdialogview;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class DialogClickListener implements View.OnClickListener {
    // Titan interceptor; a non-null result takes the place of the method.
    public static Interceptable $ic;

    public final InputDialogView dialogView;

    public DialogClickListener(InputDialogView view) {
        this.dialogView = view;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(30349, this, v) != null) {
            return;
        }
        // Hiding the tips is the only effect; the click itself starts nothing else.
        dialogView.hideTipsView();
    }
}
