/*
 * Static helpers for the download folder: building file paths, checking whether files exist,
 * renaming, deleting, and totaling sizes. initDirectories must run first, because
 * getDownloadFilePath, getFileTotalSize and deleteAllFilesWithString read DOWNLOAD_FILE_DIR_PATH,
 * which stays null until then.
 */
package com.app.audiobook.startup.utils;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

public class FileManager{

    /**
     * Set only by initDirectories; file names are appended to it directly, with no separator
     * added.
     */
    private static String DOWNLOAD_FILE_DIR_PATH = null;

    private static FileManager instance = null;
    public static FileManager getInstance(){

        if (instance == null){
            instance = new FileManager();
        }
        return instance;
    }

    public static void initDirectories(Context context){
        DOWNLOAD_FILE_DIR_PATH = AudienDownloadManager.getDirectoryPath();
        File file = new File( DOWNLOAD_FILE_DIR_PATH );
        if( !file.exists() ){
            // mkdir creates only the last path level, so the parent folders must already exist.
            file.mkdir();
        }
    }
    static public String getDownloadFilePath(String fileName){
        return DOWNLOAD_FILE_DIR_PATH + fileName;
    }

    static public boolean isExist( String path ){

        boolean result = false;
        // A null or empty path returns false without touching the file system.
        if (path != null && !path.isEmpty()){

            File file = new File( path );
            if (file.exists())result = true;
        }
        return result;
    }

    static public void rename( String orgPath, String newPath ){
        if( orgPath != null && newPath != null ){
            File org = new File(orgPath);
            File dest = new File(newPath);
            org.renameTo(dest);
        }
    }

    static public void delete(String path){

        if (path == null)return;

        File file = new File( path );
        if (file.exists()){
            file.delete();
        }
    }

    /**
     * Keeps everything up to and including the last slash: "/a/b/c.mp3" gives "/a/b/". A path with
     * no slash gives "", because lastIndexOf returns -1 and substring(0, 0) is empty.
     */
    static public String getDirectory( String path ){

        if (path != null){
            int last = path.lastIndexOf("/");
            return path.substring(0, last+1);
        }

        return null;
    }

    public static long getFileTotalSize( Context context ){
        File pathFile = new File( DOWNLOAD_FILE_DIR_PATH  );
        return folderSize( pathFile );
    }

    /**
     * Adds up file lengths recursively through subfolders. A missing folder, an empty folder, or a
     * plain file (whose listFiles is null) counts as 0.
     */
    public static long folderSize( File fPath ) {
        if (!fPath.exists()) return 0;
        if( fPath.listFiles() == null || fPath.listFiles().length == 0 ) return 0;

        long size = 0;
        for (File file : fPath.listFiles()) {
            if (file.isFile())
                size += file.length();
            else
                size += folderSize(file);
        }
        return size;
    }


    /**
     * Matches only the direct children of the download folder by substring of their names;
     * subfolders are not searched.
     */
    public static void deleteAllFilesWithString( String name ){
        File pathFile = new File( DOWNLOAD_FILE_DIR_PATH  );
        ArrayList<File> fileList =  getListFiles( pathFile );
        for(File file : fileList){
            if(file.getName().contains(name))
                file.delete();
        }
    }

    /**
     * Lists only the top level; a missing or unreadable folder gives an empty list, not null.
     */
    public static ArrayList<File> getListFiles(File parentDir) {
        ArrayList<File> inFiles = new ArrayList<File>();
        File[] files = parentDir.listFiles();
        if(files != null && files.length > 0){
            for (File file : files) {
                inFiles.add(file);
            }
        }
        return inFiles;
    }
}
