/*
 * Clears the chat store by deleting through the chat content provider.
 */
package com.tordalia.client.ui.fragment;

import android.view.View;

import com.tordalia.client.data.ChatProvider;

class ClearChatClickListener implements View.OnClickListener {
    final MainSettingFragment fragment;

    ClearChatClickListener(MainSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Null selection and arguments ask the provider to delete every row under the URI.
        fragment.activity.getContentResolver().delete(ChatProvider.CONTENT_URI, null, null);
    }
}
