// Stand-in for the passport (sapi) sign-in SDK's Switch.
package com.baidu.sapi2.utils.enums;

public enum Switch {
    ON, OFF
}
