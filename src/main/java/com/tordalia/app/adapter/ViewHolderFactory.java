/*
 * Contract used by ThumbnailGridAdapter: createHolder runs once for each inflated row, and
 * bindHolder runs on every getView call. findChild casts lookups unchecked.
 */
package com.tordalia.app.adapter;

import android.view.View;

public abstract class ViewHolderFactory {
	protected ViewHolderFactory() {
	}

	protected <E extends View> E findChild(View root, int id) {
		return (E) root.findViewById(id);
	}

	abstract ItemViewHolder createHolder(View root);

	abstract void bindHolder(int position, Object item, ItemViewHolder holder);
}
