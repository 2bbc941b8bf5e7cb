/*
 * Defines two modes, AUTO with code 1 and TOUCH with code 2.
 */
package com.baidu.duer.dcs.util;

public enum AsrType {
    AUTO(1),
    TOUCH(2);
    public int type;

    private AsrType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        // Code 1 prints AUTO; any other code prints TOUCH.
        return type == 1 ? "AUTO" : "TOUCH";
    }
}
