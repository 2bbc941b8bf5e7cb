// Stand-in for the passport (sapi) sign-in SDK's QrLoginAction: the steps of a QR code login and their names.
package com.baidu.sapi2.utils.enums;

public enum QrLoginAction {
    NOTICE("notice"), LOGIN("login"), CANCEL("cancel");

    private final String name;

    QrLoginAction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
