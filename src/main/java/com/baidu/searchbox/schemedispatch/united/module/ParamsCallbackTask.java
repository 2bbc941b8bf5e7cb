package com.baidu.searchbox.schemedispatch.united.module;

/**
 * Passes the entity's "params" value to postQueryResult. If the key is absent, get returns null and
 * that null is passed on.
 */
public class ParamsCallbackTask implements Runnable {

    public final DeviceActionDispatcher.QuerySchemeTask target;

    public ParamsCallbackTask(DeviceActionDispatcher.QuerySchemeTask target) {
        this.target = target;
    }

    @Override
    public void run() {
        DeviceActionDispatcher.QuerySchemeTask.postQueryResult(
                target,
                DeviceActionDispatcher.QuerySchemeTask.getEntity(target).getParams().get("params")
        );
    }
}
