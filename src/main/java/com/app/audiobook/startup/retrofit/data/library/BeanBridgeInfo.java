/*
 * Plain record of two int sequences, string ids, a name, Android and iOS package ids, an icon URL
 * and a colour string.
 */
package com.app.audiobook.startup.retrofit.data.library;

public class BeanBridgeInfo {

    public int bridgeSeq;
    public int paSeq;
    public String paId;
    public String bridgeName;
    public String androidPackageId;
    public String iosPackageId;
    public String appIconUrl;
    public String ciRgbColor;

}
