// Stand-in for the passport (sapi) sign-in SDK's BindWidgetAction: the pages that bind a phone or e-mail.
package com.baidu.sapi2.utils.enums;

public enum BindWidgetAction {
    BIND_MOBILE("bind_mobile"), REBIND_MOBILE("rebind_mobile"), BIND_EMAIL("bind_email"), REBIND_EMAIL("rebind_email");

    private final String name;

    BindWidgetAction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
