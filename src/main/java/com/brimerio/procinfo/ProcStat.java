/*
 * Parses /proc/<pid>/stat: the inherited content is split on runs of whitespace into fields, and
 * getName strips the parentheses from the second field. Parceling appends the fields array after
 * ProcFile's path and content, and the Parcel constructor reads in that same order, so both sides
 * must stay in step.
 */
package com.brimerio.procinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.IOException;

public final class ProcStat extends ProcFile {
    public static Interceptable $ic;
    public final String[] fields;
    public static final Parcelable.Creator<ProcStat> CREATOR;

    static {
        CREATOR = new ProcStatCreator();
    }

    private ProcStat(Parcel parcel) {
        super(parcel);
        this.fields = parcel.createStringArray();
    }

    /**
     * Public entry to the private Parcel constructor; the byte argument is ignored.
     */
    public ProcStat(Parcel parcel, byte unused) {
        this(parcel);
    }

    private ProcStat(String path) throws IOException {
        super(path);
        this.fields = this.content.split("\\s+");
    }

    public static ProcStat forPid(int pid) throws IOException {
        if ($ic != null) {
            InterceptResult result = $ic.invokeI(24411, null, pid);
            if (result != null) {
                return (ProcStat) result.objValue;
            }
        }

        // The pid is inserted in decimal, so 42 gives /proc/42/stat; a missing process makes the
        // read in the ProcFile constructor throw IOException.
        return new ProcStat(String.format("/proc/%d/stat", Integer.valueOf(pid)));
    }

    /**
     * For content starting "1234 (app) S", fields[1] is "(app)" and the result is "app"; every "("
     * and ")" in that field is removed, not only the outer pair.
     */
    public final String getName() {
        if ($ic != null) {
            InterceptResult result = $ic.invokeV(24412, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }

        // The second stat field is the process name in parentheses.
        return this.fields[1].replace("(", "").replace(")", "");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        if ($ic != null && $ic.invokeLI(24413, this, parcel, flags) != null) {
            return;
        }

        super.writeToParcel(parcel, flags);
        parcel.writeStringArray(this.fields);
    }
}
