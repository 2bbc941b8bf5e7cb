/*
 * Reads a file's whole text once at construction and keeps it in content, so later calls see that
 * snapshot rather than the live file. It extends File for the path and implements Parcelable by
 * writing the absolute path and then content, which the Parcel constructor reads back in the same
 * order. length reports the snapshot's character count instead of asking the file system.
 * Subclasses build on the same constructors and parcel layout.
 */
package com.brimerio.procinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class ProcFile extends File implements Parcelable {
    public static Interceptable $ic;
    public final String content;
    public static final Parcelable.Creator<ProcFile> CREATOR;

    static {
        CREATOR = new ProcFileCreator();
    }

    protected ProcFile(Parcel parcel) {
        super(parcel.readString());
        this.content = parcel.readString();
    }

    protected ProcFile(String path) throws IOException {
        super(path);
        // Reading happens here, so construction throws IOException when the file cannot be opened
        // or read.
        this.content = ProcFile.readFile(path);
    }

    protected static String readFile(String path) throws IOException {
        if ($ic != null) {
            InterceptResult result = $ic.invokeL(24399, null, path);
            if (result != null) {
                return (String) result.objValue;
            }
        }

        String text = null;
        BufferedReader reader = null;
        try {
            StringBuilder builder = new StringBuilder();
            reader = new BufferedReader(new FileReader(path));
            String line = reader.readLine();
            String separator = "";
            // The separator is empty before the first line, so lines are joined by "\n" with no
            // trailing newline: "a\nb\n" becomes "a\nb", and an empty file gives "".
            while(line != null) {
                builder.append(separator).append(line);
                separator = "\n";
                line = reader.readLine();
            }

            text = builder.toString();
        }
        finally {
            // close runs even when reading throws, and that IOException still reaches the caller.
            if(reader != null) {
                reader.close();
            }
        }

        return text;
    }

    @Override
    public int describeContents() {
        if ($ic != null) {
            InterceptResult result = $ic.invokeV(24400, this);
            if (result != null) {
                return result.intValue;
            }
        }

        return 0;
    }

    @Override
    public long length() {
        if ($ic != null) {
            InterceptResult result = $ic.invokeV(24402, this);
            if (result != null) {
                return result.longValue;
            }
        }

        // Counts characters of the stored text, not bytes on disk; for multi-byte text the two
        // differ.
        return (long)this.content.length();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if ($ic != null && $ic.invokeLI(24403, this, parcel, flags) != null) {
            return;
        }

        parcel.writeString(this.getAbsolutePath());
        parcel.writeString(this.content);
    }
}
