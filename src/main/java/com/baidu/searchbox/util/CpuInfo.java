/*
 * Parses /proc/cpuinfo line by line as "key: value" pairs, keeping the first processor name and
 * first feature list it meets; getInstance reads the file afresh on each call, as getCpuInfo does.
 */
package com.baidu.searchbox.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * The processor's name and features as /proc/cpuinfo gives them (empty where it has none).
 */
public final class CpuInfo {
    public String processor = "";
    public String features = "";

    private CpuInfo() {
    }

    public static CpuInfo getCpuInfo() {
        CpuInfo info = new CpuInfo();
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String key = line.substring(0, colon).trim();
                String value = line.substring(colon + 1).trim();
                // Both the "Processor"/"Features" and the "model name"/"flags" key spellings are
                // accepted; the isEmpty checks keep the first match, so later per-core lines do
                // not overwrite it.
                if (info.processor.isEmpty() && ("Processor".equals(key) || "model name".equals(key))) {
                    info.processor = value;
                } else if (info.features.isEmpty() && ("Features".equals(key) || "flags".equals(key))) {
                    info.features = value;
                }
            }
        } catch (IOException e) {
            // no cpuinfo: both stay empty
        }
        return info;
    }

    public static CpuInfo getInstance() {
        return getCpuInfo();
    }
}
