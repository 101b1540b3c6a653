/*
 * One page of category entries: Gson fills mCategoryList from the JSON key "list", while the four
 * paging ints bind by their own field names.
 */
package com.app.audiobook.startup.retrofit.data.category;

import com.app.audiobook.startup.entry.submain.BeanCategoryList;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BeanCategoryListModel {

    @SerializedName("list")
    public ArrayList<BeanCategoryList>mCategoryList;
    public int pgNo;
    public int cntPerPg;
    public int totalCnt;
    public int totalPg;

}
