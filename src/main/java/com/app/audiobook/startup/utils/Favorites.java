/*
 * Keeps the user's favorite products in a local Realm database and tells registered UI listeners
 * whenever that set changes. One shared instance holds a single Realm handle, opened when the
 * class loads, and a listener list, and every read or write goes through DBConnectModule with that
 * handle. The toggle methods look up the product id and then delete the row if it exists or add it
 * if it doesn't. Each toggle shows a toast for the outcome and broadcasts onFavoritesChanged only
 * on success. When only an id is known, the add path first fetches the product detail over HTTP
 * into instance fields, then writes the row from them.
 */
package com.app.audiobook.startup.utils;

import android.content.Context;
import android.widget.Toast;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.Interface.OnDBInterfaceListener;
import com.app.audiobook.startup.entry.BeanFavoritesProductInfo;
import com.app.audiobook.startup.entry.BeanLibraryLoginInfo;
import com.app.audiobook.startup.entry.audioBookDetail.BeanAudioBookDetailBb;
import com.app.audiobook.startup.entry.audioBookDetail.BeanAudioBookDetailProduct;
import com.app.audiobook.startup.entry.submain.BeanCategoryProductsList;
import com.app.audiobook.startup.retrofit.ApiConstant;
import com.app.audiobook.startup.retrofit.ApiManager;
import com.app.audiobook.startup.retrofit.data.product.BeanProductItem;
import com.app.audiobook.startup.retrofit.interfaces.IHttpListener;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * Created lazily on the first getInstance call, so the listener list and the detail fields below
 * are shared by every caller.
 */
public class Favorites {
    private static Favorites mInstance = null;
    /**
     * Opened once at class initialization and reused by every query and write; Realm instances are
     * bound to the thread that opened them, so these methods are meant to run on that thread.
     */
    static Realm mRealm = Realm.getDefaultInstance();
    /**
     * Receives change events in registration order; addFavoritesListener keeps an instance from
     * being added twice, so it is notified once per change.
     */
    ArrayList<OnFavoritesListener> mListenerList = new ArrayList<>();
    /**
     * Callback for caller-driven deletes and for the internal detail fetch; the database error
     * code is dropped before it reaches this interface.
     */
    public interface OnFavoritesOperationListener {
        void onSuccess();
        void onFail();
    }
    /**
     * Fired on every registered listener after a successful add or delete, and by
     * sendFavoriteListChanged.
     */
    public interface OnFavoritesListener {
        void onFavoritesChanged();
    }
    public interface OnDataReadyListener {
        void onReady();
        void onError();
    }

    /**
     * contains compares with equals, so registering the same listener again is a no-op; it stays
     * referenced until removeFavoritesListener is called.
     */
    public void addFavoritesListener(OnFavoritesListener pListener){
        if(!mListenerList.contains(pListener)) {
            mListenerList.add(pListener);
        }
    }
    /**
     * Removing a listener that was never added changes nothing.
     */
    public void removeFavoritesListener(OnFavoritesListener pListener){
        if(mListenerList.contains(pListener)) {
            mListenerList.remove(pListener);
        }
    }
    public static Favorites getInstance() {
        if (mInstance == null) {
            mInstance = new Favorites();
        }

        return mInstance;
    }

    /**
     * True when a favorite row with this product id exists in the local database.
     */
    public boolean hasFavoritesProduct(int prodId) {
        return DBConnectModule.dbHasFavoriteList(mRealm, prodId);
    }

    public ArrayList<BeanFavoritesProductInfo> getFavroitesList() {
        return DBConnectModule.dbGetFavoritesList(mRealm);
    }

    /**
     * On success the caller's listener runs first, then every registered change listener; on
     * failure only the caller hears about it. A null listener is allowed on both paths.
     */
    public void deleteFavorites(int prodId,final OnFavoritesOperationListener listener){
        DBConnectModule.dbDeleteFavoriteItem(mRealm, prodId, new OnDBInterfaceListener() {
            @Override
            public void onSuccess() {
                if(listener != null){
                    listener.onSuccess();
                }
                /* Emit List Changed Event to Sub fragments */
                for(OnFavoritesListener favoritesListener: mListenerList){
                    favoritesListener.onFavoritesChanged();
                }
            }

            @Override
            public void onFail(int pErrCode) {
                if(listener != null){
                    listener.onFail();
                }
            }
        });
    }
    /**
     * Batch form of the single-id delete: the whole id list gets one success or one failure, and
     * change listeners fire once, not once per id.
     */
    public void deleteFavorites(ArrayList<Integer> prodIds,final OnFavoritesOperationListener listener){
        DBConnectModule.dbDeleteFavoriteList(mRealm, prodIds, new OnDBInterfaceListener() {
            @Override
            public void onSuccess() {
                if(listener != null){
                    listener.onSuccess();
                }
                /* Emit List Changed Event to Sub fragments */
                for(OnFavoritesListener favoritesListener: mListenerList){
                    favoritesListener.onFavoritesChanged();
                }
            }

            @Override
            public void onFail(int pErrCode) {
                if(listener != null){
                    listener.onFail();
                }
            }
        });
    }
    /**
     * Broadcasts a change without touching the database, for callers that changed favorites some
     * other way.
     */
    public void sendFavoriteListChanged(){
        for(OnFavoritesListener favoritesListener: mListenerList){
            favoritesListener.onFavoritesChanged();
        }
    }
    /**
     * Toggles from a fully loaded detail product, so no network call is needed. An existing row is
     * deleted; otherwise a row is built from the login's paId, bpNm and userId plus the product's
     * own fields.
     */
    public void toggleFavorites(final Context context, BeanAudioBookDetailProduct audioBookDetail, BeanLibraryLoginInfo beanLoginInfo){
        if (DBConnectModule.dbHasFavoriteList(mRealm, audioBookDetail.getPdId())) {
            DBConnectModule.dbDeleteFavoriteItem(mRealm, audioBookDetail.getPdId(), new OnDBInterfaceListener() {
                @Override
                public void onSuccess() {
                    Toast.makeText(context, context.getString(R.string.str_delete_favorite_list), Toast.LENGTH_LONG).show();
                    /* Emit List Changed Event to Sub fragments */
                    for(OnFavoritesListener favoritesListener: mListenerList){
                        favoritesListener.onFavoritesChanged();
                    }
                }

                @Override
                public void onFail(int pErrCode) {
                    Toast.makeText(context, context.getString(R.string.str_error_favorite_list), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            // The sixth argument is always an empty string here and in the other add calls.
            DBConnectModule.dbAddFavoritesList(mRealm,
                    beanLoginInfo.getPaId(),
                    beanLoginInfo.getBpNm(),
                    beanLoginInfo.getUserId(),
                    audioBookDetail.getPdId(),
                    audioBookDetail.getProdNm(),
                    "",
                    audioBookDetail.getAuthor(),
                    audioBookDetail.getPublisher(),
                    audioBookDetail.getProdType(),
                    audioBookDetail.getFullImageUrl(), new OnDBInterfaceListener() {
                        @Override
                        public void onSuccess() {

                            Toast.makeText(context, context.getString(R.string.str_add_favorite_list), Toast.LENGTH_LONG).show();
                            /* Emit List Changed Event to Sub fragments */
                            for(OnFavoritesListener favoritesListener: mListenerList){
                                favoritesListener.onFavoritesChanged();
                            }
                        }

                        @Override
                        public void onFail(int pErrCode) {
                            Toast.makeText(context, context.getString(R.string.str_error_favorite_list), Toast.LENGTH_LONG).show();
                        }

            });
        }
    }
    /**
     * Same toggle as the detail-product overload, taking the product fields from a category list
     * entry.
     */
    public void toggleFavorites(final Context context, BeanCategoryProductsList audioBooks, BeanLibraryLoginInfo beanLoginInfo){
        if (DBConnectModule.dbHasFavoriteList(mRealm, audioBooks.getPdId())) {
            DBConnectModule.dbDeleteFavoriteItem(mRealm, audioBooks.getPdId(), new OnDBInterfaceListener() {
                @Override
                public void onSuccess() {
                    Toast.makeText(context, context.getString(R.string.str_delete_favorite_list), Toast.LENGTH_LONG).show();
                    /* Emit List Changed Event to Sub fragments */
                    for(OnFavoritesListener favoritesListener: mListenerList){
                        favoritesListener.onFavoritesChanged();
                    }
                }

                @Override
                public void onFail(int pErrCode) {
                    Toast.makeText(context, context.getString(R.string.str_error_favorite_list), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            DBConnectModule.dbAddFavoritesList(mRealm,
                    beanLoginInfo.getPaId(),
                    beanLoginInfo.getBpNm(),
                    beanLoginInfo.getUserId(),
                    audioBooks.getPdId(),
                    audioBooks.getProdNm(),
                    "",
                    audioBooks.getAuthor(),
                    audioBooks.getPublisher(),
                    audioBooks.getProdType(),
                    audioBooks.getFullImageUrl(), new OnDBInterfaceListener() {
                        @Override
                        public void onSuccess() {
                            Toast.makeText(context, context.getString(R.string.str_add_favorite_list), Toast.LENGTH_LONG).show();
                            /* Emit List Changed Event to Sub fragments */
                            for(OnFavoritesListener favoritesListener: mListenerList){
                                favoritesListener.onFavoritesChanged();
                            }
                        }

                        @Override
                        public void onFail(int pErrCode) {
                            Toast.makeText(context, context.getString(R.string.str_error_favorite_list), Toast.LENGTH_LONG).show();
                        }
                    });
        }
    }
    /**
     * Written by httpGetDetailAudioBook when a response has code 0, and read by the add callback
     * of the id-only toggle; they keep the most recent fetch.
     */
    BeanAudioBookDetailBb mBeanAudioBookDetailBb;
    BeanAudioBookDetailProduct mBeanAudioBookDetailProduct;
    /**
     * Product id for the next detail request; httpGetDetailAudioBook reads it instead of taking a
     * parameter.
     */
    int mRequestProdId;

    /**
     * Id-only toggle. The delete path matches the other overloads. The add path needs a product
     * name, author and other details it doesn't have, so it fetches the detail before writing.
     */
    public void toggleFavorites(final Context context, final int prodId, final BeanLibraryLoginInfo loginInfo){
        if (DBConnectModule.dbHasFavoriteList(mRealm, prodId)) {
            DBConnectModule.dbDeleteFavoriteItem(mRealm, prodId, new OnDBInterfaceListener() {
                @Override
                public void onSuccess() {
                    Toast.makeText(context, context.getString(R.string.str_delete_favorite_list), Toast.LENGTH_LONG).show();
                    /* Emit List Changed Event to Sub fragments */
                    for(OnFavoritesListener favoritesListener: mListenerList){
                        favoritesListener.onFavoritesChanged();
                    }
                }

                @Override
                public void onFail(int pErrCode) {
                    Toast.makeText(context, context.getString(R.string.str_error_favorite_list), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            // Must be set before the fetch, because the request takes the product id from this
            // field.
            mRequestProdId = prodId;
            httpGetDetailAudioBook(context,loginInfo, new OnFavoritesOperationListener() {
                @Override
                public void onSuccess() {
                    // The row's id is the prodId argument, not an id from the response; name, type
                    // and image come from the product part, author and publisher from the Bb part.
                    DBConnectModule.dbAddFavoritesList(mRealm,
                            loginInfo.getPaId(),
                            loginInfo.getBpNm(),
                            loginInfo.getUserId(),
                            prodId,
                            mBeanAudioBookDetailProduct.getProdNm(),
                            "",
                            mBeanAudioBookDetailBb.getAuthor(),
                            mBeanAudioBookDetailBb.getPublisher(),
                            mBeanAudioBookDetailProduct.getProdType(),
                            mBeanAudioBookDetailProduct.getFullImageUrl(), new OnDBInterfaceListener() {
                                @Override
                                public void onSuccess() {

                                    Toast.makeText(context, context.getString(R.string.str_add_favorite_list), Toast.LENGTH_LONG).show();
                                    /* Emit List Changed Event to Sub fragments */
                                    for(OnFavoritesListener favoritesListener: mListenerList){
                                        favoritesListener.onFavoritesChanged();
                                    }
                                }

                                @Override
                                public void onFail(int pErrCode) {
                                    Toast.makeText(context, context.getString(R.string.str_error_favorite_list), Toast.LENGTH_LONG).show();
                                }

                            });
                }

                @Override
                public void onFail() {
                    // A transport failure and a nonzero response code both end here; nothing is
                    // written to the database.
                    Toast.makeText(context, context.getString(R.string.str_error_favorite_list), Toast.LENGTH_LONG).show();
                }
            });

        }
    }

    /**
     * Requests detail for mRequestProdId using the login's paId and userId. The result fields are
     * filled before the listener runs, so its onSuccess can read them.
     */
    private void httpGetDetailAudioBook(Context context, final BeanLibraryLoginInfo loginInfo, final OnFavoritesOperationListener listener) {
        ApiManager.getInstance().getApiResponse(
                BeanProductItem.class,
                ApiManager.getInstance().getApiService(context).getProductDetail(
                        ApiConstant.getBaseApiParam(),
                        loginInfo.getPaId(),
                        loginInfo.getUserId(),
                        mRequestProdId),
                new IHttpListener() {
                    @Override
                    public void onSuccess(int pCode, String msg, Object pObj) {
                        // Only code 0 counts as success; any other code is reported through
                        // listener.onFail, even though the HTTP call itself returned.
                        if(pCode == 0){
                            BeanProductItem pItem = (BeanProductItem) pObj;
                            // These assignments must come before listener.onSuccess, which
                            // immediately builds the favorite row from them.
                            mBeanAudioBookDetailProduct = pItem.mProduct;
                            mBeanAudioBookDetailBb = pItem.mBb;

                            if(listener != null) {
                                listener.onSuccess();
                            }
                        }
                        else {
                            if(listener != null) {
                                listener.onFail();
                            }
                        }
                    }
                    @Override
                    public void onFail(int pCode, String pMsg, Object pObj) {
                        if(listener != null) {
                            listener.onFail();
                        }
                    }
                });
    }

}
