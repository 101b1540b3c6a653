/*
 * Holds supplementary data for one product as a Realm-persisted model: its id, name, subtitle,
 * author and publisher, the clRt and clRts pair, the file size, download and expiry times, an
 * image download state and a preListen value. There is no logic here; values enter through the
 * twelve-argument constructor or the setters and come back unchanged through the getters.
 */
package com.app.audiobook.startup.entry.database;

import io.realm.RealmObject;

/**
 * 상품의 부가 정보를 담는 클래스<br>
 * <br>
 */
public class DBProductInfo extends RealmObject
{
    private int prodId;

    private String prodNm;

    private String subTitle;

    private String author;

    private String publisher;

    /**
     * clRt and clRts are separate fields that the constructor and setters store independently;
     * nothing here keeps one in step with the other.
     */
    private int clRt;

    private String clRts;

    /**
     * As an int, the size tops out at 2,147,483,647 in whatever unit callers store.
     */
    private int fileSize;

    /**
     * Kept as a raw long with no unit or time-zone conversion in this class, and the same holds
     * for expireDate.
     */
    private long downloadTime;

    private int imageDownloadState;

    private int preListen;

    private long expireDate;

    /**
     * Realm needs a public no-argument constructor; fields start at null or 0 until they are set.
     */
    public DBProductInfo(){}

    public DBProductInfo(
            int prodId,
            String prodNm,
            String subTitle,
            String author,
            String publisher,
            int clRt,
            String clRts,
            int fileSize,
            long downloadTime,
            int imageDownloadState,
            int preListen,
            long expireDate)
    {
        this.prodId = prodId;
        this.prodNm = prodNm;
        this.subTitle = subTitle;
        this.author = author;
        this.publisher = publisher;
        this.clRt = clRt;
        this.clRts = clRts;
        this.fileSize = fileSize;
        this.downloadTime = downloadTime;
        this.imageDownloadState = imageDownloadState;
        this.preListen = preListen;
        this.expireDate = expireDate;
    }

    public int getProdId()
    {
        return prodId;
    }

    public void setProdId(int prodId)
    {
        this.prodId = prodId;
    }

    public String getProdNm()
    {
        return prodNm;
    }

    public void setProdNm(String prodNm)
    {
        this.prodNm = prodNm;
    }

    public String getSubTitle()
    {
        return subTitle;
    }

    public void setSubTitle(String subTitle)
    {
        this.subTitle = subTitle;
    }

    public String getAuthor()
    {
        return author;
    }

    public void setAuthor(String author)
    {
        this.author = author;
    }

    public String getPublisher()
    {
        return publisher;
    }

    public void setPublisher(String publisher)
    {
        this.publisher = publisher;
    }

    public int getClRt()
    {
        return clRt;
    }

    public void setClRt(int clRt)
    {
        this.clRt = clRt;
    }

    public String getClRts()
    {
        return clRts;
    }

    public void setClRts(String clRts)
    {
        this.clRts = clRts;
    }

    public int getFileSize()
    {
        return fileSize;
    }

    public void setFileSize(int fileSize)
    {
        this.fileSize = fileSize;
    }

    public long getDownloadTime()
    {
        return downloadTime;
    }

    public void setDownloadTime(long downloadTime)
    {
        this.downloadTime = downloadTime;
    }

    public int getImageDownloadState() {
        return imageDownloadState;
    }

    public void setImageDownloadState(int imageDownloadState) {
        this.imageDownloadState = imageDownloadState;
    }

    public int getPreListen() {
        return preListen;
    }

    public void setPreListen(int preListen) {
        this.preListen = preListen;
    }

    public long getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(long expireDate) {
        this.expireDate = expireDate;
    }
}
