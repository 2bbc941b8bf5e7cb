/*
 * Holds one process-wide DebugEnvironment in a static field. setEnvironment must run before
 * screens such as BasicInfoTab call getEnvironment, which otherwise returns null.
 */
package com.baidu.searchbox.tools.develop;

/**
 * <p>
 * The class for registry of DebugEnvironment.
 */
public class DebugRegistry {

    public static DebugEnvironment environment;

    public static void setEnvironment(DebugEnvironment environment) {
        DebugRegistry.environment = environment;
    }

    public static DebugEnvironment getEnvironment() {
        return environment;
    }

}
