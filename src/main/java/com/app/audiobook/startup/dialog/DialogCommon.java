/*
 * Builds a two-button message dialog that forwards clicks and cancel to a caller-supplied
 * listener, each time with an empty bundle. A factory sets the message and listener before
 * display. onCreate inflates the layout, fills the message and optional title, activates the
 * buttons, reports onCreated, and then wires clicks through submitPositive and submitNegative.
 * show and dismiss refuse non-Activity contexts and record each shown dialog's context in the
 * static listShowing list.
 */
package com.app.audiobook.startup.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.widget.BaseButton;
import com.app.audiobook.startup.databinding.DialogCommonBinding;
import com.app.audiobook.startup.utils.Comm_Params;

import java.util.ArrayList;

public class DialogCommon extends Dialog implements DialogInterface.OnCancelListener {
	/**
	 * Every callback receives Bundle.EMPTY. None of them dismisses the dialog, so the listener has
	 * to call dismiss itself.
	 */
	public static interface OnDialogButtonClickListener {
		void onClickedPositive(Dialog dialog, Bundle params);
		void onClickedNegative(Dialog dialog, Bundle params);
		void onCreated(DialogCommon dialog,Bundle params);
		void onCanceled(Dialog dialog, Bundle params);
	}

	/**
	 * show and dismiss check this, and only an Activity lets the dialog appear.
	 */
	private Context activityContext;

	private String message;
	/**
	 * Null leaves the title view untouched. A title set before onCreate makes it visible.
	 */
	private String title = null;

	private OnDialogButtonClickListener onDialogButtonClickListener = null;
	
 	DialogCommonBinding binding = null;
	
	/**
	 * A click on a button that is not activated is ignored. onCreate activates both buttons, so
	 * clicks pass through by default.
	 */
	void submitPositive(View v){
		if(v.isActivated()){
			if(onDialogButtonClickListener != null){
				onDialogButtonClickListener.onClickedPositive(this, Bundle.EMPTY);
			}
		}
	}
	
	void submitNegative(View v){
		if(v.isActivated()){
			if(onDialogButtonClickListener != null){
				onDialogButtonClickListener.onClickedNegative(this, Bundle.EMPTY);
			}
		}
	}
	
	private DialogCommon(Context context) {
		super(context);
		this.activityContext = context;
	}
	
	public static final DialogCommon newInstance(Context activityCon, String message, OnDialogButtonClickListener onDialogButtonClickListener) {
		DialogCommon dialog = new DialogCommon(activityCon);
		// The constructor has already stored the same context, so this assignment changes nothing.
		dialog.activityContext = activityCon;
		dialog.setMessage(message);
		dialog.setOnDialogButtonClickListener(onDialogButtonClickListener);
		
		return dialog;
	}
	
	public static final DialogCommon newInstance(String message, OnDialogButtonClickListener onCommonDialogButtonClickListener) {
		// This uses the shared Comm_Params.ACTIVITY_CONTEXT. If that is not a running Activity
		// when show is called, nothing appears.
		DialogCommon dialog = new DialogCommon(Comm_Params.ACTIVITY_CONTEXT);
		dialog.setMessage(message);
		dialog.setOnDialogButtonClickListener(onCommonDialogButtonClickListener);
		
		return dialog;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This call has to come before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		binding = DataBindingUtil.inflate((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.dialog_common, null, false);
		setContentView(binding.getRoot());
		
		setOnCancelListener(this);
		
		binding.tvMessage.setText(this.getMessage());
		
		binding.btnNegative.setActivated(true);
		binding.btnPositive.setActivated(true);
		
		binding.btnClose.setActivated(true);
		
		if(this.getTitle() != null) {
			binding.tvTitle.setVisibility(View.VISIBLE);
			binding.tvTitle.setText(this.getTitle());
		}
		
		// A transparent window background leaves only the layout's own drawing visible.
		this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		// onCreated runs before the click listeners are attached. It can already use the button
		// accessors, because binding is set by this point.
		if(this.onDialogButtonClickListener != null){
			this.onDialogButtonClickListener.onCreated(this, Bundle.EMPTY);
		}
		
		binding.btnNegative.setOnClickListener(v -> submitNegative(v));
		
		binding.btnPositive.setOnClickListener(v -> submitPositive(v));
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		if(this.onDialogButtonClickListener != null){
			this.onDialogButtonClickListener.onCanceled(this, Bundle.EMPTY);
		}
	}

	/**
	 * This list gets one entry per successful show call, so a context can appear more than once.
	 * Each dismiss removes one matching entry.
	 */
	public static final ArrayList<Context> listShowing = new ArrayList<Context>();

	// Only shown for a running activity context
	public void show() {
		// Each guard returns silently. A non-Activity context, a finishing activity, or a window
		// without a window manager means the dialog is neither shown nor recorded.
		if(!(this.activityContext instanceof Activity)){
			return;
		}
		if(((Activity)this.activityContext).isFinishing()){
			return;
		}
		if(this.getWindow() == null){
			return;
		}
		if(this.getWindow().getWindowManager() == null){
			return;
		}
		listShowing.add(this.activityContext);
		super.show();
	}
	
	public void dismiss() {
		// With a non-Activity context this returns without dismissing the dialog or touching
		// listShowing.
		if(!(this.activityContext instanceof Activity)){
			return;
		}
		listShowing.remove(this.activityContext);
		super.dismiss();
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public OnDialogButtonClickListener getOnDialogButtonClickListener() {
		return onDialogButtonClickListener;
	}

	public void setOnDialogButtonClickListener(
			OnDialogButtonClickListener onDialogButtonClickListener) {
		this.onDialogButtonClickListener = onDialogButtonClickListener;
	}
	
	/**
	 * binding is null until onCreate, so calling this earlier throws.
	 */
	public BaseButton getBtnNegative() {
		return binding.btnNegative;
	}
	
	public BaseButton getBtnPositive(){
		return binding.btnPositive;
	}
	
	/**
	 * This can only hide the button. Passing true leaves the visibility as it was, and the
	 * separator is hidden together with the button. binding is null before onCreate, so calling
	 * this earlier throws.
	 */
	public void setNagativeButtonVisible(boolean visible) {
		if(!visible) {
			this.binding.btnNegative.setVisibility(View.GONE);
			this.binding.seperator.setVisibility(View.GONE);
		}
	}
}
