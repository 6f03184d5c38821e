/*
 * Reacts to a tap on one of the bid buttons. Button index i maps to bid i + 3, which is compared
 * with playing.baseTricks. A higher bid records a raise and enables the second button set. An
 * equal bid sets up the uptown, downtown and no-trump choices, and a lower bid keeps only the
 * order type. The chosen bid is stored in playing.seatBids under seat key 1.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import com.dalrenex.model.Bid;

final class BidButtonClickListener implements View.OnClickListener {
	private Playing playing;
	
	BidButtonClickListener(Playing playing) {
		this.playing = playing;
	}
	
	public final void onClick(View view) {
		// Every button gets the plain background as the loop passes it. Buttons before the tapped
		// one are then restyled by their enabled state.
		for (int i = 0; i < playing.bidButtons.length; i++) {
			playing.bidButtons[i].setBackgroundResource(R.drawable.btnbid1);
			if (playing.bidButtons[i] == view) {
				for (int j = 0; j < i; j++) {
					if (playing.bidButtons[j].isEnabled()) {
						playing.bidButtons[j].setBackgroundResource(R.drawable.btnbid1);
					} else if (!playing.bidButtons[j].isEnabled()) {
						playing.bidButtons[j].setBackgroundResource(R.drawable.btnbid_dis1);
					}
				}
				playing.soundPlayer.playClickSound();
				// Bid buttons start at a bid of three
				int newVal = i + 3;
				Bid adSpaceInfo = new Bid();
				view.setBackgroundResource(R.drawable.btnselectedbid1);
				new StringBuilder("Log g gg g : : :  ").append(newVal).append(" ,,,   ").append(playing.baseTricks);
				// Example: tapping index 2 gives bid 5. With baseTricks 4 this branch runs and
				// bidBeforeRaise becomes 4.
				if (newVal > playing.baseTricks) {
					adSpaceInfo.amount = newVal;
					playing.bidBeforeRaise = playing.baseTricks;
					playing.isBidding2 = true;
					playing.setButtonsEnabled2(true);
				} else if (newVal == playing.baseTricks) {
					adSpaceInfo.amount = newVal;
					playing.setButtonsEnabled2(false);
					if (playing.gameState.orderType.equals("order_up")) {
						playing.downtownButton.setBackgroundResource(R.drawable.btn);
						playing.downtownButton.setEnabled(true);
						playing.uptownButton.setBackgroundResource(R.drawable.btn);
						playing.uptownButton.setEnabled(false);
					} else if (playing.gameState.orderType.equals("order_down")) {
						playing.uptownButton.setBackgroundResource(R.drawable.btn);
						playing.uptownButton.setEnabled(false);
						playing.downtownButton.setBackgroundResource(R.drawable.btn);
						playing.downtownButton.setEnabled(false);
					}
					playing.noTrumpButton.setBackgroundResource(R.drawable.btn);
					playing.noTrumpButton.setEnabled(true);
					adSpaceInfo.order = playing.gameState.orderType;
					
					new StringBuilder("og g gg g : : : ").append(playing.gameState.bidStatus).append("   ").append(playing.gameState.bidValue);
				} else {
					adSpaceInfo.order = playing.gameState.orderType;
					playing.confirmBidButton.setEnabled(true);
					playing.confirmBidButton.setBackgroundResource(R.drawable.btn);
					playing.setButtonsEnabled2(false);
				}
				// Overrides the enabling done in the branches above: confirm stays enabled only
				// for bids below baseTricks.
				playing.confirmBidButton.setEnabled(newVal < playing.baseTricks);
				playing.confirmBidButton.setBackgroundResource(R.drawable.btn);
				playing.seatBids.put(Integer.valueOf(1), adSpaceInfo);
			}
		}
	}
}
