/*
 * Picks a document MIME type for a file from a type supplied by a launcher and the file's
 * extension, and tests whether a type is one of seven PDF, Word, Excel or PowerPoint types.
 * resolveMimeType calls isDocumentMimeType twice: once to decide whether the launcher type can be
 * kept, and once to check the type mapped from the extension. Both methods first consult the
 * shared static $ic hook and return its result instead when it gives one.
 */
package com.baidu.searchbox.plugins;

import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class DocumentMimeTypes {
    /**
     * When this is set and its call returns a non-null result, both methods return that result in
     * place of their own logic.
     */
    public static Interceptable $ic;

    private static final String APPLICATION_DOC = "application/msword";
    private static final String APPLICATION_DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    private static final String APPLICATION_PDF = "application/pdf";
    private static final String APPLICATION_PPT = "application/vnd.ms-powerpoint";
    private static final String APPLICATION_PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    private static final String APPLICATION_XLS = "application/vnd.ms-excel";
    private static final String APPLICATION_XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";

    public static String resolveMimeType(String mimeTypeByLauncher, String extension) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(36031, null, mimeTypeByLauncher, extension);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String mimeType = mimeTypeByLauncher;
        // A null or empty value for either argument gives "", even when the other argument alone
        // would be usable.
        if (!TextUtils.isEmpty(mimeTypeByLauncher) && !TextUtils.isEmpty(extension)) {
            String mimeTypeByExt;
            // Only a launcher type that is not already a document type is resolved from the extension.
            if (!isDocumentMimeType(mimeTypeByLauncher)) {
                // The extension is matched case-insensitively, so ("text/plain", "Docx") returns
                // the DOCX type.
                switch(extension.toLowerCase()){
                    case "pdf":
                        mimeTypeByExt = APPLICATION_PDF;
                        break;
                    case "doc":
                        mimeTypeByExt = APPLICATION_DOC;
                        break;
                    case "docx":
                        mimeTypeByExt = APPLICATION_DOCX;
                        break;
                    case "xls":
                        mimeTypeByExt = APPLICATION_XLS;
                        break;
                    case "xlsx":
                        mimeTypeByExt = APPLICATION_XLSX;
                        break;
                    case "ppt":
                        mimeTypeByExt = APPLICATION_PPT;
                        break;
                    case "pptx":
                        mimeTypeByExt = APPLICATION_PPTX;
                        break;
                    // An unknown extension maps to "", which fails the check below, so
                    // ("image/png", "zip") falls through and returns "image/png" unchanged.
                    default:
                        mimeTypeByExt = "";
                        break;
                }
                if (isDocumentMimeType(mimeTypeByExt)) {
                    return mimeTypeByExt;
                }
            }
            // Reached when the launcher type is already a document type or the extension is not
            // one of the seven listed.
            return mimeType;
        }
        return "";
    }

    public static boolean isDocumentMimeType(String mimeType) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(36032, null, mimeType);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // The comparison is exact and case-sensitive, so "Application/PDF" gives false, as do null
        // and "".
        if (!TextUtils.isEmpty(mimeType) && (TextUtils.equals(APPLICATION_PDF, mimeType) || TextUtils.equals(APPLICATION_DOCX, mimeType) || TextUtils.equals(APPLICATION_XLSX, mimeType) || TextUtils.equals(APPLICATION_PPTX, mimeType) || TextUtils.equals(APPLICATION_DOC, mimeType) || TextUtils.equals(APPLICATION_XLS, mimeType) || TextUtils.equals(APPLICATION_PPT, mimeType))) {
            return true;
        }
        return false;
    }
}
