/*
 * Holds one product row from a bookstore category listing as a private-field bean with a getter
 * and setter per field and no logic beyond a debug string. Values arrive either through the
 * 50-argument constructor or field by field through setters after the no-argument constructor.
 * Four fields declared near the end, type and the three sized image URLs, are outside that
 * constructor and must be set separately. Unlike BeanCategoryList it does not implement
 * Serializable.
 */
package com.app.audiobook.startup.entry.submain;

/**
 * 서점카테고리별 목록리스트
 */
public class BeanCategoryProductsList {

    /**
     * All fields are private and reached only through accessors. No setter checks ranges or nulls,
     * so any int or String, including null, is stored as given.
     */
    private int pdId;
    private int bbId;
    private int bkId;
    private String prodNm;
    private String bookNm;
    private String prodDesc;
    private String synopsys;
    /**
     * rt and rtStr are kept side by side as an int and a String. Nothing here derives one from the
     * other, so a caller that changes one must update the other itself.
     */
    private int rt;
    private String rtStr;
    private int fileSize;
    /**
     * preListen and preListenStr follow the same rule: they are independent fields with no sync
     * between them.
     */
    private int preListen;
    private String preListenStr;
    /**
     * The is-prefixed flags are plain ints, not booleans. This class accepts any value, so callers
     * decide what counts as set.
     */
    private int isNew;
    private int isRecomm;
    private int isComposite;
    private int isPeriod;
    private int isDownload;
    private int isCd;
    /**
     * price, cdPrice, discountRate, salePrice and cdSalePrice are each stored separately and no
     * sale price is computed here. For example, price 10000 with discountRate 10 gives back
     * whatever salePrice was passed, not a computed 9000.
     */
    private int price;
    private int cdPrice;
    /**
     * isDisplayAudien and isDisplayPartner are two separate flags. Both appear in toString, and
     * nothing here combines them.
     */
    private int isDisplayAudien;
    private int isDisplayPartner;
    /**
     * startDt, endDt, eventEndDt and releaseDate are kept as raw strings; no parsing or format
     * check happens in this class.
     */
    private String startDt;
    private String endDt;
    private int isEvent;
    private String eventEndDt;
    private int discountRate;
    private int salePrice;
    private int cdSalePrice;
    /**
     * imageUrl, textUrl and image4 are filled independently of fullImageUrl and fullTextUrl, and
     * no URL is built from another here.
     */
    private String imageUrl;
    private String textUrl;
    private int isText;
    private String image4;
    private int statusCd;
    private int prodType;
    private int cdNo;
    private String prodCd;
    /**
     * totalCnt and currentIdx are stored on each product row and never computed here. They hold
     * whatever count and index the caller passed in.
     */
    private int totalCnt;
    private int currentIdx;
    private String releaseDate;
    private String fullImageUrl;
    /**
     * allowAge is a plain int, and this class performs no age check against it.
     */
    private int allowAge;
    private String author;
    private String publisher;
    private String story;
    /**
     * prodTypeCd and prodTypeNm are Strings stored apart from the int prodType, and no mapping
     * between them exists in this class.
     */
    private String prodTypeCd;
    private int displayNo;
    private String prodTypeNm;
    private String fullTextUrl;
    private int mmdType;

    public BeanCategoryProductsList() {
    }

    /**
     * Copies all 50 arguments into the fields of the same names. Many neighbouring parameters
     * share the int or String type, so swapping two still compiles and corrupts the row. type and
     * the three sized image URLs are not parameters, so after this call type is 0 and those URLs
     * are null.
     */
    public BeanCategoryProductsList(int pdId, int bbId, int bkId, String prodNm, String bookNm, String prodDesc, String synopsys, int rt, String rtStr, int fileSize, int preListen, String preListenStr, int isNew, int isRecomm, int isComposite, int isPeriod, int isDownload, int isCd, int price, int cdPrice, int isDisplayAudien, int isDisplayPartner, String startDt, String endDt, int isEvent, String eventEndDt, int discountRate, int salePrice, int cdSalePrice, String imageUrl, String textUrl, int isText, String image4, int statusCd, int prodType, int cdNo, String prodCd, int totalCnt, int currentIdx, String releaseDate, String fullImageUrl, int allowAge, String author, String publisher, String story, String prodTypeCd, int displayNo, String prodTypeNm, String fullTextUrl, int mmdType) {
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
        this.mmdType = mmdType;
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

    public int getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(int discountRate) {
        this.discountRate = discountRate;
    }

    public int getSalePrice() {
        return salePrice;
    }

    /**
     * Changing salePrice leaves price and discountRate as they were, so callers that show all
     * three must set them together.
     */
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

    public int getMmdType() {
        return mmdType;
    }

    public void setMmdType(int mmdType) {
        this.mmdType = mmdType;
    }

    /**
     * type is declared after the main field block and outside the constructor. It stays 0 until
     * setType is called, and toString prints it as its last item.
     */
    private int type;
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }

    /**
     * The small, middle and big image URLs are only set through their setters and start as null.
     * They are separate from fullImageUrl and never filled from it here.
     */
    private String fullSmallImageUrl;
    private String fullMiddleImageUrl;
    private String fullBigImageUrl;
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

    /**
     * Builds a one-line debug string from seven fields only: pdId, prodNm, both display flags,
     * statusCd, releaseDate and type.
     */
    @Override
    public String toString() {
        // Concatenation turns a null String into the text null. So pdId 12, prodNm A, display
        // flags 1 and 0, statusCd 2, no releaseDate and an unset type give pdId-12 prodNm-A
        // isDisplayAudien-1 isDisplayPartner-0 statusCd-2 releaseDate-null type-0.
        return "pdId-"+pdId+" prodNm-"+prodNm+ " isDisplayAudien-"+isDisplayAudien+" isDisplayPartner-"+isDisplayPartner +
                " statusCd-"+statusCd+" releaseDate-"+releaseDate + " type-"+type;
    }
}
