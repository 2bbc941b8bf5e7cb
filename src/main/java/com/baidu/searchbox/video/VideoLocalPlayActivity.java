/*
 * Plays a local video file passed in by a VIEW intent. Once the required runtime permissions are
 * present, at creation or when the permission screen returns, it creates a plugin installer and
 * turns the intent's file or content URI into a file path. An existing file is wrapped in play
 * info and handed to the default player; otherwise a toast is shown and the activity finishes. The
 * installer is dismissed on destroy.
 */
package com.baidu.searchbox.video;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.baidu.android.common.util.APIUtils;
import com.baidu.android.common.util.PermissionUtils;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.video.install.VideoPluginInstaller;
import com.baidu.searchbox.video.play.VideoPlayUtil;
import com.baidu.searchbox.video.player.DefaultVideoPlayer;
import com.baidu.searchbox.video.player.ExtendedVideoPlayInfo;

import java.io.File;

public class VideoLocalPlayActivity extends BaseActivity {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /**
     * Created only on the permitted paths, so it stays null when permissions were missing, which
     * onDestroy checks for.
     */
    public VideoPluginInstaller mVideoPluginInstallHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The condition reduces to: below Marshmallow, or obligatory permissions already granted;
        // otherwise nothing starts here and only onActivityResult can begin playback.
        if (!APIUtils.hasMarshMallow() || APIUtils.hasMarshMallow() &&
                PermissionUtils.hasObligatoryPermissions(this)) {
            mVideoPluginInstallHelper = new VideoPluginInstaller();
            startLocalPlayback();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on request code 999 on Marshmallow or later with the permissions now granted;
        // any other result, including a denial, leaves the activity without playback.
        if (requestCode == 999 &&
                APIUtils.hasMarshMallow() && PermissionUtils.hasObligatoryPermissions(this)) {
            mVideoPluginInstallHelper = new VideoPluginInstaller();
            startLocalPlayback();
        }
    }

    @Override
    protected void onDestroy() {
        if (mVideoPluginInstallHelper != null) {
            mVideoPluginInstallHelper.dismiss();
        }
        super.onDestroy();
    }

    private void startLocalPlayback() {
        this.handleIntent();
    }

    private void handleIntent() {
        if (DEBUG) {
            Log.d("VideoLocalPlayActivity", "handleIntent()");
        }

        Intent intent = getIntent();
        // Only a VIEW action that carries data is handled; any other intent does nothing and
        // leaves the activity open.
        if (intent != null && TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)
                && intent.getData() != null) {
            String filePath = getFilePathFromIntent(intent);
            // A path that resolves but names a missing file is handled like one that does not
            // resolve: a toast, then finish.
            if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                playLocalVideo(filePath);
            } else {
                ToastBuilder.makeText(getApplicationContext(),
                        getString(R.string.video_local_note_invalid_file_path)).showToast();

                finish();
            }
        }
    }

    private String getFilePathFromIntent(Intent intent) {
        // file URIs give their path directly and content URIs are queried for the data column; any
        // other scheme, or a missing scheme or data, gives null.
        if (intent != null && intent.getScheme() != null && intent.getData() != null) {
            if (intent.getScheme().equals(ContentResolver.SCHEME_FILE)) {
                return intent.getData().getPath();
            } else if (intent.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                return getDataPathFromUri(intent.getData());
            }
        }
        return null;
    }

    private String getDataPathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        // Only the data column is requested; a provider lacking it makes getColumnIndexOrThrow
        // throw IllegalArgumentException, which is caught below and gives null.
        String[] projection = { MediaStore.MediaColumns.DATA };
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, projection, null, null, null);
            // An empty cursor gives null; when rows exist, only the first is read.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                return cursor.getString(index);
            }
            return null;
        } catch (IllegalArgumentException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            return null;
        } finally {
            // Closes the cursor on every exit, including the returns inside try and the caught
            // exception.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void playLocalVideo(String filePath) {
        if (DEBUG) {
            Log.d("VideoLocalPlayActivity", "playLocalVideo filePath: " + filePath);
        }

        // The display name is the path's last segment, for example movie.mp4 for
        // /sdcard/movie.mp4, with the numeric field 0 and the tag Local.
        ExtendedVideoPlayInfo videoPlayInfo = new ExtendedVideoPlayInfo(null, null,
                filePath, new File(filePath).getName(), null, null, null,
                0, "Local");
        DefaultVideoPlayer player = new DefaultVideoPlayer(this, videoPlayInfo, true);
        player.play();

        StatisticsHelper.onEvent(getApplicationContext(),
                "017911", "1");
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // When VideoPlayUtil reports the key as ready for the player, the key-up is consumed and
        // not passed to the base activity.
        return VideoPlayUtil.isPlayerStateReady(keyCode) ? true : super.onKeyUp(keyCode, event);

    }
}
