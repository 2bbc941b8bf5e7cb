/*
 * Downloads a Manifest.xml from hostRootPath into libPath, then downloads the library that the
 * manifest points to. It checks the library's MD5 against the manifest and then either unzips it
 * or renames it to lib<name>.so. startDownload sets running and hands the work to a
 * ModuleDownloadTask on a new thread; the static bridge methods at the end reach the private steps
 * from outside an instance method. The manifest field is replaced by each successful parse and is
 * read by downloadLib, verifyFile and fileRestore, so a manifest must be loaded before those run.
 * Steps return 0 on success or a negative code that errorMessage turns into a label.
 */
package com.baidu.cyberplayer.utils;

import com.baidu.cyberplayer.core.PlayerConfig;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/*
	ModuleDownloader: 从服务器下载 Manifest 文件及扩展库。 
 */
public class ModuleDownloader{
	/**
	 * Receives a result code and a file string; no caller in this class invokes it.
	 */
	public interface ProgressListener{
		public void onResult(int errorCode, String fileSave);
	}
	
	// Titan hot-fix hook; when set, it may take over the methods below
	public static Interceptable $ic;
	
	public ProgressListener listener;
	
	/**
	 * Size of the chunks verifyFile reads when hashing a downloaded file.
	 */
	public final int bufferSize = 4096;
	
	public String TAG = "MediaExtend";
	
	public String libPath = null;
	public String hostRootPath = null;
	public String moduleName = null;
	/**
	 * Volatile because startDownload sets it on the caller's thread while the download itself runs
	 * on another thread.
	 */
	public volatile boolean running = false;
	/**
	 * Manifest that is currently in effect; it is null until a Manifest.xml parses successfully.
	 */
	public ManifestParser manifest = null;
	public DownloadTask manifestTask = null;
	public DownloadTask libTask = null;
	/**
	 * Processors handed to the library and manifest DownloadTasks. Each is built with this
	 * instance so it can call back into it.
	 */
	public DownloadTask.FileProcessor libCallback = new LibVerifyCallback(this);
	public DownloadTask.FileProcessor manifestCallback = new ManifestFetchCallback(this);
	
	public ModuleDownloader(String name){
		libPath = null;
		running = false;
		manifest = null;
		hostRootPath = null;
		moduleName = name;
	}
	
	public void setListener(ProgressListener listen){
		Interceptable interceptable = $ic;
		if ( interceptable == null || interceptable.invokeL(16858, this, listen) == null ){
			listener = listen;
		}
	}

	public void setHostRootPath(String rootPath){
		Interceptable interceptable = $ic;
		if ( interceptable == null || interceptable.invokeL(16869, this, rootPath) == null ){
			hostRootPath = rootPath;
			PlayerConfig.logInfo(TAG, "setHostRootPath:" + hostRootPath);
		}
	}

	public String getHostRootPath(){
		Interceptable interceptable = $ic;
		if ( interceptable != null ){
			InterceptResult result = interceptable.invokeV(16854, this);
			if ( result != null ){
				return (String) result.objValue;
			}
		}
		return hostRootPath;
	}

	public void setLibPath(String path){
		Interceptable interceptable = $ic;
		if ( interceptable == null || interceptable.invokeL(16859, this, path) == null ){
			PlayerConfig.logInfo(TAG, "setLibPath:" + libPath);
			if ( path != null )
				libPath = path;
		}
	}

	public boolean isRunning(){
		Interceptable interceptable = $ic;
		if ( interceptable != null ){
			InterceptResult result = interceptable.invokeV(16860, this);
			if ( result != null ){
				return result.booleanValue;
			}
		}
		return running;
	}

	/**
	 * Maps a step's negative result code to a short label. Codes not listed map to null, unless
	 * HttpConnection.isHttpError accepts them, in which case the label is "HttpServerError".
	 */
	private static String errorMessage(int errno){
		Interceptable interceptable = $ic;
		if ( interceptable != null ){
			InterceptResult result = interceptable.invokeI(16867, null, errno);
			if ( result != null ){
				return (String) result.objValue;
			}
		}
		String err_info = null;
		
		switch ( errno ){
		case -1005:
			err_info = "Exception";
			break;
		case -1004:
			err_info = "FileNotFound";
			break;
		case -1003:
			err_info = "Md5NotGet";
			break;
		case -1002:
			err_info = "Md5Different";
			break;
		case -1001:
			err_info = "NoParam";
			break;
		case -2000:
			err_info = "CreateNewFileError";
			break;
		case -2001:
			err_info = "DLNoData";
			break;
		case -5000:
			err_info = "XmlNull";
			break;
		case -5001:
			err_info = "XmlParseSaxError";
			break;
		case -5002:
			err_info = "XmlParseIOError";
			break;
		case -3000:
			err_info = "HttpEos";
			break;
		case -3001:
			err_info = "HttpAbort";
			break;
		case -4001:
			err_info = "HttpTimeOut";
			break;
		case -4002:
			err_info = "HttpUrlNull";
			break;
		case -4003:
			err_info = "HttpSocketError";
			break;
		case -4004:
			err_info = "HttpWriteError";
			break;
		case -4005:
			err_info = "HttpRedirectError";
			break;
		case -4006:
			err_info = "HttpCloseError";
			break;
		case -4008:
			err_info = "HttpReadDataError";
			break;
		case -4009:
			err_info = "HttpReadResponseError";
			break;
		case -4007:
			err_info = "HttpReadIOError";
			break;
		case -4010:
			err_info = "HttpReadUncomplete";
			break;
		default:
			if ( HttpConnection.isHttpError(errno) )
				err_info = "HttpServerError";
			break;
		}
		return err_info;
	}
	
	/**
	 * Returns -1004 if the file cannot be opened, otherwise the parser's own result, where 0 means
	 * success. A failure to close the stream is only printed.
	 */
	private int parseManifest(File file, ManifestParser parser){
		Interceptable interceptable = $ic;
		if ( interceptable != null ){
			InterceptResult result = interceptable.invokeLL(16851, this, file, parser);
			if ( result != null ){
				return result.intValue;
			}
		}
		int err = 0;

		FileInputStream xmlStream;
		try {
			xmlStream = new FileInputStream(file);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return -1004;
		} catch (IOException e1) {
			e1.printStackTrace();
			return -1005;
		}
		err = parser.parse(xmlStream);

		try {
			xmlStream.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return err;
	}

	/**
	 * The directory is joined with no separator, so dir must end with one. For example, "libs/" +
	 * "Manifest" + "xml" gives "libs/Manifest.xml"; a null dir gives a path relative to the
	 * working directory.
	 */
	private File resolveFile(String dir, String name, String ext){
		Interceptable interceptable = $ic;
		if ( interceptable != null ){
			InterceptResult result = interceptable.invokeLLL(16872, this, dir, name, ext);
			if ( result != null ){
				return (File) result.objValue;
			}
		}
		File file = null;
		String path = null;
		
		if ( dir == null ) {
			path = name + "." + ext;
		} else {
			path = dir + name + "." + ext;
		}
		file = new File(path);
		return file;
	}

	/**
	 * Returns true only when both manifests have a version, both versions have the same number of
	 * dot-separated parts, and at least one part differs numerically. For example, "1.2.3" against
	 * "1.2.4" gives true, while "1.2" against "1.2.0" gives false because the lengths differ. A
	 * part that is not numeric makes Integer.parseInt throw NumberFormatException, which is not
	 * caught here.
	 */
	private boolean isNewerVersion(ManifestParser orgManifest, ManifestParser newManifest){
		Interceptable interceptable = $ic;
		if ( interceptable != null ){
			InterceptResult result = interceptable.invokeLL(16861, this, orgManifest, newManifest);
			if ( result != null ){
				return result.booleanValue;
			}
		}
		boolean isChanged = false;

		if ( orgManifest != null && newManifest != null ){
			String orgVersion = orgManifest.getVersion();
			String newVersion = newManifest.getVersion();
			if ( orgVersion != null && newVersion != null ){
				String[] orgVerArry = orgVersion.split("\\.");
				String[] newVerArry = newVersion.split("\\.");
				PlayerConfig.logInfo(TAG, "org version:" + orgVersion + " new Version:" + newVersion);
				
				PlayerConfig.logError(TAG, "newVersion size:" + newVerArry.length + " orgVersion size:" + orgVerArry.length);
				if ( orgVerArry != null && newVerArry != null ){
					if ( newVerArry.length == orgVerArry.length ){
						int[] orgVersions = new int[orgVerArry.length];
						int index = 0;
						int[] newVersions = new int[newVerArry.length];
						
						index = 0;
						for ( String ver:newVerArry ){
							newVersions[index] = Integer.parseInt(ver);
							PlayerConfig.logInfo(TAG, "new version[" + index + "]:" + newVersions[index]);
							index ++;
						}

						index = 0;
						for ( String ver:orgVerArry ){
							orgVersions[index] = Integer.parseInt(ver);
							PlayerConfig.logInfo(TAG, "org version[" + index + "]:" + orgVerArry[index]);
							index ++;
						}
							
						for ( int count = 0; count < newVerArry.length; count ++ ){
							if ( newVersions[count] != orgVersions[count] ){
								PlayerConfig.logInfo(TAG, "new version:" + newVerArry[count] + " is larger than org Version:" + orgVerArry[count]);
								isChanged = true;
								break;
							}
						}
					}
				}
			}
		}
		return isChanged;
	}
	
	/**
	 * Renames a verified or extracted file to lib<manifest name>.so inside libPath; a manifest
	 * with no name falls back to libextend.so. It returns 0 on success, -1001 for a null file or
	 * an unusable name, and -1005 when the rename fails.
	 */
	private int fileRestore(File file){
		Interceptable interceptable = $ic;
		if ( interceptable != null ){
			InterceptResult result = interceptable.invokeL(16874, this, file);
			if ( result != null ){
				return result.intValue;
			}
		}
		int res = 0;
		String filename = manifest.getName();
		
		if ( file == null ){
			PlayerConfig.logInfo(TAG, "fileRestore path is null.");
			res = -1001;
		} else {
			PlayerConfig.logInfo(TAG, "fileRestore module:" + filename);
			if ( filename == null )
				filename = "lib" + "extend.so";
			else
				filename = "lib" + filename + ".so";
			
			// Rejects names that contain a path separator, so the rename target cannot leave
			// libPath.
			if ( filename.indexOf('/') >= 0 || filename.indexOf(File.separatorChar) >= 0 ){
				PlayerConfig.logError(TAG, "fileRestore module name is not a plain file name:" + filename);
				res = -1001;
			} else if ( filename.equalsIgnoreCase(file.getName())){
				PlayerConfig.logInfo(TAG, "fileRestore decompress file name is the same with target.");
			} else {
				String newPath = libPath + filename;
				PlayerConfig.logInfo(TAG, "fileRestore newFilePath:" + newPath);
				if ( !file.renameTo((new File(newPath))) )
					res = -1005;
				// After a successful rename the old path no longer exists; after a failed rename
				// this removes the downloaded file.
				file.delete();
				PlayerConfig.logInfo(TAG, "file rename to:" + newPath);
			}
		}

		return res;
	}
	
	/**
	 * Passes the file and libPath to ZipExtractor, then renames the File that its getLastFile
	 * reports through fileRestore and returns that result.
	 */
	private int fileDecompress(File file){
		Interceptable interceptable = $ic;
		if ( interceptable != null ){
			InterceptResult result = interceptable.invokeL(16875, this, file);
			if ( result != null ){
				return result.intValue;
			}
		}
		int res;
		String path = libPath;
		
		PlayerConfig.logInfo(TAG, "fileDecompress name:" + file.getName());
		ZipExtractor mLoader = null;
		mLoader = new ZipExtractor(file, path);
		res = fileRestore(mLoader.getLastFile());
		
		return res;
	}
	
	/**
	 * Hashes the downloaded file in chunks of bufferSize and compares the hash, ignoring case,
	 * with the manifest's MD5. On a match, the manifest format decides the next step: "zip"
	 * unzips, and any other value or null renames the file in place. It returns -1003 when the
	 * manifest has no MD5, -1002 on a mismatch, -1004 when the file is missing, -1005 on other I/O
	 * errors, and otherwise the result of the next step.
	 */
	private int verifyFile(File file){
		Interceptable interceptable = $ic;
		if ( interceptable != null ){
			InterceptResult result = interceptable.invokeL(16876, this, file);
			if ( result != null ){
				return result.intValue;
			}
		}
		byte[] data = new byte[bufferSize];
		String format = null;
		String desMD5 = manifest.getMd5();
		if ( desMD5 == null )
			return -1003;
		PlayerConfig.logInfo(TAG, "fileVerificate name:" + file.getName());

		try {
			FileInputStream input = new FileInputStream(file);
			String md5;
			try {
				// Stops when read returns -1 at end of file, and also if it ever returns 0.
				for ( int bytes = input.read(data); bytes > 0; bytes = input.read(data) ){
					Md5Util.update(data, bytes);
				}
			} finally {
				md5 = Md5Util.digestHex();
				input.close();
			}
			
			PlayerConfig.logInfo(TAG, "MD5Check:" + md5);
			if ( desMD5.equalsIgnoreCase(md5) ){
				PlayerConfig.logInfo(TAG, "MD5Check: the same with original file.");
				
				format = manifest.getFormat();
				PlayerConfig.logInfo(TAG, "fileRestore format:" + format);
				if ( format == null )
					format = "original";
				if ( format.equalsIgnoreCase("zip") )
					return fileDecompress(file);
				else
					return fileRestore(file);
			} else {
				PlayerConfig.logInfo(TAG, "MD5Check: different from original file.");
				return -1002;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return -1004;
		} catch (IOException e) {
			e.printStackTrace();
		}

		return -1005;
	}

	/**
	 * Builds the task with the given name and extension, the source URL, the directory to save
	 * into, and the processor that receives the finished file.
	 */
	private DownloadTask createTask(String name, String ext, String url, String savePath, DownloadTask.FileProcessor callback){
		Interceptable interceptable = $ic;
		if ( interceptable != null ){
			Object[] args = new Object[6];
			args[0] = name;
			args[1] = ext;
			args[2] = url;
			args[3] = savePath;
			args[4] = callback;
			InterceptResult result = interceptable.invokeCommon(16853, this, args);
			if ( result != null ){
				return (DownloadTask) result.objValue;
			}
		}
		DownloadTask task = new DownloadTask(name, ext);
		
		task.setUrl(url);
		task.setLibPath(savePath);
		task.setListener(callback);
		return task;
	}
	
	private int downloadManifest(){
		Interceptable interceptable = $ic;
		if ( interceptable != null ){
			InterceptResult result = interceptable.invokeV(16849, this);
			if ( result != null ){
				return result.intValue;
			}
		}
		int errno = 0;
		String dir = libPath;
		String name = moduleName;
		String host = hostRootPath;
		ManifestParser _manifest = new ManifestParser();
		File _file = resolveFile(dir, "Manifest", "xml");
		
		// Loads any Manifest.xml left from an earlier run into manifest, so the next fetch can
		// compare versions. It then deletes the file so the new download does not collide with it.
		if ( _file.exists() ){
			PlayerConfig.logInfo(TAG, "detele old " + "Manifest" + "." + "xml");
			errno = parseManifest(_file, _manifest);
			if ( errno == 0 )
				manifest = _manifest;
			_file.delete();
		}

		PlayerConfig.logInfo(TAG, "start Download " + "Manifest" + "." + "xml");
		// The manifest URL is hostRootPath itself; the returned value is whatever
		// DownloadTask.download returns.
		manifestTask = createTask("Manifest", "xml", host, dir, manifestCallback);
		errno = manifestTask.download();
		return errno;
	}

	/**
	 * Parses a freshly downloaded manifest and, if that succeeds, makes it the current manifest
	 * whether or not the version changed. A failed parse keeps the old manifest and returns the
	 * parser's error.
	 */
	private int fetchManifestFile(File file){
		Interceptable interceptable = $ic;
		if ( interceptable != null ){
			InterceptResult result = interceptable.invokeL(16873, this, file);
			if ( result != null ){
				return result.intValue;
			}
		}
		int errno;
		ManifestParser _new = new ManifestParser();
		
		errno = parseManifest(file, _new);
		if ( errno == 0 ){
			// A version change is only logged; it does not affect whether the new manifest is
			// used.
			if ( isNewerVersion(manifest, _new) ){
				PlayerConfig.logInfo(TAG, "version is changed");
			}
			PlayerConfig.logInfo(TAG, "ManifestXmlVerify fetch new xml ok.");
			manifest = _new;
			errno = 0;
		}
		return errno;
	}
	
	/**
	 * Downloads the library named by the current manifest; manifest must be non-null here. The
	 * file is saved under libextend with a temporary extension, and libCallback receives it for
	 * verification.
	 */
	private int downloadLib(){
		Interceptable interceptable = $ic;
		if ( interceptable != null ){
			InterceptResult result = interceptable.invokeV(16863, this);
			if ( result != null ){
				return result.intValue;
			}
		}
		int errno = 0;
		String url = manifest.getUri();
		long milliSec = System.nanoTime();
		
		if ( url == null ){
			PlayerConfig.logWarn(TAG, "can not get library url from xml file.");
			// The URL falls back to hostRootPath followed by "libextend.so", so hostRootPath must
			// end with a separator.
			url = hostRootPath.concat("lib" + "extend" + "." + "so");
		}
		File dstFile = resolveFile(libPath, "lib" + "extend", "so");
		if ( dstFile.exists() ){
			PlayerConfig.logInfo(TAG, "lib" + "extend" + "." + "so" + " is already exist.");
			dstFile.delete();
		}
		PlayerConfig.logInfo(TAG, "start Download " + "lib" + "extend" + "." + "so");
		// The temporary extension is the System.nanoTime value as text, so the download uses a
		// different name from any earlier or final file.
		String tmpExt = String.valueOf(milliSec);
		if ( tmpExt == null )
			tmpExt = "tmp";
		libTask = createTask("lib" + "extend", tmpExt, url, libPath, libCallback);
		errno = libTask.download();
		return errno;
	}

	/**
	 * Sets running before the worker thread starts, so isRunning is already true when this method
	 * returns.
	 */
	public void startDownload(){
		Interceptable interceptable = $ic;
		if ( interceptable == null || interceptable.invokeV(16857, this) == null ){
			running = true;
			new Thread(new ModuleDownloadTask(this)).start();
		}
	}

	/**
	 * Cancels any pending manifest or library download and drops the handles; a second call does
	 * nothing.
	 */
	public void release(){
		Interceptable interceptable = $ic;
		if ( interceptable == null || interceptable.invokeV(16868, this) == null ){
			if ( manifestTask != null ){
				manifestTask.cancel();
				manifestTask = null;
			}
			if ( libTask != null ){
				libTask.cancel();
				libTask = null;
			}
		}
	}

	/**
	 * Static bridges that read or set fields and call the private steps of a given instance,
	 * without passing through the $ic hook.
	 */
	public static ProgressListener getListener(ModuleDownloader objector){
		return objector.listener;
	}

	public static String getErrorMessage(int errno){
		return errorMessage(errno);
	}

	public static int fetchManifest(ModuleDownloader objector, File file){
		return objector.fetchManifestFile(file);
	}

	public static int verifyLibFile(ModuleDownloader objector, File file){
		return objector.verifyFile(file);
	}

	public static DownloadTask setManifestTask(ModuleDownloader objector, DownloadTask task){
		return objector.manifestTask = task;
	}

	public static DownloadTask setLibTask(ModuleDownloader objector, DownloadTask task){
		return objector.libTask = task;
	}

	public static int startManifestDownload(ModuleDownloader objector){
		return objector.downloadManifest();
	}

	public static int startLibDownload(ModuleDownloader objector){
		return objector.downloadLib();
	}

	public static boolean setRunning(ModuleDownloader objector, boolean isRun){
		return objector.running = isRun;
	}

	public static String getTag(ModuleDownloader objector){
		return objector.TAG;
	}
}
