package com.baidu.searchbox.sync.business.favor.db;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * 收藏Provider URI的构造及解析.
 */
public class FavorUris {
    /**
     * Path "favors" addresses the whole favor set for a uid; uidCheck and conflict are stored as
     * text and parsed back by getUidCheck and getConflict.
     */
    public static Uri favorsUri(String uid, boolean uidCheck, String exceptStatus, int conflict){
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ContentResolver.SCHEME_CONTENT);
        builder.authority(FavorProvider.AUTHORITY);
        builder.path("favors");
        builder.appendQueryParameter("uid", Uri.encode(uid));
        builder.appendQueryParameter("uidcheck", Uri.encode(String.valueOf(uidCheck)));
        builder.appendQueryParameter("exceptstatus", Uri.encode(exceptStatus));
        builder.appendQueryParameter("conflict", Uri.encode(String.valueOf(conflict)));
        return builder.build();
    }
    
    public static Uri favorsDirUri(String uid, boolean uidCheck, String exceptStatus, int conflict){
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ContentResolver.SCHEME_CONTENT);
        builder.authority(FavorProvider.AUTHORITY);
        builder.path("favors/dir");   
        builder.appendQueryParameter("uid", Uri.encode(uid));
        builder.appendQueryParameter("uidcheck", Uri.encode(String.valueOf(uidCheck)));
        builder.appendQueryParameter("exceptstatus", Uri.encode(exceptStatus));
        builder.appendQueryParameter("conflict", Uri.encode(String.valueOf(conflict)));
        return builder.build();
    }
    
    /**
     * Produces exactly the same URI as favorsDirUri for the same arguments.
     */
    public static Uri dirUri(String uid, boolean uidCheck, String exceptStatus, int conflict){
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ContentResolver.SCHEME_CONTENT);
        builder.authority(FavorProvider.AUTHORITY);
        builder.path("favors/dir");   
        builder.appendQueryParameter("uid", Uri.encode(uid));
        builder.appendQueryParameter("uidcheck", Uri.encode(String.valueOf(uidCheck)));
        builder.appendQueryParameter("exceptstatus", Uri.encode(exceptStatus));
        builder.appendQueryParameter("conflict", Uri.encode(String.valueOf(conflict)));
        return builder.build();
    }
    
    public static Uri favorItemUri(String uid, boolean uidCheck, String ukey, String exceptStatus, int conflict){
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ContentResolver.SCHEME_CONTENT);
        builder.authority(FavorProvider.AUTHORITY);
        // Encoding ukey first turns any "/" into %2F, so a key such as a URL stays one path
        // segment and getItemId can take it back from the last segment.
        builder.path("favors/dir/item/" + Uri.encode(ukey));
        builder.appendQueryParameter("uid", Uri.encode(uid));
        builder.appendQueryParameter("uidcheck", Uri.encode(String.valueOf(uidCheck)));
        builder.appendQueryParameter("exceptstatus", Uri.encode(exceptStatus));
        builder.appendQueryParameter("conflict", Uri.encode(String.valueOf(conflict)));
        return builder.build();
    }
    
    public static Uri favorsDataUri(String uid, boolean uidCheck, String exceptStatus, int conflict){
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ContentResolver.SCHEME_CONTENT);
        builder.authority(FavorProvider.AUTHORITY);
        builder.path("favors/data");  
        builder.appendQueryParameter("uid", Uri.encode(uid));
        builder.appendQueryParameter("uidcheck", Uri.encode(String.valueOf(uidCheck)));
        builder.appendQueryParameter("exceptstatus", Uri.encode(exceptStatus));
        builder.appendQueryParameter("conflict", Uri.encode(String.valueOf(conflict)));
        return builder.build();
    }
    
    public static Uri favorDataItemUri(String uid, boolean uidCheck, String ukey, String exceptStatus, int conflict){
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ContentResolver.SCHEME_CONTENT);
        builder.authority(FavorProvider.AUTHORITY);
        builder.path("favors/data/item/" + Uri.encode(ukey));
        builder.appendQueryParameter("uid", Uri.encode(uid));
        builder.appendQueryParameter("uidcheck", Uri.encode(String.valueOf(uidCheck)));
        builder.appendQueryParameter("exceptstatus", Uri.encode(exceptStatus));
        builder.appendQueryParameter("conflict", Uri.encode(String.valueOf(conflict)));
        return builder.build();
    }
    
    /**
     * Lacks exceptstatus and conflict, so only getUid and getUidCheck are meant to be read from
     * this URI.
     */
    public static Uri closeDbUri(String uid, boolean uidCheck){
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ContentResolver.SCHEME_CONTENT);
        builder.authority(FavorProvider.AUTHORITY);
        builder.path("favors/db/close");
        builder.appendQueryParameter("uid",
                Uri.encode(uid));
        builder.appendQueryParameter("uidcheck",
                Uri.encode(String.valueOf(uidCheck)));
        return builder.build();
    }
    
    public static String getUid(Uri uri){
        return uri == null ? null : Uri.decode(uri.getQueryParameter("uid"));
    }
    
    public static boolean getUidCheck(Uri uri){
        // A null uri yields true, while a non-null uri yields true only when the parameter reads
        // "true" in any letter case.
        return uri == null ? true : Boolean.parseBoolean(Uri.decode(uri.getQueryParameter("uidcheck")));
    }

    public static String getExceptStatus(Uri uri) {
        return uri == null ? null : Uri.decode(uri.getQueryParameter("exceptstatus"));
    }

    public static int getConflict(Uri uri) {
        // A null uri yields 0; otherwise the parameter must hold a decimal int or parseInt throws.
        return uri == null ? 0 : Integer.parseInt(Uri.decode(uri.getQueryParameter("conflict")));
    }
        
    /**
     * Returns the decoded last path segment, for example the ukey of an item URI, or "dir" for a
     * favorsDirUri.
     */
    public static String getItemId(Uri uri){
        if(uri == null) return null;
        int pathSegmentIndex = uri.getPathSegments().size() - 1;
        return Uri.decode(uri.getPathSegments().get(pathSegmentIndex));
    }

}
