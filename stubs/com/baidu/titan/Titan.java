// Stand-in for the hotfix runtime (Titan): where patches and the load table would live. The
// stand-in never writes there; it only names the files under the app's files folder.
package com.baidu.titan;

import java.io.File;

public class Titan {
    static File getBaseDir() {
        return new File(TitanIniter.sContext.getFilesDir(), "titan");
    }

    public static File getHeadFile() {
        return new File(getBaseDir(), "head");
    }

    public static File getPatchDir(String patchHash) {
        return new File(new File(getBaseDir(), "patches"), patchHash);
    }
}
