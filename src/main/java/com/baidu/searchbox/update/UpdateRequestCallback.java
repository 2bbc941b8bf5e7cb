/*
 * Handles the reply to an update-check request and passes it on to the checker and an optional
 * listener. Every outcome first sets the checker's state: 1 when a body arrives, -1 on a network
 * exception or no response. A non-empty body is stored as the update info's HTML. A forced check
 * then shows it through the checker's static dialog check, and any other check starts the update
 * dialog activity with the stored context and download id. After that the listener gets the info.
 */
package com.baidu.searchbox.update;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class UpdateRequestCallback extends ResponseCallback2.ResponseCallbackAdapter {
    public static Interceptable $ic;
    /**
     * May be null, and every listener call checks for null first.
     */
    public final UpdateStateListener callback;
    public final Context context;
    /**
     * Used only on the unforced path, where it goes to the dialog activity.
     */
    public final long downloadId;
    /**
     * True when the check was forced; it picks which dialog path a body takes.
     */
    public final boolean tiggedByForce;
    public final UpdateChecker updateChecker;
    public final UpdateInfo updateInfo;

    public UpdateRequestCallback(UpdateChecker checker, UpdateStateListener callback, UpdateInfo updateInfo, boolean tiggedByForce, Context context, long downloadId) {
        this.updateChecker = checker;
        this.callback = callback;
        this.updateInfo = updateInfo;
        this.tiggedByForce = tiggedByForce;
        this.context = context;
        this.downloadId = downloadId;
    }

    @Override // com.baidu.searchbox.net.request.ResponseCallback2
    public void handleResponse(int statusCode, List headerInfoList, Object results) {
        // The cast throws ClassCastException if results is not a String. A null result passes
        // through to the empty-body branch.
        handleResponseBody(statusCode, headerInfoList, (String) results);
    }

    @Override // com.baidu.searchbox.net.request.ResponseCallback2
    public void handleNetException(int statusCode) {
        Interceptable interceptable = $ic;
        // The body runs only when $ic is unset or its invokeI call returns null.
        if (interceptable == null || interceptable.invokeI(10187, this, statusCode) == null) {
            // State -1 marks the check as failed. A network error calls onNetworkError, while a
            // missing response calls onNoUpdate.
            this.updateChecker.setState(-1);
            if (this.callback != null) {
                this.callback.onNetworkError();
            }
        }
    }

    @Override // com.baidu.searchbox.net.request.ResponseCallback2
    public void handleNoResponse(int statusCode, List headerInfoList) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(10188, this, statusCode, headerInfoList) == null) {
            this.updateChecker.setState(-1);
            if (this.callback != null) {
                this.callback.onNoUpdate();
            }
        }
    }

    public void handleResponseBody(int statusCode, List<ParamPair<String>> headerInfoList, String results) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The array has four slots, but only three are filled, so the fourth stays null when
            // it goes to invokeCommon.
            Object[] args = new Object[4];
            args[0] = Integer.valueOf(statusCode);
            args[1] = headerInfoList;
            args[2] = results;
            if (interceptable.invokeCommon(10186, this, args) != null) {
                return;
            }
        }
        // State 1 is set before the body is checked, so an empty body leaves state 1, unlike
        // handleNoResponse, which sets -1.
        this.updateChecker.setState(1);
        // A null or empty body shows no dialog and reports no info; the listener only gets onNoUpdate.
        if (!TextUtils.isEmpty(results)) {
            // The HTML goes into the shared info object before either dialog path runs and before
            // the listener receives that same object.
            this.updateInfo.setHtml(results);
            if (this.tiggedByForce) {
                UpdateChecker.checkAndShowDialogOf(this.updateChecker);
            } else {
                this.updateChecker.startUpdateDialogActivity(this.context, this.downloadId);
            }
            if (this.callback != null) {
                this.callback.onUpdateInfo(this.updateInfo);
            }
        } else if (this.callback != null) {
            this.callback.onNoUpdate();
        }
    }
}
