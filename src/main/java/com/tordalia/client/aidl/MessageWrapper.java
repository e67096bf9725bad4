/*
 * Carries one chat message between the screens and the chat service as optional strings, any of
 * which may be null. Which of them are set decides the row type and the text shown, and
 * sendMessage also turns the whole object into JSON. Across a binder it travels as a single string
 * array, and writeToParcel and CREATOR must keep the same order in it.
 */
package com.tordalia.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One outgoing chat message: text, or a location (latitude/longitude), a track (start/end time,
 * recUid, vehicle) or an uploaded file (url, mimeType, body). The field names are the keys of the
 * message's extrajson, as the chat screen reads them back.
 */
public class MessageWrapper implements Parcelable {
	String message;
	String body;
	String latitude;
	String longitude;
	String startTime;
	String endTime;
	String recUid;
	/**
	 * The field name is the JSON key, so renaming it changes the key that stored and received
	 * extrajson is read with.
	 */
	String vechileObjId;
	String url;
	String mimeType;

	public void setMessage(String message) {
		this.message = message;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setRecUid(String recUid) {
		this.recUid = recUid;
	}

	public void setVehicleObjId(String vehicleObjId) {
		this.vechileObjId = vehicleObjId;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	/**
	 * The text shown in the chat row: the message, else the file name.
	 */
	public String getText() {
		// Only null falls through to body, so a message of "" still wins.
		return message != null ? message : body;
	}

	/**
	 * Message type of the chat row: 3 location, 4 track, 2 voice file, 1 other file, 0 text.
	 */
	public int getType() {
		// The checks run in order, so a wrapper with both a latitude and a url is a location (3);
		// a url with mimeType "audio/amr" gives 2, and one with "image/png" or no mimeType gives
		// 1.
		if (latitude != null) {
			return 3;
		} else if (startTime != null) {
			return 4;
		} else if (url != null) {
			return mimeType != null && mimeType.startsWith("audio") ? 2 : 1;
		}
		return 0;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This array order is the parcel format; CREATOR reads the same indexes 0 to 9, so a new
		// field must be appended in both places.
		dest.writeStringArray(new String[] { message, body, latitude, longitude, startTime, endTime,
				recUid, vechileObjId, url, mimeType });
	}

	public static final Parcelable.Creator<MessageWrapper> CREATOR = new Parcelable.Creator<MessageWrapper>() {
		@Override
		public MessageWrapper createFromParcel(Parcel source) {
			// Expects the ten entries that writeToParcel wrote; each index maps back to the same
			// field.
			String[] v = source.createStringArray();
			MessageWrapper w = new MessageWrapper();
			w.message = v[0];
			w.body = v[1];
			w.latitude = v[2];
			w.longitude = v[3];
			w.startTime = v[4];
			w.endTime = v[5];
			w.recUid = v[6];
			w.vechileObjId = v[7];
			w.url = v[8];
			w.mimeType = v[9];
			return w;
		}

		@Override
		public MessageWrapper[] newArray(int size) {
			return new MessageWrapper[size];
		}
	};
}
