/*
 * Packs the mark into a bundle under "bundle", the key the chat screen reads.
 */
package com.tordalia.client.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Returns the marked point and its address to the chat screen.
 */
class RightButtonClickListener implements View.OnClickListener {
	final ChatLocationShareActivity activity;

	RightButtonClickListener(ChatLocationShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putDouble("lat", activity.lat);
		bundle.putDouble("lng", activity.lng);
		// The address stays unset until GeocodeRunnable finds one, so it may be missing here.
		bundle.putString("address", activity.address);
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra("bundle", bundle));
		activity.finish();
	}
}
