/*
 * Abstract base for search cursors that stores a source name and a closed flag. isClosed reports
 * the flag, and getSuggestDescription returns the name. Subclasses provide the rest of the
 * SearchCursor methods.
 */
package com.baidu.searchbox.search.appsearch;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public abstract class SearchSourceBase implements SearchCursor {
    public static Interceptable $ic;
    /**
     * Starts false. Nothing in this class sets it to true, so isClosed changes only when other
     * code writes this field.
     */
    public boolean mClosed = false;
    public final String sourceName;

    public SearchSourceBase(String sourceName) {
        this.sourceName = sourceName;
    }

    @Override
    public boolean isClosed() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42529, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return this.mClosed;
    }

    @Override
    public String getSuggestDescription() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42528, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // The description is the name passed to the constructor, unchanged and possibly null.
        return this.sourceName;
    }
}
