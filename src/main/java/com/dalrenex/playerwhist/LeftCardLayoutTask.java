package com.dalrenex.playerwhist;

final class LeftCardLayoutTask implements Runnable {
	private Playing playing;
	
	LeftCardLayoutTask(Playing playing) {
		this.playing = playing;
	}
	
	/**
	 * Stores the left avatar's place on screen: its left in leftCardX, its top in leftCardY.
	 */
	public final void run() {
		playing.leftCardX = playing.getAbsoluteLeft(playing.leftCard);
		playing.leftCardY = playing.getAbsoluteTop(playing.leftCard);
	}
}
