/*
 * Closes the push message database when it receives message 3000 on the given looper. The helper
 * is closed and set to null while holding the controller's lock, so other code that locks the
 * controller never sees a closed but non-null helper.
 */
package com.baidu.searchbox.push;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.android.common.logging.Log;

public class DbCloseHandler extends Handler {

    /**
     * Its dbHelper field is read and cleared here; the object itself is the lock.
     */
    public final PushMsgDBController controller;

    public DbCloseHandler(PushMsgDBController ctrler, Looper looper) {
        super(looper);
        controller = ctrler;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            // close the database
            case 3000:
                synchronized(controller) {
                    if (controller.dbHelper!=null) {
                        // Closing before clearing the field means the helper is released even
                        // though the reference is then dropped.
                        controller.dbHelper.close();
                        controller.dbHelper = null;
                    }
                }
                if(PushMsgDBController.DEBUG){
                    Log.i("PushMsgDB","close Db!!");
                }
                break;
            default:
                break;
        }
    }
}
