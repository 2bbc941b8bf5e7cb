package com.baidu.duer.dcs.api.asroffline;

/**
 * Supplies the offline recognition settings: keys, certificate name, grammar path, sample rate and
 * slots.
 */
public interface IASROffLineConfigProvider {
    /**
     * get offline config
     *
     * @return offline config
     */
    ASROffLineConfig getOfflineConfig();
}
