/*
 * Exposes the views of the fragment_new_player layout as typed final fields, and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. A subclass
 * finds and casts each view, then passes it to the protected constructor, which assigns every
 * field once. The overloads without a component fill in DataBindingUtil's default component and
 * forward to the deprecated overloads. Those always end in ViewDataBinding's inflateInternal or
 * bind with R.layout.fragment_new_player, so the library returns the concrete binding registered
 * for that layout id.
 */
package com.app.audiobook.startup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.widget.BaseTextView;

public abstract class FragmentNewPlayerBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout actionArea;

    @NonNull
    public final LinearLayout area;

    @NonNull
    public final RelativeLayout bottomArea;

    @NonNull
    public final RelativeLayout bottomInfoArea;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final ImageButton btnBackward;

    @NonNull
    public final ImageButton btnBeforeIndex;

    @NonNull
    public final ImageView btnBookmark;

    @NonNull
    public final ImageButton btnContents;

    @NonNull
    public final ImageButton btnForward;

    @NonNull
    public final ImageButton btnNextIndex;

    @NonNull
    public final ImageButton btnPlay;

    @NonNull
    public final ImageButton btnSpeed;

    @NonNull
    public final ImageButton btnTimer;

    @NonNull
    public final ImageView btnVolume;

    /**
     * Receives slot 0 of the concrete binding's view array, which is the layout's top-level
     * LinearLayout, not a view looked up by id like the other fields.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RelativeLayout coverArea;

    @NonNull
    public final ImageView ivAlbum;

    @NonNull
    public final ImageView ivFavorite;

    @NonNull
    public final SeekBar seekbar;

    @NonNull
    public final LinearLayout seekbarArea;

    @NonNull
    public final RelativeLayout sleepTimerArea;

    @NonNull
    public final LinearLayout textArea;

    @NonNull
    public final BaseTextView tvAlbumSleepTimer;

    @NonNull
    public final BaseTextView tvArtist;

    @NonNull
    public final BaseTextView tvBookName;

    @NonNull
    public final BaseTextView tvBookTurningPoint;

    @NonNull
    public final BaseTextView tvEndTime;

    @NonNull
    public final BaseTextView tvMiriListen;

    @NonNull
    public final BaseTextView tvStartTime;

    @NonNull
    public final BaseTextView tvStatus;

    /**
     * Arguments arrive already cast, in the same order as the fields. Several share a type, for
     * example eleven ImageButtons and eight BaseTextViews, so swapping two of them still compiles
     * but wires the wrong view to a field. _localFieldCount is the number of observable fields the
     * binding watches and goes unchanged to ViewDataBinding.
     */
    protected FragmentNewPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       RelativeLayout actionArea, LinearLayout area, RelativeLayout bottomArea,
                                       RelativeLayout bottomInfoArea, ImageButton btnBack, ImageButton btnBackward,
                                       ImageButton btnBeforeIndex, ImageView btnBookmark, ImageButton btnContents,
                                       ImageButton btnForward, ImageButton btnNextIndex, ImageButton btnPlay,
                                       ImageButton btnSpeed, ImageButton btnTimer, ImageView btnVolume,
                                       LinearLayout container, RelativeLayout coverArea, ImageView ivAlbum,
                                       ImageView ivFavorite, SeekBar seekbar, LinearLayout seekbarArea,
                                       RelativeLayout sleepTimerArea, LinearLayout textArea,
                                       BaseTextView tvAlbumSleepTimer, BaseTextView tvArtist, BaseTextView tvBookName,
                                       BaseTextView tvBookTurningPoint, BaseTextView tvEndTime,
                                       BaseTextView tvMiriListen, BaseTextView tvStartTime, BaseTextView tvStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionArea = actionArea;
        this.area = area;
        this.bottomArea = bottomArea;
        this.bottomInfoArea = bottomInfoArea;
        this.btnBack = btnBack;
        this.btnBackward = btnBackward;
        this.btnBeforeIndex = btnBeforeIndex;
        this.btnBookmark = btnBookmark;
        this.btnContents = btnContents;
        this.btnForward = btnForward;
        this.btnNextIndex = btnNextIndex;
        this.btnPlay = btnPlay;
        this.btnSpeed = btnSpeed;
        this.btnTimer = btnTimer;
        this.btnVolume = btnVolume;
        this.container = container;
        this.coverArea = coverArea;
        this.ivAlbum = ivAlbum;
        this.ivFavorite = ivFavorite;
        this.seekbar = seekbar;
        this.seekbarArea = seekbarArea;
        this.sleepTimerArea = sleepTimerArea;
        this.textArea = textArea;
        this.tvAlbumSleepTimer = tvAlbumSleepTimer;
        this.tvArtist = tvArtist;
        this.tvBookName = tvBookName;
        this.tvBookTurningPoint = tvBookTurningPoint;
        this.tvEndTime = tvEndTime;
        this.tvMiriListen = tvMiriListen;
        this.tvStartTime = tvStartTime;
        this.tvStatus = tvStatus;
    }

    /**
     * Uses the default binding component. With a non-null root and attachToRoot false, the
     * inflated view takes layout params from root but is not added to it.
     */
    @NonNull
    public static FragmentNewPlayerBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNewPlayerBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot,
                                                   @Nullable Object component) {
        // inflateInternal inflates fragment_new_player and returns the binding the library maps to
        // that layout. The type argument only holds because that mapping yields a subclass of this
        // type.
        return ViewDataBinding.<FragmentNewPlayerBinding>inflateInternal(inflater, R.layout.fragment_new_player, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root view gets no parent layout params and is attached
     * nowhere. The caller must add getRoot() to a container itself.
     */
    @NonNull
    public static FragmentNewPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNewPlayerBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
        // Same path as the four-argument overload, with a null root and attachToRoot false fixed.
        return ViewDataBinding.<FragmentNewPlayerBinding>inflateInternal(inflater, R.layout.fragment_new_player, null, false, component);
    }

    /**
     * Wraps an existing view hierarchy instead of inflating a new one, for example a view a
     * fragment already holds.
     */
    public static FragmentNewPlayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNewPlayerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view coming from fragment_new_player, the layout id handed to the
        // library.
        return (FragmentNewPlayerBinding)bind(component, view, R.layout.fragment_new_player);
    }
}
