/*
 * Custom action bar view that inflates a fixed layout with a left button, a title, a right area, a
 * more button and a car button. The right area shows either an image button or a text button.
 * Screens configure the bar through setters that swap which right-side button is visible and
 * attach listeners. The car button opens a popup with a horizontal list of the cars held by the
 * application's car store. Each open refreshes that list from the store and then scrolls to the
 * current car. A car click listener can replace the popup, and an action click listener is told
 * after either path.
 */
package com.tordalia.app.ui.widget;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmerio.zhenhuibao.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.prefs.PreferenceHelper;
import com.tordalia.oxygen.widget.HorizontalListView;
import com.tordalia.oxygen.widget.PopupHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class OFActionBar extends LinearLayout implements OnClickListener {
	ImageButton leftButton;
	ImageButton rightButton;
	ImageButton carButton;
	View leftLayout;
	TextView titleView;
	View rightLayout;
	Button bottomButton;
	ImageButton moreButton;
	/**
	 * Once the store has a list, this holds the store's own list object, so refreshes share it
	 * rather than copy it; otherwise it is an empty list.
	 */
	ArrayList<CarInfo> cars = new ArrayList<CarInfo>();
	HorizontalListView carList;
	CarListAdapter adapter;
	PopupHelper popupWindow;
	View carListContainer;
	PreferenceHelper appState;
	Context context;

	DisplayImageOptions displayOptions;

	/**
	 * Inflates the bar layout into this view, then builds the car list content once; the same
	 * popup and list are reused for every later open.
	 */
	public OFActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.actionbar_layout, this);
		this.context = context;
		setOrientation(LinearLayout.VERTICAL);
		leftButton = (ImageButton) findViewById(R.id.actionbar_btn_left);
		rightButton = (ImageButton) findViewById(R.id.actionbar_btn_right);
		carButton = (ImageButton) findViewById(R.id.action_bar_car_btn);
		titleView = (TextView) findViewById(R.id.action_bar_title);
		bottomButton = (Button) findViewById(R.id.actionbar_btn_bottom);
		leftLayout = findViewById(R.id.action_bar_left);
		rightLayout = findViewById(R.id.action_bar_right);

		// Left, car and bottom buttons report to onClick below, where only the car branch acts, so
		// the left and bottom buttons do nothing until a screen gives them their own listener. The
		// right and more buttons get no listener here.
		leftButton.setOnClickListener(this);
		carButton.setOnClickListener(this);
		bottomButton.setOnClickListener(this);
		moreButton = (ImageButton) findViewById(R.id.actionbar_btn_more);

		popupWindow = new PopupHelper(this.context);
		carListContainer = LayoutInflater.from(this.context).inflate(R.layout.car_list, null);
		carList = (HorizontalListView) carListContainer.findViewById(R.id.carList);
		// The store is read here once; later changes reach the bar only through refreshCarButton,
		// refreshCarList or a car button click.
		appState = MyApplication.getCarInfoStore();
		if (appState.cars != null) {
			cars = appState.cars;
		}
		adapter = new CarListAdapter(this);
		carList.setListAdapter(adapter);
		carList.setOnItemClickListener(new CarItemClickListener(this));

		// The gray product drawable shows while an image loads and for an empty URI; loaded images
		// are cached in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.product_gray).showImageForEmptyUri(R.drawable.product_gray).cacheInMemory().cacheOnDisc().build();
	}

	public View getLeftLayout() {
		return leftLayout;
	}

	/**
	 * Shows the text button in place of the right image button but keeps whatever listener the
	 * text button already has.
	 */
	public void setBottomButtonText(int resourceID) {
		if (bottomButton != null) {
			rightLayout.setVisibility(VISIBLE);
			bottomButton.setVisibility(VISIBLE);
			rightButton.setVisibility(GONE);
			bottomButton.setText(resourceID);
		}
	}

	public void setLeftButton(int resId, OnClickListener listener) {
		if (leftButton != null) {
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setImageResource(resId);
			leftButton.setOnClickListener(listener);
		}
	}

	public void setMoreButtonListener(OnClickListener listener) {
		moreButton.setVisibility(View.VISIBLE);
		moreButton.setOnClickListener(listener);
	}

	CarSelectListener carSelectListener;

	/**
	 * A null listener hides the car button but leaves any earlier listener stored; otherwise the
	 * button shows only when the car list is not empty.
	 */
	public void setCarSelectListener(CarSelectListener listener) {
		if (listener == null) {
			carButton.setVisibility(View.GONE);
		} else {
			this.carSelectListener = listener;
			if (cars.size() == 0) {
				carButton.setVisibility(View.GONE);
			} else {
				carButton.setVisibility(View.VISIBLE);
			}
		}
	}

	ActionClickListener actionClickListener;

	public void setActionClickListener(ActionClickListener listener) {
		this.actionClickListener = listener;
	}

	ActionBarClickListener carClickListener;

	/**
	 * When set, a car button click calls this instead of opening the car list popup.
	 */
	public void setCarClickListener(ActionBarClickListener listener) {
		this.carClickListener = listener;
	}

	public void setTitle(String title) {
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	public void showBottomButton(String string, OnClickListener listener) {
		if (bottomButton != null) {
			rightLayout.setVisibility(VISIBLE);
			bottomButton.setVisibility(VISIBLE);
			rightButton.setVisibility(GONE);
			bottomButton.setText(string);
			bottomButton.setOnClickListener(listener);
		}
	}

	public View getRightLayout() {
		return rightLayout;
	}

	public void setTitleRes(int res) {
		if (titleView != null) {
			titleView.setText(res);
		}
	}

	/**
	 * Replaces the more button's listener, so calling this after setToggleListener ends the toggle
	 * behaviour.
	 */
	public void setMoreButton(int resourceId, OnClickListener listener) {
		moreButton.setOnClickListener(listener);
		moreButton.setBackgroundResource(R.drawable.label);
		moreButton.setImageResource(resourceId);
		moreButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the image button and hides the text button; through these setters the right area shows
	 * one of the two at a time.
	 */
	public void setRightButtonListener(OnClickListener listener) {
		if (rightButton != null) {
			rightLayout.setVisibility(VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			bottomButton.setVisibility(GONE);
			rightButton.setOnClickListener(listener);
		}
	}

	public ImageButton getLeftButton() {
		return leftButton;
	}

	public void showBottomButtonRes(int resourceID, OnClickListener listener) {
		if (bottomButton != null) {
			rightLayout.setVisibility(VISIBLE);
			bottomButton.setVisibility(VISIBLE);
			rightButton.setVisibility(GONE);
			bottomButton.setText(resourceID);
			bottomButton.setOnClickListener(listener);
		}
	}

	public ImageButton getRightButton() {
		return rightButton;
	}

	public void setRightButtonImage(int resId, OnClickListener listener) {
		if (rightButton != null) {
			rightLayout.setVisibility(VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setImageResource(resId);
			bottomButton.setVisibility(GONE);
			rightButton.setOnClickListener(listener);
		}
	}

	public Button getBottomButton() {
		return bottomButton;
	}

	public void hideRightButtons() {
		if (rightButton != null) {
			rightLayout.setVisibility(GONE);
			rightButton.setVisibility(GONE);
			bottomButton.setVisibility(GONE);
		}
	}

	/**
	 * Re-reads the store and picks the car button image by count: 0 hides the button, 1 gets the
	 * single image, 2 the dual image, 3 or more the many image. For example, 2 cars leave the
	 * button visible with the dual-car image.
	 */
	public void refreshCarButton() {
		if (appState.cars != null) {
			cars = appState.cars;
		} else {
			cars = new ArrayList<CarInfo>();
		}
		carButton.setVisibility(View.VISIBLE);
		if (cars.size() == 0) {
			carButton.setVisibility(View.GONE);
		} else if (cars.size() == 1) {
			carButton.setImageResource(R.drawable.btn_single_car);
		} else if (cars.size() == 2) {
			carButton.setImageResource(R.drawable.btn_dual_car);
		} else if (cars.size() > 2) {
			carButton.setImageResource(R.drawable.btn_many_car);
		}
	}

	/**
	 * Runs refreshCarButton first so cars points at the store's current list before the adapter is
	 * told its data changed.
	 */
	public void refreshCarList() {
		refreshCarButton();
		adapter.notifyDataSetChanged();
	}

	public void showBackButton() {
		leftButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Back button only: no car button and no right buttons until the screen sets them.
	 */
	public void applyDefaultStyle() {
		showBackButton();
		hideCarButton();
		hideRightButtons();
	}

	/**
	 * Sets the bottom text button's text, leaving its visibility and listener as they are.
	 */
	public void setRightButtonText(int resId) {
		bottomButton.setText(resId);
	}

	public TextView getTitleView() {
		return titleView;
	}

	public View getBarView() {
		return this;
	}

	/**
	 * This and getCarListContainer return the same car list view, the one the popup shows.
	 */
	public View getExtraView() {
		return carListContainer;
	}

	public View getCustomView() {
		return moreButton;
	}

	ToggleListener toggleListener;

	/**
	 * The more button then works as a toggle: each click flips its selected state and reports it.
	 */
	public void setToggleListener(ToggleListener listener) {
		this.toggleListener = listener;
		moreButton.setOnClickListener(this);
	}

	public void hideCarButton() {
		carButton.setVisibility(View.GONE);
	}

	public void addCarList() {
		addView(carListContainer);
	}

	public View getCarListContainer() {
		return carListContainer;
	}

	/**
	 * Matches cars by objId against the application's current car and returns the first match;
	 * with no current car or no match it returns 0. For example, cars with ids a, b and c and a
	 * current car b give 1.
	 */
	final int getSelectedCarIndex() {
		CarInfo currentCar = MyApplication.getCurrentCar();

		if (currentCar != null) {
			for (int i = 0; i < cars.size(); i++) {
				if (cars.get(i).objId.equals(currentCar.objId)) {
					return i;
				}
			}
		}

		return 0;
	}

	/**
	 * Acts on two sources: the more button while a toggle listener is set, and the car button.
	 */
	@Override
	public void onClick(View v) {
		if (v.equals(moreButton) && toggleListener != null) {
			moreButton.setSelected(!moreButton.isSelected());
			toggleListener.onToggle(moreButton.isSelected());
		} else if (v.equals(carButton)) {
			// The cast requires the bar to sit in an Activity context; any other context throws
			// ClassCastException here.
			Activity activity = (Activity) context;
			if (carClickListener != null) {
				this.carClickListener.onClick();
			} else {
				View anchorView = null;
				// Inside an ActivityGroup the popup anchors to the parent window's decor view
				// rather than the embedded activity's.
				if (activity.getParent() instanceof ActivityGroup) {
					anchorView = activity.getParent().getWindow().getDecorView();
				} else {
					anchorView = activity.getWindow().getDecorView();
				}
				// The map tab hides the list as its bar's extra view; the popup always shows it.
				carListContainer.setVisibility(View.VISIBLE);
				popupWindow.showPopup(this.findViewById(R.id.action_bar_container), anchorView, carListContainer, (int) this.getResources().getDimension(R.dimen.car_list_selected_img_w_h),
						1);
			}
			if (actionClickListener != null) {
				actionClickListener.onClick();
			}
			// Refreshes from the store on every open, keeping an empty list if the store has no
			// cars yet.
			cars = appState.cars != null ? appState.cars : new ArrayList<CarInfo>();
			adapter.notifyDataSetChanged();
			// Scrolls after a short delay so the list can lay out the refreshed data first.
			carList.postDelayed(new ScrollToSelectedCarRunnable(this), 10L);
		}
	}

}
