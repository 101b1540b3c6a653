/*
 * Holds a product entry with a name, a description, two numeric ids and up to five image URLs, as
 * plain mutable state with no logic. The six-argument constructor fills the name, description, ids
 * and two of the image URLs. The small, middle and big image URLs can only be set through their
 * setters and stay null until then.
 */
package com.app.audiobook.startup.entry.audioBookDetail;

public class BeanMainMosaicProduct
{
	
	private String 	fullImageUrl;
	private String 	imageUrl;
	private String 	fullSmallImageUrl;
	private String 	fullMiddleImageUrl;
	private String 	fullBigImageUrl;
	private int 	pdId;
	private int 	catId;
	private String 	prodDesc;
	private String prodNm;
	
	/**
	 * Leaves every field at its default, null for strings and 0 for pdId and catId, for callers
	 * that fill the object through setters.
	 */
	public BeanMainMosaicProduct()
	{}
    public BeanMainMosaicProduct(    
           	String	fullImageUrl,
    		String imageUrl,
    		int pdId,
    		int catId,
    		String prodDesc,
    		String prodNm    
    		)
    {
    	this.fullImageUrl = fullImageUrl;
    	this.imageUrl = imageUrl;
    	this.pdId = pdId;
    	this.catId = catId;
    	this.prodDesc = prodDesc;
    	this.prodNm = prodNm;
    }
	public String getFullImageUrl() {
		return fullImageUrl;
	}
	public void setFullImageUrl(String fullImageUrl) {
		this.fullImageUrl = fullImageUrl;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public int getPdId() {
		return pdId;
	}
	public void setPdId(int pdId) {
		this.pdId = pdId;
	}
	public int getCatId() {
		return catId;
	}
	/**
	 * Writes the same catId field as setCatId further down, so the two setters have the same
	 * effect.
	 */
	public void setCatId2(int catId) {
		this.catId = catId;
	}
	public String getProdDesc() {
		return prodDesc;
	}
	public void setProdDesc(String prodDesc) {
		this.prodDesc = prodDesc;
	}
	public String getProdNm() {
		return prodNm;
	}
	public void setProdNm(String prodNm) {
		this.prodNm = prodNm;
	}
	/**
	 * Stays null unless set, because no constructor takes this URL or the middle and big ones
	 * below.
	 */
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
	public void setCatId(int catId) {
		this.catId = catId;
	}


    	
	
}
