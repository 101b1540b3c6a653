// Stand-in for the com.golshadi.majid download manager library (not served by any registry): own code
// written from the app's callers (utils/AudienDownloadManager, activity/setting/ActivityDownloadProductDetail).
// A task downloads its URL with an HTTP GET (HttpURLConnection, one connection; chunk counts are
// accepted and not used) on a background thread into "<dir>/.parts/<id>.part", resuming with a Range
// request after a pause or a lost connection, then moves it to "<dir>/<name>.<type>", where type is
// the URL's file extension. Listener callbacks are posted to the main thread. Tasks are kept in memory
// for the process and shared by every manager, so a task id from one manager is known to all.
package com.golshadi.majid.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import com.golshadi.majid.report.ReportStructure;
import com.golshadi.majid.report.exceptions.QueueDownloadInProgressException;
import com.golshadi.majid.report.exceptions.QueueDownloadNotStartedException;
import com.golshadi.majid.report.listener.DownloadManagerListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.function.Consumer;

public class DownloadManagerPro {

    private static final int STATE_READY = 0;
    private static final int STATE_DOWNLOADING = 1;
    private static final int STATE_PAUSED = 2;
    private static final int STATE_COMPLETED = 3;

    private static final Map<Integer, Task> TASKS = new LinkedHashMap<>();
    private static int nextId = 1;
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(daemonThreads());

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String saveDir;
    private DownloadManagerListener listener;
    private ExecutorService queue;
    private final List<Task> queueTasks = new ArrayList<>();

    private static final class Task {
        final int id;
        volatile String name;
        final String url;
        final String dir;
        volatile String type;
        final boolean overwrite;
        final boolean priority;
        volatile int state = STATE_READY;
        volatile boolean notified;
        volatile boolean stopRequested;
        volatile HttpURLConnection connection;
        volatile DownloadManagerPro owner;

        Task(int id, String name, String url, String dir, String type, boolean overwrite, boolean priority) {
            this.id = id;
            this.name = name;
            this.url = url;
            this.dir = dir;
            this.type = type;
            this.overwrite = overwrite;
            this.priority = priority;
        }

        File partFile() {
            return new File(new File(dir, ".parts"), id + ".part");
        }

        ReportStructure report() {
            return new ReportStructure(name, type);
        }
    }

    /** The stand-in keeps no per-app database, so it needs nothing from the context. */
    public DownloadManagerPro(Context context) {
    }

    /** Sets the directory files are saved in and the listener for tasks this manager runs; the chunk count is not used. */
    public void init(String dir, int maxChunks, DownloadManagerListener listener) {
        this.saveDir = dir;
        this.listener = listener;
    }

    // ---- tasks ----

    /** Registers a download of url saved as name (no extension) in the init directory; returns its id. */
    public int addTask(String saveName, String url, boolean overwrite, boolean priority) {
        return addTask(saveName, url, 1, saveDir, overwrite, priority);
    }

    public int addTask(String saveName, String url, int chunk, boolean overwrite, boolean priority) {
        return addTask(saveName, url, chunk, saveDir, overwrite, priority);
    }

    public int addTask(String saveName, String url, int chunk, String sdCardFolderAddress,
                       boolean overwrite, boolean priority) {
        synchronized (TASKS) {
            int id = nextId++;
            Task task = new Task(id, saveName, url, sdCardFolderAddress, extensionOf(url), overwrite, priority);
            // a new task always starts from nothing, whatever an earlier process left under its id
            task.partFile().delete();
            TASKS.put(id, task);
            return id;
        }
    }

    /** Starts or resumes a task on a background thread. */
    public void startDownload(int taskId) throws IOException {
        Task task = task(taskId);
        if (task == null) {
            throw new IOException("No download task with id " + taskId);
        }
        prepare(task);
        if (task.state == STATE_DOWNLOADING) {
            return;
        }
        claim(task);
        WORKERS.execute(() -> run(task));
    }

    /** Stops a running task; OnDownloadPaused follows once it has stopped. */
    public void pauseDownload(int taskId) {
        Task task = task(taskId);
        if (task != null) {
            stop(task);
        }
    }

    public ReportStructure singleDownloadStatus(int taskId) {
        Task task = task(taskId);
        return task == null ? null : task.report();
    }

    public List<ReportStructure> downloadTasksInSameState(int state) {
        List<ReportStructure> reports = new ArrayList<>();
        for (Task task : allTasks()) {
            if (task.state == state) {
                reports.add(task.report());
            }
        }
        return reports;
    }

    /** Completed tasks not yet marked by notifiedTaskChecked. */
    public List<ReportStructure> lastCompletedDownloads() {
        List<ReportStructure> reports = new ArrayList<>();
        for (Task task : allTasks()) {
            if (task.state == STATE_COMPLETED && !task.notified) {
                reports.add(task.report());
            }
        }
        return reports;
    }

    /** Marks every completed task as notified. */
    public boolean notifiedTaskChecked() {
        for (Task task : allTasks()) {
            if (task.state == STATE_COMPLETED) {
                task.notified = true;
            }
        }
        return true;
    }

    /** Stops and forgets a task, deleting its partial file and, if asked, its finished file. */
    public boolean delete(int taskId, boolean deleteTaskFile) {
        Task task;
        synchronized (TASKS) {
            task = TASKS.remove(taskId);
        }
        if (task == null) {
            return false;
        }
        stop(task);
        task.partFile().delete();
        if (deleteTaskFile && task.state == STATE_COMPLETED) {
            new File(task.dir, fileName(task.name, task.type)).delete();
        }
        return true;
    }

    // ---- queue ----

    /**
     * Runs every task that is neither running nor complete, priority tasks first and then in the
     * order they were added, at most threadCount at a time. The sort argument is accepted and not used.
     */
    public void startQueueDownload(int threadCount, int sortType) throws QueueDownloadInProgressException {
        synchronized (queueTasks) {
            if (queue != null && !queue.isTerminated()) {
                throw new QueueDownloadInProgressException();
            }
            List<Task> pending = new ArrayList<>();
            for (Task task : allTasks()) {
                if (task.state != STATE_DOWNLOADING && task.state != STATE_COMPLETED) {
                    pending.add(task);
                }
            }
            Collections.sort(pending, new Comparator<Task>() {
                @Override
                public int compare(Task a, Task b) {
                    if (a.priority != b.priority) {
                        return a.priority ? -1 : 1;
                    }
                    return a.id - b.id;
                }
            });
            queueTasks.clear();
            queueTasks.addAll(pending);
            queue = Executors.newFixedThreadPool(Math.max(1, threadCount), daemonThreads());
            for (final Task task : pending) {
                claim(task);
                queue.execute(() -> {
                    if (!task.stopRequested) {
                        try {
                            prepare(task);
                            run(task);
                        } catch (IOException e) {
                            task.state = STATE_PAUSED;
                            post(task, l -> l.connectionLost(task.id));
                        }
                    }
                });
            }
            queue.shutdown();
        }
    }

    /** Stops the running queue: its running tasks pause and the waiting ones stay unstarted. */
    public void pauseQueueDownload() throws QueueDownloadNotStartedException {
        synchronized (queueTasks) {
            if (queue == null || queue.isTerminated()) {
                throw new QueueDownloadNotStartedException();
            }
            for (Task task : queueTasks) {
                stop(task);
            }
            queue.shutdownNow();
            queue = null;
        }
    }

    /** Stops every task this manager runs and its queue. */
    public void dispose() {
        for (Task task : allTasks()) {
            if (task.owner == this) {
                stop(task);
            }
        }
        synchronized (queueTasks) {
            if (queue != null) {
                queue.shutdownNow();
                queue = null;
            }
        }
    }

    // ---- worker ----

    /** Marks a task as running for this manager before its worker starts. */
    private void claim(Task task) {
        task.state = STATE_DOWNLOADING;
        task.stopRequested = false;
        task.owner = this;
    }

    private static void prepare(Task task) throws IOException {
        File parts = task.partFile().getParentFile();
        if (!parts.isDirectory() && !parts.mkdirs()) {
            throw new IOException("Cannot create " + parts);
        }
    }

    private void run(Task task) {
        final long id = task.id;
        File part = task.partFile();
        HttpURLConnection connection = null;
        try {
            long have = part.length();
            connection = (HttpURLConnection) new URL(task.url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (have > 0) {
                connection.setRequestProperty("Range", "bytes=" + have + "-");
            }
            task.connection = connection;
            if (task.stopRequested) {
                throw new IOException("paused");
            }
            int code = connection.getResponseCode();
            long total;
            boolean append;
            if (code == HttpURLConnection.HTTP_PARTIAL && have > 0) {
                append = true;
                total = totalFromContentRange(connection.getHeaderField("Content-Range"), have, connection.getContentLength());
            } else if (code == 416 && have > 0) {
                // the partial file already holds everything the server has
                append = true;
                total = have;
            } else if (code == HttpURLConnection.HTTP_OK) {
                append = false;
                have = 0;
                total = connection.getContentLength();
            } else {
                throw new IOException("HTTP " + code + " for " + task.url);
            }
            if (task.type == null) {
                task.type = extensionOfMime(connection.getContentType());
            }
            post(task, l -> l.OnDownloadStarted(id));

            long downloaded = have;
            if (code != 416) {
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(part, append);
                try {
                    byte[] buffer = new byte[16 * 1024];
                    int lastPercent = -1;
                    long lastReported = downloaded;
                    int n;
                    while (!task.stopRequested && (n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        downloaded += n;
                        int percent = total > 0 ? (int) (downloaded * 100 / total) : 0;
                        if (total > 0 ? percent != lastPercent : downloaded - lastReported >= 256 * 1024) {
                            lastPercent = percent;
                            lastReported = downloaded;
                            final double p = total > 0 ? downloaded * 100.0 / total : 0;
                            final long d = downloaded;
                            post(task, l -> l.onDownloadProcess(id, p, d));
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
            }
            if (task.stopRequested) {
                throw new IOException("paused");
            }
            if (total > 0 && downloaded < total) {
                throw new IOException("Connection closed after " + downloaded + " of " + total + " bytes");
            }
            post(task, l -> l.OnDownloadFinished(id));

            post(task, l -> l.OnDownloadRebuildStart(id));
            File target = new File(task.dir, fileName(task.name, task.type));
            if (target.exists()) {
                if (task.overwrite) {
                    target.delete();
                } else {
                    String base = task.name;
                    for (int i = 1; target.exists(); i++) {
                        task.name = base + "-" + i;
                        target = new File(task.dir, fileName(task.name, task.type));
                    }
                }
            }
            if (!part.renameTo(target)) {
                throw new IOException("Cannot move " + part + " to " + target);
            }
            task.state = STATE_COMPLETED;
            task.notified = false;
            post(task, l -> l.OnDownloadRebuildFinished(id));
            post(task, l -> l.OnDownloadCompleted(id));
        } catch (IOException e) {
            task.state = STATE_PAUSED;
            if (task.stopRequested) {
                post(task, l -> l.OnDownloadPaused(id));
            } else {
                post(task, l -> l.connectionLost(id));
            }
        } finally {
            task.connection = null;
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void stop(Task task) {
        if (task.state == STATE_DOWNLOADING) {
            task.stopRequested = true;
            HttpURLConnection connection = task.connection;
            if (connection != null) {
                // unblocks a read in progress; the worker then reports the pause
                connection.disconnect();
            }
        }
    }

    private void post(Task task, Consumer<DownloadManagerListener> call) {
        final DownloadManagerListener l = listener;
        if (l == null) {
            return;
        }
        mainHandler.post(() -> call.accept(l));
    }

    // ---- helpers ----

    private static Task task(int id) {
        synchronized (TASKS) {
            return TASKS.get(id);
        }
    }

    private static List<Task> allTasks() {
        synchronized (TASKS) {
            return new ArrayList<>(TASKS.values());
        }
    }

    private static String fileName(String name, String type) {
        return type == null || type.isEmpty() ? name : name + "." + type;
    }

    /** The extension of the URL's last path segment, as written, or null when it has none. */
    private static String extensionOf(String url) {
        String path;
        try {
            path = new URL(url).getPath();
        } catch (IOException e) {
            path = url;
        }
        String last = path.substring(path.lastIndexOf('/') + 1);
        int dot = last.lastIndexOf('.');
        return dot > 0 && dot < last.length() - 1 ? last.substring(dot + 1) : null;
    }

    private static String extensionOfMime(String contentType) {
        if (contentType == null) {
            return "";
        }
        String mime = contentType.split(";")[0].trim().toLowerCase();
        switch (mime) {
            case "audio/mpeg": return "mp3";
            case "image/jpeg": return "jpg";
            case "image/png": return "png";
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
        return ext == null ? "" : ext;
    }

    private static long totalFromContentRange(String contentRange, long have, long length) {
        // "bytes 100-999/1000"
        if (contentRange != null) {
            int slash = contentRange.lastIndexOf('/');
            if (slash >= 0) {
                try {
                    return Long.parseLong(contentRange.substring(slash + 1).trim());
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return length >= 0 ? have + length : -1;
    }

    private static ThreadFactory daemonThreads() {
        return r -> {
            Thread t = new Thread(r, "DownloadManagerPro");
            t.setDaemon(true);
            return t;
        };
    }
}
