/*
 * Task posted by scheduleSuggestionUpdate; it reads the frame's query when it runs, not when it
 * was posted, and hands it to the suggestion provider through updateSuggestions.
 */
package com.baidu.searchbox.discovery.novel.frame;

import com.baidu.titan.runtime.Interceptable;

public class SearchQueryRunnable implements Runnable {

    public static Interceptable $ic;
    public final NovelSearchFrame frame;

    public SearchQueryRunnable(NovelSearchFrame frame) {
        this.frame = frame;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(48619, this) == null) {
            NovelSearchFrame.updateSuggestionsOf(this.frame, this.frame.getQuery());
        }
    }
}
