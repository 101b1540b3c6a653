/*
 * Keeps the details of one library login as a Realm-persisted model: the user id and password, the
 * bpId/bpNm/paId identifiers, a service-type code, the login URL, a cookie and three boolean
 * flags. An object is filled either by one of the two argument constructors or by the setters
 * after the no-argument one. getBeanInfo copies all eleven values into a new BeanLibraryLoginInfo
 * and turns each boolean into 1 or 0 on the way.
 */
package com.app.audiobook.startup.entry.database;

import com.app.audiobook.startup.entry.BeanLibraryLoginInfo;

import io.realm.RealmObject;

/**
 * 도서관 로그인 시 로그인 정보를 담는 객체와 DB 객체 모델<br>
 * <br>
 */
public class DBLibraryLoginInfo extends RealmObject
{
    /** Service type 이 회원제 임을 알리기 위한 상수 */
    public static final int SERVICE_TYPE_MEMBER = 1;

    /** Service type 이 비회원제 임을 알리기 위한 상수 */
    public static final int SERVICE_TYPE_NON_MEMBER = 2;

    /** Service type 이 파일럿 서비스 임을 알리기 위한 상수 */
    public static final int SERVICE_TYPE_PILOT_SERVICE = 3;

    /** Service type 이 추천 서비스 임을 알리기 위한 상수 */
    public static final int SERVICE_TYPE_RECOMMENDED_SERVICE = 4;

    /** Service type 이 가입승인제 임을 알리기 위한 상수 */
    public static final int SERVICE_TYPE_MEMBERSHIP_APPROVAL = 5;

    private String userId;

    private String userPw;

    private String bpId;

    private String bpNm;

    private String paId;

    /**
     * Service-type code. The SERVICE_TYPE_ constants above define the values 1 to 5, and
     * setSvcType stores any int it is given without checking it against them.
     */
    private int svcType;

    private String loginUrl;

    private String cookie;

    /**
     * Stored as a boolean, but getBeanInfo hands it to BeanLibraryLoginInfo as 1 or 0, and it does
     * the same for isMobileSso and isMobile.
     */
    private boolean displayWish;

    private boolean isMobileSso;

    private boolean isMobile;

    /**
     * Realm needs a public no-argument constructor to build the instances it reads from the
     * database; every field starts at null, 0 or false.
     */
    public DBLibraryLoginInfo()
    {

    }

    /**
     * Sets nine fields and leaves isMobileSso and isMobile at false, so use the eleven-argument
     * form when either flag must be true.
     */
    public DBLibraryLoginInfo(
            String userId,
            String userPw,
            String bpId,
            String bpNm,
            String paId,
            int svcType,
            String loginUrl,
            String cookie,
            boolean displayWish)
    {
        this.userId = userId;
        this.userPw = userPw;
        this.bpId = bpId;
        this.bpNm = bpNm;
        this.paId = paId;
        this.svcType = svcType;
        this.loginUrl = loginUrl;
        this.cookie = cookie;
        this.displayWish = displayWish;
    }

    public DBLibraryLoginInfo(
            String userId,
            String userPw,
            String bpId,
            String bpNm,
            String paId,
            int svcType,
            String loginUrl,
            String cookie,
            boolean displayWish,
            boolean isMobileSso,
            boolean isMobile)
    {
        this.userId = userId;
        this.userPw = userPw;
        this.bpId = bpId;
        this.bpNm = bpNm;
        this.paId = paId;
        this.svcType = svcType;
        this.loginUrl = loginUrl;
        this.cookie = cookie;
        this.displayWish = displayWish;
        this.isMobileSso = isMobileSso;
        this.isMobile = isMobile;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public String getUserPw()
    {
        return userPw;
    }

    public void setUserPw(String userPw)
    {
        this.userPw = userPw;
    }

    public String getBpId()
    {
        return bpId;
    }

    public void setBpId(String bpId)
    {
        this.bpId = bpId;
    }

    public String getBpNm()
    {
        return bpNm;
    }

    public void setBpNm(String bpNm)
    {
        this.bpNm = bpNm;
    }

    public int getSvcType()
    {
        return svcType;
    }

    public void setSvcType(int svcType)
    {
        this.svcType = svcType;
    }

    public String getLoginUrl()
    {
        return loginUrl;
    }

    public void setLoginUrl(String loginUrl)
    {
        this.loginUrl = loginUrl;
    }

    public String getCookie()
    {
        return cookie;
    }

    public void setCookie(String cookie)
    {
        this.cookie = cookie;
    }

    public String getPaId()
    {
        return paId;
    }

    public void setPaId(String paId)
    {
        this.paId = paId;
    }

    public boolean isDisplayWish()
    {
        return displayWish;
    }

    public void setDisplayWish(boolean displayWish)
    {
        this.displayWish = displayWish;
    }

    public boolean isMobileSso() {
        return isMobileSso;
    }

    public void setMobileSso(boolean mobileSso) {
        isMobileSso = mobileSso;
    }

    public boolean isMobile() {
        return isMobile;
    }

    public void setMobile(boolean mobile) {
        isMobile = mobile;
    }

    @Override
    public String toString()
    {
        // Prints only bpId, bpNm and userId; the password, the cookie and the other fields are
        // left out. A null value prints as "null", so a fresh object gives "bpId: null bpNm: null
        // userId: null".
        return "bpId: " + bpId + " bpNm: " + bpNm + " userId: " + userId;
    }

    public BeanLibraryLoginInfo getBeanInfo() {
        // Arguments follow the same order as the eleven-argument constructor. For example,
        // displayWish true, isMobileSso false and isMobile true end the call as 1, 0, 1.
        return new BeanLibraryLoginInfo(getUserId(), getUserPw(), getBpId(), getBpNm(), getPaId(), getSvcType(), getLoginUrl(), getCookie(), isDisplayWish() ? 1 : 0, isMobileSso() ? 1 : 0, isMobile() ? 1 : 0);
    }
}
