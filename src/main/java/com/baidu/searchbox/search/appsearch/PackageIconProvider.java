package com.baidu.searchbox.search.appsearch;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.InputStream;

/**
 * Icon provider for the icons of one package: an id is a resource id of that package, or a
 * content:, file: or android.resource: URI.
 */
public class PackageIconProvider implements IconProvider {
    public final Context mContext;
    public final String mPackageName;

    public PackageIconProvider(Context context, String packageName) {
        this.mContext = context;
        this.mPackageName = packageName;
    }

    @Override
    public Drawable getDrawableForId(String drawableId) {
        try {
            int resId = Integer.parseInt(drawableId);
            return mContext.getPackageManager().getResourcesForApplication(mPackageName).getDrawable(resId, null);
        } catch (NumberFormatException e) {
            Uri uri = Uri.parse(drawableId);
            if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                    && !ContentResolver.SCHEME_FILE.equals(uri.getScheme())
                    && !ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uri.getScheme())) {
                return null;
            }
            try (InputStream in = mContext.getContentResolver().openInputStream(uri)) {
                return in == null ? null : Drawable.createFromStream(in, null);
            } catch (Exception e2) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
