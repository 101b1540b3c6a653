/*
 * Carries one table-of-contents row for an audiobook detail view as plain mutable state. The
 * constructor fills 21 of the fields at once, and the getters and setters read or replace each
 * field on its own. Two fields are outside the constructor, the free-badge flag and the list
 * position, so callers must set them afterwards or accept false and 0. No value is checked or
 * converted. Paired int and String forms such as clRt with clRtStr and clStart with clStartStr are
 * stored as passed and are never kept in step with each other.
 */
package com.app.audiobook.startup.entry.audioBookDetail;

public class BeanAudioBookDetailTableOfContents
{
	/**
	 * Starts false and is not a constructor argument, so a row shows no free badge until
	 * setFreeBadge(true) is called.
	 */
	private boolean FreeBadge = false;


	private int ixId;

	private int bkId;

	private int userNo;

	private int ixSeq;

	private String ixDesc;

	private String ixSynopsis;

	private int clId;

	private int clStart;

	private int ixType;

	private int clRt;

	/**
	 * Held apart from clRt, so changing one through its setter leaves the other unchanged.
	 */
	private String clRtStr;

	private int clSize;

	/**
	 * The date fields keep the caller's strings without parsing, so any format check has to happen
	 * before the values reach this object.
	 */
	private String regDate;

	private String regId;

	private String modDate;

	private String modId;

	private int sel;

	/**
	 * The app and web URLs are stored side by side, and neither is derived from the other.
	 */
	private String mp3UrlForApp;

	private String mp3UrlForWeb;

	private String ixTypeNm;

	private String clStartStr;

	/**
	 * The constructor does not set this, so it reads 0 until setTableofContentsPosition is called,
	 * and an unset row cannot be told apart from one placed at position 0.
	 */
	private int tableofContentsPosition;

	/**
	 * Because the accessor uses the is prefix, bean-style tools see the property as freeBadge even
	 * though the field is spelled FreeBadge.
	 */
	public boolean isFreeBadge() {
		return FreeBadge;
	}

	public void setFreeBadge(boolean freeBadge) {
		FreeBadge = freeBadge;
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
	public int getTableofContentsPosition()
	{
		return tableofContentsPosition;
	}

	public void setTableofContentsPosition(int tableofContentsPosition)
	{
		this.tableofContentsPosition = tableofContentsPosition;
	}

    /**
     * This is the only constructor, so every instance starts from this full list in
     * field-declaration order. Many neighbouring parameters share a type (clId, clStart, ixType
     * and clRt are all int), so a swapped argument compiles and is stored without complaint.
     */
    public BeanAudioBookDetailTableOfContents(
    		int ixId ,
    		int bkId ,
    		int userNo ,
    		int ixSeq ,
    		String ixDesc ,
    		String ixSynopsis ,
    		int clId ,
    		int clStart ,
    		int ixType ,
    		int clRt ,
    		String clRtStr ,
    		int clSize ,
    		String regDate ,
    		String regId ,
    		String modDate ,
    		String modId ,
    		int sel ,
    		String mp3UrlForApp ,
    		String mp3UrlForWeb ,
    		String ixTypeNm ,
    		String clStartStr)
    {
	      	this.ixId =     			ixId;
	      	this.bkId =     			bkId;
	      	this.userNo =    			userNo;
    		this.ixSeq =     			ixSeq;
    		this.ixDesc =    			ixDesc;
    		this.ixSynopsis =    			ixSynopsis;
	      	this.clId =     				clId;
	      	this.clStart =     			clStart;
	      	this.ixType =     			ixType;
	      	this.clRt =     				clRt;
	      	this.clRtStr =     			clRtStr;
	      	this.clSize =     			clSize;
	      	this.regDate =   			regDate;
    		this.regId =    				regId;
    		this.modDate =    			modDate;
    		this.modId =     			modId;
    		this.sel = 					sel;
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



}
