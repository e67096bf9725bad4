/*
 * Reply listing users found by a search; each parses its vCard text into a card on the first
 * getCard call.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import com.tordalia.client.iqprovider.Card;

import java.util.List;

public class ChatUserSearchBean extends OFBaseBean {
	public static class User {
		public String vCard;
		private Card card;

		public String userName;
		public Card getCard(){
			if(this.card != null)
				return this.card;
			else{
				// A null vCard also passes this check, since equals on an empty string returns
				// false for null.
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
