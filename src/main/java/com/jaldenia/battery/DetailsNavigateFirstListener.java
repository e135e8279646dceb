package com.jaldenia.battery;

import android.content.DialogInterface;

class DetailsNavigateFirstListener  implements DialogInterface.OnClickListener {
	final DetailsActivity activity;
	
	DetailsNavigateFirstListener(final DetailsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final  int which) {
		// Starts FirstActivity first, then leaves this screen. The button index is ignored.
		activity.openActivity(FirstActivity.class);
		activity.leaveScreen();
	}
}
