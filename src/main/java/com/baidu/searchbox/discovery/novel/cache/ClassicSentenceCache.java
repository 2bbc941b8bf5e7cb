/*
 * Caches a list of famous-quote entries on disk, as a protobuf file in the app's internal files
 * directory. A single shared instance is created lazily. updateFromJson turns a JSON array of
 * objects with "name" and "content" into a BookList and writes it to the file named by
 * getFilePath. clear() only resets the in-memory fields. updateFromJson and clear lock on the
 * instance, so one cannot run while the other is in progress.
 */
package com.baidu.searchbox.discovery.novel.cache;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 名人名言数据缓存
 *
 */
public final class ClassicSentenceCache {

    /**
     * When this hook is non-null, each method first hands its call to it and returns the hook's
     * result if that result is not null, skipping its own body.
     */
    public static Interceptable $ic;

    public static final boolean DEBUG = AppContextHolder.DEBUG & true;

    public boolean loaded = false;
    public NovelListProto.BookList sentences;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    public static volatile ClassicSentenceCache sInstance;
    public Context mContext;

    private ClassicSentenceCache(Context context) {
        // Keeping the application context means the process-wide singleton does not hold on to a
        // shorter-lived Context passed by a caller.
        mContext = context.getApplicationContext();
    }

    public static ClassicSentenceCache getInstance(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(47866, null, context);
            if (interceptResult != null) {
                return (ClassicSentenceCache) interceptResult.objValue;
            }
        }
        // Only the first call's context is used; later calls return the existing instance and
        // ignore their argument.
        if (sInstance == null) {
            synchronized (ClassicSentenceCache.class) {
                if (sInstance == null) {
                    sInstance = new ClassicSentenceCache(context);
                }
            }
        }
        return sInstance;
    }

    private boolean writeToFile(NovelListProto.BookList list) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(47864, this, list);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        // The result stays false for a null list or an empty path; otherwise it is whatever
        // Utility.bytesToFile reports for the serialized bytes.
        boolean result = false;
        if (list != null) {
            String path = getFilePath(mContext);
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                result = Utility.bytesToFile(list.toByteArray(), file);
            }
        }
        return result;
    }

    public boolean updateFromJson(JSONArray array) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(47868, this, array);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        boolean result = false;
        synchronized (this) {
            if (array != null) {
                NovelListProto.BookList.BookListBuilder builder = NovelListProto.BookList.newBuilder();
                JSONObject obj = null;
                String word = null;
                String sentence = null;
                for (int i = 0; i < array.length(); i++) {
                    try {
                        // A JSONException from any element, such as a missing "content" key, is
                        // caught inside the loop, so only that element is skipped. With three
                        // objects where the second lacks "content", items one and three are kept.
                        obj = array.getJSONObject(i);
                        if (obj != null) {
                            word = obj.getString("name");
                            sentence = obj.getString("content");
                            if (!TextUtils.isEmpty(word)
                                    && !TextUtils.isEmpty(sentence)) {
                                NovelListProto.BookList.BookItem.BookItemBuilder item =
                                        NovelListProto.BookList.BookItem.newBuilder();
                                // The "name" value is stored as the item's text and the "content"
                                // value as its label.
                                item.setText(word);
                                item.setLabel(sentence);
                                builder.addItem(item.buildChecked());
                            }
                        }
                    } catch (JSONException e) {
                        if (DEBUG) {
                            e.printStackTrace();
                        }
                    }
                }
                NovelListProto.BookList list = builder.buildChecked();
                // The file is written only if at least one item survived. An empty or fully
                // invalid array returns false and leaves any previous file untouched.
                if (list.getItemsCount() > 0) {
                    result = writeToFile(list);
                }
            }
        }
        return result;
    }

    public void clear() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(47865, this) != null) {
            return;
        }
        synchronized (this) {
            // Only the in-memory state is reset; the file on disk is not deleted.
            sentences = null;
            loaded = false;
        }
    }

    public static String getFilePath(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(47867, null, context);
            if (interceptResult != null) {
                return (String) interceptResult.objValue;
            }
        }
        // Returns null for a null context; otherwise the result is the files directory plus
        // separator plus "novel_classic_sentence.pb".
        return context == null ? null : context.getFilesDir() +
                File.separator + "novel_classic_sentence.pb";
    }
}
