/*
 * Shared parser for the migration and deletion XML resources; subclasses decide where each parsed
 * entry goes by implementing addInfo. parseList walks each parser in turn. parseDocument tracks
 * whether the current migrateV section is newer than the applied version. Inside such a section it
 * turns every item tag into a MigrateSpInfo via parseItem and passes it on with the section's
 * version. addToMap is the grouping helper both collectors use.
 */
package com.baidu.searchbox.util.spmigration;

import android.content.res.XmlResourceParser;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParserException;

public abstract class SpInfoBuilder {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public abstract void addInfo(int i, MigrateSpInfo migrateSpInfo);

    /**
     * Parsers are consumed in list order; a pull-parser or I/O error ends only the current
     * document, and entries already added are kept.
     */
    public void parseList(ArrayList<XmlResourceParser> infoList, int mergedVer) {
        Iterator<XmlResourceParser> it = infoList.iterator();
        while (it.hasNext()) {
            XmlResourceParser xmlDoc = it.next();
            parseDocument(xmlDoc, mergedVer);
        }
    }

    private void parseDocument(XmlResourceParser xmlDoc, int mergedVer) {
        try {
            int event = xmlDoc.getEventType();
            boolean inTarget = false;
            // version holds the last migrateV value seen and is passed with each item of that
            // section.
            int version = 0;
            // 1 = END_DOCUMENT, 2 = START_TAG, 3 = END_TAG
            for (; event != 1; event = xmlDoc.next()) {
                switch (event) {
                    case 2:
                        if ("migrateV".equals(xmlDoc.getName())) {
                            // Reads the first attribute whatever its name. A non-numeric value
                            // throws NumberFormatException, which the catches below do not handle,
                            // so it leaves parseList.
                            version = Integer.parseInt(xmlDoc.getAttributeValue(0));
                            if (DEBUG) {
                                Log.d("SpInfoBuilder", "ver = " + version + ", merged ver = " + mergedVer);
                            }
                            // Sections at or below the applied version are skipped: with mergedVer
                            // 1, migrateV 1 is ignored and migrateV 2 is taken.
                            if (version > mergedVer) {
                                inTarget = true;
                                continue;
                            } else {
                                continue;
                            }
                        } else if ("item".equals(xmlDoc.getName())) {
                            if (inTarget) {
                                MigrateSpInfo info = parseItem(xmlDoc);
                                // A null result, from a failed item parse in a release build, is
                                // skipped.
                                if (info != null) {
                                    addInfo(version, info);
                                    break;
                                } else {
                                    continue;
                                }
                            } else {
                                continue;
                            }
                        } else {
                            break;
                        }
                    case 3:
                        // Closing a section stops item collection until the next newer migrateV
                        // opens; items outside any section are ignored.
                        if ("migrateV".equals(xmlDoc.getName())) {
                            inTarget = false;
                            continue;
                        } else {
                            continue;
                        }
                }
            }
        } catch (XmlPullParserException e) {
            if (DEBUG) {
                Log.w("SpInfoBuilder", "parseMigrateSpInfo, XmlPullParserException", e);
            }
        } catch (IOException e2) {
            if (DEBUG) {
                Log.w("SpInfoBuilder", "parseMigrateSpInfo, XmlPullParsIOExceptionerException", e2);
            }
        }
    }

    /**
     * Reads attributes by name, and absent ones come back null. The type attribute is parsed only
     * for op 1; other ops get -1. Any failure, such as a missing or non-numeric op, returns null
     * in release builds and throws in debug.
     */
    private MigrateSpInfo parseItem(XmlResourceParser xmlDoc) {
        MigrateSpInfo info = null;
        try {
            int opType = Integer.parseInt(xmlDoc.getAttributeValue(null, "op"));
            String fromFile = xmlDoc.getAttributeValue(null, "file");
            String fromKey = xmlDoc.getAttributeValue(null, "key");
            String toFile = xmlDoc.getAttributeValue(null, "tFile");
            String toKey = xmlDoc.getAttributeValue(null, "tKey");
            String toDir = xmlDoc.getAttributeValue(null, "tDir");
            int keyType = opType == 1 ? Integer.parseInt(xmlDoc.getAttributeValue(null, "type")) : -1;
            info = new MigrateSpInfo(opType, fromFile, fromKey, toDir, toFile, toKey, keyType);
            if (DEBUG) {
                Log.d("SpInfoBuilder", "sp info item = " + info.toString());
            }
        } catch (Exception e) {
            if (DEBUG) {
                Log.w("SpInfoBuilder", "parseMigrateSpInfo, XmlPullParsIOExceptionerException", e);
                throw new RuntimeException(e);
            }
        }
        return info;
    }

    /**
     * Creates the set for fromFile on first use, adds info to it, and returns the same map it
     * changed; e.g. two items with file "a" end up in one set under "a".
     */
    public ArrayMap<String, HashSet<MigrateSpInfo>> addToMap(ArrayMap<String, HashSet<MigrateSpInfo>> map, String fromFile, MigrateSpInfo info) {
        HashSet<MigrateSpInfo> set = map.get(fromFile);
        if (set == null) {
            set = new HashSet<>();
        }
        set.add(info);
        map.put(fromFile, set);
        return map;
    }
}
