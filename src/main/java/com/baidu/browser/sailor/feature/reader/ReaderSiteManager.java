/*
 * Keeps a set of reader-mode site hosts, loaded in the background from a JSON script and queried
 * by host. loadSiteHosts starts a SiteHostsTask. Its fetchSiteHosts reads the script's "data"
 * array through parseSiteHosts, and onPostExecute installs the resulting map. Until a load
 * succeeds the map is null, and isReaderSite answers false for every host.
 */
package com.baidu.browser.sailor.feature.reader;

import android.content.Context;

import com.baidu.browser.core.async.AsyncTask;
import com.baidu.browser.core.util.BdLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReaderSiteManager {

	public static ReaderSiteManager instance = null;
	public Map<String, Boolean> siteHostMap = null;

	private ReaderSiteManager() {
	}

	/**
	 * Created on the first call; later calls return the same object.
	 */
	public static ReaderSiteManager getInstance() {
		if (instance == null) {
			instance = new ReaderSiteManager();
		}
		return instance;
	}

	/**
	 * A null result, from a missing script or a JSON error, leaves any earlier map in place.
	 */
	private void setSiteHostMap(Map<String, Boolean> aSiteHostMap) {
		if (null != aSiteHostMap) {
			siteHostMap = aSiteHostMap;
		}
	}

	/**
	 * Expects each element to be an object with an "h" host string. A missing "h" throws
	 * JSONException, empty hosts are skipped and duplicates collapse to one key. Returns null for
	 * a null array.
	 */
	public Map<String, Boolean> parseSiteHosts(JSONArray aSiteHostArray) throws JSONException {
		Map<String, Boolean> stHostMap = null;
		if (null != aSiteHostArray) {
			stHostMap = new HashMap<String, Boolean>();
			ReaderUtils.logDebug("createReaderSiteHostMap jsonArray.length():" + aSiteHostArray.length());

			for (int i = 0; i < aSiteHostArray.length(); ++i) {
				JSONObject object = aSiteHostArray.getJSONObject(i);
				String siteHost = object.getString("h");
				if (null != siteHost && siteHost.length() > 0) {
					stHostMap.put(siteHost, true);
				}
			}
		}
		return stHostMap;
	}

	public void loadSiteHosts(Context context) {
		if (null != context) {
			SiteHostsTask task = new SiteHostsTask(context);
			try {
				task.execute();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Only key presence counts, not the stored value. The main domain is tried first, then the
	 * full host, so "news.example.com.cn" matches an entry of either "example.com.cn" or
	 * "news.example.com.cn".
	 */
	public boolean isReaderSite(String host) {
		if (siteHostMap == null || host == null || host.length() <= 0) {
			return false;
		}
		String mainDamain = getMainDomain(host);

		Boolean isSiteHost = siteHostMap.get(mainDamain);
		if (isSiteHost != null) {
			return true;
		}

		isSiteHost = siteHostMap.get(host);
		return isSiteHost != null;

	}

	/**
	 * Matches by substring search in ".com.cn.net", so "com", "cn" and "net" return true, as does
	 * any other piece of that text such as "et".
	 */
	public static boolean isCommonSuffix(String suffix) {
		if (suffix == null || suffix.length() <= 0) {
			return false;
		}
		String china = ".com.cn.net";
		if (china.indexOf(suffix) != -1) {
			return true;
		}
		return false;
	}

	// Strips common suffixes from the end of the host and returns the label before them.
	public static String getMainDomain(String host) {
		String mainDamain = host;
		String lastHost;
		int mainIndex = host.lastIndexOf(".");
		String suffix;
		while (mainIndex != -1) {
			suffix = mainDamain.substring(mainIndex + 1, mainDamain.length());
			if (isCommonSuffix(suffix) == true) {
				lastHost = mainDamain.substring(0, mainIndex);
				mainIndex = lastHost.lastIndexOf(".");
				mainDamain = lastHost;
			} else {
				break;
			}
		}
		// Cuts the original host, not the stripped one, after the last dot that is left, so the
		// suffixes stay. "news.example.com.cn" strips to "news.example" and then yields
		// "example.com.cn". "example.com" yields itself because the loop runs out of dots (index
		// -1).
		if (mainIndex + 1 < host.length() && mainIndex >= -1) {
			lastHost = host.substring(mainIndex + 1, host.length());
			mainDamain = lastHost;
			ReaderUtils.logDebug("last host:" + mainDamain);
		}

		return mainDamain;
	}

	public class SiteHostsTask extends AsyncTask<String, Void, Map<String, Boolean>> {

		public Context context;

		public SiteHostsTask(Context aContext) {
			context = aContext;
		}

		@Override
		protected Map<String, Boolean> doInBackground(String... params) {
			return fetchSiteHosts(params);
		}

		protected Map<String, Boolean> fetchSiteHosts(String... params) {

			ReaderUtils.logDebug("BdReaderSiteManagerInitTask init site list");
			String rdScript = ReaderScriptManager.getInstance().getSlScript(context);
			Map<String, Boolean> stHostMap = null;
			try {
				if (rdScript != null && rdScript.length() > 0) {
					// getString doubles as a presence check: a missing "data" key throws
					// JSONException, which is logged and yields a null map.
					JSONObject object = new JSONObject(rdScript);
					String dataStr = object.getString("data");
					if (dataStr != null && dataStr.length() > 0) {
						JSONArray jsonArray = object.getJSONArray("data");
						stHostMap = parseSiteHosts(jsonArray);
					}
				}
			} catch (JSONException e) {
				BdLog.w("BdReaderSiteManager", "init exception");
				e.printStackTrace();
			}
			return stHostMap;
		}

		@Override
		protected void onPostExecute(Map<String, Boolean> result) {
			onSiteHostsLoaded(result);
		}

		protected void onSiteHostsLoaded(Map<String, Boolean> aSiteHostMap) {
			ReaderSiteManager.this.setSiteHostMap(aSiteHostMap);
		}

	}

}
