/*
 * Parses a JSON array of playable video sources into a list sorted from highest to lowest rank,
 * then picks one as the starting source from the network limit or the connection type. Each
 * VideoSource keeps its url, title, key, rank, size and optional cache settings, and its reverse
 * rank drives the sort through compareTo. The chosen position is kept in currentIndex and
 * currentSource, and the default url and title read it back by index. Each accessor consults the
 * static $ic hook first and uses its result when it returns one.
 */
package com.baidu.searchbox.video.plugin.videoplayer.model;

import android.text.TextUtils;

import com.baidu.searchbox.video.videoplayer.utils.BdNetLimitUtils;
import com.baidu.searchbox.video.videoplayer.utils.BdNetUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoSourceList extends ArrayList<VideoSourceList.VideoSource>{
    public static class VideoSource implements Comparable{
        public static Interceptable $ic;
        public String mUrl;
        public String mTitle;
        public String mKey;
        public int priority = -1;
        public int reverseRank = -1;
        public HashMap<String,String> cacheConfig;
        public float videoSize = -1;

        public VideoSource(JSONObject obj,int sourceCount) {
            this.mKey = obj.optString("key");
            // A missing rank defaults to the source count, which gives a reverse rank of -1 and so
            // sorts ahead of entries ranked 0 to count-1.
            this.priority = obj.optInt("rank", sourceCount);
            // rank counted from the other end, used for sorting
            reverseRank = sourceCount - 1 - priority;
            this.mTitle = obj.optString("title");
            this.mUrl =obj.optString("url");
            // Size is -1 when the key is absent or not a number.
            videoSize = (float)obj.optDouble("videoSize",-1);
            // Cache settings are built only when all three keys are present; otherwise the map is
            // null, so callers of getCacheConfig must handle null.
            if (obj.has("cache_buffer") && obj.has("min") && obj.has("max")) {
                cacheConfig = new HashMap<>(3);
                cacheConfig.put("max_queue_size",obj.optString("cache_buffer"));
                cacheConfig.put("file_min_size",obj.optString("min"));
                cacheConfig.put("file_max_size",obj.optString("max"));
            }else {
                cacheConfig = null;
            }
        }

        public String getKey() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(12877, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return mKey;
        }

        public int getPriority() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(12873, this);
                if (result != null) {
                    return result.intValue;
                }
            }
            return priority;
        }

        public int getRank() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(12878, this);
                if (result != null) {
                    return result.intValue;
                }
            }
            return reverseRank;
        }

        public String getTitle() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(12879, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return mTitle;
        }

        public String getUrl() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(12880, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return mUrl;
        }

        public void setUrl(String url) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(12881, this, url) == null) {
                mUrl = url;
            }
        }

        public float getVideoSize() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(12874, this);
                if (result != null) {
                    return result.floatValue;
                }
            }
            return videoSize;
        }

        public HashMap<String,String> getCacheConfig() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(12875, this);
                if (result != null) {
                    return (HashMap<String, String>) result.objValue;
                }
            }
            return cacheConfig;
        }

        @Override
        public int compareTo(Object another) {
            return compareByReverseRank((VideoSource)another);
        }
        /**
         * Orders by reverse rank ascending: with three sources ranked 0, 1 and 2 the reverse ranks
         * are 2, 1 and 0, so the rank 2 source sorts first. Equal reverse ranks compare as 0, and
         * the list sort is stable, so ties keep their JSON order.
         */
        public int compareByReverseRank(VideoSource another) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(12872, this, another);
                if (result != null) {
                    return result.intValue;
                }
            }
            if (reverseRank == another.reverseRank) return 0;
            return reverseRank > another.reverseRank?1:-1;
        }
    };

    public static Interceptable $ic;
    /**
     * Position of the starting source in the sorted list; it stays 0 when no branch below sets it,
     * including for an empty list.
     */
    public int currentIndex;
    public VideoSource currentSource;


    public VideoSourceList(String sourceList) {
        if (!TextUtils.isEmpty(sourceList)) {
            try{
                JSONArray videoSources = new JSONArray(sourceList);
                int sourceCount = videoSources.length();
                for (int i = 0; i < sourceCount; i ++) {
                    // getJSONObject throws on a non-object entry; the catch then leaves the
                    // entries added so far unsorted, with currentIndex 0 and currentSource null.
                    add(new VideoSource(videoSources.getJSONObject(i), sourceCount));
                }
                if (size() > 0) {
                    // Sorting must come first because the positions chosen below count from the
                    // end of the sorted list, where the lowest-ranked sources sit.
                    Collections.sort(this);
                    int netLimit = BdNetLimitUtils.getLimit();
                    // With a negative limit the connection type decides; on neither Wi-Fi nor a
                    // mobile network currentIndex keeps 0, the highest-ranked source.
                    if (netLimit < 0) {
                        if (BdNetUtils.isWifi()){
                            // Four sources start at index 2, the second lowest rank; a single
                            // source falls back to index 0.
                            currentIndex = size() > 1 ? size() - 2 : size() - 1; //高清
                        }else if (BdNetUtils.isMobileNetwork()){
                            currentIndex = size() - 1; //默认流畅，网络情况更差
                        }
                    }else {
                        // The index counts netLimit steps back from the last entry: four sources
                        // with a limit of 1 give index 2, a limit of 0 gives 3, and a limit of 4
                        // or more clamps to 0.
                        if (size() > netLimit) {
                            currentIndex =  size() - netLimit - 1;
                        }else {
                            currentIndex = 0;
                        }
                    }
                    currentSource = get(currentIndex);
                }

            }catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }
    }

    public int getCurrentIndex() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(12885, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return currentIndex;
    }

    public VideoSource getCurrentSource() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(12886, this);
            if (result != null) {
                return (VideoSource) result.objValue;
            }
        }
        return currentSource;
    }

    /**
     * Replaces only currentSource; currentIndex is untouched, so getDefaultUrl and getDefaultTitle
     * keep reporting the source chosen at parse time.
     */
    public void setCurrentSource(VideoSource currentSource) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(12883, this, currentSource) == null) {
            this.currentSource = currentSource;
        }
    }

    public String getDefaultUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(12889, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Returns an empty string instead of throwing when the index is outside the list, as with
        // an empty list.
        return currentIndex < size() && currentIndex >=0 ? get(currentIndex).getUrl() : "";
    }
    public String getDefaultTitle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(12887, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return currentIndex < size() && currentIndex >=0 ? get(currentIndex).getTitle() : "";
    }
}
