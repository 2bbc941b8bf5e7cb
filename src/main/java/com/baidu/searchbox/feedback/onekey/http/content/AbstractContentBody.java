/*
 * Splits a MIME type string into the full value, the part before the first slash and the part
 * after it, and returns the full value from getMimeType; subclasses supply the other ContentBody
 * methods.
 */
package com.baidu.searchbox.feedback.onekey.http.content;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public abstract class AbstractContentBody implements ContentBody {
    // Titan hotfix hook; a non-null result replaces the method's own work.
    public static Interceptable $ic;
    public final String mediaType;
    public final String mimeType;
    public final String subType;

    public AbstractContentBody(String str) {
        if (str != null) {
            this.mimeType = str;
            // 47 is the character '/', so "image/png" gives mediaType "image" and subType "png",
            // while "text" with no slash gives mediaType "text" and a null subType.
            int indexOf = str.indexOf(47);
            if (indexOf != -1) {
                this.mediaType = str.substring(0, indexOf);
                this.subType = str.substring(indexOf + 1);
                return;
            }
            this.mediaType = str;
            this.subType = null;
            return;
        }
        // A null type is rejected here, before any field is assigned.
        throw new IllegalArgumentException("MIME type may not be null");
    }

    @Override // com.baidu.searchbox.feedback.onekey.http.content.ContentDescriptor
    public String getMimeType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(16417, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return this.mimeType;
    }
}
