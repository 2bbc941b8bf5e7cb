package com.baidu.searchbox.modal;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Which pop-up layers (modals) are on screen now, by name (for example "homepage_modal"). Other
 * layers ask it so that two of them are never shown at once. No part of this program opens such a
 * modal, so none is ever recorded as showing.
 */
public final class ModalState {
    private static final Set<String> SHOWING = Collections.synchronizedSet(new HashSet<String>());

    private ModalState() {
    }

    public static boolean isModalShowing(Context context, String name) {
        return SHOWING.contains(name);
    }
}
