/*
 * Shows one page of a pager. newInstance packs the arguments, onAttach reads them back,
 * onCreateView builds the view and its action button, and onActivityCreated applies the background
 * and the button's visibility.
 */
package com.tordalia.app.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tordalia.app.R;
import com.tordalia.app.ui.base.BaseFragment;

public class PagerFragment extends BaseFragment {

	int pageIndex;
	int pageCount;
	String enterSource;
	private Button actionButton;

	public static PagerFragment newInstance(int pageIndex, String enterSource, int pageCount) {
		PagerFragment f = new PagerFragment();
		// Keys "page", "pageNum" and "enter" must match the reads in onAttach.
		Bundle args = new Bundle();
		args.putInt("page", pageIndex);
		args.putInt("pageNum", pageCount);
		args.putString("enter", enterSource);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// pageIndex is used as a background resource id; 0 keeps the layout's background and the
		// button's default visibility. Otherwise the button shows only when pageCount is 2.
		if (pageIndex != 0) {
			findViewInRoot(R.id.screenRltv).setBackgroundResource(pageIndex);
			if (pageCount == 2) {
				actionButton.setVisibility(View.VISIBLE);
			} else {
				actionButton.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		pageIndex = getArguments().getInt("page");
		pageCount = getArguments().getInt("pageNum");
		enterSource = getArguments().getString("enter");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pager_fragment, null);
		// actionButton is bound here, before onActivityCreated uses it.
		actionButton = (Button) view.findViewById(R.id.actionBtn);
		actionButton.setOnClickListener(new PagerCloseClickListener(this));
		return view;
	}

}
