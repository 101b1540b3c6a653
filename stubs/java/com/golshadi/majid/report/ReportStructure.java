// Stand-in for the com.golshadi.majid download manager library (not served): own code written from the
// app's callers. A snapshot of one download task, as returned by DownloadManagerPro.
package com.golshadi.majid.report;

public class ReportStructure {

    public static final int STATE_READY = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_COMPLETED = 3;

    public int id;
    /** The name the file is saved under, without its extension. */
    public String name;
    /** The file's extension as it appears in the URL (e.g. "mp3", "jpg"), or one taken from the
     *  response's Content-Type when the URL has none; "" when neither tells. */
    public String type;
    /** One of the STATE_ constants. */
    public int state;

    public ReportStructure(int id, String name, String type, int state) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.state = state;
    }
}
