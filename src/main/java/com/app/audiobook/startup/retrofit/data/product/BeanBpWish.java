/*
 * Flat record of ids, status codes, counts, a price and int flags; every field is an int, so an
 * absent JSON key reads as 0.
 */
package com.app.audiobook.startup.retrofit.data.product;

public class BeanBpWish {

    public int bpId;
    public int cuId;
    public int esId;
    public int rcId;
    public int wishStatusCd;
    public int cdCount;
    public int wishCount;
    public int saleStatusCd;
    public int price;
    public int prodId;
    public int isCd;
    public int isRecomm;
    public int isDownload;

}
