/*
 * Keeps the navigation words for the discovery page as named groups, each holding an ordered word
 * list, stored in a protobuf file. updateFromJson builds an EntryList from server JSON and saves
 * it only when it has exactly nine groups. getWordGroups loads the list on first use and turns it
 * into WordIndex objects. Loading reads the saved file, or falls back to a bundled asset that is
 * then copied into the files directory. The loaded flag stops repeated load attempts until clear()
 * resets it together with the data. Every method that touches the data or the file locks on the
 * instance.
 */
package com.baidu.searchbox.discovery.novel.cache;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 发现页频道导航区词语缓存类
 * */
public final class ExploreWordCache {

    /**
     * When non-null, each method of the outer class first passes its call here and returns the
     * hook's non-null result instead of running its own body.
     */
    public static Interceptable $ic;

    public static final boolean DEBUG = AppContextHolder.DEBUG & true;

    /**
     * One group, keyed by mKey. words keeps insertion order and indexes maps each word to its
     * position in that list. Both are created on the first addWord, so an empty group has null
     * collections and every accessor checks for that.
     */
    public static class WordIndex {
        public static Interceptable $ic;
        public List<String> words;
        public Map<String, Integer> indexes;
        public String mKey;

        public WordIndex(String key) {
            mKey = key;
        }

        public String getKey() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult interceptResult = interceptable.invokeV(47992, this);
                if (interceptResult != null) {
                    return (String) interceptResult.objValue;
                }
            }
            return mKey;
        }

        public String getWord(int index) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult interceptResult = interceptable.invokeI(47993, this, index);
                if (interceptResult != null) {
                    return (String) interceptResult.objValue;
                }
            }
            // Out-of-range indices, negative ones, or an empty group give null instead of
            // throwing.
            return (words != null && index >= 0 && index < words.size()) ?
                    words.get(index) : null;
        }

        public int indexOf(String word) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult interceptResult = interceptable.invokeL(47994, this, word);
                if (interceptResult != null) {
                    return interceptResult.intValue;
                }
            }
            // Returns -1 for a null or empty word, an empty group, or a word that was never added.
            return containsWord(word) ? indexes.get(word) : -1;
        }

        public boolean containsWord(String word) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult interceptResult = interceptable.invokeL(47995, this, word);
                if (interceptResult != null) {
                    return interceptResult.booleanValue;
                }
            }
            return !TextUtils.isEmpty(word) && indexes != null
                    ? indexes.containsKey(word) : false;
        }

        /**
         * Appends without checking for duplicates. The map keeps the latest position: after adding
         * "a", "b", "a", getCount() is 3 and indexOf("a") is 2, while getWord(0) still returns
         * "a".
         */
        public void addWord(String word) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeL(47996, this, word) != null) {
                return;
            }
            if (words == null) {
                words = new ArrayList<String>();
            }
            if (indexes == null) {
                indexes = new HashMap<String, Integer>();
            }
            words.add(word);
            indexes.put(word, words.size() - 1);
        }

        public int getCount() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult interceptResult = interceptable.invokeV(47991, this);
                if (interceptResult != null) {
                    return interceptResult.intValue;
                }
            }
            return words != null ? words.size() : 0;
        }
    }

    public boolean loaded = false;
    public NovelProto.EntryList words;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    public static volatile ExploreWordCache sInstance;
    public Context mContext;

    private ExploreWordCache(Context context) {
        mContext = context.getApplicationContext();
    }

    public static ExploreWordCache getInstance(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(48005, null, context);
            if (interceptResult != null) {
                return (ExploreWordCache) interceptResult.objValue;
            }
        }
        if (sInstance == null) {
            synchronized (ExploreWordCache.class) {
                if (sInstance == null) {
                    sInstance = new ExploreWordCache(context);
                }
            }
        }
        return sInstance;
    }

    public void clear() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(48003, this) != null) {
            return;
        }
        // With words null and loaded false, the next getWordGroups call reads the disk again.
        synchronized (this) {
            words = null;
            loaded = false;
        }
    }

    @SuppressWarnings("unchecked")
    public List<WordIndex> getWordGroups() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(47999, this);
            if (interceptResult != null) {
                return (List<WordIndex>) interceptResult.objValue;
            }
        }
        List<WordIndex> result = null;
        synchronized (this) {
            // The load runs only when nothing is in memory and no attempt has yet completed.
            // loadFromDisk re-enters this same lock, which Java monitors allow.
            if (words == null && !loaded) {
                loadFromDisk();
            }
            if (words != null) {
                result = new ArrayList<WordIndex>();
                NovelProto.EntryList.Entry entry = null;
                WordIndex index = null;
                int count = words.getEntryCount();
                // Entries with an empty key are skipped, and so are empty words inside an entry. A
                // group whose words are all empty is dropped entirely.
                for (int i = 0; i < count; i++) {
                    entry = words.getEntry(i);
                    if (entry != null) {
                        String key = entry.getKey();
                        if (!TextUtils.isEmpty(key)) {
                            index = new WordIndex(key);
                            int wordsCount = entry.getValuesCount();
                            String word = null;
                            for (int j = 0; j < wordsCount; j++) {
                                word = entry.getValue(j);
                                if (!TextUtils.isEmpty(word)) {
                                    index.addWord(word);
                                }
                            }
                            // Counting happens after filtering: nine stored entries where one
                            // holds only empty strings leave eight groups, so the method returns
                            // null.
                            if (index.getCount() > 0) {
                                result.add(index);
                            }
                        }
                    }
                }
                // only a complete set of nine groups is used
                if (result.size() != 9) {
                    result = null;
                }
            }
        }
        return result;
    }

    private boolean writeToFile(NovelProto.EntryList list) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(48002, this, list);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        boolean result = false;
        // Lists with any count other than nine are not written, and false is returned; the
        // existing file stays as it was.
        if (list != null && list.getEntryCount() == 9) {
            String path = getFilePath(mContext);
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                result = Utility.bytesToFile(list.toByteArray(), file);
            }
        }
        return result;
    }

    /**
     * The local list named words below shadows the field, so this method never replaces the
     * in-memory copy. New data is seen only after clear() or loadFromDisk() reads the file again.
     */
    public boolean updateFromJson(JSONArray array) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(48006, this, array);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        boolean result = false;
        synchronized (this) {
            if (array != null) {
                NovelProto.EntryList.Builder lists =
                        NovelProto.EntryList.newBuilder();
                JSONObject obj = null;
                String key = null;
                JSONArray array1 = null;
                List<String> words = null;
                String word = null;
                for (int i = 0; i < array.length(); i++) {
                    try {
                        obj = array.getJSONObject(i);
                        if (obj != null) {
                            // getString and getJSONArray throw on a missing key, and a non-string
                            // value inside "value" throws too. The catch then discards the whole
                            // element, including words already collected for it.
                            key = obj.getString("name");
                            if (!TextUtils.isEmpty(key)) {
                                array1 = obj.getJSONArray("value");
                                if (array1 != null) {
                                    words = new ArrayList<String>();
                                    for (int j = 0; j < array1.length(); j++) {
                                        word = array1.getString(j);
                                        if (!TextUtils.isEmpty(word)) {
                                            words.add(word);
                                        }
                                    }
                                    if (words.size() > 0) {
                                        NovelProto.EntryList.Entry.Builder entry =
                                                NovelProto.EntryList.Entry.newBuilder();
                                        entry.setKey(key);
                                        for (String w : words) {
                                            entry.addValues(w);
                                        }
                                        lists.addEntry(entry.build());
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        if (DEBUG) {
                            e.printStackTrace();
                        }
                    }
                }
                NovelProto.EntryList list = lists.build();
                // A non-empty list still has to pass writeToFile's nine-entry rule. Eight valid
                // groups pass this check, but writeToFile returns false and nothing is saved.
                if (list.getEntryCount() > 0) {
                    result = writeToFile(list);
                }
            }
        }
        return result;
    }

    public void loadFromDisk() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(48000, this) != null) {
            return;
        }
        synchronized (this) {
            String path = getFilePath(mContext);
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    FileInputStream stream = null;
                    try {
                        stream = new FileInputStream(file);
                        // If parsing fails, the exception is swallowed and words keeps its
                        // previous value, which may be null.
                        words = NovelProto.EntryList.parseFrom(stream);
                    } catch (FileNotFoundException e) {
                        if (DEBUG) {
                            e.printStackTrace();
                        }
                    } catch (IOException e) {
                        if (DEBUG) {
                            e.printStackTrace();
                        }
                    } finally {
                        Utility.closeSafely(stream);
                    }
                } else {
                    // With no saved file yet, the bundled preset asset is read instead. A
                    // successful, non-empty parse is copied to the files directory so later loads
                    // read that file, but only if it has exactly nine entries.
                    InputStream stream = openPresetStream();
                    if (stream != null) {
                        try {
                            words = NovelProto.EntryList.parseFrom(stream);
                        } catch (IOException e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        } finally {
                            Utility.closeSafely(stream);
                        }
                        if (words != null && words.getEntryCount() > 0) {
                            writeToFile(words);
                        }
                    }
                }
                // Set even when parsing failed, so a broken file is not retried on every
                // getWordGroups call. It is reset only by clear(), and it is not set when the path
                // is empty.
                loaded = true;
            }
        }
    }

    private InputStream openPresetStream() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(48001, this);
            if (interceptResult != null) {
                return (InputStream) interceptResult.objValue;
            }
        }
        // Returns null when the asset cannot be opened; loadFromDisk then leaves words unchanged.
        InputStream result = null;
        try {
            result = mContext.getAssets().open("preset/novel_explore_word_navi.pb");
        } catch (IOException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String getFilePath(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(48004, null, context);
            if (interceptResult != null) {
                return (String) interceptResult.objValue;
            }
        }
        // Returns null for a null context; otherwise the result is the files directory plus
        // separator plus "novel_explore_word.pb".
        return context == null ? null : context.getFilesDir() +
                File.separator + "novel_explore_word.pb";
    }
}
