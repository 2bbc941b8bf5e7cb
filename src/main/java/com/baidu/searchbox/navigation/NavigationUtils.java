/*
 * Static helpers behind the navigation screen. They load icons through the Fresco pipeline, store
 * and read the downloaded navigation JSON as ns_navigation.json in the app's files directory, read
 * the bundled preset JSON from assets, and build asset URIs for preset icons. The readers return
 * an empty string rather than null on a missing file or read error, and LoadNavigationDataTask
 * treats empty as absent. hasSavedJson, readSavedJson and saveNavigationJson each build the same
 * path, so a change to the file name must be made in all three.
 */
package com.baidu.searchbox.navigation;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.baidu.searchbox.common.util.FileUtils2;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class NavigationUtils {
    public static Interceptable $ic;

    // Loads url when usePrimary is set, else fallbackUrl; the listener retries with fallbackUrl if the first load fails.
    public static void loadIcon(Context context, ImageView imageView, String url, String fallbackUrl, boolean usePrimary) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(32120, null, new Object[]{context, imageView, url, fallbackUrl, Boolean.valueOf(usePrimary)}) == null) {
            String loadUrl = usePrimary ? url : fallbackUrl;
            // Callbacks run on the UI thread through UiThreadImmediateExecutorService, which lets
            // NavigationImageListener set the ImageView directly. The listener is always given
            // both url and fallbackUrl, whichever one is loaded now.
            Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(Uri.parse(loadUrl)), context).subscribe(new NavigationImageListener(imageView, usePrimary, fallbackUrl, context, url), UiThreadImmediateExecutorService.getInstance());
        }
    }

    public static void saveNavigationJson(Context context, String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(32121, null, context, str) == null) {
            // Null or empty data is skipped, so this method never replaces an existing saved file
            // with nothing.
            if (!TextUtils.isEmpty(str)) {
                // getBytes uses the default charset, which is UTF-8 on Android.
                FileUtils2.bytesToFile(str.getBytes(), new File(context.getFilesDir().getAbsolutePath() + File.separator + "ns_navigation.json"));
            }
        }
    }

    public static String readSavedJson(Context context) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(32122, null, context)) != null) {
            return (String) invokeL.objValue;
        }
        String str = "";
        // Returns "" when no saved file exists or when it cannot be opened.
        if (hasSavedJson(context)) {
            try {
                str = FileUtils2.streamToString(new FileInputStream(new File(context.getFilesDir().getAbsolutePath() + File.separator + "ns_navigation.json")));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return str;
    }

    public static String readPresetJson(Context context) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(32123, null, context)) != null) {
            return (String) invokeL.objValue;
        }
        try {
            // An asset read failure is logged and gives "".
            return FileUtils2.streamToString(context.getAssets().open("preset/navigation/all/ns_navigation.json", 0));
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean hasSavedJson(Context context) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(32124, null, context)) != null) {
            return invokeL.booleanValue;
        }
        File file = new File(context.getFilesDir().getAbsolutePath() + File.separator + "ns_navigation.json");
        // True only for an existing regular file, so a directory with that name counts as no saved
        // data.
        return file != null && file.isFile() && file.exists();
    }

    public static String getIconUrl(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(32125, null, str)) != null) {
            return (String) invokeL.objValue;
        }
        return TextUtils.isEmpty(str) ? "" : "asset:///preset/navigation/all/icons/" + str + ".png";
    }
}
