package com.baidu.duer.dcs.framework.internalapi;

/**
 * What the SDK hands the app's internal extensions (InternalApi.getDcsInternalProvider).
 */
public interface IDcsInternalProvider {
}
