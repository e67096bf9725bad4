/*
 * Toggles the message-type screen between viewing and editing from the action bar's right button,
 * using the activity's changed flag as the mode. Entering edit mode requests reminder states,
 * labels the button Save and makes the activity the car-select listener; leaving it submits the
 * changes and undoes both.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.ui.widget.CarSelectListener;

class EditToggleClickListener implements View.OnClickListener {
    
    final MessageTypeActivity activity;
    
    EditToggleClickListener(MessageTypeActivity messageTypeActivity) {
        this.activity=messageTypeActivity;
    }
    @Override
    public void onClick(View v) {
        // With no current car, a toast asks for a data refresh and the mode stays as it was.
        if(MyApplication.getCurrentCar()==null){
            Toast.makeText(activity, R.string.refresh_Data, Toast.LENGTH_LONG).show();
        }else if(MyApplication.getCurrentCar().isBind==1&&"0".equals(MyApplication.getCurrentCar().existsContract)){
        	Toast.makeText(activity, R.string.selectcar_contract, Toast.LENGTH_SHORT).show();
        } else{
            if(activity.changed){
              activity.mActionBar.setRightButtonText(R.string.text_ok);
              activity.mActionBar.setCarSelectListener((CarSelectListener)null);
              activity.submitChanges();
              activity.changed=false;
            }else{
                activity.requestMsgRemind();
                activity.mActionBar.setRightButtonText(R.string.save);
                activity.mActionBar.setCarSelectListener(activity);
                activity.changed=true;
            }
            
        }
    }

}
