/*
 * Turns an incoming vCard IQ into a VXinCard by rebuilding the element's XML from pull-parser
 * events and handing that text to Card.create.
 */
package com.tordalia.client.iqprovider;

import java.io.IOException;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VXinCardProvider implements IQProvider {
	public static VXinCard createVCardFromXML(String xmlSource) {
		// Always returns a VXinCard; its card is null when Card.create cannot read the XML.
		VXinCard vc = new VXinCard();
		Card card = Card.create(xmlSource);
		vc.setCard(card);
        return vc;
	}

	/**
	 * Parse vCard element
	 */
	@Override
	public IQ parseIQ(XmlPullParser parser) {
		// Only tags and escaped text are kept and attributes are dropped, e.g. <vCard
		// xmlns="vcard-temp"><NICKNAME>Bo</NICKNAME></vCard> becomes
		// <vCard><NICKNAME>Bo</NICKNAME></vCard>.
		StringBuilder buf = new StringBuilder();
		try {
			for (int eventType = parser.getEventType();; eventType = parser.next()) {
				switch (eventType) {
					case XmlPullParser.START_TAG:
						buf.append('<').append(parser.getName()).append('>');
						break;
					case XmlPullParser.TEXT:
						buf.append(StringUtils.escapeForXML(parser.getText()));
						break;
					case XmlPullParser.END_TAG:
						buf.append("</").append(parser.getName()).append('>');
				}

				// Stops on the closing vCard tag, leaving the parser positioned there.
				if (eventType == XmlPullParser.END_TAG && "vCard".equals(parser.getName())) {
					break;
				}
			}
		}
		catch (XmlPullParserException e1) {
			// After a parse error the text collected so far is still passed on, and when
			// Card.create cannot read it the card is null.
			e1.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}

		return createVCardFromXML(buf.toString());
	}
}
