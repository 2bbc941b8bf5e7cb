package com.baidu.searchbox.developer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.reactnative.bundles.data.BundleManifest;
import com.baidu.searchbox.reactnative.bundles.data.BundleRecord;
import com.baidu.searchbox.reactnative.bundles.db.RNDBControl;
import com.baidu.searchbox.reactnative.bundles.model.BundleModelManager;
import com.baidu.searchbox.reactnative.bundles.model.RNUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PresetBundleLoaderTest {

    @Test
    public void presetZipBecomesTheBundlesCurrentVersionAndOutOfRangeItemsAreSkipped() throws Exception {
        // The holder is built with the application before the loader and the bundle managers are
        // used.
        new AppContextHolder(RuntimeEnvironment.getApplication());
        File presetDir = new File(PresetBundleLoader.PRESET_DIR);
        presetDir.mkdirs();
        // The zip holds the bundle code as index.bundle and the manifest as bundleinfo.json; the
        // assertions read back the manifest's version and component names.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(presetDir, "feed.zip")))) {
            zip.putNextEntry(new ZipEntry("index.bundle"));
            zip.write("render()".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("bundleinfo.json"));
            zip.write("{\"bundleId\":\"box.rnplugin.feedtab\",\"version\":\"12\",\"componentNames\":[\"FeedTab\"]}"
                    .getBytes(StandardCharsets.UTF_8));
        }
        Files.write(new File(presetDir, "preset.json").toPath(), ("{\"items\":["
                + "{\"bundleId\":\"box.rnplugin.feedtab\",\"version\":\"12\",\"zip_file_name\":\"feed.zip\"},"
                + "{\"bundleId\":\"box.rnplugin.old\",\"version\":\"3\",\"zip_file_name\":\"feed.zip\","
                + "\"max_rnver\":\"0.0.0.1\"}]}").getBytes(StandardCharsets.UTF_8));

        assertTrue(PresetBundleLoader.getInstance().installPresets());

        BundleRecord record = BundleModelManager.getInstance().getBundle("box.rnplugin.feedtab");
        assertEquals("12", record.version);
        // Only one preset bundle is recorded, because the out-of-range item is not installed.
        assertEquals(1, RNDBControl.getInstance().getPresetBundles().size());
        BundleManifest manifest = BundleModelManager.getInstance().getBundleInfo("box.rnplugin.feedtab");
        assertEquals(Collections.singletonList("FeedTab"), manifest.componentNames);
        // getBundlePath must name an existing file.
        assertTrue(new File(BundleModelManager.getInstance().getBundlePath("box.rnplugin.feedtab")).isFile());
        // No bundlefile.zip is left in the version 12 directory.
        assertFalse(new File(RNUtils.getBundleVersionPath("box.rnplugin.feedtab", "12"), "bundlefile.zip").exists());
        // The skipped item leaves no bundle record at all.
        assertNull(BundleModelManager.getInstance().getBundle("box.rnplugin.old"));
    }
}
