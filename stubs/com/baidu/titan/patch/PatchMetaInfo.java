// Stand-in for the hotfix runtime's (Titan) patch description. The stand-in reads no patch format,
// so no file is ever taken for a patch.
package com.baidu.titan.patch;

import java.io.File;

public class PatchMetaInfo {
    /** 1 when a newly installed patch asks to be loaded at once. */
    public int loadPolicy;

    public static PatchMetaInfo createFromPatch(File patchFile) {
        return null;
    }

    public String toJsonString() {
        return "{}";
    }
}
