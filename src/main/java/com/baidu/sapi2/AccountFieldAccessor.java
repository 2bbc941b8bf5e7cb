/*
 * Gives the shared account layer access to the fields of a SapiAccount. Each override reads or
 * writes one field (uid, bduss or ptoken), copies one account into another, or clears one. Every
 * method first checks the static $ic hook. When a hook is installed and returns a non-null result,
 * that result replaces the normal behaviour: a getter returns its objValue, and a setter or
 * mutator returns without touching the account. With no hook, or a null result, the method falls
 * through to direct field access or the SapiAccount call.
 */
package com.baidu.sapi2;

import com.baidu.sapi2.share.BaseAccountAccessor;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class AccountFieldAccessor extends BaseAccountAccessor {
    // Hotfix hook of the Titan runtime
    public static Interceptable $ic;

    @Override
    protected String getUid(SapiAccount account) {
        // The static hook is read once into a local, so the null check and the call use the same
        // reference even if $ic is replaced meanwhile.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null result means the hook handled the call; its objValue is cast to String,
            // so a hook must supply a String or null there.
            InterceptResult result = interceptable.invokeL(32422, this, account);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return account.uid;
    }

    @Override
    protected void setUid(SapiAccount account, String uid) {
        Interceptable interceptable = $ic;
        // For void methods only the presence of a result matters; its contents are ignored and the
        // field is left unchanged.
        if (interceptable != null && interceptable.invokeLL(32424, this, account, uid) != null) {
            return;
        }
        account.uid = uid;
    }

    @Override
    protected String getBduss(SapiAccount account) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(32425, this, account);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return account.bduss;
    }

    @Override
    protected void setBduss(SapiAccount account, String bduss) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(32426, this, account, bduss) != null) {
            return;
        }
        account.bduss = bduss;
    }

    @Override
    protected String getPtoken(SapiAccount account) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(32427, this, account);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return account.ptoken;
    }

    @Override
    protected void setPtoken(SapiAccount account, String ptoken) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(32428, this, account, ptoken) != null) {
            return;
        }
        account.ptoken = ptoken;
    }

    @Override
    protected void copyFrom(SapiAccount dst, SapiAccount src) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(32423, this, dst, src) != null) {
            return;
        }
        // Argument order is destination then source: dst takes the values of src.
        dst.copyFrom(src);
    }

    @Override
    protected void clear(SapiAccount account) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(32429, this, account) != null) {
            return;
        }
        account.clear();
    }
}
