package com.baidu.duer.dcs.util;

public final class Preconditions {

    /**
     * check if reference is null
     * @param reference reference to check
     * @param <T> reference type
     * @return reference is not null
     * @throws NullPointerException throw if null
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * check if parameters are null
     * @param references references to check
     * @throws NullPointerException throw if null
     */
    public static void checkAllNotNull(Object... references) {
        // Throws on the first null with no message, so the exception does not say which argument
        // it was. Calling with no arguments passes.
        for (Object ref : references) {
            if (null == ref) {
                throw new NullPointerException();
            }
        }
    }
}
