/*
 * Defines the accessor pairs through which Realm reads and writes each stored field of a product
 * record, including listening, size, expiry and image download data. Each getter and setter pair
 * shares one field name and one value type that the model's field must match.
 */
package io.realm;

public interface DBProductInfoRealmProxyInterface {
    public int realmGet$prodId();
    public void realmSet$prodId(int value);
    public String realmGet$prodNm();
    public void realmSet$prodNm(String value);
    public String realmGet$subTitle();
    public void realmSet$subTitle(String value);
    public String realmGet$author();
    public void realmSet$author(String value);
    public String realmGet$publisher();
    public void realmSet$publisher(String value);
    public int realmGet$preListen();
    public void realmSet$preListen(int value);
    public int realmGet$clRt();
    public void realmSet$clRt(int value);
    public String realmGet$clRts();
    public void realmSet$clRts(String value);
    /**
     * The size is an int, so a record cannot store a value above 2,147,483,647.
     */
    public int realmGet$fileSize();
    public void realmSet$fileSize(int value);
    public long realmGet$expireDate();
    public void realmSet$expireDate(long value);
    public int realmGet$imageDownloadState();
    public void realmSet$imageDownloadState(int value);
    /**
     * Download time and expiry date are longs, while the image download state is an int.
     */
    public long realmGet$downloadTime();
    public void realmSet$downloadTime(long value);
}
