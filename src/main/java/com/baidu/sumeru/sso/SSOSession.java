/*
 * Holds the session a server returns after an SSO request: access token, session key and secret,
 * scope and an expiry. The constructor reads these from a JSON object. It can turn the relative
 * expires_in lifetime into an absolute time in epoch seconds, which is the form isExpired compares
 * against. toString writes the fields back as JSON under the same keys the constructor reads.
 * Every method except the constructor first consults the static $ic hook and lets a non-null
 * result replace its own work.
 */
package com.baidu.sumeru.sso;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SSO 请求后服务器返回的session实体
 */
public class SSOSession {
    public static Interceptable $ic;
    public String accessToken;
    public String sessionKey;
    public String sessionSecret;
    public String scope;
    public long expires;

    /**
     * The four string keys are required, and a missing one throws JSONException. expires_in is
     * optional and defaults to 0. With transferExpire true, the current epoch seconds are added:
     * expires_in 3600 read when the clock shows 1000 s gives expires 4600.
     */
    public SSOSession(JSONObject params, boolean transferExpire) throws JSONException {
        this.accessToken = params.getString("access_token");
        this.sessionKey = params.getString("session_key");
        this.sessionSecret = params.getString("session_secret");
        this.scope = params.getString("scope");
        this.expires = params.optLong("expires_in");
        // Without the transfer, expires keeps whatever the JSON held. Text produced by toString
        // after a transfer already holds an absolute time, so it needs no second transfer.
        if (transferExpire) {
            this.expires += System.currentTimeMillis() / 1000;
        }
    }

    public String getAccessToken() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(17963, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return accessToken;
    }

    /**
     * Returns expires as stored. That is absolute epoch seconds after a transfer, and otherwise
     * the raw JSON value.
     */
    public long getExpires() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(17964, this);
            if (result != null) {
                return result.longValue;
            }
        }
        return expires;
    }

    public String getScope() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(17965, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return scope;
    }

    /**
     * @return the sessionKey
     */
    public String getSessionKey() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(17966, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return sessionKey;
    }

    /**
     * @return the sessionSecret
     */
    public String getSessionSecret() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(17967, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return sessionSecret;
    }

    /**
     * @return 判断是否到达过期时间
     */
    public boolean isExpired() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(17968, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // The comparison is strictly greater, so with expires 4600 the session counts as expired
        // from second 4601 on. With the default expiry of 0, any current clock reads as expired.
        return (System.currentTimeMillis() / 1000) > this.expires;
    }

    public void setAccessToken(String accessToken) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17969, this, accessToken) == null) {
            this.accessToken = accessToken;
        }
    }

    public void setExpires(long expires) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            // The primitive is boxed into args[0] for the hook. isExpired treats the stored value
            // as epoch seconds.
            args[0] = expires;
            if (interceptable.invokeCommon(17970, this, args) != null) {
                return;
            }
        }
        this.expires = expires;
    }

    public void setSessionKey(String sessionKey) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17971, this, sessionKey) == null) {
            this.sessionKey = sessionKey;
        }
    }

    public void setSessionSecret(String sessionSecret) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17972, this, sessionSecret) == null) {
            this.sessionSecret = sessionSecret;
        }
    }

    public void setmScope(String scope) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17973, this, scope) == null) {
            this.scope = scope;
        }
    }

    @Override
    public String toString() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(17974, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // A null field is left out, since org.json's put with a null value removes the key. A
        // JSONException is swallowed, so the text may lack fields. After a transfer, expires_in
        // holds the absolute time.
        final JSONObject json = new JSONObject();
        try {
            json.put("access_token", accessToken).put("session_key",
                sessionKey).put("session_secret", sessionSecret).put(
                "expires_in", expires).put("scope", scope);
        } catch (final JSONException e) {
        }
        return json.toString();
    }

}
