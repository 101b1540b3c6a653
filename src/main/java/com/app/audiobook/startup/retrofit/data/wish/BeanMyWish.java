/*
 * Three int wish counters; absent JSON keys leave them at 0.
 */
package com.app.audiobook.startup.retrofit.data.wish;

public class BeanMyWish {

    public int wishMyCnt;
    public int wishMyRequestedCnt;
    public int wishUserPdLimitCnt;

}
