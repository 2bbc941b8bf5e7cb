package com.baidu.searchbox.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.searchbox.plugins.kernels.webview.WebViewKernelManager;
import com.baidu.searchbox.plugins.state.PluginState;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonIntentServiceTest {

    @Test
    public void aMissingKernelPackageIsReportedAndForgotten() {
        Application app = RuntimeEnvironment.getApplication();
        WebViewKernelManager.getInstance(app).setPluginState(PluginState.DOWNLOADED);
        WebViewKernelManager.getInstance(app).installPlugin(app, app.getCacheDir() + "/missing.zes");
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(CommonIntentService.class.getName(), start.getComponent().getClassName());

        Robolectric.buildIntentService(CommonIntentService.class, start).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(CommonIntentService.zeusKernelInstalling);
        assertEquals(PluginState.NOT_DOWNLOAD, WebViewKernelManager.getInstance(app).getPluginState());
    }

    @Test
    public void anArchiveWithoutFolderEntriesIsUnzippedIntoItsSubfolders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File zip = new File(app.getCacheDir(), "plain.zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        out.putNextEntry(new ZipEntry("res/readme.txt"));
        out.write("hello".getBytes("UTF-8"));
        out.closeEntry();
        out.close();
        File target = new File(app.getCacheDir(), "unzipped");
        target.mkdirs();
        Intent start = new Intent("com.baidu.searchbox.action.common.UNZIP_FILE")
                .setClass(app, CommonIntentService.class)
                .putExtra("EXTRA_UNZIP_FILE_DONE_CATEGORY", "unzip_test")
                .putExtra("EXTRA_UNZIP_SOURCE_FILE", zip.getPath())
                .putExtra("EXTRA_UNZIP_SAVE_PATH", target.getPath());

        Robolectric.buildIntentService(CommonIntentService.class, start).create().handleIntent();

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(target.getPath(), sent.get(sent.size() - 1).getStringExtra("EXTRA_UNZIP_SAVE_PATH"));
        assertTrue(new File(target, "res/readme.txt").exists());
    }
}
