/*
 * Checks on a background thread whether this app's own process is currently in the foreground.
 * BatteryService calls execute with a context and blocks on get for the Boolean result.
 */
package com.jaldenia.battery.process;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

public class ForegroundChecker
		extends AsyncTask<Context, Void, Boolean> {

	@Override
	protected Boolean doInBackground(final Context... params) {
		// Only the first context passed to execute is used; any extra arguments are ignored.
		return isForeground(params[0]);
	} // END doInBackground()

    private boolean isForeground(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
		// getRunningAppProcesses can return null, and that case counts as not in the foreground.
		if (runningProcesses == null) return false;

		String appPkgName = context.getPackageName();
		for (ActivityManager.RunningAppProcessInfo process : runningProcesses) {
			// A match needs both foreground importance and a process name equal to the package
			// name. Other processes of the app with a different name never count.
			if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && process.processName.equals(appPkgName)) {
				return true;
			}
		}
		return false;
	}  // END isForeground
}
