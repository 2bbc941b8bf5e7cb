/*
 * Dialog button handler that ends the image editing screen by calling finish on the edit view held
 * by the load observer it was built with.
 */
package com.baidu.searchbox.qrcode.image.ui;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

/**
 * 取消监听器
 */
public class CancelClickListener implements android.content.DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final EditImageLoadObserver owner;

    public CancelClickListener(EditImageLoadObserver observer) {
        owner = observer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        // When the interceptor is set and returns non-null, it takes over the click and finish is
        // skipped.
        if (interceptable != null && interceptable.invokeLI(38971, this, dialog, which) != null) {
            return;
        }
        owner.editView.finish();
    }
}
