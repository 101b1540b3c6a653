/*
 * Defines the accessor pairs through which Realm reads and writes each stored field of a library
 * login record, covering credentials, a stored cookie, a login URL and service flags. Every field
 * has a realmGet$ and realmSet$ method of matching type.
 */
package io.realm;

public interface DBLibraryLoginInfoRealmProxyInterface {
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$paId();
    public void realmSet$paId(String value);
    public String realmGet$userPw();
    public void realmSet$userPw(String value);
    public String realmGet$bpId();
    public void realmSet$bpId(String value);
    public String realmGet$bpNm();
    public void realmSet$bpNm(String value);
    public String realmGet$loginUrl();
    public void realmSet$loginUrl(String value);
    public String realmGet$cookie();
    public void realmSet$cookie(String value);
    public int realmGet$svcType();
    public void realmSet$svcType(int value);
    /**
     * Boolean fields keep their is prefix in both accessor names, because each name is the prefix
     * plus the field name unchanged.
     */
    public boolean realmGet$isMobile();
    public void realmSet$isMobile(boolean value);
    public boolean realmGet$displayWish();
    public void realmSet$displayWish(boolean value);
    public boolean realmGet$isMobileSso();
    public void realmSet$isMobileSso(boolean value);
}
