/*
 * Runnable that asks CloudShortcutSpUtil to parse the desk-icon protocol for the FILM shortcut
 * type under the FUNCTION_USE strategy, with the application context; a set $ic hook that returns
 * non-null skips it.
 */
package com.baidu.searchbox.video.play;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.shortcut.CloudShortcutSpUtil;
import com.baidu.titan.runtime.Interceptable;

public final class FilmShortcutTask implements Runnable {
    public static Interceptable $ic;

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(11223, this) == null) {
            CloudShortcutSpUtil.parseDeskIconProtocol(AppContextHolder.getAppContext(), CloudShortcutSpUtil.ShortCutType.FILM, CloudShortcutSpUtil.ShortCutStrategy.FUNCTION_USE);
        }
    }
}
