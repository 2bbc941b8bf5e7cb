/*
 * Finds, checks, downloads and loads the native player libraries, which come in two sets: a base
 * set (a player library and a core library, described by base.dat) and an extend set (one library,
 * described by extend.dat). One instance is set up by init. It places the download, library and
 * unzip directories under the app's files directory, loads any valid libraries already present,
 * then starts downloads for any set that is missing or fails its checks. Results come back through
 * DownloadCallback: on success the zip goes to an unzip task, and on failure the set's state is
 * reset and a delayed retry is scheduled through retryHandler. The static call, get and set
 * helpers give those collaborators access to private steps and fields, and libLock keeps file
 * moves and loads from interleaving.
 */
package com.baidu.cyberplayer.core;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.cyberplayer.utils.StatisticsManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@SuppressWarnings({"UnusedDeclaration", "JniMissingFunction"})
public class CyberPlayerLoader {
    // When this is non-null, each method first passes its call to it, and a non-null result ends
    // the method early or stands in for its return value; while it is null, every method runs the
    // plain logic below.
    public static Interceptable $ic;
    public final static String storageRoot =
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + "vendor" + File.separator + "cyberplayer";
    // Guards both the moves of freshly unzipped files into libDir and the validity check plus load
    // in loadLibs, so a load never reads a half-replaced set.
    public static final Object libLock = new Object();
    // Volatile so that the double-checked locking in getInstance hands other threads a fully
    // constructed loader.
    public static volatile CyberPlayerLoader instance = null;
    // Every load path, download and local unzip below requires this to be true; on other CPUs the
    // loader does nothing beyond creating directories and initializing statistics.
    public static boolean neonSupported = false;
    static {
        // Computed once per process in the static initializer; true when the ABI string contains
        // "armv7-neon" or "AArch64".
        String cpuAbiInfo = CpuAbi.getAbiInfo();
        neonSupported = cpuAbiInfo.contains("armv7-neon") || cpuAbiInfo.contains("AArch64");
    }

    // Cleared by loadLibs once both sets are loaded; after that the fail-count read returns 0 and
    // the fail-count save is skipped.
    public Context appContext;
    // Set as the first setup step, so every later init call skips setup.
    public boolean initialized = false;
    // Volatile because isBaseLibLoaded can read it from other threads; it is set to true before a
    // load attempt and back to false if the load throws.
    public volatile boolean baseLibLoaded = false;
    // Set only by loadExtendLib, once libextend.so exists in libDir.
    public boolean extendLibLoaded = false;
    // Empty until init, which sets it to <filesDir>/cyberplayer/download, where the zips are
    // saved.
    public String downloadDir;
    // Empty until init; then <filesDir>/cyberplayer, which holds the installed libraries and their
    // .dat files.
    public String libDir;
    // Empty until init; then the unzip subfolder of libDir, the staging area the move helpers read
    // from.
    public String unzipDir;
    // The zip names are appended after a slash, and isBaseLibUrl and isExtendLibUrl rebuild the
    // same strings to tell callbacks apart.
    public String serverUrl;
    // Null means no network downloads; checkAndDownloadLibs then tries to unpack a zip already in
    // downloadDir.
    public CyberPlayerDownloader downloader = null;
    public DownloadCallback downloadCallback = new DownloadCallback();
    // Per-set state: set to 1 when a download starts and back to 0 on failure; download*Lib will
    // not start while the state is 1 or 2, and the static setters can write other values.
    public int baseDownloadState = 0;
    public int extendDownloadState = 0;
    // Counts download starts for each set and is never reset in this class; a start needs a count
    // of at most 3, and a scheduled retry needs a count below 3.
    public int baseRetryCount = 0;
    public int extendRetryCount = 0;
    // Bound to the main looper; onDownloadFail sends what 0 for the base set and what 1 for the
    // extend set, each delayed five minutes.
    public Handler retryHandler;

    // Static accessors used by the retry handler and the unzip task.
    public static int callQueryDownloadFailCount(CyberPlayerLoader loader, int type) {
        return loader.queryDownloadFailCount(type);
    }

    public static String getUnzipDir(CyberPlayerLoader loader) {
        return loader.unzipDir;
    }

    public static void callSaveDownloadFailCount(CyberPlayerLoader loader, int type, int count) {
        loader.saveDownloadFailCount(type, count);
    }

    public static void callReportDownloadStatus(CyberPlayerLoader loader, String url, String status, String failReason) {
        loader.reportDownloadStatus(url, status, failReason);
    }

    // referedUrl is passed through as is; a null or empty one keeps the unzip from sending any
    // status report.
    public static boolean callUnzipLibZip(CyberPlayerLoader loader, File zipFile, String unzipToDir, String referedUrl) {
        return loader.unzipLibZip(zipFile, unzipToDir, referedUrl);
    }

    public static boolean callIsBaseLibUrl(CyberPlayerLoader loader, String url) {
        return loader.isBaseLibUrl(url);
    }

    public static boolean callIsBaseLibValid(CyberPlayerLoader loader, String dirPath, boolean checkSignature, boolean reportStatistics) {
        return loader.isBaseLibValid(dirPath, checkSignature, reportStatistics);
    }

    // Returns the value it stored, so a caller can assign and test in one expression.
    public static int setBaseDownloadState(CyberPlayerLoader loader, int state) {
        loader.baseDownloadState = state;
        return state;
    }

    public static String getDownloadDir(CyberPlayerLoader loader) {
        return loader.downloadDir;
    }

    public static void callDeleteBaseLibFiles(CyberPlayerLoader loader, String libDirPath) {
        loader.deleteBaseLibFiles(libDirPath);
    }

    public static boolean callIsExtendLibValid(CyberPlayerLoader loader, String dirPath, boolean checkSignature, boolean reportStatistics) {
        return loader.isExtendLibValid(dirPath, checkSignature, reportStatistics);
    }

    public static int setExtendDownloadState(CyberPlayerLoader loader, int state) {
        loader.extendDownloadState = state;
        return state;
    }

    public static boolean callMoveBaseLibFromUnzip(CyberPlayerLoader loader) {
        return loader.moveBaseLibFromUnzip();
    }

    public static boolean callIsExtendLibUrl(CyberPlayerLoader loader, String url) {
        return loader.isExtendLibUrl(url);
    }

    public static Handler getRetryHandler(CyberPlayerLoader loader) {
        return loader.retryHandler;
    }

    public static void callDeleteExtendLibFiles(CyberPlayerLoader loader, String libDirPath) {
        loader.deleteExtendLibFiles(libDirPath);
    }

    public static int getBaseRetryCount(CyberPlayerLoader loader) {
        return loader.baseRetryCount;
    }

    public static boolean callMoveExtendLibFromUnzip(CyberPlayerLoader loader) {
        return loader.moveExtendLibFromUnzip();
    }

    public static int getExtendRetryCount(CyberPlayerLoader loader) {
        return loader.extendRetryCount;
    }

    public static void callDownloadBaseLib(CyberPlayerLoader loader) {
        loader.downloadBaseLib();
    }

    public static void callDownloadExtendLib(CyberPlayerLoader loader) {
        loader.downloadExtendLib();
    }

    // Private, so instances come only from getInstance; the paths stay empty until init fills
    // them.
    private CyberPlayerLoader() {
        libDir = "";
        unzipDir = "";
        downloadDir = "";
        serverUrl = "https://libs.example/player/android";
        // Retry messages are handled on the main looper no matter which thread reported the
        // failure.
        retryHandler = new LoaderHandler(this, Looper.getMainLooper());
    }

    // Creates the shared loader lazily: the unlocked check avoids locking on every call, and the
    // locked check stops two threads from both constructing one.
    public static CyberPlayerLoader getInstance() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(16129, null)) != null) {
            return (CyberPlayerLoader) invokeV.objValue;
        }
        if (instance == null) {
            synchronized (CyberPlayerLoader.class) {
                if (instance == null) {
                    instance = new CyberPlayerLoader();
                }
            }
        }
        return instance;
    }

    // Only the first call with a non-null context does any work. The server comes from
    // PlayerConfig.downloadServer, then the downloadServer argument, then the built-in default;
    // for example, an empty config value and an empty argument both fall through to the default.
    public void init(Context ctx, CyberPlayerDownloader downloader, String downloadServer) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(16090, this, ctx, downloader, downloadServer) != null) {
            return;
        }
        if (initialized == false && ctx != null) {
            initialized = true;
            // Keeps the application context rather than ctx, so a shorter-lived context such as an
            // activity is not held.
            appContext = ctx.getApplicationContext();
            this.downloader = downloader;
            serverUrl = PlayerConfig.downloadServer;
            if (TextUtils.isEmpty(serverUrl)) {
                serverUrl = downloadServer;
            }
            if (TextUtils.isEmpty(serverUrl)) {
                serverUrl = "https://libs.example/player/android";
            }

            PlayerConfig.logInfo("CyberPlayerLoader",
                    "installLibs downloader=" + this.downloader + " server=" + serverUrl);

            downloadDir = ctx.getFilesDir() + File.separator + "cyberplayer" + File.separator + "download";
            libDir = ctx.getFilesDir() + File.separator + "cyberplayer";
            unzipDir = libDir + File.separator + "unzip";

            // The directories must exist before loading looks in libDir and before
            // isDownloadDirReady, which requires downloadDir to be an existing directory.
            createDirs();

            // Loading runs before checkAndDownloadLibs, so a set already valid on disk is loaded
            // and its download is skipped.
            loadLibs();

            // Statistics are initialized before checkAndDownloadLibs, so the download, check and
            // unzip reports that follow reach an initialized manager.
            StatisticsManager.getInstance().init(ctx.getApplicationContext(),
                    BVideoView.getSDKVersion(), BVideoView.getCoreVersion());

            checkAndDownloadLibs();
        }

    }

    // Tries the packaged base libraries first, then loads any set in libDir that is not yet loaded
    // and passes the quick check (version and sizes only; both flags false, so no md5 and no
    // reports).
    public void loadLibs() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16088, this) == null) {
            // If the packaged libraries load, baseLibLoaded becomes true and the base set in
            // libDir is not loaded.
            loadDefaultBaseLib();
            // Holding libLock stops moveBaseLibFromUnzip and moveExtendLibFromUnzip from replacing
            // files between the validity check and the load.
            synchronized (libLock) {
                if (baseLibLoaded == false &&
                        isBaseLibValid(libDir, false, false)) {
                    loadBaseLib(libDir + File.separator + "libcyberplayer.so",
                            libDir + File.separator + "libcyberplayer-core.so");
                }

                if (extendLibLoaded == false &&
                        isExtendLibValid(libDir, false, false)) {
                    loadExtendLib(libDir + File.separator + "libextend.so");
                }
            }
            // Once both sets are loaded the context is dropped; later fail-count reads then return
            // 0 and saves are skipped.
            if (baseLibLoaded && extendLibLoaded) {
                appContext = null;
            }

        }
    }

    // Loads the app's packaged libraries by name, core before player; does nothing without NEON or
    // when the base set is already loaded.
    public void loadDefaultBaseLib() {
        Interceptable interceptable = $ic;
        if ((interceptable == null ||
                interceptable.invokeV(16103, this) == null) &&
                neonSupported && baseLibLoaded == false) {
            try {
                // The flag is set before the loads and cleared in the catch, so it stays true only
                // if both System.loadLibrary calls succeed.
                baseLibLoaded = true;
                System.loadLibrary("cyberplayer-core");
                System.loadLibrary("cyberplayer");

                PlayerConfig.logInfo("CyberPlayerLoader", "loadDefaultBaseLib success");
            }
            catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
                baseLibLoaded = false;
            }
        }
    }

    // Like loadDefaultBaseLib but loads absolute paths with System.load, core first, and also
    // catches any other Exception; the flag is cleared on either failure.
    public void loadBaseLib(String playerLib, String coreLib) {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeLL(16094, this, playerLib, coreLib) == null) && baseLibLoaded == false && neonSupported) {
            try {
                baseLibLoaded = true;
                System.load(coreLib);
                System.load(playerLib);

                PlayerConfig.logInfo("CyberPlayerLoader",
                        "loadBaselib success playerLib=" + playerLib + " coreLib=" + coreLib);
            }
            catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
                baseLibLoaded = false;
            }
            catch (Exception e) {
                e.printStackTrace();
                baseLibLoaded = false;
            }
        }
    }

    // Does not load native code itself: if libextend.so exists, it passes libDir to
    // BVideoView.setExtendLocalPath and marks the extend set loaded.
    public void loadExtendLib(String extendLib) {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeL(16093, this, extendLib) == null) && extendLibLoaded == false && neonSupported) {
            File file = new File(extendLib);
            if (file.exists()) {
                BVideoView.setExtendLocalPath(libDir);
                extendLibLoaded = true;
            }
        }
    }

    // Returns the volatile flag, so a caller on any thread sees the result of the latest load
    // attempt.
    public boolean isBaseLibLoaded() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(16096, this)) != null) {
            return invokeV.booleanValue;
        }
        return baseLibLoaded;
    }

    // Creates the three working directories with mkdirs, which also creates missing parents;
    // isDownloadDirReady checks downloadDir again before any download starts.
    private void createDirs() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16112, this) == null) {
            try {
                File downloadDirFile = new File(downloadDir);
                if (!downloadDirFile.exists()) {
                    downloadDirFile.mkdirs();
                }

                File libDirFile = new File(libDir);
                if (!libDirFile.exists()) {
                    libDirFile.mkdirs();
                }

                File unzipDirFile = new File(unzipDir);
                if (!unzipDirFile.exists()) {
                    unzipDirFile.mkdirs();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // For each set that is not loaded and fails the quick check in libDir, this starts a download
    // when a downloader exists. Otherwise it deletes that set's files and unpacks the matching zip
    // from downloadDir straight into libDir. The local unzip passes a null URL, so its failures
    // are not reported, and this method does not load the unpacked files.
    private void checkAndDownloadLibs() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(16119, this) != null) {
            return;
        }

        if (baseLibLoaded == false) {
            if (isBaseLibValid(libDir, false, false) == false) {
                if (neonSupported) {
                    if (downloader != null) {
                        downloadBaseLib();
                    } else {
                        // delete old lib files
                        deleteBaseLibFiles(libDir);

                        // unpack an already downloaded zip
                        String zipPath = downloadDir + File.separator + "cyberplayer-5.7.2.30.zip";
                        unzipLibZip(new File(zipPath), libDir, null);
                    }
                }
            }
        }

        if (extendLibLoaded == false) {
            if (isExtendLibValid(libDir, false, false) == false) {
                if (neonSupported) {
                    if (downloader != null) {
                        downloadExtendLib();
                    } else {
                        // delete old lib files
                        deleteExtendLibFiles(libDir);

                        // unpack an already downloaded zip
                        String zipPath = downloadDir + File.separator + "cyberplayer-extend-5.7.2.30.zip";
                        unzipLibZip(new File(zipPath), libDir, null);
                    }
                }
            }
        }
    }

    // Deletes any earlier zip, asks the downloader for a new one and sets the state to 1. It needs
    // a ready downloadDir, baseRetryCount of at most 3, and a state other than 1 or 2; for
    // example, counts 0 through 3 pass, so at most four starts happen, after which the count is 4
    // and further calls return.
    private void downloadBaseLib() {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeV(16123, this) == null) && isDownloadDirReady()) {
            if (baseRetryCount <= 3 && baseDownloadState != 1 && baseDownloadState != 2) {
                String filePath = downloadDir + File.separator + "cyberplayer-5.7.2.30.zip";
                File downloadedFile = new File(filePath);
                // Removing the old zip first means that any file present after a successful
                // download comes from this download.
                if (downloadedFile.exists()) {
                    downloadedFile.delete();
                }

                String url = serverUrl + "/cyberplayer-5.7.2.30.zip";
                PlayerConfig.logInfo("CyberPlayerLoader", "downloadBaseLibZip url=" + url);
                // The downloader receives the keys url, folder, file and useragent; useragent is
                // left empty.
                HashMap<String, String> bundle = new HashMap<>();
                bundle.put("url", url);
                bundle.put("folder", downloadDir);
                bundle.put("file", "cyberplayer-5.7.2.30.zip");
                bundle.put("useragent", "");
                downloader.startDownload(bundle, downloadCallback);
                baseDownloadState = 1;
                baseRetryCount += 1;
            }
        }
    }

    // Extend counterpart of downloadBaseLib, with its own state, counter and zip name, so both
    // sets can download at the same time.
    private void downloadExtendLib() {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeV(16124, this) == null) && isDownloadDirReady()) {
            if (extendRetryCount <= 3 && extendDownloadState != 1 && extendDownloadState != 2) {
                String filePath = downloadDir + File.separator + "cyberplayer-extend-5.7.2.30.zip";
                File downloadedFile = new File(filePath);
                if (downloadedFile.exists()) {
                    downloadedFile.delete();
                }

                String url = serverUrl + "/cyberplayer-extend-5.7.2.30.zip";
                PlayerConfig.logInfo("CyberPlayerLoader", "downloadExtendLibZip url=" + url);
                HashMap<String, String> bundle = new HashMap<>();
                bundle.put("url", url);
                bundle.put("folder", downloadDir);
                bundle.put("file", "cyberplayer-extend-5.7.2.30.zip");
                bundle.put("useragent", "");
                downloader.startDownload(bundle, downloadCallback);
                extendDownloadState = 1;
                extendRetryCount += 1;
            }
        }
    }

    // True only when a downloader exists and downloadDir is an existing directory.
    private boolean isDownloadDirReady() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null &&
                (invokeV = interceptable.invokeV(16106, this)) != null) {
            return invokeV.booleanValue;
        }

        File file = new File(downloadDir);
        if ((downloader == null) || !file.exists() || !file.isDirectory()) {
            return false;
        }
        return true;
    }

    // Matches, ignoring case, the exact URL that downloadBaseLib builds; a URL with any extra
    // characters does not match.
    private boolean isBaseLibUrl(String url) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(16100, this, url)) != null) {
            return invokeL.booleanValue;
        }

        if ((serverUrl + "/cyberplayer-5.7.2.30.zip").equalsIgnoreCase(url)) {
            return true;
        }

        return false;
    }

    private boolean isExtendLibUrl(String url) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(16109, this, url)) != null) {
            return invokeL.booleanValue;
        }

        if ((serverUrl + "/cyberplayer-extend-5.7.2.30.zip").equalsIgnoreCase(url)) {
            return true;
        }

        return false;
    }

    private boolean isBaseLibValid(String dirPath, boolean checkSignature, boolean reportStatistics) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable != null &&
                (invokeCommon =
                        interceptable.invokeCommon(16110, this,
                                new Object[]{dirPath, Boolean.valueOf(checkSignature), Boolean.valueOf(reportStatistics), null})) != null) {
            return invokeCommon.booleanValue;
        }

        // Reports are sent only when reportStatistics is set, because reportDownloadStatus ignores
        // an empty URL.
        String url = "";
        if (reportStatistics) {
            url = serverUrl + "/cyberplayer-5.7.2.30.zip";
        }

        if (reportStatistics) {
            PlayerConfig.logInfo("CyberPlayerLoader", "checkBaseLibValid url=" + url);
        }

        String dataFilePath = dirPath + File.separator + "base.dat";
        File dataFile = new File(dataFilePath);
        String playerLibPath = dirPath + File.separator + "libcyberplayer.so";
        File playerLibFile = new File(playerLibPath);
        String coreLibPath = dirPath + File.separator + "libcyberplayer-core.so";
        File coreLibFile = new File(coreLibPath);
        if (dataFile.exists() == false) {
            reportDownloadStatus(url, "check fail", "data file not exist");
            return false;
        }
        if (playerLibFile.exists() == false) {
            reportDownloadStatus(url, "check fail", "player lib not exist");
            return false;
        }
        if (coreLibFile.exists() == false) {
            reportDownloadStatus(url, "check fail", "core lib not exist");
            return false;
        }

        String libVersion = "";
        String md5PlayerLib = "";
        String md5CoreLib = "";
        // The value stays -1 when a size key is missing, and no file length is -1, so a missing
        // size always fails the check.
        int sizePlayer = -1;
        int sizeCore = -1;

        // A size that is not a number makes parseInt throw, which the catch below reports as "read
        // data file fail".
        Properties props = new Properties();
        try {
            FileInputStream dataIn = new FileInputStream(dataFile);
            try {
                props.load(dataIn);
            } finally {
                dataIn.close();
            }
            libVersion = props.getProperty("VERSION", "0.0.0.0");
            md5PlayerLib = props.getProperty("PLAYER_LIB_MD5");
            md5CoreLib = props.getProperty("CORE_LIB_MD5");

            String lenPlayerLib = props.getProperty("PLAYER_LIB_SIZE");
            if (lenPlayerLib != null) {
                sizePlayer = Integer.parseInt(lenPlayerLib);
            }

            String lenCoreLib = props.getProperty("CORE_LIB_SIZE");
            if (lenCoreLib != null) {
                sizeCore = Integer.parseInt(lenCoreLib);
            }
        }
        catch (Exception e) {
            reportDownloadStatus(url, "check fail", "read data file fail");
            return false;
        }

        if (!"5.7.2.30".equalsIgnoreCase(libVersion)) {
            reportDownloadStatus(url, "check fail", "version not matched");
            return false;
        }

        if (sizePlayer != playerLibFile.length()) {
            reportDownloadStatus(url, "check fail", "player lib size not match");
            return false;
        }

        if (sizeCore != coreLibFile.length()) {
            reportDownloadStatus(url, "check fail", "core lib size not match");
            return false;
        }

        // MD5 reads the whole file, so it runs only when asked; computeMd5 returns null on a read
        // failure, and equalsIgnoreCase(null) returns false, so that counts as a mismatch.
        if (checkSignature) {
            if (!md5PlayerLib.equalsIgnoreCase(computeMd5(playerLibFile))) {
                reportDownloadStatus(url, "check fail", "player lib md5 check fail");
                return false;
            }

            if (!md5CoreLib.equalsIgnoreCase(computeMd5(coreLibFile))) {
                reportDownloadStatus(url, "check fail", "core lib md5 check fail");
                return false;
            }
        }

        return true;
    }

    // The same step-by-step check for extend.dat and libextend.so, using EXTEND_LIB_MD5 and
    // EXTEND_LIB_SIZE.
    private boolean isExtendLibValid(String dirPath, boolean checkSignature, boolean reportStatistics) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable != null &&
                (invokeCommon =
                        interceptable.invokeCommon(16117, this,
                                new Object[]{dirPath, Boolean.valueOf(checkSignature), Boolean.valueOf(reportStatistics), null})) != null) {
            return invokeCommon.booleanValue;
        }

        String url = "";
        if (reportStatistics) {
            url = serverUrl + "/cyberplayer-extend-5.7.2.30.zip";
        }

        if (reportStatistics) {
            PlayerConfig.logInfo("CyberPlayerLoader", "checkExtendLibValid url=" + url);
        }

        String dataFilePath = dirPath + File.separator + "extend.dat";
        File dataFile = new File(dataFilePath);
        String extendLibPath = dirPath + File.separator + "libextend.so";
        File extendLibFile = new File(extendLibPath);
        if (dataFile.exists() == false) {
            reportDownloadStatus(url, "check fail", "data file not exist");
            return false;
        }

        if (extendLibFile.exists() == false) {
            reportDownloadStatus(url, "check fail", "extend lib not exist");
            return false;
        }

        String version = "";
        String md5ExtendLib = "";
        // Unlike the base check, the default size here is 0, so a missing size key passes only
        // when libextend.so is empty.
        int extendLibSize = 0;

        Properties props = new Properties();
        try {
            FileInputStream dataIn = new FileInputStream(dataFile);
            try {
                props.load(dataIn);
            } finally {
                dataIn.close();
            }
            version = props.getProperty("VERSION", "0.0.0.0");
            md5ExtendLib = props.getProperty("EXTEND_LIB_MD5");

            String lenExtendLib = props.getProperty("EXTEND_LIB_SIZE");
            if (lenExtendLib != null) {
                extendLibSize = Integer.parseInt(lenExtendLib);
            }
        }
        catch (Exception e){
            reportDownloadStatus(url, "check fail", "read data file fail");
            return false;
        }

        if (!"5.7.2.30".equalsIgnoreCase(version)) {
            reportDownloadStatus(url, "check fail", "version not matched");
            return false;
        }

        if (extendLibSize != extendLibFile.length()) {
            reportDownloadStatus(url, "check fail", "extend lib size not match");
            return false;
        }

        if (checkSignature) {
            if (!md5ExtendLib.equalsIgnoreCase(computeMd5(extendLibFile))) {
                reportDownloadStatus(url, "check fail", "extend lib md5 check fails");
                return false;
            }
        }

        return true;
    }

    // Returns the file's MD5 as 32 lowercase hex digits, or null when the file is not a regular
    // file or reading fails; the file is read in 1024-byte chunks.
    private String computeMd5(File file) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null &&
                (invokeL = interceptable.invokeL(16087, this, file)) != null) {
            return (String) invokeL.objValue;
        }

        MessageDigest messageDigester = null;
        String result = null;
        byte[] buffer = new byte[1024];
        if (file.isFile()) {
            try {
                messageDigester = MessageDigest.getInstance("MD5");

                FileInputStream in = new FileInputStream(file);
                while (true) {
                    int len = in.read(buffer, 0, 1024);
                    if (len == -1)
                        break;

                    messageDigester.update(buffer, 0, len);
                }

                in.close();
            }
            catch (Exception e) {
                e.printStackTrace();
                return result;
            }

            if (messageDigester != null) {
                // Signum 1 keeps the number non-negative, and %032x left-pads it with zeros; for
                // example, a digest starting with byte 0x00 loses that byte in the BigInteger but
                // still prints as 32 characters beginning "00".
                BigInteger bigInt = new BigInteger(1, messageDigester.digest());
                result = String.format("%032x", bigInt);
            }
        }

        return result;
    }

    // Removes base.dat and both base libraries from libDirPath if they exist; it runs before a
    // fresh set is moved in, after a failed move, and before a local unzip.
    private void deleteBaseLibFiles(String libDirPath) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16105, this, libDirPath) == null) {
            String dataFilePath = libDirPath + File.separator + "base.dat";
            File dataFile = new File(dataFilePath);
            if (dataFile.exists()) {
                dataFile.delete();
            }

            String playerLibPath = libDirPath + File.separator + "libcyberplayer.so";
            File playerLibFile = new File(playerLibPath);
            if (playerLibFile.exists()) {
                playerLibFile.delete();
            }

            String coreLibPath = libDirPath + File.separator + "libcyberplayer-core.so";
            File coreLibFile = new File(coreLibPath);
            if (coreLibFile.exists()) {
                coreLibFile.delete();
            }
        }
    }

    // Removes extend.dat and libextend.so from libDirPath if they exist, for the same points in
    // the extend flow.
    private void deleteExtendLibFiles(String libDirPath) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16113, this, libDirPath) == null) {
            String dataFilePath = libDirPath + File.separator + "extend.dat";
            File dataFile = new File(dataFilePath);
            if (dataFile.exists()) {
                dataFile.delete();
            }

            String extendLibPath = libDirPath + File.separator + "libextend.so";
            File extendLibFile = new File(extendLibPath);
            if (extendLibFile.exists()) {
                extendLibFile.delete();
            }
        }
    }

    // Moves an unzipped base set from unzipDir into libDir by renaming base.dat, then the player
    // library, then the core library, stopping at the first failed rename. All three staged files
    // and libDir must exist; otherwise it returns false without touching libDir.
    private boolean moveBaseLibFromUnzip() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null &&
                (invokeV = interceptable.invokeV(16114, this)) != null) {
            return invokeV.booleanValue;
        }

        File unzipDataFile = new File(unzipDir + File.separator + "base.dat");
        File unzipPlayerLibFile = new File(unzipDir + File.separator + "libcyberplayer.so");
        File unzipCoreLibFile = new File(unzipDir + File.separator + "libcyberplayer-core.so");
        File libDirFile = new File(libDir);

        if (unzipDataFile.exists() == false ||
                unzipPlayerLibFile.exists() == false ||
                unzipCoreLibFile.exists() == false ||
                libDirFile.exists() == false) {
            return false;
        }

        boolean result = true;

        // Holding libLock means loadLibs never sees libDir between deleting the old set and
        // finishing the renames.
        synchronized (libLock) {
            if (result) {
                // The old files go first, because File.renameTo can fail when the target already
                // exists.
                deleteBaseLibFiles(libDir);

                File dataFile = new File(libDir + File.separator + "base.dat");
                result = unzipDataFile.renameTo(dataFile);
            }

            if (result) {
                File playerLibFile = new File(libDir + File.separator + "libcyberplayer.so");
                result = unzipPlayerLibFile.renameTo(playerLibFile);
            }

            if (result) {
                File coreLibFile = new File(libDir + File.separator + "libcyberplayer-core.so");
                result = unzipCoreLibFile.renameTo(coreLibFile);
            }

            // After any failed rename the partly moved set is deleted, so libDir holds no mix of
            // old and new base files; staged files not yet moved stay in unzipDir.
            if (!result) {
                deleteBaseLibFiles(libDir);
            }
        }

        return result;
    }

    // Extend counterpart of moveBaseLibFromUnzip: renames extend.dat, then libextend.so, with the
    // same all-or-nothing cleanup.
    private boolean moveExtendLibFromUnzip() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null &&
                (invokeV = interceptable.invokeV(16121, this)) != null) {
            return invokeV.booleanValue;
        }

        File unzipDataFile = new File(unzipDir + File.separator + "extend.dat");
        File unzipExtendLibFile = new File(unzipDir + File.separator + "libextend.so");
        File libDirFile = new File(libDir);

        if (unzipDataFile.exists() == false ||
                unzipExtendLibFile.exists() == false ||
                libDirFile.exists() == false) {
            return false;
        }

        boolean result = true;

        synchronized (libLock) {
            if (result) {
                deleteExtendLibFiles(libDir);

                File dataFile = new File(libDir + File.separator + "extend.dat");
                result = unzipDataFile.renameTo(dataFile);
            }

            if (result) {
                File extendLibFile = new File(libDir + File.separator + "libextend.so");
                result = unzipExtendLibFile.renameTo(extendLibFile);
            }

            if (!result) {
                deleteExtendLibFiles(libDir);
            }
        }

        return result;
    }

    // Writes every entry of zipFile into unzipToDir and returns true only if all are written. It
    // reports to referedUrl and returns false when the zip is missing, larger than 10 MB
    // (10*1024*1024 = 10485760 bytes), when the target is not an existing directory, or when any
    // entry fails.
    private boolean unzipLibZip(File zipFile, String unzipToDir, String referedUrl) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null &&
                (invokeLLL = interceptable.invokeLLL(16108, this, zipFile, unzipToDir, referedUrl)) != null) {
            return invokeLLL.booleanValue;
        }

        if (zipFile == null || zipFile.exists() == false) {
            reportDownloadStatus(referedUrl, "unzip fail", "zip file not exist");
            return false;
        }

        if (zipFile.length() > 10 * 1024 * 1024) {
            reportDownloadStatus(referedUrl, "unzip fail", "zip file too large");
            return false;
        }

        File toDir = new File(unzipToDir);
        if (toDir.exists() == false || toDir.isDirectory() == false) {
            reportDownloadStatus(referedUrl, "unzip fail", "directory not exist");
            return false;
        }

        ZipFile zip = null;
        try {
            zip = new ZipFile(zipFile);
            Enumeration<? extends ZipEntry> enumeration = zip.entries();

            ZipEntry zipEntry = null;
            byte[] buffer = new byte[1024];
            int length = 0;
            // Uses the canonical path plus a trailing separator, so a sibling directory whose name
            // only starts with the target's name fails the prefix test.
            String toDirPath = toDir.getCanonicalPath() + File.separator;
            while (enumeration.hasMoreElements()) {
                zipEntry = enumeration.nextElement();

                // Directory entries get a separator appended before the test, so an entry naming
                // the target itself passes, while one like "../x" resolves outside and throws;
                // mkdir creates a single level only.
                if (zipEntry.isDirectory()) {
                    String dirstr = unzipToDir + File.separator + zipEntry.getName();
                    File entryDir = new File(dirstr);
                    // reject entries that point outside the target directory
                    if (!(entryDir.getCanonicalPath() + File.separator).startsWith(toDirPath)) {
                        throw new IOException("illegal zip entry: " + zipEntry.getName());
                    }
                    entryDir.mkdir();
                    continue;
                }

                // A file entry must resolve inside the target; the IOException thrown otherwise is
                // caught below and reported as "unzip exception", and files written before it stay
                // in place.
                File izipFile = new File(unzipToDir, zipEntry.getName());
                // reject entries that point outside the target directory
                if (!izipFile.getCanonicalPath().startsWith(toDirPath)) {
                    throw new IOException("illegal zip entry: " + zipEntry.getName());
                }
                // Both streams are closed in the finally block, so a failed read still closes the
                // output file.
                OutputStream outStream = new BufferedOutputStream(new FileOutputStream(izipFile));
                InputStream inStream = null;
                try {
                    inStream = new BufferedInputStream(zip.getInputStream(zipEntry));

                    while ((length = inStream.read(buffer, 0, 1024)) != -1) {
                        outStream.write(buffer, 0, length);
                    }
                } finally {
                    if (inStream != null) {
                        inStream.close();
                    }
                    outStream.close();
                }
            }

            zip.close();
        }
        catch (Exception e) {
            reportDownloadStatus(referedUrl, "unzip fail", "unzip exception");
            e.printStackTrace();
            return false;
        }
        finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return true;
    }

    // Reads the stored failure count under the base key for type 0 and the extend key for any
    // other type, stored as a string; an empty value gives 0, and a null appContext returns 0
    // without reading.
    private int queryDownloadFailCount(int type) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        if (interceptable != null &&
                (invokeI = interceptable.invokeI(16084, this, type)) != null) {
            return invokeI.intValue;
        }

        int countValue = 0;
        if (appContext != null) {
            SettingsManager cfgStore = SettingsManager.getInstance();
            String key = "base_lib_download_count";
            if (type != 0) {
                key = "extend_lib_download_count";
            }
            String countValueStr = cfgStore.getString(appContext, key, "");
            if (!TextUtils.isEmpty(countValueStr)) {
                countValue = Integer.parseInt(countValueStr);
            } else {
                countValue = 0;
            }

            PlayerConfig.logInfo("CyberPlayerLoader", "getDownloadFailCount type=" + type + " count=" + countValue);
        }
        return countValue;
    }

    // Stores the count as a string under the same base or extend key scheme; nothing is written
    // while appContext is null.
    private void saveDownloadFailCount(int type, int count) {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeCommon(16089, this, new Object[]{Integer.valueOf(type), Integer.valueOf(count), null}) == null) && appContext != null) {
            PlayerConfig.logInfo("CyberPlayerLoader", "updateDownloadFailCount type=" + type + " count=" + count);
            SettingsManager cfgStore = SettingsManager.getInstance();
            String key = "base_lib_download_count";
            if (type != 0) {
                key = "extend_lib_download_count";
            }
            cfgStore.putString(appContext, key, String.valueOf(count));
        }
    }

    // Records "status(reason)" for url with StatisticsManager, for example "check fail(version not
    // matched)"; a null reason becomes "N/A", and a null or empty url makes the call do nothing.
    private void reportDownloadStatus(String url, String status, String failReason) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(16095, this, url, status, failReason) == null) {
            if (!TextUtils.isEmpty(url)) {
                StringBuilder downloadStatus = new StringBuilder();
                downloadStatus.append(status);
                downloadStatus.append("(");
                if (failReason != null) {
                    downloadStatus.append(failReason);
                } else {
                    downloadStatus.append("N/A");
                }
                downloadStatus.append(")");

                // report status
                StatisticsManager.getInstance().recordLibDownload(url,
                        downloadStatus.toString());

                PlayerConfig.logInfo("CyberPlayerLoader",
                        "statistics info url=" + url + " details=" + downloadStatus.toString());
            }
        }
    }

    // One listener serves both downloads and tells them apart by URL through isBaseLibUrl and
    // isExtendLibUrl; only success and failure do more than log.
    class DownloadCallback implements CyberPlayerDownloader.IDownloadListener {
        public static Interceptable $ic;
        /** The loader this download belongs to; the unzip task works through it. */
        final CyberPlayerLoader loader = CyberPlayerLoader.this;

        /**
         * Private, so only the enclosing loader's downloadCallback field initializer creates it.
         */
        private DownloadCallback() {
        }

        @Override
        public void onDownloadStart(String url, long totalLen) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeCommon(16079, this, new Object[]{url, Long.valueOf(totalLen), null}) == null) {
                PlayerConfig.logInfo("CyberPlayerLoader", "onDownloadStart url=" + url);
            }
        }

        @Override
        public void onDownloading(String url, long totalLen, long downBytes) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeCommon(16081, this, new Object[]{url, Long.valueOf(totalLen), Long.valueOf(downBytes), null}) == null) {
                PlayerConfig.logInfo("CyberPlayerLoader", "onDownloading url=" + url);
            }
        }

        @Override
        public void onDownloadSuccess(final String url, long totalLen) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeCommon(16080, this, new Object[]{url, Long.valueOf(totalLen), null}) == null) {
                PlayerConfig.logInfo("CyberPlayerLoader", "onDownloadSuccess url=" + url);

                // Unzipping and installing the finished zip are queued on TaskExecutor as an
                // UnzipTask holding this listener and the url, not run inside this callback.
                TaskExecutor.getInstance().execute(new UnzipTask(this, url));
            }
        }

        /**
         * For a known URL, the state goes back to 0 so a new download may start, and the failure
         * is reported with errCode. While the set has fewer than three starts, the stored fail
         * count is increased and a retry message is scheduled. A URL matching neither set is only
         * logged.
         */
        @Override
        public void onDownloadFail(String url, long totalLen, String errCode) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeCommon(16077, this, new Object[]{url, Long.valueOf(totalLen), errCode, null}) == null) {
                PlayerConfig.logInfo("CyberPlayerLoader", "onDownloadFail url=" + url);

                if (isBaseLibUrl(url)) {
                    baseDownloadState = 0;

                    reportDownloadStatus(url, "download fail", errCode);

                    // Example: after the first start baseRetryCount is 1, so a failure schedules a
                    // retry; after the third start it is 3 and no retry is scheduled.
                    if (retryHandler != null && baseRetryCount < 3) {
                        // The stored count is read, incremented and written back, so it keeps
                        // growing across process restarts as long as appContext is set.
                        int count = queryDownloadFailCount(0);
                        count++;
                        saveDownloadFailCount(0, count);

                        // retry after 5 minutes
                        retryHandler.sendEmptyMessageDelayed(0, 1000 * 60 * 5);
                    }
                }
                else if (isExtendLibUrl(url)) {
                    // The same handling for the extend set, using type 1 for the stored count and
                    // what 1 for the retry message.
                    extendDownloadState = 0;

                    reportDownloadStatus(url, "download fail", errCode);

                    if (retryHandler != null && extendRetryCount < 3) {
                        int count = queryDownloadFailCount(1);
                        count++;
                        saveDownloadFailCount(1, count);

                        // retry after 5 minutes
                        retryHandler.sendEmptyMessageDelayed(1, 1000 * 60 * 5);
                    }
                }

            }
        }

        /**
         * Only logs; this listener leaves the state at 1, so download*Lib will not start another
         * download for that set.
         */
        @Override
        public void onDownloadPause(String url, long totalLen, long downBytes) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeCommon(16078, this, new Object[]{url, Long.valueOf(totalLen), Long.valueOf(downBytes), null}) == null) {
                PlayerConfig.logInfo("CyberPlayerLoader", "onDownloadPause url=" + url);
            }
        }

    }

}
