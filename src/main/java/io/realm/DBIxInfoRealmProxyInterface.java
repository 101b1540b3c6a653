/*
 * Defines the accessor pairs through which Realm reads and writes each stored field of a record
 * that holds per-user item data, including expiry and music download progress. Each getter and
 * setter share one field name and one value type, so the model's field types must agree with these
 * signatures.
 */
package io.realm;

public interface DBIxInfoRealmProxyInterface {
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public int realmGet$bkId();
    public void realmSet$bkId(int value);
    public int realmGet$pdId();
    public void realmSet$pdId(int value);
    public int realmGet$clId();
    public void realmSet$clId(int value);
    public int realmGet$ixSeq();
    public void realmSet$ixSeq(int value);
    public String realmGet$ixDesc();
    public void realmSet$ixDesc(String value);
    public String realmGet$fileUrl();
    public void realmSet$fileUrl(String value);
    public int realmGet$clSize();
    public void realmSet$clSize(int value);
    public int realmGet$clRt();
    public void realmSet$clRt(int value);
    public String realmGet$clRts();
    public void realmSet$clRts(String value);
    /**
     * Both dates are long values, unlike the int fields around them, so they hold the full long
     * range.
     */
    public long realmGet$downloadDate();
    public void realmSet$downloadDate(long value);
    public long realmGet$expireDate();
    public void realmSet$expireDate(long value);
    /**
     * State, id and byte count track one download together; the id is a long but the byte count is
     * an int, so a single record cannot hold a count above 2,147,483,647 bytes.
     */
    public int realmGet$musicDownloadState();
    public void realmSet$musicDownloadState(int value);
    public long realmGet$musicDownloadId();
    public void realmSet$musicDownloadId(long value);
    public int realmGet$musicDownloadBytes();
    public void realmSet$musicDownloadBytes(int value);
}
