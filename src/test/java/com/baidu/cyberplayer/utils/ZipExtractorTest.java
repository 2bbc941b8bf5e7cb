package com.baidu.cyberplayer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ZipExtractorTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void anEntryInsideAFolderIsExtractedAndBecomesTheLastFile() throws Exception {
        File archive = temp.newFile("extend.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
            zip.putNextEntry(new ZipEntry("lib/libextend.so"));
            zip.write(new byte[]{1, 2, 3});
            zip.closeEntry();
        }
        File target = temp.newFolder("libs");

        ZipExtractor extractor = new ZipExtractor(archive, target.getPath());

        File lib = new File(target, "lib/libextend.so");
        assertTrue(lib.isFile());
        assertEquals(3, lib.length());
        assertEquals(lib, extractor.getLastFile());
    }
}
