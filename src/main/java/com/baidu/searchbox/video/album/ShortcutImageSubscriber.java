/*
 * Receives the decoded poster from the Fresco request started in ShortcutIconHelper. It rounds a
 * private copy of the poster, installs a launcher shortcut that reopens
 * VideoAlbumShortCutsActivity with the stored command, and shows a tip toast. The three fields are
 * set at construction and read only in onNewResultImpl. Failure and cancellation produce neither a
 * shortcut nor a toast.
 */
package com.baidu.searchbox.video.album;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.util.ShortcutUtils;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

public final class ShortcutImageSubscriber extends BaseBitmapDataSubscriber {

    public final String command;
    public final Context context;
    public final String name;

    public ShortcutImageSubscriber(String command, Context context, String name) {
        this.command = command;
        this.context = context;
        this.name = name;
    }

    @Override
    protected void onNewResultImpl(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        final Bundle args = new Bundle();
        args.putString("command", command);
        final Bitmap.Config config = bitmap.getConfig();
        // The copy is needed because Fresco's bitmap is valid only during this callback; when
        // getConfig returns null the copy falls back to ARGB_8888.
        final Bitmap bitmapCopy = config == null ? bitmap.copy(Bitmap.Config.ARGB_8888, true) : bitmap.copy(config, true);
        final Bitmap roundedBitmap = ShortcutIconHelper.toRoundedBitmap(bitmapCopy);

        // The bundle carries the command under "command", the same key VideoAlbumShortCutsActivity
        // reads back from its extras.
        ShortcutUtils.addShortcut(context, name, roundedBitmap,
                Intent.ACTION_MAIN, VideoAlbumShortCutsActivity.class.getName(), args,
                    null, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        final String message = context.getString(R.string.shortcuts_first_tip);
        ToastBuilder.makeText(AppContextHolder.getAppContext(), message).setDuration(3).show();
    }

    @Override
    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

    }

    @Override
    public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
        super.onCancellation(dataSource);
    }

}
