/*
 * Queries wake-up switches, the wake word, the engine and the warning source.
 */
package com.baidu.duer.dcs.api.wakeup;

public interface IWakeupConfig {
    boolean enablePlayWarning();

    boolean enable();

    String getWakeUpWord();

    BaseWakeup getWakeUpImpl();

    String getWarningSource();
}
