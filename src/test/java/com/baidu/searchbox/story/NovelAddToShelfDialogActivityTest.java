/*
 * Drives the add-to-shelf dialog screen through Robolectric. Given a BookInfo extra, it must show
 * a CommonDialog whose positive button broadcasts a follow update for that book. Without the
 * extra, it must finish during setup. The broadcast is read back from the application's shadow,
 * which records each intent sent.
 */
package com.baidu.searchbox.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.baidu.android.ext.widget.dialog.CommonDialog;
import com.baidu.android.readersdk.BookInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NovelAddToShelfDialogActivityTest {

    /** The reader hands a book in: the follow dialog shows, and OK broadcasts the follow update. */
    @Test
    public void okSendsFollowUpdateForTheBook() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NovelAddToShelfDialogActivity.class);
        intent.putExtra("bookinfo", new BookInfo("4711", "Book", 1, 0, "0", 0f, "One", null));
        Activity activity = Robolectric.buildActivity(NovelAddToShelfDialogActivity.class, intent).setup().get();
        // ShadowDialog.getLatestDialog returns the last dialog shown, and the cast fails if the
        // screen showed anything other than a CommonDialog.
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());

        // Clicking the builder's positive button runs the same listener a tap on it would.
        dialog.getBuilder().mPositiveButton.performClick();

        List<Intent> sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the last recorded broadcast is checked, so broadcasts sent earlier during setup do
        // not affect the assertions.
        Intent update = sent.get(sent.size() - 1);
        assertEquals("com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE", update.getAction());
        assertEquals("4711", ((BookInfo) update.getSerializableExtra("key_novel_info")).getId());
        assertTrue(update.getBooleanExtra("key_novel_add_bookshelf", false));
        // The update is addressed to this app's own package.
        assertEquals(activity.getPackageName(), update.getPackage());
    }

    /** Without a book there is nothing to ask: the screen closes at once. */
    @Test
    public void noBookFinishes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NovelAddToShelfDialogActivity.class);
        Activity activity = Robolectric.buildActivity(NovelAddToShelfDialogActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
