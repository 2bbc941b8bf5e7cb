// Stand-in for the hotfix runtime's (Titan) file helper: reads a whole file as UTF-8 text.
package com.baidu.titan.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class Files {
    public static String getFileStringContent(File file) {
        try {
            return new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
