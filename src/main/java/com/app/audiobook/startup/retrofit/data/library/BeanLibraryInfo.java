/*
 * One entry of BeanLibraryListModel's list, holding ids, a region code, a login URL and int flags.
 */
package com.app.audiobook.startup.retrofit.data.library;

public class BeanLibraryInfo {


    public String bpId;
    public String bpNm;
    public String paId;
    public int regionCd;

    public String loginUrl;
    public int svcType;
    public int displayWish;

}
