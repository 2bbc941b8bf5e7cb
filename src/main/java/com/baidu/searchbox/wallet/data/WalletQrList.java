/*
 * Serializable holder for a versioned list of regular expressions that are tested against whole
 * strings. The list comes in from a JSON array through fromJsonArray or setList and goes back out
 * through toJsonArray for caching. matchesAny tests a string against each pattern in order. A null
 * or empty list means there are no patterns: matchesAny returns false, toJsonArray returns null
 * and toString falls back to Object.toString.
 */
package com.baidu.searchbox.wallet.data;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONArray;

public class WalletQrList implements Serializable {
    public static Interceptable $ic = null;
    public static final boolean DEBUG = (true & AppContextHolder.GLOBAL_DEBUG);
    public int version;
    public ArrayList<String> regexList;

    /**
     * The list starts null and is only created by fromJsonArray or replaced by setList.
     */
    public WalletQrList(int i) {
        this.version = i;
        this.regexList = null;
    }

    public int getVersion() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(16046, this)) == null) ? this.version : invokeV.intValue;
    }

    public ArrayList<String> getList() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(16044, this)) == null) ? this.regexList : (ArrayList) invokeV.objValue;
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to it are seen
     * here.
     */
    public void setList(ArrayList<String> arrayList) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16042, this, arrayList) == null) {
            this.regexList = arrayList;
        }
    }

    /**
     * Each pattern is compiled on every call and must match the entire string. For example,
     * "abc.*" matches "abcdef", but "bc" does not match "abc". The first match returns true, and a
     * malformed pattern reached in the loop throws PatternSyntaxException.
     */
    public boolean matchesAny(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(16041, this, str)) != null) {
            return invokeL.booleanValue;
        }
        if (this.regexList == null || this.regexList.size() == 0) {
            return false;
        }
        int size = this.regexList.size();
        for (int i = 0; i < size; i++) {
            if (Pattern.compile(this.regexList.get(i)).matcher(str).matches()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Entries are joined with no separator. For example, ["a","b"] gives "RegularList 0:
     * aRegularList 1:  b". Null or empty input gives null.
     */
    private String buildListString(ArrayList<String> arrayList) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(16043, this, arrayList)) != null) {
            return (String) invokeL.objValue;
        }
        if (arrayList == null || arrayList.size() <= 0) {
            return null;
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < arrayList.size(); i++) {
            stringBuffer.append("RegularList " + i + ":  " + arrayList.get(i));
        }
        return stringBuffer.toString();
    }

    /**
     * Returns null rather than an empty array, and cacheQrList treats that as nothing to cache.
     */
    public JSONArray toJsonArray() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(16045, this)) != null) {
            return (JSONArray) invokeV.objValue;
        }
        if (this.regexList == null || this.regexList.size() <= 0) {
            return null;
        }
        JSONArray jSONArray = new JSONArray();
        Iterator<String> it = this.regexList.iterator();
        while (it.hasNext()) {
            jSONArray.put(it.next());
        }
        return jSONArray;
    }

    /**
     * Appends to any existing list instead of replacing it, so calling this twice duplicates
     * entries. The list is created at the first element, so a null or empty array leaves a null
     * list null. optString turns each element into its string form.
     */
    public void fromJsonArray(JSONArray jSONArray) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16040, this, jSONArray) == null) {
            if (jSONArray != null && jSONArray.length() > 0) {
                for (int i = 0; i < jSONArray.length(); i++) {
                    if (this.regexList == null) {
                        this.regexList = new ArrayList<>();
                    }
                    this.regexList.add(jSONArray.optString(i));
                }
            }
        }
    }

    @Override
    public String toString() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(16047, this)) == null) ? (this.regexList == null || this.regexList.size() <= 0) ? super.toString() : "WalletQrList [mVersion=" + this.version + ", " + buildListString(this.regexList) + "]" : (String) invokeV.objValue;
    }
}
