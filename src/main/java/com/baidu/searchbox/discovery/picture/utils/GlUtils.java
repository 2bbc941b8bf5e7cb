/*
 * Static helpers for the picture feature. They resolve and create a data directory under the app's
 * data root, send a download request with a statistics event for a key, and read the GL maximum
 * texture size. Each method first passes the call to the $ic interceptor and returns its result
 * when that result is non-null; otherwise the local logic runs. getBeautyDataDir delegates to
 * resolveDataDir with a fixed relative path, and the other methods share no state.
 */
package com.baidu.searchbox.discovery.picture.utils;

import android.content.Context;
import android.opengl.GLES10;
import android.text.TextUtils;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.util.AppStoragePaths;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.File;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public final class GlUtils {
    // Hotfix interceptor installed by the Titan runtime.
    public static Interceptable $ic;

    public static String getBeautyDataDir(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(5654, null, context);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // With a data root of "/root", this resolves to "/root/beauty/data".
        return resolveDataDir(context, "beauty/data");
    }

    private static String resolveDataDir(Context context, String path) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(5652, null, context, path);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String savePath;
        String basePath = AppStoragePaths.getDataRootPath(context);
        // An empty root gives "" instead of a path relative to the working directory, so callers
        // must handle an empty result.
        if (!TextUtils.isEmpty(basePath)) {
            File f = new File(basePath, path);
            if (!f.exists()) {
                // mkdirs also creates any missing parent folders between the root and the leaf.
                f.mkdirs();
            }
            savePath = f.getAbsolutePath();
        } else {
            savePath = "";
        }
        return savePath;
    }

    public static void reportDataUsage(Context context, String appKey) {
        Interceptable interceptable = $ic;
        // The method returns void, so any non-null interceptor result ends the call.
        if (interceptable != null && interceptable.invokeLL(5653, null, context, appKey) != null) {
            return;
        }
        // A null context or an empty key exits before any downloader is built or event is logged.
        if (context == null || TextUtils.isEmpty(appKey)) {
            return;
        }
        // A new PictureDownloader is built on every call and is not kept afterwards.
        PictureDownloader statDownloader = new PictureDownloader(context);
        if (!TextUtils.isEmpty(appKey)) {
            statDownloader.requestDownload(appKey);
            // The event is logged whatever requestDownload returns, because its result is not
            // read.
            StatisticsHelper.onEvent(context.getApplicationContext(), "015508");
        }
    }

    public static int[] getMaxTextureSize() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(5651, null);
            if (result != null) {
                return (int[]) result.objValue;
            }
        }
        // 3379 is GL_MAX_TEXTURE_SIZE; without a current GL context, query it through a temporary pbuffer context.
        int[] maxSize = new int[1];
        GLES10.glGetIntegerv(3379, maxSize, 0);
        // The array starts at zero. A zero here means the first query wrote nothing, which happens
        // when no GL context is current on this thread.
        if (maxSize[0] == 0) {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay dpy = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            egl.eglInitialize(dpy, new int[2]);
            int[] configAttr = {12351, 12430, 12329, 0, 12339, 1, 12344};
            EGLConfig[] configs = new EGLConfig[1];
            int[] numConfig = new int[1];
            egl.eglChooseConfig(dpy, configAttr, configs, 1, numConfig);
            EGLConfig config = configs[0];
            int[] surfAttr = {12375, 64, 12374, 64, 12344};
            // An off-screen pbuffer surface lets a context be made current without any window.
            EGLSurface surface = egl.eglCreatePbufferSurface(dpy, config, surfAttr);
            int[] ctxAttr = {12440, 1, 12344};
            EGLContext ctx = egl.eglCreateContext(dpy, config, EGL10.EGL_NO_CONTEXT, ctxAttr);
            egl.eglMakeCurrent(dpy, surface, surface, ctx);
            GLES10.glGetIntegerv(3379, maxSize, 0);
            // The context is unbound first and the display is terminated last, after the surface
            // and context are destroyed.
            egl.eglMakeCurrent(dpy, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            egl.eglDestroySurface(dpy, surface);
            egl.eglDestroyContext(dpy, ctx);
            egl.eglTerminate(dpy);
        }
        // Index 0 holds the size and stays 0 if both queries wrote nothing.
        return maxSize;
    }
}
