/*
 * Dialog button handler that asks the edit view to load its image again, reaching it through the
 * EditImageLoadObserver that built the retry dialog.
 */
package com.baidu.searchbox.qrcode.image.ui;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

/**
 * 重试监听器
 */
public class RetryClickListener implements android.content.DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final EditImageLoadObserver owner;

    public RetryClickListener(EditImageLoadObserver observer) {
        owner = observer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(38943, this, dialog, which) != null) {
            return;
        }
        // Only the edit view is passed, so retryLoad itself picks which source to load.
        EditImageView.retryLoad(owner.editView);
    }
}
