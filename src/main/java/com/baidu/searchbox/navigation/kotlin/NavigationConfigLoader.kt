package com.baidu.searchbox.navigation.kotlin

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import com.baidu.searchbox.common.util.StreamUtils
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

object NavigationConfigLoader {

    val iconPathPrefix = "asset:///preset/navigation/all/icons/"
    val assetDirectory = "preset/navigation/all/"
    val configFileName = "ns_navigation.json"

    /**
     * read navigation local config file
     * @param context
     * @return navigation file content
     */
    fun readLocalConfig(context: Context): String {
        var navigationContent = ""
        // Returns "" when no file exists. A FileNotFoundException also yields "", and callers
        // treat empty as "use the asset".
        if (!hasLocalConfig(context)) {
            return navigationContent
        }
        try {
            //path: <files dir>/ns_navigation.json
            val file = File(context.getFilesDir().getAbsolutePath() + File.separator + configFileName)
            val `in` = FileInputStream(file)
            navigationContent = StreamUtils.streamToString(`in`)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        return navigationContent
    }

    /**
     * read navigation default content from assets
     */
    fun readAssetConfig(context: Context): String {
        var navigationContent = ""
        try {
            // Resolves to "preset/navigation/all/ns_navigation.json" inside the APK assets. Any
            // IOException yields "".
            val assetFileName = assetDirectory + configFileName
            navigationContent = StreamUtils.streamToString(context.getAssets().open(assetFileName, Context.MODE_PRIVATE))
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return navigationContent
    }

    /**
     * whether local navigation config file exist
     * @param context
     * @return true if local config file exist
     */
    fun hasLocalConfig(context: Context): Boolean {
        val file = File(context.getFilesDir().getAbsolutePath() + File.separator + configFileName)
        // A directory with this name does not count as a local config.
        if (file.isFile() && file.exists()) {
            return true
        } else {
            return false
        }
    }

    /**
     * get navigation icon path by navigation icon type
     * @param type
     * @return specific icon path
     */
    fun getIconPath(type: String): String {
        // An empty type gives "" rather than a path ending in "/.png".
        return if (TextUtils.isEmpty(type)) "" else iconPathPrefix + type + ".png"
    }

    /**
     * load the logo into logoView; when showByBackupImage is set, a failed load retries with displayLogoPath
     * @param context
     * @param logoView
     * @param showByBackupImage
     * @param backupLogoPath
     * @param displayLogoPath
     */
    fun loadIcon(context: Context, logoView: ImageView?, backupLogoPath: String?, displayLogoPath: String?, showByBackupImage: Boolean) {
        // With showByBackupImage set, backupLogoPath is tried first. The callback's retry passes
        // false, so there is at most one retry.
        val url = if (showByBackupImage) backupLogoPath else displayLogoPath
        val pipeline = Fresco.getImagePipeline()
        val request = ImageRequest.fromUri(Uri.parse(url))
        // Argument order matters: displayLogoPath becomes the callback's fallbackUrl and
        // backupLogoPath its primaryUrl.
        pipeline.fetchDecodedImage(request, context).subscribe(NavigationImageCallback(logoView, showByBackupImage, displayLogoPath, context, backupLogoPath), UiThreadImmediateExecutorService.getInstance())
    }
}
