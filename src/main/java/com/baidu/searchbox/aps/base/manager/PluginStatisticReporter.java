/*
 * Forwards plugin events to the host's statistic callback, which it gets from CallbackController.
 * The events are download start and result, APK check, invocation, invocation speed, install flow
 * phases, install and uninstall. Most report methods first read a version for the package from
 * PluginCache and pass it along with the event data. Download, check and install events use the
 * download version, while invoke, speed and uninstall events use the install version. When the
 * callback returns false, the event is only logged as an error and nothing is retried or thrown.
 * One shared instance holds the application context used for every lookup.
 */
package com.baidu.searchbox.aps.base.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.aps.base.callback.CallbackController;
import com.baidu.searchbox.aps.base.db.PluginCache;

public class PluginStatisticReporter {

	/**
	 * Created lazily by getInstance and kept for the life of the process.
	 */
	public static PluginStatisticReporter sInstance;

	public Context appContext;

	private PluginStatisticReporter(Context context) {
		// Keeping the application context instead of the passed one means the singleton never
		// holds on to an Activity.
		appContext = context.getApplicationContext();
	}

	public static PluginStatisticReporter getInstance(Context context) {
		// Locking on the class makes concurrent first calls create only one instance; the context
		// passed on any later call is ignored.
		synchronized (PluginStatisticReporter.class) {
			if(sInstance == null) {
				sInstance = new PluginStatisticReporter(context);
			}
			return sInstance;
		}
	}

	public void reportDownloadStart(int pluginState, String packageName){
		// Reads the download version, not the install version, so the report names the version
		// being fetched.
		long version = PluginCache.getInstance(packageName).getDownloadVersion(appContext);
		boolean callbackResult = CallbackController.getInstance(appContext)
				.getStatisticCallback()
				.addDownloadStartStatisticInHost(appContext, pluginState, packageName, version);
		// A false return means the host did not handle the event; it is logged and then dropped.
		if(!callbackResult){
			Log.e("PluginStatisticManager", "Host Cannot Handle the addDownloadStartStatistic Callback");
		}
	}

	public void reportDownload(int pluginState, String packageName, String note){
		long version = PluginCache.getInstance(packageName).getDownloadVersion(appContext);
		boolean callbackResult = CallbackController.getInstance(appContext)
				.getStatisticCallback()
				.addDownloadStatisticInHost(appContext, pluginState, packageName, version, note);
		if(!callbackResult){
			Log.e("PluginStatisticManager", "Host Cannot Handle the addDownloadStatistic Callback");
		}
	}

	public void reportCheckDownloadApk(int pluginState, String packageName, String note, long errorCode){
		long version = PluginCache.getInstance(packageName).getDownloadVersion(appContext);
		boolean callbackResult = CallbackController.getInstance(appContext)
				.getStatisticCallback()
				.addCheckDownloadApkStatisticInHost(appContext, pluginState, packageName, version, note, errorCode);
		if(!callbackResult){
			Log.e("PluginStatisticManager", "Host Cannot Handle the addCheckDownloadApkStatistic Callback");
		}
	}

	public void reportInvokePlugin(int state, String packageName, String className, String methodName,
								   int methodFlag, Object[] params, boolean result){
		// Invocation events carry the install version because they concern the plugin already
		// installed.
		long version = PluginCache.getInstance(packageName).getInstallVersion(appContext);
		boolean callbackResult = CallbackController.getInstance(appContext)
				.getStatisticCallback()
				.addInvokePluginStatisticInHost(appContext, state, packageName, className, methodName,
						methodFlag, params, result, version);
		if(!callbackResult){
			Log.e("PluginStatisticManager", "Host Cannot Handle the addInvokePluginStatistic Callback");
		}

	}

	public void reportInvokeSpeed(Context context, long totalConsumingTime, String packageName, String className,
								  String methodName, boolean calledPluginLauncher, int methodFlag){
		long version = PluginCache.getInstance(packageName).getInstallVersion(appContext);
		boolean callbackResult = CallbackController.getInstance(appContext)
				.getStatisticCallback()
				.addInvokePluginSpeedStatisticInHost(appContext, totalConsumingTime, packageName, className, methodName,
						calledPluginLauncher, methodFlag, version);
		if(!callbackResult){
			Log.e("PluginStatisticManager", "Host Cannot Handle the addInvokePluginSpeedStatistic Callback");
		}
	}


	/**
	 * Shared by the three install-flow methods below; those differ only in which optional fields
	 * they fill, with null detail and false flags as defaults.
	 */
	private void reportInstallSpeed(String phase, String detailMessage,
									String packageName, boolean isSuccess, boolean shouldReloadDex){
		long version = -1;
		// Only the end_flow phase carries a real install version; every other phase, including a
		// null phase (TextUtils.equals returns false for it), reports -1. For example, an
		// intermediate phase sends version -1, while end_flow sends whatever PluginCache holds for
		// the package at that moment.
		if (TextUtils.equals(phase, "end_flow")) {
			version = PluginCache.getInstance(packageName).getInstallVersion(appContext);
		}
		// Unlike the other callbacks, this one is not given the context.
		boolean callbackResult = CallbackController.getInstance(appContext).getStatisticCallback()
				.addInstallPluginSpeedStatisticInHost(phase, detailMessage, packageName, version, isSuccess, shouldReloadDex);
		if(!callbackResult){
			Log.e("PluginStatisticManager", "Host Cannot Handle the addPluginInstallSpeedStatistic Callback");
		}
	}

	public void reportInstallFlow(String phase, String packageName){
		reportInstallSpeed(phase, null, packageName, false, false);
	}

	public void reportInstallFlowDetail(String phase, String detailMessage, String packageName){
		reportInstallSpeed(phase, detailMessage, packageName, false, false);
	}

	public void reportInstallFlowResult(String phase, String packageName, boolean isSuccess, boolean shouldReloadDex){
		reportInstallSpeed(phase, null, packageName, isSuccess, shouldReloadDex);
	}


	public void reportUninstall(int state, String packageName){
		// Reads the install version before removal is reported, so the event names the version
		// that was installed.
		long version = PluginCache.getInstance(packageName).getInstallVersion(appContext);
		boolean callbackResult = CallbackController.getInstance(appContext).getStatisticCallback()
				.addUninstallStatisticInHost(appContext, state, packageName, version);
		if(!callbackResult){
			Log.e("PluginStatisticManager", "Host Cannot Handle the addUninstallStatistic Callback");
		}
	}

	public void reportInstall(int state, String packageName, String note){
		// Install events use the download version, meaning the version just downloaded and being
		// installed.
		long version = PluginCache.getInstance(packageName).getDownloadVersion(appContext);
		boolean callbackResult = CallbackController.getInstance(appContext).getStatisticCallback()
				.addInstallStatisticInHost(appContext, state, packageName, note, version);
		if(!callbackResult){
			Log.e("PluginStatisticManager", "Host Cannot Handle the addInstallStatistic Callback");
		}
	}

}
