/*
 * Button handler that asks the reader to show the add-to-shelf success string. It then posts
 * FinishActivityRunnable to the UI thread with a 200 ms delay, which finishes the reader. The
 * reader field is public so that runnable can reach it.
 */
package com.baidu.searchbox.comic.reader;

import android.content.DialogInterface;

import com.baidu.searchbox.R;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class ShelfAddDialogListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final ComicReaderBaseActivity reader;

    public ShelfAddDialogListener(ComicReaderBaseActivity reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(43960, this, dialogInterface, i) == null) {
            reader.refreshOnUiThread(R.string.comic_bookshelf_add_success);
            Utility.runOnUiThread(new FinishActivityRunnable(this), 200);
        }
    }
}
