// Stand-in for the hotfix runtime's (Titan) patch manager: no patch can be installed here, so an
// install always reports failure to its observer, and cleaning has nothing to remove.
package com.baidu.titan.pm;

import android.net.Uri;
import android.os.Bundle;

public class PatchManager {
    public static final int INSTALL_STATE_ERROR_NOT_SUPPORTED = -1;

    private static final PatchManager INSTANCE = new PatchManager();

    public interface PatchInstallObserver {
        void onPatchInstalled(int retCode, Bundle extras);
    }

    public static PatchManager getInstance() {
        return INSTANCE;
    }

    public void installPatch(Uri uri, Bundle extras, PatchInstallObserver observer) {
        if (observer != null) {
            observer.onPatchInstalled(INSTALL_STATE_ERROR_NOT_SUPPORTED, null);
        }
    }

    public void requestCleanPatchs() {
    }
}
