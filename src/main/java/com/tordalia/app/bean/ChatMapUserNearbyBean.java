/*
 * Reply holding one nearby user, whose card is parsed from the vCard text on demand.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import com.tordalia.client.iqprovider.Card;

public class ChatMapUserNearbyBean extends OFBaseBean {
	public static class User {
		public String vCard;
		private Card card;

		public String userName;

		/**
		 * Parses once, then caches the card and blanks vCard so later calls skip parsing.
		 */
		public Card getCard() {
			if (this.card != null)
				return this.card;
			else {
				if (!"".equals(this.vCard)) {
					this.card = Card.create(this.vCard);
					this.vCard = "";
				}
				return this.card;
			}
		}
	}

	public User detail;

}
