/*
 * Shows a chat with one contact, whose jid comes from the intent's data string, and sends outgoing
 * text, images, locations and prepared messages to it. onCreate reads the intent, builds the XMPP
 * service intent and connection, wires the input views, creates the voice popup and recorder, then
 * queries ChatProvider for this jid and user and puts the rows into a pull-to-refresh list. The
 * service is bound while the window has focus and unbound when focus is lost. Every outgoing
 * message goes through sendMessageWrapper to serviceClient. onActivityResult turns picker, camera,
 * crop and location results into messages, and the NetUiCallback methods request a track and open
 * it on a map.
 */
package com.tordalia.client.ui.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.tordalia.app.ActivityStack;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.activity.RoadRecodeMapActivity;
import com.tordalia.app.ui.base.ActivityNetHelper;
import com.tordalia.app.ui.base.NetUiCallback;
import com.tordalia.app.utils.StringUtils;
import com.tordalia.client.adapter.ChatIconPagerAdapter;
import com.tordalia.client.aidl.MessageWrapper;
import com.tordalia.client.chat.AudioRecordManager;
import com.tordalia.client.chat.ChatLauncher;
import com.tordalia.client.chat.EmoticonTable;
import com.tordalia.client.data.AppPreferences;
import com.tordalia.client.data.ChatProvider;
import com.tordalia.client.data.FriendStore;
import com.tordalia.client.data.RosterProvider;
import com.tordalia.client.service.XMPPService;
import com.tordalia.client.ui.widget.ChatActionBar;
import com.tordalia.client.ui.widget.ChatIconGridView;
import com.tordalia.oxygen.widget.ConfirmDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Timer;

@SuppressLint({ "DefaultLocale", "ShowToast" })
public class ChatActivity extends FragmentActivity implements NetUiCallback {
	// Key of the optional display-name extra; when it is absent, readIntentExtras derives the name
	// from the jid through ChatLauncher.getUsername.
	public static final String EXTRA_USERNAME = ChatActivity.class.getName()
			+ ".username";

	// Projection for the RosterProvider query in refreshMessages.
	private static final String[] STATUS_COLUMNS = { "status_mode",
			"status_message", };

	public static final String EXTRA_MESSAGE = ChatActivity.class.getName()
			+ ".message";

	// Projection of the message cursor built in initChatList. Columns are read by name, as
	// onCreateContextMenu does with from_me and fileprogress.
	public static final String[] MESSAGE_COLUMNS = { "_id", "date",
			"from_me", "jid", "message", "read", "msgtype", "filepath",
			"fileprogress", "pid", "extrajson", "extra1" };
	// Registered on RosterProvider in onCreate and unregistered in onDestroy.
	private ContentObserver contentObserver = new MessageContentObserver(this);
	// Lowercased contact address. It keys the message and roster queries, and it is the data URI
	// of the service intent.
	String jid = null;
	private String nickname = null;
	private AppPreferences chatSettings;
	private Intent serviceIntent;
	private ServiceConnection serviceConnection;
	private ChatActionBar actionBar;
	// Built once, when the class loads, from the external storage root.
	public static final File photoDir = new File(
			Environment.getExternalStorageDirectory().toString()
					+ "/DCIM/Camera");
	ChatServiceClient serviceClient;

	PullToRefreshListView pullRefreshListView;
	AdapterSelectionState chatAdapter;

	// 输入框
	EditText inputEdit = null;
	int inputMode = 1;
	ImageButton sendButton, voiceModeButton, keyboardModeButton;
	private ImageButton addBtn, emojiBtn, panelBtn1, panelBtn2, panelBtn3,
			panelBtn4;
	public int unreadCount = -1;// 未读数据数量
	boolean isOnline = false;
	Timer recordTimer = null;

	// 聊天数据游标，读取聊天记录
	private Cursor chatCursor;

	// isOwner of the current car, or 0 when there is none; set in onCreate.
	int ownerFlag;
	/**
	 * 记录开始录音点
	 */
	float touchStartX, touchStartY, touchMoveY;
	boolean sendVoice;
	boolean microphoneAvailable = true;
	// Row of the message last tapped or long-pressed.
	public int selectedPosition;

	Button voiceRecordButton;
	PopupWindow recordPopup;
	ImageView popupImage;
	TextView recordHintText;
	RecordTimeoutTask recordTimeoutTask = null;
	boolean firstLoad = true;

	// 图标面板
	View secondPanel;
	// 功能面板
	View firstPanel;

	AudioRecordManager voiceHelper;

	// Read by the request 0 and 1 branches of onActivityResult, so it must name the captured image
	// before those results arrive.
	File cameraFile;

	// Given to AudioRecordManager and to the list adapter, so both post their events to this
	// activity.
	@SuppressLint("HandlerLeak")
	Handler handler = new ChatHandler(this);

	// Sends nothing when the input is empty; sendTextMessage then clears the box through
	// sendMessageWrapper.
	final void performChatAction() {
		if (inputEdit.getText().length() >= 1) {
			sendTextMessage(inputEdit.getText().toString());
		}
	}

	private AdapterView.OnItemClickListener createMessageItemListener() {
		return new MessageItemClickListener(this);
	}

	// Asks a crop activity for a 1:1 crop scaled to 80x80 pixels and returned as a bitmap; the
	// request 1 branch of onActivityResult reads it from the "data" extra.
	public static Intent cropIntent(Uri fileUri) {
		Intent intent = new Intent("com.android.camera.action.CROP");

		intent.setDataAndType(fileUri, "image/*");
		intent.putExtra("crop", "true");

		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);

		intent.putExtra("outputX", 80);
		intent.putExtra("outputY", 80);

		intent.putExtra("return-data", true);

		return intent;
	}

	private void showToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	// The input box is cleared before sending. The message still goes to serviceClient when it is
	// offline; the toast only tells the user it is pending.
	void sendMessageWrapper(MessageWrapper messageWrapper) {
		inputEdit.setText(null);
		serviceClient.sendMessage(jid, messageWrapper);
		if (!serviceClient.isConnected()) {
			showToast(R.string.message_composing);
		}
	}

	// Unlike performChatAction, this sends the text even when it is empty.
	final void sendCommand(String command) {
		sendTextMessage(command);
	}

	private void sendTextMessage(String text) {
		MessageWrapper wrapper = new MessageWrapper();
		wrapper.setMessage(text);
		sendMessageWrapper(wrapper);
	}

	// ///////软键盘相关//////////////////

	final void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
	}

	// While secondPanel still holds the ViewStub, its page views don't exist yet, so the icon
	// pages are built only after it has been replaced by inflated content.
	final void setupSecondPanel() {
		if (!(secondPanel instanceof ViewStub)) {
			initIconPanel();
		}
	}

	final void setupFirstPanel() {
		// Same rule as setupSecondPanel: the buttons exist only after the menu stub has been
		// inflated.
		if (!(firstPanel instanceof ViewStub)) {
			panelBtn1 = (ImageButton) firstPanel
					.findViewById(R.id.chat_menu_btn1);
			panelBtn1
					.setOnClickListener(ChatActivity.this
							.createFirstPanelListener());

			panelBtn2 = (ImageButton) firstPanel
					.findViewById(R.id.chat_menu_btn2);
			panelBtn2.setOnClickListener(createSecondPanelListener());

			panelBtn3 = (ImageButton) firstPanel
					.findViewById(R.id.chat_menu_btn3);
			panelBtn3.setOnClickListener(createThirdPanelListener());

			panelBtn4 = (ImageButton) firstPanel
					.findViewById(R.id.chat_menu_btn4);
			panelBtn4.setOnClickListener(createFourthPanelListener());
		}
	}

	private View.OnClickListener createFirstPanelListener() {
		return new PanelButtonOneListener(this);
	}

	// The quoted IMG is literal text, so a call at 09:05:07 gives IMG_ followed by the yyyyMMdd
	// date, then _090507.jpg. It uses the default locale and time zone.
	final String createImageFileName() {
		Date d = new Date(System.currentTimeMillis());
		SimpleDateFormat fmt = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		String strTmp = fmt.format(d);
		return strTmp + ".jpg";
	}

	private View.OnClickListener createSecondPanelListener() {
		return new PanelButtonTwoListener(this);
	}

	private View.OnClickListener createThirdPanelListener() {
		return new PanelButtonThreeListener(this);
	}

	private View.OnClickListener createFourthPanelListener() {
		return new PanelButtonFourListener(this);
	}

	// The popup is a square whose side comes from the chat_popup_voice_width dimension.
	// voiceHelper gets the shared handler, and onStop relies on it existing.
	private void initPopup() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.chat_voicemsg_hint, null);
		popupImage = (ImageView) view.findViewById(R.id.chat_voice_img);
		recordHintText = (TextView) view.findViewById(R.id.chat_voice_hint_text);
		int size = (int) getResources().getDimension(
				R.dimen.chat_popup_voice_width);
		recordPopup = new PopupWindow(view, size, size);

		voiceHelper = new AudioRecordManager(handler, getApplicationContext());
	}

	// Loads every stored message for this jid and the logged-in user. Both chatSettings and jid
	// must already be set.
	private void initChatList() {
		pullRefreshListView = (PullToRefreshListView) findViewById(R.id.chat_list);
		registerForContextMenu(pullRefreshListView);
		chatCursor = getContentResolver().query(
				ChatProvider.CONTENT_URI, MESSAGE_COLUMNS,
				"jid = ?  AND user = ? ",
				new String[] { jid, chatSettings.username }, null);
		// The adapter starts 10 rows from the end: 25 rows give 15. With fewer than 10 rows the
		// value goes negative (4 rows give -6) and is passed on unchanged.
		pageStart = chatCursor.getCount() - 10;
		chatAdapter = new AdapterSelectionState(this, chatCursor, jid,
				pageStart, handler);
		pullRefreshListView.setAdapter(chatAdapter);
		pullRefreshListView.setOnItemClickListener(createMessageItemListener());
		pullRefreshListView.setOnRefreshListener(new PullRefreshListener(this));

	}

	// Logs the contact's status only when exactly one roster row matches, closes the cursor and
	// then resets AdapterSelectionState.instance to -1. Runs on every onResume.
	final void refreshMessages() {
		Cursor cursor = getContentResolver().query(
				RosterProvider.CONTENT_URI,
				STATUS_COLUMNS,
				"user = ? AND jid = ?",
				new String[] { chatSettings.username, jid }, null);
		int MODE_IDX = cursor
				.getColumnIndex("status_mode");
		int MSG_IDX = cursor
				.getColumnIndex("status_message");
		if (cursor.getCount() == 1) {
			cursor.moveToFirst();
			Log.d("ChatActivity",
					"contact status changed: " + cursor.getInt(MODE_IDX) + " "
							+ cursor.getString(MSG_IDX));
		}
		cursor.close();
		AdapterSelectionState.instance = -1;
	}

	// Only prepares binding: an explicit XMPPService intent carrying the jid as its data, plus the
	// connection. The actual bind happens in onWindowFocusChanged.
	private void startXmppService() {
		Log.i("ChatActivity", "called startXMPPService()");
		serviceIntent = new Intent(ChatActivity.this, XMPPService.class);
		Uri chatURI = Uri.parse(jid);
		serviceIntent.setData(chatURI);
		serviceConnection = new ChatServiceConnection(this);
	}

	// unbindService throws IllegalArgumentException for a connection that isn't bound. Focus loss
	// and onDestroy can both reach this method, so that case is only logged.
	private void unbindXmppService() {
		try {
			unbindService(serviceConnection);
		} catch (IllegalArgumentException e) {
			Log.e("ChatActivity", "Service wasn't bound!");
		}
	}

	private void bindXmppService() {
		bindService(serviceIntent, serviceConnection,
				Context.BIND_AUTO_CREATE);
	}

	private void readIntentExtras() {
		Intent i = getIntent();
		// The intent must carry a data URI; getDataString returns null without one, and
		// toLowerCase would then throw.
		jid = i.getDataString().toLowerCase();

		if (i.hasExtra(EXTRA_USERNAME))
			nickname = i.getExtras().getString(EXTRA_USERNAME);
		else
			nickname = ChatLauncher.getUsername(jid);

	}

	public View.OnClickListener createSwitchPanelListener() {
		return new ToggleFirstPanelListener(this);
	}

	private View.OnClickListener createSendButtonListener() {
		return new ActionClickListener(this);
	}

	// Returns a ShowKeyboardListener; initViews attaches it to keyboardModeButton.
	public View.OnClickListener createCameraListener() {
		return new ShowKeyboardListener(this);
	}

	// Returns a ShowVoiceModeListener; initViews attaches it to voiceModeButton.
	public View.OnClickListener createFileListener() {
		return new ShowVoiceModeListener(this);
	}

	public View.OnTouchListener createTouchListener() {
		return new VoiceRecordTouchListener(this);
	}

	// Each emoji grid gets its own page index, so the listener can map a tap to an icon on that
	// page.
	private AdapterView.OnItemClickListener createIconItemListener(final int currentPage) {
		return new EmojiItemClickListener(this, currentPage);
	}

	private View.OnClickListener createIconToggleListener() {
		return new ToggleSecondPanelListener(this);
	}

	private void initViews() {
		sendButton = (ImageButton) findViewById(R.id.chat_btn_send);// 发送按钮
		View.OnClickListener sendListener = createSendButtonListener();
		sendButton.setOnClickListener(sendListener);

		voiceModeButton = (ImageButton) findViewById(R.id.chat_btn_attach);
		voiceModeButton.setOnClickListener(createFileListener());

		addBtn = (ImageButton) findViewById(R.id.chat_btn_add);
		addBtn.setOnClickListener(createSwitchPanelListener());
		keyboardModeButton = (ImageButton) findViewById(R.id.chat_btn_camera);
		keyboardModeButton.setOnClickListener(createCameraListener());

		emojiBtn = (ImageButton) findViewById(R.id.chat_btn_emoji);
		emojiBtn.setOnClickListener(createIconToggleListener());

		inputEdit = (EditText) findViewById(R.id.chat_txt_input);
		initEditListeners();
		TextWatcher textWatcher = createTextWatcher();
		inputEdit.addTextChangedListener(textWatcher);

		voiceRecordButton = (Button) findViewById(R.id.chat_voice_btn);
		voiceRecordButton.setOnTouchListener(createTouchListener());

		// The panels are stored as the layout gives them; setupFirstPanel and setupSecondPanel
		// test for a ViewStub before looking up child views.
		secondPanel = findViewById(R.id.chat_icon_panel);
		firstPanel = findViewById(R.id.chat_menu_panel);
	}

	private void initEditListeners() {
		inputEdit.setOnFocusChangeListener(new InputFocusListener(this));
		inputEdit.setOnClickListener(new HidePanelsClickListener(this));
	}

	// The result comes back under request code 1. Any exception, such as no activity handling the
	// crop action, ends in a toast instead of a crash.
	protected void startCrop(File file) {
		try {
			Intent cropIntent = cropIntent(Uri.fromFile(file));
			startActivityForResult(cropIntent, 1);
		} catch (Exception e) {
			Toast.makeText(ChatActivity.this, "失败", Toast.LENGTH_LONG).show();
		}
	}

	private void initActionBarListeners() {
		actionBar.setBackClickListener(new BackClickListener(this));
		actionBar.setRightButton(R.drawable.chat_save_btn,
				new OpenFriendInfoListener(this));
	}

	private TextWatcher createTextWatcher() {
		return new InputTextWatcher(this);
	}

	// Page count is the ceiling of icons / 20: 45 icons give 2 plus 1 for the remainder, so 3
	// pages; 40 icons give exactly 2.
	public void initIconPanel() {
		final int numPerPage = 20;
		int totalIcons = EmoticonTable.resIdToName.size();
		int numOfPage = totalIcons % numPerPage > 0 ? totalIcons / numPerPage
				+ 1 : totalIcons / numPerPage;

		ViewPager viewPager = (ViewPager) secondPanel
				.findViewById(R.id.chat_icon_page);
		ViewGroup pageGroup = (ViewGroup) secondPanel
				.findViewById(R.id.chat_icon_pagegroup);

		ChatIconPagerAdapter pagerAdapter = null;
		ArrayList<ChatIconGridView> iconPages = null;
		if (pagerAdapter == null) {
			iconPages = new ArrayList<ChatIconGridView>();
		}

		for (int i = 0; i < numOfPage; i++) {
			ChatIconGridView grid = new ChatIconGridView(
					getApplicationContext(), null, i);
			iconPages.add(grid);
			grid.setOnItemClickListener(createIconItemListener(i));
		}
		pagerAdapter = new ChatIconPagerAdapter(iconPages);
		viewPager.setAdapter(pagerAdapter);

		ImageView[] pageViews = new ImageView[numOfPage];
		// Cleared first so that building the panel again doesn't add a second set of indicator
		// dots.
		pageGroup.removeAllViews();
		for (int i = 0; i < numOfPage; i++) {
			ImageView imgView = new ImageView(this);
			imgView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			imgView.setPadding(5, 0, 5, 0);
			// The first dot starts as selected; PageIndicatorListener gets the same array to
			// update the dots as pages change.
			if (i == 0) {
				imgView.setImageResource(R.drawable.chat_pageindex_on);// 默认选中第一张图片
			} else {
				imgView.setImageResource(R.drawable.chat_pageindex_normal);
			}
			pageViews[i] = imgView;
			pageGroup.addView(imgView);
		}

		viewPager.setOnPageChangeListener(new PageIndicatorListener(this, numOfPage, pageViews));
	}

	// Created in onCreate; showTrack and uiSuccess use it.
	public ActivityNetHelper netRequester;
	public CarInfo carInfo;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 200 && resultCode == RESULT_OK) {
			if (data != null) {
				Uri uri = data.getData();
				Cursor cursor = getContentResolver().query(uri, null, null,
						null, null);
				// The content URI is resolved to a file path through the MediaStore DATA column;
				// the path is null when the query returns no cursor or no rows.
				String filePath = cursor != null && cursor.moveToFirst() ? cursor.getString(cursor
						.getColumnIndex(MediaStore.Images.Media.DATA)) : null;
				if (filePath != null && new File(filePath).exists()) {
					if (StringUtils.isImageSizeAllowed(filePath)) {
						serviceClient.sendFile(filePath);
					} else {
						Toast.makeText(getApplicationContext(), R.string.maxpicturesize,
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(this, R.string.filenotfound,
							Toast.LENGTH_LONG).show();
				}
			}
		} else if (requestCode == 1 && resultCode == RESULT_OK && cameraFile.exists()) {
			Bitmap cropped = data != null ? (Bitmap) data.getParcelableExtra("data") : null;
			if (cropped != null) {
				try {
					FileOutputStream out = new FileOutputStream(cameraFile);
					cropped.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.close();
				} catch (IOException e) {
					Log.e("ChatActivity", "crop save failed", e);
					return;
				}
			}
			if (StringUtils.isImageSizeAllowed(cameraFile.getPath())) {
				serviceClient.sendFile(cameraFile.getPath());
			} else {
				Toast.makeText(getApplicationContext(), R.string.maxpicturesize,
						Toast.LENGTH_SHORT).show();
			}
		} else if (requestCode == 0 && resultCode == RESULT_OK) {
			startCrop(cameraFile);
		} else if (requestCode == 300 && resultCode == RESULT_OK) {
			// 为了gis消息
			Bundle bundle = data.getBundleExtra("bundle");
			if (bundle != null) {
				MessageWrapper wrapper = new MessageWrapper();
				wrapper.setLatitude(bundle.getDouble("lat") + "");
				wrapper.setLongitude(bundle.getDouble("lng") + "");
				wrapper.setMessage(bundle.getString("address"));
				sendMessageWrapper(wrapper);
			}
		}else if (requestCode == 400 && resultCode == RESULT_OK && data != null) {
			MessageWrapper messageWrapper = data.getParcelableExtra("messageWrapper");
			if (messageWrapper != null) {
				sendMessageWrapper(messageWrapper);
			}
		}
	}

	// ///////生命周期管理//////////////////

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Pushed onto ActivityStack before super.onCreate runs.
		ActivityStack.getInstance().push(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_activity);
		netRequester = new ActivityNetHelper(this, this);
		carInfo = MyApplication.getCurrentCar();
		// The true flag also reports changes to URIs below the roster URI.
		getContentResolver().registerContentObserver(
				RosterProvider.CONTENT_URI, true, contentObserver);
		chatSettings = new AppPreferences(
				PreferenceManager.getDefaultSharedPreferences(this));
		actionBar = (ChatActionBar) findViewById(R.id.chat_title);// 标题栏
		// Order matters here: jid and nickname must exist before the service intent, title and
		// chat list use them, and initViews must run before initChatList and the key and resume
		// handlers touch the panels.
		readIntentExtras();
		startXmppService();
		initViews();
		// Also creates voiceHelper, which onStop releases.
		initPopup();
		CarInfo info = MyApplication.getCurrentCar();
		if (info != null) {
			ownerFlag = info.isOwner;
		} else {
			ownerFlag = 0;
		}
		actionBar.setTitle(nickname);
		initActionBarListeners();
		initChatList();
		recordTimer = new Timer();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// The list position counts one leading row ahead of the adapter's rows, so it is shifted
		// down by one: position 3 becomes row 2.
		selectedPosition = ((AdapterView.AdapterContextMenuInfo) menuInfo).position - 1;
		Cursor cursor = this.chatAdapter.getSelectedCursor();
		boolean my = cursor.getInt(cursor
				.getColumnIndex("from_me")) == 1;
		int progress = cursor.getInt(cursor
				.getColumnIndex("fileprogress"));
		// The delete prompt appears only for the user's own messages whose fileprogress is -1.
		if (my && progress == -1) {
			ConfirmDialog dialog = new ConfirmDialog(this);
			dialog.setTitle(R.string.tips);
			dialog.setMessage(R.string.areyou_wantto_delete_message);
			dialog.setPositiveButton(R.string.ok, new MessageContentClickListener(this, cursor));
			dialog.setNegativeButton(R.string.cancel,new EmptyClickListener(this));
			dialog.setSubtitle("");
			dialog.show();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (hasWindowFocus()) {
			unbindXmppService();
		}
		getContentResolver().unregisterContentObserver(contentObserver);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean rslt = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (secondPanel.getVisibility() == View.VISIBLE) {
				secondPanel.setVisibility(View.GONE);
				return rslt;
			} else if (firstPanel.getVisibility() == View.VISIBLE) {
				firstPanel.setVisibility(View.GONE);
				return rslt;
			} else {
				rslt = super.onKeyUp(keyCode, event);
			}
		} else if (keyCode == 66) {
			if (rslt) {
				if (inputEdit.getText().length() >= 1)
					sendTextMessage(inputEdit.getText().toString());
			}
		} else {
			rslt = super.onKeyUp(keyCode, event);
		}
		return rslt;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// isOnline is refreshed from FriendStore on every resume.
		isOnline = FriendStore.isContact(getApplicationContext(), jid);
		
		// Both panels start hidden after each resume.
		if (secondPanel.getVisibility() == View.VISIBLE) {
			secondPanel.setVisibility(View.GONE);
		}
		if (firstPanel.getVisibility() == View.VISIBLE) {
			firstPanel.setVisibility(View.GONE);
		}
		refreshMessages();
	}

	@Override
	protected void onStop() {
		// voiceHelper is created by initPopup in onCreate, so playback can always be stopped here.
		voiceHelper.stopPlayback();
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus)
			bindXmppService();
		else
			unbindXmppService();
	}

	// 聊天分页相关
	private int pageStart;
	
	@Override
	public void uiSuccess(OFNetMessage result) {
		netRequester.dismissProgress();
		if ("segTrackPressData".equals(result.threadName)) {
			Intent intent = new Intent(this, RoadRecodeMapActivity.class);
			MyApplication.putTempObject("json", result.results);
			intent.putExtra("title", carInfo == null ? null : carInfo.getLpnoName());
			intent.putExtra("objId", carInfo == null ? null : carInfo.objId);
			startActivity(intent);
		}
	}

	// The progress dialog and the post use the tag that uiSuccess matches.
	final void showTrack(String recUid, String objId, String startTime,
			String endTime) {
		netRequester.showProgress("", "segTrackPressData");
		String json = PackagePostData.segTrackPressData(recUid, objId, startTime,
				endTime);
		netRequester.netPost("segTrackPressData", json, null);
	}

	@Override
	public void uiFailure(OFNetMessage result) {
	}

	@Override
	public void uiError(OFNetMessage result) {
	}

	@Override
	public void InterruptNet(String tag) {
	}

	@Override
	public void uiFinish(OFNetMessage result) {
	}

}
