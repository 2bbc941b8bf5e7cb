package com.baidu.browser.sailor.feature.reader;

/**
 * The reader's page data as its page history sees it: the back load of the next page can be
 * continued.
 */
public interface ReaderPageData {

    void continueBackLoad();
}
