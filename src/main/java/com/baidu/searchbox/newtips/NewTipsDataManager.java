package com.baidu.searchbox.newtips;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.SearchBoxDownloadControl;
import com.baidu.searchbox.downloads.DownloadQueryManager;
import com.baidu.searchbox.newtips.model.NewTipsNode;
import com.baidu.searchbox.newtips.type.NewTipsSourceID;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The data of the new tips: the nodes and the sources they show (the preset
 * assets/preset/newtips.json), and the provider of each source that has data in this app.
 */
public final class NewTipsDataManager {
    private static final String TAG = "NewTipsDataManager";
    private static final String NODES_ASSET = "preset/newtips.json";

    /** The downloads that have not finished. */
    private static final NewTipsSrcProvider DOWNLOADING = new NewTipsSrcProvider() {
        @Override
        public int getNewTipsCount() {
            Context context = AppContextHolder.getAppContext();
            Cursor c = new DownloadQueryManager(context.getContentResolver(), context.getPackageName())
                    .query(new DownloadQueryManager.DownloadQuery().setRunningOnly(true).setVisibleOnly(true));
            return count(c, null);
        }

        @Override
        public String getNewTipsText() {
            return null;
        }
    };

    /** The downloaded books that carry the new mark (is_read 1) until they are opened. */
    private static final NewTipsSrcProvider DOWNLOAD_UNREAD = new NewTipsSrcProvider() {
        @Override
        public int getNewTipsCount() {
            return count(SearchBoxDownloadControl.getInstance(AppContextHolder.getAppContext()).queryDownloads(),
                    SearchBoxDownloadControl.SearchBoxDownloadTable.is_read.name());
        }

        @Override
        public String getNewTipsText() {
            return null;
        }
    };

    private NewTipsDataManager() {
    }

    /** The rows of the cursor, or those whose {@code flagColumn} is 1; closes it. */
    private static int count(Cursor c, String flagColumn) {
        if (c == null) {
            return 0;
        }
        try {
            if (flagColumn == null) {
                return c.getCount();
            }
            int count = 0;
            int column = c.getColumnIndexOrThrow(flagColumn);
            while (c.moveToNext()) {
                if (c.getInt(column) == 1) {
                    count++;
                }
            }
            return count;
        } finally {
            c.close();
        }
    }

    public static NewTipsSrcProvider getNewTipsSrcProvider(NewTipsSourceID sourceId) {
        if (sourceId == NewTipsSourceID.Downloading) {
            return DOWNLOADING;
        } else if (sourceId == NewTipsSourceID.DownloadUnread) {
            return DOWNLOAD_UNREAD;
        }
        return null;
    }

    /** The nodes of the preset; none when it cannot be read. */
    static List<NewTipsNode> loadNodes(Context context) {
        List<NewTipsNode> nodes = new ArrayList<NewTipsNode>();
        try (InputStream in = context.getAssets().open(NODES_ASSET)) {
            JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < array.length(); i++) {
                NewTipsNode node = new NewTipsNode();
                node.parse(array.getJSONObject(i));
                nodes.add(node);
            }
        } catch (IOException | JSONException e) {
            Log.w(TAG, "new tips nodes not read", e);
        }
        return nodes;
    }
}
