/*
 * Turns the bottom bar's seek bar into a page picker for the open book. onStartTrackingTouch loads
 * the current and total picture counts from the book's read progress and shows the indicator. Each
 * progress change maps the 0–100 position to a page, writes "current/total" into the indicator and
 * centres it over the thumb. On release, the bar's listener jumps to the page if it changed, and
 * the bar's delayed task is rescheduled on a main-thread handler.
 */
package com.baidu.searchbox.comic.reader;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import com.baidu.titan.runtime.Interceptable;

public class BottomBarSeekListener implements SeekBar.OnSeekBarChangeListener {
    public static Interceptable $ic;
    public final ComicReaderBaseBottomBar bottomBar;
    public int startPage;
    public int currentPage;
    public int pageCount;

    public BottomBarSeekListener(ComicReaderBaseBottomBar bottomBar) {
        this.bottomBar = bottomBar;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // When the static $ic hook is set and returns a non-null result, this callback's own body
        // is skipped.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = seekBar;
            args[1] = progress;
            args[2] = fromUser;
            if (interceptable.invokeCommon(43964, this, args) != null) {
                return;
            }
        }
        // Without this branch, progress 100 would give pageCount + 1. With pageCount 40, progress
        // 50 gives 40*50/100+1 = 21, and progress 100 gives 40.
        if (progress == 100) {
            currentPage = pageCount;
        } else {
            currentPage = pageCount * progress / 100 + 1;
        }

        ComicReaderBaseBottomBar.getIndicator(bottomBar).setText(currentPage + "/" + pageCount);
        // The thumb centre is in seek-bar coordinates, so subtracting half the indicator's width
        // and adding the seek bar's left offset centres the indicator over the thumb.
        float locatedX = ComicReaderBaseBottomBar.getSeekBar(bottomBar).getThumb().getBounds().centerX()
                - ComicReaderBaseBottomBar.getIndicator(bottomBar).getMeasuredWidth() / 2
                + ComicReaderBaseBottomBar.getSeekBar(bottomBar).getLeft();
        ComicReaderBaseBottomBar.getIndicator(bottomBar).setTranslationX(locatedX);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(43965, this, seekBar) == null) {
            startPage = currentPage = ComicReaderBaseBottomBar.getBook(bottomBar).getReadProgress().curPic;
            pageCount = ComicReaderBaseBottomBar.getBook(bottomBar).getReadProgress().picSum;
            ComicReaderBaseBottomBar.getIndicator(bottomBar).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(43966, this, seekBar) == null) {
            // Only a changed page triggers a seek and sets the bar's ignore-seek flag.
            if (currentPage != startPage && ComicReaderBaseBottomBar.getListener(bottomBar) != null) {
                ComicReaderBaseBottomBar.getListener(bottomBar).seekToPage(currentPage);

                ReaderUtils.logClick("progress");
                ComicReaderBaseBottomBar.setIgnoreSeek(bottomBar, true);
            }

            if (bottomBar.mHandler == null) {
                bottomBar.mHandler = new Handler(Looper.getMainLooper());
            }
            // Removing before posting keeps a single pending task, restarted 1000 ms after every
            // release.
            bottomBar.mHandler.removeCallbacks(ComicReaderBaseBottomBar.getDelayedTask(bottomBar));
            bottomBar.mHandler.postDelayed(ComicReaderBaseBottomBar.getDelayedTask(bottomBar), 1000);
        }
    }
}
