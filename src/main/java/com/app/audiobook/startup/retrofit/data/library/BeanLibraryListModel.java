/*
 * One page of BeanLibraryInfo entries under JSON "list", with page number, page size, total count
 * and total pages.
 */
package com.app.audiobook.startup.retrofit.data.library;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BeanLibraryListModel {

    @SerializedName("list")
    public ArrayList<BeanLibraryInfo>mLibraryList;
    public int pgNo;
    public int cntPerPg;
    public int totalCnt;
    public int totalPg;

}
