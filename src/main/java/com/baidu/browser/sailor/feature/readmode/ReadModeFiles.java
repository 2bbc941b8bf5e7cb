/*
 * Loads read-mode scripts and per-site rules, and builds the JavaScript injected into a page. Data
 * files are read from the app's webkit_rd directory, or from bundled assets when that file is
 * missing, then parsed into ReadModeJsItem objects. A file is either raw script text or a JSON
 * wrapper holding last_modify and data. Site rules parsed from a JSON array are keyed by file
 * name, and matchSiteType uses the rules held by ReadModeDataManager to give a page a
 * site-specific script name or the default rd.dat. buildInjectScript then joins the normal script,
 * an optional special-site script and a doReadMode_BD call.
 */
package com.baidu.browser.sailor.feature.readmode;

import android.content.Context;
import android.os.Build;

import com.baidu.browser.encrypt.BdEncryptor;
import com.baidu.browser.sailor.util.AsyncExecutor;
import com.baidu.browser.sailor.util.BdZeusUtil;
import com.baidu.browser.sailor.BdSailor;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReadModeFiles {
    /**
     * Optional static hook. When it is set and returns a non-null result, every method here
     * returns that result instead of running its body; matchSiteType simply returns.
     */
    public static Interceptable $ic;

    /**
     * Resolved once when the class loads, so BdSailor must already hold an application context by
     * then; file names are appended right after the trailing slash.
     */
    public static final String dataDir = BdSailor.getInstance().getAppContext().getFilesDir() + "/webkit_rd/";

    /**
     * Null or empty input, an empty data field, or a JSONException (including a missing key) all
     * give null. JSON input has its data passed through BdEncryptor.decrypGZIP.
     */
    private static ReadModeJsItem parseItem(String data) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(12547, null, data);
            if (result != null) {
                return (ReadModeJsItem) result.objValue;
            }
        }
        if (data != null && data.length() > 0) {
            // The prefix test is literal, so JSON with leading whitespace or another first key is
            // used whole as raw script, with last-modify "1".
            if (!data.startsWith("{\"last_modify\":")) {
                ReadModeLog.log("newReadModeJsonItem not json");
                return new ReadModeJsItem(data, "1");
            }
            try {
                JSONObject json = new JSONObject(data);
                String modify = json.getString("last_modify");
                String script = json.getString("data");
                ReadModeLog.log("--test json result lastModify:" + modify + " data:" + script);
                if (script != null && script.length() > 0) {
                    script = BdEncryptor.decrypGZIP(script);
                    return new ReadModeJsItem(script, modify);
                } else {
                    ReadModeLog.log("newReadModeJsonItem update json null");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * A missing reg, last_modify or special key throws JSONException to the caller, and a
     * non-numeric special value throws NumberFormatException. An empty reg leaves the pattern
     * null, and matchSiteType skips rules that have no pattern.
     */
    public static ReadModeRule parseSiteRule(JSONObject json, String file) throws JSONException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(12548, null, json, file);
            if (result != null) {
                return (ReadModeRule) result.objValue;
            }
        }
        Pattern pattern = null;
        String urlReg = json.getString("reg");
        if (urlReg != null && urlReg.length() > 0) {
            pattern = Pattern.compile(urlReg, Pattern.CASE_INSENSITIVE);
        }

        String lastModify = json.getString("last_modify");
        String sepecial = json.getString("special");
        boolean bSpecial = false;

        // Any positive value counts as special: "2" gives true, while "0" or "-1" gives false.
        if (Integer.parseInt(sepecial) > 0) {
            bSpecial = true;
        }
        ReadModeLog.log("urlReg:" + urlReg + " file:" + file + " last_modify:" + lastModify + " special:" + sepecial
                + "bSpecial:" + bSpecial);

        return new ReadModeRule(file, pattern, lastModify, bSpecial, null);
    }

    /**
     * Returns null when no normal item is loaded, when it is already marked injected, or when its
     * script is null.
     */
    public static String getJsScript(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(12549, null, context);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        ReadModeJsItem aReadModeJsItem = ReadModeDataManager.getInstance().getNormalJsItem(context);
        if (aReadModeJsItem != null && !aReadModeJsItem.isInjected()) {
            String script = aReadModeJsItem.getScript();
            if (script != null) {
                script = "javascript:" + script;
                return script;
            }
        }
        return null;
    }

    /**
     * Returns null for a null item or a missing or injected normal item. On special sites it also
     * returns null for a missing or injected special item. Otherwise the result is "javascript:"
     * plus the normal script, the special script when it is non-empty, and a doReadMode_BD call,
     * e.g. "javascript:<normal><special>\ndoReadMode_BD('ok');".
     */
    public static String buildInjectScript(Context context, ReadModeFeatureModel item, String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(12550, null, context, item, url);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String script = null;

        if (item == null) {
            return null;
        }

        String jsFileName = item.getContent();
        ReadModeLog.log("jsFileName:" + jsFileName
                + "aReadModeStatesItem.isSpecialSiteStatesItem():"
                + item.isSpecialSite());

        ReadModeJsItem aReadModeJsItem = ReadModeDataManager.getInstance().getNormalJsItem(context);
        if (aReadModeJsItem == null || aReadModeJsItem.isInjected()) {
            return script;
        }

        script = aReadModeJsItem.getScript();
        script = "javascript:" + script;

        if (item.isSpecialSite()) {
            ReadModeLog.log("isSpecialSiteStatesItem called jsFileName:" + jsFileName);

            ReadModeJsItem aSpecialReadModeJsItem = ReadModeDataManager.getInstance().getSpecialJsItem(context,
                    jsFileName);
            // A special site does not fall back to the normal script alone; the whole injection is
            // dropped.
            if (aSpecialReadModeJsItem == null || aSpecialReadModeJsItem.isInjected()) {
                return null;
            }
            String specialScript = aSpecialReadModeJsItem.getScript();
            // A non-empty special script leaves the item open for injection. An empty one marks
            // the item injected, and the normal script is still returned without a special part.
            if (specialScript != null && specialScript.length() > 0) {
                aSpecialReadModeJsItem.setInjected(false);
                if (script != null) {
                    script += specialScript;
                }
                ReadModeLog.log("new specialScript");
            } else {
                aSpecialReadModeJsItem.setInjected(true);
            }

        }

        // "none" survives only when all four conditions below hold. If any one fails, including
        // every special site, the flag becomes "ok".
        String result = "none";

        // Normal sites on KitKat+ without the Zeus kernel only run read mode for accepted URLs
        if (!item.isSpecialSite()
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && !BdZeusUtil.isWebkitLoaded()
                && !AsyncExecutor.checkUrl(url)) {

        } else {
            result = "ok";
        }

        String doReadMode = "\ndoReadMode_BD('" + result + "');";

        script += doReadMode;

        return script;
    }

    /**
     * A non-empty file under dataDir is read first; a missing or zero-length file falls back to
     * the asset webkit/data/rd/<name>. Any IOException, such as a missing asset, yields the empty
     * string, and whichever stream was opened is closed in finally.
     */
    public static String readDataFile(Context aContext, String aFileName) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeLL(12551, null, aContext, aFileName);
            if (interceptResult != null) {
                return (String) interceptResult.objValue;
            }
        }
        InputStream in = null;
        String result = "";
        try {

            String realFileName = dataDir + aFileName;
            File realFile = new File(realFileName);
            if (realFile.exists() && realFile.length() > 0) {
                ReadModeLog.log("in data aFileName exist aFileName:" + aFileName);
                in = new FileInputStream(realFileName);
            }

            if (in == null) {
                ReadModeLog.log("in data aFileName not exist aFileName:" + aFileName);
                realFileName = "webkit/data/rd/" + aFileName;
                in = aContext.getAssets().open(realFileName);
            }

            result = AsyncExecutor.readStreamAsString(in);

        } catch (IOException e) {
            result = "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * A null array gives null rather than an empty map. Entries with an empty file name are
     * skipped, and a later entry with the same file name replaces the earlier one. A missing file
     * key aborts the whole call with JSONException.
     */
    public static Map<String, ReadModeRule> parseSiteRules(JSONArray jsonArray)
            throws JSONException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(12552, null, jsonArray);
            if (result != null) {
                return (Map<String, ReadModeRule>) result.objValue;
            }
        }
        Map<String, ReadModeRule> rules = null;

        if (jsonArray != null) {
            rules = new HashMap<String, ReadModeRule>();
            ReadModeLog.log("jsonArray.length():" + jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                String fileName = json.getString("file");
                if (fileName != null && fileName.length() > 0) {
                    ReadModeRule rule = parseSiteRule(json, fileName);
                    if (rule != null) {
                        rules.put(fileName, rule);
                    }

                }
            }
        }
        return rules;
    }


    /**
     * Sets a site type only when the state has none, and does nothing when url or the state is
     * null. When the data manager holds no rules, the state is left untouched, so a later call can
     * try again. When no exclusive rule matches, content becomes rd.dat and the type becomes
     * normal.
     */
    public static void matchSiteType(ReadModeFeatureModel readModeState, String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(12553, null, readModeState, url) != null) {
            return;
        }
        Matcher matcher = null;
        Map<String, ReadModeRule> siteConfig = null;

        if (url == null || readModeState == null || readModeState.hasSiteType()) {
            return;
        }

        siteConfig = ReadModeDataManager.getInstance().getSiteRules();
        if (siteConfig != null) {
            // Iteration order decides which rule wins when several patterns match. For the HashMap
            // built by parseSiteRules, that order is unspecified.
            Iterator<Entry<String, ReadModeRule>> aEntrySet = siteConfig
                    .entrySet().iterator();
            while (aEntrySet.hasNext()) {
                Entry<String, ReadModeRule> aEntry = aEntrySet.next();
                Object value = aEntry.getValue();
                if (value != null) {
                    ReadModeRule aConfig = (ReadModeRule) value;
                    if (aConfig.isExclusive() && aConfig.getPattern() != null) {
                        Pattern aPatternString = aConfig.getPattern();
                        ReadModeLog.log("patternString:" + aPatternString.pattern());
                        matcher = aPatternString.matcher(url);
                        // find() matches anywhere in the URL, and patterns were compiled
                        // case-insensitive, so reg "news" matches any URL containing "NEWS".
                        if (matcher.find()) {
                            String file = aConfig.getName();
                            ReadModeLog.log("checkUrlForReadModeSiteType file:"
                                    + file);
                            readModeState.setContent(file);
                            readModeState.setSiteFromName(file);
                            return;
                        }
                    }
                }
            }

            ReadModeLog.log("end checkcheckUrlForReadModeSiteType set normal");
            readModeState.setContent("rd.dat");
            readModeState.setSiteType(ReadModeFeatureModel.ReadModeSiteType.READMODE_SITE_NORMAL);
        }
    }

    /**
     * True when the normal item is loaded and, on special sites, the special item named by the
     * state's content is loaded too. Injected flags are not checked, so this can be true while
     * buildInjectScript returns null. readModeState must not be null.
     */
    public static boolean hasRuleData(Context context, ReadModeFeatureModel readModeState) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(12554, null, context, readModeState);
            if (result != null) {
                return result.booleanValue;
            }
        }
        ReadModeJsItem jsonNormal = ReadModeDataManager.getInstance().getNormalJsItem(context);
        if (jsonNormal == null) {
            ReadModeLog.log("normal json null");
            return false;
        }

        if (readModeState.isSpecialSite()) {
            String jsFileName = readModeState.getContent();
            ReadModeJsItem aSpecialReadModeJsItem = ReadModeDataManager.getInstance().getSpecialJsItem(context,
                    jsFileName);
            if (aSpecialReadModeJsItem == null) {
                return false;
            }
        }

        return true;
    }

    /**
     * A failed read yields the empty string, which parseItem turns into null.
     */
    public static ReadModeJsItem loadItem(Context context, String aFileName) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(12555, null, context, aFileName);
            if (result != null) {
                return (ReadModeJsItem) result.objValue;
            }
        }
        ReadModeJsItem item = null;
        String data = null;

        data = readDataFile(context, aFileName);

        item = parseItem(data);

        return item;
    }

    public static boolean isReady(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(12556, null, context);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return false;
    }

    /**
     * A null context gives null. A name without a dot gets ".dat" appended: "news" becomes
     * "news.dat", while "a.js" is kept as it is.
     */
    public static ReadModeJsItem getItem(Context aContext, String aFileName) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(12557, null, aContext, aFileName);
            if (result != null) {
                return (ReadModeJsItem) result.objValue;
            }
        }
        String fileNameTmp = aFileName;
        if (aContext == null) {
            return null;
        }
        if (fileNameTmp.indexOf(".") == -1) {
            fileNameTmp += ".dat";
        }

        return loadItem(aContext, fileNameTmp);
    }
}
