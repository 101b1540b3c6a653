/*
 * Turns an Android layout resource id and its inflated root view into the matching view-binding
 * object for 65 layouts. getDataBinder looks the resource id up in INTERNAL_LAYOUT_ID_LOOKUP to
 * get a dense internal id from 1 to 65. It then sends that id to one of two switch helpers in
 * blocks of 50, and each helper checks the root view's tag string before constructing the binding
 * class. getLayoutId does the reverse, from a tag string back to a resource id, through a lazily
 * built holder map. convertBrIdToString and collectDependencies answer the framework's remaining
 * queries from fixed data. All state is static, filled during class initialization and only read
 * afterward in this class.
 */
package com.app.audiobook.startup;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.audiobook.startup.databinding.ActivityBaseDialogBindingImpl;
import com.app.audiobook.startup.databinding.ActivityBaseDialogPlayerBindingImpl;
import com.app.audiobook.startup.databinding.ActivityBaseDialogPlayerHiddenTitleBindingImpl;
import com.app.audiobook.startup.databinding.ActivityBaseMediumDialogBindingImpl;
import com.app.audiobook.startup.databinding.ActivityBasePlayerBindingImpl;
import com.app.audiobook.startup.databinding.ActivityBaseSmallDialogBindingImpl;
import com.app.audiobook.startup.databinding.ActivityBookMarketListBindingImpl;
import com.app.audiobook.startup.databinding.ActivityChangePasswordBindingImpl;
import com.app.audiobook.startup.databinding.ActivityDataDownloadDialogBindingImpl;
import com.app.audiobook.startup.databinding.ActivityDataStreamingDialogBindingImpl;
import com.app.audiobook.startup.databinding.ActivityDetailImageBindingImpl;
import com.app.audiobook.startup.databinding.ActivityDownloadProductBindingImpl;
import com.app.audiobook.startup.databinding.ActivityDownloadProductDetailBindingImpl;
import com.app.audiobook.startup.databinding.ActivityEditBindingImpl;
import com.app.audiobook.startup.databinding.ActivityEventPopupBindingImpl;
import com.app.audiobook.startup.databinding.ActivityFavoriteListBindingImpl;
import com.app.audiobook.startup.databinding.ActivityHopeCategoryBindingImpl;
import com.app.audiobook.startup.databinding.ActivityHopeMainBindingImpl;
import com.app.audiobook.startup.databinding.ActivityIntroBindingImpl;
import com.app.audiobook.startup.databinding.ActivityLibraryBindingImpl;
import com.app.audiobook.startup.databinding.ActivityLibraryDetailBindingImpl;
import com.app.audiobook.startup.databinding.ActivityLibraryNotAvailableBindingImpl;
import com.app.audiobook.startup.databinding.ActivityLibrarySearchBindingImpl;
import com.app.audiobook.startup.databinding.ActivityLibrarySubCategoryBindingImpl;
import com.app.audiobook.startup.databinding.ActivityMainBindingImpl;
import com.app.audiobook.startup.databinding.ActivityNetworkConnectionAnxietyBindingImpl;
import com.app.audiobook.startup.databinding.ActivityNewPasswordBindingImpl;
import com.app.audiobook.startup.databinding.ActivityOrderbyBindingImpl;
import com.app.audiobook.startup.databinding.ActivityPermissionHelperBindingImpl;
import com.app.audiobook.startup.databinding.ActivityPlayerProductBindingImpl;
import com.app.audiobook.startup.databinding.ActivityQrCodeBindingImpl;
import com.app.audiobook.startup.databinding.ActivitySearchLibraryBindingImpl;
import com.app.audiobook.startup.databinding.ActivitySelectCategoryBindingImpl;
import com.app.audiobook.startup.databinding.ActivitySettingMyLibraryBindingImpl;
import com.app.audiobook.startup.databinding.ActivityShowCommentBindingImpl;
import com.app.audiobook.startup.databinding.ActivitySleepTimerBindingImpl;
import com.app.audiobook.startup.databinding.ActivitySleepTimerPendingBindingImpl;
import com.app.audiobook.startup.databinding.ActivityUsageBindingImpl;
import com.app.audiobook.startup.databinding.ActivityUsageUserDataBindingImpl;
import com.app.audiobook.startup.databinding.ActivityUserUsageListBindingImpl;
import com.app.audiobook.startup.databinding.ActivityUsingDataDialogBindingImpl;
import com.app.audiobook.startup.databinding.ActivityVolumeControllBindingImpl;
import com.app.audiobook.startup.databinding.ActivityWebviewProductdetailBindingImpl;
import com.app.audiobook.startup.databinding.DialogCommonBindingImpl;
import com.app.audiobook.startup.databinding.DialogInformationBindingImpl;
import com.app.audiobook.startup.databinding.DialogLoadingBindingImpl;
import com.app.audiobook.startup.databinding.FooterNavigationBarBindingImpl;
import com.app.audiobook.startup.databinding.FragmentAudioSettingBindingImpl;
import com.app.audiobook.startup.databinding.FragmentBookDetailCommentsBindingImpl;
import com.app.audiobook.startup.databinding.FragmentBookDetailContentListBindingImpl;
import com.app.audiobook.startup.databinding.FragmentBookDetailWorkInformationBindingImpl;
import com.app.audiobook.startup.databinding.FragmentCategorySubMainDetailBindingImpl;
import com.app.audiobook.startup.databinding.FragmentLibraryMainBindingImpl;
import com.app.audiobook.startup.databinding.FragmentNewPlayerBindingImpl;
import com.app.audiobook.startup.databinding.FragmentPlayerBindingImpl;
import com.app.audiobook.startup.databinding.FragmentQrCodeBindingImpl;
import com.app.audiobook.startup.databinding.FragmentSettingBindingImpl;
import com.app.audiobook.startup.databinding.HeaderActionbarBindingImpl;
import com.app.audiobook.startup.databinding.HeaderActionbarTranslateBindingImpl;
import com.app.audiobook.startup.databinding.HeaderSearchactionbarBindingImpl;
import com.app.audiobook.startup.databinding.HeaderSearchactionbarRight2btnBindingImpl;
import com.app.audiobook.startup.databinding.LayoutBookDetailBindingImpl;
import com.app.audiobook.startup.databinding.LayoutMiniPlayerViewBindingImpl;
import com.app.audiobook.startup.databinding.LayoutSettingBindingImpl;
import com.app.audiobook.startup.databinding.LayoutWebviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so every instance behaves the same, and all answers come from the
 * static tables. The constants, the SparseIntArray puts, the two switch helpers and
 * InnerLayoutIdLookup must all cover the same 65 layouts. If a layout is in the lookup but missing
 * from its helper's switch, that helper returns null. If a layout is missing from
 * InnerLayoutIdLookup, getLayoutId answers 0 for its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run densely from 1 to 65 in the order of the puts below, and 0 is never used.
   * SparseIntArray.get reports a missing key as 0, which getDataBinder reads as a layout this
   * mapper does not handle. The dense numbering is what lets getDataBinder pick a helper by
   * integer division.
   */
  private static final int LAYOUT_ACTIVITYBASEDIALOG = 1;

  private static final int LAYOUT_ACTIVITYBASEDIALOGPLAYER = 2;

  private static final int LAYOUT_ACTIVITYBASEDIALOGPLAYERHIDDENTITLE = 3;

  private static final int LAYOUT_ACTIVITYBASEMEDIUMDIALOG = 4;

  private static final int LAYOUT_ACTIVITYBASEPLAYER = 5;

  private static final int LAYOUT_ACTIVITYBASESMALLDIALOG = 6;

  private static final int LAYOUT_ACTIVITYBOOKMARKETLIST = 7;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 8;

  private static final int LAYOUT_ACTIVITYDATADOWNLOADDIALOG = 9;

  private static final int LAYOUT_ACTIVITYDATASTREAMINGDIALOG = 10;

  private static final int LAYOUT_ACTIVITYDETAILIMAGE = 11;

  private static final int LAYOUT_ACTIVITYDOWNLOADPRODUCT = 12;

  private static final int LAYOUT_ACTIVITYDOWNLOADPRODUCTDETAIL = 13;

  private static final int LAYOUT_ACTIVITYEDIT = 14;

  private static final int LAYOUT_ACTIVITYEVENTPOPUP = 15;

  private static final int LAYOUT_ACTIVITYFAVORITELIST = 16;

  private static final int LAYOUT_ACTIVITYHOPECATEGORY = 17;

  private static final int LAYOUT_ACTIVITYHOPEMAIN = 18;

  private static final int LAYOUT_ACTIVITYINTRO = 19;

  private static final int LAYOUT_ACTIVITYLIBRARY = 20;

  private static final int LAYOUT_ACTIVITYLIBRARYDETAIL = 21;

  private static final int LAYOUT_ACTIVITYLIBRARYNOTAVAILABLE = 22;

  private static final int LAYOUT_ACTIVITYLIBRARYSEARCH = 23;

  private static final int LAYOUT_ACTIVITYLIBRARYSUBCATEGORY = 24;

  private static final int LAYOUT_ACTIVITYMAIN = 25;

  private static final int LAYOUT_ACTIVITYNETWORKCONNECTIONANXIETY = 26;

  private static final int LAYOUT_ACTIVITYNEWPASSWORD = 27;

  private static final int LAYOUT_ACTIVITYORDERBY = 28;

  private static final int LAYOUT_ACTIVITYPERMISSIONHELPER = 29;

  private static final int LAYOUT_ACTIVITYPLAYERPRODUCT = 30;

  private static final int LAYOUT_ACTIVITYQRCODE = 31;

  private static final int LAYOUT_ACTIVITYSEARCHLIBRARY = 32;

  private static final int LAYOUT_ACTIVITYSELECTCATEGORY = 33;

  private static final int LAYOUT_ACTIVITYSETTINGMYLIBRARY = 34;

  private static final int LAYOUT_ACTIVITYSHOWCOMMENT = 35;

  private static final int LAYOUT_ACTIVITYSLEEPTIMER = 36;

  private static final int LAYOUT_ACTIVITYSLEEPTIMERPENDING = 37;

  private static final int LAYOUT_ACTIVITYUSAGE = 38;

  private static final int LAYOUT_ACTIVITYUSAGEUSERDATA = 39;

  private static final int LAYOUT_ACTIVITYUSERUSAGELIST = 40;

  private static final int LAYOUT_ACTIVITYUSINGDATADIALOG = 41;

  private static final int LAYOUT_ACTIVITYVOLUMECONTROLL = 42;

  private static final int LAYOUT_ACTIVITYWEBVIEWPRODUCTDETAIL = 43;

  /**
   * The dialog layouts take ids 44 to 46. Like every id up to 50 they go to
   * internalGetViewDataBinding0; for example, id 44 gives (44 - 1) / 50 = 0.
   */
  private static final int LAYOUT_DIALOGCOMMON = 44;

  private static final int LAYOUT_DIALOGINFORMATION = 45;

  private static final int LAYOUT_DIALOGLOADING = 46;

  private static final int LAYOUT_FOOTERNAVIGATIONBAR = 47;

  private static final int LAYOUT_FRAGMENTAUDIOSETTING = 48;

  private static final int LAYOUT_FRAGMENTBOOKDETAILCOMMENTS = 49;

  /**
   * Id 50 is the last one in the first block: (50 - 1) / 50 = 0, so its case must stay in
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_FRAGMENTBOOKDETAILCONTENTLIST = 50;

  /**
   * Id 51 starts the second block: (51 - 1) / 50 = 1. This layout and every later one up to 65 are
   * therefore handled by internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTBOOKDETAILWORKINFORMATION = 51;

  private static final int LAYOUT_FRAGMENTCATEGORYSUBMAINDETAIL = 52;

  private static final int LAYOUT_FRAGMENTLIBRARYMAIN = 53;

  private static final int LAYOUT_FRAGMENTNEWPLAYER = 54;

  private static final int LAYOUT_FRAGMENTPLAYER = 55;

  private static final int LAYOUT_FRAGMENTQRCODE = 56;

  private static final int LAYOUT_FRAGMENTSETTING = 57;

  private static final int LAYOUT_HEADERACTIONBAR = 58;

  private static final int LAYOUT_HEADERACTIONBARTRANSLATE = 59;

  private static final int LAYOUT_HEADERSEARCHACTIONBAR = 60;

  private static final int LAYOUT_HEADERSEARCHACTIONBARRIGHT2BTN = 61;

  private static final int LAYOUT_LAYOUTBOOKDETAIL = 62;

  private static final int LAYOUT_LAYOUTMINIPLAYERVIEW = 63;

  private static final int LAYOUT_LAYOUTSETTING = 64;

  /**
   * Highest internal id, and also the layout count, which matches the capacity of 65 given to both
   * lookup tables. An id above 100 would give a method index of 2, which getDataBinder has no case
   * for, so the call would return null.
   */
  private static final int LAYOUT_LAYOUTWEBVIEW = 65;

  /**
   * Translates R.layout resource ids, whose values are set at build time, into the compact
   * internal ids above. A sparse int-to-int array avoids boxing, and its initial capacity of 65
   * equals the number of puts in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(65);

  static {
    // Runs once when the class initializes, so the table is complete before any getDataBinder call
    // can read it, and nothing in this class changes it afterward. A resource id absent from these
    // puts makes getDataBinder return null instead of throwing.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_dialog, LAYOUT_ACTIVITYBASEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_dialog_player, LAYOUT_ACTIVITYBASEDIALOGPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_dialog_player_hidden_title, LAYOUT_ACTIVITYBASEDIALOGPLAYERHIDDENTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_medium_dialog, LAYOUT_ACTIVITYBASEMEDIUMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_player, LAYOUT_ACTIVITYBASEPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_small_dialog, LAYOUT_ACTIVITYBASESMALLDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_market_list, LAYOUT_ACTIVITYBOOKMARKETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_data_download_dialog, LAYOUT_ACTIVITYDATADOWNLOADDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_data_streaming_dialog, LAYOUT_ACTIVITYDATASTREAMINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_image, LAYOUT_ACTIVITYDETAILIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download_product, LAYOUT_ACTIVITYDOWNLOADPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download_product_detail, LAYOUT_ACTIVITYDOWNLOADPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit, LAYOUT_ACTIVITYEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_event_popup, LAYOUT_ACTIVITYEVENTPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_favorite_list, LAYOUT_ACTIVITYFAVORITELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hope_category, LAYOUT_ACTIVITYHOPECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hope_main, LAYOUT_ACTIVITYHOPEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intro, LAYOUT_ACTIVITYINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_library, LAYOUT_ACTIVITYLIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_library_detail, LAYOUT_ACTIVITYLIBRARYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_library_not_available, LAYOUT_ACTIVITYLIBRARYNOTAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_library_search, LAYOUT_ACTIVITYLIBRARYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_library_sub_category, LAYOUT_ACTIVITYLIBRARYSUBCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_network_connection_anxiety, LAYOUT_ACTIVITYNETWORKCONNECTIONANXIETY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_password, LAYOUT_ACTIVITYNEWPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_orderby, LAYOUT_ACTIVITYORDERBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_helper, LAYOUT_ACTIVITYPERMISSIONHELPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_player_product, LAYOUT_ACTIVITYPLAYERPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qr_code, LAYOUT_ACTIVITYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_library, LAYOUT_ACTIVITYSEARCHLIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_category, LAYOUT_ACTIVITYSELECTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_my_library, LAYOUT_ACTIVITYSETTINGMYLIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_comment, LAYOUT_ACTIVITYSHOWCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sleep_timer, LAYOUT_ACTIVITYSLEEPTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sleep_timer_pending, LAYOUT_ACTIVITYSLEEPTIMERPENDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_usage, LAYOUT_ACTIVITYUSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_usage_user_data, LAYOUT_ACTIVITYUSAGEUSERDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_usage_list, LAYOUT_ACTIVITYUSERUSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_using_data_dialog, LAYOUT_ACTIVITYUSINGDATADIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_volume_controll, LAYOUT_ACTIVITYVOLUMECONTROLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview_productdetail, LAYOUT_ACTIVITYWEBVIEWPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common, LAYOUT_DIALOGCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_information, LAYOUT_DIALOGINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer_navigation_bar, LAYOUT_FOOTERNAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio_setting, LAYOUT_FRAGMENTAUDIOSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_detail_comments, LAYOUT_FRAGMENTBOOKDETAILCOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_detail_content_list, LAYOUT_FRAGMENTBOOKDETAILCONTENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_detail_work_information, LAYOUT_FRAGMENTBOOKDETAILWORKINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category_sub_main_detail, LAYOUT_FRAGMENTCATEGORYSUBMAINDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_library_main, LAYOUT_FRAGMENTLIBRARYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_player, LAYOUT_FRAGMENTNEWPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_player, LAYOUT_FRAGMENTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qr_code, LAYOUT_FRAGMENTQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_actionbar, LAYOUT_HEADERACTIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_actionbar_translate, LAYOUT_HEADERACTIONBARTRANSLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_searchactionbar, LAYOUT_HEADERSEARCHACTIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_searchactionbar_right2btn, LAYOUT_HEADERSEARCHACTIONBARRIGHT2BTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_book_detail, LAYOUT_LAYOUTBOOKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mini_player_view, LAYOUT_LAYOUTMINIPLAYERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_setting, LAYOUT_LAYOUTSETTING);
    // If two puts used the same resource key, the later one would overwrite the earlier and leave
    // the first constant unreachable. Each layout appears here once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_webview, LAYOUT_LAYOUTWEBVIEW);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case accepts the root view only when its tag
   * equals the exact string layout/<name>_0 for that layout, then constructs the matching
   * BindingImpl from the given component and view. Any other tag, including another layout's tag,
   * throws IllegalArgumentException naming the layout and echoing the tag received. An id with no
   * case here falls out of the switch and yields null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The switch runs on the internal id, not the resource id, so the case labels are small
    // consecutive integers.
    switch(internalId) {
      case  LAYOUT_ACTIVITYBASEDIALOG: {
        // Calling equals on the string literal keeps a null tag from raising NullPointerException:
        // null just fails the match and reaches the throw below. On the getDataBinder path the tag
        // is already known to be non-null.
        if ("layout/activity_base_dialog_0".equals(tag)) {
          return new ActivityBaseDialogBindingImpl(component, view);
        }
        // Throwing here separates two failures: a mismatched tag means the view was not inflated
        // from this layout, while an unknown id falls through to the null return at the end of the
        // method.
        throw new IllegalArgumentException("The tag for activity_base_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBASEDIALOGPLAYER: {
        if ("layout/activity_base_dialog_player_0".equals(tag)) {
          return new ActivityBaseDialogPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_base_dialog_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBASEDIALOGPLAYERHIDDENTITLE: {
        if ("layout/activity_base_dialog_player_hidden_title_0".equals(tag)) {
          return new ActivityBaseDialogPlayerHiddenTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_base_dialog_player_hidden_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBASEMEDIUMDIALOG: {
        if ("layout/activity_base_medium_dialog_0".equals(tag)) {
          return new ActivityBaseMediumDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_base_medium_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBASEPLAYER: {
        if ("layout/activity_base_player_0".equals(tag)) {
          return new ActivityBasePlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_base_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBASESMALLDIALOG: {
        if ("layout/activity_base_small_dialog_0".equals(tag)) {
          return new ActivityBaseSmallDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_base_small_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBOOKMARKETLIST: {
        if ("layout/activity_book_market_list_0".equals(tag)) {
          return new ActivityBookMarketListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_book_market_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
        if ("layout/activity_change_password_0".equals(tag)) {
          return new ActivityChangePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDATADOWNLOADDIALOG: {
        if ("layout/activity_data_download_dialog_0".equals(tag)) {
          return new ActivityDataDownloadDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_data_download_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDATASTREAMINGDIALOG: {
        if ("layout/activity_data_streaming_dialog_0".equals(tag)) {
          return new ActivityDataStreamingDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_data_streaming_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDETAILIMAGE: {
        if ("layout/activity_detail_image_0".equals(tag)) {
          return new ActivityDetailImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOWNLOADPRODUCT: {
        if ("layout/activity_download_product_0".equals(tag)) {
          return new ActivityDownloadProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_download_product is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOWNLOADPRODUCTDETAIL: {
        if ("layout/activity_download_product_detail_0".equals(tag)) {
          return new ActivityDownloadProductDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_download_product_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDIT: {
        if ("layout/activity_edit_0".equals(tag)) {
          return new ActivityEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEVENTPOPUP: {
        if ("layout/activity_event_popup_0".equals(tag)) {
          return new ActivityEventPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_event_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAVORITELIST: {
        if ("layout/activity_favorite_list_0".equals(tag)) {
          return new ActivityFavoriteListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_favorite_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOPECATEGORY: {
        if ("layout/activity_hope_category_0".equals(tag)) {
          return new ActivityHopeCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hope_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOPEMAIN: {
        if ("layout/activity_hope_main_0".equals(tag)) {
          return new ActivityHopeMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hope_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTRO: {
        if ("layout/activity_intro_0".equals(tag)) {
          return new ActivityIntroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_intro is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIBRARY: {
        if ("layout/activity_library_0".equals(tag)) {
          return new ActivityLibraryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_library is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIBRARYDETAIL: {
        if ("layout/activity_library_detail_0".equals(tag)) {
          return new ActivityLibraryDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_library_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIBRARYNOTAVAILABLE: {
        if ("layout/activity_library_not_available_0".equals(tag)) {
          return new ActivityLibraryNotAvailableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_library_not_available is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIBRARYSEARCH: {
        if ("layout/activity_library_search_0".equals(tag)) {
          return new ActivityLibrarySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_library_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIBRARYSUBCATEGORY: {
        if ("layout/activity_library_sub_category_0".equals(tag)) {
          return new ActivityLibrarySubCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_library_sub_category is invalid. Received: " + tag);
      }
      // Worked example: for R.layout.activity_main the lookup gives 25, and (25 - 1) / 50 = 0
      // routes the call here. A root tag of layout/activity_main_0 then yields an
      // ActivityMainBindingImpl.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNETWORKCONNECTIONANXIETY: {
        if ("layout/activity_network_connection_anxiety_0".equals(tag)) {
          return new ActivityNetworkConnectionAnxietyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_network_connection_anxiety is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWPASSWORD: {
        if ("layout/activity_new_password_0".equals(tag)) {
          return new ActivityNewPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORDERBY: {
        if ("layout/activity_orderby_0".equals(tag)) {
          return new ActivityOrderbyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_orderby is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERMISSIONHELPER: {
        if ("layout/activity_permission_helper_0".equals(tag)) {
          return new ActivityPermissionHelperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_permission_helper is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLAYERPRODUCT: {
        if ("layout/activity_player_product_0".equals(tag)) {
          return new ActivityPlayerProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_player_product is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQRCODE: {
        if ("layout/activity_qr_code_0".equals(tag)) {
          return new ActivityQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qr_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHLIBRARY: {
        if ("layout/activity_search_library_0".equals(tag)) {
          return new ActivitySearchLibraryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_library is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTCATEGORY: {
        if ("layout/activity_select_category_0".equals(tag)) {
          return new ActivitySelectCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGMYLIBRARY: {
        if ("layout/activity_setting_my_library_0".equals(tag)) {
          return new ActivitySettingMyLibraryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_my_library is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOWCOMMENT: {
        if ("layout/activity_show_comment_0".equals(tag)) {
          return new ActivityShowCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_show_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSLEEPTIMER: {
        if ("layout/activity_sleep_timer_0".equals(tag)) {
          return new ActivitySleepTimerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sleep_timer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSLEEPTIMERPENDING: {
        if ("layout/activity_sleep_timer_pending_0".equals(tag)) {
          return new ActivitySleepTimerPendingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sleep_timer_pending is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSAGE: {
        if ("layout/activity_usage_0".equals(tag)) {
          return new ActivityUsageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_usage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSAGEUSERDATA: {
        if ("layout/activity_usage_user_data_0".equals(tag)) {
          return new ActivityUsageUserDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_usage_user_data is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERUSAGELIST: {
        if ("layout/activity_user_usage_list_0".equals(tag)) {
          return new ActivityUserUsageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_usage_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSINGDATADIALOG: {
        if ("layout/activity_using_data_dialog_0".equals(tag)) {
          return new ActivityUsingDataDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_using_data_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVOLUMECONTROLL: {
        if ("layout/activity_volume_controll_0".equals(tag)) {
          return new ActivityVolumeControllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_volume_controll is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEWPRODUCTDETAIL: {
        if ("layout/activity_webview_productdetail_0".equals(tag)) {
          return new ActivityWebviewProductdetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview_productdetail is invalid. Received: " + tag);
      }
      // In this case, as in every case, the binding is constructed only inside the matched branch.
      // A failed tag check therefore never creates a binding object.
      case  LAYOUT_DIALOGCOMMON: {
        if ("layout/dialog_common_0".equals(tag)) {
          return new DialogCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINFORMATION: {
        if ("layout/dialog_information_0".equals(tag)) {
          return new DialogInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_information is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOADING: {
        if ("layout/dialog_loading_0".equals(tag)) {
          return new DialogLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_FOOTERNAVIGATIONBAR: {
        if ("layout/footer_navigation_bar_0".equals(tag)) {
          return new FooterNavigationBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for footer_navigation_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUDIOSETTING: {
        if ("layout/fragment_audio_setting_0".equals(tag)) {
          return new FragmentAudioSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_audio_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOOKDETAILCOMMENTS: {
        if ("layout/fragment_book_detail_comments_0".equals(tag)) {
          return new FragmentBookDetailCommentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_book_detail_comments is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOOKDETAILCONTENTLIST: {
        if ("layout/fragment_book_detail_content_list_0".equals(tag)) {
          return new FragmentBookDetailContentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_book_detail_content_list is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case in this helper. With the block split done in
    // getDataBinder, that means an id outside 1 to 50.
    return null;
  }

  /**
   * Same contract as internalGetViewDataBinding0, for internal ids 51 to 65. An exact tag match
   * constructs the binding, a wrong tag throws IllegalArgumentException, and an id with no case
   * returns null. Layouts numbered 66 to 100 would also be routed to this method, so their cases
   * would belong in this switch.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Worked example: R.layout.fragment_book_detail_work_information maps to 51, and (51 - 1) /
      // 50 = 1 sends it here. With the tag layout/fragment_book_detail_work_information_0 it
      // returns a FragmentBookDetailWorkInformationBindingImpl.
      case  LAYOUT_FRAGMENTBOOKDETAILWORKINFORMATION: {
        if ("layout/fragment_book_detail_work_information_0".equals(tag)) {
          return new FragmentBookDetailWorkInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_book_detail_work_information is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCATEGORYSUBMAINDETAIL: {
        if ("layout/fragment_category_sub_main_detail_0".equals(tag)) {
          return new FragmentCategorySubMainDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_category_sub_main_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIBRARYMAIN: {
        if ("layout/fragment_library_main_0".equals(tag)) {
          return new FragmentLibraryMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_library_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWPLAYER: {
        if ("layout/fragment_new_player_0".equals(tag)) {
          return new FragmentNewPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_player is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAYER: {
        if ("layout/fragment_player_0".equals(tag)) {
          return new FragmentPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQRCODE: {
        if ("layout/fragment_qr_code_0".equals(tag)) {
          return new FragmentQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qr_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTING: {
        if ("layout/fragment_setting_0".equals(tag)) {
          return new FragmentSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERACTIONBAR: {
        if ("layout/header_actionbar_0".equals(tag)) {
          return new HeaderActionbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_actionbar is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERACTIONBARTRANSLATE: {
        if ("layout/header_actionbar_translate_0".equals(tag)) {
          return new HeaderActionbarTranslateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_actionbar_translate is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERSEARCHACTIONBAR: {
        if ("layout/header_searchactionbar_0".equals(tag)) {
          return new HeaderSearchactionbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_searchactionbar is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERSEARCHACTIONBARRIGHT2BTN: {
        if ("layout/header_searchactionbar_right2btn_0".equals(tag)) {
          return new HeaderSearchactionbarRight2btnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_searchactionbar_right2btn is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBOOKDETAIL: {
        if ("layout/layout_book_detail_0".equals(tag)) {
          return new LayoutBookDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_book_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMINIPLAYERVIEW: {
        if ("layout/layout_mini_player_view_0".equals(tag)) {
          return new LayoutMiniPlayerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mini_player_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSETTING: {
        if ("layout/layout_setting_0".equals(tag)) {
          return new LayoutSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_setting is invalid. Received: " + tag);
      }
      // Id 65, the highest: (65 - 1) / 50 = 1, so it is the last case of this helper.
      case  LAYOUT_LAYOUTWEBVIEW: {
        if ("layout/layout_webview_0".equals(tag)) {
          return new LayoutWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_webview is invalid. Received: " + tag);
      }
    }
    // Reached only when no case matched, for example an id from 1 to 50 passed to this helper.
    return null;
  }

  /**
   * Entry point for binding a single root view. It maps layoutId to an internal id, requires the
   * view to carry a tag, picks a helper by block of 50 and returns that helper's result. It
   * returns null when the layout is not in INTERNAL_LAYOUT_ID_LOOKUP, so the caller can try
   * another mapper. It throws when the view has no tag or a tag that does not match the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and no internal id is 0, so 0 reliably means
    // the layout is not one of this mapper's 65.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The view's tag is read only for known layouts; an unknown layout id returns null without
    // touching the view at all.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag fails fast with RuntimeException before any helper runs. Without this check
      // the helpers would still reject it, but with a layout-specific IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // each helper method handles a block of 50 internal ids
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Traced: id 1 gives 0 / 50 = 0, id 50 gives 49 / 50 = 0, id 51 gives 50 / 50 = 1, and id 65
      // gives 64 / 50 = 1. Subtracting 1 first is what keeps id 50 in block 0; without it, 50 / 50
      // = 1 would send id 50 to a helper that has no case for it.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layouts, and for any method index other than 0 or 1.
    return null;
  }

  /**
   * Overload for a binding built from several root views. It returns null for a null or empty
   * array and for an unknown layout. For a known layout it requires the first view to carry a tag,
   * throwing RuntimeException if it does not. It then returns null as well, since no layout in
   * this mapper has a multi-view case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before indexing views[0], so an empty array cannot raise
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other entries of the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so a caller never receives a binding from this
    // overload.
    return null;
  }

  /**
   * Reverse lookup from a tag string such as layout/activity_main_0 to its R.layout id. It returns
   * 0 for a null tag and for any string not in InnerLayoutIdLookup, the same convention of 0
   * meaning absent that the forward lookup uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning 0 here gives a null tag the same answer as an unknown tag without touching the
    // map.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer, so the map is built on
    // the first non-null call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing; unboxing a missing entry directly would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name through InnerBrLookup. Only id 0 has an entry, named
   * _all. SparseArray.get returns null for any other id, and that null is passed back unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below. Each call builds a fresh list and a fresh
    // mapper instance.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The mapper from the androidx base adapters library is listed here so the data binding
    // framework can consult it for layouts and ids this class does not know.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is built on first use by convertBrIdToString, not when the outer
   * class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 for the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout map used only by getLayoutId. The JVM runs its static initializer
   * once, before the first read, which fills the map on first use.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap(65) rounds its table up to 128 buckets with a resize threshold of 96, so the 65 puts
     * below fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(65);

    static {
      // Each key must match, character for character, the string the corresponding switch case
      // compares against. Each value is the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to
      // that same layout's internal id. As a result, getLayoutId followed by getDataBinder lands
      // on the case that accepts that very tag.
      sKeys.put("layout/activity_base_dialog_0", R.layout.activity_base_dialog);
      sKeys.put("layout/activity_base_dialog_player_0", R.layout.activity_base_dialog_player);
      sKeys.put("layout/activity_base_dialog_player_hidden_title_0", R.layout.activity_base_dialog_player_hidden_title);
      sKeys.put("layout/activity_base_medium_dialog_0", R.layout.activity_base_medium_dialog);
      sKeys.put("layout/activity_base_player_0", R.layout.activity_base_player);
      sKeys.put("layout/activity_base_small_dialog_0", R.layout.activity_base_small_dialog);
      sKeys.put("layout/activity_book_market_list_0", R.layout.activity_book_market_list);
      sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
      sKeys.put("layout/activity_data_download_dialog_0", R.layout.activity_data_download_dialog);
      sKeys.put("layout/activity_data_streaming_dialog_0", R.layout.activity_data_streaming_dialog);
      sKeys.put("layout/activity_detail_image_0", R.layout.activity_detail_image);
      sKeys.put("layout/activity_download_product_0", R.layout.activity_download_product);
      sKeys.put("layout/activity_download_product_detail_0", R.layout.activity_download_product_detail);
      sKeys.put("layout/activity_edit_0", R.layout.activity_edit);
      sKeys.put("layout/activity_event_popup_0", R.layout.activity_event_popup);
      sKeys.put("layout/activity_favorite_list_0", R.layout.activity_favorite_list);
      sKeys.put("layout/activity_hope_category_0", R.layout.activity_hope_category);
      sKeys.put("layout/activity_hope_main_0", R.layout.activity_hope_main);
      sKeys.put("layout/activity_intro_0", R.layout.activity_intro);
      sKeys.put("layout/activity_library_0", R.layout.activity_library);
      sKeys.put("layout/activity_library_detail_0", R.layout.activity_library_detail);
      sKeys.put("layout/activity_library_not_available_0", R.layout.activity_library_not_available);
      sKeys.put("layout/activity_library_search_0", R.layout.activity_library_search);
      sKeys.put("layout/activity_library_sub_category_0", R.layout.activity_library_sub_category);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_network_connection_anxiety_0", R.layout.activity_network_connection_anxiety);
      sKeys.put("layout/activity_new_password_0", R.layout.activity_new_password);
      sKeys.put("layout/activity_orderby_0", R.layout.activity_orderby);
      sKeys.put("layout/activity_permission_helper_0", R.layout.activity_permission_helper);
      sKeys.put("layout/activity_player_product_0", R.layout.activity_player_product);
      sKeys.put("layout/activity_qr_code_0", R.layout.activity_qr_code);
      sKeys.put("layout/activity_search_library_0", R.layout.activity_search_library);
      sKeys.put("layout/activity_select_category_0", R.layout.activity_select_category);
      sKeys.put("layout/activity_setting_my_library_0", R.layout.activity_setting_my_library);
      sKeys.put("layout/activity_show_comment_0", R.layout.activity_show_comment);
      sKeys.put("layout/activity_sleep_timer_0", R.layout.activity_sleep_timer);
      sKeys.put("layout/activity_sleep_timer_pending_0", R.layout.activity_sleep_timer_pending);
      sKeys.put("layout/activity_usage_0", R.layout.activity_usage);
      sKeys.put("layout/activity_usage_user_data_0", R.layout.activity_usage_user_data);
      sKeys.put("layout/activity_user_usage_list_0", R.layout.activity_user_usage_list);
      sKeys.put("layout/activity_using_data_dialog_0", R.layout.activity_using_data_dialog);
      sKeys.put("layout/activity_volume_controll_0", R.layout.activity_volume_controll);
      sKeys.put("layout/activity_webview_productdetail_0", R.layout.activity_webview_productdetail);
      sKeys.put("layout/dialog_common_0", R.layout.dialog_common);
      sKeys.put("layout/dialog_information_0", R.layout.dialog_information);
      sKeys.put("layout/dialog_loading_0", R.layout.dialog_loading);
      sKeys.put("layout/footer_navigation_bar_0", R.layout.footer_navigation_bar);
      sKeys.put("layout/fragment_audio_setting_0", R.layout.fragment_audio_setting);
      sKeys.put("layout/fragment_book_detail_comments_0", R.layout.fragment_book_detail_comments);
      sKeys.put("layout/fragment_book_detail_content_list_0", R.layout.fragment_book_detail_content_list);
      sKeys.put("layout/fragment_book_detail_work_information_0", R.layout.fragment_book_detail_work_information);
      sKeys.put("layout/fragment_category_sub_main_detail_0", R.layout.fragment_category_sub_main_detail);
      sKeys.put("layout/fragment_library_main_0", R.layout.fragment_library_main);
      sKeys.put("layout/fragment_new_player_0", R.layout.fragment_new_player);
      sKeys.put("layout/fragment_player_0", R.layout.fragment_player);
      sKeys.put("layout/fragment_qr_code_0", R.layout.fragment_qr_code);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/header_actionbar_0", R.layout.header_actionbar);
      sKeys.put("layout/header_actionbar_translate_0", R.layout.header_actionbar_translate);
      sKeys.put("layout/header_searchactionbar_0", R.layout.header_searchactionbar);
      sKeys.put("layout/header_searchactionbar_right2btn_0", R.layout.header_searchactionbar_right2btn);
      sKeys.put("layout/layout_book_detail_0", R.layout.layout_book_detail);
      sKeys.put("layout/layout_mini_player_view_0", R.layout.layout_mini_player_view);
      sKeys.put("layout/layout_setting_0", R.layout.layout_setting);
      // Every key here and every case above ends in _0. A tag that differs only in that suffix
      // gets 0 from getLayoutId and an IllegalArgumentException from the helpers.
      sKeys.put("layout/layout_webview_0", R.layout.layout_webview);
    }
  }
}
