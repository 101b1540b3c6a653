/*
 * Holds one bookstore category record as a plain, serializable value object with no behaviour of
 * its own. Every field is public and also has a getter and setter, so code may read or write
 * either way and both see the same value. Instances are filled either field by field after the
 * no-argument constructor or in one call to the long constructor.
 */
package com.app.audiobook.startup.entry.submain;

import java.io.Serializable;

/**
 * 서점카테고리 리스트
 */
public class BeanCategoryList implements Serializable{

    /**
     * Fields are public, so a direct write skips the setter. No setter here validates or
     * transforms its value, so both paths end in the same state.
     */
    public int bpId;
    public int catId;
    /**
     * catType has no getter or setter and neither constructor sets it. It is reachable only
     * through the field and stays 0 unless assigned there.
     */
    public int catType;
    public String catNm;
    public String catNmEn;
    public int genreNo;
    /**
     * The parent, last child and sibling ids, together with depth, link to other categories by id
     * only. Nothing in this class checks that those ids exist or agree with each other.
     */
    public int parentCatId;
    public int lastChildCatId;
    public int nextSiblingIdCatId;
    public int depth;
    public int prevSiblingCatId;
    public int isDisplay;
    /**
     * The three product counts and three new-product counts are stored as given. No sum or
     * cross-check between them is made here.
     */
    public int prodCnt0;
    public int prodCnt1;
    public int prodCnt2;
    public int newProdCnt0;
    public int newProdCnt1;
    public int newProdCnt2;
    /**
     * totalCnt is not taken by the long constructor, so it stays 0 until setTotalCnt or a direct
     * field write sets it.
     */
    public int totalCnt;

    /**
     * Leaves every int at 0 and every String at null, ready to be filled field by field.
     */
    public BeanCategoryList() {
    }

    /**
     * Copies each argument straight into the field of the same name. Many neighbouring parameters
     * are ints, so swapped arguments still compile and land in the wrong field.
     */
    public BeanCategoryList(int bpId, int catId, String catNm, String catNmEn, int genreNo, int parentCatId, int lastChildCatId, int nextSiblingIdCatId, int depth, int prevSiblingCatId, int isDisplay, int prodCnt0, int prodCnt1, int prodCnt2, int newProdCnt0, int newProdCnt1, int newProdCnt2, String isUse, String regDate, String modDate) {
        this.bpId = bpId;
        this.catId = catId;
        this.catNm = catNm;
        this.catNmEn = catNmEn;
        this.genreNo = genreNo;
        this.parentCatId = parentCatId;
        this.lastChildCatId = lastChildCatId;
        this.nextSiblingIdCatId = nextSiblingIdCatId;
        this.depth = depth;
        this.prevSiblingCatId = prevSiblingCatId;
        this.isDisplay = isDisplay;
        this.prodCnt0 = prodCnt0;
        this.prodCnt1 = prodCnt1;
        this.prodCnt2 = prodCnt2;
        this.newProdCnt0 = newProdCnt0;
        this.newProdCnt1 = newProdCnt1;
        this.newProdCnt2 = newProdCnt2;
    }

    public int getBpId() {
        return bpId;
    }

    public void setBpId(int bpId) {
        this.bpId = bpId;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public String getCatNm() {
        return catNm;
    }

    public void setCatNm(String catNm) {
        this.catNm = catNm;
    }

    public String getCatNmEn() {
        return catNmEn;
    }

    public void setCatNmEn(String catNmEn) {
        this.catNmEn = catNmEn;
    }

    public int getGenreNo() {
        return genreNo;
    }

    public void setGenreNo(int genreNo) {
        this.genreNo = genreNo;
    }

    public int getParentCatId() {
        return parentCatId;
    }

    public void setParentCatId(int parentCatId) {
        this.parentCatId = parentCatId;
    }

    public int getLastChildCatId() {
        return lastChildCatId;
    }

    public void setLastChildCatId(int lastChildCatId) {
        this.lastChildCatId = lastChildCatId;
    }

    public int getNextSiblingIdCatId() {
        return nextSiblingIdCatId;
    }

    public void setNextSiblingIdCatId(int nextSiblingIdCatId) {
        this.nextSiblingIdCatId = nextSiblingIdCatId;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getPrevSiblingCatId() {
        return prevSiblingCatId;
    }

    public void setPrevSiblingCatId(int prevSiblingCatId) {
        this.prevSiblingCatId = prevSiblingCatId;
    }

    public int getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(int isDisplay) {
        this.isDisplay = isDisplay;
    }

    public int getProdCnt0() {
        return prodCnt0;
    }

    public void setProdCnt0(int prodCnt0) {
        this.prodCnt0 = prodCnt0;
    }

    public int getProdCnt1() {
        return prodCnt1;
    }

    public void setProdCnt1(int prodCnt1) {
        this.prodCnt1 = prodCnt1;
    }

    public int getProdCnt2() {
        return prodCnt2;
    }

    public void setProdCnt2(int prodCnt2) {
        this.prodCnt2 = prodCnt2;
    }

    public int getNewProdCnt0() {
        return newProdCnt0;
    }

    public void setNewProdCnt0(int newProdCnt0) {
        this.newProdCnt0 = newProdCnt0;
    }

    public int getNewProdCnt1() {
        return newProdCnt1;
    }

    public void setNewProdCnt1(int newProdCnt1) {
        this.newProdCnt1 = newProdCnt1;
    }

    public int getNewProdCnt2() {
        return newProdCnt2;
    }

    public void setNewProdCnt2(int newProdCnt2) {
        this.newProdCnt2 = newProdCnt2;
    }

    public int getTotalCnt() {
        return totalCnt;
    }

    public void setTotalCnt(int totalCnt) {
        this.totalCnt = totalCnt;
    }
}
