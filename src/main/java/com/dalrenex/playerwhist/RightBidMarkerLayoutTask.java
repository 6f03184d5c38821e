package com.dalrenex.playerwhist;

final class RightBidMarkerLayoutTask implements Runnable {
	private Playing playing;
	
	RightBidMarkerLayoutTask(Playing playing) {
		this.playing = playing;
	}
	
	/**
	 * Refreshes the bid and hand size from the left avatar.
	 */
	public final void run() {
		playing.bidWinner2 = playing.getAbsoluteLeft(playing.avatarLeft);
		playing.handSize = playing.getAbsoluteTop(playing.avatarLeft);
	}
}
