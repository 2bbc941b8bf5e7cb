/*
 * Opens a local audio file handed to the music activity by an intent. handleIntent first logs a
 * viewer event, then turns the intent's file or content URI into a filesystem path and checks that
 * the file exists. If the path is missing or has no file, it shows a toast and finishes the
 * activity. If the music component is not installed, it goes through an install dialog whose
 * callback carries the path. Otherwise it gives the shared adapter a one-song list. release drops
 * the dialog and the activity, so it should be the last call.
 */
package com.baidu.searchbox.music.install;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.music.MusicActivity;
import com.baidu.searchbox.music.MusicActivityForTts;
import com.baidu.searchbox.music.adapter.MusicAdapter;
import com.baidu.searchbox.music.callback.MusicManager;
import com.baidu.searchbox.music.model.Song;
import com.baidu.searchbox.downloads.ext.DownloadFileUtils;
import com.baidu.ubc.UBC;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MusicFileOpener {

    /**
     * Stays null until handleIntent runs without the component installed, then is kept for later
     * calls and released in release.
     */
    public PluginInstallDialog dialog;

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public Activity mActivity;

    /**
     * Static bridges that let code outside the class reach this opener's activity and its private
     * song-list builder.
     */
    public static Activity getActivity(MusicFileOpener opener) {
        return opener.mActivity;
    }

    public static ArrayList<Song> getSongList(MusicFileOpener opener, String path) {
        return opener.buildSongList(path);
    }

    public MusicFileOpener(MusicActivity activity) {
        mActivity = activity;
    }

    public MusicFileOpener(MusicActivityForTts activity) {
        mActivity = activity;
    }

    public void handleIntent(Intent intent) {
        reportDocViewer(intent, "audio");
        final String path = getFilePath(intent);
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            // Set on the caller's intent before the install check, so it is present whichever
            // branch runs.
            intent.putExtra("mode_key", 2);
            if (!MusicManager.getInstance().isInstalled(mActivity)) {
                // The first call only builds the dialog. Later calls reuse and show the same
                // instance, with a callback for the new path.
                if (dialog == null) {
                    dialog =
                            new PluginInstallDialog.Builder(mActivity)
                                    .setCallback(new FileOpenCallback(MusicFileOpener.this,path))
                                    .setTitle(mActivity.getResources().getString(R.string.music))
                                    .setContent("com.ralnozo.music.baiduplugin").create();
                } else {
                    dialog.setCallback(new FileOpenCallback(MusicFileOpener.this, path));
                    dialog.show();
                }
            } else {
                // Hands the shared adapter a single-song list for this path, then resets the
                // adapter's list state.
                MusicAdapter.getInstance().setSongList(0, buildSongList(path));
                MusicAdapter.getInstance().resetListState();
            }
        } else {
            // Reached when the scheme is unsupported, the content query gave no path, or the file
            // is absent.
            ToastBuilder.makeText(mActivity.getApplicationContext(), mActivity.getString(R.string.music_local_note_invalid_file_path)).show();
            mActivity.finish();
        }
    }

    /**
     * Only file and content URIs resolve; a missing or any other scheme gives null.
     */
    private String getFilePath(Intent intent) {
        if(ContentResolver.SCHEME_FILE.equals(intent.getScheme())) {
            return intent.getData().getPath();
        }

        if (ContentResolver.SCHEME_CONTENT.equals(intent.getScheme())) {
            return resolveContentPath(intent.getData());
        }
        return null;
    }

    /**
     * Reads the DATA column of the first row only; a null URI, an empty result or any exception
     * yields null, and the finally block closes the cursor on every path.
     */
    private String resolveContentPath(Uri iUri) {
        if (iUri == null) {
            return null;
        }
        String[] filePathColumn = { MediaStore.MediaColumns.DATA };
        Cursor cursor = null;
        String path = null;
        try {
            cursor = mActivity.getContentResolver().query(iUri, filePathColumn, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                path = cursor.getString(columnIndex);
                return path;
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Builds a list holding exactly one song, named from the file name with its extension removed,
     * with an empty artist and audioType 0.
     */
    private ArrayList<Song> buildSongList(String path) {
        ArrayList<Song> songList = new ArrayList<Song>();
        Song song = new Song();
        song.audioType = 0;
        song.mSongName = DownloadFileUtils.getFileNameExcludeExtension(new File(path).getName());
        song.mArtistName = "";
        song.mFilePath = path;
        songList.add(song);
        return songList;
    }

    public void release() {
        if (dialog != null) {
            dialog.release();
        }
        // After this, the methods that use mActivity have no activity to work with.
        mActivity = null;
    }

    /**
     * A null intent sends nothing; an empty or absent recommend extra is reported as "others".
     */
    public static void reportDocViewer(Intent intent, String format) {
        if (intent != null) {
            String from = intent.getStringExtra("app_recommend_from");
            if (TextUtils.isEmpty(from)) {
                from = "others";
            }
            JSONObject extJson = new JSONObject();

            try {
                extJson.putOpt("from", "openbox");
                extJson.putOpt("page", from);
                extJson.putOpt("source", "1020024o");
                extJson.putOpt("type", "docviewer");
                extJson.putOpt("value", format);
            } catch (JSONException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
            // Sent even if a putOpt failed, carrying whichever keys were added before the
            // exception.
            UBC.onEvent("138", extJson.toString());
        }
    }
}
