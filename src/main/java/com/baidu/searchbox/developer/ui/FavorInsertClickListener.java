/*
 * Debug click action that stores one hand-built favorite row in the favor table. A model is
 * created with a title, most of its fields are then overwritten in place, and the result is
 * converted to content values and inserted through the shared writable database.
 */
package com.baidu.searchbox.developer.ui;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.db.FavorDbOpenHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;

public class FavorInsertClickListener implements View.OnClickListener{
    public final DebugPanelView panel;

    public FavorInsertClickListener(DebugPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        SQLiteDatabase db = FavorDbOpenHelper.getInstance().getWritableDatabase();
        FavorModel videoMode = FavorModel.createWithTitle("音频数据测试，这个标题特别长，要占两行，好测试",
                "http://www.dirtydata.com", "", "");

        // These direct writes replace whatever createWithTitle put in the same fields, including
        // the url it was given.
        videoMode.key="baiduapp_h5://sv_15211522185742356347";
        videoMode.templateId="sound";
        videoMode.image="";
        videoMode.url="https://m.baidu.com/feed/data/videoland?context=%7B%22nid%22%3A%22sv_15211522185742356344%22%2C%22sourceFrom%22%3A%22trans%22%7D";
        videoMode.command="{\"mode\":\"0\",\"intent\":\"intent:#Intent;S.toolbaricons=%7B%22toolids%22%3A%5B%221%22%2C%222%22%2C%223%22%5D%7D;S.menumode=2;component=com.baidu.searchbox\\/.home.feed.ShortVideoDetailActivity;S.sfrom=feed;S.nid=sv_15211522185742356344;S.bdsb_light_start_url=https%3A%2F%2Fpo.baidu.com%2Ffeed%2Fvideo%3Fcontext%3D%257B%2522nid%2522%253A%2522sv_15211522185742356344%2522%252C%2522sourceFrom%2522%253A%2522trans%2522%257D;B.bdsb_append_param=true;end\",\"min_v\":\"16789248\"}";
        videoMode.openType="1";
        // templateId is passed to the feature parser along with the JSON, so it has to be assigned
        // above this line.
        videoMode.feature= FavorModel.Feature.fromJson("{\"source\":\"百度音乐\",\"tag\":\"\",\"duration\":\"100086\"}", videoMode.templateId);
        videoMode.dataType = "1";
        // Only this single row is written, and the row id returned by insert is not checked.
        db.insert("favor", null, FavorDbHelper.toContentValues(videoMode));
    }
}
