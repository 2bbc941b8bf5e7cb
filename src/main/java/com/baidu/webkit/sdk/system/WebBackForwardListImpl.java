/*
 * Wraps a platform android.webkit.WebBackForwardList in the SDK's WebBackForwardList type, sending
 * reads through to the wrapped list and converting history entries with WebHistoryItemImpl.from.
 * Wrappers are made only by the static from factory, which returns null for a null list. Every
 * method consults the shared $ic hook first and uses its result when non-null. Cloning reaches the
 * platform's non-public clone by reflection, resolved once when the class loads.
 */
package com.baidu.webkit.sdk.system;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.WebBackForwardList;
import com.baidu.webkit.sdk.WebHistoryItem;

import java.lang.reflect.Method;

public final class WebBackForwardListImpl extends WebBackForwardList implements Cloneable {
    // Runtime patch hook; a non-null result replaces the default behaviour.
    public static Interceptable $ic;
    // android.webkit.WebBackForwardList.clone() is not public, so it is reached through reflection.
    public static Method cloneMethod = null;
    static {
        try {
            cloneMethod = android.webkit.WebBackForwardList.class
                    .getDeclaredMethod("clone", new Class[]{});
            cloneMethod.setAccessible(true);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Set once by the private constructor; since from rejects null before constructing, a wrapper
     * always holds a list.
     */
    public final android.webkit.WebBackForwardList mList;

    public static WebBackForwardList from(android.webkit.WebBackForwardList list) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The factory is static and has no receiver, so null is passed in its place.
            InterceptResult result = interceptable.invokeL(22284, null, list);
            if (result != null) {
                return (WebBackForwardList) result.objValue;
            }
        }
        return list == null ? null : new WebBackForwardListImpl(list);
    }

    private WebBackForwardListImpl(android.webkit.WebBackForwardList list) {
        mList = list;
    }

    @Override
    protected WebBackForwardList clone() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(22282, this);
            if (result != null) {
                return (WebBackForwardList) result.objValue;
            }
        }
        try {
            // Either guard failing leads to a null return rather than an exception. The platform
            // copy is wrapped again through from, so a null copy also yields null.
            if (cloneMethod != null && mList != null) {
                android.webkit.WebBackForwardList list =
                        (android.webkit.WebBackForwardList) cloneMethod.invoke(mList, new Object[]{});
                return from(list);
            }
        } catch (Exception ignore) {
            // Exceptions from the reflective call are printed and swallowed, so callers see null
            // on failure.
            ignore.printStackTrace();
        }
        return null;
    }

    @Override
    public int getCurrentIndex() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(22285, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // Asks the wrapped platform list on every call, so it reports that list's state at call
        // time.
        return mList.getCurrentIndex();
    }

    @Override
    public WebHistoryItem getCurrentItem() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(22286, this);
            if (result != null) {
                return (WebHistoryItem) result.objValue;
            }
        }
        // The platform item is converted to the SDK type by WebHistoryItemImpl.from before it is
        // returned.
        return WebHistoryItemImpl.from(mList.getCurrentItem());
    }

    @Override
    public WebHistoryItem getItemAtIndex(int index) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(22287, this, index);
            if (result != null) {
                return (WebHistoryItem) result.objValue;
            }
        }
        // The index goes to the platform list unchecked, so the platform's range rules apply here.
        return WebHistoryItemImpl.from(mList.getItemAtIndex(index));
    }

    @Override
    public int getSize() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(22288, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return mList.getSize();
    }
}
