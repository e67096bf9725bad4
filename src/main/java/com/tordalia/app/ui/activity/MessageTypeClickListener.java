/*
 * Tapping a message type opens MessageListActivity for it, passing the type number as a string
 * extra named msgType.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.ui.activity.servicemenu.MessageTypes;

class MessageTypeClickListener implements AdapterView.OnItemClickListener {
    
    final MessageTypeActivity activity;
    
    MessageTypeClickListener(MessageTypeActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// The position indexes the adapter's message types, so headers must be accounted for by
    	// getServiceItem.
    	MessageTypes msgType = activity.pAdapter.getServiceItem(position);
        Intent intent = new Intent(activity, MessageListActivity.class);
        // The extra is a String, so MessageListActivity has to read it with getStringExtra, not as
        // an int.
        intent.putExtra("msgType", String.valueOf(msgType.getType()));
        activity.startActivity(intent);

    }

}
