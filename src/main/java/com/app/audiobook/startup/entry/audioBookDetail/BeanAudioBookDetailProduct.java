/*
 * Holds the values of one audiobook product detail as a mutable bean: 56 private fields, each with
 * its own getter and setter that only read or assign it, with no validation, parsing or derived
 * values. Values come in either through the 49-argument constructor or one setter at a time after
 * the no-argument constructor. Seven fields (the usage code, name and dates, and the small, middle
 * and big full image URLs) can only be filled through setters. Related values such as price,
 * discountRate and salePrice, or prodType, prodTypeCd and prodTypeNm, are stored independently, so
 * whoever fills the bean must keep them consistent.
 */
package com.app.audiobook.startup.entry.audioBookDetail;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the runtime derives the stream
 * version from the class shape. Adding, removing or retyping any field changes that version, and
 * bytes written before the change no longer deserialize into the new class.
 */
public class BeanAudioBookDetailProduct implements Serializable {

    /**
     * Integer fields default to 0 and String fields to null whenever neither a constructor nor a
     * setter assigns them, so a 0 here can mean either a real zero or an unset value.
     */
    private int pdId;
    private int bbId;
    private int bkId;
    private String prodNm;
    private String bookNm;
    private String prodDesc;
    private String synopsys;
    private int rt;
    private String rtStr;
    private int fileSize;
    private int preListen;
    private String preListenStr;
    /**
     * The is-prefixed fields are plain ints, not booleans; nothing in this class limits them to
     * particular values, so any int a caller passes is stored as is.
     */
    private int isNew;
    private int isRecomm;
    private int isComposite;
    private int isPeriod;
    private int isDownload;
    private int isCd;
    private int price;
    private int cdPrice;
    private int isDisplayAudien;
    private int isDisplayPartner;
    /**
     * Dates are held as Strings with no parsing or format check, and nothing requires startDt to
     * come before endDt or eventEndDt to be set when isEvent is nonzero.
     */
    private String startDt;
    private String endDt;
    private int isEvent;
    private String eventEndDt;
    /**
     * discountRate, salePrice and cdSalePrice are independent of price and cdPrice: the class
     * never computes one from another, so changing price from 10000 to 12000 leaves salePrice at
     * whatever value it already held.
     */
    private int discountRate;
    private int salePrice;
    private int cdSalePrice;
    private String imageUrl;
    private String textUrl;
    private int isText;
    private String image4;
    private int statusCd;
    private int prodType;
    private int cdNo;
    private String prodCd;
    /**
     * No check ties currentIdx to totalCnt; a currentIdx of 7 with a totalCnt of 5 is stored
     * without complaint.
     */
    private int totalCnt;
    private int currentIdx;
    private String releaseDate;
    private String fullImageUrl;
    private int allowAge;
    private String author;
    private String publisher;
    private String story;
    private String prodTypeCd;
    private int displayNo;
    private String prodTypeNm;
    private String fullTextUrl;


    /**
     * The seven fields from here down are not parameters of the 49-argument constructor, so after
     * that constructor they stay null until their setters are called.
     */
    private String usageTypeCd;
    private String usageTypeNm;
    private String usageStartDt;
    private String usageEndDt;
    private String fullSmallImageUrl;
    private String fullMiddleImageUrl;
    private String fullBigImageUrl;

    /**
     * Leaves every int at 0 and every String at null; this is the only way to create an instance
     * without supplying all 49 constructor values, after which fields are filled one setter call
     * at a time.
     */
    public BeanAudioBookDetailProduct() {
    }


    /**
     * Copies each argument into the same-named field in declaration order, covering every field
     * except the seven usage and full-size image fields. Many neighbouring parameters share a type
     * (price and cdPrice, startDt and endDt, salePrice and cdSalePrice), so passing two of them in
     * swapped order compiles and silently stores each value in the other field.
     */
    public BeanAudioBookDetailProduct(int pdId, int bbId, int bkId, String prodNm, String bookNm, String prodDesc, String synopsys, int rt, String rtStr, int fileSize, int preListen, String preListenStr, int isNew, int isRecomm, int isComposite, int isPeriod, int isDownload, int isCd, int price, int cdPrice, int isDisplayAudien, int isDisplayPartner, String startDt, String endDt, int isEvent, String eventEndDt, int discountRate, int salePrice, int cdSalePrice, String imageUrl, String textUrl, int isText, String image4, int statusCd, int prodType, int cdNo, String prodCd, int totalCnt, int currentIdx, String releaseDate, String fullImageUrl, int allowAge, String author, String publisher, String story, String prodTypeCd, int displayNo, String prodTypeNm, String fullTextUrl) {
        this.pdId = pdId;
        this.bbId = bbId;
        this.bkId = bkId;
        this.prodNm = prodNm;
        this.bookNm = bookNm;
        this.prodDesc = prodDesc;
        this.synopsys = synopsys;
        this.rt = rt;
        this.rtStr = rtStr;
        this.fileSize = fileSize;
        this.preListen = preListen;
        this.preListenStr = preListenStr;
        this.isNew = isNew;
        this.isRecomm = isRecomm;
        this.isComposite = isComposite;
        this.isPeriod = isPeriod;
        this.isDownload = isDownload;
        this.isCd = isCd;
        this.price = price;
        this.cdPrice = cdPrice;
        this.isDisplayAudien = isDisplayAudien;
        this.isDisplayPartner = isDisplayPartner;
        this.startDt = startDt;
        this.endDt = endDt;
        this.isEvent = isEvent;
        this.eventEndDt = eventEndDt;
        this.discountRate = discountRate;
        this.salePrice = salePrice;
        this.cdSalePrice = cdSalePrice;
        this.imageUrl = imageUrl;
        this.textUrl = textUrl;
        this.isText = isText;
        this.image4 = image4;
        this.statusCd = statusCd;
        this.prodType = prodType;
        this.cdNo = cdNo;
        this.prodCd = prodCd;
        this.totalCnt = totalCnt;
        this.currentIdx = currentIdx;
        this.releaseDate = releaseDate;
        this.fullImageUrl = fullImageUrl;
        this.allowAge = allowAge;
        this.author = author;
        this.publisher = publisher;
        this.story = story;
        this.prodTypeCd = prodTypeCd;
        this.displayNo = displayNo;
        this.prodTypeNm = prodTypeNm;
        this.fullTextUrl = fullTextUrl;
    }

    public int getPdId() {
        return pdId;
    }

    public void setPdId(int pdId) {
        this.pdId = pdId;
    }

    public int getBbId() {
        return bbId;
    }

    public void setBbId(int bbId) {
        this.bbId = bbId;
    }

    public int getBkId() {
        return bkId;
    }

    public void setBkId(int bkId) {
        this.bkId = bkId;
    }

    public String getProdNm() {
        return prodNm;
    }

    public void setProdNm(String prodNm) {
        this.prodNm = prodNm;
    }

    public String getBookNm() {
        return bookNm;
    }

    public void setBookNm(String bookNm) {
        this.bookNm = bookNm;
    }

    public String getProdDesc() {
        return prodDesc;
    }

    public void setProdDesc(String prodDesc) {
        this.prodDesc = prodDesc;
    }

    public String getSynopsys() {
        return synopsys;
    }

    public void setSynopsys(String synopsys) {
        this.synopsys = synopsys;
    }

    public int getRt() {
        return rt;
    }

    /**
     * rt and rtStr are separate fields; setting one leaves the other unchanged, so the two can
     * disagree unless both are set.
     */
    public void setRt(int rt) {
        this.rt = rt;
    }

    public String getRtStr() {
        return rtStr;
    }

    public void setRtStr(String rtStr) {
        this.rtStr = rtStr;
    }

    public int getFileSize() {
        return fileSize;
    }

    /**
     * Stored as an int, so the largest size it can hold is 2,147,483,647; negative values are
     * accepted as well.
     */
    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public int getPreListen() {
        return preListen;
    }

    public void setPreListen(int preListen) {
        this.preListen = preListen;
    }

    public String getPreListenStr() {
        return preListenStr;
    }

    public void setPreListenStr(String preListenStr) {
        this.preListenStr = preListenStr;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getIsRecomm() {
        return isRecomm;
    }

    public void setIsRecomm(int isRecomm) {
        this.isRecomm = isRecomm;
    }

    public int getIsComposite() {
        return isComposite;
    }

    public void setIsComposite(int isComposite) {
        this.isComposite = isComposite;
    }

    public int getIsPeriod() {
        return isPeriod;
    }

    public void setIsPeriod(int isPeriod) {
        this.isPeriod = isPeriod;
    }

    public int getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(int isDownload) {
        this.isDownload = isDownload;
    }

    public int getIsCd() {
        return isCd;
    }

    public void setIsCd(int isCd) {
        this.isCd = isCd;
    }

    public int getPrice() {
        return price;
    }

    /**
     * Only price changes here; cdPrice, salePrice and cdSalePrice keep their current values.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public int getCdPrice() {
        return cdPrice;
    }

    public void setCdPrice(int cdPrice) {
        this.cdPrice = cdPrice;
    }

    public int getIsDisplayAudien() {
        return isDisplayAudien;
    }

    public void setIsDisplayAudien(int isDisplayAudien) {
        this.isDisplayAudien = isDisplayAudien;
    }

    public int getIsDisplayPartner() {
        return isDisplayPartner;
    }

    public void setIsDisplayPartner(int isDisplayPartner) {
        this.isDisplayPartner = isDisplayPartner;
    }

    public String getStartDt() {
        return startDt;
    }

    public void setStartDt(String startDt) {
        this.startDt = startDt;
    }

    public String getEndDt() {
        return endDt;
    }

    public void setEndDt(String endDt) {
        this.endDt = endDt;
    }

    public int getIsEvent() {
        return isEvent;
    }

    public void setIsEvent(int isEvent) {
        this.isEvent = isEvent;
    }

    public String getEventEndDt() {
        return eventEndDt;
    }

    public void setEventEndDt(String eventEndDt) {
        this.eventEndDt = eventEndDt;
    }

    public int getDiscountRate() {
        return discountRate;
    }

    /**
     * The rate is stored without a range check, so 150 or -5 is accepted, and neither sale price
     * is recomputed from it.
     */
    public void setDiscountRate(int discountRate) {
        this.discountRate = discountRate;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public int getCdSalePrice() {
        return cdSalePrice;
    }

    public void setCdSalePrice(int cdSalePrice) {
        this.cdSalePrice = cdSalePrice;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTextUrl() {
        return textUrl;
    }

    public void setTextUrl(String textUrl) {
        this.textUrl = textUrl;
    }

    public int getIsText() {
        return isText;
    }

    public void setIsText(int isText) {
        this.isText = isText;
    }

    public String getImage4() {
        return image4;
    }

    public void setImage4(String image4) {
        this.image4 = image4;
    }

    public int getStatusCd() {
        return statusCd;
    }

    public void setStatusCd(int statusCd) {
        this.statusCd = statusCd;
    }

    public int getProdType() {
        return prodType;
    }

    /**
     * prodType, prodTypeCd and prodTypeNm are each set on their own; this setter updates only the
     * int and leaves the code and name strings as they were.
     */
    public void setProdType(int prodType) {
        this.prodType = prodType;
    }

    public int getCdNo() {
        return cdNo;
    }

    public void setCdNo(int cdNo) {
        this.cdNo = cdNo;
    }

    public String getProdCd() {
        return prodCd;
    }

    public void setProdCd(String prodCd) {
        this.prodCd = prodCd;
    }

    public int getTotalCnt() {
        return totalCnt;
    }

    public void setTotalCnt(int totalCnt) {
        this.totalCnt = totalCnt;
    }

    public int getCurrentIdx() {
        return currentIdx;
    }

    public void setCurrentIdx(int currentIdx) {
        this.currentIdx = currentIdx;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getFullImageUrl() {
        return fullImageUrl;
    }

    /**
     * fullImageUrl is stored apart from imageUrl and is never built from it; the same holds for
     * fullTextUrl and textUrl.
     */
    public void setFullImageUrl(String fullImageUrl) {
        this.fullImageUrl = fullImageUrl;
    }

    public int getAllowAge() {
        return allowAge;
    }

    /**
     * Any int is accepted, including negatives; no range is enforced here.
     */
    public void setAllowAge(int allowAge) {
        this.allowAge = allowAge;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getStory() {
        return story;
    }

    public void setStory(String story) {
        this.story = story;
    }

    public String getProdTypeCd() {
        return prodTypeCd;
    }

    public void setProdTypeCd(String prodTypeCd) {
        this.prodTypeCd = prodTypeCd;
    }

    public int getDisplayNo() {
        return displayNo;
    }

    public void setDisplayNo(int displayNo) {
        this.displayNo = displayNo;
    }

    public String getProdTypeNm() {
        return prodTypeNm;
    }

    public void setProdTypeNm(String prodTypeNm) {
        this.prodTypeNm = prodTypeNm;
    }

    public String getFullTextUrl() {
        return fullTextUrl;
    }

    public void setFullTextUrl(String fullTextUrl) {
        this.fullTextUrl = fullTextUrl;
    }

    public String getUsageTypeCd() {
        return usageTypeCd;
    }

    public void setUsageTypeCd(String usageTypeCd) {
        this.usageTypeCd = usageTypeCd;
    }

    public String getUsageTypeNm() {
        return usageTypeNm;
    }

    public void setUsageTypeNm(String usageTypeNm) {
        this.usageTypeNm = usageTypeNm;
    }

    public String getUsageStartDt() {
        return usageStartDt;
    }

    /**
     * Stored verbatim like the other date strings; nothing checks it against usageEndDt.
     */
    public void setUsageStartDt(String usageStartDt) {
        this.usageStartDt = usageStartDt;
    }

    public String getUsageEndDt() {
        return usageEndDt;
    }

    public void setUsageEndDt(String usageEndDt) {
        this.usageEndDt = usageEndDt;
    }

    public String getFullSmallImageUrl() {
        return fullSmallImageUrl;
    }

    /**
     * This setter and its two siblings below are the only way to give the small, middle and big
     * image URLs a value.
     */
    public void setFullSmallImageUrl(String fullSmallImageUrl) {
        this.fullSmallImageUrl = fullSmallImageUrl;
    }

    public String getFullMiddleImageUrl() {
        return fullMiddleImageUrl;
    }

    public void setFullMiddleImageUrl(String fullMiddleImageUrl) {
        this.fullMiddleImageUrl = fullMiddleImageUrl;
    }


    /**
     * Returns null for an instance built by either constructor unless setFullBigImageUrl has been
     * called since.
     */
    public String getFullBigImageUrl() {
        return fullBigImageUrl;
    }

    public void setFullBigImageUrl(String fullBigImageUrl) {
        this.fullBigImageUrl = fullBigImageUrl;
    }
}
