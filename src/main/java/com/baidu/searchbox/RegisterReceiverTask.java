package com.baidu.searchbox;

/**
 * Started at application start on a background task: registers the heart beat receiver
 * (AppInitializer.registerHeartBeatReceiver).
 */
public class RegisterReceiverTask implements Runnable {
    public final AppInitializer initializer;

    public RegisterReceiverTask(AppInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void run() {
        AppInitializer.callRegisterHeartBeatReceiver(initializer);
    }
}
