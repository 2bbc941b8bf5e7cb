// Stand-in for the hotfix runtime's (Titan) view of an installed patch folder.
package com.baidu.titan.patch;

import java.io.File;

public class PatchInstallInfo {
    private final File patchDir;

    public PatchInstallInfo(File patchDir) {
        this.patchDir = patchDir;
    }

    public File getPatchFile() {
        return new File(patchDir, "patch.apk");
    }
}
