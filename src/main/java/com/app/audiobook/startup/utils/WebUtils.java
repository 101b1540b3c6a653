/*
 * Holds one library login record and one FileBean in static fields that live for the whole
 * process. The setters overwrite them and the getters return them, or null before any set. The
 * login check compares the held file's name with a given book id.
 */
package com.app.audiobook.startup.utils;

import android.text.TextUtils;

import com.app.audiobook.startup.base.FileBean;
import com.app.audiobook.startup.entry.database.DBLibraryLoginInfo;

public class WebUtils {

    public static final void setBufferData(DBLibraryLoginInfo data) {
        bufferData = data;
    }

    public static final DBLibraryLoginInfo getBufferData() {
        return bufferData;
    }

    public static final void setBufferFile(FileBean download) {
        bufferFile = download;
    }

    public static final FileBean getBufferFile() {
        return bufferFile;
    }

    public static final boolean isLogin(String bookId) {
        FileBean myBufferFile = getBufferFile();
        if (getBufferFile() == null) return false;
        // Returns false when no file is held; otherwise true only when the file name equals
        // bookId.
        return (TextUtils.equals(myBufferFile.getFileName(), bookId)) ? true : false;
    }

    /**
     * Both fields are shared by every caller, and each set replaces the previous value.
     */
    private static DBLibraryLoginInfo bufferData = null;
    private static FileBean bufferFile = null;
}
