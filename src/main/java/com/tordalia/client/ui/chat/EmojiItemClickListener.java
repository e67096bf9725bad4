/*
 * Appends the tapped emoticon to the chat input as a bracketed name and re-renders the input
 * through StringUtils.parseEmoticons; each instance serves one page of the emoticon grid, and a
 * page holds 20 cells.
 */
package com.tordalia.client.ui.chat;

import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.utils.StringUtils;
import com.tordalia.client.chat.EmoticonTable;

class EmojiItemClickListener implements AdapterView.OnItemClickListener {
    final ChatActivity activity;
    private final int position;

    EmojiItemClickListener(ChatActivity activity, int position) {
        this.activity = activity;
        this.position = position;

    }

    @Override
    public void onItemClick(AdapterView<?> paramAnonymousAdapterView, View paramAnonymousView,
            int paramAnonymousInt, long paramAnonymousLong) {
        // Global index is page times 20 plus cell, e.g. page 1, cell 3 gives 23; cells at or past
        // the table size do nothing.
        if (this.position * 20 + paramAnonymousInt < EmoticonTable.resIdToName.size()) {
            String str1 = this.activity.inputEdit.getText().toString().trim();
            String str2 = str1 + "[" +
                    EmoticonTable.resIdToName.get(EmoticonTable.resourceIds.get(position * 20 + paramAnonymousInt)) + "]";
            this.activity.inputEdit.setText(StringUtils.parseEmoticons(this.activity.getApplicationContext(), str2));
            // The cursor goes to the end, measured on the plain bracketed text rather than the
            // rendered result.
            this.activity.inputEdit.setSelection(str2.length());
        }
    }

}
