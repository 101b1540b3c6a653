/*
 * A holder for one saved library login: the user credentials, library id and name, paId, service
 * type, login URL, cookie and three int flags. setDBItem fills part of it from a
 * DBLibraryLoginInfo record and turns that record's booleans into 1 or 0. toString gives a short
 * summary made of paId, bpNm and svcType.
 */
package com.app.audiobook.startup.entry;

import com.app.audiobook.startup.entry.database.DBLibraryLoginInfo;

public class BeanLibraryLoginInfo
{
	public BeanLibraryLoginInfo()
	{

	}

	/**
	 * Eleven arguments are copied in order. bpId here is a String, unlike the int bpId in
	 * BeanLibrary.
	 */
	public BeanLibraryLoginInfo(String paramUserId, String paramUserPw ,String paramLibCode, String paramLibName, String i_paId, int i_svcType, String paramLibLoginUrl, String paramCookie,int i_displayWish, int i_isMobileSso, int i_isMobile)
	{
		userId = paramUserId;
		userPw = paramUserPw;
		bpId = paramLibCode;
		bpNm = paramLibName;
		paId = i_paId;
		svcType = i_svcType;
		loginUrl = paramLibLoginUrl;
		cookie = paramCookie;
		displayWish=i_displayWish;
		isMobileSso=i_isMobileSso;
		isMobile=i_isMobile;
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

	public int getDisplayWish()
	{
		return displayWish;
	}
	public void setDisplayWish(int displayWish)
	{
		this.displayWish = displayWish;
	}

	/**
	 * Despite the is prefix, this returns an int flag, not a boolean.
	 */
	public int isMobileSso()
	{
		return isMobileSso;
	}
	public void setMobileSso(int ismobilesso)
	{
		this.isMobileSso = ismobilesso;
	}

	/**
	 * This also returns an int flag, not a boolean.
	 */
	public int isMobile()
	{
		return isMobile;
	}
	public void setIsMobile(int ismobile)
	{
		this.isMobile = ismobile;
	}


	/**
	 * Copies seven fields. userPw, svcType, cookie and isMobile keep their earlier values. For
	 * example, a record with isDisplayWish() true and isMobileSso() false sets displayWish to 1
	 * and isMobileSso to 0.
	 */
	public void setDBItem(DBLibraryLoginInfo DbLib)
	{
		setBpId(DbLib.getBpId());
		setBpNm(DbLib.getBpNm());
		setDisplayWish(DbLib.isDisplayWish()?1:0);
		setLoginUrl(DbLib.getLoginUrl());
		setMobileSso(DbLib.isMobileSso()?1:0);
		setPaId(DbLib.getPaId());
		setUserId(DbLib.getUserId());
	}


	@Override
	public String toString()
	{
		// The parts are joined with no separators. For example, paId A1, bpNm Lib and svcType 2
		// give "paId:A1bpNm:LibsvcType:2". The userId, userPw and cookie fields are left out.
		StringBuffer buf = new StringBuffer();
		buf.append("paId:" + paId);

		buf.append("bpNm:" + bpNm);

		buf.append("svcType:" + svcType);

		return buf.toString();
	}

	private String userId;
	private String userPw;
	private String bpId;
	private String bpNm;
	private String paId;
	private int svcType;
	private String loginUrl;
	private String cookie;
	private int displayWish;
	private int isMobileSso;
	private int isMobile;
}
