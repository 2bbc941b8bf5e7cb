// Stand-in for the process list helper of the maker's SSO sign-in SDK (not served): only the parcelable process entry that callers create.
package com.baidu.sumeru.sso.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Lists running processes.
 */
public final class ProcessManager {

    private ProcessManager() {
    }

    /** One running process: its name (its app's package) and its pid, sent in a Parcel. */
    public static class Process implements Parcelable {
        public final String name;
        public final int pid;

        public Process(Parcel source, Object unused) {
            name = source.readString();
            pid = source.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeInt(pid);
        }
    }
}
