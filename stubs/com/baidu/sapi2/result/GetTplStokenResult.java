// Stand-in for the passport (sapi) sign-in SDK's GetTplStokenResult: the stokens of the product
// lines asked for (none here: the request fails offline).
package com.baidu.sapi2.result;

import java.util.HashMap;
import java.util.Map;

public class GetTplStokenResult extends SapiResult {
    public Map<String, String> tplStokenMap = new HashMap<>();
}
