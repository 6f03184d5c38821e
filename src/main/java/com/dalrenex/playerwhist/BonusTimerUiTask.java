/*
 * Holds an ElapsedTimeTask and, when run, compares the activity's lastSavedAmount with
 * globalSettings.chipCount through it.
 */
package com.dalrenex.playerwhist;

final class BonusTimerUiTask implements Runnable {

	private ElapsedTimeTask source;

	BonusTimerUiTask(ElapsedTimeTask taskObject) {
		this.source = taskObject;
	}

	@Override
	public final void run() {
		if (source.activity.lastSavedAmount > source.activity.globalSettings.chipCount) {
		}
	}
}
