/*
 * Declares the version 4 wish-request endpoints. Like the version 3 interface, each method takes
 * the base query map, paId and userId first and returns a Call that must be executed once.
 */
package com.app.audiobook.startup.retrofit.interfaces;

import com.app.audiobook.startup.retrofit.data.BeanEmptyModel;
import com.app.audiobook.startup.retrofit.data.user.BeanWishRequestListModel;
import com.app.audiobook.startup.retrofit.data.wish.BeanRejectedComment;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * API version 4 (the version 3 base with version/4/): wish requests.
 */
public interface ApiServiceVer4 {

    /**
     * The request call and the cancel call below take the same arguments and both parse the reply
     * as BeanEmptyModel; only the path differs.
     */
    @GET("user/wish/request.json")
    Call<BeanEmptyModel> getWishRequest(@QueryMap Map<String, String> base, @Query("paId") String paId, @Query("userId") String userId,
                                        @Query("prodId") int prodId);

    @GET("user/wish/cancel.json")
    Call<BeanEmptyModel> getWishCancel(@QueryMap Map<String, String> base, @Query("paId") String paId, @Query("userId") String userId,
                                       @Query("prodId") int prodId);

    /**
     * Takes the same arguments as request and cancel, but parses the reply as BeanRejectedComment.
     */
    @GET("user/wish/reject/detail.json")
    Call<BeanRejectedComment> getWishRejectDetail(@QueryMap Map<String, String> base, @Query("paId") String paId, @Query("userId") String userId,
                                                  @Query("prodId") int prodId);

    /**
     * Uses the same relative path as ApiService.getWishRequestList, but it resolves against the
     * version 4 base and adds paging through cntPerPg and pgNo.
     */
    @GET("user/wish/list.json")
    Call<BeanWishRequestListModel> getWishRequestList(@QueryMap Map<String, String> base, @Query("paId") String paId, @Query("userId") String userId,
                                                      @Query("statusCd") int statusCd, @Query("cntPerPg") int cntPerPg, @Query("pgNo") int pgNo);
}
