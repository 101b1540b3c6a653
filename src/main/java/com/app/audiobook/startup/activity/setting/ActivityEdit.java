/*
 * Lists the books saved in Realm, newest download first, as a checkable list, and deletes the
 * chosen ones after a yes/no dialog. Selection lives in bSelected, whose index matches both
 * mProductList and the adapter position, while bSelectAll can override each row's flag when a row
 * is bound after select-all or unselect-all. Deletion runs as a chain of Handler messages: files
 * first, then index records, then product records, and finally UPDATE_VIEWS reloads the list and
 * closes the screen once no books remain. The book that is currently playing is kept out of the
 * delete set, and if the last-used book is deleted while nothing plays, the saved last-player
 * preferences are reset.
 */
package com.app.audiobook.startup.activity.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.Interface.BaseRecyclerViewAdapterInterface;
import com.app.audiobook.startup.base.Interface.OnDBInterfaceListener;
import com.app.audiobook.startup.base.object.BaseDialogPlayerActivity;
import com.app.audiobook.startup.base.object.BaseRecyclerViewAdapter;
import com.app.audiobook.startup.base.object.BaseViewHolder;
import com.app.audiobook.startup.base.widget.BaseTextView;
import com.app.audiobook.startup.databinding.ActivityEditBinding;
import com.app.audiobook.startup.dialog.DialogCommon;
import com.app.audiobook.startup.entry.database.DBIxInfo;
import com.app.audiobook.startup.entry.database.DBProductInfo;
import com.app.audiobook.startup.entry.player.BeanMusic;
import com.app.audiobook.startup.player.PlayerCenter;
import com.app.audiobook.startup.utils.AudienDBManager;
import com.app.audiobook.startup.utils.AudienDownloadManager;
import com.app.audiobook.startup.utils.Comm_Prefs;
import com.app.audiobook.startup.utils.FileManager;
import com.app.audiobook.startup.utils.FileUtils;
import com.app.audiobook.startup.utils.PlayList;
import com.app.audiobook.startup.utils.Utils;
import com.bumptech.glide.Glide;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.util.ArrayList;

public class ActivityEdit extends BaseDialogPlayerActivity implements BaseRecyclerViewAdapterInterface{

	private Realm mRealm;
	private BaseRecyclerViewAdapter mAdapter;
	/**
	 * Holds the Realm objects from the latest query; position i here is row i in the adapter and
	 * flag i in bSelected.
	 */
	private ArrayList<DBProductInfo> mProductList = new ArrayList<DBProductInfo>();
	/**
	 * One flag per book; a fresh all-false array is made on every reload, so reloading drops any
	 * selection.
	 */
	boolean[] bSelected;
	private static final int UPDATE_ADAPTER = 21;
	private static final int UPDATE_VOLUME_DB = 17;

	private static final int DELETE_PRODUCT = 51;
	private static final int DELETE_PRODUCT_INDEX = 52;
	private static final int DELETE_PRODUCT_FILES = 53;
	private static final int UPDATE_DB_LIST = 35;
	private static final int UPDATE_VIEWS = 84;
	public static final String mImageErrorString = "IMAGE_ERROR";
	private int mBookCounter;
	/**
	 * Starts as SELECT_DONT_CARE (3), so rows show their own flag until select-all or unselect-all
	 * forces a state.
	 */
	int bSelectAll = 3;
	private static final int SELECT_ALL_FORCE = 1;
	private static final int SELECT_NOT_ALL_FORCE = 2;
	private static final int SELECT_DONT_CARE = 3;
	/**
	 * Filled by deleteAllContentsDB and read by each of the three delete steps, so it must stay
	 * unchanged until the chain reaches UPDATE_VIEWS.
	 */
	private ArrayList<Integer> deleteProductIds = new ArrayList<>();
	
	/**
	 * Delete chain order: DELETE_PRODUCT_FILES, then DELETE_PRODUCT_INDEX, then DELETE_PRODUCT,
	 * then UPDATE_VIEWS; each step queues the next only when it finishes or succeeds.
	 */
	private Handler mUpdateHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE_ADAPTER:
				updateAdapter();
				break;
			case UPDATE_DB_LIST:
				updateDBList();
				break;
			case UPDATE_VIEWS:
				updateViews();
				break;
			case UPDATE_VOLUME_DB:
				// Reads the "prodId" string from the message bundle, or null when the key is
				// absent.
				String prodId = msg.getData().getString("prodId", null);
				updateVolumeDB(prodId);
				break;
			case DELETE_PRODUCT:
				deleteSelectedProducts();
				break;

			case DELETE_PRODUCT_INDEX:
				deleteSelectedProductIndexs();
				break;

			case DELETE_PRODUCT_FILES:
				deleteSelectedProductFiles();
				break;

			default:
				break;
			}
		};
	};
	
	ActivityEditBinding binding = null;

	/**
	 * Opens the confirmation only when at least one flag is set; otherwise it only shows a toast.
	 */
	public void onDelete() {
		if (isThereSelectedBook()) {
			DialogCommon dialog = DialogCommon.newInstance(this, getString(R.string.str_delete_selected_product), new DialogCommon.OnDialogButtonClickListener() {
				@Override
				public void onClickedPositive(Dialog dialog, Bundle b) {
					dialog.dismiss();

					// Collects the selected ids and starts the delete chain.
					deleteAllContentsDB();
				}

				@Override
				public void onClickedNegative(Dialog dialog, Bundle b) {
					dialog.dismiss();

				}

				@Override
				public void onCreated(DialogCommon dialog, Bundle b) {
					dialog.getBtnNegative().setText(getString(R.string.no));
					dialog.getBtnPositive().setText(getString(R.string.yes));
				}

				@Override
				public void onCanceled(Dialog dialog, Bundle b) {}
			});
			dialog.show();
		} else {
			Toast.makeText(this, getString(R.string.str_select_delete_books), Toast.LENGTH_SHORT).show();
		}
	}

	public void onSelectAll() {
		// The label text itself serves as the toggle state: when it reads select-all, every flag
		// is set and the label switches to unselect-all, and the other way round.
		CharSequence strLocalization = binding.tvSelectall.getText();
		if (strLocalization.equals(getString(R.string.str_edit_select_all))) {
			// Forcing the mode makes onBindViewHolder check or clear every checkbox regardless of
			// its stale view state.
			bSelectAll = SELECT_ALL_FORCE;
			int i1 = 0;
			while(i1 < bSelected.length)
			{
				bSelected[i1] = true;
				i1++;
			}
			mAdapter.notifyDataSetChanged();
			binding.llDelete.setBackgroundColor(ContextCompat.getColor(this, R.color.edit_delete_button_enable));
			binding.tvSelectall.setText(getString(R.string.str_edit_unselect_all));
			binding.ivIcoDel.setImageResource(R.drawable.btn_delete);
			binding.tvDelete.setTextColor(ContextCompat.getColor(this, R.color.edit_delete_button_text_enable));
		} else {
			bSelectAll = SELECT_NOT_ALL_FORCE;
			int i1 = 0;
			while(i1 < bSelected.length)
			{
				bSelected[i1] = false;
				i1++;
			}
			mAdapter.notifyDataSetChanged();

			binding.llDelete.setBackgroundColor(ContextCompat.getColor(this, R.color.edit_delete_button_disable));
			binding.tvSelectall.setText(getString(R.string.str_edit_select_all));
			binding.ivIcoDel.setImageResource(R.drawable.btn_delete_disable);
			binding.tvDelete.setTextColor(ContextCompat.getColor(this, R.color.edit_delete_button_text_disable));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated without a parent and then handed to the base class container through
		// addContainerView.
		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_edit, null, false);
		addContainerView(binding.getRoot());
		this.setTitle(getString(R.string.edit_my_shelves));
		// initData must run first, because initView fills the adapter from mProductList.
		initData();
		initView();
	}

	@Override
	protected void onDestroy() {
		// Drops any queued chain messages so no step runs against the Realm after it has been
		// closed below.
		mUpdateHandler.removeCallbacksAndMessages(null);
		if (mRealm != null && !mRealm.isClosed()) {
			mRealm.close();
		}
		super.onDestroy();
	}

	private void initData() {
		mRealm = Realm.getDefaultInstance();
		
		getLocalSavedBooks();
		// getLocalSavedBooks already allocated this array; the result is the same all-false array
		// of mBookCounter flags.
		bSelected = new boolean[mBookCounter];
	}

	private void initView() {
		if (mAdapter == null) {
			mAdapter = new BaseRecyclerViewAdapter(this);
		}
		// Rows are added in list order, which keeps position and flag index aligned.
		for (DBProductInfo item : mProductList) {
			mAdapter.add(item);
		}
		mAdapter.setAction(this);
		binding.rvRecyclerview.setLayoutManager(new LinearLayoutManager(this));
		binding.rvRecyclerview.setAdapter(mAdapter);

		binding.llDelete.setOnClickListener(v -> onDelete());
		binding.tvSelectall.setOnClickListener(v -> onSelectAll());
		hiddenPlayer();
	}

	private void getLocalSavedBooks() {
		mProductList.clear();
		RealmResults<DBProductInfo> results = mRealm.where(DBProductInfo.class).findAllSorted("downloadTime", Sort.DESCENDING);
		for (DBProductInfo item : results) {
			mProductList.add(item);
		}
		// getItemCount returns this value, so it must be updated whenever the list is reloaded.
		mBookCounter = mProductList.size();
		bSelected = new boolean[mBookCounter];
	}

	/**
	 * 도서목록을 다시 읽은 다음 화면갱신을 Handler 로 요청하는 함수.
	 */
	
	private void updateDBList() {
		getLocalSavedBooks();
		mUpdateHandler.sendEmptyMessage(UPDATE_VIEWS);

	}

	/**
	 * 도서목록을 다시 읽고 선택상태를 초기화한 다음 화면의 표시내용을 갱신해주는 함수.
	 * 도서가 없으면 화면을 닫는다.
	 */
	private void updateViews() {

		getLocalSavedBooks();
		for(int i = 0 ; i < bSelected.length ; i++)
			bSelected[i] = false;
		mAdapter.clearList();
		for(DBProductInfo info : mProductList)
		{
			mAdapter.add(info);
		}
		 // An empty shelf closes the screen; return skips the redraw.
		 if(mProductList.size() == 0){
             finish();
             return;
		 }
		mAdapter.notifyDataSetChanged();
	}

	private void updateAdapter() {
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * A null array or an out-of-range position is ignored (the exception is only printed).
	 */
	private void setSelectedItem(int position, boolean isSelected) {
		try {
			if (bSelected != null) {
				bSelected[position] = isSelected;
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Any position outside the array counts as unselected.
	 */
	public boolean isSelectedItem(int position) {
		try {
			return bSelected[position];
		} catch (ArrayIndexOutOfBoundsException e) {
			return false;
		}
	}

	/**
	 * 지정한 도서ID에 해당하는 도서를 목록에서 찾는 함수.
	 * 
	 * @param prodId String 형식의 도서ID값
	 */
	private void updateVolumeDB(String prodId) {
		// Walks the list until a product id equals the parsed prodId, leaving vo_info at that
		// product or at the last one when none match; Integer.parseInt throws
		// NumberFormatException for null or non-numeric input.
		DBProductInfo vo_info = null;

		for (DBProductInfo vi : mProductList) {
			vo_info = vi;
			if (vi.getProdId() == Integer.parseInt(prodId))
				break;
		}

	}

	/**
	 * 도서가 선택되였는가를 돌려주는 함수
	 * 
	 * @return 도서가 선택되였는지 아닌지를 돌려준다.
	 */
	private boolean isThereSelectedBook() {
		for (boolean bSelectBtn : bSelected) {
			if (bSelectBtn) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Shows the enabled delete look as soon as one flag is true; otherwise it falls through to the
	 * disabled look.
	 */
	private void updateDeleteButtonColor() {
		for (boolean bSelectBtn : bSelected) {
			if (bSelectBtn) {
				binding.llDelete.setBackgroundColor(ContextCompat.getColor(this, R.color.edit_delete_button_enable));
				binding.ivIcoDel.setImageResource(R.drawable.btn_delete);
				binding.tvDelete.setTextColor(ContextCompat.getColor(this, R.color.edit_delete_button_text_enable));
				return;
			}

		}

		binding.llDelete.setBackgroundColor(ContextCompat.getColor(this, R.color.edit_delete_button_disable));
		binding.ivIcoDel.setImageResource(R.drawable.btn_delete_disable);
		binding.tvDelete.setTextColor(ContextCompat.getColor(this, R.color.edit_delete_button_text_disable));
	}

	private void deleteAllContentsDB() {
		// A new list per run, so ids from an earlier delete are not carried over.
		deleteProductIds = new ArrayList<>();
		int j = 0;
		int mProdId = 0;

		while (j < bSelected.length) {
			if (bSelected[j]) {
				mProdId = mProductList.get(j).getProdId();
				BeanMusic playingMusic = PlayList.getInstance(this).getMusic();

				// While audio plays, a selected book whose id equals the current track's prodId is
				// left out and reported with a toast.
				if (PlayerCenter.isPlaying(this) && playingMusic.getProdId() == mProdId) {
					Toast.makeText(this, getString(R.string.str_error_cannot_delete_file), Toast.LENGTH_SHORT).show();
				} else {
					deleteProductIds.add(mProdId);
				}
			}
			j++;
		}
		// Validation filters deleteProductIds again before the chain is queued, so the files step
		// sees only the final set.
		checkDeleteValidation();
		deleteContents();
	}

	public void deleteContents() {
		mUpdateHandler.sendEmptyMessage(DELETE_PRODUCT_FILES);
	}

	private void deleteSelectedProducts() {
		AudienDBManager.deleteProduct(this, deleteProductIds, new OnDBInterfaceListener() {
			@Override
			public void onSuccess() {
				mUpdateHandler.sendEmptyMessage(UPDATE_VIEWS);
			}

			@Override
			public void onFail(int errorCode) {

			}
		});
	}

	private void deleteSelectedProductIndexs() {
		AudienDBManager.deleteProductIndex(this, deleteProductIds, new OnDBInterfaceListener() {
			@Override
			public void onSuccess() {
				mUpdateHandler.sendEmptyMessage(DELETE_PRODUCT);
			}

			@Override
			public void onFail(int errorCode) {

			}
		});
	}

	/**
	 * For each id, deletes the cover image, then every index file, then the download directory of
	 * each DBIxInfo row whose pdId matches.
	 */
	private void deleteSelectedProductFiles() {
		for (Integer prodId : deleteProductIds) {
			// cover img 지우기
			String coverPath = AudienDownloadManager.getInstance(this).getCoverImageFileFullPath(prodId);
			if (coverPath != null && !coverPath.isEmpty()) {
				FileUtils.deleteFile(coverPath);
			}

			// index 지우기
			final ArrayList<String> indexPaths = AudienDownloadManager.getInstance(this).getIndexFileFullPaths(prodId);
			if (indexPaths != null && indexPaths.size() > 0) {
				for (String filePath : indexPaths) {
					FileUtils.deleteFile(filePath);
				}
			}

			// 음원 파일 삭제
			RealmResults<DBIxInfo> results = mRealm.where(DBIxInfo.class).equalTo("pdId", prodId).findAll();
			if (results.size() > 0) {
				for (DBIxInfo music : results) {
					// Rows whose download state is 1 are skipped; the others are deleted only if
					// their download-id directory exists.
					if (music.getMusicDownloadState() != 1 && FileManager.isExist(AudienDownloadManager.getDirectoryPath(String.valueOf(music.getMusicDownloadId())))) {
						FileUtils.deleteFile(AudienDownloadManager.getDirectoryPath(String.valueOf(music.getMusicDownloadId())));
					}
				}
			}
		}
		// Queued even when no ids were collected, so the chain always moves on to the index step.
		mUpdateHandler.sendEmptyMessage(DELETE_PRODUCT_INDEX);
	}
	
	public void checkDeleteValidation() {
		//play list에서 current music id 가져오기....
		BeanMusic music = PlayList.getInstance(this).getMusic();
		// With no current track there is nothing to protect or reset.
		if (music == null) return;
		Integer lastUsedPlyerVoID = music.getProdId();

		if (PlayerCenter.isPlaying(this)) {
			// 플레이어 구동되고 있는데 오디오북을 지우면 어떻게 해야 하지?
			if (deleteProductIds.contains(lastUsedPlyerVoID)) {
				Toast.makeText(this, getString(R.string.str_error_cannot_delete_file), Toast.LENGTH_SHORT).show();
				// lastUsedPlyerVoID is an Integer, so remove(Object) is chosen and the id value is
				// removed, not the element at that index.
				deleteProductIds.remove(lastUsedPlyerVoID);
			}
		} else {
			if (deleteProductIds.contains(lastUsedPlyerVoID)) {
				// Nothing is playing, so deleting the last-used book clears the stored player id,
				// installment and progress and tells the player switch to turn off.
				Comm_Prefs.getInstance(this).setLastUsedPlayerVoId("");
				Comm_Prefs.getInstance(this).setLastUsedPlayerInstallmentId(0);
				Comm_Prefs.getInstance(this).setLastUsedPlayerProgress(0);
				Utils.notifyMusicPlayerSwitch(this, false);
			}
		}
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return BaseViewHolder.newInstance(this, R.layout.listitem_edit, parent);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		BaseViewHolder vh = (BaseViewHolder) viewHolder;
		// The bound item comes from the adapter, which holds the same objects in the same order as
		// mProductList.
		DBProductInfo item = (DBProductInfo) mAdapter.get(position);
		LinearLayout layout = (LinearLayout) vh.getView(R.id.ll_select_me);
		BaseTextView mTitle = (BaseTextView) vh.getView(R.id.tv_title);
		BaseTextView mWriter = (BaseTextView) vh.getView(R.id.tv_writer);
		BaseTextView mPublishing_house = (BaseTextView) vh.getView(R.id.tv_publishing_house);
		BaseTextView mPatitle = (BaseTextView) vh.getView(R.id.tv_patitle);
		BaseTextView mLoandate = (BaseTextView) vh.getView(R.id.tv_loandate);
		mPatitle.setVisibility(View.VISIBLE);
		RelativeLayout rl_checkbox = (RelativeLayout) vh.getView(R.id.rl_checkbox);
		ImageView imgCheckbox = (ImageView) vh.getView(R.id.iv_checkbox);
		ImageView imgBookCover = (ImageView) vh.getView(R.id.iv_book_cover);

		// The due-date line is the formatted expire date followed by the due-date suffix string.
		mLoandate.setText(Utils.getDateFromLong(item.getExpireDate()) + getString(R.string.str_until_due_date));
		// Overrides the earlier VISIBLE, so this title view always ends up hidden.
		mPatitle.setVisibility(View.GONE);
		mPublishing_house.setText(item.getPublisher());

		if (item.getAuthor() != null && !item.getAuthor().isEmpty()) {
			mWriter.setText(item.getAuthor());
		} else {
			mWriter.setText(getString(R.string.str_unknown_writer));
		}

		mTitle.setText(item.getProdNm());
		rl_checkbox.setVisibility(View.VISIBLE);
		rl_checkbox.setTag(vh);

		// The tag is reset on each bind, so a recycled row's listener reads the position it was
		// last bound to.
		imgCheckbox.setTag(position);
		imgCheckbox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checkbox toggles by its own view state; setting SELECT_DONT_CARE makes later
				// binds follow the flags instead of the forced mode.
				if (!v.isSelected()) {
					int selectedpos = (int) v.getTag();
					v.setSelected(true);
					bSelectAll = SELECT_DONT_CARE;
					setSelectedItem(selectedpos, true);
				} else {
					int selectedpos = (int) v.getTag();
					v.setSelected(false);
					bSelectAll = SELECT_DONT_CARE;
					setSelectedItem(selectedpos, false);
				}
				updateDeleteButtonColor();
			}
		});

		layout.setTag(position);
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Toggles by the stored flag and not by the view state, then queues a redraw so
				// the checkbox matches the flag.
				int pos = (int) view.getTag();
				if (isSelectedItem(pos)) {
					view.setSelected(false);
					bSelectAll = SELECT_DONT_CARE;
					setSelectedItem(pos, false);
				} else {
					view.setSelected(true);
					bSelectAll = SELECT_DONT_CARE;
					setSelectedItem(pos, true);
				}
				updateDeleteButtonColor();
				mUpdateHandler.sendEmptyMessage(UPDATE_ADAPTER);
			}
		});

		// Example: after select-all, bSelectAll is 1, so every bound row shows checked until a
		// checkbox or row click sets it back to 3.
		if (bSelectAll == SELECT_ALL_FORCE) {
			imgCheckbox.setSelected(true);
		} else if (bSelectAll == SELECT_NOT_ALL_FORCE) {
			imgCheckbox.setSelected(false);
		} else {
			imgCheckbox.setSelected(bSelected[position]);
		}

		// Cover path is built from the jpg file-name format and the product id, and Glide loads it
		// only when that file exists.
		final String imagePath = AudienDownloadManager.getDirectoryPath(String.format(getString(R.string.format_file_name_jpg), item.getProdId()));
		FileManager.getInstance();
		if(FileManager.isExist(imagePath)){
			Glide.with(this).load(new File(imagePath)).into(imgBookCover);
		}

	}

	@Override
	public int getItemCount() {
		// Uses mBookCounter rather than the adapter's own size; both come from the same reload of
		// mProductList.
		return mBookCounter;
	}

	@Override
	public int getItemViewType(int position) {
		// Every row uses the single listitem_edit layout.
		return 0;
	}

}
