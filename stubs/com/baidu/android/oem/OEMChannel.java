// Stand-in for the OEM channel library's channel file (see OEMChannelManager): the text of the
// file that the phone maker's system property names.
package com.baidu.android.oem;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class OEMChannel {
    private final File mFile;

    OEMChannel(File file) {
        mFile = file;
    }

    public boolean hasChannelFile() {
        return mFile != null && mFile.isFile();
    }

    public String getChannelInfo() throws IOException {
        return new String(Files.readAllBytes(mFile.toPath()), StandardCharsets.UTF_8).trim();
    }
}
