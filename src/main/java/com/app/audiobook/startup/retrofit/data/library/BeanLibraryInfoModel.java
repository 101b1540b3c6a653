/*
 * Binds JSON "bridgeInfo" to a BeanBridgeInfo and "bp" to a BeanLibraryLoginInfo; either stays
 * null when its key is absent.
 */
package com.app.audiobook.startup.retrofit.data.library;

import com.app.audiobook.startup.entry.BeanLibraryLoginInfo;
import com.google.gson.annotations.SerializedName;

public class BeanLibraryInfoModel {

    @SerializedName("bridgeInfo")
    public BeanBridgeInfo mBridgeInfo;

    @SerializedName("bp")
    public BeanLibraryLoginInfo mLoginInfo;

}
