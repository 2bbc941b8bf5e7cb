/*
 * Handles the outcome of the plugin install dialog for one local audio file. When the install
 * finishes, it loads a one-song list for that file into the shared MusicAdapter. Both cancel paths
 * close whichever player activity owns the opener. Activity and song-list access go through
 * MusicFileOpener's static accessors.
 */
package com.baidu.searchbox.music.install;

import com.baidu.searchbox.music.MusicActivity;
import com.baidu.searchbox.music.MusicActivityForTts;
import com.baidu.searchbox.music.adapter.MusicAdapter;

public class FileOpenCallback implements PluginInstallDialog.Callback2 {

    private final MusicFileOpener opener;
    /**
     * Captured when the dialog is first built, so a reused dialog keeps loading this path.
     */
    private final String filePath;

    public FileOpenCallback(MusicFileOpener opener, String filePath) {
        this.opener = opener;
        this.filePath = filePath;
    }

    @Override
    public void onInstalled() {
        // The list is built only here, after installation, because handleIntent skips playback
        // while the plugin is missing.
        MusicAdapter.getInstance().setSongList(0, MusicFileOpener.getSongList(opener, filePath));
        MusicAdapter.getInstance().resetListState();
    }

    @Override
    public void onCancelled() {
        // The owner may be either player type; a null activity (after release) or any other type
        // leaves the screen open.
        if (MusicFileOpener.getActivity(opener) instanceof MusicActivity) {
            ((MusicActivity)MusicFileOpener.getActivity(opener)).exitPlayer();
        } else if(MusicFileOpener.getActivity(opener) instanceof MusicActivityForTts){
            ((MusicActivityForTts)MusicFileOpener.getActivity(opener)).exitMusic();
        }
    }

    @Override
    public void onMobileCancelled() {
        // Same exit logic as onCancelled, reached from the dialog's mobile-cancel callback.
        if (MusicFileOpener.getActivity(opener) instanceof MusicActivity) {
            ((MusicActivity)MusicFileOpener.getActivity(opener)).exitPlayer();
        } else if(MusicFileOpener.getActivity(opener) instanceof MusicActivityForTts){
            ((MusicActivityForTts)MusicFileOpener.getActivity(opener)).exitMusic();
        }
    }
}
