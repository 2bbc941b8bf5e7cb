package com.baidu.searchbox;

import android.opengl.GLES10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric host: the JVM has no GPU, so GL calls fail to link. This answers the one query the
 * app makes (GL_MAX_TEXTURE_SIZE) as a phone's GPU does: 4096.
 */
@Implements(GLES10.class)
public class ShadowGles10 {

    @Implementation
    protected static void glGetIntegerv(int pname, int[] params, int offset) {
        params[offset] = pname == GLES10.GL_MAX_TEXTURE_SIZE ? 4096 : 0;
    }
}
