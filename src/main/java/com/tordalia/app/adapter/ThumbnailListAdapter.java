/*
 * Base adapter for thumbnail lists. It keeps the items, inflates one row layout, and positions a
 * container, an icon and a label relative to centerX. Each row's holder is created by a
 * RendererBase from createHolderFactory when a view is first inflated, and is then passed to
 * bindView with the item on every getView call. loadImage resolves relative image paths against a
 * server URL before ImageLoader displays them.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class ThumbnailListAdapter<E> extends BaseAdapter {

	private List<E> items = new ArrayList<E>();

	private LayoutInflater inflater;
	protected Context context;
	/**
	 * "#.#" keeps at most one decimal and drops a trailing zero, so 2.25 gives 2.2 with half-even
	 * rounding. "#" rounds to a whole number.
	 */
	protected static final DecimalFormat decimalFormat = new DecimalFormat("#.#");
	protected static final DecimalFormat integerFormat = new DecimalFormat("#");
	protected int centerX;
	protected int leftOffset = 0;
	protected static ImageLoader imageLoader = ImageLoader.getInstance();
	protected static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.ic_empty)
			.showImageForEmptyUri(R.drawable.ic_empty).cacheInMemory()
			.cacheOnDisc()
			.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0))
			.build();

	private RendererBase holderFactory;
	private int itemLayoutId;

	/**
	 * createHolderFactory runs before this.context is assigned and before subclass fields are
	 * initialised, so a subclass must build its renderer from the context argument alone.
	 */
	public ThumbnailListAdapter(Context context, int x, int itemLayoutId) {
		this.inflater = LayoutInflater.from(context);
		this.centerX = x;
		this.itemLayoutId = itemLayoutId;
		this.holderFactory = createHolderFactory(context);
		this.context = context;
		computeOffset(context);
	}

	protected static void setViewWidth(View view, int witdh) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
		if (layoutParams.width != witdh)
			layoutParams.width = witdh;
		view.setLayoutParams(layoutParams);
	}

	/**
	 * The view must be a direct child of a RelativeLayout, because its parameters are cast to that
	 * type. setLayoutParams always runs, so each call requests a new layout pass.
	 */
	protected static void setLeftMargin(View view, int leftMargin) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
		if (layoutParams.leftMargin != leftMargin)
			layoutParams.leftMargin = leftMargin;
		view.setLayoutParams(layoutParams);
	}

	/**
	 * The relative url is appended to xmppServiceUrl from MyApplication.getDatabase(), then loaded
	 * with the shared displayOptions, so ic_empty shows while the image loads.
	 */
	protected static void loadImage(String url, ImageView dest) {
		String absoluteUrl = MyApplication.getDatabase().xmppServiceUrl + url;
		imageLoader.displayImage(absoluteUrl, dest, displayOptions);
	}

	public List<E> getItems() {
		return items;
	}

	/**
	 * Only the bounds of content_icon_inline are decoded. With a centerX of 100 and a width of 30,
	 * leftOffset is 100 - 15 = 85, which centres the icon on centerX.
	 */
	public void computeOffset(Context context) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), R.drawable.content_icon_inline, options);
		leftOffset = centerX - options.outWidth / 2;
	}

	abstract RendererBase createHolderFactory(Context context);

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public E getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolderBase holder;
		if (convertView == null) {
			convertView = inflater.inflate(itemLayoutId, null);

			holder = holderFactory.createHolder(convertView);

			// The item layout must provide content_layout, content_icon and content_text, or these
			// casts and the margin calls below fail.
			holder.container = (RelativeLayout) convertView.findViewById(R.id.content_layout);
			holder.icon = (ImageView) convertView.findViewById(R.id.content_icon);
			holder.label = (TextView) convertView.findViewById(R.id.content_text);
			convertView.setTag(holder);
		} else
			holder = (ViewHolderBase) convertView.getTag();

		setLeftMargin(holder.container, centerX);
		setLeftMargin(holder.icon, leftOffset);
		setViewWidth(holder.label, centerX);
		holderFactory.bindView(position, getItem(position), holder);
		return convertView;
	}

}
