/*
 * Reads and writes rows of the pushTask table in SearchBox.db through a lazily created singleton
 * that queues work on the app's background executor. Both queries return open Cursors that the
 * caller must close. saveTask and updateTask pack their fields into ContentValues, then
 * isWaitSuccess decides whether the transaction is queued or run at once on the writable database.
 * Both deletes are always queued. Rows are matched either by the name and data pair or by task_id.
 */
package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.concurrent.Executor;

/**
 * 数据库结构和方法定义
 *
 */
public class TaskControl extends DBControl {
    public static Interceptable $ic;
    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    public static volatile TaskControl instance = null;
    public static final String TAG = TaskControl.class.getSimpleName();

    public static TaskControl getInstance(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(45272, null, context);
            if (invokeL != null) {
                return (TaskControl) invokeL.objValue;
            }
        }
        // Double-checked lazy creation; only the context of the first call is used.
        if (instance == null) {
            synchronized (TaskControl.class) {
                if (instance == null) {
                    // Uses the shared background executor from TaskExecutor rather than creating
                    // its own thread.
                    TaskExecutor.BackgroundExecutor exector = TaskExecutor.getBackgroundExecutor();
                    Context ctx = context.getApplicationContext();
                    DbOpenHelper helper = DbOpenHelper.getInstance(ctx, "SearchBox.db", DB_VERSION, exector);
                    instance = new TaskControl(ctx, exector, helper);
                }
            }
        }
        return instance;
    }

    protected TaskControl(Context ctx, Executor exector, SQLiteOpenHelper helper) {
        super(ctx, exector, helper);
    }

    /**
     * Column names of pushTask; each constant's name() is the column name used in SQL.
     */
    public static enum PushTask {
        _id, task_id, name, time, period, data;

        public static Interceptable $ic;
        public static final String TABLE_NAME = "pushTask";
    }

    public Cursor queryAllTasks() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(45267, this);
            if (invokeV != null) {
                return (Cursor) invokeV.objValue;
            }
        }
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        // A null column list selects every column, with no filter or order. The open Cursor passes
        // to the caller, who must close it.
        Cursor c = db.query(PushTask.TABLE_NAME, null, null, null, null, null, null);
        return c;
    }

    public Cursor queryTasksByName(String name) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(45273, this, name);
            if (invokeL != null) {
                return (Cursor) invokeL.objValue;
            }
        }
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        String[] selectionArgs = {name};
        // Matches name exactly through a bound argument rather than text pasted into the SQL.
        Cursor c = db.query(PushTask.TABLE_NAME, null, PushTask.name.name() + "=?", selectionArgs, null, null, null);
        return c;
    }

    public void saveTask(String taskId, String name, long time, long period, String data, boolean isWaitSuccess) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objArr = new Object[7];
            objArr[0] = taskId;
            objArr[1] = name;
            objArr[2] = time;
            objArr[3] = period;
            objArr[4] = data;
            objArr[5] = isWaitSuccess;
            if (interceptable.invokeCommon(45269, this, objArr) != null) {
                return;
            }
        }
        // _id is not put into the values; task_id carries the caller's identifier.
        ContentValues contentValues = new ContentValues();
        contentValues.put(PushTask.task_id.name(), taskId);
        contentValues.put(PushTask.name.name(), name);
        contentValues.put(PushTask.time.name(), time);
        contentValues.put(PushTask.period.name(), period);
        contentValues.put(PushTask.data.name(), data);

        DatabaseTransaction t = new SaveTask(this, taskId, contentValues);
        // true queues the transaction and returns before the row is written. false runs it at once
        // on the calling thread against the writable database.
        if (isWaitSuccess) {
            enqueueTransaction(t);
        } else {
            t.run(mOpenHelper.getWritableDatabase());
        }
    }

    public void updateTask(String id, String name, long time, long period, String data, boolean isWaitSuccess) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objArr = new Object[7];
            objArr[0] = id;
            objArr[1] = name;
            objArr[2] = time;
            objArr[3] = period;
            objArr[4] = data;
            objArr[5] = isWaitSuccess;
            if (interceptable.invokeCommon(45271, this, objArr) != null) {
                return;
            }
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(PushTask.task_id.name(), id);
        contentValues.put(PushTask.name.name(), name);
        contentValues.put(PushTask.time.name(), time);
        contentValues.put(PushTask.period.name(), period);
        contentValues.put(PushTask.data.name(), data);

        // Rows are picked by name and data, not by id. The id goes into task_id, so
        // updateTask("7", "n", t, p, "d", false) sets task_id to "7" on every row with name "n"
        // and data "d".
        String whereClause = PushTask.name.name() + "=? and " + PushTask.data.name() + "=?";
        String[] whereArgs = {name, data};
        DatabaseTransaction t = new UpdateTaskByName(this, id, contentValues, whereClause, whereArgs);
        // Same split as saveTask: queued when true, run now on the calling thread when false.
        if (isWaitSuccess) {
            enqueueTransaction(t);
        } else {
            t.run(mOpenHelper.getWritableDatabase());
        }
    }

    public void deleteTask(String name, String data) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(45270, this, name, data) == null) {
            // Deletes every row whose name and data both match; always queued, so rows may still
            // exist right after this returns.
            String whereClause = PushTask.name.name() + "=? and " + PushTask.data.name() + "=?";
            String[] whereArgs = {name, data};
            DatabaseTransaction t = new DeleteTaskByName(this, data, whereClause, whereArgs);
            enqueueTransaction(t);
        }
    }

    public void deleteTaskById(String id) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(45274, this, id) == null) {
            // Matches the task_id column, not the _id row key; always queued.
            String whereClause = PushTask.task_id.name() + "=?";
            String[] whereArgs = {id};
            DatabaseTransaction t = new DeleteTaskById(this, id, whereClause, whereArgs);
            enqueueTransaction(t);
        }
    }

}
