/*
 * Collects stored statistics into one compressed, Base64-encoded payload, decides when an upload
 * is due, posts it on a background thread and applies the switch settings the server sends back as
 * XML. sendStatistics uses the config's sending flag to stop overlapping uploads and pauses saving
 * in the speed and traffic stores; UploadThread clears those flags again on each way out. A 200
 * response first records the upload (daily byte total, counters, timestamps, cleared records) and
 * then parses the reply into commands, whose usrevt entries rewrite switches, expiry, threshold
 * and upload interval. shouldUpload weighs file size, a daily byte cap, interval and expiry.
 */
package com.baidu.searchbox.clickrank;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.baidu.searchbox.database.StatisticItem;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.net.DataflowHttpClient;
import com.baidu.searchbox.net.CommandParser;
import com.baidu.searchbox.util.Base64Util;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.io.GzipUtils;
import com.baidu.searchbox.util.speed.StorageManager;
import com.baidu.searchbox.util.nettraffic.NetTrafficStore;
import com.baidu.ubc.PrefsStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class StatisticPoster {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    private static final String TAG = "StatisticPoster";
    /**
     * Shared instance created lazily by getInstance; the context passed on the first call is kept
     * for all later calls.
     */
    public static volatile StatisticPoster instance = null;
    public Context mContext = null;
    public StatisticsHelper statisticStorage = null;
    /**
     * Filled by parseCommands from the latest server reply and read by applyAllSwitchesNow; each
     * parse replaces the list when the document starts.
     */
    public ArrayList<CommandParser.NetResponse> commands;

    private StatisticPoster(Context context) {
        mContext = context;
        statisticStorage = StatisticsHelper.getInstance(mContext);
    }

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static StatisticPoster getInstance(Context context) {
        if (instance == null) {
            instance = new StatisticPoster(context);
        }
        return instance;
    }

    /**
     * 构建发送数据字符串
     * @return post String
     */
    public String buildPostData() {
        // Keys are the two-digit section codes; a section goes in only when StatisticConfig
        // enables it and its stored JSON is non-empty. Section 07 only logs and adds nothing.
        JSONObject data = new JSONObject();
        StatisticConfig config = StatisticConfig.getInstance(mContext);
        // A JSONException in one section stops the later sections of the same block. The speed and
        // traffic sections each have their own block. Sections already put stay in the payload.
        try {
            if (config.isSection01Enabled(mContext)) {
                data.put("01", "1.1");
            }
            if (config.isSection02Enabled(mContext)) {
                String section02 = statisticStorage.getSection02Json();
                if (!TextUtils.isEmpty(section02)) {
                    data.put("02", new JSONObject(section02));
                }
            }
            if (config.isSection03Enabled(mContext)) {
                String section03 = statisticStorage.getSection03Json();
                if (!TextUtils.isEmpty(section03)) {
                    data.put("03", new JSONArray(section03));
                }
            }
            if (config.isSection04Enabled(mContext)) {
                String section04 = statisticStorage.getSection04Json();
                if (!TextUtils.isEmpty(section04)) {
                    data.put("04", new JSONArray(section04));
                }
            }
            if (config.isSection05Enabled(mContext)) {
                String section05 = statisticStorage.getSection05Json();
                if (!TextUtils.isEmpty(section05)) {
                    data.put("05", new JSONArray(section05));
                }
            }
            if (config.isSection07Enabled(mContext)) {
                if (DEBUG) Log.d(TAG, "07");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (DEBUG) Log.d(TAG, "error:" + e.getMessage());
        }
        try {
            if (config.isSpeedEnabled()) {
                if (DEBUG) Log.d(TAG, "speed:08");
                StorageManager sMgr = StorageManager.getInstance(mContext);
                String speedJson = sMgr.readSpeedRecords();
                if (DEBUG) Log.d(TAG, "提取速度统计的上传字串：" + speedJson);
                if (!TextUtils.isEmpty(speedJson)) {
                    data.put("08", new JSONArray(speedJson));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (DEBUG) Log.d(TAG, "error:" + e.getMessage());
        }
        try {
            if (config.isNetTrafficEnabled()) {
                if (DEBUG) Log.d(TAG, "net traffic:09");
                NetTrafficStore stNet = NetTrafficStore.getInstance(mContext);
                String netJson = stNet.readRecords();
                if (!TextUtils.isEmpty(netJson)) {
                    data.put("09", new JSONArray(netJson));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (DEBUG) Log.d(TAG, "error:" + e.getMessage());
        }
        if (DEBUG) Log.d(TAG, "所有统计信息:" + data.toString());
        String msg = null;
        // An empty object yields null, which sendStatistics treats as nothing to send before
        // releasing its flags.
        if (data.length() != 0) {
            // getBytes uses the platform default charset before the JSON text is gzip-compressed.
            byte[] buf = GzipUtils.compress(data.toString().getBytes());
            // overwrite the gzip header bytes
            buf[0] = 117;
            buf[1] = 123;
            // Flags 0 select the default Base64 encoding of the altered compressed bytes.
            msg = Base64Util.encodeToString(buf, 0);
        }
        return msg;
    }

    public void scheduleCheckSend() {
        // Runs the check on the shared TaskExecutor; the string is the task's name.
        TaskExecutor.execute(new CheckSendTask(this), "checkSendS");
    }

    public void scheduleForceSend() {
        // Same as scheduleCheckSend, but runs a ForceSendTask.
        TaskExecutor.execute(new ForceSendTask(this), "forceSendS");
    }

    /**
     * Checks run in order: oversize file, daily byte cap, then interval, size or traffic triggers,
     * each inside the expiry window.
     */
    boolean shouldUpload() {
        StatisticConfig config = StatisticConfig.getInstance(mContext);
        File path = mContext.getFilesDir();
        File statisticFile = new File(path, StatisticConfig.FILE_NAME);
        // A file over three times the configured maximum is deleted, not sent: with a 100 KB
        // limit, anything above 307200 bytes is dropped and false is returned.
        if (statisticFile.length() > 1024 * config.getMaxFileSizeKb() * 3) {
            mContext.deleteFile(StatisticConfig.FILE_NAME);
            return false;
        }
        // Once 512 KiB has been uploaded on the current calendar day, no upload happens for the
        // rest of that day.
        if (shouldUploadDayflow()) {

            return false;
        }
        long expire = config.getExpireTime();
        long now = System.currentTimeMillis();
        long interval = config.getUploadInterval(); // in ms
        long lastUploadTime = config.getLastUploadTime(mContext);
        // On the first run the last upload time is set to now, so the interval counts from this
        // moment rather than from zero.
        if (lastUploadTime == 0) {
            config.setLastUploadTime(mContext, now);
            lastUploadTime = now;
        }
        // Without a server-set expiry the window ends seven days (604800000 ms) after the stored
        // last upload time.
        if (expire == 0) {
            expire = getLastUploadTime(mContext) + 1000 * 60 * 60 * 24 * 7;
        }
        // Interval elapsed within the window: send if the file holds data; otherwise clear the
        // file, reset the day state and return whatever length the file has after clearing.
        if (((now - lastUploadTime) >= interval) && (now <= expire)) {
            // to upload
            if (statisticFile.length() > 0) {
                return true;
            }
            StatisticsHelper.getInstance(mContext).clearStatisticFile();
            config.resetDayState();
            return statisticFile.length() > 0;
        } else if ((statisticFile.length() > 0 || StorageManager.getInstance(mContext)
                .isSpeedOverThreshold())
                && (now <= expire)) {
            // size to upload
            return true;
        } else if (StatisticConfig.getInstance(mContext).isNetTrafficEnabled()
                && NetTrafficStore.getInstance(mContext).isOverThreshold()
                && (now <= expire)) {
            // Traffic records over their threshold also trigger an upload, but only when traffic
            // collection is on.
            return true;
        } else {
            // Past expiry with section 03 on, all switches and their stored state are reset.
            if ((now > expire) && config.isSection03Enabled(mContext)) {
                config.clearSwitches();
                StatisticsHelper.getInstance(mContext).resetSwitches();
                config.resetSwitchState();
            }
            return false;
        }
    }

    /**
     * Compares year and day of year in the default time zone; a stored 0 is a day in 1970, so it
     * never matches today.
     */
    private boolean isUploadedToday() {

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());

        Calendar cLastUploadDay = Calendar.getInstance();
        cLastUploadDay.setTimeInMillis(PrefsStore.getPrefs().getLong("ubc1_dayflow_upload_time", 0L));


        return c.get(Calendar.YEAR) == cLastUploadDay.get(Calendar.YEAR)
                && c.get(Calendar.DAY_OF_YEAR) == cLastUploadDay.get(Calendar.DAY_OF_YEAR);
    }

    public void setDayflowUploadTime(long time) {
        PrefsStore.getPrefs().putLong("ubc1_dayflow_upload_time", time);
    }

    private boolean shouldUploadDayflow() {
        // Example: 600000 bytes counted today returns true; on a new calendar day it returns false
        // whatever total is stored.
        return isUploadedToday() && getDayflowBytes() > 524288L;
    }

    private long getDayflowBytes() {
        return PrefsStore.getPrefs().getLong("ubc1_dayflow_key", 0);
    }

    public void setDayflowBytes(long bytes) {
        PrefsStore.getPrefs().putLong("ubc1_dayflow_key", bytes);
    }

    /**
     * 发送数据
     */
    public void sendStatistics() {
        // The sending flag keeps a second call from building a payload while an upload runs; it is
        // cleared here when nothing was built, otherwise by UploadThread.
        StatisticConfig config = StatisticConfig.getInstance(mContext);
        if (config.isSending()) {
            return;
        }
        config.setSending(true);
        // The stores are told they are being read before buildPostData pulls their records.
        StorageManager.getInstance(mContext).setSaving(true);
        NetTrafficStore.getInstance(mContext).setSaving(true);
        String p = buildPostData();
        if (TextUtils.isEmpty(p)) {
            config.setSending(false);
            StorageManager.getInstance(mContext).setSaving(false);
            NetTrafficStore.getInstance(mContext).setSaving(false);
            return;
        }
        String url = UrlProcessor.getInstance(mContext).processUrl(AppConfig.getStatisticUrl());
        if (DEBUG) Log.d(TAG, "send statistic data url:" + url);
        // The post runs on its own thread, so this method returns before any response arrives.
        new UploadThread(url, p).start();
    }

    /**
     * Runs after a 200 response, before the reply is parsed. The file length is read after
     * clearExpiredFile has run. On the same day it is added to the daily total; on a new day the
     * total restarts at that length and the day is stamped. Example: 300000 bytes earlier today
     * plus a 250000-byte file gives 550000, over the 524288 cap, so shouldUpload returns false for
     * the rest of the day.
     */
    private void updateUploadRecord() {

        // 能发送出去更新配置
        StatisticConfig.getInstance(mContext).clearExpiredRecords();
        StatisticConfig.getInstance(mContext).clearExpiredFile();
        File path = mContext.getFilesDir();
        File file = new File(path, StatisticConfig.FILE_NAME);
        if (isUploadedToday()) {
            long bytes = getDayflowBytes();
            setDayflowBytes(bytes + file.length());
        } else {
            setDayflowUploadTime(System.currentTimeMillis());
            setDayflowBytes(file.length());
        }
        StatisticConfig config = StatisticConfig.getInstance(mContext);
        config.resetCounters();
        // The last upload time, which drives the interval check in shouldUpload, only moves
        // forward when section 04 is enabled.
        if (config.isSection04Enabled(mContext)) {
            config.setLastUploadTime(mContext, System.currentTimeMillis());
        }
        if (config.isSection07Enabled(mContext)) {
            config.setSection07UploadTime(mContext, System.currentTimeMillis());
        }
        // Sent speed and traffic records are removed so the next payload does not repeat them.
        StorageManager.getInstance(mContext).clearSpeedRecords();
        NetTrafficStore.getInstance(mContext).clearRecords();
    }

    /**
     * Walks the XML once; each do element becomes a NetResponse filled by parseCommand, which
     * consumes events up to the matching end tag so this loop resumes after it.
     */
    private void parseCommands(InputStream inputStream) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, "UTF-8");
        int eventType = parser.getEventType();
        CommandParser.NetResponse command;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    if (DEBUG) Log.d(TAG, "parse start");
                    // The list is created at document start, so a reply with no do elements leaves
                    // it empty.
                    commands = new ArrayList<>();
                    break;
                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    if (name.equalsIgnoreCase("appcommand")) {
                        if (DEBUG) Log.d(TAG, "appcommand start");
                    } else if (name.equalsIgnoreCase("do")) {
                        command = new CommandParser.NetResponse();
                        parseCommand(command, parser);
                        commands.add(command);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if (parser.getName().equalsIgnoreCase("appcommand")) {
                        if (DEBUG) Log.d(TAG, "parse end");
                    }
                    break;
            }
            eventType = parser.next();
        }
    }

    /**
     * Entered with the parser on the do start tag and returns on the matching do end tag, leaving
     * the caller's loop to advance past it.
     */
    private void parseCommand(CommandParser.NetResponse command, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    if (name.equalsIgnoreCase("action")) {
                        command.setAction(parser.nextText());
                    } else if (name.equalsIgnoreCase("data_set")) {
                        CommandParser.NetCommandResult result
                                = new CommandParser.NetCommandResult();
                        command.addDataSet(result);
                        // The action read so far is passed on, so only an action element that
                        // comes before data_set decides how its items are built.
                        parseDataSet(result, parser, command.getAction());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if (parser.getName().equalsIgnoreCase("do")) {
                        if (DEBUG) Log.d(TAG, "parseCommandData success.");
                        return;
                    }
                    break;
            }
            eventType = parser.next();
        }
    }

    /**
     * The version attribute is read while the parser still sits on the data_set start tag.
     */
    private void parseDataSet(CommandParser.NetCommandResult result, XmlPullParser parser,
            String action) throws XmlPullParserException, IOException {
        String version = parser.getAttributeValue(null, "version");
        result.setVersion(version);
        int eventType = parser.getEventType();
        StatisticItem item = null;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if (parser.getName().equalsIgnoreCase("data")) {
                        // Only the usrevt action builds a new item; for other actions the list
                        // receives the current item value, null if none was built yet.
                        if (TextUtils.equals(action, "usrevt")) {
                            item = new StatisticItem();
                            parseData(item, parser);
                        }
                        result.getDataList().add(item);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if (parser.getName().equalsIgnoreCase("data_set")) {
                        if (DEBUG) Log.d(TAG, "parseDataSet success.");
                        return;
                    }
                    break;
            }
            eventType = parser.next();
        }
    }

    /**
     * nextText leaves the parser on the data end tag, so the data_set loop continues from there.
     */
    private void parseData(StatisticItem item, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        String name = parser.getAttributeValue(null, "name");
        item.setName(name);
        String url = parser.getAttributeValue(null, "url");
        item.setUrl(url);
        item.setContent(parser.nextText());
    }

    /**
     * Responses whose action is not usrevt, and null entries, are skipped.
     */
    private void applyAllSwitchesNow() {
        for (CommandParser.NetResponse response : commands) {
            if (response != null && TextUtils.equals(response.getAction(), "usrevt")) {
                applySwitches(response);
            }
        }
    }

    /**
     * Only items named usrevt are read; their content is JSON with master, sub, timeout, threshold
     * and timeup fields.
     */
    private void applySwitches(CommandParser.NetResponse response) {
        for (CommandParser.FunctionCodeSource source : response.getDataSet().getDataList()) {
            StatisticItem item = (StatisticItem) source;
            if (!TextUtils.equals(item.getName(), "usrevt")) {
                continue;
            }
            String content = item.getContent();
            if (DEBUG) Log.d(TAG, "statistic switch:" + content);
            try {
                JSONObject data = new JSONObject(content);
                String master = data.getString("master"); // 总开关
                // An empty or "0" master value turns everything off: switches and their stored
                // state are reset and the rest of this item is skipped.
                if (TextUtils.isEmpty(master) || master.equals("0")) {
                    StatisticConfig config = StatisticConfig.getInstance(mContext);
                    config.clearSwitches();
                    StatisticsHelper.getInstance(mContext).resetSwitches();
                    config.resetSwitchState();
                    continue;
                }
                JSONObject sub = data.getJSONObject("sub");
                if (sub != null) {
                    if (DEBUG) Log.d(TAG, "master switch 1: " + sub.toString());
                    StatisticConfig config = StatisticConfig.getInstance(mContext);
                    // Each known sub key present in the reply is stored under the prefixed
                    // preference name; thirdpart is stored as its JSON text, the others as plain
                    // strings.
                    for (String key : StatisticConfig.SUB_SWITCH_KEYS) {
                        if (sub.has(key)) {
                            if (TextUtils.equals(key, "thirdpart")) {
                                if (DEBUG) {
                                    Log.d(TAG, "sub switch: " + sub.getJSONObject(key).toString());
                                }
                                config.putSubSwitch("ubc1_ue_sub_preff_"
                                                + key,
                                        sub.getJSONObject(key).toString());
                            } else {
                                config.putSubSwitch("ubc1_ue_sub_preff_"
                                        + key, sub.getString(key));
                            }
                        }
                    }
                    // getString throws if "03" is absent; the JSONException then skips the
                    // timeout, threshold and timeup settings for this item.
                    if (sub.getString("03").equals("0")) {
                        StatisticsHelper.getInstance(mContext).resetSwitches();
                        config.resetSwitchState();
                    }
                    // clear speed log
                    if(!AppContextHolder.GLOBAL_DEBUG && !StatisticConfig.getInstance(mContext).isSpeedEnabled()) {
                        StorageManager.getInstance(mContext).clearSpeedRecords();
                    }
                    long now = System.currentTimeMillis();
                    double timeout = data.getDouble("timeout");
                    // Timeout is in days and must lie in 4..30: 3 becomes 7, giving an expiry of
                    // now + 604800000 ms; 10 gives now + 864000000 ms.
                    if (timeout < 4 || timeout > 30) {
                        timeout = 7;
                    }
                    config.setExpireTime(now + (long) (1000 * 60 * 60 * 24 * timeout));
                    double threshold = data.getDouble("threshold");
                    // Values outside 1..300 fall back to 10.
                    if (threshold < 1 || threshold > 300) {
                        threshold = 10;
                    }
                    config.setThreshold(threshold);
                    double timeupdate = data.getDouble("timeup");
                    // timeup is in days, kept within 1..4: 1.5 gives 129600000 ms, while 5 falls
                    // back to 2 days, 172800000 ms.
                    if (timeupdate < 1 || timeupdate > 4) {
                        timeupdate = 2; // 2天
                    }
                    config.setUploadTimeUp((long) (timeupdate * (1000 * 60 * 60 * 24)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (DEBUG) Log.d(TAG, "json err:" + e.getMessage());
            }
        }
    }

    /**
     * Reads the stored last-upload timestamp from PrefsStore, 0 when none is stored.
     */
    public long getLastUploadTime(Context ctx) {
        return PrefsStore.getPrefs().getLong("ubc1_last_upload_time", 0);
    }

    /**
     * Posts one payload and handles the reply; every exit path clears the sending and saving flags
     * set by sendStatistics.
     */
    private class UploadThread extends Thread {
        public final CharSequence url;

        public String postData = null;

        public UploadThread(CharSequence url, String data) {
            this.url = url;
            postData = data;
        }

        @Override
        public void run() {
            String urlString = url.toString();
            HttpPost request;
            // A malformed URL makes HttpPost throw; the flags are cleared here because the finally
            // block below is not reached on this path.
            try {
                request = new HttpPost(urlString);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                StatisticConfig.getInstance(mContext).setSending(false);
                StorageManager.getInstance(mContext).setSaving(false);
                NetTrafficStore.getInstance(mContext).setSaving(false);
                return;
            }
            DataflowHttpClient c = new DataflowHttpClient(mContext);
            try {
                request.addHeader("Content-Type", "application/x-www-form-urlencoded");
                request.addHeader("Accept-Encoding", "gzip");
                request.setEntity(createFormEntity());
                // executeSafely may return null; only a 200 status counts as a successful upload.
                HttpResponse response = c.executeSafely(request);
                if (response != null && response.getStatusLine() != null
                        && response.getStatusLine().getStatusCode() == 200) {
                    // The upload is recorded before the reply is read, so errors while parsing do
                    // not undo it.
                    updateUploadRecord();
                    HttpEntity entity = response.getEntity();
                    // A gzip-encoded body is unwrapped; otherwise the raw entity stream is used.
                    InputStream instream = getGzipInputStream(entity);
                    if (instream == null && entity != null) {
                        instream = entity.getContent();
                    }
                    if (instream != null) {
                        try {
                            // Switches are applied only after the whole reply parsed; a parse
                            // error skips applying them.
                            parseCommands(instream);
                            applyAllSwitchesNow();
                        } catch (XmlPullParserException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            instream.close();
                        }
                    }
                }
            } catch (ClientProtocolException e) {
                if (DEBUG) {
                    Log.w(TAG, e);
                }
            } catch (IOException e) {
                if (DEBUG) {
                    Log.w(TAG, e);
                }
            } finally {
                // Runs on success and on failure alike, releasing the flags and closing the
                // client.
                StatisticConfig.getInstance(mContext).setSending(false);
                StorageManager.getInstance(mContext).setSaving(false);
                NetTrafficStore.getInstance(mContext).setSaving(false);
                c.close();
            }
        }

        /**
         * Sends the payload as the single form field named data; returns null if the utf-8 charset
         * is rejected.
         */
        private UrlEncodedFormEntity createFormEntity() {
            List<NameValuePair> data = new ArrayList<>();
            data.add(new BasicNameValuePair("data", postData));
            UrlEncodedFormEntity entity = null;
            try {
                entity = new UrlEncodedFormEntity(data, "utf-8");
                entity.setContentType("application/x-www-form-urlencoded");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return entity;
        }
    }

    /**
     * Returns null when there is no entity or the Content-Encoding header lacks gzip; the match is
     * a case-insensitive substring test, so a value such as x-gzip also matches.
     */
    private InputStream getGzipInputStream(HttpEntity httpEntity) throws IOException {
        if (httpEntity == null) { return null; }
        InputStream instream = null;
        Header contentEncoding = httpEntity.getContentEncoding();
        if ((contentEncoding != null)) {
            if (contentEncoding.getValue().toLowerCase().indexOf("gzip") != -1) {
                GZIPInputStream gzippedStream = new GZIPInputStream(httpEntity.getContent());
                instream = gzippedStream;
            }
        }
        return instream;
    }
}
