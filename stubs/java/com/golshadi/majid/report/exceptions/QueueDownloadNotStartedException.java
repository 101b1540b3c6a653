// Stand-in for the com.golshadi.majid download manager library (not served): own code. Thrown by
// DownloadManagerPro.pauseQueueDownload when no queue download is running.
package com.golshadi.majid.report.exceptions;

public class QueueDownloadNotStartedException extends Exception {
    public QueueDownloadNotStartedException() {
        super("No queue download has been started.");
    }
}
