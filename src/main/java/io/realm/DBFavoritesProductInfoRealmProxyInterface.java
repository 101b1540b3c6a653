/*
 * Defines the read and write accessors for each stored field of a favorites record, so that Realm
 * can route the model's field reads and writes through a proxy object backed by the database. Each
 * field has one realmGet$ and realmSet$ pair whose value type matches the field.
 */
package io.realm;

public interface DBFavoritesProductInfoRealmProxyInterface {
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$paId();
    public void realmSet$paId(String value);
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
    public String realmGet$bpNm();
    public void realmSet$bpNm(String value);
    public long realmGet$addedDate();
    public void realmSet$addedDate(long value);
    /**
     * The field name itself begins with get, so the accessor name is the prefix plus the field
     * name unchanged; renaming the field means renaming both methods to match.
     */
    public String realmGet$getFullImageUrl();
    public void realmSet$getFullImageUrl(String value);
    public int realmGet$prodtype();
    public void realmSet$prodtype(int value);
}
