/*
 * Runs edit view work from messages. A what of 503 reloads the current image source and 504 shows
 * a long toast about a bad file path, while other codes are ignored.
 */
package com.baidu.searchbox.qrcode.image.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.titan.runtime.Interceptable;

public class EditImageHandler extends Handler {
    public static Interceptable $ic;
    public final EditImageView editView;

    public EditImageHandler(EditImageView view) {
        // The no-argument Handler constructor binds messages to the looper of the thread that
        // creates this object.
        super();
        editView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(38937, this, msg) != null) {
            return;
        }
        super.handleMessage(msg);
        switch (msg.what) {
            case 503: // reload the image
                // The source is read at handling time, so it is whatever the edit view holds when
                // the message runs.
                EditImageView.loadImageSource(editView, EditImageView.getImageSource(editView));
                break;
            case 504: // bad file path
                Toast.makeText(editView.getContext(), "file path error", Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}
