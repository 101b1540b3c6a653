/*
 * One page of category products: Gson maps JSON "list" onto mProductList and the paging ints by
 * name; an absent "list" leaves mProductList null.
 */
package com.app.audiobook.startup.retrofit.data.category;

import com.app.audiobook.startup.entry.submain.BeanCategoryProductsList;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BeanCategoryProductsSetList {

    @SerializedName("list")
    public ArrayList<BeanCategoryProductsList>mProductList;
    public int pgNo;
    public int cntPerPg;
    public int totalCnt;
    public int totalPg;

}
