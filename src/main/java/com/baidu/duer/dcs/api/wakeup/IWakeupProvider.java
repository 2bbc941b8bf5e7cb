/*
 * Supplies the volume, warning settings, engine instance and WakeUpConfig used for wake-up.
 */
package com.baidu.duer.dcs.api.wakeup;

public interface IWakeupProvider {
    float volume();

    boolean enableWarning();

    String warningSource();

    boolean wakeAlways();

    BaseWakeup wakeupImpl();

    WakeUpConfig wakeUpConfig();
}
