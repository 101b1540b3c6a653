// Stand-in for the com.golshadi.majid download manager library (not served): own code written from the
// app's callers. A snapshot of one download task, as returned by DownloadManagerPro.
package com.golshadi.majid.report;

public class ReportStructure {

    /** The name the file is saved under, without its extension. */
    public String name;
    /** The file's extension as it appears in the URL (e.g. "mp3", "jpg"), or one taken from the
     *  response's Content-Type when the URL has none; "" when neither tells. */
    public String type;

    public ReportStructure(String name, String type) {
        this.name = name;
        this.type = type;
    }
}
