/*
 * Holds one ix row: its sequence, description, cl values, type, text forms of some of these, and
 * two mp3 URL strings. An instance can be built empty, built from 21 values, or filled from a
 * stored DBIxInfo through setDBItem, which overwrites eight fields and keeps the rest. index,
 * TableContentsNumber and pdId are not constructor parameters, so they stay 0 until set
 * separately. Every field is an int or a String, so default serialization covers the whole object.
 */
package com.app.audiobook.startup.entry.audioBookDetail;

import com.app.audiobook.startup.entry.database.DBIxInfo;

import java.io.Serializable;

public class BeanAudioBookDetailIxs implements Serializable {
    /**
     * index and TableContentsNumber change only through their own setters; neither constructor nor
     * setDBItem touches them.
     */
    private int index;
    private int TableContentsNumber;

    /**
     * pdId has no getter or setter here, and setDBItem is its only writer.
     */
    private int pdId;
    private int ixId;
    private int bkId;
    private int userNo;
    private int ixSeq;
    private String ixDesc;
    private String ixSynopsis;
    private int clId;
    /**
     * Several ints here have a String companion (clStart and clStartStr, ixType and ixTypeNm, clRt
     * and clRtStr). Each side is stored independently, so updating one does not refresh the other.
     */
    private int clStart;
    private int ixType;
    private int clRt;
    private String clRtStr;
    private int clSize;
    private String regDate;
    private String regId;
    private String modDate;
    private String modId;
    private int sel;

    /**
     * The app and web URL Strings are kept separately, and neither is derived from the other or
     * from clId.
     */
    private String mp3UrlForApp;
    private String mp3UrlForWeb;

    private String ixTypeNm;
    private String clStartStr;

    /**
     * Leaves every int at 0 and every String null until setters or setDBItem fill them.
     */
    public BeanAudioBookDetailIxs() {}

    /**
     * Parameters follow field order from ixId onward; pdId, index and TableContentsNumber are not
     * among them and stay 0. Adjacent ints such as clId, clStart, ixType and clRt share a type, so
     * a swapped argument compiles without error.
     */
    public BeanAudioBookDetailIxs(int ixId, int bkId, int userNo, int ixSeq, String ixDesc, String ixSynopsis, int clId, int clStart, int ixType, int clRt, String clRtStr, int clSize, String regDate, String regId, String modDate, String modId, int sel, String mp3UrlForApp, String mp3UrlForWeb, String ixTypeNm, String clStartStr) {
        this.ixId = ixId;
        this.bkId = bkId;
        this.userNo = userNo;
        this.ixSeq = ixSeq;
        this.ixDesc = ixDesc;
        this.ixSynopsis = ixSynopsis;
        this.clId = clId;
        this.clStart = clStart;
        this.ixType = ixType;
        this.clRt = clRt;
        this.clRtStr = clRtStr;
        this.clSize = clSize;
        this.regDate = regDate;
        this.regId = regId;
        this.modDate = modDate;
        this.modId = modId;
        this.sel = sel;
        this.mp3UrlForApp = mp3UrlForApp;
        this.mp3UrlForWeb = mp3UrlForWeb;
        this.ixTypeNm = ixTypeNm;
        this.clStartStr = clStartStr;
    }

    public int getIxId() {
        return ixId;
    }

    public void setIxId(int ixId) {
        this.ixId = ixId;
    }

    public int getBkId() {
        return bkId;
    }

    public void setBkId(int bkId) {
        this.bkId = bkId;
    }

    public int getUserNo() {
        return userNo;
    }

    public void setUserNo(int userNo) {
        this.userNo = userNo;
    }

    public int getIxSeq() {
        return ixSeq;
    }

    public void setIxSeq(int ixSeq) {
        this.ixSeq = ixSeq;
    }

    public String getIxDesc() {
        return ixDesc;
    }

    public void setIxDesc(String ixDesc) {
        this.ixDesc = ixDesc;
    }

    public String getIxSynopsis() {
        return ixSynopsis;
    }

    public void setIxSynopsis(String ixSynopsis) {
        this.ixSynopsis = ixSynopsis;
    }

    public int getClId() {
        return clId;
    }

    public void setClId(int clId) {
        this.clId = clId;
    }

    public int getClStart() {
        return clStart;
    }

    public void setClStart(int clStart) {
        this.clStart = clStart;
    }

    public int getIxType() {
        return ixType;
    }

    public void setIxType(int ixType) {
        this.ixType = ixType;
    }

    public int getClRt() {
        return clRt;
    }

    public void setClRt(int clRt) {
        this.clRt = clRt;
    }

    public String getClRtStr() {
        return clRtStr;
    }

    public void setClRtStr(String clRtStr) {
        this.clRtStr = clRtStr;
    }

    public int getClSize() {
        return clSize;
    }

    public void setClSize(int clSize) {
        this.clSize = clSize;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public String getModDate() {
        return modDate;
    }

    public void setModDate(String modDate) {
        this.modDate = modDate;
    }

    public String getModId() {
        return modId;
    }

    public void setModId(String modId) {
        this.modId = modId;
    }

    public int getSel() {
        return sel;
    }

    public void setSel(int sel) {
        this.sel = sel;
    }

    public String getMp3UrlForApp() {
        return mp3UrlForApp;
    }

    public void setMp3UrlForApp(String mp3UrlForApp) {
        this.mp3UrlForApp = mp3UrlForApp;
    }

    public String getMp3UrlForWeb() {
        return mp3UrlForWeb;
    }

    public void setMp3UrlForWeb(String mp3UrlForWeb) {
        this.mp3UrlForWeb = mp3UrlForWeb;
    }

    public String getIxTypeNm() {
        return ixTypeNm;
    }

    public void setIxTypeNm(String ixTypeNm) {
        this.ixTypeNm = ixTypeNm;
    }

    public String getClStartStr() {
        return clStartStr;
    }

    public void setClStartStr(String clStartStr) {
        this.clStartStr = clStartStr;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getTableContentsNumber() {
        return TableContentsNumber;
    }

    public void setTableContentsNumber(int tableContentsNumber) {
        // The parameter differs from the field only in the case of its first letter, so the bare
        // name on the left resolves to the field.
        TableContentsNumber = tableContentsNumber;
    }

    // Copies the track fields from a locally stored index row.
    public void setDBItem(DBIxInfo ix) {
        // A null ix throws NullPointerException on this first getter call, before any field
        // changes. ixId, userNo, ixSynopsis, clStart, ixType, sel, the URLs, the text labels and
        // the audit fields keep their previous values, so on an object from the no-argument
        // constructor they remain 0 or null.
        this.clId = ix.getClId();
        this.ixSeq = ix.getIxSeq();
        this.ixDesc = ix.getIxDesc();
        this.clRt = ix.getClRt();
        // The source getter is named getClRts while the target is clRtStr; only the text form is
        // copied here, and the int form comes from getClRt on the line above.
        this.clRtStr = ix.getClRts();
        this.clSize = ix.getClSize();
        this.pdId = ix.getPdId();
        this.bkId = ix.getBkId();
    }


}
