/*
 * Holds the app-wide constants shared by other classes: broadcast action and extra names for the
 * download and music-player notifications, bundle and cookie key names, download result codes,
 * storage paths, and the web and API endpoint URLs. Nearly everything is a compile-time constant,
 * and longer URLs are built by concatenating shorter base constants declared above them. Three
 * fields are mutable shared state instead: the font cache map, the activity context and the
 * event-popup flag. No methods or instance state exist, so callers read the fields directly and
 * must assign the mutable ones before reading them.
 */
package com.app.audiobook.startup.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * 앱 전반에 쓰이는 데이터를 만들어 둔다.
 * 백앤드 URL
 */
public class Comm_Params {
    /**
     * Starts empty when the class loads; final fixes only the reference, so any code can put or
     * replace Typeface entries, and a lookup for a key never put returns null. The int FONT_
     * constants below have the same key type.
     */
    public static final HashMap<Integer, Typeface> ARRAY_FONT = new HashMap<>();
    /**
     * Network-state values are -1 and 0, both distinct from the download result codes' success
     * value 1.
     */
    public static final int STATE_OFFLINE = -1;
    public static final int STATE_ONLINE = 0;

    /**
     * Intent action strings must match exactly between the component that sends a broadcast or
     * intent and the one that filters for it, so renaming a value breaks delivery even if the
     * constant name is kept.
     */
    public final static String ACTION_DOWNLOAD_NOTIFICATION = "com.app.audiobook.startup.ACTION_DOWNLOAD_NOTIFICATION";
    public final static String ACTION_DOWNLOAD_NOTIFICATION_PROGRESS = "com.app.audiobook.startup.ACTION_DOWNLOAD_NOTIFICATION_PROGRESS";
    public final static String ACTION_DOWNLOAD_NOTIFICATION_DONE = "com.app.audiobook.startup.ACTION_DOWNLOAD_NOTIFICATION_DONE";
    public final static String ACTION_DOWNLOAD_NOTIFICATION_STOP = "com.app.audiobook.startup.ACTION_DOWNLOAD_NOTIFICATION_STOP";

    /**
     * Extra keys carry values inside those intents; reader and writer must use the same constant,
     * and a missing extra yields the type's default from Intent getters.
     */
    public final static String EXTRA_DOWNLOAD_NOTIFICATION = "com.app.audiobook.startup.EXTRA_DOWNLOAD_NOTIFICATION";
    public final static String EXTRA_DOWNLOAD_NOTIFICATION_ON = "com.app.audiobook.startup.EXTRA_DOWNLOAD_NOTIFICATION_ON";
    public final static String EXTRA_DOWNLOAD_NOTIFICATION_OFF = "com.app.audiobook.startup.EXTRA_DOWNLOAD_NOTIFICATION_OFF";
    public final static String EXTRA_DOWNLOAD_NOTIFICATION_DOWNLOAD_ID = "com.app.audiobook.startup.EXTRA_DOWNLOAD_NOTIFICATION_DOWNLOAD_ID";
    public final static String EXTRA_DOWNLOAD_NOTIFICATION_PROGRESS = "com.app.audiobook.startup.EXTRA_DOWNLOAD_NOTIFICATION_PROGRESS";

    public static final String EXTRA_MUSIC_PLAYER_NOTIFICATION = "EXTRA_MUSIC_PLAYER_NOTIFICATION";
    public static final String EXTRA_MUSIC_PLAYER_NOTIFICATION_ON = "EXTRA_MUSIC_PLAYER_NOTIFICATION_ON";
    public static final String EXTRA_MUSIC_PLAYER_NOTIFICATION_OFF = "EXTRA_MUSIC_PLAYER_NOTIFICATION_OFF";
    public static final String ACTION_MUSIC_PLAYER_NOTIFICATION = "com.app.audiobook.startup.ACTION_MUSIC_PLAYER_NOTIFICATION";
    public static final String ACTION_MUSIC_PLAYER_NOTIFICATION_REFRESH = "com.app.audiobook.startup.ACTION_MUSIC_PLAYER_NOTIFICATION_REFRESH";
    public static final String ACTION_COMPLETION_PLAYER = "com.app.audiobook_b2c.startup.ACTION_COMPLETION_PLAYER";
    /**
     * This value is the platform's own volume broadcast string, not one the app defines, so it
     * cannot be renamed to match the app's naming.
     */
    public static final String ACTION_MEDIA_VOLUME_CHANGED = "android.media.VOLUME_CHANGED_ACTION";
    public static final String ACTION_PLAYER_TYPE_CHANGED = "com.app.audiobook.startup.ACTION_PLAYER_TYPE_CHANGED";
    public static final String EXTRA_PLAYER_TYPE = "EXTRA_PLAYER_TYPE";
    /**
     * Success is the only positive code; failures run from -1 to -5, and the in-progress states
     * sit far apart at -100 and -200, so a check like code < 0 treats running and paused as not
     * successful too.
     */
    public final static int DOWNLOAD_STATE_SUCCESS = 1;
    public final static int DOWNLOAD_STATE_PERMISSION = -1;
    public final static int DOWNLOAD_STATE_FAILED = -2;
    public final static int DOWNLOAD_STATE_DUPLICATE = -3;
    public final static int DOWNLOAD_STATE_PENDING = -4;
    public final static int DOWNLOAD_STATE_NOT_ENOUGH_STORAGE = -5;
    public final static int DOWNLOAD_STATE_RUNNING = -100;
    public final static int DOWNLOAD_STATE_PAUSE = -200;
    /**
     * The same literal CH00ANDR also appears inside several web URL strings below, so changing
     * this constant alone does not change those URLs.
     */
    public final static String CHANNEL_ANDROID = "CH00ANDR";

    public final static String USETYPE_HOME = "LR00HOME";
    public final static String USETYPE_PROD_DETAIL = "LR00PDWN";
    public final static String USETYPE_BOOK_PLAY = "LR00PPLY";
    /**
     * Holds the same string as BUNDLE_STR_COOKIE_USER_ID, so both constants address one and the
     * same key.
     */
    public final static String USERID = "userId";
    /**
     * Absolute path tied to the primary external storage root and to the PACKAGE_NAME value; it
     * has no trailing slash, unlike FILE_DOWNLOAD_PATH.
     */
    public static final String FILE_EXTERNAL_AUDIEN_DATA_PATH = "/storage/emulated/0/Android/data/com.app.audiobook.startup/audien";
    public static final String FILE_EXTERNAL_AUDIEN_CACHE_PATH = "/storage/emulated/0/Android/data/com.app.audiobook.startup/cache";

    /**
     * Static and non-final: it is null until some other code assigns it, and whatever Context is
     * stored stays reachable for as long as the class is loaded.
     */
    public static Context ACTIVITY_CONTEXT = null;

    /**
     * Three distinct int values, 0 to 2.
     */
    public static final int FONT_LIGHT = 0;
    public static final int FONT_MEDIUM = 1;
    public static final int FONT_REGULAR = 2;


    /**
     * Bundle keys; sender and receiver must use the same constant, since Bundle getters return a
     * default when a key is absent.
     */
    public final static String BUNDLE_INT_STATUS_CODE = "bundle_str_status_code";
    public final static String BUNDLE_INT_NETWORK_STATE = "bundle_int_network_state";
    /**
     * Byte counts are stored as long, so sizes beyond the int range (about 2 GB) still fit.
     */
    public final static String BUNDLE_LONG_DOWNLOAD_BYTES = "bundle_long_download_bytes";
    public final static String BUNDLE_LONG_TOTAL_DOWNLOAD_BYTES = "bundle_long_total_download_bytes";
    public final static String BUNDLE_INT_DOWNLOAD_KEY = "bundle_int_download_key";
    public final static String BUNDLE_BOOL_ONSUCCESS = "bundle_bool_onsuccess";
    /**
     * Shares its string with BUNDLE_BOOL_ONSUCCESS, so putting either key overwrites the other's
     * value in the same Bundle.
     */
    public final static String BUNDLE_BOOL_PURCHASE = "bundle_bool_onsuccess";
    public final static String BUNDLE_BOOL_PUSHYN = "bundle_bool_pushyn";
    public final static String BUNDLE_INT_RESCD = "bundle_int_rescd";
    public final static String BUNDLE_STR_RESMSG = "bundle_int_resmsg";
    public final static String BUNDLE_STR_RESPONSE = "bundle_str_response";
    public final static String BUNDLE_BOOL_SETUP_MUSIC_PLAYER = "bundle_SETUP_MUSIC_PLAYER";
    public static final String BUNDLE_STR_TITLE = "bundle_str_title";
    /**
     * Cookie field names are plain strings; lookups by these keys succeed only when the name
     * matches exactly, including case.
     */
    public static final String BUNDLE_STR_COOKIE_DISPLAY_WISH = "displayWish";
    public static final String BUNDLE_STR_COOKIE_USE_QR = "useQr";
    public static final String BUNDLE_STR_COOKIE_TOKEN = "token";
    public static final String BUNDLE_STR_COOKIE_USER_NM = "userNm";
    public static final String BUNDLE_STR_COOKIE_USER_ID = "userId";
    public static final String BUNDLE_STR_COOKIE_CUSTOMER_ID = "curstomerId";
    public static final String BUNDLE_STR_COOKIE_USER_LIMIT = "userLimit";
    public static final String BUNDLE_STR_COOKIE_BPID = "bpId";
    public static final String BUNDLE_STR_COOKIE_BPNM = "bpNm";
    public static final String BUNDLE_STR_COOKIE_EMAIL = "email";
    public static final String BUNDLE_STR_COOKIE_paId = "paId";
    public static final String BUNDLE_STR_COOKIE_SVC_TYPE = "svcType";
    public static final String BUNDLE_STR_COOKIE_REGION_CD = "regionCd";
    public static final String BUNDLE_STR_COOKIE_EXTRA_REGION_CD = "extraRegionCd";
    public static final String BUNDLE_STR_COOKIE_STATUS_CD = "statusCd";
    public static final String BUNDLE_STR_COOKIE_IS_KIOSK = "isKiosk";
    public static final String BUNDLE_STR_COOKIE_IS_DOWNLOAD = "isDownload";
    public static final String BUNDLE_STR_COOKIE_LOANDEPTH = "arrDepth";
    public static final String BUNDLE_STR_COOKIE_IS_MOBILE = "isMobile";
    public static final String BUNDLE_STR_COOKIE_IS_USER_MOBILE = "isUserMobile";
    public static final String BUNDLE_STR_COOKIE_IS_USER_WEB = "isUserWeb";
    public static final String BUNDLE_STR_COOKIE_LOGIN_CHANNEL = "loginChannel";
    public static final String COOKIE_INIT = "";

    // 웹 HOST
    public static final String URL_WEB_HOST = "http://m.bookhub.example/";
    /**
     * Web host strings for the page-based parts of the app; they are full literals rather than
     * built from URL_WEB_HOST.
     */
    public static final String URL_WEB_HOST_APP = "http://m.bookhub.example/mpoc/";
    public static final String URL_WEB_INITIALIZE = "http://m.bookhub.example/mpoc/init.htm?channel=CH00ANDR";

    /******************************************************************************************
     *
     * B2B API
     *
     ******************************************************************************************/
    public static final String URL_HOST = "http://api.asp.bookhub.example/";
    /**
     * Each derived URL is a compile-time constant folded from its base, so URL_PLAYER_BOOKMARK
     * becomes URL_HOST followed by uapi/player/bookmark.json. Java rejects a forward reference by
     * simple name in a static initializer, so a base constant must stay declared above every
     * constant built from it.
     */
    public static final String URL_USER = URL_HOST + "uapi/user/";
    public static final String URL_UAPI = URL_HOST + "uapi/";
    public static final String URL_USER_PUSH = URL_USER + "push/";
    public static final String URL_USER_PUSH_AGREE = URL_USER_PUSH + "/agree.json";
    public static final String URL_USER_PUSH_GET = URL_USER_PUSH + "/get.json";
    public static final String URL_USER_PUSH_READ = URL_USER_PUSH + "/read.json";
    public static final String URL_USER_COOKIE_REFRESH = URL_USER + "cookie/refresh.json";
    public static final String URL_PRODUCT = URL_HOST + "uapi/product/";
    public static final String URL_PRODUCT_IX = URL_PRODUCT + "ix/";
    public static final String URL_PLAYER = URL_HOST + "uapi/player/";
    public static final String URL_PLAYER_BOOKMARK = URL_PLAYER + "bookmark.json";
    public static final String URL_PLAYER_BOOKMARK_DELETE = URL_PLAYER + "delbookmark.json";
    public static final String URL_PLAYER_STREAMING_URL = URL_PLAYER + "m3u8.json";
    public static final String URL_PLAYER_STREAM_GET = URL_PLAYER + "get.json";

    //상품상세 api
    public static final String URL_PRODUCT_DETAIL = URL_PRODUCT + "detail.json";
    /**
     * Resolves to URL_HOST followed by uapi/product/detail_for_wish.json.
     */
    public static final String URL_PRODUCT_DETAIL_WISH = URL_PRODUCT + "detail_for_wish.json";

    //HTML 부분
    public static final String URL_B2B_WEB_MAIN = "http://m.asp.bookhub.example/mpoc/app/main.htm?paId=%s&userId=%s&channel=CH00ANDR";
    /**
     * Format template with four %s slots filled in order by String.format: prodId, paId, userId,
     * then wish. Passing fewer arguments throws MissingFormatArgumentException, and extra
     * arguments are ignored.
     */
    public static final String URL_B2B_PRODUCT_DETAIL = "http://m.asp.bookhub.example/mpoc/app/appMain.htm?channel=CH00ANDR&prodId=%s&src=DL_LIST&srcId=0&paId=%s&userId=%s&wish=%s";
    public static final String URL_B2B_LANDING = "http://m.asp.bookhub.example/mpoc/app/main.htm?paId=PA_ID_PLACEHOLDER&userId=sampleuser&channel=CH00ANDR";
    /**
     * Fixed page URLs with no format slots; they can be loaded as they are.
     */
    public static final String URL_B2B_MENU = "http://m.asp.bookhub.example/mpoc/app/menu.htm";
    public static final String URL_B2B_MY_SETTING = "http://m.asp.bookhub.example/mpoc/app/user/pwd_frm.htm";
    public static final String URL_B2B_SEARCH = "http://m.asp.bookhub.example/mpoc/app/search.htm?wish=false";

    public static final String URL_PRODUCT_IX_GETS = URL_PRODUCT_IX + "gets.json";
    /**
     * Built straight from URL_HOST rather than from URL_PRODUCT or URL_UAPI, giving
     * uapi/configuration/bp/gets.json.
     */
    public static final String URL_B2B_LIBRARY_LIST = URL_HOST + "uapi/configuration/bp/gets.json";

    //NEW B2B
    public static final String URL_B2B_NEW_UAPI = "https://apiasp.bookhub.example/uapi/version/3/";
    //상품상세
    public static final String URL_B2B_NEW_PRODUCT_DETAIL = URL_B2B_NEW_UAPI + "product/detail.json";
    //회원 구매 리스트
    public static final String URL_B2B_NEW_PRODUCT_IX_DETAIL = URL_B2B_NEW_UAPI + "product/ix/list.json";
    //대여 내역 리스트
    public static final String URL_B2B_NEW_USER_USAGE_LIST = URL_B2B_NEW_UAPI + "my/product/usage/list.json";

    // 로그인 PASSWORD 확인
    public static final String URL_B2B_NEW_PASSWORD_CHECK = URL_B2B_NEW_UAPI + "user/bp/password/check.json";

    // 로그인 PASSWORD 변경
    public static final String URL_B2B_NEW_CHANGE_PASSWORD = URL_B2B_NEW_UAPI + "user/bp/password/update.json";

    // 로그인 PASSWORD 찾기 (WEBVIEW)
    public static final String URL_B2B_NEW_FIND_PASSWORD = "https://masp.bookhub.example/mpoc/web/version/3/user/app/find_frm.htm";

    // 개인정보 처리방침 이동
    public static final String URL_B2B_NEW_PERSONAL_INFO_HTML = "https://masp.bookhub.example/mpoc/web/version/3/terms/privacy_policy.htm";

    // 리뉴얼용 로그인
    public static final String URL_B2B_NEW_LOGIN_RENEWAL = "https://masp.bookhub.example/mpoc/web/version/3/user/app/login_frm.htm?bpId=%s&channel=CH00ANDR";

    //찾는 상품이 어디에만 있나요?(도서관 리스트)
    public static final String URL_B2B_NEW_GET_LIBRARY_LIST = URL_B2B_NEW_UAPI + "configuration/bp/list.json";
    //찾는 상품이 어디에만 있나요?(도서관서 보유한 상품 리스트)
    public static final String URL_B2B_NEW_LIBRARY_INFO = URL_B2B_NEW_UAPI + "configuration/bp/detail.json";

    //검색 관련 info
    public static final String URL_B2B_NEW_SEARCH = URL_B2B_NEW_UAPI + "search/";
    /**
     * Both search and wish-search have a first-request endpoint (search.json) and a follow-up
     * endpoint (list.json) under the same search/ base.
     */
    public static final String URL_B2B_SEARCH_REQ = URL_B2B_NEW_SEARCH + "search.json";
    public static final String URL_B2B_SEARCH_REQ_MORE = URL_B2B_NEW_SEARCH + "list.json";
    public static final String URL_B2B_SEARCH_WISH_REQ = URL_B2B_NEW_SEARCH + "wish/search.json";
    public static final String URL_B2B_SEARCH_WISH_REQ_MORE = URL_B2B_NEW_SEARCH + "wish/list.json";

    //추천상품 (NEW)
    public static final String URL_B2B_NEW_RECOMMEND = URL_B2B_NEW_UAPI + "recommend/";
    /**
     * Resolves to the version-3 base followed by recommend/wish/list.json.
     */
    public static final String URL_B2B_RECOMMEND_LIST = URL_B2B_NEW_RECOMMEND + "wish/list.json";

    //회원 구매 상품
    public static final String URL_B2B_NEW_MY_PRODUCT = URL_B2B_NEW_UAPI + "my/product/";
    /**
     * Its string is identical to URL_B2B_NEW_MY_PRODUCT, so either constant yields the same
     * my/product/ prefix.
     */
    public static final String URL_B2B_NEW_USER = URL_B2B_NEW_UAPI + "my/product/";
    //회원 정액권 가지고 있는 지 쳌체크
    public static final String URL_B2B_NEW_USER_RENTAL_CHECK = URL_B2B_NEW_MY_PRODUCT + "rental/check.json";
    //다운로드 후 대여등록
    public static final String URL_B2B_NEW_USER_RENTAL_DOWNLOAD = URL_B2B_NEW_UAPI + "my/product/rental.json";
    //다운로드 상태코드 업데이트(다운로드 성공/실패)
    public static final String URL_B2B_NEW_USER_RENTAL_STATE = URL_B2B_NEW_MY_PRODUCT + "rental/state.json";
    //회원 바로 원하는 책 등록 및 대여해제
    public static final String URL_B2B_NEW_USER_RENTAL = URL_B2B_NEW_MY_PRODUCT + "rental/";

    //카테고리 관련 info
    public static final String URL_B2B_NEW_CATEGORY = URL_B2B_NEW_UAPI + "category/";
    /**
     * Both list endpoints hang off the category/ base, for example list.json becomes
     * category/list.json under the version-3 base.
     */
    public static final String URL_B2B_NEW_CATEGORY_LIST = URL_B2B_NEW_CATEGORY + "list.json";
    public static final String URL_B2B_NEW_CATEGORY_BOOKS = URL_B2B_NEW_CATEGORY + "product/list.json";    //도서관별 보유 카테고리별 도서 조회 및 더보기
    // 카테고리별 상품 목록 조회 (신간 카테고리ID: 100200000, 베스트 카테고리ID: 100400000)
    public static final String URL_B2B_NEW_CATEGORY_PRODUCT = URL_B2B_NEW_UAPI + "category/product/";
    public static final String CATEGORY_ID_NEW_BOOKS = "100200000";
    public static final String CATEGORY_ID_BEST_BOOKS = "100400000";

    //추천 상품 info
    public static final String URL_B2B_NEW_RECOMMEND_WISH = URL_B2B_NEW_UAPI + "category/product/wish/mosaic/"; // list.json
    /**
     * Built from the mosaic base, giving category/product/wish/mosaic/list.json under the
     * version-3 base.
     */
    public static final String URL_B2B_RECOMMEND_WISH_LIST = URL_B2B_NEW_RECOMMEND_WISH + "list.json";
    public static final String URL_B2B_NEW_BANNER_EVENT = URL_B2B_NEW_UAPI + "banner/apppopup/list.json";


    // B2B 로그인
    public static final String URL_B2B_NEW_LOGIN_SIGNIN = URL_B2B_NEW_UAPI + "user/bp/check.json";
    /**
     * Both login endpoints sit under user/bp/ on the version-3 base; only the final path segment
     * differs.
     */
    public static final String URL_B2B_NEW_LOGIN_SCHEME_SIGNIN = URL_B2B_NEW_UAPI + "user/bp/scheme/signin.json";

    // 파일 다운로드 External 경로
    public static final String FILE_DOWNLOAD_PATH = "/Android/data/com.app.audiobook.startup/audien/";

    //PLAYER  :   해당 플레이어 내부 뉴 API들은 Version 3 넣어줘야 한다.
    public static final String URL_B2B_NEW_PLAYER_STREAMING = URL_B2B_NEW_UAPI + "player/m3u8.json";
    /**
     * Every player endpoint here is built from URL_B2B_NEW_UAPI, so changing the API version there
     * moves all of them together.
     */
    public static final String URL_B2B_NEW_PLAYER_WISH_STREAMING = URL_B2B_NEW_UAPI + "player/wish/m3u8.json";
    public static final String URL_B2B_NEW_PLAYER_BOOKMARK_ADD = URL_B2B_NEW_UAPI + "player/bookmark.json";
    public static final String URL_B2B_NEW_PLAYER_BOOKMARK_DELETE = URL_B2B_NEW_UAPI + "player/bookmark/delete.json";

    //request Bundle 값
    public final static String BUNDLE_STR_MUSIC_PREPARED = "bundle_str_music_prepared";
    public final static String BUNDLE_STR_STREAMING_URL = "bundle_str_streaming_url";

    //위시 리퀘스트 USER INFO
    public static final String URL_B2B_NEW_WISH = URL_B2B_NEW_UAPI + "user/wish/";
    // 위시 카테고리
    public static final String URL_B2B_WISH_CATEGORY = URL_B2B_NEW_UAPI + "category/wish/list.json";
    // 위시 리퀘스트
    public static final String URL_B2B_WISH_REQUEST = URL_B2B_NEW_WISH + "request.json";
    // 위시 리퀘스트 리스트 조회
    public static final String URL_B2B_WISH_REQUEST_LIST = URL_B2B_NEW_WISH + "list.json";
    // 위시 리퀘스트 상세 조회
    public static final String URL_B2B_WISH_DETAIL = URL_B2B_NEW_UAPI + "product/wish/detail.json";
    //위시분류 > 카테고리별 상품 목록 조회(분류 리스트 조회 후 해당 분류값을 넣어서 GO)
    public static final String URL_B2B_WISH_PRODUCT_LIST = URL_B2B_NEW_UAPI + "category/product/wish/list.json";


    /**
     * The constant name and its string value are identical.
     */
    public static final String args_open_player = "args_open_player";

    /**
     * Process-wide mutable flag that starts false; any code can set or clear it, and every reader
     * sees the last value written.
     */
    public static boolean EVENT_POPUP_SHOWING = false;
    /**
     * Request codes come back unchanged in the matching result callback, which must compare
     * against the same constant to tell the requests apart.
     */
    public static final int REQUEST_PERMISSION_EXTERNAL_STORAGE = 1000;
    public static final int REQUEST_CODE_SLEEP_TIMER = 1;

    /**
     * Appears literally inside the file path constants and the notification action strings above,
     * so a change here does not update those strings.
     */
    public static final String PACKAGE_NAME = "com.app.audiobook.startup";

    // 앱 URL 스킴
    public static final String URL_SCHEME = "iaudienb2b://";

}
