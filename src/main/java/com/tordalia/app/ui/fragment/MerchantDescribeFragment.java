/*
 * Shows a second-hand car dealer's name, note, address, phone and type. In onActivityCreated it
 * takes the SecondHandCarBean from the host activity, which must implement SecondHandCarProvider,
 * and, when one exists, posts a serviceDeptDetail request; the reply fills the text views or shows
 * the server's note as a toast.
 */
package com.tordalia.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.bean.SecondHandCarBean;
import com.tordalia.app.bean.ServiceDeptDetailBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseFragment;
import com.tordalia.app.utils.SecondHandCarProvider;

/**
 * 二手车商家介绍
 * 
 */
public class MerchantDescribeFragment extends BaseFragment {

	private SecondHandCarBean shopBean;
	private TextView nameText, noteText, addressText, phoneText, typeText;
	private SecondHandCarProvider deptProvider;

	public static MerchantDescribeFragment newInstance() {
		return new MerchantDescribeFragment();
	}

	public void loadDeptDetail() {
		// Shows a progress HUD tagged like the request, then asks for the dealer by the deptId and
		// source of the provider's bean; shopBean must already be set.
		showProgressHUD("", "serviceDeptDetail");
		String params = PackagePostData.serviceDeptDetail(shopBean.detail.deptId, shopBean.detail.source);
		netPost("serviceDeptDetail", params, ServiceDeptDetailBean.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_merchant_describe, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The text views are looked up in the activity's whole view hierarchy, not only this
		// fragment's layout.
		nameText = (TextView) getActivity().findViewById(R.id.nameText);
		noteText = (TextView) getActivity().findViewById(R.id.noteText);
		addressText = (TextView) getActivity().findViewById(R.id.addressText);
		phoneText = (TextView) getActivity().findViewById(R.id.phoneText);
		typeText = (TextView) getActivity().findViewById(R.id.typeText);
		deptProvider = (SecondHandCarProvider) getActivity();
		shopBean = deptProvider.getSecondHandCar();
		if (shopBean != null) {
			loadDeptDetail();
		}
	}

	@Override
	public void uiSuccess(OFNetMessage msg) {

		ServiceDeptDetailBean bean = (ServiceDeptDetailBean) msg.responsebean;
		// A result of 0 is handled as success; any other code shows resultNote instead.
		if (bean.result == 0) {
			nameText.setText(bean.detail.deptName);
			noteText.setText(bean.detail.note);
			addressText.setText(bean.detail.address);
			phoneText.setText(bean.detail.contactPhone);
			typeText.setText(bean.detail.type);
		} else {
			Toast.makeText(getActivity(), bean.resultNote, Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void uiError(OFNetMessage msg) {
		Toast.makeText(getActivity(), msg.responsebean.resultNote, Toast.LENGTH_SHORT).show();
	}

}
