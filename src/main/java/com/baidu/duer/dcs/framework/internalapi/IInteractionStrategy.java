package com.baidu.duer.dcs.framework.internalapi;

/**
 * The app's strategy for when the SDK starts listening again (InternalApi.setInteractionStrategy).
 */
public interface IInteractionStrategy {
}
