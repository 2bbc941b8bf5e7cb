/*
 * Gathers device root indicators into a JSON object held in the static rootInfo field.
 * collectRootInfo runs the five private checks in turn and stores their 0/1 results under keys th1
 * to th5, and getRootInfo returns what was stored. Each method first asks the static $ic hook, and
 * a non-null result from it replaces the method's own work. The checks look for a test-keys build
 * tag, known su file paths, su on the path through which and through sh, and a permissive SELinux
 * mode. Unless the hook supplies a result, getRootInfo returns null until collectRootInfo has run.
 */
package com.brimerio;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import com.brimerio.shell.ShellCommandRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class RootDetector {
    public static Interceptable $ic;
    public static String tag;
    public static JSONObject rootInfo;

    static {
        tag = RootDetector.class.getSimpleName();
        rootInfo = null;
    }

    public RootDetector() {
        super();
    }

    public static void collectRootInfo() {
        // The body runs only when there is no hook or the hook returns null; otherwise nothing is
        // stored and rootInfo keeps its previous value.
        if ($ic == null || $ic.invokeV(0x600F, null) == null) {
            JSONObject info = new JSONObject();
            try {
                // Each check is stored as 1 when the root indicator was found, otherwise 0.
                String tags = Build.TAGS;
                // Build.TAGS may be null, which counts as 0.
                info.put("th1", (tags != null && tags.contains("test-keys")) ? 1 : 0);
                int hasSu = RootDetector.hasSuBinary() ? 1 : 0;
                info.put("th2", hasSu);
                int whichSu = RootDetector.hasWhichSu() ? 1 : 0;
                info.put("th3", whichSu);
                int typeSu = RootDetector.hasTypeSu() ? 1 : 0;
                info.put("th4", typeSu);
                int permissive = RootDetector.isPermissive() ? 1 : 0;
                info.put("th5", permissive);
            }
            catch(Exception e) {
                e.printStackTrace();
            }

            // Stored even after an exception, so rootInfo can hold only the keys put before the
            // failure.
            RootDetector.rootInfo = info;
            return;
        }
    }

    /**
     * Returns the hook's object when it supplies one, else the result of the last collectRootInfo
     * run, which is null until that has run.
     */
    public static JSONObject getRootInfo() {
        if ($ic != null) {
            InterceptResult result = $ic.invokeV(0x6010, null);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }

        return RootDetector.rootInfo;
    }

    private static boolean hasSuBinary() {
        if ($ic != null) {
            InterceptResult result = $ic.invokeV(0x6011, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // The existence of any one of these paths is enough for true; the Superuser.apk path is
        // checked alongside the su binaries.
        String[] paths = new String[] {
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su"
        };
        for (int i = 0; i < paths.length; i++) {
            if (new File(paths[i]).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs which su and treats any non-empty first line of output as su being on the path.
     * readLine gives null when the command prints nothing, and TextUtils.isEmpty counts null as
     * empty, so that case returns false, as does any failure to start the command. Each exit path
     * destroys the process and swallows errors from destroy.
     */
    private static boolean hasWhichSu() {
        if ($ic != null) {
            InterceptResult result = $ic.invokeV(0x6012, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        Process process = null;
        boolean empty;
        try {
            process = Runtime.getRuntime().exec(new String[] { "/system/xbin/which", "su" });
            empty = TextUtils.isEmpty(new BufferedReader(new InputStreamReader(process.getInputStream())).readLine());
        }
        catch(Throwable e) {
            if(process != null) {
                try {
                    process.destroy();
                }
                catch(Exception ignored) {
                }
            }

            return false;
        }

        if (empty) {
            if(process != null) {
                try {
                    process.destroy();
                }
                catch(Exception ignored) {
                }
            }

            return false;
        }

        if(process != null) {
            try {
                process.destroy();
            }
            catch(Exception ignored) {
            }
        }

        return true;
    }

    /**
     * Same rule as hasWhichSu but runs "command -v su" through sh, and destroy failures are not
     * caught here.
     */
    private static boolean hasTypeSu() {
        if ($ic != null) {
            InterceptResult result = $ic.invokeV(0x6013, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        Process process = null;
        boolean empty;
        try {
            // command -v prints the resolved path of su and prints nothing when su is absent, so
            // an empty first line means no su.
            process = Runtime.getRuntime().exec(new String[] { "sh", "-c", "command -v su" });
            empty = TextUtils.isEmpty(new BufferedReader(new InputStreamReader(process.getInputStream())).readLine());
        }
        catch(Throwable e) {
            if(process != null) {
                process.destroy();
            }

            return false;
        }

        if (empty) {
            if(process != null) {
                process.destroy();
            }

            return false;
        }

        if(process != null) {
            process.destroy();
        }

        return true;
    }

    private static boolean isPermissive() {
        if ($ic != null) {
            InterceptResult result = $ic.invokeV(0x6014, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Collects read results and is handed to the shell runner below as its log.
        ArrayList log = new ArrayList();
        int mode = SelinuxMode.UNKNOWN;
        // Below API 17 no check runs, mode stays UNKNOWN and the method returns false.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            File enforceFile = new File("/sys/fs/selinux/enforce");
            if (enforceFile.exists()) {
                try {
                    InputStream stream = new FileInputStream(enforceFile.getAbsoluteFile());
                    try {
                        // Only the first byte is read; -1 for an empty file, or any byte other
                        // than '1' such as '0', leaves mode UNKNOWN so the getenforce fallback
                        // decides.
                        int value = stream.read();
                        log.add("read:" + enforceFile.getAbsolutePath() + " == " + value);
                        // The file holds '1' when SELinux is enforcing.
                        if (value == 0x31) {
                            mode = SelinuxMode.ENFORCING;
                        }
                    }
                    finally {
                        stream.close();
                    }
                }
                catch(Exception e) {
                    Log.i(RootDetector.tag, "read error");
                }

            }
            else {
                Log.i(RootDetector.tag, "not exist");
            }
            // Reached when the file is missing, unreadable, or did not say enforcing.
            if(mode == SelinuxMode.UNKNOWN) {
                // Fall back to the output of the getenforce command.
                ShellCommandRunner command = new ShellCommandRunner();
                command.setLog(log);
                command.addCommand("getenforce");
                command.execute();
                // A non-zero exit leaves mode UNKNOWN. Lines are scanned in order, and the first
                // line containing one of the three words sets the mode.
                if(command.getExitCode() == 0) {
                    Iterator lines = command.getOutput().iterator();
                    while (lines.hasNext()) {
                        String line = (String) lines.next();
                        if(line.contains("Disabled")) {
                            mode = SelinuxMode.DISABLED;
                            break;
                        }

                        if(line.contains("Permissive")) {
                            mode = SelinuxMode.PERMISSIVE;
                            break;
                        }

                        if(line.contains("Enforcing")) {
                            mode = SelinuxMode.ENFORCING;
                            break;
                        }
                    }
                }
            }
        }

        // Only PERMISSIVE counts; DISABLED, ENFORCING and UNKNOWN all give false.
        return mode == SelinuxMode.PERMISSIVE;
    }
}
