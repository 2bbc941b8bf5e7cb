package com.baidu.browser.sailor.platform.monitor;

/**
 * The monitor engine's start-up work on the daemon thread: it loads the monitor config, whose
 * patterns reach the engine through onResourceReady.
 */
public class EngineInitTask implements Runnable {

    public final BdSailorMonitorEngine engine;

    public EngineInitTask(BdSailorMonitorEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        MonitorConfigLoader loader = new MonitorConfigLoader();
        loader.setListener(engine);
        loader.reload();
    }
}
