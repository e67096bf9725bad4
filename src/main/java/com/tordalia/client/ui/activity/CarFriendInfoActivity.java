/*
 * Shows a contact's profile card (nickname, gender, signature, photo album and vehicles) with
 * buttons to chat or add a friend, plus an editable remark for friends. onCreate reads "jid" and
 * "judge" from the intent and takes a card handed over as the temporary object "stargerVcard", or
 * loads one from CardStore2. It then binds views, fills them in refreshView, attaches listeners
 * and saves the card. refreshView prefers the local friend record for contacts. The XMPP service
 * is bound in onResume and unbound in onPause, which also saves a changed remark.
 */
package com.tordalia.client.ui.activity;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.utils.StringUtils;
import com.tordalia.client.adapter.PhotoGridAdapter;
import com.tordalia.client.adapter.RosterServiceAdapter;
import com.tordalia.client.adapter.VehicleAdapter;
import com.tordalia.client.data.AppPreferences;
import com.tordalia.client.data.CardStore2;
import com.tordalia.client.data.FriendStore;
import com.tordalia.client.data.model.FriendRecord;
import com.tordalia.client.iqprovider.Card;
import com.tordalia.client.service.XMPPService;
import com.tordalia.client.ui.widget.ExtendGridView;
import com.tordalia.client.ui.widget.ExtendListView;
import com.tordalia.oxygen.widget.ConfirmDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示好友名片信息。
 * 在显示名片信息的同时，用户也可以根据情况选择向对方发起聊天，好友请求等<br>
 * Intent参数：<br>
 * jid - 要查看的联系人的jid<br>
 * judge - 为true时，聊天按钮不会出现
 */
public class CarFriendInfoActivity extends BaseActivtiy {
    // UI相关
    private ImageView avatarView;
    private TextView genderView;
    private TextView nicknameView;
    private TextView signatureView;
    private TextView plateView;

    /**
     * Chat button; hidden in judge mode and for hidden contacts.
     */
    private Button primaryButton;// Chat
    /**
     * Add-friend button; hidden when the user is already a friend or is a hidden contact.
     */
    private Button secondaryButton;// 添加好友
    private ExtendGridView photoGrid;
    private ExtendListView vehicleList; //车辆列表
    private RelativeLayout vehicleLayout, remarkLayout;
    private EditText remarkInput;
    LinearLayout buttonBar;
    private PhotoGridAdapter photoAdapter;

    // 数据
    private DisplayImageOptions photoOptions;
    /**
     * Album of the shown card; toUrlArray turns it into an array of URLs.
     */
    ArrayList<Card.Photo> album;
    private ImageLoader imageLoader;

    // Xmpp
    private Intent serviceIntent;
    private ServiceConnection serviceConnection;

    private CardStore2 cardStore;
    private FriendStore friendStore;

    Card card;// 显示的用户信息
    String jid;// 要显示的用户的jid

    /**
     * Remark taken from the local friend record. originalRemark is the trimmed input text captured
     * at the end of refreshView, and onPause compares against it.
     */
    private String remark;// 设置的联系人备注信息
    private String originalRemark;//原来的备注信息

    private FriendRecord friendRecord = null;// 好友记录
    /**
     * Read from the intent extra "judge", which defaults to false.
     */
    private boolean judgeMode = false;// 为true时不显示聊天按钮
    /**
     * Recomputed from FriendStore on each refreshView whenever jid is non-null.
     */
    private boolean isFriend = false;//是否为好友
    private VehicleAdapter vehicleAdapter;
    List<Card.Vehicle> vehicles;


    // 用于更新联系人备注
    RosterServiceAdapter remarkSaver;

    /**
     * 从card中，判断对应联系人是不是已经为我的好友
     */
    boolean isSubscribed(Card card) {
        // Friend only when the subscription auth equals "1". A null card or any other value,
        // including null, gives false.
        return card != null && "1".equals(card.getSubsceribeAuth());
    }

    private void saveCard() {
        // Stores the card under jid with an empty second argument. Because it runs after
        // refreshView, the stored card is the one refreshView settled on, possibly the friend
        // record's card.
        cardStore.save(jid, "", card);
    }

    /**
     * 在新线程中发送好友请求。
     */
    void requestFriend(String reason) {
        // The request is sent off the UI thread; the runnable gets this activity and the reason
        // text.
        new Thread(new CarFriendSendRunnable(this, reason)).start();
    }

    /*
     * * 从XML中加载界面上的控件
     */
    private void bindViews() {
        photoGrid = (ExtendGridView) findViewById(R.id.photo_grid);
        nicknameView = (TextView) findViewById(R.id.tvCarFriendNickname);
        genderView = (TextView) findViewById(R.id.tvCarFriendGender);
        signatureView = (TextView) findViewById(R.id.tvCarFriendSignature);
        plateView = (TextView) findViewById(R.id.tvCarFriendPlate);
        avatarView = (ImageView) findViewById(R.id.ivCarFriendAvatar);
        primaryButton = (Button) findViewById(R.id.btnChat);
        secondaryButton = (Button) findViewById(R.id.btnAddOrDelete);
        remarkLayout = (RelativeLayout) findViewById(R.id.car_friend_remark_layout);
        remarkInput = (EditText) findViewById(R.id.car_remark_value);
        vehicleLayout = (RelativeLayout) findViewById(R.id.car_friend_vehicle_list_btn);
        vehicleList = (ExtendListView) findViewById(R.id.car_friend_vehicles_list);
        buttonBar = (LinearLayout) findViewById(R.id.car_friend_button_bar);
    }

    /*
     * * 根据获得的用户名片，更新界面上的信息。
     */
    private void refreshView() {

        if (jid != null) {
            // Recomputed on every call so friend status follows the local contact list. With a
            // null jid, isFriend keeps its previous value, which is false at first.
            isFriend = FriendStore.isContact(getApplicationContext(), jid); // 是否为我的好友
        }
        // 是好友或者没有名片时，从本地好友记录读取名片和备注
        if (isFriend || card == null) {
            friendRecord = friendStore.findEntry(jid);
            if (friendRecord != null) {
                card = friendRecord.getCard();
                remark = friendRecord.getRemark();
            }

        }

        if (judgeMode) {
            primaryButton.setVisibility(View.GONE);
        }

        // 如果是好友，则显示备注信息
        if (isFriend) {
            remarkLayout.setVisibility(View.VISIBLE);
            secondaryButton.setVisibility(View.GONE);
            if (remark != null)
                remarkInput.setText(remark);
            else remarkInput.setText("");
        } else {
            //  非好友，不显示备注信息
            remarkLayout.setVisibility(View.GONE);
        }

        // Snapshot taken after the input is filled. For a non-friend it is whatever text the input
        // already holds, empty at first.
        originalRemark = remarkInput.getText().toString().trim();

        // 列表中的联系人不显示备注框和操作按钮
        AppPreferences prefs = new AppPreferences(
                PreferenceManager.getDefaultSharedPreferences(this));

        // Contacts listed in hiddenContacts get no remark box and no action buttons, overriding
        // the friend logic above.
        if (prefs.hiddenContacts.contains(jid)) {
            remarkLayout.setVisibility(View.GONE);
            primaryButton.setVisibility(View.GONE);
            secondaryButton.setVisibility(View.GONE);
        }


        // 显示界面上各相关控件

        if (card != null) {
            // The title falls back to the user part of jid when the nickname is null or empty.
            if (card.getNickName() != null && !"".equals(card.getNickName())) {
                mActionBar.setTitle(card.getNickName());
            } else {
                mActionBar.setTitle(StringUtils.getUserName(jid));
            }
            // 显示相册
            album = (ArrayList<Card.Photo>) card.getAlbum();
            photoAdapter = new PhotoGridAdapter(album, getApplicationContext());
            photoGrid.setAdapter(photoAdapter);

            // 显示昵称,如果没有昵称，显示jid
            if (card.getNickName() != null && !"".equals(card.getNickName())) {
                nicknameView.setText(card.getNickName());
            } else {
                nicknameView.setText(StringUtils.getUserName(jid));
            }

            // 显示性别
            if (card.getGender() != null && card.getGender() == 2) {
                genderView.setText(getResources().getString(
                        R.string.car_friend_female));
            } else if (card.getGender() != null && card.getGender() == 1) {
                genderView.setText(getResources().getString(
                        R.string.car_friend_male));
            } else {
                genderView.setText("");
            }
            // 显示签名
            if (card.getSignature() != null
                    && !"".equals(card.getSignature())) {
                signatureView.setText(StringUtils.formatText(this,
                        card.getSignature()));
            } else {
                signatureView.setText(R.string.car_friend_no_signature);
            }

            // 显示第一辆车的车牌和图标
            vehicles = card.getVehicleList();
            if (vehicles != null && vehicles.size() > 0) {
                // Only the first vehicle's plate and logo are shown. An empty plate leaves the
                // view's previous text.
                if (!"".equals(vehicles.get(0).getLpno())) {
                    plateView.setText(vehicles.get(0).getLpno());
                }
                // 设置车辆logo
                String logoPath = MyApplication.getDatabase().imageBaseUrl
                        + vehicles.get(0).getIconUrl();
                // The logo URL is imageBaseUrl followed by the icon URL. photoOptions shows the
                // default vehicle icon while loading and for an empty URI.
                imageLoader.displayImage(logoPath, avatarView, photoOptions);

                // The vehicle list adapter is set only for two or more vehicles; with a single
                // vehicle the list stays empty.
                if (vehicles != null && vehicles.size() > 1) {

                    vehicleAdapter = new VehicleAdapter(vehicles, this);
                    vehicleList.setAdapter(vehicleAdapter);
                }

            } else {
                // 没有车辆信息
                plateView.setText(R.string.car_friend_no_plate);
                // A null URI makes photoOptions show the default vehicle icon.
                imageLoader.displayImage(null, avatarView, photoOptions);
            }


        } else {
            // Without a card, the album is empty, the title comes from jid, and the other labels
            // keep their layout text.
            photoAdapter = new PhotoGridAdapter(null, getApplicationContext());
            photoGrid.setAdapter(photoAdapter);
            mActionBar.setTitle(StringUtils.getUserName(jid));
        }
    }

    /**
     * 添加监听器
     * <p>
     * 包括：<br>
     * 1. 返回监听器<br>
     * 2. 发起聊天会话监听器<br>
     * 3. 发送好友申请监听器<br>
     * 4. 点击表格后显示大图监听器<br>
     * 5. 车辆列表监听器<br>
     */
    private void setupListeners() {
        setLeftBack();
        // 进入聊天窗口
        primaryButton.setOnClickListener(new CarFriendChatClickListener(this));
        // 发送好友申请
        secondaryButton.setOnClickListener(new CarFriendActionClickListener(this));
        // 显示图片
        photoGrid.setOnItemClickListener(new CarFriendPictureItemClickListener(this));

        // 展示车辆列表
        vehicleLayout.setOnClickListener(new CarFriendListToggleListener(this));


    }

    /*
     * * 准备XMPP连接服务
     */
    private void initService() {
        serviceIntent = new Intent(CarFriendInfoActivity.this,
                XMPPService.class);
        serviceConnection = new CarFriendServiceConnection(this);
    }


    private void unbindXmpp() {
        try {
            // Unbinding a connection that was never bound throws IllegalArgumentException. It is
            // caught and logged so onPause continues to the remark check.
            unbindService(serviceConnection);
        } catch (IllegalArgumentException e1) {
            Log.e(TAG, "Service wasn't bound!");
        }
    }

    private void bindXmpp() {
        // BIND_AUTO_CREATE creates the service if it is not running.
        bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * 弹出确认对话框
     */
    final void showDeleteDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle(R.string.chat_roster_search_action);
        // The message names the nickname, or jid when the nickname is empty. card must be non-null
        // here.
        dialog.setMessage(getString(R.string.car_friend_delete_confirm, TextUtils.isEmpty(card.getNickName()) ? jid : card.getNickName()));
        dialog.setOnConfirmListener(new CarFriendSendClickListener(this));
        dialog.show();
    }


    /**
     * 弹出带输入框的对话框
     */
    final void showRemarkDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle(R.string.chat_roster_search_action);
        dialog.setContentLayout(R.layout.member_remark_input);
        // The tip view belongs to the content layout set just above, so setContentLayout has to
        // come first.
        TextView tip = (TextView) dialog.getContentView().findViewById(R.id.remarkTip);
        tip.setText(getString(R.string.car_friend_member_remark_tip, TextUtils.isEmpty(card.getNickName()) ? jid : card.getNickName()));
        // The confirm listener also receives the dialog, which gives it access to the inflated
        // input layout.
        dialog.setOnConfirmListener(new CarFriendInputConfirmListener(this, dialog));
        dialog.show();
    }

    /**
     * 获取的数据转换成url数组形式
     */
    public String[] toUrlArray(ArrayList<Card.Photo> list) {

        // A null list gives null. Otherwise the array has one URL per photo in the same order, so
        // two photos give a length-2 array.
        if (list != null) {
            int size = list.size();
            String[] result = new String[size];
            for (int i = 0; i < size; i++) {
                result[i] = list.get(i).url;

            }
            return result;
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_friend_info_activity);

        //准备好需要的数据
        jid = getIntent().getStringExtra("jid");
        judgeMode = getIntent().getBooleanExtra("judge", false);

        // A card handed over by the opener through the application's temporary store takes
        // precedence. Only when it is absent is the stored card for jid loaded.
        card = (Card) MyApplication.takeTempObject("stargerVcard");
        cardStore = new CardStore2(this);

        if (card == null) {
            card = cardStore.load(jid);
        }

        friendStore = new FriendStore(this);


        // Only prepares the intent and the connection; binding happens in onResume.
        initService();

        imageLoader = ImageLoader.getInstance();
        // Default vehicle icon while loading and for empty URIs, cached in memory and on disk,
        // with a rounded displayer whose corner radius is 0.
        photoOptions = new DisplayImageOptions.Builder().cacheInMemory()
                .showStubImage(R.drawable.ic_vehicle_normal)
                .showImageForEmptyUri(R.drawable.ic_vehicle_normal).cacheInMemory().cacheOnDisc()
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0)).build();

        // The order matters. Views must be bound before refreshView fills them, and saveCard runs
        // last so it stores the card that refreshView settled on.
        bindViews();
        refreshView();
        setupListeners();

        saveCard();

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Paired with bindXmpp in onResume, so the service is bound only while the activity is in
        // the foreground.
        unbindXmpp();

        // 处理备注信息的更新
        if (remarkInput.getVisibility() == View.VISIBLE && !originalRemark.equals(remarkInput.getText().toString().trim())) {
            remarkSaver.addContact(jid, remarkInput.getText().toString().trim());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        bindXmpp();
    }

}
