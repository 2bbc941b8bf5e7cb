/*
 * Describes a process by pid and command line, and is Parcelable with the command line written
 * before the pid. The constructor reads /proc/<pid>/cmdline through ProcFile.readFile and, when
 * that yields nothing, falls back to the name parsed by ProcStat. The Parcel constructor must read
 * fields in the same order that writeToParcel writes them.
 */
package com.brimerio.procinfo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.IOException;

public final class ProcessInfo implements Parcelable {
    public static Interceptable $ic;
    public final String cmdline;
    public int pid;

    public static final Parcelable.Creator<ProcessInfo> CREATOR;

    static {
        CREATOR = new ProcessInfoCreator();
    }

    public ProcessInfo(int pid) throws IOException {
        super();
        this.pid = pid;
        this.cmdline = ProcessInfo.readCmdline(pid);
    }

    /**
     * Reads cmdline and then pid, the order writeToParcel uses.
     */
    protected ProcessInfo(Parcel parcel) {
        super();
        this.cmdline = parcel.readString();
        this.pid = parcel.readInt();
    }

    private static String readCmdline(int pid) throws IOException {
        if ($ic != null) {
            InterceptResult result = $ic.invokeI(24390, null, pid);
            if (result != null) {
                return (String) result.objValue;
            }
        }

        String cmdline = null;
        try {
            // trim removes characters up to U+0020 at both ends, which includes the NUL bytes that
            // separate arguments in cmdline; NULs between arguments remain.
            cmdline = ProcFile.readFile(String.format("/proc/%d/cmdline", Integer.valueOf(pid))).trim();
        }
        catch(IOException e) {
            // A read failure is only printed, leaving cmdline null so the stat fallback below
            // still runs.
            e.printStackTrace();
        }

        // Fall back to the name in /proc/<pid>/stat when cmdline is empty.
        if(TextUtils.isEmpty(((CharSequence)cmdline))) {
            // Kernel threads have an empty cmdline and end up here; if the stat file cannot be
            // read either, its IOException leaves the constructor.
            cmdline = ProcStat.forPid(pid).getName();
        }

        return cmdline;
    }

    @Override
    public final int describeContents() {
        if ($ic != null) {
            InterceptResult result = $ic.invokeV(24391, this);
            if (result != null) {
                return result.intValue;
            }
        }

        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        if ($ic != null && $ic.invokeLI(24392, this, parcel, flags) != null) {
            return;
        }

        parcel.writeString(this.cmdline);
        parcel.writeInt(this.pid);
    }
}
