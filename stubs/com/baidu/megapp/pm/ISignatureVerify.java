// Stand-in for the megapp plugin host's signature check hook: the host asks it whether a plugin package may be installed.
package com.baidu.megapp.pm;

import android.content.pm.Signature;

public interface ISignatureVerify {
    boolean checkSignature(String packageName, boolean isReplace, Signature[] oldSignatures, Signature[] newSignatures);
}
