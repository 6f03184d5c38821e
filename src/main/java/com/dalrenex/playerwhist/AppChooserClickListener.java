/*
 * Handles a pick in an app-chooser dialog. The picked adapter entry's label becomes the dashboard
 * status text, and the dashboard timer is started. The launch intent is then limited to that app's
 * package and started for a result with request code 5.
 */
package com.dalrenex.playerwhist;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;

final class AppChooserClickListener implements DialogInterface.OnClickListener {
	private Dashboard dashboard;
	private ShareAppAdapter chooserAdapter;
	private Intent launchIntent;
	
	AppChooserClickListener(Dashboard dashboard, ShareAppAdapter chooserAdapter, Intent launchIntent) {
		this.dashboard = dashboard;
		this.chooserAdapter = chooserAdapter;
		this.launchIntent = launchIntent;
	}
	
	public final void onClick(DialogInterface dialogInterface, int paramInt) {
		// A null entry skips both the label and the package, so the intent is launched
		// unrestricted.
		ResolveInfo selectedApp = (ResolveInfo)this.chooserAdapter.getItem(paramInt);
		if (selectedApp != null)
			this.dashboard.statusText = selectedApp.activityInfo.loadLabel(this.dashboard.getPackageManager()).toString();
		try {
			// A failure while starting the timer is printed and swallowed, so the launch below
			// still happens.
			dashboard.setTimerRunning(true);
			dashboard.startTimer();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		if (selectedApp != null)
			launchIntent.setPackage(selectedApp.activityInfo.packageName);
		this.dashboard.startActivityForResult(launchIntent, 5);
	}
}
