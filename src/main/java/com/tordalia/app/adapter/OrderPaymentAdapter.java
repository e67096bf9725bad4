/*
 * Shows paid orders in item_order_payment rows and keeps the five text views of each row in an
 * OrderPaymentViewHolder tagged on the view. Callers fill the list through getPaymentItems.
 * getCount and getView read that list directly, so changes show up after notifyDataSetChanged.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.bean.OrderPaymentListBean.OrderPaymentInfo;

import java.util.ArrayList;

public class OrderPaymentAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	ArrayList<OrderPaymentInfo> paymentItems = new ArrayList<OrderPaymentInfo>();
	private Context context;
	public OrderPaymentAdapter(Context context){
		this.inflater = LayoutInflater.from(context);
		this.context=context;
	}
	
	/**
	 * Returns the backing list itself, so callers edit it in place.
	 */
	public ArrayList<OrderPaymentInfo> getPaymentItems() {
		return paymentItems;
	}
	
	@Override
	public int getCount() {
		return paymentItems.size();
	}
	
	@Override
	public Object getItem(int position) {
		return paymentItems.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderPaymentViewHolder holder;
		OrderPaymentInfo order = paymentItems.get(position);
		if(convertView==null){
			 holder = new OrderPaymentViewHolder(this);
			 convertView = inflater.inflate(R.layout.item_order_payment, null);
			 holder.subjectView = (TextView) convertView.findViewById(R.id.tv_order_subjectText);
			 holder.feeView = (TextView) convertView.findViewById(R.id.tv_order_fee);
			 holder.statusView = (TextView) convertView.findViewById(R.id.tv_order_status);
			 holder.plateView = (TextView) convertView.findViewById(R.id.tv_car_plate);
			 holder.timeView = (TextView) convertView.findViewById(R.id.tv_order_time);
			 convertView.setTag(holder);
		}else{
			 holder = (OrderPaymentViewHolder) convertView.getTag();
		}

		
		// Every field is set on each bind, so a recycled row shows nothing from its previous
		// order. The status line shows the same success text for every order, whatever the order
		// holds.
		holder.subjectView.setText(order.subject);
		holder.feeView.setText(order.fee);
		holder.statusView.setText(R.string.tip_order_pay_success);
		holder.plateView.setText(order.lpno);
		
		holder.timeView.setText(order.createTime);
		return convertView;
	}

}
