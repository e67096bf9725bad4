/*
 * When a delivery receipt arrives, sets the delivery status of the matching message to 2 on the
 * ChatService.
 */
package com.tordalia.client.service;

import android.util.Log;

import org.jivesoftware.smackx.receipts.ReceiptReceivedListener;

class DeliveryReceiptListener implements ReceiptReceivedListener
{
	final ChatService service;

	DeliveryReceiptListener(ChatService theService)
	{
		service = theService;
	}

	@Override
	public void onReceiptReceived(String fromJid, String toJid, String receiptId)
	{
		Log.d("SmackableImp", "got delivery receipt for " + receiptId);
		// The receipt id serves as the key of the message whose status changes.
		service.changeMessageDeliveryStatus(receiptId, 2);
	}
}
