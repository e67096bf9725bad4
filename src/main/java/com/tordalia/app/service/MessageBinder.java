/*
 * Binder returned by MessageService.onBind. It keeps a reference to the service and handles
 * transactions exactly as the base Binder does.
 */
package com.tordalia.app.service;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

class MessageBinder extends Binder {

	final MessageService service;
	
	MessageBinder(MessageService service) {
		super();
		this.service = service;
	}

	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		return super.onTransact(code, data, reply, flags);
	}

}
