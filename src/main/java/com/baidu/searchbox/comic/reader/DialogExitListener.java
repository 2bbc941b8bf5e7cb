/*
 * Button handler that finishes the reader activity on click, whatever the button index passed in.
 */
package com.baidu.searchbox.comic.reader;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

public class DialogExitListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final ComicReaderBaseActivity reader;

    public DialogExitListener(ComicReaderBaseActivity reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(43958, this, dialogInterface, i) == null) {
            reader.finish();
        }
    }
}
