/*
 * Runnable that marks the dashboard's tutorial as already shown.
 */
package com.dalrenex.playerwhist;

final class DashboardEnableRunnable implements Runnable {
	private Dashboard dashboard;
	
	DashboardEnableRunnable(Dashboard dashboard) {
		this.dashboard = dashboard;
	}
	
	public final void run() {
		dashboard.tutorialShown = true;
	}
}
