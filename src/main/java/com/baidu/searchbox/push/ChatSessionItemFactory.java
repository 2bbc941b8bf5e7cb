package com.baidu.searchbox.push;

import android.view.View;

import com.baidu.searchbox.AppContextHolder;
/**
 * Every renderer method returns null here; only the state mapping does work.
 */
public class ChatSessionItemFactory extends MyMessageItemRenderer {
    /**
     * Always false because of "& false", so the unknown-state exception below never fires.
     */
    public static final boolean DEBUG = (AppContextHolder.GLOBAL_DEBUG & false);

    @Override
    public MyMessageItem createItem(Object object) {
        return null;
    }

    @Override
    public MyMessageItem buildItem(Object object1, Object object2) {
        return null;
    }

    @Override
    public View bindView(View v, MyMessageItem item) {
        return null;
    }

    /**
     * Swaps 1 and 2; 0 and 3 are unchanged, and unknown states become 0.
     */
    protected int mapSessionState(int state) {
        switch (state) {
            case 0:
                return 0;
            case 1:
                return 2;
            case 2:
                return 1;
            case 3:
                return 3;
            default:
                if (DEBUG) {
                    throw new RuntimeException("Unknown ChatSession state: " + state);
                }
                return 0;
        }
    }
}
