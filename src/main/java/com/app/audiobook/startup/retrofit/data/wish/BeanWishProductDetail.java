/*
 * Holds one wish-list product as private fields reached through plain get/set pairs, and
 * implements Serializable so the whole object can be written with Java serialization. No field
 * carries @SerializedName, so Gson matches JSON keys to field names exactly and writes the private
 * fields directly without calling any setter; renaming a field changes the key it reads. Every
 * field is an int or a String, so an absent key leaves 0 or null, and dates, codes and URLs stay
 * as unparsed text for callers to interpret.
 */
package com.app.audiobook.startup.retrofit.data.wish;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field, so a new field here must also be
 * serializable or writing the object fails at runtime.
 */
public class BeanWishProductDetail implements Serializable {

    private int bbId;
    private int fileSize;
    /**
     * Text counterpart of preListen; the two are stored separately and setting one never updates
     * the other.
     */
    private String preListenStr;
    /**
     * The is* fields are int flags rather than booleans, so a missing key reads as 0 and any other
     * number passes through unchanged.
     */
    private int isDisplayPartner;
    private int discountRate;
    private String image4;
    private int isDownload;
    private int isNew;
    /**
     * Text counterpart of rt, filled independently of it.
     */
    private String rtStr;
    private String prodDesc;
    /**
     * Spelled synopsys, which is also the JSON key Gson reads, so correcting the spelling here
     * changes the binding.
     */
    private String synopsys;
    /**
     * Dates such as startDt, endDt, eventEndDt and releaseDate are kept as raw strings; no parsing
     * or format check happens in this class.
     */
    private String startDt;
    /**
     * price, salePrice, cdPrice and cdSalePrice are independent ints; nothing here derives one
     * from another or from discountRate.
     */
    private int price;
    private int isEvent;
    private int isDisplayAudien;
    private int prodType;
    private int isPeriod;
    private String prodNm;
    private String eventEndDt;
    private int salePrice;
    private int isText;
    private String endDt;
    private int statusCd;
    private int isComposite;
    private String prodTypeNm;
    private int isCd;
    private int bkId;
    private int isRecomm;
    /**
     * totalCnt and currentIdx are plain ints as received; nothing here checks that currentIdx
     * stays below totalCnt.
     */
    private int totalCnt;
    private int currentIdx;
    /**
     * Several image URL fields sit side by side; none is filled from another, so an absent one
     * stays null even when the others are set.
     */
    private String fullImageUrl;
    private String prodCd;
    private String prodTypeCd;
    private int rt;
    private String textUrl;
    private int cdSalePrice;
    private String fullTextUrl;
    private int cdPrice;
    private int displayNo;
    private int pdId;
    private String fullMiddleImageUrl;
    private String fullBigImageUrl;
    private String fullSmallImageUrl;
    private String imageUrl;
    private String bookNm;
    private int preListen;
    private int cdNo;
    private String releaseDate;

    /**
     * Defaults to 0 when the key is absent, which cannot be told apart from an explicit 0.
     */
    private int allowAge;
    private String author;
    private String publisher;
    private String story;
    /**
     * Code and display name are separate strings; the same code and name split applies to
     * prodTypeCd with prodTypeNm and wishStatusCd with wishStatusCdNm.
     */
    private String usageTypeCd;
    private String usageTypeNm;
    private String usageStartDt;
    private String usageEndDt;

    /**
     * Read by Gson under the key wishRegDate but exposed through getWishReqDate and
     * setWishReqDate, so renaming the accessors leaves the JSON key as it is.
     */
    private String wishRegDate;
    /**
     * Stored as an int while its display name wishStatusCdNm is text; a missing code reads as 0.
     */
    private int wishStatusCd;
    private String wishStatusCdNm;

    /**
     * Returns 0 when the JSON had no pdId key, since the field is a primitive int.
     */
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

    /**
     * May return null: String fields stay null when their key is absent and no setter has run.
     */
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

    /**
     * Numeric form only; getRtStr returns the separately stored text form.
     */
    public int getRt() {
        return rt;
    }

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

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Numeric form only; getPreListenStr returns the separately stored text form.
     */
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

    /**
     * Returns the stored rate only; salePrice is not computed from it here.
     */
    public int getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(int discountRate) {
        this.discountRate = discountRate;
    }

    /**
     * Returns the value as received or set, with no check that it is at or below price.
     */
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

    /**
     * Count stored on the product itself, distinct from the page-level totalCnt of
     * BeanWishProductList.
     */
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

    public void setFullImageUrl(String fullImageUrl) {
        this.fullImageUrl = fullImageUrl;
    }

    public String getFullSmallImageUrl() {
        return fullSmallImageUrl;
    }

    public void setFullSmallImageUrl(String fullSmallImageUrl) {
        this.fullSmallImageUrl = fullSmallImageUrl;
    }

    public String getFullMiddleImageUrl() {
        return fullMiddleImageUrl;
    }

    public void setFullMiddleImageUrl(String fullMiddleImageUrl) {
        this.fullMiddleImageUrl = fullMiddleImageUrl;
    }

    public String getFullBigImageUrl() {
        return fullBigImageUrl;
    }

    public void setFullBigImageUrl(String fullBigImageUrl) {
        this.fullBigImageUrl = fullBigImageUrl;
    }

    public int getAllowAge() {
        return allowAge;
    }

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

    public void setUsageStartDt(String usageStartDt) {
        this.usageStartDt = usageStartDt;
    }

    public String getUsageEndDt() {
        return usageEndDt;
    }

    public void setUsageEndDt(String usageEndDt) {
        this.usageEndDt = usageEndDt;
    }

    /**
     * Returns the wishRegDate field, null until Gson or the setter fills it.
     */
    public String getWishReqDate() {
        return wishRegDate;
    }

    /**
     * Writes wishRegDate; the parameter keeps the field's spelling, not the accessor's.
     */
    public void setWishReqDate(String wishRegDate) {
        this.wishRegDate = wishRegDate;
    }

    public int getWishStatusCd() {
        return wishStatusCd;
    }

    public void setWishStatusCd(int wishStatusCd) {
        this.wishStatusCd = wishStatusCd;
    }

    public String getWishStatusCdNm() {
        return wishStatusCdNm;
    }

    public void setWishStatusCdNm(String wishStatusCdNm) {
        this.wishStatusCdNm = wishStatusCdNm;
    }
}
