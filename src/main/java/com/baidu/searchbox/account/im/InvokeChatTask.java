/*
 * Opens a chat with the uk stored on the listener's IMJsInterface, passing an empty second
 * argument and that interface's jsCallback name.
 */
package com.baidu.searchbox.account.im;

public class InvokeChatTask implements Runnable {
    public final LoginStateListener loginListener;

    public InvokeChatTask(LoginStateListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public void run() {
        loginListener.imJsInterface.invokeChat(loginListener.imJsInterface.mUK, "", 
                loginListener.imJsInterface.jsCallback);
    }
}
