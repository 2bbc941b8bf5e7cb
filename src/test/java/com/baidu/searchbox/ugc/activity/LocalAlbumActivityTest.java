/*
 * Robolectric test of the local photo album screen. putPictures writes real JPEG files under
 * external storage and registers a content provider under the media store authority, whose rows
 * name those files, so the album's media query finds them. waitForAlbum polls until the album has
 * a grid adapter, idling the main looper between sleeps so results posted by the background read
 * can run. The test checks the grid's size and layout, ticks one picture and reads the done
 * button's label. tearDown empties the static ImageSelection so picks do not carry into other
 * tests; PublishActivityTest reuses both helpers.
 */
package com.baidu.searchbox.ugc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.ugc.util.ImageSelection;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalAlbumActivityTest {

    /** The device's media store as the album reads it: each row names its file in _data. */
    public static class MediaStoreRows extends ContentProvider {
        /**
         * File paths, one per image row; each row's _id is the path's index in this list.
         */
        final List<String> pictures = new ArrayList<>();
        /**
         * Raw video rows in the column order _data, duration, _size; nothing in these tests adds
         * to it, so video queries get a cursor with no rows.
         */
        final List<Object[]> videos = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the external video URI gets the video columns; every other URI, image ones
            // included, falls through to the picture rows below.
            if (uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
                MatrixCursor cursor = new MatrixCursor(new String[] {"_data", "duration", "_size"});
                for (Object[] video : videos) {
                    cursor.addRow(video);
                }
                return cursor;
            }
            // Width and height are fixed at 40 and 30, the same size as the bitmaps putPictures
            // writes.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "_data", "width", "height"});
            for (int i = 0; i < pictures.size(); i++) {
                cursor.addRow(new Object[] {i, pictures.get(i), 40, 30});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Puts JPEG pictures into a folder of the device's storage and into its media store. */
    static MediaStoreRows putPictures(String... names) throws Exception {
        // buildContentProvider(...).create(MediaStore.AUTHORITY) registers this provider for the
        // media store authority, so content resolver queries against media store URIs reach query
        // above.
        MediaStoreRows store = Robolectric.buildContentProvider(MediaStoreRows.class).create(MediaStore.AUTHORITY).get();
        // Pictures go into DCIM/Camera of the external storage directory; mkdirs has no effect if
        // the folder already exists.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        for (String name : names) {
            File file = new File(dir, name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A 40x30 bitmap compressed as JPEG at quality 90, so each file holds a decodable
                // image rather than zero bytes.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The stored path is the same absolute path the file was written to, so the _data
            // column points at a real file.
            store.pictures.add(file.getPath());
        }
        return store;
    }

    /** Lets the album's background read of the media store finish and hand its result over. */
    static void waitForAlbum(LocalAlbumActivity album) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds; the loop ends early once the adapter is
        // set and does not throw if it never is, leaving the failure to later assertions.
        for (int i = 0; i < 500 && LocalAlbumActivity.getGridAdapter(album) == null; i++) {
            Thread.sleep(10);
            // Idling runs whatever the background read has posted to the main thread, including
            // the hand-over that sets the adapter.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void tearDown() {
        // ImageSelection is static, so without this a pick made here would change the counts in
        // the next test.
        ImageSelection.clear();
    }

    @Test
    public void theGridShowsTheCameraAndEachPicture_pickingOneCountsOnDone() throws Exception {
        // Two pictures, so the grid should hold one extra cell plus these two.
        putPictures("a.jpg", "b.jpg");
        // As the publish screen's picture button opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalAlbumActivity.class).putExtra("from", 0);
        LocalAlbumActivity album = Robolectric.buildActivity(LocalAlbumActivity.class, intent).setup().get();
        waitForAlbum(album);

        GridView grid = album.findViewById(R.id.ugc_item_gridview);
        // 3 = the camera cell plus the two pictures; each cell is also a laid-out child, as the
        // next line checks.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(3, grid.getChildCount());
        assertTrue(grid.getWidth() > 0 && grid.getHeight() > 0);
        assertTrue(grid.getChildAt(1).getHeight() > 0);

        // Child 2 is the second picture; child 0 is the camera cell.
        grid.getChildAt(2).findViewById(R.id.ugc_selected_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ImageSelection.getSelectedCount());
        // The done label is the resource text followed by the pick count in parentheses, so one
        // pick gives "(1)".
        String done = album.getString(R.string.ugc_album_selected_done) + "(1)";
        assertEquals(done, ((android.widget.TextView) album.findViewById(R.id.ugc_done)).getText().toString());
    }
}
