// Stand-in for the passport (sapi) sign-in SDK's GetTplStokenCallback, which no registry serves.
// The sign-in service is not reachable here: nobody is ever signed in through it.
package com.baidu.sapi2.callback;

public abstract class GetTplStokenCallback implements SapiCallback<com.baidu.sapi2.result.GetTplStokenResult> {
}
