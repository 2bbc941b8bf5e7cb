/*
 * Adapts a platform android.webkit.PermissionRequest to the SDK PermissionRequest type by holding
 * the platform object and forwarding each call to it. Every method first reads the static $ic
 * hook. When the hook is set and gives a non-null result, that result is returned; for void
 * methods, the forwarded call is skipped instead. Instances come only from from, which never wraps
 * a null request.
 */
package com.baidu.webkit.sdk.system;

import android.net.Uri;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.PermissionRequest;

public final class PermissionRequestImpl extends PermissionRequest {
    // Runtime patch hook; a non-null result replaces the default behaviour.
    public static Interceptable $ic;
    /**
     * Set only by the private constructor, which is reached only from from after its null check.
     */
    public final android.webkit.PermissionRequest mRequest;

    public static PermissionRequest from(android.webkit.PermissionRequest request) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(22247, null, request);
            if (result != null) {
                return (PermissionRequest) result.objValue;
            }
        }
        // A null platform request gives null rather than a wrapper, so callers must check the
        // result. The hook is asked before this check and can return a value even for null input.
        return request == null ? null : new PermissionRequestImpl(request);
    }

    private PermissionRequestImpl(android.webkit.PermissionRequest request) {
        mRequest = request;
    }

    @Override
    public void deny() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(22246, this) == null) {
            mRequest.deny();
        }
    }

    @Override
    public Uri getOrigin() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(22248, this);
            if (result != null) {
                return (Uri) result.objValue;
            }
        }
        return mRequest.getOrigin();
    }

    @Override
    public String[] getResources() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(22249, this);
            if (result != null) {
                return (String[]) result.objValue;
            }
        }
        return mRequest.getResources();
    }

    @Override
    public void grant(String[] resources) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = resources;
            // Only args[0] carries the resources. A non-null hook result means the hook handled
            // the grant, and the platform request is left untouched.
            if (interceptable.invokeCommon(22250, this, args) != null) {
                return;
            }
        }
        mRequest.grant(resources);
    }
}
