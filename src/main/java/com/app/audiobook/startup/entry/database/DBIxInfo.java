/*
 * Defines a Realm-stored record for a single downloaded item. It holds the owning user, several
 * numeric ids, a file URL, download and expiry times, size values, and the download's id, state
 * and byte count. As in the favorites record, the public getters and setters go through
 * realmGet$/realmSet$ so that proxy overrides see every access. Both constructors inject the
 * proxy's object context first. No field is a primary key, so Realm accepts two rows with
 * identical values, and any uniqueness has to be kept by the code that inserts them.
 */
package com.app.audiobook.startup.entry.database;

import io.realm.DBIxInfoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class DBIxInfo extends RealmObject implements DBIxInfoRealmProxyInterface
{
	private int bkId;
	private String ixDesc;
	private int pdId;
	private int clId;
	private String fileUrl;
	/**
	 * downloadDate and expireDate are longs supplied by the caller. This class never reads the
	 * clock, so their unit and base are whatever the caller used.
	 */
	private long downloadDate;
	private int clRt;
	private String clRts;
	private int clSize;
	/**
	 * musicDownloadId is a long but musicDownloadBytes is an int, so the byte count can hold at
	 * most Integer.MAX_VALUE, 2147483647.
	 */
	private long musicDownloadId;
	private int musicDownloadState;
	/**
	 * Not a constructor parameter, so it starts at 0 and changes only through
	 * setMusicDownloadBytes.
	 */
	private int musicDownloadBytes;
	private long expireDate;
	private String userId;
	private int ixSeq;
	
	
	/**
	 * Reads and writes go through realmGet$/realmSet$ rather than the fields, so that a managed
	 * proxy supplies the stored value.
	 */
	public int getBkId() {
		return realmGet$bkId();
	}
	public void setBkId(int bkId) {
		realmSet$bkId(bkId);
	}
	public String getIxDesc() {
		return realmGet$ixDesc();
	}


	public void setIxDesc(String ixDesc) {
		realmSet$ixDesc(ixDesc);
	}


	public DBIxInfo()
	{
		// Realm proxies need their object context before any field access
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}
	
	/**
	 * The parameter order differs from the field order, and several neighbours share a type.
	 * downloadDate and expireDate are both long, and musicDownloadState and bkId are both int, so
	 * a swapped pair compiles and is stored without complaint.
	 */
	public DBIxInfo(String userId, int pdId, int clId,String fileUrl, long downloadDate,long expireDate,int clRt,String clRts,int clSize,long musicDownloadId,int musicDownloadState,int bkId, String ixDesc,int ixSeq)
	{
		// Injects the context before the realmSet$ calls below, as the no-argument constructor
		// does.
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		realmSet$userId(userId);
		realmSet$pdId(pdId);
		realmSet$clId(clId);
		realmSet$fileUrl(fileUrl);
		realmSet$downloadDate(downloadDate);
		realmSet$expireDate(expireDate);
		realmSet$clRt(clRt);
		realmSet$clRts(clRts);
		realmSet$clSize(clSize);
		realmSet$musicDownloadId(musicDownloadId);
		// Stores the state exactly as given; this class gives no meaning to particular values.
		realmSet$musicDownloadState(musicDownloadState);
		realmSet$bkId(bkId);
		realmSet$ixDesc(ixDesc);
		realmSet$ixSeq(ixSeq);
	}


	public int getPdId() {
		return realmGet$pdId();
	}


	public void setPdId(int pdId) {
		realmSet$pdId(pdId);
	}


	public int getClId() {
		return realmGet$clId();
	}


	public void setClId(int clId) {
		realmSet$clId(clId);
	}


	public String getFileUrl() {
		return realmGet$fileUrl();
	}


	public void setFileUrl(String fileUrl) {
		realmSet$fileUrl(fileUrl);
	}


	public long getDownloadDate() {
		return realmGet$downloadDate();
	}


	public void setDownloadDate(long downloadDate) {
		realmSet$downloadDate(downloadDate);
	}


	public int getClRt() {
		return realmGet$clRt();
	}


	public void setClRt(int clRt) {
		realmSet$clRt(clRt);
	}


	public String getClRts() {
		return realmGet$clRts();
	}


	public void setClRts(String clRts) {
		realmSet$clRts(clRts);
	}


	public int getClSize() {
		return realmGet$clSize();
	}


	public void setClSize(int clSize) {
		realmSet$clSize(clSize);
	}


	public long getMusicDownloadId() {
		return realmGet$musicDownloadId();
	}


	public void setMusicDownloadId(long musicDownloadId) {
		realmSet$musicDownloadId(musicDownloadId);
	}


	public int getMusicDownloadState() {
		return realmGet$musicDownloadState();
	}


	public void setMusicDownloadState(int musicDownloadState) {
		realmSet$musicDownloadState(musicDownloadState);
	}


	public int getMusicDownloadBytes() {
		return realmGet$musicDownloadBytes();
	}


	public void setMusicDownloadBytes(int musicDownloadBytes) {
		realmSet$musicDownloadBytes(musicDownloadBytes);
	}


	public long getExpireDate() {
		return realmGet$expireDate();
	}


	public void setExpireDate(long expireDate) {
		realmSet$expireDate(expireDate);
	}
	public String getUserId() {
		return realmGet$userId();
	}
	public void setUserId(String userId) {
		realmSet$userId(userId);
	}
	public int getIxSeq() {
		return realmGet$ixSeq();
	}
	public void setIxSeq(int ixSeq) {
		realmSet$ixSeq(ixSeq);
	}

	/**
	 * These bodies are the unmanaged path and touch only the plain fields. Realm's proxy subclass
	 * overrides them for objects held in the database.
	 */
	@Override
	public int realmGet$bkId() {
		return bkId;
	}
	@Override
	public int realmGet$clId() {
		return clId;
	}
	@Override
	public int realmGet$clRt() {
		return clRt;
	}
	@Override
	public String realmGet$clRts() {
		return clRts;
	}
	@Override
	public int realmGet$clSize() {
		return clSize;
	}
	@Override
	public long realmGet$downloadDate() {
		return downloadDate;
	}
	@Override
	public long realmGet$expireDate() {
		return expireDate;
	}
	@Override
	public String realmGet$fileUrl() {
		return fileUrl;
	}
	@Override
	public String realmGet$ixDesc() {
		return ixDesc;
	}
	@Override
	public int realmGet$ixSeq() {
		return ixSeq;
	}
	@Override
	public int realmGet$musicDownloadBytes() {
		return musicDownloadBytes;
	}
	@Override
	public long realmGet$musicDownloadId() {
		return musicDownloadId;
	}
	@Override
	public int realmGet$musicDownloadState() {
		return musicDownloadState;
	}
	@Override
	public int realmGet$pdId() {
		return pdId;
	}
	@Override
	public String realmGet$userId() {
		return userId;
	}
	@Override
	public void realmSet$bkId(int bkId) {
		this.bkId = bkId;
	}
	@Override
	public void realmSet$clId(int clId) {
		this.clId = clId;
	}
	@Override
	public void realmSet$clRt(int clRt) {
		this.clRt = clRt;
	}
	@Override
	public void realmSet$clRts(String clRts) {
		this.clRts = clRts;
	}
	@Override
	public void realmSet$clSize(int clSize) {
		this.clSize = clSize;
	}
	@Override
	public void realmSet$downloadDate(long downloadDate) {
		this.downloadDate = downloadDate;
	}
	@Override
	public void realmSet$expireDate(long expireDate) {
		this.expireDate = expireDate;
	}
	@Override
	public void realmSet$fileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}
	@Override
	public void realmSet$ixDesc(String ixDesc) {
		this.ixDesc = ixDesc;
	}
	@Override
	public void realmSet$ixSeq(int ixSeq) {
		this.ixSeq = ixSeq;
	}
	@Override
	public void realmSet$musicDownloadBytes(int musicDownloadBytes) {
		this.musicDownloadBytes = musicDownloadBytes;
	}
	@Override
	public void realmSet$musicDownloadId(long musicDownloadId) {
		this.musicDownloadId = musicDownloadId;
	}
	@Override
	public void realmSet$musicDownloadState(int musicDownloadState) {
		this.musicDownloadState = musicDownloadState;
	}
	@Override
	public void realmSet$pdId(int pdId) {
		this.pdId = pdId;
	}
	@Override
	public void realmSet$userId(String userId) {
		this.userId = userId;
	}
	
	
}
