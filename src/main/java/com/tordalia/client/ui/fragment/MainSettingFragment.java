/*
 * Shows and edits the user's profile card: nickname, gender, signature, album photos, bound
 * vehicle, subscription toggle and public-visibility toggle. The card is loaded from CardStore in
 * onCreate. On every onResume, views and listeners are rebound and filled from the card. The card
 * is saved back when an editor activity returns it under request 200, or on stop when dataChanged
 * is set. Gallery picks and camera captures return through onActivityResult and are handed to
 * PhotoUploadTask, which writes album, albumAdapter and uploading on this fragment. Server replies
 * are told apart by thread name in uiSuccess and uiError, which keep the public toggle and the
 * cached CarInfo in step with the server.
 */
package com.tordalia.client.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.VehicleServiceTypeListBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseFragment;
import com.tordalia.app.ui.widget.MyEditText;
import com.tordalia.app.utils.RoundedBitmapProcessor;
import com.tordalia.client.adapter.AddPhotoGridAdapter;
import com.tordalia.client.data.AppPreferences;
import com.tordalia.client.data.CardStore;
import com.tordalia.client.iqprovider.Card;
import com.tordalia.client.ui.chat.ModiftyNickNameActivity;
import com.tordalia.client.ui.tab.CarNetMainActivity;
import com.tordalia.client.ui.widget.ExtendGridView;
import com.tordalia.oxygen.widget.ConfirmDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MainSettingFragment extends BaseFragment implements View.OnClickListener {
	private RelativeLayout nicknameLayout;// 设置昵称
	private RelativeLayout genderLayout;// 设置性别
	private RelativeLayout signatureLayout;// 设置签名
	private RelativeLayout vehicleLayout;// 绑定车辆
	private ExtendGridView albumGrid;// 相册展示
	private TextView nicknameText;
	private TextView genderText;
	private TextView signatureText;
	private TextView plateText;// 车牌文本显示
	private ToggleButton subscribeToggle;
	/**
	 * Package-private so the toggle and dialog listeners in this package can read and flip it. It
	 * is disabled whenever the card has no vehicle.
	 */
	ToggleButton publicToggle;// 是否公开在路人频道显示
	private Button exitButton;

	ImageView avatarImage;// 用户头像
	private ImageView vehicleImage;// 车辆图片

	/**
	 * Profile card shared with the helper listeners and PhotoUploadTask. It is loaded in onCreate
	 * and replaced when the editor activity returns one. getVehicleId and onClick dereference it
	 * without a null check, so they assume it is non-null.
	 */
	Card card;
	/**
	 * Album list taken from the card. PhotoUploadTask appends new uploads to it before writing it
	 * back to the card.
	 */
	ArrayList<Card.Photo> album;
	AddPhotoGridAdapter albumAdapter;

	/**
	 * Target file for a camera capture. PhotoSourceListener sets it before launching the camera,
	 * and onActivityResult reads it back for request 101.
	 */
	File photoFile;
	private String defaultNickname;
	private AppPreferences preferences;

	protected DisplayImageOptions photoOptions;
	protected DisplayImageOptions vehicleIconOptions;
	protected ImageLoader imageLoader;

	/**
	 * PhotoUploadTask sets this when it starts. While it is true, updateViews leaves the album
	 * adapter alone so a resume does not replace the grid mid-upload.
	 */
	public boolean uploading = false;
	/**
	 * Cleared by updateViews. If it is true at onStop, the card is written to CardStore.
	 */
	boolean dataChanged;

	/**
	 * Host activity, cast in onAttach. onCreate and updateViews use it, so attach must happen
	 * first.
	 */
	CarNetMainActivity activity;

	/**
	 * Looks up each view from the inflated layout and attaches the album adapter. It runs on every
	 * onResume, so albumAdapter must already exist from onCreate.
	 */
	private void bindViews(View view) {
		nicknameLayout = (RelativeLayout) view.findViewById(R.id.main_settings_name_layout);
		genderLayout = (RelativeLayout) view.findViewById(R.id.main_settings_gender_layout);
		signatureLayout = (RelativeLayout) view.findViewById(R.id.main_settings_signature_layout);
		vehicleLayout = (RelativeLayout) view.findViewById(R.id.car_layout);
		albumGrid = (ExtendGridView) view.findViewById(R.id.main_settings_album_grid);

		nicknameText = (TextView) view.findViewById(R.id.main_settings_name);
		genderText = (TextView) view.findViewById(R.id.main_settings_gender);
		signatureText = (TextView) view.findViewById(R.id.main_settings_signature);
		plateText = (TextView) view.findViewById(R.id.main_settings_plate);
		subscribeToggle = (ToggleButton) view.findViewById(R.id.main_settings_subscribeToggle);
		publicToggle = (ToggleButton) view.findViewById(R.id.publicToggle);
		exitButton = (Button) view.findViewById(R.id.exit_button);

		avatarImage = (ImageView) view.findViewById(R.id.settings_avatar);
		vehicleImage = (ImageView) view.findViewById(R.id.ddsListImage);

		albumGrid.setAdapter(albumAdapter);
	}

	/**
	 * Asks the server to change the first vehicle's public state, and does nothing when the card
	 * lists no vehicle. isPublic travels as the request object so that uiSuccess can apply it and
	 * uiError can revert the toggle.
	 */
	final void setVehiclePublic(final boolean isPublic, String province, String city) {
		String vhclId = getVehicleId();
		if (!TextUtils.isEmpty(vhclId)) {
			showProgressHUD("", "transformVehiclePublicState");
			netPost("transformVehiclePublicState", PackagePostData.transformVehiclePublicState(vhclId, isPublic, null, province, city), null, isPublic);
		}
	}

	/**
	 * Fills every view from the card. If there is no card, it finishes the host activity and shows
	 * a toast instead. Gender 1 shows male and 2 shows female; null or any other value shows the
	 * secret label. An empty nickname falls back to the stored username, and an empty signature
	 * falls back to a placeholder string. Subscription is off only when the auth value is exactly
	 * "0"; null or any other value turns it on. It ends by requesting the service type list.
	 */
	private void updateViews() {
		dataChanged = false;
		if (card != null) {
			album = (ArrayList<Card.Photo>) card.getAlbum();
			// Skipped during an upload so the grid keeps the list that PhotoUploadTask is about to
			// set.
			if (!uploading)
				albumAdapter.setPhotos(album);

			// The first album photo's thumbnail doubles as the avatar. With no photos, the null
			// URI makes the loader show the default header drawable.
			if (album != null && album.size() > 0) {
				imageLoader.displayImage(album.get(0).thumbnail, avatarImage, photoOptions);
			} else {
				imageLoader.displayImage(null, avatarImage, photoOptions);
			}

			if(card.getGender()!=null&&card.getGender() == 1) {
				genderText.setText(getResources().getString(R.string.mine_gender_male));
			}else if(card.getGender()!=null&&card.getGender() == 2) {
				genderText.setText(getResources().getString(R.string.mine_gender_female));
			}else {
				genderText.setText(getResources().getString(R.string.mine_gender_secret));
			}

			if(card.getNickName()!=null&&!"".equals(card.getNickName())) {
				nicknameText.setText(card.getNickName());
			}else {
				nicknameText.setText(defaultNickname);
			}

			if(card.getSignature()!=null&&!"".equals(card.getSignature())) {
				signatureText.setText(card.getSignature());
			}else {
				signatureText.setText(R.string.mine_signature);
			}

			if (card.getVehicleList() != null && card.getVehicleList().size() > 0) {
				plateText.setText(card.getVehicleList().get(0).getLpno());
				// The vehicle's icon path is appended to the database's server URL to form the
				// image address.
				imageLoader.displayImage(MyApplication.getDatabase().serverUrl + card.getVehicleList().get(0).getIconUrl(), vehicleImage, vehicleIconOptions);
			} else {
				plateText.setText(R.string.mine_binding_device);
				imageLoader.displayImage(null, vehicleImage, vehicleIconOptions);
			}

			if ("0".equals(card.getSubsceribeAuth())) {
				subscribeToggle.setChecked(false);
			} else {
				subscribeToggle.setChecked(true);
			}

		} else {
			activity.finish();
			Toast.makeText(activity, R.string.chatCard_no_card_info, Toast.LENGTH_SHORT).show();
			return;
		}
		// The public toggle is only usable when a vehicle is bound. Its state comes from the
		// matching CarInfo in the shared store and is left unchanged if none matches. Without a
		// vehicle, it is forced off and disabled.
		if (!TextUtils.isEmpty(getVehicleId())) {
			CarInfo findCarInfo = findCarInfo(card.getVehicleList().get(0).getId());
			publicToggle.setEnabled(true);
			if (findCarInfo != null)
				publicToggle.setChecked(findCarInfo.ispublic == 1 ? true : false);
		} else {
			publicToggle.setChecked(false);
			publicToggle.setEnabled(false);
		}
		loadServiceTypes();
	}

	/**
	 * Filled by uiSuccess from the service type list reply. showServiceTypeDialog reads its
	 * dataList, so that reply must arrive before the dialog opens.
	 */
	VehicleServiceTypeListBean serviceTypeBean;
	VehicleServiceTypeListBean.ServiceType serviceType;

	/**
	 * The reply is matched in uiSuccess by the same thread name and stored in serviceTypeBean.
	 */
	private void loadServiceTypes() {
		netPost("vehicleServiceTypeList", PackagePostData.vehicleServiceTypeList(), VehicleServiceTypeListBean.class);
	}

	/**
	 * The four rows and the exit button go to this fragment's onClick; helper classes handle the
	 * grid, the toggles and the avatar. Because it runs on every resume, each call replaces the
	 * previous listeners.
	 */
	private void bindListeners() {
		nicknameLayout.setOnClickListener(this);
		genderLayout.setOnClickListener(this);
		signatureLayout.setOnClickListener(this);
		vehicleLayout.setOnClickListener(this);
		exitButton.setOnClickListener(this);

		albumGrid.setOnItemClickListener(new PhotoItemClickListener(this));
		albumGrid.setOnItemLongClickListener(new PhotoLongClickListener(this));
		subscribeToggle.setOnCheckedChangeListener(new SubscribeCheckListener(this));
		publicToggle.setOnCheckedChangeListener(new PublicCheckListener(this));
		avatarImage.setOnClickListener(new ShowPicturesClickListener(this));	
	}

	/**
	 * Offers camera as item 0 and gallery as item 1. PhotoSourceListener turns the choice into
	 * request 101 or 100.
	 */
	final void showPhotoSourceDialog() {
		AlertDialog creator = null;
		if (creator == null) {
			creator = new AlertDialog.Builder(activity).setItems(new String[] { "相机", "相册" }, new PhotoSourceListener(this)).create();
		}
		if (!creator.isShowing()) {
			creator.show();
		}
	}

	/**
	 * Builds a JPEG name from the current local time in the form IMG_yyyyMMdd_HHmmss.jpg, where
	 * the quoted IMG is literal text. Two calls within the same second give the same name.
	 */
	@SuppressLint("SimpleDateFormat")
	final String createPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}

	/**
	 * Reassigned each time the service type dialog opens, so the dialog's listeners can read the
	 * typed text and the chosen row.
	 */
	MyEditText inputEdit;
	ListView choiceList;

	/**
	 * Builds and shows the add-service dialog. Cancel flips the public toggle through
	 * CheckToggleListener, confirm goes to ServiceTypeSubmitListener, and keys go to
	 * BackKeyListener. The text field accepts at most 20 characters over up to 5 lines. The list
	 * offers single choice over the fetched service types, so serviceTypeBean must already be set.
	 */
	final void showServiceTypeDialog() {
		ConfirmDialog servcieDialog = new ConfirmDialog(getActivity());
		servcieDialog.setContentLayout(R.layout.chat_manage_add_service_dialog);
		servcieDialog.setTitleRes(R.string.chat_post_add_service);
		servcieDialog.setCancelClickListener(new CheckToggleListener(this));
		servcieDialog.setConfirmClickListener(new ServiceTypeSubmitListener(this));
		servcieDialog.setOnKeyListener(new BackKeyListener(this));
		servcieDialog.show();
		inputEdit = (MyEditText) servcieDialog.findViewById(R.id.add_service_ET);
		inputEdit.setMaxLines(5);// 设置最大的行数
		inputEdit.setMaxLength(20);
		inputEdit.setHint(getString(R.string.maintain_remind_input_please));
		choiceList = (ListView) servcieDialog.findViewById(R.id.chat_add_service_type_list);
		choiceList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		ServiceTypeAdapter serviceTypeAdapter = new ServiceTypeAdapter(this, getActivity(), R.layout.chat_service_type_adapter_item, serviceTypeBean.detail.dataList);
		choiceList.setAdapter(serviceTypeAdapter);
		choiceList.setOnItemClickListener(new ServiceTypeSelectListener(this, serviceTypeAdapter));
		// Row 0 is checked up front, so a selection exists even if the user never taps the list.
		choiceList.setItemChecked(0, true);
	}

	/**
	 * Linear scan of the shared car store for the first car whose objId equals carId. Returns null
	 * when the store has no list or nothing matches.
	 */
	public CarInfo findCarInfo(String carId) {
		ArrayList<CarInfo> arrayList = MyApplication.getCarInfoStore().carList;
		if (arrayList != null) {
			for (int i = 0; i < arrayList.size(); i++) {
				CarInfo carInfo = arrayList.get(i);
				if (carInfo.objId.equals(carId)) {
					return carInfo;
				}
			}
		}
		return null;
	}

	/**
	 * Only the first vehicle on the card counts as the bound one. Returns null when the list is
	 * null or empty.
	 */
	public String getVehicleId() {
		if (card.getVehicleList() != null && card.getVehicleList().size() > 0) {
			return card.getVehicleList().get(0).getId();
		}
		return null;
	}

	/**
	 * Maps photos to their full-size urls in the same order. A null list gives null; an empty list
	 * gives a zero-length array.
	 */
	public String[] getPhotoUrls(ArrayList<Card.Photo> list) {
		if (list != null) {
			int size = list.size();
			String[] urls = new String[size];
			for (int i = 0; i < size; i++) {
				urls[i] = list.get(i).url;
			}
			return urls;
		}
		return null;
	}

	/**
	 * Handles three results. Request 101 is a camera capture written to photoFile. Request 100 is
	 * a gallery pick, resolved to a file path through the media store. Request 200 is the edited
	 * card from the editor activity. The first two start a PhotoUploadTask; a cancelled capture or
	 * pick does nothing.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The camera writes to photoFile, which was set before launch, so the result intent is not
		// read here.
		if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
			String photoPath = photoFile.getAbsolutePath();
			PhotoUploadTask task = new PhotoUploadTask(this, getActivity(), card);
			task.execute(photoPath);
		} else if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
			Uri selectedImage = data.getData();
			String[] projection = { MediaStore.Images.Media.DATA };
			// Asks the media store only for the DATA column of the picked image's URI. A null
			// cursor skips the upload.
			Cursor cursor = activity.getContentResolver().query(selectedImage, projection, null, null, null);
			if (cursor != null) {
				// Reads the data column of the first row and takes it as the file path.
				String photoPath = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)) : null;
				// Closed before the upload starts, whether or not a row was found.
				cursor.close();
				if (photoPath != null) {
					PhotoUploadTask task = new PhotoUploadTask(this, getActivity(), card);
					task.execute(photoPath);
				}
			}
		} else if (requestCode == 200 && data != null) {
			card = (Card) data.getExtras().getSerializable("card");
			CardStore.getInstance().saveCard(activity, card);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast fails with ClassCastException unless the host is a CarNetMainActivity.
		this.activity = (CarNetMainActivity) activity;
	}

	/**
	 * Rows map to editor modes: 1 nickname, 2 gender, 3 signature, 4 vehicle. The vehicle row does
	 * nothing when no vehicle is bound. The card is sent serialized and comes back under request
	 * 200. The exit button instead opens a confirm dialog and returns before any activity starts.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(getActivity(), ModiftyNickNameActivity.class);
		if(v.getId() == R.id.main_settings_name_layout) {
			intent.putExtra("modifty",1);
		}else if(v.getId() == R.id.main_settings_gender_layout) {
			intent.putExtra("modifty",2);
		}else if(v.getId() == R.id.main_settings_signature_layout) {
			intent.putExtra("modifty",3);
		}else if(v.getId() == R.id.car_layout) {
			if (card.getVehicleList() != null && card.getVehicleList().size() > 0) {
				intent.putExtra("modifty",4);
			}else {
				return;
			}
		}else if(v.getId() == R.id.exit_button) {
			ConfirmDialog ensureDialog = new ConfirmDialog(getActivity());
			ensureDialog.setTitleRes(R.string.chat_exit_yes);
			ensureDialog.setMessageRes(R.string.chat_exit_yes_desc);
			ensureDialog.setPositiveButton(R.string.chat_exit_confirm, new ClearChatClickListener(this));
			ensureDialog.setNegativeButton(R.string.chat_exit_cancel, new NoOpClickListener(this));
			ensureDialog.setNote("");
			ensureDialog.show();
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("card", card);
		intent.putExtras(bundle);
		startActivityForResult(intent, 200);
	}

	/**
	 * Prepares image options, the fallback nickname from the stored username, the saved card and
	 * an empty album adapter before any view exists, so that bindViews and updateViews can rely on
	 * them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		imageLoader = ImageLoader.getInstance();

		// A radius of 0 leaves vehicle icons unrounded. Both option sets show a default drawable
		// while loading and for empty URIs, and cache in memory and on disk.
		vehicleIconOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.sharecar_lis_def_car).showImageForEmptyUri(R.drawable.sharecar_lis_def_car).cacheInMemory()
				.cacheOnDisc().displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0)).build();

		photoOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_header).showImageForEmptyUri(R.drawable.default_header).cacheInMemory().cacheOnDisc()
				.displayer(new RoundedBitmapProcessor()).build();

		preferences = new AppPreferences(PreferenceManager.getDefaultSharedPreferences(activity));
		defaultNickname = preferences.username;
		card = CardStore.getInstance().loadCard(activity);

		// Starts with a null photo list; updateViews supplies the card's album.
		albumAdapter = new AddPhotoGridAdapter(null, activity);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.chat_card_fragment, container, false);
	}

	@Override
	public void onResume() {
		// Binding must come before updateViews, which writes into the views just looked up.
		// Refreshing on each resume also shows edits returned by the editor activity.
		bindViews(getView());
		bindListeners();
		updateViews();
		super.onResume();
	}

	@Override
	public void onStop() {
		// Only unsaved changes flagged through dataChanged are written here. Results under request
		// 200 are saved immediately instead.
		if (dataChanged) {
			CardStore.getInstance().saveCard(activity, card);
		}
		super.onStop();
	}

	@Override
	public void uiError(OFNetMessage requestMessage) {
		super.uiError(requestMessage);
		if ("transformVehiclePublicState".equals(requestMessage.threadName)) {
			// Undoes the user's flip by setting the toggle opposite to the state that was
			// requested.
			boolean checked = (Boolean) requestMessage.object;
			publicToggle.setChecked(!checked);
		}
	}

	@Override
	public void uiFailure(OFNetMessage requestMessage) {
		super.uiFailure(requestMessage);
	}

	@Override
	public void uiSuccess(OFNetMessage requestMessage) {
		// On a visibility reply, the toggle takes the requested state, and the matching CarInfo
		// gets ispublic 1 or 0 and becomes the current car. For example, requesting true stores 1.
		if ("transformVehiclePublicState".equals(requestMessage.threadName)) {
			Boolean checked = (Boolean) requestMessage.object;
			int requestIsPublic = checked ? 1 : 0;
			publicToggle.setChecked(checked);
			String carId = getVehicleId();
			ArrayList<CarInfo> arrayList = MyApplication.getCarInfoStore().carList;
			// The null check sits in the loop condition, so a missing list skips the update. The
			// loop stops at the first car whose objId matches.
			for (int i = 0; arrayList != null && i < arrayList.size(); i++) {
				CarInfo carInfo = arrayList.get(i);
				if (carInfo.objId.equals(carId)) {
					carInfo.ispublic = requestIsPublic;
					MyApplication.setCurrentCar(carInfo);
					break;
				}
			}
		} else if ("vehicleServiceTypeList".equals(requestMessage.threadName)) {
			// Stored for showServiceTypeDialog, which reads its detail.dataList.
			serviceTypeBean = (VehicleServiceTypeListBean) requestMessage.responsebean;
		}
		super.uiSuccess(requestMessage);
	}
}
