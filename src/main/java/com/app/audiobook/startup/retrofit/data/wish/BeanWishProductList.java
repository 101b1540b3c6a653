/*
 * One page of BeanWishProductDetail entries under JSON "list", with the four paging ints bound by
 * field name.
 */
package com.app.audiobook.startup.retrofit.data.wish;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BeanWishProductList {

    @SerializedName("list")
    public ArrayList<BeanWishProductDetail> mList;
    public int pgNo;
    public int cntPerPg;
    public int totalCnt;
    public int totalPg;

}
