/*
 * Stand-in for the maker's patch library (com.baidu.ops.lc.patchupdate), which no registry serves:
 * it applies a patch in the GDIFF format (magic D1FFD1FF, version 4: data and copy commands) to the
 * source file and writes the result.
 */
package com.baidu.ops.lc.patchupdate;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class GDiffPatcher {
    private static final int MAGIC = 0xD1FFD1FF;
    private static final int VERSION = 4;

    public void patch(File source, File patch, File output) throws IOException {
        try (RandomAccessFile src = new RandomAccessFile(source, "r");
             DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(patch)));
             OutputStream out = new BufferedOutputStream(new FileOutputStream(output))) {
            if (in.readInt() != MAGIC || in.readUnsignedByte() != VERSION) {
                throw new IOException("not a GDIFF patch");
            }
            while (true) {
                int command = in.readUnsignedByte();
                if (command == 0) {
                    break;
                } else if (command <= 246) {
                    copyData(in, out, command);
                } else if (command == 247) {
                    copyData(in, out, in.readUnsignedShort());
                } else if (command == 248) {
                    copyData(in, out, in.readInt());
                } else if (command == 249) {
                    copySource(src, out, in.readUnsignedShort(), in.readUnsignedByte());
                } else if (command == 250) {
                    copySource(src, out, in.readUnsignedShort(), in.readUnsignedShort());
                } else if (command == 251) {
                    copySource(src, out, in.readUnsignedShort(), in.readInt());
                } else if (command == 252) {
                    copySource(src, out, in.readInt(), in.readUnsignedByte());
                } else if (command == 253) {
                    copySource(src, out, in.readInt(), in.readUnsignedShort());
                } else if (command == 254) {
                    copySource(src, out, in.readInt(), in.readInt());
                } else {
                    copySource(src, out, in.readLong(), in.readInt());
                }
            }
        } catch (EOFException e) {
            throw new IOException("truncated GDIFF patch", e);
        }
    }

    private static void copyData(DataInputStream in, OutputStream out, int length) throws IOException {
        byte[] buffer = new byte[length];
        in.readFully(buffer);
        out.write(buffer);
    }

    private static void copySource(RandomAccessFile src, OutputStream out, long offset, int length)
            throws IOException {
        byte[] buffer = new byte[length];
        src.seek(offset);
        src.readFully(buffer);
        out.write(buffer);
    }
}
