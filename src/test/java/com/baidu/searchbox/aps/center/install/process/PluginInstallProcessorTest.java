/*
 * Walks installPlugin through three refusals as more of its preconditions are met. With no
 * downloaded file it returns -3. With saved install info pointing at a file but no plugin record,
 * it returns -4. With a type 2 record whose MD5 matches a file that is not a real package, it
 * returns -5. The install info and the record are stored through the same managers the processor
 * is expected to read.
 */
package com.baidu.searchbox.aps.center.install.process;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.baidu.searchbox.aps.base.Plugin;
import com.baidu.searchbox.aps.base.db.PluginControl;
import com.baidu.searchbox.aps.center.install.download.PluginInstallInfoManager;
import com.baidu.searchbox.aps.center.install.manager.PluginInstallState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class PluginInstallProcessorTest {

    @Test
    public void downloadedFileIsInstalledOnlyWithItsRecordAndThePluginsPackage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String pkg = "com.example.downloaded";
        PluginInstallProcessor processor = PluginInstallProcessor.getInstance(app);
        PluginInstallState state = new PluginInstallState(pkg);
        // Nothing was downloaded for the plugin.
        assertEquals(-3, processor.installPlugin(pkg, state));

        File file = new File(app.getFilesDir(), pkg + ".apk");
        // The bytes are plain text, not an APK, so only the final package check can refuse them.
        byte[] content = "not an apk".getBytes("UTF-8");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        PluginInstallInfoManager.PluginInstallInfo info = new PluginInstallInfoManager.PluginInstallInfo(pkg);
        info.apkPath = file.getAbsolutePath();
        // The install info ties the package name to the file path that the processor looks up.
        PluginInstallInfoManager.getInstance(app).saveInstallInfo(pkg, info);
        // A file but no download record of the plugin.
        assertEquals(-4, processor.installPlugin(pkg, state));

        Plugin record = new Plugin(pkg);
        // Type 2 is the downloaded kind, matching what the processor expects of a download record.
        record.type = 2;
        record.version = 3;
        StringBuilder md5 = new StringBuilder();
        // Lowercase hex, two digits per byte; b & 0xff keeps a negative byte from sign-extending,
        // so byte -1 becomes ff rather than ffffffff.
        for (byte b : MessageDigest.getInstance("MD5").digest(content)) {
            md5.append(String.format("%02x", b & 0xff));
        }
        record.fullApkMd5 = md5.toString();
        PluginControl.getInstance(app).addPlugin(record, true);
        // The MD5 matches, but the file is no package of the plugin: it is refused.
        assertEquals(-5, processor.installPlugin(pkg, state));
    }
}
