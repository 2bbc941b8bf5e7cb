/*
 * Applies login-image updates to a CommonMenuView on the thread of the given looper, so other
 * threads can send them as messages.
 */
package com.baidu.browser.menu;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.searchbox.common.res.CommonR;

public class MenuHandler extends Handler {

    public final CommonMenuView menuView;

    public MenuHandler(CommonMenuView view, Looper looper){
        super(looper);
        this.menuView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        // what 1 sets a fixed drawable resource as the login view's background. what 2 expects a
        // Bitmap in obj, keeps it in loginBitmap and shows it. Other codes are ignored.
        switch (msg.what){
            case 1:{
                menuView.getLoginView().setBackgroundResource(CommonR.drawable.common_menu_login_portait_login);
                break;
            }
            case 2:{
                menuView.loginBitmap = (Bitmap)msg.obj;
                menuView.getLoginView().setImageBitmap(menuView.loginBitmap);
                break;
            }
        }
    }
}
