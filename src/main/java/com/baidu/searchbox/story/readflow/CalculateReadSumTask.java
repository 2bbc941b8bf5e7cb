/*
 * Adds up this week's unreported reading time for the current account across all stored online
 * books. Each book's novel-name field is parsed as a JSON array of per-account records. A record
 * is summed only when its "account" matches the recorder's uid, its "new_duration" is positive and
 * its "write_to_db_time" falls in the week window. The total becomes the task's single argument
 * for UploadReadSumTask.
 */
package com.baidu.searchbox.story.readflow;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.story.data.OnlineBookInfo;
import com.baidu.searchbox.util.task.TaskArgs;
import com.baidu.searchbox.util.task.Task;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CalculateReadSumTask extends Task {

    /**
     * Supplies the context and cached uid; ReadFlowRecorder.uploadReadSum passes itself here.
     */
    public final ReadFlowRecorder readFlowHelper;

    public CalculateReadSumTask(ReadFlowRecorder readFlowHelper, RunningStatus status) {
        super(status);
        this.readFlowHelper = readFlowHelper;
    }

    @Override
    public TaskArgs onExecute(TaskArgs taskArgs) {
        long readSum = 0;
        // Regular and NT online novels are merged by appending the second query's results to the
        // first query's list, so both kinds count.
        List<OnlineBookInfo> onlineBookInfos = SearchBoxDownloadManager.getInstance(ReadFlowRecorder.getContext(readFlowHelper)).queryOnlineNovel();
        onlineBookInfos.addAll(SearchBoxDownloadManager.getInstance(ReadFlowRecorder.getContext(readFlowHelper)).queryOnlineNTNovel());
        for (int i = 0; i < onlineBookInfos.size(); i++) {
            OnlineBookInfo oldInfo = onlineBookInfos.get(i);
            // Holds the JSON array of per-account records written by
            // ReadFlowRecorder.updateReadDuration; empty means the book has no records.
            String oldAutoBuy = oldInfo.getNovelName();
            try {
                if (!TextUtils.isEmpty(oldAutoBuy)) {
                    JSONArray arraybuy = new JSONArray(oldAutoBuy);
                    for (int j = 0; j < arraybuy.length(); j++) {
                        JSONObject idobject = arraybuy.getJSONObject(j);
                        String uid = idobject.optString("account");
                        SimpleDateFormat formatter = new SimpleDateFormat(
                                "yyyy-MM-dd-HH-mm-ss");
                        // The uid is loaded lazily; with no signed-in account it stays null and no
                        // record matches.
                        if (ReadFlowRecorder.getUid(readFlowHelper) == null) {
                            ReadFlowRecorder.refreshUid(readFlowHelper);
                        }
                        if (TextUtils.equals(ReadFlowRecorder.getUid(readFlowHelper), uid)) {
                            NovelLog.d("ReadFlowDBHelper", "uploadNewReadDuration:user in db,uid:uid=" + ReadFlowRecorder.getUid(readFlowHelper));
                            if (idobject.has("new_duration")) {
                                long readDuration = idobject.getLong("new_duration");
                                //时长不大于0或者没有记下write_to_db_time则不计入
                                if ((readDuration <= 0) || (!idobject.has("write_to_db_time"))) {
                                    continue;
                                }
                                //判断写入时间是否在本周内
                                String dbTime = idobject.getString("write_to_db_time");
                                try {
                                    Date writeToDb = formatter.parse(dbTime);
                                    // Counts a record written on day 7 after the start of last
                                    // week, or written on any other day after the start of this
                                    // week; a new_duration of 30 written mid-week after
                                    // getWeekStart adds 30.
                                    if (((CalendarUtils.getDayOfWeek(writeToDb) == 7) || (writeToDb.after(CalendarUtils.getWeekStart().getTime())))
                                            && ((CalendarUtils.getDayOfWeek(writeToDb) != 7) || (writeToDb.after(CalendarUtils.getLastWeekStart().getTime())))
                                            ) {
                                        readSum += readDuration;
                                        continue;
                                    }
                                    // When today is day 7, any record written after the start of
                                    // last week also counts.
                                    Date now = formatter.parse(CalendarUtils.getFormattedNow());
                                    //当天为周日时单独处理
                                    if (CalendarUtils.getDayOfWeek(now) == 7) {
                                        if (writeToDb.after(CalendarUtils.getLastWeekStart().getTime())) {
                                            readSum += readDuration;
                                            continue;
                                        }
                                    }
                                } catch (Exception e) {
                                    NovelLog.e("ReadFlowDBHelper", "time parse error" + e.getMessage());
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Boxed as a Long at index 0, the type UploadReadSumTask casts to.
        taskArgs.setArgs(new Object[]{readSum});
        return taskArgs;
    }

}
