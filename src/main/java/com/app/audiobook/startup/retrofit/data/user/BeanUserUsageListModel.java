/*
 * One page of BeanAudioBookDetailProduct entries under JSON "list", with pgNo, cntPerPg, totalCnt
 * and totalPg bound by field name.
 */
package com.app.audiobook.startup.retrofit.data.user;

import com.app.audiobook.startup.entry.audioBookDetail.BeanAudioBookDetailProduct;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BeanUserUsageListModel {

    @SerializedName("list")
    public ArrayList<BeanAudioBookDetailProduct>mList;
    public int pgNo;
    public int cntPerPg;
    public int totalCnt;
    public int totalPg;

}
