/*
 * Looks up locally cached landing-page content for a URL and dispatches prefetch tasks to the
 * shared LandingTaskQueue. Text and image lookups try the key with suffix _landing first and fall
 * back to _prefetch, and with upload set they report where the result came from as UBC event 337
 * with the content type and network type. needsPrefetch maps an item type to one of these lookups
 * and asks for a prefetch only when nothing is cached, with an extra guard against image downloads
 * already under way. Each method first lets a non-null result from the $ic interceptor replace its
 * own work.
 */
package com.baidu.searchbox.feed.prefetch;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.hybrid.download.FeedLandingImageLoader;
import com.baidu.searchbox.feed.hybrid.download.LandingCacheUtil;
import com.baidu.searchbox.feed.model.PrioritizedFeedItem;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LandingPrefetchUtil {

	public static Interceptable $ic;
	public final static boolean DEBUG = FeedState.GLOBAL_DEBUG;

	/**
	 * 获取URL链接对应的HTML文本，通过{@code upload}标记是否需要上传统计数据
	 */
	public static String getLandingText(final Context context, final String url, boolean upload) {
		Interceptable interceptable  = $ic;
		if(interceptable!=null)
		{
			InterceptResult result = interceptable.invokeCommon(10410, null,new Object[]{context,url,upload});
			if(result!=null)
			{
				return (String) result.objValue;
			}
		}
		// Nothing is put in this map when upload is false, so no event is sent in that case.
		HashMap<String, String> stats = new HashMap<>();

		// 判断存储规则，依次获取_landing，_prefetch
		String localUrl = LandingCacheUtil.getLandingId(context, url + "_landing");
		if (TextUtils.isEmpty(localUrl)) {
			localUrl = LandingCacheUtil.getLandingId(context, url + "_prefetch");
			if (!TextUtils.isEmpty(localUrl) && upload) stats.put("from", "prefetch");
		} else {
			if (upload) stats.put("from", "landing");
		}

		if (!TextUtils.isEmpty(localUrl)) {
			// A stored value that is not a JSON object is dropped and reported as nocache,
			// overwriting the landing or prefetch source set above.
			if (!isValidCache(localUrl, true)){
				localUrl = "";
				if (upload) stats.put("from", "nocache");
			}
		} else {
			if (upload) stats.put("from", "nocache");
		}

		//upload stats data
		if (!stats.isEmpty() && upload) {
			stats.put("type", "text");
			stats.put("netType", NetworkUtils.getNetworkType());
			FeedState.getFeedContext().onUbcEvent("337", stats, null);
		}
		// Empty when neither key holds a value that parses as a JSON object.
		return localUrl;
	}

	/**
	 * 获取URL链接对应的HTML图片，通过{@code upload}标记是否需要上传统计数据
	 */
	public static String getCachedLandingPath(final Context context, final String url, boolean upload) {
		Interceptable interceptable = $ic;
		if(interceptable!=null)
		{
			InterceptResult result = interceptable.invokeCommon(10409, null,new Object[]{context,url,upload});
			if(result!=null)
			{
				return (String) result.objValue;
			}
		}

		HashMap<String, String> stats = new HashMap<>();

		// 判断存储规则，依次获取_landing，_prefetch
		String localUrl = getCachedPath(context, url, "_landing");
		if (TextUtils.isEmpty(localUrl)) {
			localUrl = getCachedPath(context, url, "_prefetch");
			if (!TextUtils.isEmpty(localUrl)) {
				if (upload) stats.put("from", "prefetch");
			}
		} else {
			if (upload) stats.put("from", "landing");
		}

		// Covers the case where both keys miss, since the prefetch branch above records nothing
		// when it also finds no file.
		if (upload && TextUtils.isEmpty(localUrl)) {
			stats.put("from", "nocache");
		}

		if (!stats.isEmpty() && upload) {
			stats.put("type", "image");
			stats.put("netType", NetworkUtils.getNetworkType());
			FeedState.getFeedContext().onUbcEvent("337", stats, null);
		}

		return localUrl;
	}

	private static String getCachedPath(Context context, String url, String postfix) {
		Interceptable interceptable = $ic;
		if(interceptable!=null)
		{
			InterceptResult result = interceptable.invokeLLL(10411, null,context,url,postfix);
			if(result!=null)
			{
				return (String) result.objValue;
			}
		}

		String localUrl = LandingCacheUtil.getFilePath(context, url + postfix);
		// Existence is the only check; an empty file or one of any age still counts as cached.
		File imageFile = new File(localUrl);
		if (!imageFile.exists()) {
			if (DEBUG) Log.i("LandingPrefetchUtil", "get" + postfix +" CacheImgUrl localUrl is NULL-->");
			localUrl = "";
		}
		return localUrl;

	}

	public static String getCachedFilePath(Context context, String url) {

		Interceptable interceptable = $ic;
		if(interceptable!=null)
		{
		       InterceptResult result  =  interceptable.invokeLL(10407, null,context,url);
		       if(result != null)
		       {
		    	   return (String) result.objValue;
		       }
		}

		// Same as getCachedPath but with the URL itself as the key and no suffix;
		// getCachePathByType uses it for type 8.
		String localUrl = LandingCacheUtil.getFilePath(context, url);
		File imageFile = new File(localUrl);
		if (!imageFile.exists()) {
		localUrl = "";
		}
		return localUrl;
	}

	public static String getHtmlCache(Context context, String url) {

		Interceptable interceptable = $ic;
		if(interceptable!=null)
		{
		       InterceptResult result  =  interceptable.invokeLL(10406, null,context,url);
		       if(result != null)
		       {
		    	   return (String) result.objValue;
		       }
		}
		// The stored value is returned as is, with no existence or format check;
		// getCachePathByType uses it for every type other than 1, 2 and 8.
		String localUrl = LandingCacheUtil.getLandingId(context, url + "_html");
		return localUrl;
	}

	public static void dispatchTasks(final int type, final List<PrioritizedFeedItem> items){
		Interceptable interceptable = $ic;
		if(interceptable!=null)
		{
		    if(interceptable.invokeIL(10408, null,type,items)!=null)
		    {
		    	return;
		    }
		}

		// Type 0 builds all tasks at priority 0 and hands them over in one enqueueAll call; 1 only
		// cancels; 2 enqueues each at priority 0 separately; 3 cancels everything, then enqueues
		// each at priority 1 with no start delay. Any other type does nothing, and a null items
		// list throws NullPointerException in types 0, 2 and 3.
		switch (type) {
			case 0:
				// batch enqueue.
				List<PrefetchTask> tasks = new ArrayList<>();
				for (PrioritizedFeedItem item : items) {
					tasks.add(new PrefetchTask(item));
				}
				LandingTaskQueue.getInstance().enqueueAll(tasks);
				break;
			case 1:
				// clean
				LandingTaskQueue.getInstance().cancelAll();
				break;
			case 2:
				// enqueue one by one
				for (PrioritizedFeedItem item : items) {
					LandingTaskQueue.getInstance().enqueue(new PrefetchTask(item));
				}
				break;
            case 3:
                LandingTaskQueue.getInstance().cancelAll();
                for (PrioritizedFeedItem item : items) {
                    LandingTaskQueue.getInstance().enqueue(new PrefetchTask(item, 1, false));
                }
                break;
		}
	}

	/**
	 * 判断资源是否需要预取，如果本地已缓存或者图片正在下载，不进行预取
	 */
	public static boolean needsPrefetch(String label, int type) {

		Interceptable interceptable = $ic;
		if(interceptable!=null)
		{
		      InterceptResult result = interceptable.invokeLI(10405, null, label,type);
		      if(result!=null)
		      {
		    	  return result.booleanValue;
		      }
		}

		// For type 2 a prefetch is also refused while pendingDownloads maps the label to 0, the
		// marker PrefetchTask puts in before an image page download. Example: type 2, nothing
		// cached, pendingDownloads.get(label) == 0 gives false; with no entry it gives true.
		return TextUtils.isEmpty(getCachePathByType(label,type)) && (type!=2||FeedLandingImageLoader.pendingDownloads.get(label) == null ||
				FeedLandingImageLoader.pendingDownloads.get(label) != 0);
	}

	/**
	 * 按类型获取对应的缓存
	 */
	private static String getCachePathByType(String label, int type) {

		Interceptable interceptable = $ic;
		if(interceptable!=null)
		{
		       InterceptResult  result  = interceptable.invokeLI(10404, null, label,type);
		       if(result!=null)
		       {
		    	   return (String) result.objValue;
		       }
		}

		// Type 2 checks the image path, 1 the page text, 8 the bare-URL file and every other type
		// the _html value; upload is passed as false, so these checks send no statistics.
		return type == 2? getCachedLandingPath(FeedState.getAppContext(), label, false) :(type == 1? getLandingText(FeedState.getAppContext(), label, false):
				(type == 8 ? getCachedFilePath(FeedState.getAppContext(), label) : getHtmlCache(FeedState.getAppContext(), label)));
	}

	/**
	 * 连接缓存是否可用
	 *
	 * @param cacheId
	 * @param checkKeys 是否检查JSON格式
	 */
	public static boolean isValidCache(String cacheId, boolean checkKeys) {

		Interceptable interceptable = $ic;
		if(interceptable!=null)
		{
			InterceptResult result = interceptable.invokeLZ(10403, null,cacheId,checkKeys);
			if(result!=null)
			{
				return result.booleanValue;
			}
		}

		// A null or empty id is never valid; with checkKeys false any non-empty string passes,
		// with it true the string must parse as a JSON object. Example: "{}" passes, while "[1]"
		// and "abc" fail.
		boolean result = false;
		if (!TextUtils.isEmpty(cacheId)) {
			if (!checkKeys) result = true;
			else {
				try {
					new JSONObject(cacheId);
					result = true;
				} catch (JSONException e) {
					e.printStackTrace();
					if (DEBUG) Log.d("LandingPrefetchUtil", "landing cache format error");
					result = false;
				}
			}
		}
		return result;
	}
}
