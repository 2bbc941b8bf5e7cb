/*
 * Runnable that calls FavorMigrator.migrate for the stored uid, so the migration can run on an
 * executor thread.
 */
package com.baidu.searchbox.sync.business.favor.db;

public class FavorMigrateTask implements Runnable{
    public final FavorMigrator migrator;
    public final String uid;
    
    public FavorMigrateTask(FavorMigrator migrator, String uid){
        this.migrator = migrator;
        this.uid = uid;
    }
    @Override
    public void run() {
        migrator.migrate(uid);
    }
}
