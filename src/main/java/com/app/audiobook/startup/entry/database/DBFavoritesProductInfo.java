/*
 * Defines the stored favorite-product record for Realm, with one row per prodId (the primary key)
 * holding text fields, a type code and the time the entry was added. Every public getter and
 * setter goes through its realmGet$/realmSet$ pair. On a managed proxy subclass those calls reach
 * the database, while on an unmanaged instance they touch the plain fields. Both constructors
 * inject the proxy's object context before any accessor runs, and the full constructor stamps
 * addedDate with the current time.
 */
package com.app.audiobook.startup.entry.database;

import io.realm.DBFavoritesProductInfoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class DBFavoritesProductInfo extends RealmObject implements DBFavoritesProductInfoRealmProxyInterface
{
	private String paId;
	
	private String bpNm;
	private String userId;
	/**
	 * Realm keeps primary keys unique, so a second favorite with the same prodId cannot be stored
	 * as a separate row.
	 */
	@PrimaryKey
	private int prodId;
	private String prodNm;
	private String subTitle;
	private String author;
	private String publisher;
	private String getFullImageUrl;
	private int prodtype;
	/**
	 * Holds milliseconds since the epoch, taken from System.currentTimeMillis, when the full
	 * constructor builds the object. It stays 0 after the no-argument constructor until
	 * setAddedDate is called.
	 */
	private long addedDate;
	
	
	public DBFavoritesProductInfo()
	{
		// Realm proxies need their object context before any field access
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}
	/**
	 * The parameter order differs from the field order: prodtype comes before getFullImageUrl, and
	 * addedDate is not a parameter. Callers must follow this list rather than the declarations.
	 */
	public DBFavoritesProductInfo(String paId,String bpNm,String userId, int prodId, String prodNm, String subTitle, String author,String publisher,int prodtype, String getFullImageUrl)
	{
		// Injects the context the same way as the no-argument constructor, before the realmSet$
		// calls below, so those calls act on a ready proxy.
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		// Sets values through realmSet$ rather than the fields, so that a proxy subclass's
		// overrides receive them.
		realmSet$paId(paId);
		realmSet$bpNm(bpNm);
		realmSet$userId(userId);
		realmSet$prodId(prodId);
		realmSet$prodNm(prodNm);
		realmSet$subTitle(subTitle);
		realmSet$author(author);
		realmSet$publisher(publisher);
		realmSet$getFullImageUrl(getFullImageUrl);
		realmSet$prodtype(prodtype);
		// The added time comes from the device clock when the object is built, not from the
		// caller.
		realmSet$addedDate(System.currentTimeMillis());
	}

	public String getPaId() {
		return realmGet$paId();
	}
	public void setPaId(String paId) {
		realmSet$paId(paId);
	}
	public String getBpNm() {
		return realmGet$bpNm();
	}
	public void setBpNm(String bpNm) {
		realmSet$bpNm(bpNm);
	}
	public String getUserId() {
		return realmGet$userId();
	}
	public void setUserId(String userId) {
		realmSet$userId(userId);
	}
	public int getProdId() {
		return realmGet$prodId();
	}
	public void setProdId(int prodId) {
		realmSet$prodId(prodId);
	}
	public String getProdNm() {
		return realmGet$prodNm();
	}
	public void setProdNm(String prodNm) {
		realmSet$prodNm(prodNm);
	}
	public String getSubTitle() {
		return realmGet$subTitle();
	}
	public void setSubTitle(String subTitle) {
		realmSet$subTitle(subTitle);
	}
	public String getAuthor() {
		return realmGet$author();
	}
	public void setAuthor(String author) {
		realmSet$author(author);
	}
	public String getPublisher() {
		return realmGet$publisher();
	}
	public void setPublisher(String publisher) {
		realmSet$publisher(publisher);
	}
	public String getGetFullImageUrl() {
		return realmGet$getFullImageUrl();
	}
	public void setGetFullImageUrl(String getFullImageUrl) {
		realmSet$getFullImageUrl(getFullImageUrl);
	}
	public int getProdtype() {
		return realmGet$prodtype();
	}
	public void setProdtype(int prodtype) {
		realmSet$prodtype(prodtype);
	}
	public long getAddedDate() {
		return realmGet$addedDate();
	}
	public void setAddedDate(long addedDate) {
		realmSet$addedDate(addedDate);
	}

	/**
	 * The realmGet$/realmSet$ bodies below read and write the plain fields. Realm's proxy subclass
	 * overrides them for managed objects, which is why the public accessors above call these
	 * methods instead of touching the fields.
	 */
	@Override
	public long realmGet$addedDate() {
		return addedDate;
	}
	@Override
	public String realmGet$author() {
		return author;
	}
	@Override
	public String realmGet$bpNm() {
		return bpNm;
	}
	@Override
	public String realmGet$getFullImageUrl() {
		return getFullImageUrl;
	}
	@Override
	public String realmGet$paId() {
		return paId;
	}
	@Override
	public int realmGet$prodId() {
		return prodId;
	}
	@Override
	public String realmGet$prodNm() {
		return prodNm;
	}
	@Override
	public int realmGet$prodtype() {
		return prodtype;
	}
	@Override
	public String realmGet$publisher() {
		return publisher;
	}
	@Override
	public String realmGet$subTitle() {
		return subTitle;
	}
	@Override
	public String realmGet$userId() {
		return userId;
	}
	@Override
	public void realmSet$addedDate(long addedDate) {
		this.addedDate = addedDate;
	}
	@Override
	public void realmSet$author(String author) {
		this.author = author;
	}
	@Override
	public void realmSet$bpNm(String bpNm) {
		this.bpNm = bpNm;
	}
	@Override
	public void realmSet$getFullImageUrl(String getFullImageUrl) {
		this.getFullImageUrl = getFullImageUrl;
	}
	@Override
	public void realmSet$paId(String paId) {
		this.paId = paId;
	}
	@Override
	public void realmSet$prodId(int prodId) {
		this.prodId = prodId;
	}
	@Override
	public void realmSet$prodNm(String prodNm) {
		this.prodNm = prodNm;
	}
	@Override
	public void realmSet$prodtype(int prodtype) {
		this.prodtype = prodtype;
	}
	@Override
	public void realmSet$publisher(String publisher) {
		this.publisher = publisher;
	}
	@Override
	public void realmSet$subTitle(String subTitle) {
		this.subTitle = subTitle;
	}
	@Override
	public void realmSet$userId(String userId) {
		this.userId = userId;
	}

	
	
}
