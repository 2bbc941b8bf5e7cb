/*
 * Recognises ad landing pages and keeps a short-lived local cache of prefetched ad landing HTML.
 * prefetch reads a string map: prefetch_type 1 sends the ext string to
 * LandingPrefetchWorker.uploadAdHtml, and type 2 fetches the page text only after
 * deleteExpiredCache reports the cache absent or removed. Entries are looked up in
 * LandingCacheUtil under the URL plus the suffix _adprefetch, and a file counts as fresh for 30
 * minutes after its last-modified time. Every method except canPrefetch first lets a non-null
 * result from the $ic interceptor replace its own work.
 */
package com.baidu.searchbox.feed.prefetch;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.common.util.Md5Utils;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.hybrid.download.LandingCacheUtil;
import com.baidu.searchbox.util.FileUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

public class AdPrefetchUtils {

    /**
     * An ad's landing page is fetched ahead only on Wi-Fi, so prefetching costs no mobile data.
     */
    public static boolean canPrefetch(android.content.Context context, com.baidu.searchbox.feed.model.FeedBaseModel model) {
        // A null model always gives false, whatever the network.
        return model != null && com.baidu.searchbox.common.util.NetworkUtils.isWifiNetworkConnected(context);
    }

    public static Interceptable $ic;
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;

    public static boolean isAdIntent(Intent intent) {
    	Interceptable interceptable = $ic;
    	if(interceptable!=null)
    	{
    		InterceptResult result = interceptable.invokeL(10364, null, intent);
    		if (result!=null)
    		{
    			return result.booleanValue;
    		}
    	}

        // A null intent or an absent lp_org_type extra gives false; TextUtils.equals also copes
        // with a null extra value.
        return intent != null && intent.hasExtra("lp_org_type") &&
                TextUtils.equals(intent.getStringExtra("lp_org_type"), "ad");
    }

    public static void prefetch(String id, Map<String, String> data) {
    	Interceptable interceptable = $ic;
    	if(interceptable==null||interceptable.invokeLL(10365, null, id, data)==null)
    	{
    		// An empty id, a null map or an empty map skips all work.
    		if (!TextUtils.isEmpty(id) && data != null && data.size() > 0) {
                String landingUrl = "";
                if (data.containsKey("lp_real_url")) {
                    landingUrl = data.get("lp_real_url");
                }

                if (!TextUtils.isEmpty(landingUrl)) {
                    int prefetchType = 0;
                    if (data.containsKey("prefetch_type")){
                        // Integer.parseInt throws NumberFormatException if prefetch_type is not a
                        // decimal integer; a missing key leaves type 0, which reaches the default
                        // branch and does nothing.
                        prefetchType = Integer.parseInt(data.get("prefetch_type"));
                    }

                    String ext = "";
                    if (data.containsKey("ext")){
                        ext = data.get("ext");
                    }

                    switch (prefetchType) {
                        case 1:
                            LandingPrefetchWorker.uploadAdHtml(id, ext);
                            break;
                        case 2:
                            // deleteExpiredCache is true when no cache path exists or a stale file
                            // was deleted, so the text is fetched again only then; a fresh file,
                            // or a stale one whose deletion failed, skips the fetch.
                            if (deleteExpiredCache(landingUrl)) {
                                if (DEBUG) {
                                    Log.d("AdLandingPrefetchUtils", "ad prefetch html cache is not exists.");
                                }
                                LandingPrefetchWorker.prefetchAdText(id, landingUrl);
                            } else {
                                if (DEBUG) {
                                    Log.d("AdLandingPrefetchUtils", "ad prefetch html cache exists.");
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
    	}else{
    		return;
    	}
    }

    /**
     * Returns whether the cache should be treated as absent. Example: an empty url gives false; no
     * cache path gives true; a file modified 40 minutes ago is stale, so the result is
     * FileUtils.deleteFile's return value; a file modified 10 minutes ago is fresh and gives
     * false.
     */
    public static boolean deleteExpiredCache ( String  url)
    {
       Interceptable interceptable = $ic;
       if(interceptable!=null)
       {
    	   InterceptResult result = interceptable.invokeL(10366, null, url);
    	   if(result!=null)
    	   {
    		   return result.booleanValue;
    	   }
       }
       boolean isSucc = false;
       if (!TextUtils.isEmpty(url)) {
           String path = getCachePath(url);
           if (DEBUG) {
               Log.d("AdLandingPrefetchUtils", "ad prefetch file path " + path);
           }
           if (TextUtils.isEmpty(path)) {
               isSucc = true;
           } else {
               File file = new File(path);
               if (!isCacheFresh(file)) {
                   isSucc = FileUtils.deleteFile(file);
               }

           }
       }
       return isSucc;
    }




        public static InputStream openPrefetchStream(String url) {
        	Interceptable interceptable = $ic;
        	if(interceptable!=null)
        	{
        		InterceptResult result = interceptable.invokeL(10367, null, url);
        		if(result!=null)
        		{
        			return (InputStream) result.objValue;
        		}
        	}
            // Opens the entry under the same url + "_adprefetch" key that getCachePath uses;
            // freshness is not checked here, hasValidCache does that.
            return LandingCacheUtil.getStream(FeedState.getAppContext(), url + "_" + "adprefetch");
        }

        public static boolean hasValidCache(String url) {
        	Interceptable interceptable = $ic;
        	if(interceptable!=null)
        	{
        		InterceptResult result  = interceptable.invokeL(10368, null, url);
        		if(result!=null)
        		{
        			return result.booleanValue;
        		}
        	}
            String path = getCachePath(url);
            // True only for a non-empty path naming an existing, non-empty regular file modified
            // less than 30 minutes ago.
            return !TextUtils.isEmpty(path) && isCacheFresh(new File(path));
        }

         private static String getCachePath(String url) {
        	  Interceptable interceptable = $ic;
          	  if(interceptable!=null)
          	{
          		InterceptResult result = interceptable.invokeL(10369, null, url);
          		if(result!=null)
          		{
          			return (String) result.objValue;
          		}
          	}
            return LandingCacheUtil.getFilePath(FeedState.getAppContext(), url + "_" + "adprefetch");
        }



        public static File createCacheFile(String url) {
        	Interceptable interceptable = $ic;
        	if(interceptable!=null)
        	{
        		InterceptResult result = interceptable.invokeL(10370, null, url);
        		if(result!=null)
        		{
        			return (File) result.objValue;
        		}
        	}
            // Files go under the app's files directory in ad_load, named by the MD5 of the URL's
            // bytes, so one URL maps to one file name; a null url throws NullPointerException at
            // getBytes.
            String path = FeedState.getAppContext().getFilesDir().getAbsolutePath() + File.separator + "ad_load";
            String filename = Md5Utils.toMd5(url.getBytes(), false);
            File file = new File(path, filename);
            // An earlier file for the same URL is deleted first, so the caller does not get its
            // old content; the delete's result is ignored.
            if (file.exists()) {
                file.delete();
            }
            FileUtils.createNewFileSafely(file);
            return file;
        }

        private static boolean isCacheFresh(File file) {
        	Interceptable interceptable = $ic;
        	if(interceptable!=null)
            {
            	InterceptResult result = interceptable.invokeL(10371, null, file);
            	if(result!=null)
            	{
            		return result.booleanValue;
            	}
            }
            // A null, missing, directory or zero-length file is never fresh.
            if (file != null && file.exists() && file.isFile() &&  file.length() > 0L) {
                long netTime = file.lastModified();
                // 30 * 60 * 1000 is 30 minutes in milliseconds. Example: a file written 1,799,999
                // ms ago is fresh, one written exactly 1,800,000 ms ago is not; a last-modified
                // time in the future gives a negative difference and counts as fresh.
                long timeDiff = System.currentTimeMillis() - netTime;
                if (DEBUG) {
                    Log.d("AdLandingPrefetchUtils", "ad prefetch cache html" + (timeDiff < 30 * 60 * 1000 ? " unexpired." : " expired"));
                }
                if(timeDiff < 30 * 60 * 1000) {
                    return true;
                }
            }
            return false;
        }
}
