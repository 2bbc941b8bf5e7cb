/*
 * Moves favorites data in two stages: bookmark directories and items become favor models merged
 * into the "anony" favor store, then the "anony" store is merged into a logged-in user's store and
 * cleared. Each stage is gated by a per-uid boolean preference that defaults to true. It is set
 * false only after a successful merge or when there is nothing to move, so a failed merge returns
 * early and is retried on a later call. One shared instance serializes runs by locking on itself,
 * and migrateAsync only schedules migrate on a background executor.
 */
package com.baidu.searchbox.sync.business.favor.db;

import android.text.TextUtils;

import com.baidu.searchbox.AppContextProvider;
import com.baidu.searchbox.bookmark.favor.BookmarkQueries;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.searchbox.sync.cache.UidPreferences;
import com.baidu.searchbox.sync.util.SyncLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏夹数据迁移合并类：先将书签数据迁移到anony的收藏数据中，再将anony的收藏数据合并到登录用户的数据中
 * 单例实现
 */
public class FavorMigrator {
    public static final String TAG = FavorMigrator.class.getSimpleName();
    public static FavorMigrator instance = null;
    
    private FavorMigrator(){}
    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static FavorMigrator getInstance(){
        if(instance == null){
            synchronized (FavorMigrator.class) {
                if(instance == null){
                    instance =new FavorMigrator();
                }
            }
        }
        return instance;
    }
    
    /**
     * 异步执行数据迁移
     * @param uid 用户uid
     */
    public void migrateAsync(String uid){
        // The task keeps this instance and the uid, and it is handed to the executor under the
        // label "FavorMigrate".
        FavorMigrateTask migrateTask = new FavorMigrateTask(this, uid); 
        TaskExecutor.runInBackground(
                migrateTask,
                "FavorMigrate");
    }
    
    /**
     * 同步执行数据迁移
     * @param uid 用户uid
     */
    public void migrate(String uid){
        // Locking on the shared instance makes overlapping migrate calls run one after another, so
        // a later run sees the flags an earlier run already cleared.
        synchronized (this) {
            long migrateStartTime = System.currentTimeMillis();
            UidPreferences recorder = new UidPreferences("anony");//记录anony数据迁移状态
            // With a default of true, a device that has never run this stage counts as pending.
            if(recorder.getBoolean("favor_migrate_" + "anony", true)){//如果还没有进行过书签数据迁移
                
                //查询书签所有目录
                List<BookmarkQueries.BookmarkDir> bookmarkDirs = BookmarkQueries.getBookmarkDirs(AppContextProvider.getAppContext());

                //查询书签所有数据
                List<BookmarkQueries.BookmarkItem> bookmarks = BookmarkQueries.getBookmarks(AppContextProvider.getAppContext());
                
                // Directory models come before item models in the list.
                List<FavorModel> models = buildFavorModels(bookmarkDirs, bookmarks);
                
                //如果bookmark查询到数据，则merge到anony的favor全量数据中并标记迁移结束（如果数据迁移失败，则return）
                if(models.size() > 0){
                    boolean isSuccess = FavorDbHelper.merge(models, true, "anony", false);
                    if(isSuccess){
                        recorder.putBoolean("favor_migrate_" + "anony", false);//成功后不再进行bookmark数据迁移
                    }
                    else{
                        SyncLog.debug(TAG, "migrate bookmark data failed");
                        // Returning here leaves the flag true and skips the user merge and the
                        // clearing of "anony", so the bookmark stage runs again next time.
                        return;//迁移失败，不标记结束，下次再迁移
                    }
                }
                else{
                    recorder.putBoolean("favor_migrate_" + "anony", false);//如果bookmark数据库没有数据也标记为结束
                }
            }
            
            // An anonymous or empty uid ends after the bookmark stage, leaving "anony" data in
            // place for a later logged-in merge.
            if(TextUtils.equals("anony", uid) || TextUtils.isEmpty(uid)){
                SyncLog.debug(TAG, "anony uid, just migrate data from bookmark database. Or uid is empty.");
                return;
            }

            recorder = new UidPreferences(uid);
            // The flag is stored per uid, so each user that logs in merges the "anony" data once.
            if(recorder.getBoolean("favor_migrate_" + uid, true)){
                //将anony用户的全量数据merge到登录用户中
                List<FavorModel> otherModels = FavorDbHelper.queryAll("anony");
                if(otherModels != null && otherModels.size() > 0){
                    boolean isSuccess = FavorDbHelper.merge(otherModels, true, uid, false);
                    if(isSuccess){//merge 成功时标记不再进行merge操作
                        recorder.putBoolean("favor_migrate_" + uid, false);
                    }
                    else{
                        SyncLog.debug(TAG, "merge anony data failed");
                        // Returning before the clear step keeps the "anony" rows so they can be
                        // merged on a later call.
                        return;//merge失败，保留anony数据，下次再merge
                    }
                }
                else{
                    recorder.putBoolean("favor_migrate_" + uid, false);//merge数据为0，标记为不再merge
                }
            }
            
            //删除anony数据
            FavorDbHelper.clearFavorTable("anony");
            long migrateEndTime = System.currentTimeMillis();
            SyncLog.debug(TAG, "Favot migrate and merge cost time: " + (migrateEndTime - migrateStartTime));
        }
    }
    
    /**
     * 根据bookmark 数据构建FavorModel列表
     * @param bookmarkDirs 目录
     * @param bookmarks 书签
     * @return FavorModel 列表
     */
    private List<FavorModel> buildFavorModels(List<BookmarkQueries.BookmarkDir> bookmarkDirs, List<BookmarkQueries.BookmarkItem> bookmarks){
        //组装数据
        List<FavorModel> models = new ArrayList<FavorModel>();
        // Directory models use the name as both key and title, have no parent, and use the id for
        // all three time fields, so id 7 gives createTime, modifyTime and timestamp "7".
        if(bookmarkDirs != null && bookmarkDirs.size() > 0){//先组目录
            for(BookmarkQueries.BookmarkDir dir:bookmarkDirs){
                FavorModel model = new FavorModel();
                model.key = dir.name;
                model.title = dir.name;// 目录的name就是key值
                model.dataType = "2"; //dataType为2表示目录
                model.status = "add";
                model.parentId = null;
                model.createTime = String.valueOf(dir.id);
                model.modifyTime = String.valueOf(dir.id);
                model.timestamp = String.valueOf(dir.id);
                model.enabled = "1";
                model.visible = "1";
                models.add(model);
            }
        }
        if(bookmarks != null && bookmarks.size() > 0){//组 数据
            for(BookmarkQueries.BookmarkItem bookmark:bookmarks){
                FavorModel model = new FavorModel();
                model.key = bookmark.getUrl();
                model.templateId = "simple";
                model.dataType = "1";
                model.status = "add";
                model.title = bookmark.title;
                model.summary = bookmark.description;
                model.url = bookmark.getUrl();
                model.openType = "1";
                // Root-directory items get a null parent. Others take the directory name as
                // parentId, which matches the key given to directory models above.
                if(TextUtils.equals(bookmark.directory, BookmarkQueries.rootDirName)){//如果是根目录下的收藏数据，则该收藏数据的parentId为null
                    model.parentId = null;
                }
                else{
                    model.parentId = bookmark.directory;
                }
                // The created value fills both createTime and modifyTime, while the date value
                // becomes the timestamp.
                model.createTime = String.valueOf(bookmark.created);
                model.modifyTime = String.valueOf(bookmark.created);
                model.timestamp = String.valueOf(bookmark.date);
                // The visit count is carried over as syncFlag.
                model.syncFlag = bookmark.visits;
                model.enabled = "1";
                model.visible = "1";
                models.add(model);
            }
        }
        // Null or empty inputs yield an empty list, which migrate treats as nothing to move and
        // marks the stage done.
        return models;
    }
    
}
