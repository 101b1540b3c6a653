/*
 * Static helpers that call the server and pass results back to callers as a Bundle through
 * IOnDataResponseListener.onSuccessDataResponsed, which is also used for failures. Simple calls
 * (push setting, web init, cookie refresh) go through ApiClient with AudienResponseHandler or
 * AsyncHttpResponseHandler; the product index, streaming URL and login calls go through ApiManager
 * with an IHttpListener. The addPlayList overloads clear the shared PlayList and fetch the
 * product's index asynchronously. When the index arrives they rebuild the list, pick a track and
 * hand it to the setMusicTrack overloads, which use isHaveLocalFile and localPlay to swap in a
 * downloaded file. init installs a PersistentCookieStore on the shared client, and refreshCookie
 * later reads cookies from that store.
 */
package com.app.audiobook.startup.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.widget.Toast;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.utils.Comm_Params;
import com.app.audiobook.startup.activity.ActivityNetWorkConnectionAnixiety;
import com.app.audiobook.startup.base.Interface.IOnDataResponseListener;
import com.app.audiobook.startup.dialog.DialogCommon;
import com.app.audiobook.startup.entry.BeanLibraryLoginInfo;
import com.app.audiobook.startup.entry.audioBookDetail.BeanAudioBookDetailIxs;
import com.app.audiobook.startup.entry.database.DBIxInfo;
import com.app.audiobook.startup.entry.player.BeanMusic;
import com.app.audiobook.startup.firebase.AudienAnalytics;
import com.app.audiobook.startup.managers.NetworkManager;
import com.app.audiobook.startup.player.PlayerCenter;
import com.app.audiobook.startup.retrofit.ApiConstant;
import com.app.audiobook.startup.retrofit.ApiManager;
import com.app.audiobook.startup.retrofit.data.BeanEmptyModel;
import com.app.audiobook.startup.retrofit.data.BeanJsonBodyModel;
import com.app.audiobook.startup.retrofit.data.product.BeanProductItemIndex;
import com.app.audiobook.startup.retrofit.interfaces.IHttpListener;
import com.app.audiobook.startup.utils.AudienDownloadManager;
import com.app.audiobook.startup.utils.AudienLog;
import com.app.audiobook.startup.utils.AuthUtils;
import com.app.audiobook.startup.utils.Comm_Prefs;
import com.app.audiobook.startup.utils.PlayList;
import com.app.audiobook.startup.utils.Utils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.cookie.Cookie;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AudienClient {

	/**
	 * push 설졍 상태를 로딩한다.
	 * @param context
	 * @param listener
	 */
	public static void getPushYN(final Context context, final IOnDataResponseListener listener) {
		// Empty params, so this is a plain GET with no query values.
		RequestParams params = new RequestParams();
		ApiClient.getInstance().get(Comm_Params.URL_USER_PUSH_GET,
				params,
				new AudienResponseHandler(context) {

					@Override
					public void onSuccess(int nRes, String errCode, JSONObject obj) {
						// The listener is optional. The push flag is always reported as true here,
						// and obj is not read.
						if(listener != null) {
							Bundle addData = new Bundle();
							addData.putInt("bundle_int_rescd", nRes);
							addData.putString("bundle_int_resmsg", errCode);
							addData.putBoolean("bundle_bool_pushyn", true);
							listener.onSuccessDataResponsed(null, addData);
						}
					}

					@Override
					public void onError(int nRes, String sRes, JSONObject obj) {
						// Errors reach the caller through the same callback, but without the
						// pushyn key, so callers must check rescd or the missing key to tell the
						// cases apart.
						if(listener != null) {
							Bundle addData = new Bundle();
							addData.putInt("bundle_int_rescd", nRes);
							addData.putString("bundle_int_resmsg", sRes);
							listener.onSuccessDataResponsed(null, addData);
						}
					}
				}
		);
	}

	/**
	 * Shortest form: position 0, no local path, and not download-only.
	 */
	public static void addPlayList(final Context context, final int bkId, final int prodId, String prodNm, final String author, final String albumCover, final int volumPageIx, final int clipId, final boolean isWish) {
		addPlayList(context, bkId, prodId, prodNm, author, albumCover, volumPageIx, clipId, 0, null, isWish, false);
	}

	public static void addPlayList(final Context context,
								   final int bkId,
								   final int prodId,
								   String prodNm,
								   final String author,
								   final String albumCover,
								   final int volumPageIx,
								   final int clipId,
								   final int playPosition,
								   final boolean isWish
	) {
		addPlayList(context, bkId, prodId, prodNm, author, albumCover, volumPageIx, clipId, playPosition, null, isWish, false);
	}

	public static void addPlayList(final Context context,
								   final int bkId,
								   final int prodId,
								   String prodNm,
								   final String author,
								   final String albumCover,
								   final int volumPageIx,
								   final int clipId,
								   final int playPosition,
								   final String localPath,
								   final boolean isWish
	) {
		addPlayList(context, bkId, prodId, prodNm, author, albumCover, volumPageIx, clipId, playPosition, localPath, isWish, false);
	}

	/**
	 * Full form that the other overloads delegate to. It stops playback, clears the playlist
	 * synchronously and then rebuilds it only when the index response arrives. playPosition is an
	 * index into the rebuilt list, used when there is no resume entry or the user declines to
	 * resume.
	 */
	public static void addPlayList(final Context context,
								   final int bkId,
								   final int prodId,
								   String prodNm,
								   final String author,
								   final String albumCover,
								   final int volumPageIx,
								   final int clipId,
								   final int playPosition,
								   final String localPath,
								   final boolean isWish,
								   boolean isDownloadOnly
	) {
		AudienLog.d("AudienClient","addPlayList");
		AudienLog.d("AudienClient","prodNm:"+prodNm +"  isDownloadOnly:"+isDownloadOnly);
		// The download-only flag is stored on PlayerCenter before the list is rebuilt, while the
		// track is set only later in the callback.
		PlayerCenter.setPlayDownloadOnly(context, isDownloadOnly);

		if(PlayerCenter.isPlaying(context)) {
			PlayerCenter.stop(context);
		}
		//현재 플레이리스트 재생중인 prodId
		int curProdId;
		// The current product id is captured before clear() below, so the callback can compare it
		// later; it is 0 when nothing is loaded. Example: product 12 is loaded and product 12 is
		// requested again, so no analytics event is logged and no resume dialog appears.
		if(PlayList.getInstance(context).getMusic() != null) {
			curProdId = PlayList.getInstance(context).getMusic().getProdId();
		}
		else {
			curProdId = 0;
		}

		if(curProdId != prodId) {
			BeanLibraryLoginInfo loginData = AuthUtils.getInstance().getLoginDataFromDB(context);
			if(loginData != null) {
				// Firebase Analytics - 재생 로깅
				AudienAnalytics audienAnalytics = AudienAnalytics.getInstace(context);
				audienAnalytics.loggingProductPlay(loginData.getPaId(), loginData.getBpNm(), String.valueOf(prodId), prodNm);
			}
		}
		// From here until the response arrives, the playlist is empty.
		PlayList.getInstance(context).clear();

		IHttpListener listener = new IHttpListener() {
			@Override
			public void onSuccess(int statusCode, String resultCode, Object obj) {
				// The Realm instance opened here is closed only at the end of onSuccess, never in
				// onFail.
				Realm realm = Realm.getDefaultInstance();
				// Status 0 is the only success case; any other status shows the load-failure
				// toast.
				if (statusCode == 0) {
					BeanProductItemIndex player = (BeanProductItemIndex) obj;

					PlayList playList = PlayList.getInstance(context);
					playList.setPosition(0);
					int startTime = 0;
					BeanMusic beanNewMusic = null;
					// Index entries of type 1 are appended to the playlist. A type 3 entry is not
					// appended; it marks the resume point by building a BeanMusic, taking its
					// clStart and searching backwards for an already appended entry with the same
					// clip id. Other types are ignored. Example: after clips 10, 11 and 12 are
					// appended, a type 3 entry for clip 11 sets the position to 1. A type 3 entry
					// that comes before its clip leaves the position unchanged.
					for(int i=0; i<player.mIndexList.size(); i++) {
						BeanAudioBookDetailIxs index = player.mIndexList.get(i);
						String ixTitle = index.getIxDesc();
						int clipId = index.getClId();
						int clRt = index.getClRt();
						int ixType = index.getIxType();

						if (ixType == 1) {
							Utils.addPlayList(context, false, bkId, clipId, prodId, prodNm, ixTitle, author, albumCover, volumPageIx, clRt, false, false, null, isWish);
						}else if (ixType == 3){
							beanNewMusic = new BeanMusic(0, null, prodNm, ixTitle, author, albumCover,  localPath, volumPageIx, clRt, prodId, clipId, bkId, isWish);
							startTime = index.getClStart();

							for (int j = playList.size()-1; j >= 0; j--) {
								if (PlayList.getInstance(context).getMusic(j).getClipId() == beanNewMusic.getClipId()) {
									PlayList.getInstance(context).setPosition(j);
									break;
								}
							}
						}
					}
					// The list is saved once, after every index entry has been added.
					playList.save();

					boolean isStreaming = true;
					if (beanNewMusic != null) {
						BeanMusic curMusic = playList.getMusic();
						// The resume prompt is shown only when the product differs from the one
						// loaded before the call. Positive plays the resume clip at clStart scaled
						// by 1000 (90 becomes 90000). Negative or cancel falls back to
						// playPosition.
						if (curProdId != beanNewMusic.getProdId()) {
							final BeanMusic newMusic = beanNewMusic;
							final int newStartTime = startTime;
							DialogCommon.newInstance(context,
									context.getString(R.string.alert_for_continue),
									new DialogCommon.OnDialogButtonClickListener() {
										@Override
										public void onClickedPositive(Dialog dialog, Bundle extra) {
											setMusicTrack(context, newMusic, newStartTime*1000);
											dialog.dismiss();
										}

										@Override
										public void onClickedNegative(Dialog dialog, Bundle extra) {
											playList.setPosition(playPosition);
											setMusicTrack(context, playList.getMusic());
											dialog.dismiss();
										}

										@Override
										public void onCanceled(Dialog dialog, Bundle extra) {
											playList.setPosition(playPosition);
											setMusicTrack(context, playList.getMusic());
											dialog.dismiss();
										}

										@Override
										public void onCreated(DialogCommon dialog, Bundle extra) {

										}
							}).show();

						} else {
							// Same product: the resume point is ignored and playback starts at
							// playPosition without a prompt.
							playList.setPosition(playPosition);
							BeanMusic positionMusic = playList.getMusic();
							setMusicTrack(context, positionMusic);
						}
					} else {
						// No resume entry: a non-empty localPath selects local play. Only this
						// branch uses the boolean overload of setMusicTrack.
						playList.setPosition(playPosition);
						BeanMusic curMusic = playList.getMusic();

						if (localPath != null && !localPath.isEmpty()) {
							isStreaming = false;
						}else{
							isStreaming = true;
						}

						setMusicTrack(context, curMusic, isStreaming);
					}
				}else{
					Toast.makeText(context, "목차 불러오기 실패", Toast.LENGTH_SHORT).show();
				}
				realm.close();
			}

			@Override
			public void onFail(int statusCode, String reason, Object obj) {
				Toast.makeText(context, "목차 불러오기 실패", Toast.LENGTH_SHORT).show();
			}
		};

		// Login info is read at request time, and its PaId and UserId are sent with the product
		// and clip ids.
		BeanLibraryLoginInfo loginInfo = AuthUtils.getInstance().getLoginDataFromDB(context);
		ApiManager.getInstance().getApiResponse(BeanProductItemIndex.class,
				ApiManager.getInstance().getApiService(context).getProductDetailIndex(
						ApiConstant.getBaseApiParam(),
						loginInfo.getPaId(),
						loginInfo.getUserId(),
						prodId,
						false, clipId, 1, "IX000001"),
				listener);
	}

	/**
	 * Local play happens only when streaming is off and the database marks the clip as downloaded.
	 * Otherwise the track is set as given and the play type is logged with true, even if streaming
	 * was off but no download record exists.
	 */
	private static void setMusicTrack(Context context, BeanMusic music, boolean isStreamingPlay) {
		if(!isStreamingPlay && isHaveLocalFile(music.getProdId(), music.getClipId())) {
			music = localPlay(context, music);
			PlayerCenter.setTrack(context, music);
		} else {
			PlayerCenter.setTrack(context, music);
			AudienAnalytics.getInstace(context).loggingUserPlayType(String.valueOf(music.getProdId()), music.getTitle(), true);
		}
	}

	/**
	 * Sets the init-dialog flag and prefers the downloaded file whenever the database marks the
	 * clip as downloaded, whatever local path the music already carries.
	 */
	private static void setMusicTrack(Context context, BeanMusic music) {
		PlayerCenter.setInitShowingDialog(context, true);
		if( isHaveLocalFile(music.getProdId(), music.getClipId()) ) {
			music = localPlay(context, music);
			PlayerCenter.setTrack(context, music);
		} else {
			PlayerCenter.setTrack(context, music);
		}
	}

	/**
	 * Like the overload above, but it also stores the start time in prefs before setting the track
	 * at that offset.
	 */
	private static void setMusicTrack(Context context, BeanMusic music, int startTime) {
		PlayerCenter.setInitShowingDialog(context, true);
		Comm_Prefs.getInstance(context).setPlayerLatestProgress(startTime);
		if( isHaveLocalFile(music.getProdId(), music.getClipId()) ) {
			music = localPlay(context, music);
			PlayerCenter.setTrack(context, music, startTime);
		} else {
			PlayerCenter.setTrack(context, music, startTime);
		}
	}

	/**
	 * A clip counts as downloaded when the first DBIxInfo row matching pdId and clId has a
	 * download state above 0. The Realm is closed on both return paths.
	 */
	private static boolean isHaveLocalFile(int prodId, int clipId) {
		Realm realm = Realm.getDefaultInstance();

		RealmResults<DBIxInfo> results = realm.where(DBIxInfo.class)
				.equalTo("pdId", prodId)
				.equalTo("clId", clipId)
				.findAll();

		if( results.size() > 0 && results.first().getMusicDownloadState() > 0 ) {
			realm.close();
			return true;
		}

		realm.close();
		return false;
	}
	/**
	 * The mp3 file name is built from a format resource with prodId and clipId and resolved under
	 * the download directory.
	 */
	private static BeanMusic localPlay(Context context, BeanMusic beanMusic) {
		Realm realm = Realm.getDefaultInstance();

		String filePathToExtension  = String.format( context.getString(R.string.format_file_name_mp3), beanMusic.getProdId(), beanMusic.getClipId());
		File file = new File( AudienDownloadManager.getDirectoryPath(filePathToExtension));
		if(file.exists()) {
			// Only when the file exists does the music get its absolute local path; otherwise it
			// is returned with its local path untouched.
			beanMusic.setLocalPath(file.getAbsolutePath());
		} else {
			Toast.makeText(context, "다운로드된 파일이 없습니다.", Toast.LENGTH_SHORT).show();

			// A missing file deletes its DBIxInfo row, so later isHaveLocalFile calls for this
			// clip return false.
			realm.executeTransaction(
					new Realm.Transaction() {
						@Override
						public void execute(Realm realm) {
							DBIxInfo result = realm.where(DBIxInfo.class)
									.equalTo("pdId", beanMusic.getProdId())
									.equalTo("clId", beanMusic.getClipId())
									.findFirst();

							result.deleteFromRealm();
						}
					}
			);
		}

		realm.close();
		return beanMusic;
	}

	/**
	 * Always returns null; the URL arrives only through the listener, under
	 * bundle_str_streaming_url.
	 */
	public static final RequestHandle getAudienStreamingURL(final Context context, int prodId, int clipId,
															final boolean isWish, final IOnDataResponseListener listener) {
		// With no connection, the connection screen opens in a new, cleared task and a calling
		// Activity is finished. The request below is still made.
		if( !NetworkManager.checkInternet() ) {
			Intent intent = new Intent(context, ActivityNetWorkConnectionAnixiety.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(intent);

			if(context instanceof Activity) {
				((Activity)context).finish();
			}
		}

		IHttpListener iHttpListener = new IHttpListener() {
			@Override
			public void onSuccess(int statusCode, String resultCode, Object obj) {
				if(statusCode == 0) {
					BeanJsonBodyModel result  = (BeanJsonBodyModel)obj;
					String link_url = "";

					try {
						if(statusCode == 0) {
							link_url = result.mJsonObject.getString("result");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

					// The listener is called on success only when a non-empty result string was
					// read. An empty or missing result produces no callback.
					if(link_url != null && link_url.length() > 0) {
						Bundle args = new Bundle();
						args.putInt("bundle_str_status_code", statusCode);
						args.putString("bundle_str_streaming_url", link_url);
						listener.onSuccessDataResponsed(null, args);
					}
				} else {
					// A non-zero status or a failed call is reported as code -1 with an empty URL.
					Bundle args = new Bundle();
					args.putInt("bundle_str_status_code", -1);
					args.putString("bundle_str_streaming_url", "");
					listener.onSuccessDataResponsed(null, args);
				}
			}

			@Override
			public void onFail(int statusCode, String reason, Object obj) {
				Bundle args = new Bundle();
				args.putInt("bundle_str_status_code", -1);
				args.putString("bundle_str_streaming_url", "");
				listener.onSuccessDataResponsed(null, args);
			}
		};

		BeanLibraryLoginInfo loginInfo = AuthUtils.getInstance().getLoginDataFromDB(context);
		// Without stored login data, the listener is told -1 at once and no request is sent.
		if(loginInfo == null) {
			iHttpListener.onFail(-1, null, null);
			return null;
		}
		// isWish selects the wish streaming endpoint. Both endpoints take clipId before prodId.
		if( isWish ) {
			ApiManager.getInstance().getApiResponse(BeanJsonBodyModel.class, ApiManager.getInstance().getApiService(context).getPlayerWishStreaming(ApiConstant.getBaseApiParam(), loginInfo.getPaId(), loginInfo.getUserId(), clipId, prodId, false), iHttpListener);
		} else {
			ApiManager.getInstance().getApiResponse(BeanJsonBodyModel.class, ApiManager.getInstance().getApiService(context).getPlayerStreaming(ApiConstant.getBaseApiParam(), loginInfo.getPaId(), loginInfo.getUserId(), clipId, prodId, false), iHttpListener);
		}

		return null;
	}

	/**
	 * The PersistentCookieStore is attached to the shared client, so cookies from this and later
	 * ApiClient requests are kept in app storage. The handle lets the caller cancel the request,
	 * and the result is only a boolean.
	 */
	public static final RequestHandle init(Context context, final IOnDataResponseListener listener) {
		PersistentCookieStore myCookieStore = new PersistentCookieStore(context);
		ApiClient.getInstance().getClient().setCookieStore(myCookieStore);

		RequestParams params = new RequestParams();
		return ApiClient.getInstance().get(Comm_Params.URL_WEB_INITIALIZE,
				params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						Bundle addData = new Bundle();
						addData.putBoolean("bundle_bool_onsuccess", true);
						listener.onSuccessDataResponsed(null, addData);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						Bundle addData = new Bundle();
						addData.putBoolean("bundle_bool_onsuccess", false);
						listener.onSuccessDataResponsed(null, addData);
					}
				});
	}

	public static void refreshCookie(final Context context, final IOnDataResponseListener listener) {
		RequestParams params = new RequestParams();
		ApiClient.getInstance().get(Comm_Params.URL_USER_COOKIE_REFRESH,
				params,
				new AudienResponseHandler(context) {

					@Override
					public void onSuccess(int nRes, String errCode, JSONObject obj) {
						//success
						if ( nRes == 0 ) {
							Bundle addData = new Bundle();
							// A new PersistentCookieStore on the same context reads the cookies
							// that the client's store persisted.
							PersistentCookieStore cookieStore = new PersistentCookieStore(context);
							List<Cookie> cookies = cookieStore.getCookies();
							for(Cookie cookie : cookies) {
								String cookieNm = cookie.getName();
								if( TextUtils.isEmpty(cookieNm) ) {
									continue;
								}

								// The first cookie named ab2c, in any case, is copied into the
								// WebView CookieManager as AB2C so web pages send the same value.
								// Cookies with empty names are skipped.
								if( cookieNm.equalsIgnoreCase("ab2c") ) {
									CookieManager cookieManager = CookieManager.getInstance();
									cookieManager.setCookie(".bookhub.example", "AB2C=" + cookie.getValue());
									break;
								}
							}

							if (listener != null) {
								addData.putInt("bundle_int_rescd", nRes);
								addData.putString("bundle_int_resmsg", errCode);
								// The raw response JSON is passed on as a string for the caller to
								// parse.
								addData.putString("bundle_str_response", obj.toString());
								listener.onSuccessDataResponsed(null, addData);
							}
						}
					}

					@Override
					public void onError(int nRes, String sRes, JSONObject obj) {
						Log.d("DEVLOG", "refresh cookie error!");
						if (listener != null) {
							// On error the caller receives an empty Bundle with no result code.
							listener.onSuccessDataResponsed(null, Bundle.EMPTY);
						}
					}
				}
		);
	}

	/**
	 * Uses the default login type LR00HOME and passes no url or callback.
	 */
	public static final void login(final Context context, final String uid, String userId, String password, final IOnDataResponseListener listener) {
		login(context, uid, userId, password, "LR00HOME", listener);
	}

	public static final void login(final Context context, final String uid, String userId, String password, String loginType, final IOnDataResponseListener listener) {
		login(context, uid, userId, password, loginType, null, null, listener);
	}

	public static final void login(final Context context, final String uid, String userId, String password, String loginType, String url, String callback, final IOnDataResponseListener listener) {
		// An empty loginType is sent as LR00HOME, but the check below compares the caller's own
		// loginType, so an empty type does not store the uid.
		String requestType = loginType;
		if (TextUtils.isEmpty(requestType)) {
			requestType = "LR00HOME";
		}

		if (TextUtils.isEmpty(url)) {
		}

		if (TextUtils.isEmpty(callback)) {
		}

		ApiManager.getInstance().getApiResponse(BeanEmptyModel.class, ApiManager.getInstance().getApiService(context).login(uid, userId, requestType, url, callback), new IHttpListener() {
			@Override
			public void onSuccess(int statusCode, String resultCode, Object obj) {
				if(statusCode == 0) {
					Bundle addData = new Bundle();
					addData.putInt("bundle_int_rescd", statusCode);
					addData.putString("bundle_int_resmsg", resultCode);

					// Only for LR00HOME does a successful login save the uid into prefs as the
					// login data.
					if("LR00HOME".equals(loginType)) {
						if(statusCode != 0) {
							Comm_Prefs.getInstance(context).setLoginData(null);
						}
						else {
							Comm_Prefs.getInstance(context).setLoginData(uid);
						}
					}
					if(listener != null) {
						listener.onSuccessDataResponsed(null, addData);
					}
				}else{
					// Any non-zero status clears the saved login data before the code and message
					// are reported.
					Comm_Prefs.getInstance(context).setLoginData(null);
					Bundle errorData = new Bundle();
					errorData.putInt("bundle_int_rescd", statusCode);
					errorData.putString("bundle_int_resmsg", resultCode);
					if(listener != null) {
						listener.onSuccessDataResponsed(null, errorData);
					}
				}
			}

			@Override
			public void onFail(int statusCode, String reason, Object obj) {
				// A failed call also clears the saved login data and reports an empty Bundle.
				Comm_Prefs.getInstance(context).setLoginData(null);
				if(listener != null) {
					listener.onSuccessDataResponsed(null, Bundle.EMPTY);
				}
			}
		});
	}


}
