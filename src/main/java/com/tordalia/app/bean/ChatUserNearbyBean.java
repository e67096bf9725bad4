/*
 * Reply listing nearby users with distances; each user parses its vCard text into a card on
 * demand.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import com.tordalia.client.iqprovider.Card;

import java.util.List;

public class ChatUserNearbyBean extends OFBaseBean {
	public static class User {
		public String vCard;
		public String distance;
		private Card card;

		public String userName;
		/**
		 * Parses once and caches; the blanked vCard blocks any reparse, even if the card came back
		 * null.
		 */
		public Card getCard(){
			if(this.card != null)
				return this.card;
			else{
				if(!"".equals(this.vCard)){
					this.card = Card.create(this.vCard);
					this.vCard = "";
				}
				return this.card;
			}
		}
	}

	public static class Detail {
		public List<User> users;
	}

	/**
	 * 用户列表信息
	 */
	public Detail detail;

}
