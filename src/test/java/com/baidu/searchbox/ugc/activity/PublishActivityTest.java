package com.baidu.searchbox.ugc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.BoxActivityDialog;
import com.baidu.android.ext.widget.toast.SingleToast;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ugc.util.ImageSelection;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

/** PublishActivity as the developer menu opens it, with a picture picked in the album it opens. */
@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {

    @After
    public void tearDown() {
        ImageSelection.clear();
    }

    @Test
    public void aPostWithTextAndAnAlbumPictureGoesToTheUnreachableStorageServer() throws Exception {
        LocalAlbumActivityTest.putPictures("a.jpg");
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, PublishActivity.class).putExtra("launchFrom", "menu").putExtra("type", 0);
        PublishActivity activity = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        EditText text = activity.findViewById(R.id.ugc_edittext);
        View publish = activity.findViewById(R.id.ugc_publish);
        assertTrue(text.getWidth() > 0 && text.getHeight() > 0);
        assertTrue(publish.getWidth() > 0 && publish.getHeight() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.ugc_emoji_input_wrap).getVisibility());
        TextView counter = activity.findViewById(R.id.ugc_text_number);
        assertEquals("0/200", counter.getText().toString());
        text.setText("hello");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5/200", counter.getText().toString());

        activity.findViewById(R.id.ugc_pic_entrance).performClick();
        Intent albumIntent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalAlbumActivity.class.getName(), albumIntent.getComponent().getClassName());
        LocalAlbumActivity album = Robolectric.buildActivity(LocalAlbumActivity.class, albumIntent).setup().get();
        LocalAlbumActivityTest.waitForAlbum(album);
        GridView albumGrid = album.findViewById(R.id.ugc_item_gridview);
        albumGrid.getChildAt(1).findViewById(R.id.ugc_selected_check).performClick();
        album.findViewById(R.id.ugc_done).performClick();
        assertTrue(album.isFinishing());
        Shadows.shadowOf(activity).receiveResult(albumIntent, Shadows.shadowOf(album).getResultCode(), null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((GridView) activity.findViewById(R.id.ugc_pic_choose)).getAdapter().getCount());

        SingleToast.currentToast = null;
        publish.performClick();
        assertTrue(PublishActivity.getUploadDialog(activity).isShowing());
        for (int i = 0; i < 500 && SingleToast.currentToast == null; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        View toast = ReflectionHelpers.getField(SingleToast.currentToast.get(), "mView");
        assertEquals(activity.getString(R.string.ugc_release_fail),
                ((TextView) toast.findViewById(R.id.normal_toast_text)).getText().toString());
        assertFalse(PublishActivity.getUploadDialog(activity).isShowing());
        assertFalse(activity.isFinishing());
    }

    /** The photo upload dialog, as a photo post opens it: the count, the bar and a Cancel that reaches its callback. */
    @Test
    public void theUploadDialogShowsItsCountBarAndCancel() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class).putExtra("type", 0);
        PublishActivity activity = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        com.baidu.searchbox.ugc.upload.UploadPhotoDialog dialog = new com.baidu.searchbox.ugc.upload.UploadPhotoDialog(activity);
        dialog.show();
        dialog.updateProgress(0, 2);
        boolean[] cancelled = new boolean[1];
        dialog.setCancelCallback(() -> cancelled[0] = true);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Uploading 1 of 2", dialog.numbersText.getText().toString());
        TextView cancel = dialog.findViewById(R.id.ugc_upload_photo_cancel);
        for (View view : new View[]{dialog.numbersText, dialog.mProgressBar, cancel}) {
            assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        }
        assertEquals("Cancel", cancel.getText().toString());
        // The label sits in the tap target.
        assertEquals(dialog.cancelView, cancel.getParent());
        dialog.cancelView.performClick();
        assertTrue(cancelled[0]);
    }

    /** The video post screen opened before a video is picked, so with no path. */
    @Test
    public void theVideoScreenOpensWithoutAVideo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class).putExtra("type", 1);
        PublishActivity activity = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.ugc_publish_video_title),
                ((TextView) activity.findViewById(R.id.ugc_publish_title)).getText().toString());
    }

    /** Back with typed text asks first and leaves the screen open. */
    @Test
    public void backWithTextAsksBeforeLeaving() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, PublishActivity.class).putExtra("type", 0);
        PublishActivity activity = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.ugc_edittext)).setText("hello");
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals(BoxActivityDialog.class.getName(),
                Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
