/*
 * A model for one main top banner, made for Gson: each public field carries a @SerializedName
 * equal to its own name. It can be filled by Gson, by the 22-argument constructor or by the
 * setters. Date, status and link values stay Strings exactly as received, and nothing here parses
 * or checks them.
 */
package com.app.audiobook.startup.entry;

import com.google.gson.annotations.SerializedName;

public class BeanMainTopBanner {
	/**
	 * The no-arg constructor lets Gson create the object and then set the fields. Any JSON field
	 * that is missing keeps its default, which is 0 for the ints and null for the Strings.
	 */
	public BeanMainTopBanner(){

	}

	/**
	 * The 22 arguments are copied in order with no checks. Many neighbouring String parameters,
	 * such as displayStartDt and displayEndDt, can be swapped at a call site without a compile
	 * error.
	 */
	public BeanMainTopBanner(int bannerId, int bpId, String bpNm,
							 String bannerNm, String bannerDesc, String statusCd,
							 String displayChannel, String displayStartDt,
							 String displayEndDt, String displayPositionCd,
							 int displayNo, String imageDetailUrl,
							 String linkTypeCd, String linkVal, String regDate,
							 String regId, String modDate, String modId,
							 String displayPositionNm, String linkTypeNm,
							 int displayHideDay, String fullImageUrl){
		this.bannerId = bannerId;
		this.bpId = bpId;
		this.bpNm = bpNm;
		this.bannerNm = bannerNm;
		this.bannerDesc = bannerDesc;
		this.statusCd = statusCd;
		this.displayChannel = displayChannel;
		this.displayStartDt = displayStartDt;
		this.displayEndDt = displayEndDt;
		this.displayPositionCd = displayPositionCd;
		this.displayNo = displayNo;
		this.imageDetailUrl = imageDetailUrl;
		this.linkTypeCd = linkTypeCd;
		this.linkVal = linkVal;
		this.regDate = regDate;
		this.regId = regId;
		this.modDate = modDate;
		this.modId = modId;
		this.displayPositionNm = displayPositionNm;
		this.linkTypeNm = linkTypeNm;
		this.displayHideDay = displayHideDay;
		this.fullImageUrl = fullImageUrl;
	}

	/**
	 * The JSON key comes from the annotation, so a field can be renamed in Java without changing
	 * the key, as long as the annotation value stays the same.
	 */
	@SerializedName("bannerId")
	public int  bannerId;

	@SerializedName("bpId")
	public int bpId;

	@SerializedName("bpNm")
	public String bpNm;

	@SerializedName("bannerNm")
	public String bannerNm;

	@SerializedName("bannerDesc")
	public String bannerDesc;

	/**
	 * statusCd is a String here. A numeric JSON value would need Gson to convert it, and a value
	 * that cannot be read as a String fails deserialization.
	 */
	@SerializedName("statusCd")
	public String statusCd;

	@SerializedName("displayChannel")
	public String displayChannel;

	/**
	 * The start and end display dates are kept as raw strings. Any comparison against the current
	 * date has to parse them first.
	 */
	@SerializedName("displayStartDt")
	public String displayStartDt;

	@SerializedName("displayEndDt")
	public String displayEndDt;

	@SerializedName("displayPositionCd")
	public String displayPositionCd;

	/**
	 * The ints displayNo, bpId, bannerId and displayHideDay read as 0 when they are absent from
	 * the JSON, which looks the same as an explicit 0.
	 */
	@SerializedName("displayNo")
	public int displayNo;

	@SerializedName("imageDetailUrl")
	public String imageDetailUrl;

	@SerializedName("linkTypeCd")
	public String linkTypeCd;

	@SerializedName("linkVal")
	public String linkVal;

	@SerializedName("regDate")
	public String regDate;

	@SerializedName("regId")
	public String regId;

	@SerializedName("modDate")
	public String modDate;

	@SerializedName("modId")
	public String modId;

	@SerializedName("displayPositionNm")
	public String displayPositionNm;

	@SerializedName("linkTypeNm")
	public String linkTypeNm;

	@SerializedName("displayHideDay")
	public int displayHideDay;

	/**
	 * fullImageUrl and imageDetailUrl are separate, independent fields; neither one is derived
	 * from the other.
	 */
	@SerializedName("fullImageUrl")
	public String fullImageUrl;

	/**
	 * The fields are public as well, so values can be changed without going through these setters,
	 * and the accessors add no logic.
	 */
	public int getBannerId() {
		return bannerId;
	}

	public void setBannerId(int bannerId) {
		this.bannerId = bannerId;
	}

	public int getBpId() {
		return bpId;
	}

	public void setBpId(int bpId) {
		this.bpId = bpId;
	}

	public String getBpNm() {
		return bpNm;
	}

	public void setBpNm(String bpNm) {
		this.bpNm = bpNm;
	}

	public String getBannerNm() {
		return bannerNm;
	}

	public void setBannerNm(String bannerNm) {
		this.bannerNm = bannerNm;
	}

	public String getBannerDesc() {
		return bannerDesc;
	}

	public void setBannerDesc(String bannerDesc) {
		this.bannerDesc = bannerDesc;
	}

	public String getStatusCd() {
		return statusCd;
	}

	public void setStatusCd(String statusCd) {
		this.statusCd = statusCd;
	}

	public String getDisplayChannel() {
		return displayChannel;
	}

	public void setDisplayChannel(String displayChannel) {
		this.displayChannel = displayChannel;
	}

	public String getDisplayStartDt() {
		return displayStartDt;
	}

	public void setDisplayStartDt(String displayStartDt) {
		this.displayStartDt = displayStartDt;
	}

	public String getDisplayEndDt() {
		return displayEndDt;
	}

	public void setDisplayEndDt(String displayEndDt) {
		this.displayEndDt = displayEndDt;
	}

	public String getDisplayPositionCd() {
		return displayPositionCd;
	}

	public void setDisplayPositionCd(String displayPositionCd) {
		this.displayPositionCd = displayPositionCd;
	}

	public int getDisplayNo() {
		return displayNo;
	}

	public void setDisplayNo(int displayNo) {
		this.displayNo = displayNo;
	}

	public String getImageDetailUrl() {
		return imageDetailUrl;
	}

	public void setImageDetailUrl(String imageDetailUrl) {
		this.imageDetailUrl = imageDetailUrl;
	}

	public String getLinkTypeCd() {
		return linkTypeCd;
	}

	public void setLinkTypeCd(String linkTypeCd) {
		this.linkTypeCd = linkTypeCd;
	}

	public String getLinkVal() {
		return linkVal;
	}

	public void setLinkVal(String linkVal) {
		this.linkVal = linkVal;
	}

	public String getRegDate() {
		return regDate;
	}

	public void setRegDate(String regDate) {
		this.regDate = regDate;
	}

	public String getRegId() {
		return regId;
	}

	public void setRegId(String regId) {
		this.regId = regId;
	}

	public String getModDate() {
		return modDate;
	}

	public void setModDate(String modDate) {
		this.modDate = modDate;
	}

	public String getModId() {
		return modId;
	}

	public void setModId(String modId) {
		this.modId = modId;
	}

	public String getDisplayPositionNm() {
		return displayPositionNm;
	}

	public void setDisplayPositionNm(String displayPositionNm) {
		this.displayPositionNm = displayPositionNm;
	}

	public String getLinkTypeNm() {
		return linkTypeNm;
	}

	public void setLinkTypeNm(String linkTypeNm) {
		this.linkTypeNm = linkTypeNm;
	}

	public int getDisplayHideDay() {
		return displayHideDay;
	}

	public void setDisplayHideDay(int displayHideDay) {
		this.displayHideDay = displayHideDay;
	}

	public String getFullImageUrl() {
		return fullImageUrl;
	}

	public void setFullImageUrl(String fullImageUrl) {
		this.fullImageUrl = fullImageUrl;
	}
}
