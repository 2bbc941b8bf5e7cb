/*
 * Connects a ModuleDownloader to DownloadTask.FileProcessor. process passes each finished library
 * file to the owner's verifyLibFile check and returns that status code, unless a non-null $ic
 * result supplies the code instead.
 */
package com.baidu.cyberplayer.utils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.File;

public class LibVerifyCallback implements DownloadTask.FileProcessor{
	// Titan hot-fix hook; when set, it may take over the methods below
	public static Interceptable $ic;
	public final ModuleDownloader owner;

	public LibVerifyCallback(ModuleDownloader objector){
		owner = objector;
	}
	
	@Override
	public int process(File file) {
		Interceptable interceptable = $ic;
		if ( interceptable != null ){
			InterceptResult result = interceptable.invokeL(16878, this, file);
			if ( result != null ){
				return result.intValue;
			}
		}
		return ModuleDownloader.verifyLibFile(owner, file);
	}
}
