/*
 * Base holder with container, label and icon fields. Its protected constructor limits creation to
 * subclasses and classes in this package.
 */
package com.tordalia.app.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ViewHolderBase {
	public RelativeLayout container;
	public TextView label;
	public ImageView icon;
		
	protected ViewHolderBase()
	{
		
	}
}
