/*
 * Starts a fresh roster search from the keyword box. It treats the keyword as a region or a
 * username according to the checked radio button, then resets paging to page 0 and clears earlier
 * results.
 */
package com.tordalia.client.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tordalia.app.R;

class ChatRosterSearchClickListener implements View.OnClickListener {
	final ChatRosterSearchActivity activity;

	ChatRosterSearchClickListener(ChatRosterSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		int checkedId = activity.searchTypeGroup.getCheckedRadioButtonId();

		// Each branch fills one search field and blanks the other, so search gets a single
		// criterion. An empty keyword returns before paging is reset or results are cleared.
		if (checkedId == R.id.searchByRegion) {
			activity.searchRegion = activity.keywordInput.getText().toString().trim();
			activity.searchName = "";// 地区搜索无需名称查询

			if (TextUtils.isEmpty(activity.searchRegion)) {
				Toast.makeText(activity, R.string.chat_search_keyword_empty, Toast.LENGTH_SHORT).show();
				return;
			}
		} else if (checkedId == R.id.searchByUsername) {
			activity.searchName = activity.keywordInput.getText().toString().trim();
			activity.searchRegion = "";// 用户名称搜索无需地区查询

			if (TextUtils.isEmpty(activity.searchName)) {
				Toast.makeText(activity, R.string.please_input_keyword, Toast.LENGTH_SHORT).show();
				return;
			}
		}
		// With neither button checked, the previous searchName and searchRegion are used again.
		activity.pageNo = 0;
		activity.resultAdapter.clear();
		activity.search(activity.searchName, activity.searchRegion, activity.pageNo);
	}
}
