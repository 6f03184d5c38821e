package com.dalrenex.playerwhist;

/**
 * Reads counts through the given ElapsedTimeTask's activity. Running it changes no state.
 */
final class ScoreCheckTask implements Runnable {

	private ElapsedTimeTask source;

	ScoreCheckTask(ElapsedTimeTask taskObject) {
		this.source = taskObject;
	}

	@Override
	public final void run() {
		if (source.activity.cardCount > source.activity.handler.cardImageP) {
		}
	}
}
