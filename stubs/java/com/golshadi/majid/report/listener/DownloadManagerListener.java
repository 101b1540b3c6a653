// Stand-in for the com.golshadi.majid download manager library (not served by any registry): own code
// written from the app's callers (utils/AudienDownloadManager, activity/setting/ActivityDownloadProductDetail).
// The callbacks of the stand-in DownloadManagerPro, all delivered on the main thread.
package com.golshadi.majid.report.listener;

public interface DownloadManagerListener {

    /** The server answered and the data started to arrive. */
    void OnDownloadStarted(long taskId);

    /** The task stopped after pauseDownload; it can be resumed with startDownload. */
    void OnDownloadPaused(long taskId);

    /** Progress: percent of the file (0 while the size is unknown) and the bytes downloaded so far. */
    void onDownloadProcess(long taskId, double percent, long downloadedLength);

    /** All the data has arrived (still in the partial file). */
    void OnDownloadFinished(long taskId);

    /** The partial file is about to be moved to its final name. */
    void OnDownloadRebuildStart(long taskId);

    /** The file is in place under its final name. */
    void OnDownloadRebuildFinished(long taskId);

    /** The task is complete. */
    void OnDownloadCompleted(long taskId);

    /** The transfer failed (network error or an HTTP error status); the task can be resumed. */
    void connectionLost(long taskId);
}
