// Stand-in for the passport (sapi) sign-in SDK's StatEvent.
package com.baidu.sapi2.utils;

public enum StatEvent {
    OP_LOGIN, OP_REG
}
