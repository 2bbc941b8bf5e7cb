/*
 * Reads JPEG and PNG entries from the external image store, newest first, and groups those whose
 * files still exist into albums keyed by parent folder. The constructor points the inherited
 * result at the albums list, so the result refers to the same list the query fills. After sorting,
 * an entry holding every image is placed at the front. The query returns true on success and false
 * if any exception is thrown.
 */
package com.baidu.searchbox.ugc.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.baidu.searchbox.R;
import com.baidu.searchbox.ugc.model.AlbumItem;
import com.baidu.searchbox.ugc.model.ImageStruct;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class AlbumLoader extends CallbackTask {
    public ArrayList<AlbumItem> albums = new ArrayList();
    public ArrayList<ImageStruct> images = new ArrayList();
    public Context mContext = null;

    @Override
    protected Object doInBackground(Object[] params) {
        return queryImages();
    }

    public AlbumLoader(Context context, ResultCallback listener) {
        this.mContext = context;
        this.result = this.albums;
        setListener(listener);
    }

    protected Boolean queryImages(Void... params) {
        Cursor cursor = null;
        Boolean result = Boolean.valueOf(true);
        try {
            // The two placeholders take the two MIME types in order.
            cursor = this.mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, "mime_type=? or mime_type=?", new String[]{"image/jpeg", "image/png"}, "date_added DESC");
            while (cursor.moveToNext()) {
                cursor.getInt(cursor.getColumnIndex("_id"));
                String path = cursor.getString(cursor.getColumnIndex("_data"));
                cursor.getInt(cursor.getColumnIndex("width"));
                cursor.getInt(cursor.getColumnIndex("height"));
                File file = new File(path);
                if (file.exists()) {
                    String dirName;
                    File parentFile = file.getParentFile();
                    String dir;
                    // A file with no parent becomes its own album, named and located by the file
                    // itself.
                    if (parentFile != null) {
                        dirName = file.getParentFile().getName();
                        dir = file.getParent();
                    } else {
                        dirName = file.getName();
                        dir = file.getPath();
                    }
                    AlbumItem album = new AlbumItem();
                    album.setName(dirName);
                    album.setPath(dir);
                    // indexOf compares by AlbumItem's equals, so an existing album for this folder
                    // gets the image instead of a duplicate album.
                    int index = this.albums.indexOf(album);
                    if (index >= 0) {
                        this.albums.get(index).addImage(new ImageStruct(path));
                    } else {
                        album.addImage(new ImageStruct(path));
                        this.albums.add(album);
                    }
                    // Every existing image also goes into the flat list used by the all-photos
                    // entry.
                    this.images.add(new ImageStruct(path));
                }
            }
            sortAlbums(this.albums);
            // The first entry holds every image, regardless of folder.
            AlbumItem all = new AlbumItem();
            all.setName(this.mContext.getResources().getString(R.string.ugc_album_all_photos));
            all.images = this.images;
            this.albums.add(0, all);
            // On success the cursor is closed here, and the finally block then skips it because it
            // is already closed.
            if (cursor == null || cursor.isClosed()) {
                return result;
            }
            cursor.close();
            return result;
        } catch (Exception e) {
            result = Boolean.valueOf(false);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    private void sortAlbums(ArrayList<AlbumItem> albums) {
        Iterator it = albums.iterator();
        while (it.hasNext()) {
            AlbumItem album = (AlbumItem) it.next();
            // Each album's folder modification time is stored before sorting, and the order then
            // follows AlbumItem's natural ordering.
            album.setLastModified(new File(album.getPath()).lastModified());
        }
        Collections.sort(albums);
    }
}
