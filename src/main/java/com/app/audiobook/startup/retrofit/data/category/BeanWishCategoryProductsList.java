/*
 * Same page shape as BeanCategoryProductsSetList, with products under JSON "list" plus four paging
 * ints, kept as its own type for BeanWishCategoryProductsListModel.
 */
package com.app.audiobook.startup.retrofit.data.category;

import com.app.audiobook.startup.entry.submain.BeanCategoryProductsList;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BeanWishCategoryProductsList {

    @SerializedName("list")
    public ArrayList<BeanCategoryProductsList>mProductList;
    public int pgNo;
    public int cntPerPg;
    public int totalCnt;
    public int totalPg;

}
