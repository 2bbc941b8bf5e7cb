package com.baidu.ubc;

/**
 * A row of the "file" table: an upload file's name, its state, and the signed-in session it was
 * written under ("" when none).
 */
public class FileRecord {
    public final String fileName;
    public final String state;
    public final String bduss;

    public FileRecord(String fileName, String state, String bduss) {
        this.fileName = fileName;
        this.state = state;
        this.bduss = bduss;
    }
}
