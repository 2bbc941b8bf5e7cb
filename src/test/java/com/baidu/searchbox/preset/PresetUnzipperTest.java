package com.baidu.searchbox.preset;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Unpacking a preset archive. */
@RunWith(RobolectricTestRunner.class)
public class PresetUnzipperTest {

    /** A file at the archive's top level lands in the destination folder. */
    @Test
    public void aTopLevelFileIsUnpackedIntoTheDestination() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File zip = new File(dir, "preset.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("top.txt"));
            out.write("top".getBytes("UTF-8"));
        }
        File dest = new File(dir, "preset");
        PresetUnzipper.unzip(zip, dest.getPath());
        assertEquals("top", new String(Files.readAllBytes(new File(dest, "top.txt").toPath()), "UTF-8"));
    }
}
