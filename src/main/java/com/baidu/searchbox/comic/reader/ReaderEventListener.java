/*
 * Callbacks for reader bar visibility, reading progress updates and page position changes.
 */
package com.baidu.searchbox.comic.reader;

public interface ReaderEventListener {
    void refreshReadProgress();

    void hideReaderBars();

    void toggleReaderBars();

    void onProgressChanged(int progress);

    void onPageChanged(int position);
}
