/*
 * Reports free external-storage space minus the bytes already reserved by downloads in progress.
 * Callers add a download's size with `registerDownloadingMemory` before it starts and remove it
 * with `unregisterDownloadingMemory`, so parallel downloads see space already claimed.
 * `hasEnoughMemory` compares the net value against a requested size. A lazily created shared
 * instance keeps this reservation total across callers.
 */
package com.app.audiobook.startup.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

public class StorageManager {

    private static StorageManager mInstance;
    Context mContext = null;
    /**
     * Running total of reserved bytes. It never goes below zero.
     */
    private long mRegisterMemorySize = 0L;

    public StorageManager(Context context) {
        mContext = context;
    }

    /**
     * Not synchronized. The first caller's context is kept, and later contexts are ignored.
     */
    public static StorageManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new StorageManager(context);
        }
        return mInstance;
    }

    /**
     * A strict comparison, so having exactly the needed number of bytes counts as not enough.
     */
    public boolean hasEnoughMemory(long need_free_space) {
        return getAvailableBytes() > need_free_space;
    }

    @SuppressWarnings("deprecation")
    public long getAvailableBytes() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());

        long bytesAvailable = 0L;

        // API 18 and later use the long-returning `StatFs` methods, and older versions multiply
        // the int block size by the int block count.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            bytesAvailable = (long) stat.getBlockSizeLong() * (long) stat.getAvailableBlocksLong();
        } else {
            bytesAvailable = (long) stat.getBlockSize() * (long) stat.getAvailableBlocks();
        }

        // The result can be negative when reservations exceed the real free space.
        if (mRegisterMemorySize > 0) {
            bytesAvailable = bytesAvailable - mRegisterMemorySize;
        }

        AudienLog.e(StorageManager.class.getSimpleName(), "Available bytes : " + bytesAvailable);

        return bytesAvailable;
    }

    public void registerDownloadingMemory(long size) {
        mRegisterMemorySize += size;
    }

    /**
     * Releasing a size at least equal to the current total resets it to zero. For example, a total
     * of 100 minus 150 gives 0.
     */
    public void unregisterDownloadingMemory(long size) {
        if (size < mRegisterMemorySize) {
            mRegisterMemorySize = mRegisterMemorySize - size;
        } else {
            mRegisterMemorySize = 0;
        }
    }
}
