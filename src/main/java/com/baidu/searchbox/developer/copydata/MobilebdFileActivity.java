/*
 * Shows one folder as a list, sorted by path, with folders marked by a trailing slash and files by
 * their size in bytes. A tap on a folder starts a new instance for that path, so the back button
 * steps up the tree; a tap on a file does nothing.
 */
package com.baidu.searchbox.developer.copydata;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;

/**
 * The debug panel's file browser: lists the files and folders under the "path" extra (the app's
 * data folder); a tap on a folder opens it the same way.
 */
public class MobilebdFileActivity extends ListActivity {
    /**
     * Starts empty, so an unreadable folder shows an empty list instead of failing on null.
     */
    private File[] mFiles = new File[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("path");
        // With no "path" extra, the listing starts at the parent of the app's files folder.
        File dir = path == null ? getFilesDir().getParentFile() : new File(path);
        setTitle(dir.getAbsolutePath());
        File[] files = dir.listFiles();
        if (files != null) {
            // File sorts by its path name, so entries come in name order within the folder.
            Arrays.sort(files);
            mFiles = files;
        }
        String[] names = new String[mFiles.length];
        for (int i = 0; i < mFiles.length; i++) {
            // A folder named db shows as "db/", and a 2048-byte file a.txt shows as "a.txt
            // (2048)".
            names[i] = mFiles[i].isDirectory() ? mFiles[i].getName() + "/"
                    : mFiles[i].getName() + "  (" + mFiles[i].length() + ")";
        }
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The labels were built from mFiles in the same order, so the list position indexes mFiles
        // directly.
        File file = mFiles[position];
        if (file.isDirectory()) {
            Intent intent = new Intent(this, MobilebdFileActivity.class);
            intent.putExtra("path", file.getAbsolutePath());
            startActivity(intent);
        }
    }
}
