/*
 * Base adapter that lays each row out around a horizontal position, centerX. It owns the item
 * list, inflates the given row layout, and sets margins and width on three shared views. Work
 * specific to a row goes to a ViewHolderFactory obtained from createHolderFactory, which creates
 * one ItemViewHolder for each inflated view and binds it on every getView call.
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

import com.tordalia.app.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class ThumbnailGridAdapter<E> extends BaseAdapter {

	private List<E> items = new ArrayList<E>();

	private LayoutInflater inflater;
	protected Context context;
	/**
	 * "#.#" keeps at most one decimal and drops a trailing zero, so 3.14 gives 3.1 and 3.0 gives
	 * 3. "#" gives a whole number with half-even rounding, so 2.5 gives 2.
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

	private ViewHolderFactory holderFactory;
	private int itemLayoutId;

	/**
	 * createHolderFactory is called before this.context is set and before subclass fields are
	 * initialised. Implementations must therefore use the context argument and not their own
	 * instance state.
	 */
	public ThumbnailGridAdapter(Context context, int x, int itemLayoutId) {
		this.inflater = LayoutInflater.from(context);
		this.centerX = x;
		this.itemLayoutId = itemLayoutId;
		this.holderFactory = createHolderFactory(context);
		this.context = context;
		computeOffset(context);
	}

	/**
	 * Both helpers cast to RelativeLayout.LayoutParams, so the view must sit directly inside a
	 * RelativeLayout. setLayoutParams is called even when the value is unchanged, and that
	 * requests a new layout pass.
	 */
	protected static void setViewWidth(View view, int witdh) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
		if (layoutParams.width != witdh)
			layoutParams.width = witdh;
		view.setLayoutParams(layoutParams);
	}

	protected static void setLeftMargin(View view, int leftMargin) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
		if (layoutParams.leftMargin != leftMargin)
			layoutParams.leftMargin = leftMargin;
		view.setLayoutParams(layoutParams);
	}

	public List<E> getItems() {
		return items;
	}

	/**
	 * inJustDecodeBounds reads only the drawable's size, without building a bitmap. The icon is
	 * then centred on centerX: a centerX of 120 and a width of 40 give a left offset of 100.
	 */
	public void computeOffset(Context context) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), R.drawable.board_confirm, options);
		leftOffset = centerX - options.outWidth / 2;
	}

	abstract ViewHolderFactory createHolderFactory(Context context);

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
		ItemViewHolder holder;
		if (convertView == null) {
			// Every item layout must contain content_layout, content_icon and content_text, which
			// are filled in here on the factory's holder.
			convertView = inflater.inflate(itemLayoutId, null);

			holder = holderFactory.createHolder(convertView);

			holder.rootView = (RelativeLayout) convertView.findViewById(R.id.content_layout);
			holder.iconView = (ImageView) convertView.findViewById(R.id.content_icon);
			holder.titleView = (TextView) convertView.findViewById(R.id.content_text);
			convertView.setTag(holder);
		} else
			holder = (ItemViewHolder) convertView.getTag();

		// These run on every call, recycled view or not. The row root is shifted right by centerX,
		// the icon starts at leftOffset, and the title is centerX wide.
		setLeftMargin(holder.rootView, centerX);
		setLeftMargin(holder.iconView, leftOffset);
		setViewWidth(holder.titleView, centerX);
		holderFactory.bindHolder(position, getItem(position), holder);
		return convertView;
	}

}
