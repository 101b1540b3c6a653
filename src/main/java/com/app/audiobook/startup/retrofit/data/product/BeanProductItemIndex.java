/*
 * One page of BeanAudioBookDetailIxs entries taken from JSON "list", with the same four paging
 * ints as the other list models.
 */
package com.app.audiobook.startup.retrofit.data.product;

import com.app.audiobook.startup.entry.audioBookDetail.BeanAudioBookDetailIxs;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BeanProductItemIndex {


    @SerializedName("list")
    public ArrayList<BeanAudioBookDetailIxs>mIndexList;
    public int pgNo;
    public int cntPerPg;
    public int totalCnt;
    public int totalPg;
}
