/*
 * Holds the values of one favourite product in plain fields, filled from a database row by
 * setDBItem and read back only through getters.
 */
package com.app.audiobook.startup.entry;

import com.app.audiobook.startup.entry.database.DBFavoritesProductInfo;

/**
 * Detached copy of one stored favourite (DBFavoritesProductInfo), so lists keep their values after
 * the Realm that produced the row is closed.
 */
public class BeanFavoritesProductInfo
{
	private String paId;
	private String bpNm;
	private String userId;
	private int prodId;
	private String prodNm;
	private String author;
	private String publisher;
	private String getFullImageUrl;

	public BeanFavoritesProductInfo()
	{

	}

	/**
	 * Overwrites all eight fields from dbItem, so one bean can be refilled. A null dbItem throws
	 * NullPointerException before any field changes.
	 */
	public void setDBItem(DBFavoritesProductInfo dbItem)
	{
		paId = dbItem.getPaId();
		bpNm = dbItem.getBpNm();
		userId = dbItem.getUserId();
		prodId = dbItem.getProdId();
		prodNm = dbItem.getProdNm();
		author = dbItem.getAuthor();
		publisher = dbItem.getPublisher();
		getFullImageUrl = dbItem.getGetFullImageUrl();
	}

	public String getPaId() {
		return paId;
	}
	public String getBpNm() {
		return bpNm;
	}
	public String getUserId() {
		return userId;
	}
	public int getProdId() {
		return prodId;
	}
	public String getProdNm() {
		return prodNm;
	}
	public String getAuthor() {
		return author;
	}
	public String getPublisher() {
		return publisher;
	}
	public String getGetFullImageUrl() {
		return getFullImageUrl;
	}
}
