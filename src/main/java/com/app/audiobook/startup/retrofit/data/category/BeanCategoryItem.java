/*
 * Flat category record in which related categories (parent, siblings, last child) are held as int
 * ids, not nested objects, so finding them needs a lookup by id.
 */
package com.app.audiobook.startup.retrofit.data.category;

public class BeanCategoryItem {

    public int catId;
    public int nextSiblingIdCatId;
    public int bpId;
    public String catNm;
    public String catNmEn;
    public int prevSiblingCatId;
    public int parentCatId;
    public int genreNo;
    public int depth;
    public int isDisplay;
    public int lastChildCatId;
    public int prodCnt0;
    public int prodCnt1;
    public int prodCnt2;
    public int newProdCnt0;
    public int newProdCnt1;
    public int newProdCnt2;
}
