/*
 * Runnable that shows the stored message as a toast through ToastManager, using the fragment's
 * host activity at the moment it runs as the context.
 */
package com.tordalia.app.ui.base;

import com.tordalia.app.ui.view.model.ToastManager;

class FragmentMessageTask implements Runnable {
	final BaseFragment fragment;
	private final String message;

	FragmentMessageTask(BaseFragment frag, String info) {
		fragment = frag;
		message = info;
	}

	@Override
	public void run() {
		ToastManager.getInstance().show(fragment.getActivity(), message);
	}
}
