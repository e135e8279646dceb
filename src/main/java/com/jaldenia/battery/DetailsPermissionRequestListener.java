/*
 * When a dialog button is pressed, asks the system, through DetailsActivity, for the runtime
 * permissions whose names are held in the given list.
 */
package com.jaldenia.battery;

import android.content.DialogInterface;
import android.os.Build;

import java.util.List;

class DetailsPermissionRequestListener implements DialogInterface.OnClickListener {
	
	final DetailsActivity activity;
	final List list;
	
	DetailsPermissionRequestListener(final DetailsActivity activity,final List list)
	{
		this.activity = activity;
		this.list=list;
	}
	
	  @Override
	  public void onClick(DialogInterface dialog, int which) {
		  // requestPermissions exists only from API 23 (M), so on older releases the click
		  // requests nothing.
		  if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		  {
          	this.activity.requestPermissions((String[]) this.list.toArray(new String[this.list.size()]), 1);
          	this.activity.requestPermissions((String[]) this.list.toArray(new String[this.list.size()]), 2);
		  }
      }
}
