/*
 * Runs a two-stage download, meant to run as a Runnable: the manifest download first, then the
 * library download only if the manifest stage returned zero. The final code goes to the
 * downloader's listener, if one is set, with a prefix naming the stage that produced it.
 * Afterwards the downloader's running flag is cleared and its task references are nulled.
 */
package com.baidu.cyberplayer.utils;

import com.baidu.cyberplayer.core.PlayerConfig;
import com.baidu.titan.runtime.Interceptable;

public class ModuleDownloadTask implements Runnable
{
    // Hotfix hook; when set, it may take over a method's work.
    public static Interceptable $ic;
    public final ModuleDownloader downloader;

    public ModuleDownloadTask(ModuleDownloader aDownloader)
    {
        this.downloader = aDownloader;
    }

    @Override
    public void run()
    {
        Interceptable interceptable = $ic;
        // A non-null result from the hook skips the whole run, including the cleanup below.
        if (interceptable != null && interceptable.invokeV(16882, this) != null)
            return;
        // This prefix stays when the manifest stage fails. For example, a manifest result of 3
        // reaches the listener as code 3 with "Manifest-" before its error message.
        String str = "Manifest-";
        PlayerConfig.logInfo(ModuleDownloader.getTag(this.downloader), "startDownloadtask ...");
        int i = ModuleDownloader.startManifestDownload(this.downloader);
        // The library download only runs after the manifest download succeeded
        if (i == 0)
        {
            i = ModuleDownloader.startLibDownload(this.downloader);
            // From here on, both the code and the prefix come from the library stage, whether it
            // succeeds or fails.
            str = "Extend-";
        }
        if (i == 0)
            PlayerConfig.logInfo(ModuleDownloader.getTag(this.downloader), "Downloadtask sucessful...");
        else
            PlayerConfig.logInfo(ModuleDownloader.getTag(this.downloader), "Downloadtask error:" + i);
        if (ModuleDownloader.getListener(this.downloader) != null)
            ModuleDownloader.getListener(this.downloader).onResult(i, str + ModuleDownloader.getErrorMessage(i));
        // This cleanup runs only after the listener call, so onResult runs before the running flag
        // is cleared.
        ModuleDownloader.setRunning(this.downloader, false);
        PlayerConfig.logInfo(ModuleDownloader.getTag(this.downloader), "Downloadtask completed...");
        ModuleDownloader.setManifestTask(this.downloader, null);
        ModuleDownloader.setLibTask(this.downloader, null);
    }
}
