/*
 * Routes tagged log messages according to a static mode: in debug mode they go to Android's Log,
 * in file-write mode they are appended to a text file in the download directory, and in any other
 * mode they are dropped. initialize reads the persisted debug switch and, if it is on, opens the
 * file without truncating it. setLoggingOn and setLoggingOff persist the switch and open or close
 * the one shared BufferedWriter, which is the only path to disk. Writes are buffered, so text is
 * sure to reach the file only when setLoggingOff or release flushes it.
 * getCurrentUserDeviceEnvironment separately builds a text summary of the library, device and app
 * version.
 */
package com.app.audiobook.startup.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;

import com.app.audiobook.startup.entry.BeanLibraryLoginInfo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 * 로그 생성기능 클래스
 */
public class AudienLog {
    private static final String TAG = AudienLog.class.getSimpleName();
    /**
     * Mirrors the persisted debug switch; isLoggingOn overwrites it with the stored value each
     * time it is called.
     */
    public static boolean bLoggingStart = false;    //default Logging Mode
    public static final int MODE_RELEASE = 0;
    public static final int MODE_DEBUG = 1;
    public static final int MODE_FILE_WRITE = 2;

    private static String LOG_DIR_NAME = "";
    private static String LOG_FILE_NAME = "";
    /**
     * Decides where d, e, v, i and w send their text; setLoggingOff restores it to BASE_MODE.
     */
    private static int MODE = MODE_DEBUG;
    private static int BASE_MODE = MODE_DEBUG;

    /**
     * Read once when the class loads, so a later mount or unmount of storage is not seen by
     * setLoggingOn.
     */
    private static String state = Environment.getExternalStorageState();
    private static boolean isExternalStorageAvailable;
    private static boolean isExternalStorageWriteable;


    /**
     * One writer is shared by every logging call. While it is null, file-mode messages are
     * silently dropped.
     */
    private static BufferedWriter mBufferWriter = null;
    private static File mLogFile = null;

    public static void initialize(Context context) {
        bLoggingStart = Comm_Prefs.getInstance(context).isDebugModeSwitchOn();
        // LOG DEFAULT SETTING
        if (bLoggingStart) {
            MODE = MODE_FILE_WRITE;
            // Passing false keeps any existing log file and appends to it.
            setLoggingOn(context, false);
        } else {
            MODE = MODE_DEBUG;
        }
    }

    /**
     * Closes the writer but leaves MODE unchanged, so later file-mode messages are dropped until
     * setLoggingOn opens a new writer.
     */
    public static void release() {
        // 로그 종료
        try {
            if (mBufferWriter != null) {
                mBufferWriter.flush();
                mBufferWriter.close();
                mBufferWriter = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param override
     *            : true면 기존 파일을 지우고 재생성한다. false일 경우 기존 파일이 있을 경우 그냥 사용한다.
     */
    public static void setLoggingOn(Context context, boolean override) {
        bLoggingStart = true;
        Comm_Prefs.getInstance(context).setDebugModeSwitch(bLoggingStart);
        MODE = MODE_FILE_WRITE;
        LOG_DIR_NAME = AudienDownloadManager.getDirectoryPath();
        // The file name is appended with no separator added, so the file lands inside the
        // directory only if the returned path ends with one.
        LOG_FILE_NAME = LOG_DIR_NAME + "logfile.txt";

        /** 외부 저장소 권한 확인 */
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            isExternalStorageAvailable = isExternalStorageWriteable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // We can only read the media
            isExternalStorageAvailable = true;
            isExternalStorageWriteable = false;
        } else {
            // Something else is wrong. It may be one of many other states, but
            // all we need to know is we can neither read nor write
            isExternalStorageAvailable = isExternalStorageWriteable = false;
        }

        File f = new File(LOG_DIR_NAME);
        // The directory is created only when storage is mounted read-write, and mkdir creates just
        // the last path level.
        if ((Environment.MEDIA_MOUNTED.equals(state)) && !f.exists()) {
            f.mkdir();
        }


        try {

            mLogFile = new File(LOG_FILE_NAME);

            if (override && mLogFile.exists()) {
                // 기존 파일이 있을 경우 삭제 후 재생성한다.
                mLogFile.delete();
                mLogFile = null;
                mLogFile = new File(LOG_FILE_NAME);
            }

            if (!mLogFile.exists()) {
                mLogFile.createNewFile();
            }

            // The FileWriter opens in append mode, so earlier lines are kept and a new login
            // header is added each time logging is turned on.
            mBufferWriter = new BufferedWriter(new FileWriter(mLogFile, true));
            addLoginInfo(context);
        } catch (Exception e) {
            // Any failure is only printed; if the writer was not created, later file-mode messages
            // go nowhere.
            e.printStackTrace();
        }

    }

    public static void setLoggingOff(Context context) {
        bLoggingStart = false;
        Comm_Prefs.getInstance(context).setDebugModeSwitch(bLoggingStart);
        // BASE_MODE is MODE_DEBUG, so after logging is turned off, messages go back to Android's
        // Log.
        MODE = BASE_MODE;
        // 로그 생성모드 off 할 때 파일 객체를 닫는다.
        // flush는 setLoggingOn에서 override값으로 처리할 수 있다.
        // 로그 로테이션을 하려면 flush해야 이전 파일로그에 대해 복사 가능하다.
        try {
            if (mBufferWriter != null) {
                mBufferWriter.flush();
                mBufferWriter.close();
                mBufferWriter = null;
            }

            if (mLogFile != null)
                mLogFile = null;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only refreshes the flag from preferences; it does not change MODE or open the file.
     */
    public static boolean isLoggingOn(Context context) {
        bLoggingStart = Comm_Prefs.getInstance(context).isDebugModeSwitchOn();
        return bLoggingStart;
    }

    public static void addLoginInfo(Context context) {
        // The header is written through writeBufferToFile, so nothing is written when no writer is
        // open or no login is stored.
        BeanLibraryLoginInfo beanLibraryLoginInfo = AuthUtils.getInstance().getLoginDataFromDB(context);
        if (beanLibraryLoginInfo != null) {
            writeBufferToFile("\n################# LoginInfomation #################");
            writeBufferToFile("  LibraryName : " + beanLibraryLoginInfo.getBpNm());
            writeBufferToFile("  UserId      : " + beanLibraryLoginInfo.getUserId());
            writeBufferToFile("###################################################");
        }
    }

    public static String getLogFilePath() {
        return LOG_FILE_NAME;
    }


    /**
     * LOG_FILE_NAME is set only by setLoggingOn, so this targets the right file only after that
     * has run at least once.
     */
    public static void deleteLogFile() {
        //log 파일 지우기
        File file = new File(LOG_FILE_NAME);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * In debug mode the trace goes to standard error; in file mode the whole formatted trace is
     * written after the tag.
     */
    public static void d(String tag, Throwable e) {
        if (MODE == MODE_DEBUG) {
            e.printStackTrace();
        } else if(MODE == MODE_FILE_WRITE){
            writeBufferToFile(tag + " : " + getPrintStackTrace(e));
        }
    }

    /**
     * log
     */
    public static void d(String tag, String text) {
        if (MODE == MODE_DEBUG) android.util.Log.d(tag, text);
        else if (MODE == MODE_FILE_WRITE) writeBufferToFile(tag + " : " + text);
    }

    public static void e(String tag, String text){
        if(MODE == MODE_DEBUG) android.util.Log.e(tag, text);
        else if (MODE == MODE_FILE_WRITE) writeBufferToFile( tag + " : " + text);
    }

    public static void v(String tag, String text){
        if(MODE == MODE_DEBUG) android.util.Log.v(tag, text);
        else if (MODE == MODE_FILE_WRITE) writeBufferToFile( tag + " : " +  text);
    }

    public static void i(String tag, String text){
        if(MODE == MODE_DEBUG) android.util.Log.i(tag, text);
        else if (MODE == MODE_FILE_WRITE) writeBufferToFile( tag + " : " + text );
    }
    public static void w(String tag, String text){
        if(MODE == MODE_DEBUG) android.util.Log.w(tag, text);
        else if (MODE == MODE_FILE_WRITE) writeBufferToFile( tag + " : " + text );
    }


    /**
     * Each call adds one line ending in a newline. Write errors are printed and never reach the
     * caller.
     */
    public static void writeBufferToFile(String text) {
        try {
            if (mBufferWriter == null) {
                return;
            }
            if (mBufferWriter != null) {
                mBufferWriter.write(text + "\n");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Renders the trace into a string by printing it to a PrintWriter backed by a StringWriter.
     */
    public static String getPrintStackTrace(Throwable aThrowable) {
        final Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        aThrowable.printStackTrace(printWriter);
        return result.toString();
    }

    public static String getCurrentUserDeviceEnvironment(Context context) {


        StringBuffer sb = new StringBuffer();
        // The library line is added only when a login is found. The lookup runs again to read the
        // name.
        if (AuthUtils.getInstance().getLoginDataFromDB(context) != null)
            sb.append("이용 도서관 : " + AuthUtils.getInstance().getLoginDataFromDB(context).getBpNm());
        sb.append("\nMODEL : " + Build.MODEL); // ex) SHV-E160K
        sb.append("\nOS ver. : " + Build.VERSION.RELEASE); //ex) 4.4.2
        try {
            // If the package lookup fails, the app version line is left out and the rest of the
            // text is still returned.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            sb.append("\nApp ver. : " + pInfo.versionName + "(" + pInfo.versionCode + ")\n\n"); // ex) 1.1(2)
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
