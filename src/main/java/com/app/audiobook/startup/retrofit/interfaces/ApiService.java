/*
 * Declares the version 3 endpoints as Retrofit GET requests. Each method returns an unexecuted
 * Call, which the caller must enqueue or execute exactly once. Nearly every method takes the
 * shared base query map first and then paId and userId, and Retrofit appends all of them to the
 * query string. The relative paths have no leading slash, so they resolve under the base URL's
 * path rather than at the host root. Many endpoints have a "wish" twin at a parallel path with the
 * same or similar parameters, whose reply is parsed as a different bean type.
 */
package com.app.audiobook.startup.retrofit.interfaces;

import com.app.audiobook.startup.retrofit.data.BeanEmptyModel;
import com.app.audiobook.startup.retrofit.data.BeanJsonBodyModel;
import com.app.audiobook.startup.retrofit.data.category.BeanCategoryListModel;
import com.app.audiobook.startup.retrofit.data.category.BeanCategoryProductsListModel;
import com.app.audiobook.startup.retrofit.data.category.BeanCategoryProductsSetList;
import com.app.audiobook.startup.retrofit.data.category.BeanWishCategoryProductsListModel;
import com.app.audiobook.startup.retrofit.data.library.BeanLibraryInfoModel;
import com.app.audiobook.startup.retrofit.data.library.BeanLibraryListModel;
import com.app.audiobook.startup.retrofit.data.product.BeanProductItem;
import com.app.audiobook.startup.retrofit.data.product.BeanProductItemIndex;
import com.app.audiobook.startup.retrofit.data.product.BeanUserRentalCheckModel;
import com.app.audiobook.startup.retrofit.data.product.BeanWishProductItem;
import com.app.audiobook.startup.retrofit.data.search.BeanSearchReqModel;
import com.app.audiobook.startup.retrofit.data.user.BeanUserStateModel;
import com.app.audiobook.startup.retrofit.data.user.BeanUserUsageListModel;
import com.app.audiobook.startup.retrofit.data.user.BeanWishRequestListModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * API version 3, relative to Comm_Params.URL_B2B_NEW_UAPI. The first argument is always
 * ApiConstant.getBaseApiParam().
 */
public interface ApiService {

    // 상품
    @GET("product/detail.json")
    Call<BeanProductItem> getProductDetail(@QueryMap Map<String, String> base, @Query("paId") String paId, @Query("userId") String userId,
                                           @Query("prodId") int prodId);

    /**
     * Takes the same query as getProductDetail but uses the wish path, and parses the reply as
     * BeanWishProductItem instead of BeanProductItem.
     */
    @GET("product/wish/detail.json")
    Call<BeanWishProductItem> getWishProductDetail(@QueryMap Map<String, String> base, @Query("paId") String paId, @Query("userId") String userId,
                                                   @Query("prodId") int prodId);

    /**
     * Paged by the cntPerPg and pgNo pair, with order passed through as given. Retrofit writes the
     * boolean bookmark as the text true or false, so the server sees bookmark=true or
     * bookmark=false.
     */
    @GET("product/ix/list.json")
    Call<BeanProductItemIndex> getProductDetailIndex(@QueryMap Map<String, String> base, @Query("paId") String paId, @Query("userId") String userId,
                                                     @Query("prodId") int prodId, @Query("bookmark") boolean bookmark,
                                                     @Query("cntPerPg") int cntPerPg, @Query("pgNo") int pgNo, @Query("order") String order);

    // 플레이어
    @GET("player/m3u8.json")
    Call<BeanJsonBodyModel> getPlayerStreaming(@QueryMap Map<String, String> base, @Query("paId") String paId, @Query("userId") String userId,
                                               @Query("prodId") int prodId, @Query("clipId") int clipId, @Query("download") boolean download);

    /**
     * Takes the same parameters as getPlayerStreaming, including the download flag, and also
     * parses the reply only as the generic BeanJsonBodyModel; only the path differs.
     */
    @GET("player/wish/m3u8.json")
    Call<BeanJsonBodyModel> getPlayerWishStreaming(@QueryMap Map<String, String> base, @Query("paId") String paId, @Query("userId") String userId,
                                                   @Query("prodId") int prodId, @Query("clipId") int clipId, @Query("download") boolean download);

    /**
     * Adds a bookmark with a GET like every other call here. clStart and clStartStr are both
     * strings and go into the query exactly as passed, next to the int ids prodId, clipId and
     * bkId.
     */
    @GET("player/bookmark.json")
    Call<BeanEmptyModel> getBookmarkAdd(@QueryMap Map<String, String> base, @Query("paId") String paId, @Query("userId") String userId,
                                        @Query("prodId") int prodId, @Query("clipId") int clipId, @Query("bkId") int bkId,
                                        @Query("clStart") String clStart, @Query("clStartStr") String clStartStr);

    /**
     * The bookmark to delete is named only by ixId; unlike the add call it takes no prodId or
     * clipId.
     */
    @GET("player/bookmark/delete.json")
    Call<BeanEmptyModel> getBookmarkDelete(@QueryMap Map<String, String> base, @Query("paId") String paId, @Query("userId") String userId,
                                           @Query("ixId") int ixId);

    /**
     * The only method with no base map and no parameters at all, so its request carries no query
     * string.
     */
    @GET("player/get.json")
    Call<BeanEmptyModel> getPlayerID();

    // 카테고리
    @GET("category/list.json")
    Call<BeanCategoryListModel> getCategoryList(@QueryMap Map<String, String> base, @Query("paId") String paId, @Query("userId") String userId,
                                                @Query("catId") String catId, @Query("cntPerPg") int cntPerPg, @Query("pgNo") int pgNo);

    /**
     * Takes the same parameters and reply type as getCategoryList; only the path differs.
     */
    @GET("category/wish/list.json")
    Call<BeanCategoryListModel> getWishCategoryList(@QueryMap Map<String, String> base, @Query("paId") String paId, @Query("userId") String userId,
                                                    @Query("catId") String catId, @Query("cntPerPg") int cntPerPg, @Query("pgNo") int pgNo);

    /**
     * The plain product listing accepts an order value, which its wish variant below does not
     * take.
     */
    @GET("category/product/list.json")
    Call<BeanCategoryProductsListModel> getCategoryProductList(@QueryMap Map<String, String> base, @Query("paId") String paId, @Query("userId") String userId,
                                                               @Query("catId") String catId, @Query("cntPerPg") int cntPerPg, @Query("pgNo") int pgNo,
                                                               @Query("order") String order);

    /**
     * Has no order parameter, and the reply is parsed as BeanWishCategoryProductsListModel rather
     * than the plain list model.
     */
    @GET("category/product/wish/list.json")
    Call<BeanWishCategoryProductsListModel> getWishCategoryProductList(@QueryMap Map<String, String> base, @Query("paId") String paId, @Query("userId") String userId,
                                                                       @Query("catId") String catId, @Query("cntPerPg") int cntPerPg, @Query("pgNo") int pgNo);

    /**
     * Takes neither catId nor pgNo, so cntPerPg is the only control over the result beyond paId
     * and userId.
     */
    @GET("category/product/wish/mosaic/list.json")
    Call<BeanJsonBodyModel> getWishCategoryMosaicList(@QueryMap Map<String, String> base, @Query("paId") String paId, @Query("userId") String userId,
                                                      @Query("cntPerPg") int cntPerPg);

    /**
     * Takes the same parameters as the mosaic call, but the reply is parsed as
     * BeanCategoryProductsSetList.
     */
    @GET("recommend/wish/list.json")
    Call<BeanCategoryProductsSetList> getWishRecommendList(@QueryMap Map<String, String> base, @Query("paId") String paId, @Query("userId") String userId,
                                                           @Query("cntPerPg") int cntPerPg);

    // 검색
    @GET("search/search.json")
    Call<BeanSearchReqModel> getSearchReq(@QueryMap Map<String, String> base, @Query("paId") String paId, @Query("userId") String userId,
                                          @Query("keyword") String keyword, @Query("catId") String catId,
                                          @Query("cntPerPg") int cntPerPg, @Query("pgNo") int pgNo, @Query("order") String order);

    /**
     * Takes the same parameters and reply type as getSearchReq. Retrofit percent-encodes keyword,
     * and it leaves a null catId or order out of the query entirely instead of sending an empty
     * value.
     */
    @GET("search/wish/search.json")
    Call<BeanSearchReqModel> getWishSearchReq(@QueryMap Map<String, String> base, @Query("paId") String paId, @Query("userId") String userId,
                                              @Query("keyword") String keyword, @Query("catId") String catId,
                                              @Query("cntPerPg") int cntPerPg, @Query("pgNo") int pgNo, @Query("order") String order);

    // 도서관
    @GET("configuration/bp/list.json")
    Call<BeanLibraryListModel> getLibraryList(@QueryMap Map<String, String> base, @Query("isMobile") int isMobile, @Query("regionCd") int regionCd,
                                              @Query("statusCd") int statusCd, @Query("keyword") String keyword,
                                              @Query("cntPerPg") int cntPerPg, @Query("pgNo") int pgNo);

    /**
     * Sent without the base map and without userId: paId alone selects the detail.
     */
    @GET("configuration/bp/detail.json")
    Call<BeanLibraryInfoModel> getLibraryInfo(@Query("paId") String paId);

    // 로그인
    @GET("user/bp/check.json")
    Call<BeanLibraryListModel> loginSignIn(@QueryMap Map<String, String> base, @Query("paId") String paId, @Query("userId") String userId);

    /**
     * Also sent without the base map. url and callback are ordinary query values that Retrofit
     * encodes like any other string.
     */
    @GET("user/bp/scheme/signin.json")
    Call<BeanEmptyModel> login(@Query("paId") String paId, @Query("userId") String userId, @Query("loginType") String loginType,
                               @Query("url") String url, @Query("callback") String callback);

    /**
     * The check call and the update call below take identical parameter lists and both parse to
     * BeanEmptyModel; only the path tells them apart.
     */
    @GET("user/bp/password/check.json")
    Call<BeanEmptyModel> getPasswordCheck(@QueryMap Map<String, String> base, @Query("paId") String paId, @Query("userId") String userId,
                                          @Query("userPwd") String userPwd);

    @GET("user/bp/password/update.json")
    Call<BeanEmptyModel> getPasswordUpdate(@QueryMap Map<String, String> base, @Query("paId") String paId, @Query("userId") String userId,
                                           @Query("userPwd") String userPwd);

    // 대여, 이용 내역
    @GET("my/product/rental/state.json")
    Call<BeanUserStateModel> getUserRentalState(@QueryMap Map<String, String> base, @Query("paId") String paId, @Query("userId") String userId);

    /**
     * Paged by cntPerPg and pgNo like the lists above, plus an int type that is passed through
     * unchanged.
     */
    @GET("my/product/usage/list.json")
    Call<BeanUserUsageListModel> getUserUsageList(@QueryMap Map<String, String> base, @Query("paId") String paId, @Query("userId") String userId,
                                                  @Query("cntPerPg") int cntPerPg, @Query("pgNo") int pgNo, @Query("type") int type);

    /**
     * The check call and the rental call below share BeanUserRentalCheckModel as their reply type;
     * the rental call additionally takes prodType.
     */
    @GET("my/product/rental/check.json")
    Call<BeanUserRentalCheckModel> getUserProductRentalCheck(@QueryMap Map<String, String> base, @Query("paId") String paId, @Query("userId") String userId,
                                                             @Query("prodId") int prodId);

    @GET("my/product/rental.json")
    Call<BeanUserRentalCheckModel> getUserProductRentalDownload(@QueryMap Map<String, String> base, @Query("paId") String paId, @Query("userId") String userId,
                                                                @Query("prodId") int prodId, @Query("prodType") int prodType);

    // 희망도서
    @GET("user/wish/list.json")
    Call<BeanWishRequestListModel> getWishRequestList(@QueryMap Map<String, String> base, @Query("paId") String paId, @Query("userId") String userId,
                                                      @Query("statusCd") int statusCd);
}
