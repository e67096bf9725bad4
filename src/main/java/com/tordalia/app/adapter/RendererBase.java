/*
 * Base for row renderers: a subclass builds a holder from a row view and binds an item into it;
 * findChild casts each lookup to the caller's type.
 */
package com.tordalia.app.adapter;

import android.view.View;

public abstract class RendererBase {

    protected RendererBase() {
    }

    @SuppressWarnings("unchecked")
    protected <E extends View> E findChild(View v, int id) {
        return (E) v.findViewById(id);
    }

    abstract void bindView(int position, Object item, ViewHolderBase h);

    abstract ViewHolderBase createHolder(View v);
}
