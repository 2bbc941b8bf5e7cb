/*
 * Implementers turn themselves into a Bundle and report a Boolean support status.
 */
package com.baidu.searchbox.share.social.share.bdshare;

import android.os.Bundle;

public interface BdShareBundleable {

    Bundle toBundle();

    Boolean getSupportStatus();

}
