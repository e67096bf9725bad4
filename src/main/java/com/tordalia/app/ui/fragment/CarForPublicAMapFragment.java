/*
 * Shows other users' vehicles on an AMap map and, for a tapped vehicle, its owner's profile in the
 * marker's info window. loadVehicleList posts the visible bounds; the list reply replaces every
 * marker in poiData, each marker carrying its Vehicle as extra. A tap fills the window from the
 * Vehicle at once, then reuses cached owner data or requests it; the reply, or on error the
 * Vehicle itself, is shown and cached. The action button is visible only while a marker is
 * selected.
 */
package com.tordalia.app.ui.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.ChatMapUserNearbyBean;
import com.tordalia.app.bean.VehicleListBean;
import com.tordalia.app.bean.VehicleListBean.Vehicle;
import com.tordalia.app.map.overlay.MarkerItem;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BasePoiAMapFragment;
import com.tordalia.app.utils.RoundedBitmapProcessor;
import com.tordalia.client.iqprovider.Card;
import com.tordalia.client.ui.tab.CarNetMainActivity;
import com.tordalia.client.ui.tab.MapTabListener;
import com.tordalia.client.ui.widget.ChatActionBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class CarForPublicAMapFragment extends BasePoiAMapFragment implements MapTabListener {
	private Button actionButton;
	boolean markerSelected;

	private DisplayImageOptions cardImageOptions;
	private DisplayImageOptions vehicleImageOptions;

	/**
	 * Owner info per user name: a Card after a successful lookup, or the Vehicle itself after a
	 * failed one, so once a user has an answer they are not looked up again.
	 */
	private Map<String, Object> infoCache = new HashMap<String, Object>();

	/**
	 * All three accessors lower-case the key, so "AbC" and "abc" share one entry; a null id
	 * throws.
	 */
	protected Object getCached(String userId) {
		return infoCache.get(userId.toLowerCase());
	}

	protected void putCached(String userId, Object value) {
		infoCache.put(userId.toLowerCase(), value);
	}

	protected boolean hasCached(String userId) {
		return infoCache.containsKey(userId.toLowerCase());
	}

	protected void setupChatBar(Activity activity) {
		CarNetMainActivity diroctoryMainActivity = (CarNetMainActivity) activity;
		ChatActionBar chatActionBar = diroctoryMainActivity.getChatActionBar();
		// Assumes the host is a CarNetMainActivity; any other activity makes this cast throw.
		chatActionBar.setLeftButton(R.drawable.bg_back, new CarNetBackClickListener(this));
		chatActionBar.setTitle(R.string.car_resource);
	}

	@Override
	public void onAttach2(Activity activity) {
		setupChatBar(activity);
	}

	@Override
	public void onDetach2() {
	}

	protected void bindMapListeners() {
		getMap3().setOnCameraChangeListener(new MapCameraChangeListener(this));
		getMap3().setOnInfoWindowClickListener(new MarkerInfoWindowClickListener(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initMap();
		bindMapListeners();
		moveCameraToLocation();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		cardImageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_portrait)
								.showImageForEmptyUri(R.drawable.default_portrait).cacheInMemory().cacheOnDisc()
								.displayer(new RoundedBitmapProcessor()).build();

		vehicleImageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_icon_2)
								.showImageForEmptyUri(R.drawable.default_icon_2).cacheInMemory().cacheOnDisc().build();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_base_amap, container, false);
		setFollowLocation(true);
		actionButton = (Button) this.findChildView(rootView, R.id.action_button);
		View resourceView = findChildView(rootView, R.id.resource_layout);
		// The shared map layout's resource panel is hidden for this screen.
		resourceView.setVisibility(View.GONE);

		View searchView = findChildView(rootView, R.id.search_layout);
		searchView.setOnClickListener(new VehicleSearchClickListener(this));
		return rootView;
	}

	@Override
	protected View createInfoView() {
		return LayoutInflater.from(getActivity()).inflate(
				R.layout.view_vehicle_user_info_window, null);
	}

	@Override
	public void onMapClick(LatLng arg0) {
		super.onMapClick(arg0);
		actionButton.setVisibility(View.GONE);
	}

	@Override
	public boolean onMarkerClick(Marker arg0) {
		// Shows the action button bound to this marker; onMapClick hides it again, so the button
		// acts on the last tapped marker.
		markerSelected = true;
		actionButton.setVisibility(View.VISIBLE);
		actionButton.setOnClickListener(new MarkerClickListener(this, arg0));
		return super.onMarkerClick(arg0);
	}

	@Override
	protected void fillInfoWindow(MarkerItem marker) {
		// Drops any owner lookup still running for a previously tapped marker so its late reply
		// cannot overwrite this window.
		cancelNet(ACTION_USER_MAP_NEARBY);

		// The extra is the Vehicle attached in uiSuccess when the list was drawn.
		final Vehicle vehicle = (Vehicle) marker.getExtra();
		showVehicleInfo(vehicle);

		// reuse the owner info already fetched for this user, otherwise ask the server
		if (hasCached(vehicle.userName)) {
			Object cached = getCached(vehicle.userName);
			showInfo(cached);
		} else {
			String params = PackagePostData.getMapNearbyParams(vehicle.userName);
			netPost(ACTION_USER_MAP_NEARBY, MyApplication.xmppServiceUrl, params,
					ChatMapUserNearbyBean.class, vehicle, new NearbyUserProcessor(this));
		}

	}

	private static final String ACTION_USER_MAP_NEARBY = "chat_userMapNearby";
	private static final String ACTION_NEARBY_VEHICLE = "findVehicleList";

	private void showVehicleInfo(Vehicle vehicle) {
		ImageView thumbnailImageView = (ImageView) infoView.findViewById(R.id.thumbnail_image);
		TextView nickName = (TextView) infoView.findViewById(R.id.nick_name);
		TextView signature = (TextView) infoView.findViewById(R.id.signature);
		TextView carPlate = (TextView) infoView.findViewById(R.id.car_plate);
		ImageView carBrand = (ImageView) infoView.findViewById(R.id.car_brand);
		infoView.findViewById(R.id.car_brand_layout).setVisibility(View.GONE);

		// Clears the previous owner's name, signature and avatar so they don't linger while this
		// owner loads; the brand row stays hidden until showInfo gets a Card.
		nickName.setText("");
		signature.setText("");
		thumbnailImageView.setImageResource(R.drawable.default_portrait);

		carPlate.setText(vehicle.licensePlateNo);

		// The logo URL is the base service URL from the database with logoPath appended directly,
		// with no separator added.
		String carLogoUri = MyApplication.getDatabase().xmppServiceUrl
								+ vehicle.logoPath;

		ImageLoader.getInstance().displayImage(carLogoUri, carBrand, vehicleImageOptions);

	}

	private void showInfo(Object entity) {
		// A null entity, such as a reply without a card, leaves the window as showVehicleInfo set
		// it.
		if (entity == null) {
			return;
		}

		ImageView thumbnailImageView = (ImageView) infoView.findViewById(R.id.thumbnail_image);
		TextView nickName = (TextView) infoView.findViewById(R.id.nick_name);
		TextView signature = (TextView) infoView.findViewById(R.id.signature);
		TextView carPlate = (TextView) infoView.findViewById(R.id.car_plate);
		View carBrandLayout = infoView.findViewById(R.id.car_brand_layout);
		// A Card re-shows the name, brand row and plate that a Vehicle entry may have hidden; with
		// no avatar the URI is null and default_portrait is shown via showImageForEmptyUri.
		if (entity instanceof Card) {
			Card card = (Card) entity;

			nickName.setVisibility(View.VISIBLE);
			carBrandLayout.setVisibility(View.VISIBLE);
			carPlate.setVisibility(View.VISIBLE);

			nickName.setText(card.getNickName());
			signature.setText(card.getSignature());

			String thumbnailUri = card.getAvatar() == null ? null : card.getAvatar().thumbnail;

			ImageLoader.getInstance().displayImage(thumbnailUri, thumbnailImageView, cardImageOptions);
		} else if (entity instanceof Vehicle) {
			// Without owner info only the plate is shown, placed in the signature line.
			nickName.setVisibility(View.GONE);
			carPlate.setVisibility(View.GONE);

			Vehicle vehicle = (Vehicle) entity;
			signature.setText(vehicle.licensePlateNo);
		}

	}

	@Override
	public void uiSuccess(OFNetMessage message) {
		// Replies landing after the fragment left its activity are dropped before any view is
		// touched.
		if (isDetached()) {
			return;
		}

		if (!isAdded()) {
			return;
		}

		super.uiSuccess(message);

		if (ACTION_NEARBY_VEHICLE.equals(message.threadName)) {
			VehicleListBean bean = (VehicleListBean) message.responsebean;
			// Each list reply replaces the whole set: old markers are removed, poiData is refilled
			// keyed by vehicleId, then redrawn.
			removeOverlays(poiData);

			for (Vehicle vehicle : bean.detail.vehicleList) {
				Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.car_small_4);
				MarkerItem markerItem = MarkerItem.createFromBitmap(icon, vehicle.latitude, vehicle.longitude);
				markerItem.setExtra(vehicle);
				// The icon is rotated by the vehicle's reported direction.
				markerItem.setRotation(vehicle.direction);

				// The snippet is skipped only when the plate is exactly the empty string; it is
				// idName when present, else the plate, e.g. idName "" and plate "A123" give
				// "A123".
				if (!"".equals(vehicle.licensePlateNo)) {
					String title = TextUtils.isEmpty(vehicle.idName) ? vehicle.licensePlateNo
											: vehicle.idName;
					markerItem.setSnippet(title);
				}

				poiData.putItem(vehicle.vehicleId, markerItem);
			}
			drawOverlays(poiData);
		} else if (ACTION_USER_MAP_NEARBY.equals(message.threadName)) {

			ChatMapUserNearbyBean bean = (ChatMapUserNearbyBean) message.responsebean;
			Card card = bean.detail.getCard();

			showInfo(card);
			// Cached under the user name from the reply, which the lower-cased lookup finds on the
			// next tap of this owner's vehicles.
			putCached(bean.detail.userName, card);

		}
	}

	@Override
	public void uiFailure(OFNetMessage msg) {
		Log.i("CarForPublicMapActivity", String.valueOf(msg));
	}

	@Override
	public void uiError(OFNetMessage msg) {
		// On a failed owner lookup the Vehicle passed to netPost in fillInfoWindow comes back as
		// msg.object; it is shown and cached so later taps on this user don't retry.
		if (ACTION_USER_MAP_NEARBY.equals(msg.threadName)) {
			Vehicle vehicle = (Vehicle) msg.object;
			showInfo(vehicle);
			putCached(vehicle.userName, vehicle);
		}
		Log.i("CarForPublicMapActivity", String.valueOf(msg));
	}

	@Override
	public void uiFinish(OFNetMessage msg) {
		super.uiFinish(msg);
	}

	final void loadVehicleList() {
		// Cancels any earlier list request so only the reply for the latest visible area is drawn.
		cancelNet(ACTION_NEARBY_VEHICLE);
		LatLngBounds bounds = getMap3().getProjection().getVisibleRegion().latLngBounds;
		// The query box is the visible region's south-west and north-east corners, sent as decimal
		// strings.
		String params = PackagePostData.findVehicleList(String.valueOf(bounds.southwest.latitude),
				String.valueOf(bounds.southwest.longitude), String.valueOf(bounds.northeast.latitude),
				String.valueOf(bounds.northeast.longitude), 0);

		netPost(ACTION_NEARBY_VEHICLE, params, VehicleListBean.class);
	}
}
