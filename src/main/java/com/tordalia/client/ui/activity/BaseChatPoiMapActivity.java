/*
 * Map activity base that fills a marker's info window with the vehicle's plate and logo and, when
 * it can, the owner's nickname and avatar from a profile card. setContentView drives setup: it
 * sets the layout, then calls initMap and the subclass hooks setupViews and startLocation, and
 * only then builds the image options. fillInfoWindow first shows the vehicle, then uses a card
 * cached under the lower-cased user name, or posts a "chat_userMapNearby" request, or hides the
 * nickname. uiError and uiSuccess recognise that request by the same name; a successful reply is
 * shown and then cached.
 */
package com.tordalia.client.ui.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.ChatMapUserNearbyBean;
import com.tordalia.app.bean.VehicleListBean;
import com.tordalia.app.map.overlay.MarkerItem;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BasePoiMapActivity;
import com.tordalia.app.utils.RoundedBitmapProcessor;
import com.tordalia.client.iqprovider.Card;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class BaseChatPoiMapActivity extends BasePoiMapActivity {

    /**
     * Avatar options use the default photo as the stub and for empty URIs, cache in memory and on
     * disk, and draw the image through RoundedBitmapProcessor.
     */
    private DisplayImageOptions avatarOptions;
    private DisplayImageOptions vehicleOptions;
    /**
     * Cards are keyed by lower-cased user name, so "Alice" and "alice" share one entry. A null
     * card stored from a reply still counts as present for hasCard, so that user is not requested
     * again.
     */
    private Map<String, Card> cards = new HashMap<String, Card>();

    /**
     * Empty hook that setContentView calls last of the three setup steps; subclasses override it.
     */
    protected void startLocation() {
    }

    /**
     * Empty hook that setContentView calls after initMap and before startLocation.
     */
    protected void setupViews() {
    }

    @Override
    protected View createInfoView() {
        // Inflated without a parent. showVehicle, showCard and hideNickname look up its children
        // by id through infoView.
        return LayoutInflater.from(this).inflate(R.layout.chat_poi_window, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // These calls run after the layout is set, because they look up views in it. The image
        // options below are built after them, so both option fields are still null while the hooks
        // run.
        initMap();
        setupViews();
        startLocation();
        avatarOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.icon_default_photo)
                .showImageForEmptyUri(R.drawable.icon_default_photo).cacheInMemory().cacheOnDisc().displayer(new RoundedBitmapProcessor()).build();
        vehicleOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_vehicle_normal)
                .showImageForEmptyUri(R.drawable.ic_vehicle_normal).cacheInMemory().cacheOnDisc().build();
    }

    /**
     * Resets the window to a vehicle-only state: progress and address are hidden, nickname and
     * plate are cleared and the default avatar is set. It then shows the plate and loads the logo.
     */
    private void showVehicle(VehicleListBean.Vehicle vehicle) {
        ImageView avatarView = (ImageView) infoView.findViewById(R.id.ivAvatar);
        TextView nicknameView = (TextView) infoView.findViewById(R.id.tvNickname);
        TextView plateView = (TextView) infoView.findViewById(R.id.tvLpno);
        TextView addrView = (TextView) infoView.findViewById(R.id.tvAddr);
        ImageView logoView = (ImageView) infoView.findViewById(R.id.ivVehicleLogo);
        View progressView = infoView.findViewById(R.id.pbLoading);
        progressView.setVisibility(View.GONE);
        nicknameView.setText("");
        plateView.setText("");
        avatarView.setImageResource(R.drawable.icon_default_photo);
        addrView.setVisibility(View.GONE);

        plateView.setText(vehicle.licensePlateNo);

        // The logo URL is the database's imageBaseUrl with the vehicle's logoPath appended
        // directly, with no separator added.
        String vichlePath = MyApplication.getDatabase().imageBaseUrl + vehicle.logoPath;
        ImageLoader.getInstance().displayImage(vichlePath, logoView, vehicleOptions);

    }

    /**
     * A null card changes nothing and leaves the state that showVehicle set. Otherwise the
     * nickname is made visible and the loading indicator hidden.
     */
    private void showCard(Card detailCard) {
        // 设置昵称与头像
        if (detailCard != null) {
            ImageView avatarView = (ImageView) infoView.findViewById(R.id.ivAvatar);
            TextView nicknameView = (TextView) infoView.findViewById(R.id.tvNickname);
            TextView plateView = (TextView) infoView.findViewById(R.id.tvLpno);
            View progressView = infoView.findViewById(R.id.pbLoading);
            nicknameView.setText(detailCard.getNickName());
            nicknameView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);

            // 设置头像

            String avatar = detailCard.getAvatar() == null ? null : detailCard.getAvatar().thumbnail;
            // A card without an avatar passes a null URI, and avatarOptions then shows the default
            // photo.
            ImageLoader.getInstance().displayImage(avatar, avatarView, avatarOptions);
        }
    }

    /**
     * Only the nickname is hidden; the plate and logo set by showVehicle stay visible.
     */
    private void hideNickname() {

        TextView nicknameView = (TextView) infoView.findViewById(R.id.tvNickname);
        TextView plateView = (TextView) infoView.findViewById(R.id.tvLpno);

        nicknameView.setVisibility(View.GONE);


    }

    /**
     * 从缓存中获得名片资料
     */
    public Card getCard(String userName) {
        // Lower-cases the name to match cacheCard, so userName must not be null.
        return cards.get(userName.toLowerCase());
    }

    protected void cacheCard(String userName, Card card) {
        cards.put(userName.toLowerCase(), card);
    }

    protected boolean hasCard(String userName) {
        return cards.containsKey(userName.toLowerCase());
    }

    /**
     * False by default. Only when true does fillInfoWindow fetch a missing card from the server.
     */
    private boolean nearbyEnabled;

    public void setNearbyEnabled(boolean enabled) {
        nearbyEnabled = enabled;
    }

    @Override
    protected void fillInfoWindow(MarkerItem marker) {
        // Drops any card request still pending for a previously opened marker before this window
        // is filled.
        cancelNet("chat_userMapNearby");
        // The marker's extra must be a VehicleListBean.Vehicle; any other type throws
        // ClassCastException.
        VehicleListBean.Vehicle vehicle = (VehicleListBean.Vehicle) marker.getExtra();
        showVehicle(vehicle);
        // There are three cases. A cached card, even a null one, is shown at once. A non-empty
        // user name with nearby enabled starts a request. Anything else, for example userName "",
        // hides the nickname.
        if (hasCard(vehicle.userName)) {
            showCard(getCard(vehicle.userName));
        } else if (!"".equals(vehicle.userName) && nearbyEnabled) {
            String postData = PackagePostData.getMapNearbyParams(vehicle.userName);
            // The request name "chat_userMapNearby" is what uiError and uiSuccess compare against.
            netPost("chat_userMapNearby", MyApplication.xmppServiceUrl, postData, ChatMapUserNearbyBean.class, new ChatMapCardProcessor(this));
        } else {
            // 没有名片信息
            hideNickname();
        }
    }

    @Override
    public void uiError(OFNetMessage msg) {
        Log.i(TAG, String.valueOf(msg));
        // UI updates are skipped once the activity is finishing.
        if (!this.isFinishing()) {
            // A failed card request only hides the nickname; errors from every other request go to
            // the base handler.
            if ("chat_userMapNearby".equals(msg.threadName)) {
                // 从服务器取名片信息出错
                hideNickname();
            } else {
                super.uiError(msg);
            }
        }
    }

    @Override
    public void uiFailure(OFNetMessage msg) {
        Log.i(TAG, String.valueOf(msg));
        super.uiFailure(msg);
    }

    @Override
    public void uiSuccess(OFNetMessage msg) {
        // The base handler runs first for every request. Only the card request is handled further
        // here.
        super.uiSuccess(msg);
        if (!this.isFinishing()) {
            if ("chat_userMapNearby".equals(msg.threadName)) {
                ChatMapUserNearbyBean json = (ChatMapUserNearbyBean) msg.responsebean;
                Card detailCard = json.detail.getCard();
                showCard(detailCard);
                // The card is cached under the user name from the reply, lower-cased, so the next
                // fillInfoWindow for that user needs no request.
                cacheCard(json.detail.userName, detailCard);
            }
        }
    }

}
