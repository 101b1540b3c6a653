/*
 * Gives callers typed access to activity_setting_my_library. That means two clickable-area
 * LinearLayouts, the RecyclerView, three BaseTextViews for user name, loan count and help mail, a
 * status View, and titleHeader. Instances come from the inflate overloads, which create the
 * layout, or from bind, which wraps an inflated root. The overloads without a component pass
 * DataBindingUtil's default one to the deprecated overloads. All fields are set once, in the
 * constructor, from the slots that the subclass maps.
 */
package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.widget.BaseTextView;

/**
 * Typed view holder for R.layout.activity_setting_my_library: the views its callers use, each set once.
 * titleHeader is the binding of the included header layout.
 */
public abstract class ActivitySettingMyLibraryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llChangeLibrary;

  @NonNull
  public final LinearLayout llChangePw;

  @NonNull
  public final RecyclerView rvRecyclerview;

  /**
   * Holds a whole binding rather than a view, so the header's views are reached through it, and
   * the subclass invalidates and executes it along with this one.
   */
  @NonNull
  public final HeaderActionbarBinding titleHeader;

  @NonNull
  public final BaseTextView tvHelpMail;

  @NonNull
  public final BaseTextView tvLoanCount;

  @NonNull
  public final BaseTextView tvUserName;

  @NonNull
  public final View vStatus;

  /**
   * The parameters are alphabetical, not in slot order, so the subclass must pass slots 5, 6, 7,
   * 1, 8, 4, 3, 2 in this sequence. It passes _localFieldCount 1, for titleHeader.
   */
  protected ActivitySettingMyLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llChangeLibrary, LinearLayout llChangePw, RecyclerView rvRecyclerview, HeaderActionbarBinding titleHeader, BaseTextView tvHelpMail, BaseTextView tvLoanCount, BaseTextView tvUserName, View vStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llChangeLibrary = llChangeLibrary;
    this.llChangePw = llChangePw;
    this.rvRecyclerview = rvRecyclerview;
    this.titleHeader = titleHeader;
    this.tvHelpMail = tvHelpMail;
    this.tvLoanCount = tvLoanCount;
    this.tvUserName = tvUserName;
    this.vStatus = vStatus;
  }

  @NonNull
  public static ActivitySettingMyLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingMyLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the layout is added to root; otherwise root is used only for
    // layout params.
    return ViewDataBinding.<ActivitySettingMyLibraryBinding>inflateInternal(inflater, R.layout.activity_setting_my_library, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingMyLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingMyLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached.
    return ViewDataBinding.<ActivitySettingMyLibraryBinding>inflateInternal(inflater, R.layout.activity_setting_my_library, null, false, component);
  }

  /**
   * Only for the root of an activity_setting_my_library tree.
   */
  public static ActivitySettingMyLibraryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingMyLibraryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id given here decides which binding class the library builds for the view.
    return (ActivitySettingMyLibraryBinding)bind(component, view, R.layout.activity_setting_my_library);
  }
}
