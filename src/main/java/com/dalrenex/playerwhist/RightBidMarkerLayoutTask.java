package com.dalrenex.playerwhist;

final class RightBidMarkerLayoutTask implements Runnable {
	private Playing playing;
	
	RightBidMarkerLayoutTask(Playing playing) {
		this.playing = playing;
	}
	
	/**
	 * Stores the left avatar's place on screen: its left in bidWinner2, its top in handSize.
	 */
	public final void run() {
		playing.bidWinner2 = playing.getAbsoluteLeft(playing.avatarLeft);
		playing.handSize = playing.getAbsoluteTop(playing.avatarLeft);
	}
}
