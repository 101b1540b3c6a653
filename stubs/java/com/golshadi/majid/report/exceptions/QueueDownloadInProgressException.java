// Stand-in for the com.golshadi.majid download manager library (not served): own code. Thrown by
// DownloadManagerPro.startQueueDownload while a queue download is already running.
package com.golshadi.majid.report.exceptions;

public class QueueDownloadInProgressException extends Exception {
    public QueueDownloadInProgressException() {
        super("A queue download is already in progress.");
    }
}
