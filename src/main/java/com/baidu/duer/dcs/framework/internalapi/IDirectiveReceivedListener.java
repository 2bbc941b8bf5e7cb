/*
 * Its single method takes each Directive object as its only argument.
 */
package com.baidu.duer.dcs.framework.internalapi;

import com.baidu.duer.dcs.util.message.Directive;

/**
 * 收到服务端指令时的回调
 */
public interface IDirectiveReceivedListener {
    void onDirective(Directive directive);
}
