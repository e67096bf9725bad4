/*
 * Loads two string arrays into two horizontal lists, each backed by its own selectable-text
 * adapter, and plays a push-up animation on the layout that holds them. All wiring happens once in
 * onCreate: layout, title, adapters, the animation, then the button and each list's item-click
 * handler, which are helper listener objects built with this activity. The views and adapters sit
 * in package-visible fields, so other classes in this package can read them.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tordalia.app.R;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.oxygen.widget.HorizontalListView;

public class HorizontalListViewDemo extends BaseActivtiy{
@Override
protected void onCreate(Bundle savedInstanceState) {	
	super.onCreate(savedInstanceState);	
	// The layout must be set before any findViewById call below, or those lookups return null.
	setContentView(R.layout.horizontal_listview_demo);	
	setTitles(R.string.horizontal_listview_demo);	 
	mActionBar.hideCarButton();
	// The adapters are only built here; nothing shows until they are attached to the lists further
	// down.
	firstAdapter = new SelectableTextAdapter(this,getResources().getStringArray(R.array.clause));   
	secondAdapter = new SelectableTextAdapter(this,getResources().getStringArray(R.array.clauseTocases));   
	
	animatedLayout = (LinearLayout)findViewById(R.id.animated_layout);   
	// Create the animation.   
	layoutAnimation = AnimationUtils.loadAnimation(HorizontalListViewDemo.this ,R.anim.push_up_in);   
	// setAnimation only attaches the animation to the layout; it plays when the layout is next
	// drawn, which the VISIBLE state set next allows.
	animatedLayout.setAnimation(layoutAnimation);   
	animatedLayout.setVisibility(View.VISIBLE);   
	// Find the horizontal lists and the button.   
	firstList = (HorizontalListView)findViewById(R.id.first_list);    	
	secondList = (HorizontalListView)findViewById(R.id.second_list);  
	actionButton  = (Button)findViewById(R.id.show_progress);
	actionButton.setOnClickListener(new HorizontalAnimClickListener(this));
	// Set the adapters.    
	firstList.setListAdapter(firstAdapter);   
	 secondList.setListAdapter(secondAdapter);   
	// Set the on item click listeners.  
	firstList.setOnItemClickListener(new HorizontalFirstItemClickListener(this));  
	 secondList.setOnItemClickListener(new HorizontalSecondItemClickListener(this));   	
} 
    
SelectableTextAdapter firstAdapter,secondAdapter;   
LinearLayout animatedLayout;   
Animation layoutAnimation;   
HorizontalListView firstList,secondList;  
Button actionButton;

}
