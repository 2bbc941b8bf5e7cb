// Stand-in for the passport (sapi) sign-in SDK's Domain: which passport environment the SDK talks to.
package com.baidu.sapi2.utils.enums;

public enum Domain {
    DOMAIN_ONLINE, DOMAIN_QA, DOMAIN_RD
}
