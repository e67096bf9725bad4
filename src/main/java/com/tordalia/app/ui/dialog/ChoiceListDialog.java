/*
 * Supplies a fixed list of four choices to the item-pick dialog it extends. Each choice pairs a
 * string value with a label read from string resources.
 */
package com.tordalia.app.ui.dialog;

import android.content.Context;

import com.tordalia.app.R;

public class ChoiceListDialog extends ItemPickDialog
{
    /**
     * Own reference to the constructor's context, used to read the label strings in loadItems.
     */
    private Context context2;

    public ChoiceListDialog(Context context, String selectedValue)
    {
        super(context, selectedValue);
        context2 = context;
    }

    @Override
    public void loadItems()
    {
        // Clearing first means a repeated call rebuilds the four entries instead of appending
        // duplicates.
        items.clear();
        
        PickItem item = new PickItem(this);
        item.value = "0";
        item.label = context2.getString(R.string.fuel_mani_type_all);
        items.add(item);
        
        item = new PickItem(this);
        item.value = "90";
        item.label = context2.getString(R.string.fuel_mani_type_trading);
        items.add(item);
        
        item = new PickItem(this);
        item.value = "93";
        item.label = context2.getString(R.string.fuel_mani_type_suping);
        items.add(item);
        
        item = new PickItem(this);
        item.value = "97";
        item.label = context2.getString(R.string.fuel_mani_type_dssedel);
        items.add(item);
        
        // The items are built locally with no request, so the footer is dropped and the list
        // redrawn as soon as they are in place.
        listView.removeFooterView(footView);
        adapter.notifyDataSetChanged();
    }
}
