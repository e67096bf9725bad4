/*
 * Handles subscription-related presence stanzas for a ChatService. A subscribe request from a JID
 * in autoApprovedJids is approved at once; otherwise the user's card decides whether to approve it
 * or ask the user through the callback. A subscribed reply reports success to the callback, and an
 * unsubscribed reply removes the contact. Other presence types are ignored.
 */
package com.tordalia.client.service;

import com.tordalia.client.error.ClientException;
import com.tordalia.client.iqprovider.VXinCard;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Presence.Type;

class PresenceSubscriptionListener implements PacketListener {
	final ChatService service;
	
	PresenceSubscriptionListener(ChatService theService)
    {
	    service = theService;
    }
	@Override
    public void processPacket(Packet packet)
    {
		// Expects only Presence packets; any other packet type makes this cast throw.
		Presence presence = (Presence) packet;
		String jidStr = presence.getFrom();
		if (presence.getType() == Type.subscribe)
		{
			if (service.autoApprovedJids.contains(jidStr))
				service.approveSubscription(jidStr);
			else{
				VXinCard card = service.getCard();
				if (card!=null && card.getCard() != null)
				{
					// "1" means incoming subscription requests need the user's confirmation; the
					// request's message travels in the presence status.
					if ("1".equals(card.getCard().getSubsceribeAuth()))
					{
						service.callback.onSubscriptionChanged(false, presence.getFrom(), presence.getStatus());
					}else {
						// For any other auth value the request is approved, and a subscription to
						// the same JID is requested.
						service.approveSubscription(jidStr);
						service.requestSubscription(jidStr);
					}
				}else {
					// With no card, or an empty one, the user is asked.
					service.callback.onSubscriptionChanged(false, presence.getFrom(), presence.getStatus());
				}
			}
		}
		else if (presence.getType() == Type.subscribed)
		{
			service.callback.onSubscriptionChanged(true,presence.getFrom(),"");
		}
		else if (presence.getType() == Type.unsubscribed)
		{
			try {
				service.unsubscribeContact(jidStr);
			} catch (ClientException e) {
				// A failed removal is only printed, and the packet counts as handled.
				e.printStackTrace();
			}
		}
    }
}
