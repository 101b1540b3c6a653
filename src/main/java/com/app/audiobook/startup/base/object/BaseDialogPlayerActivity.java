/*
 * Hosts screen content above a sliding-up panel that holds a player fragment and a mini player
 * bar, and closes itself when the user pulls content downward. Content goes in through
 * addContainerView or the fragment helpers, and each of these calls addMiniPlayer, which builds
 * the player fragment only once because bShowSlidingUpPlayer guards it. Touches from a registered
 * view or RecyclerView are passed through setDragTouchEvent into mDragTouchListener. That listener
 * scrolls the sliding layout with the finger, and on release it either finishes the activity or
 * scrolls back. The drag fields are shared by all these listeners, so a gesture's state is set up
 * on ACTION_DOWN, or on a MOVE when no queue exists yet.
 */
package com.app.audiobook.startup.base.object;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.view.MotionEventCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.databinding.ActivityBaseDialogPlayerBinding;
import com.app.audiobook.startup.fragment.player.FragmentNewPlayer;
import com.app.audiobook.startup.utils.Comm_Prefs;
import com.app.audiobook.startup.utils.PlayList;
import com.app.audiobook.startup.views.SlidingMiniPlayerView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import java.util.ArrayList;

/**
 * Activity 기본 타입
 *
 */
public class BaseDialogPlayerActivity extends BaseActivity {
	
	/**
	 * Y of the last applied touch point, moved forward after each scroll step or direction
	 * reversal; dragStartSavedY keeps the gesture's first Y so ACTION_UP can measure total travel.
	 */
	float dragStartY;
	float dragStartSavedY;
	float startRawY;
	private Context mContext;
	/**
	 * Running sum of the pixels scrolled in this gesture, so a drag too short to close can be
	 * undone with scrollBy(0, -totalScrolled).
	 */
	int totalScrolled;
	View mDragContainerView;

	/**
	 * Recent step deltas used to detect direction reversals; it is created on DOWN, or on a MOVE
	 * when it is still null.
	 */
	TouchPositionQueue mQueue;
		
	float movingY;

	/**
	 * Sliding Player
	 */
	private boolean bShowSlidingUpPlayer = false;
	ActivityBaseDialogPlayerBinding binding = null;
	private FragmentNewPlayer mFragmentPlayer;
	/**
	 * Guards registerReceiver so that repeated registerCompletion calls register the receiver only
	 * once.
	 */
	private boolean bRegistered = false;
	private void registerCompletion() {
		
		if(bRegistered) return;

		registerReceiver(receiverCompletion, intentFilterCompletion);

		bRegistered = true;
	}
	private IntentFilter intentFilterCompletion = new IntentFilter("com.app.audiobook_b2c.startup.ACTION_COMPLETION_PLAYER");

	
	/**
	 * On a completion broadcast, starts a thread that only posts addMiniPlayer back to the UI
	 * thread, where the fragment replace runs; addMiniPlayer returns at once if the player was
	 * already added.
	 */
	private BroadcastReceiver receiverCompletion = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        	addMiniPlayer();
                        }
                    });
                }
            }).start();
        }
    };
    
	
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		binding = DataBindingUtil.setContentView(this, R.layout.activity_base_dialog_player);
		 showStatusbarTranslate();

		 showStatusbarTranslateWithDelay();
			
		 // With the dark theme the window dim is set to 0, so the window does not darken what lies
		 // behind it.
		 if (isDarkThemeOn()) {
			 getWindow().setDimAmount(0);
		 }

		
		initView();

	}
	
	private void initView() {
		
		mContext = this;

		binding.miniPlayer.setActivity(this);

		// The mini player fades as the panel opens: slideOffset 0 (collapsed) gives alpha 1, 0.5
		// gives 0.5, and 1 (expanded) gives 0.
		binding.slidingLayout.addPanelSlideListener(new PanelSlideListener() {
			@Override
			public void onPanelSlide(View panel, float slideOffset) {
				binding.miniPlayer.setAlpha(1 - slideOffset);
			}

			@Override
			public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
				
				// The mini player is gone only when the panel is expanded, and the player frame is
				// gone only when it is collapsed, so both are visible while dragging; other states
				// leave the player frame as it was.
				if (newState == PanelState.EXPANDED) {
					updateStatusbarTranslate_dark();
					binding.miniPlayer.setVisibility(View.GONE);
				} else {
					binding.miniPlayer.setVisibility(View.VISIBLE);
				}
				
				if (newState == PanelState.COLLAPSED) {
					showStatusbarTranslate();
					binding.playerframe.setVisibility(View.GONE);
				} else if (newState == PanelState.DRAGGING || newState == PanelState.EXPANDED) {
					binding.playerframe.setVisibility(View.VISIBLE);				
				}

			}
		});
		
		// Tapping the faded area outside the panel collapses it.
		binding.slidingLayout.setFadeOnClickListener(view -> binding.slidingLayout.setPanelState(PanelState.COLLAPSED));
		
		binding.miniPlayer.setOnClickListener(view -> {
			// A tap enables sliding only when the playlist has a current track.
			if (PlayList.getInstance(mContext).getMusic() != null) {
				setAllowSliding();
			}
		});
		
		binding.dragview.setOnTouchListener(mDragTouchListener);
		binding.rlBack.setOnClickListener(view -> onBack());
		
	}
	protected void onBack() {
		finish();
	}

	protected void setDragViewMargin(int marginTop) {

		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) binding.dragview.getLayoutParams();

		mlp.topMargin = marginTop;

		binding.dragview.setLayoutParams(mlp);

	}
	


    @Override
    protected void onDestroy() {

        super.onDestroy();
        
        binding.miniPlayer.destroy();

    }




	protected void showGotoFirstSlide(boolean bShow) {
		
		if(bShow) {
			binding.btnGotoFirstSlide.setVisibility(View.VISIBLE);
		}else {
			binding.btnGotoFirstSlide.setVisibility(View.GONE);
		}
		
	}
	
	protected void setOnGotoFirstSlideListener (OnClickListener l) {
		binding.btnGotoFirstSlide.setOnClickListener(l);
	}
	
	protected OnTouchListener getDragViewTouchListener() {
		return mDragTouchListener;
	}
      
	@SuppressLint("ClickableViewAccessibility")
	OnTouchListener mDragTouchListener = new OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// When disabled, events pass through unconsumed; setDragTouchEnable also detaches this
			// listener, but setDragTouchEvent calls onTouch directly, so this check still matters.
			if(!bDragSlidingEnable) return false;
		
			MotionEventCompat.getActionIndex(event);
	
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				
				// DOWN starts a clean gesture; bMustClose false means a short drag scrolls back
				// instead of closing.
				bMustClose = false;
				mQueue = new TouchPositionQueue();
				mQueue.init();
				
				dragStartY = event.getY();
				dragStartSavedY = event.getY();
				startRawY = binding.slidingLayout.getY();
				totalScrolled = 0;
				movingY = 0;
				
				deviceId = event.getDeviceId();

				return true;
			
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {					
			
				float pointY = event.getY();

				// A MOVE with no queue starts the gesture here and sets bMustClose, so releasing
				// that gesture finishes the activity whatever the distance.
				if(mQueue == null) {
					
					mQueue = new TouchPositionQueue();
					mQueue.init();
					
					dragStartY = event.getY();
					dragStartSavedY = event.getY();
					startRawY = binding.slidingLayout.getY();
					totalScrolled = 0;
					movingY = 0;
					
					deviceId = event.getDeviceId();
					
					bMustClose = true;
					
					return true;
				}else {
				
					// The delta is positive for an upward step. When its sign differs from the
					// previous delta (for example +4 then -3), dragStartY resets to this point so
					// the next step is measured from here, and the event is not consumed.
					if(!mQueue.add((int)(dragStartY - pointY))) {
						
						dragStartY = pointY;
																	
						return false;
					}
					
				}
				
		
				// Only points at or below the gesture's first Y scroll the layout. For example,
				// dragStartY 300 and pointY 320 give movingY -20, and scrollBy(0, -20) moves the
				// content down 20 px.
				if(pointY - dragStartSavedY >= 0) {

					movingY = dragStartY - pointY;
					
					totalScrolled += Math.round(movingY);

					binding.slidingLayout.scrollBy(0, Math.round(movingY));
					
					dragStartY = pointY;

					return true;
				}

			} else if (event.getAction() == MotionEvent.ACTION_UP) {

				// Travel of more than 100 px between the first Y and the last applied point closes
				// the activity; otherwise it closes only when bMustClose is set, or else the
				// scroll is undone.
				if(Math.abs(dragStartSavedY - dragStartY) > 100) {
					
					finish();
					
	            }else {
	            
	            	if(bMustClose) {
	            		finish();
	            	}else {
		            	binding.slidingLayout.scrollBy(0, -totalScrolled);
	            	}
	            	
	            }
			}

			return false;
		}
	};
	
	/**
	 * Y of the previous event on a registered view or list, so a growing Y marks a downward step.
	 */
	float mLastY = 0;
	/**
	 * True from DOWN until UP on a registered view or list; MOVE events are ignored while it is
	 * false.
	 */
	boolean bKeyPreoccupied = false;
	int deviceId = 0;
	boolean bMustClose = false;

	/**
	 * Rolling window of up to 10 direction flags. The listeners add only false, for downward
	 * steps, and on release they finish the activity when more than one flag was collected.
	 */
	public class TouchVerticalScrollQueue {
		
		ArrayList<Boolean> mQueueList;
		private final int MAX_QUEUE = 10;
		
		
		public TouchVerticalScrollQueue() {
			mQueueList = new ArrayList<Boolean>();
		}
		
		public void init() {		
			
			if(mQueueList == null) {
				mQueueList = new ArrayList<Boolean>();
			}
		}
			
		// 큐에 저장
		public boolean add(boolean direction) {
			
			mQueueList.add(direction);		
			
			// The oldest entry is dropped once the size passes 10, so the list keeps the latest
			// 10.
			if(mQueueList.size() > MAX_QUEUE) {
				mQueueList.remove(0);
			}
		
			return true;
		}
		
		public int size() {			
			
			return mQueueList.size();
		}
		
		/**
		 * True only with more than 3 entries and fewer true than false flags. For example,
		 * [true,false,false,false] gives 1 < 3 and returns true; 3 or fewer entries always give
		 * false.
		 */
		public boolean isPositive() {
				
				if(mQueueList.size() > 3) {
					
				    int pCnt = 0, mCnt = 0 ;
					
					for(boolean i : mQueueList) {
						if(i) pCnt++; else mCnt++; 
					}
					
					if(pCnt < mCnt) {
						return true;
					}
				}
			
			return false;
		}
		
		public void clear() {
			mQueueList.clear();
		}
	}
	
	public TouchVerticalScrollQueue mScrollDirectionQueue = new TouchVerticalScrollQueue();

	RecyclerView mRecyclerView = null;
	boolean bScrolling = false;
	
	/**
	 * The intercept callback returns false in every branch, so the list keeps its own scrolling.
	 * Events reach the drag listener only while the list cannot scroll further up.
	 */
	public void setRecyclerViewEnableDrag(RecyclerView rc) {
		
		if(rc instanceof RecyclerView) {	
			
			mRecyclerView = rc;
		
			rc.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
				
				@Override
				public void onRequestDisallowInterceptTouchEvent(boolean bl) {
					
				}
				
				@Override
				public void onTouchEvent(RecyclerView rc, MotionEvent event) {
					
				}
				
				@Override
				public boolean onInterceptTouchEvent(RecyclerView rc, MotionEvent event) {
										
					if(bAllowDragView == false) return false;
					
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						
						bKeyPreoccupied = true;
						
						mLastY = event.getY();
						mScrollDirectionQueue.clear();
						
						// At the top of the list, DOWN is forwarded so the drag listener starts a
						// fresh gesture with bMustClose false.
						if(!mRecyclerView.canScrollVertically(-1)) {
							setDragTouchEvent(event);
						}
						
						return false;
					}else if(event.getAction() == MotionEvent.ACTION_MOVE) {
						
						if(!bKeyPreoccupied) return false;
						
						// A downward step at the top adds one flag, or two when it exceeds 10 px,
						// so one large pull already reaches the size above 1 that closes on
						// release.
						if(mLastY < event.getY()) {
														
							if(!mRecyclerView.canScrollVertically(-1)) {
								
								mScrollDirectionQueue.add(false);
								
								if(Math.abs(mLastY-event.getY()) > 10) {
									mScrollDirectionQueue.add(false);						
								}

								setDragTouchEvent(event);
							}

						}
						
						mLastY = event.getY();
						
						return false;
					}else if(event.getAction() == MotionEvent.ACTION_UP) {
						
						// UP is not forwarded to the drag listener here, so on this path the
						// closing decision rests only on the flag count.
						if(mScrollDirectionQueue.size() > 1) {
							
							finish();
						}
						
						bKeyPreoccupied = false;
						
						 mScrollDirectionQueue.clear();
					}
					
					return false;
				}
			});        	

		}
	}
	
	boolean bAllowDragView = true;
	
	public boolean isAllowDragView() {
		return bAllowDragView;
	}

	public void setAllowDragView(boolean bAllowDragView) {
		this.bAllowDragView = bAllowDragView;
	}

	/**
	 * Does the same pull-down detection as the list version, but without a top-of-scroll check,
	 * and it consumes DOWN and MOVE. CANCEL is handled like UP. When bAllowDragView is off, a
	 * gesture that already started (bKeyPreoccupied) still runs to its end.
	 */
	public void setViewEnableDrag(View v) {

		mDragContainerView = v;

		if (v instanceof View) {

			v.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View view, MotionEvent event) {

					if (bAllowDragView == false && bKeyPreoccupied == false)
						return false;

					if (event.getAction() == MotionEvent.ACTION_DOWN) {

						bKeyPreoccupied = true;

						mLastY = event.getY();
						mScrollDirectionQueue.clear();

						setDragTouchEvent(event);

						return true;

					} else if (event.getAction() == MotionEvent.ACTION_MOVE) {

						if (!bKeyPreoccupied)
							return false;

						if (mLastY < event.getY()) {

							mScrollDirectionQueue.add(false);

							if (Math.abs(mLastY - event.getY()) > 10) {
								mScrollDirectionQueue.add(false);
							}

							setDragTouchEvent(event);
						}

						mLastY = event.getY();

						return true;

					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
						
						if (!bKeyPreoccupied)
							return false;

						if (mScrollDirectionQueue.size() > 1) {

							finish();
						}

						bKeyPreoccupied = false;

						mScrollDirectionQueue.clear();
					}

					return false;
				}
			});
		}

	}
	
	private boolean bDragSlidingEnable = true;    

	/**
	 * Keeps the flag and the drag view's listener in step: the listener is attached when enabled
	 * and removed when disabled.
	 */
	protected void setDragTouchEnable(boolean isEnable) {
		
		bDragSlidingEnable = isEnable;
		
		if(bDragSlidingEnable) {
			binding.dragview.setOnTouchListener(mDragTouchListener);
		}else {
			binding.dragview.setOnTouchListener(null);			
		}
		
	}
	
    /**
     * Passes another view's event into the drag listener as if it came from the drag view; the
     * event's coordinates are not translated.
     */
    protected boolean setDragTouchEvent(MotionEvent event) {    	
    	
        return mDragTouchListener.onTouch(binding.dragview, event);
    }

	/**
	 * Disables and hides the player and clears bShowSlidingUpPlayer, so the next addMiniPlayer
	 * call creates the player fragment again.
	 */
	protected void hiddenPlayer() {

		binding.slidingLayout.setEnabled(false);
		binding.rlPlayer.setEnabled(false);
		
		binding.rlPlayer.setVisibility(View.INVISIBLE);
		
		bShowSlidingUpPlayer = false;
        
	}
   
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Sliding and the player container are enabled only when the playlist has a current track;
	 * onResume applies the same rule.
	 */
	public void onViewUpdate() {
		
		if (PlayList.getInstance(mContext).getMusic() == null) {
			binding.slidingLayout.setEnabled(false);
			binding.rlPlayer.setEnabled(false);
		} else {
			binding.slidingLayout.setEnabled(true);
			binding.rlPlayer.setEnabled(true);
		}
	}

	public SlidingMiniPlayerView getMiniPlayerView() {
		return binding.miniPlayer;
	}
	
	/**
	 * On API 19 and 20 the status bar is set translucent with a full-screen layout and light
	 * status icons; from API 21, setWindowFlag is called with false and the status bar colour is
	 * set transparent.
	 */
	public void addContainerView(View view) {
		
		if (Build.VERSION.SDK_INT >= 19) {
			setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			if (Build.VERSION.SDK_INT >= 21) {
				setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
				getWindow().setStatusBarColor(Color.TRANSPARENT);
			}
		} else {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		
		binding.baseContainer.addView(view);
		
		addMiniPlayer();
		
	}

	public void openSliding() {
		binding.slidingLayout.setPanelState(PanelState.EXPANDED);
	}
	
	public void closeSliding() {
		binding.slidingLayout.setPanelState(PanelState.COLLAPSED);
	}
	
	public boolean isSlidingOpened() {
		return binding.slidingLayout.getPanelState() == PanelState.EXPANDED;
	}

	/**
	 * Refreshes the enabled state before expanding, because the panel stays closed while sliding
	 * is disabled.
	 */
	@Override
	public void openPlayer() {
		
		onViewUpdate();
		openSliding();
	}
	
	@Override
	public void setAllowSliding() {

		if (binding.slidingLayout != null) {
			binding.slidingLayout.setEnabled(true);
		}

		if (binding.rlPlayer != null) {
			binding.rlPlayer.setEnabled(true);
		}
		
	}

	@Override
	public void setPreventSliding() {

		if (binding.slidingLayout != null) {
			binding.slidingLayout.setEnabled(false);
		}

		if (binding.rlPlayer != null) {
			binding.rlPlayer.setEnabled(false);
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		if (PlayList.getInstance(this).getMusic() == null) {
			binding.slidingLayout.setEnabled(false);
			binding.rlPlayer.setEnabled(false);
		} else {
			
			binding.slidingLayout.setEnabled(true);
			binding.rlPlayer.setEnabled(true);

		}
	}
	
	@Override
	protected void onPause() {

		super.onPause();

	}    
	
	/**
	 * addContainerView already calls addMiniPlayer, so this second call returns at once because
	 * the flag is set.
	 */
	protected void addContainerView(int layoutID) {
		View view = LayoutInflater.from(this).inflate(layoutID, null);
		addContainerView(view);

		addMiniPlayer();

	}
	
	public void addFragment(Fragment fragment) {
		addFragment(R.id.base_container , fragment, false );
	}

	public void popFragment(Fragment fragment) {
		removeFragment(fragment);
	}
	
	public void replaceFragment(Fragment fragment) {
		replaceFragment(fragment, true);
	}
	
	/**
	 * Replaces the content in base_container, then makes sure the player fragment exists.
	 */
	protected void replaceFragment(Fragment fragment, boolean isBackStack) {
		
		super.replaceFragment(R.id.base_container, fragment, isBackStack);
		
		addMiniPlayer();
		
	}
	
	protected void replaceFragment(Fragment fragment, boolean isBackStack, boolean bShouldAddMiniPlayer) {
		super.replaceFragment(R.id.base_container, fragment, isBackStack);
		
		if(!bShouldAddMiniPlayer)
		 	addMiniPlayer();
	}

	
	/**
	 * The flag is set before the try, so if building or replacing the fragment throws, the
	 * exception is only printed and later calls do nothing until hiddenPlayer clears the flag. The
	 * fragment gets the last used voId and installmentId from Comm_Prefs, with play set to false.
	 */
	protected void addMiniPlayer() {
		
		 if(!bShowSlidingUpPlayer) {
			 
				bShowSlidingUpPlayer = true;
        	
	        	try {
	        		Bundle argument = new Bundle();
	        		Comm_Prefs.getInstance(this).getLastUsedPlayerVoId().isEmpty();

	        		argument.putString("voId", Comm_Prefs.getInstance(this).getLastUsedPlayerVoId());

	        		Comm_Prefs.getInstance(this).getLastUsedPlayerInstallmentId();
	        	    argument.putInt("installmentId", Comm_Prefs.getInstance(this).getLastUsedPlayerInstallmentId());
	   	        
	        	    argument.putBoolean("play", false);
	        	 
			        mFragmentPlayer = new FragmentNewPlayer();
			        mFragmentPlayer.setArguments(argument);
			        replaceFragment(R.id.playerframe, mFragmentPlayer, false);

				} catch (Exception e) {
					e.printStackTrace();
				}
			
         }
			      

	}
	
	
	protected void setTitle(String title) {
		binding.tvTitle.setText(title);
	}
	
	protected void setSubTitle(String subTitle) {
		binding.tvSubTitle.setVisibility(View.VISIBLE);
		binding.tvSubTitle.setText(subTitle);
	}

	
	protected boolean isShowMiniPlayer() {		
		return bShowSlidingUpPlayer;		
	}

	
	public void updatePlayer() {		
		addMiniPlayer();
	}
	
	/**
	 * Back first collapses an expanded player and leaves the activity only when the panel is not
	 * expanded.
	 */
	@Override
	public void onBackPressed() {
		
		if(isSlidingOpened()) {
			closeSliding();
		}else {
			super.onBackPressed();
		}
		
	}

	/**
	 * The exit animation slides the activity out to the bottom, which matches the
	 * pull-down-to-close gesture.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, R.anim.anim_slide_exit_to_bottom);
	}
	/**
	 * Finishes with a fade-out exit animation instead of the slide.
	 */
	public void finishWithoutAnimation() {
		super.finish();
		overridePendingTransition(0, R.anim.anim_alpha_disappear);
	}

	@Override
	public boolean hasPlayer() {
		return true;
	}
	
	/**
	 * Keeps the last 3 step deltas. add returns false when the newest and previous deltas have
	 * opposite signs (negative product), so a zero delta never counts as a reversal.
	 */
	class TouchPositionQueue {
		
		ArrayList<Integer> mQueueList;
		private final int MAX_QUEUE = 3;
		
		// 큐에 저장
		private boolean add(int intX) {
			
			mQueueList.add(intX);		
			
			if(mQueueList.size() > MAX_QUEUE) {
				mQueueList.remove(0);
			}
			
			if(mQueueList.size() > 1) {
				
				if(mQueueList.get(mQueueList.size()-1) * mQueueList.get(mQueueList.size()-2) < 0) {
					return false;
				}
			}
			
			return true;
		}
		
		/**
		 * Must run before add, because the list is created only here.
		 */
		private void init() {		
			
			mQueueList = new ArrayList<Integer>();
		}
	}


}
