/*
 * Exposes the picture URL list a feature has collected from a page.
 */
package com.baidu.browser.sailor.feature.picexplorer;

import java.util.List;

public interface PictureUrlProvider {
    List getPictureUrlList();
}
