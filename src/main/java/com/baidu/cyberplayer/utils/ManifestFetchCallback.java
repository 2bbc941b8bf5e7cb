/*
 * Connects a ModuleDownloader to DownloadTask.FileProcessor for the manifest download. process
 * hands the finished file to fetchManifest, which parses it and, on success, makes it the owner's
 * current manifest, then returns that status code unless a non-null $ic result overrides it.
 */
package com.baidu.cyberplayer.utils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.File;

public class ManifestFetchCallback implements DownloadTask.FileProcessor{
	// Titan hot-fix hook; when set, it may take over the methods below
	public static Interceptable $ic;
	public final ModuleDownloader owner;

	public ManifestFetchCallback(ModuleDownloader objector){
		owner = objector;
	}

	@Override
	public int process(File file) {
		Interceptable interceptable = $ic;
		if ( interceptable != null ){
			InterceptResult result = interceptable.invokeL(16880, this, file);
			if ( result != null ){
				return result.intValue;
			}
		}
		return ModuleDownloader.fetchManifest(owner, file);
	}
}
