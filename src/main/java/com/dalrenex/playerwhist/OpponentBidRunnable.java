/*
 * Plays one computer seat's bid in the Playingtwo screen; seats 4, 2 and 3 each have their own
 * branch, and any other value does nothing. Each branch builds a bid from that seat's cards and
 * the current bidLevel, stores it in bidders and forces an order-up in the all-pass case. A higher
 * bid raises bidLevel and sets the winning order and seat; the branch then either shows the result
 * or prompts the next seat, so turns pass 4 to 3 to 2 to 1. Each branch ends by writing the bid
 * onto that seat's info panel, and an exception skips the rest of the branch.
 */
package com.dalrenex.playerwhist;

import android.view.View;

final class OpponentBidRunnable implements Runnable {
	private Playingtwo game;
	/**
	 * Seat 4 works with leftCards and the left panel, 2 with rightCards and the right panel, and 3
	 * with topCards and the top panel.
	 */
	private int seat;

	OpponentBidRunnable(Playingtwo game, int seat) {
		this.game = game;
		this.seat = seat;
	}

	@Override
	public final void run() {
		// isPaused2 stays true from here until the left panel is shown, covering bid creation and
		// the bid-level checks.
		if (seat == 4) {
			try {
				Playingtwo.isPaused2 = true;
				// createBid gets the current bidLevel, and the result replaces any earlier entry
				// for seat 4.
				game.bidders.put(4, game.gameState
						.createBid(game.gameState.leftCards, game.bidLevel));
				// pending starts false here; the else branch of the check near the end runs only
				// if a later call sets it again.
				game.bidders.get(4).pending = false;
				// This seat is forced to order up only when passedCount equals its number and all
				// four seats have passed.
				if (game.passedCount == 4
						&& (game.bidders != null)
						&& game.bidders.get(2).passed
						&& game.bidders.get(3).passed
						&& game.bidders.get(1).passed
						&& game.bidders.get(4).passed) {
					Playingtwo.forceOrderUpBid(game, 4);
				}

				// Read after any forced order-up, so any change that call makes to the amount is
				// used from here on.
				final int bidAmount = game.bidders
						.get(4).amount;
				try {
					// leadingBidderSeat becomes 4 when this bid beats seat 1's amount or, with no seat 1
					// bid, when it is above zero.
					boolean flag = (game.bidders != null)
							&& (game.bidders.get(Integer
									.valueOf(1)) != null) ? bidAmount > game.bidders
							.get(Integer.valueOf(1))
							.amount : bidAmount > 0;
					if (flag) {
						Playingtwo.leadingBidderSeat = 4;
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					// If the comparison throws, the fallback rule is just an amount above zero.
					if (bidAmount > 0) {
						Playingtwo.leadingBidderSeat = 4;
					}
				}

				// isBidding2 follows the latest seat's noTrump flag, whether or not this bid wins.
				game.isBidding2 = game.bidders.get(4).noTrump;
				// disableLowerBids gets the raw amount, before bidLevel is updated.
				game.disableLowerBids(bidAmount);
				game.leftInfoPanel.setVisibility(View.VISIBLE);
				Playingtwo.isPaused2 = false;
				// leftSeatBid also takes the raw amount, whether the bid wins or not.
				Playingtwo.leftSeatBid = bidAmount;
				// Example: with bidLevel 7, a bid of 8 gives bidLevel 8, seat 4's order as
				// currentOrder and highestBidderSeat 4. A bid of 7 leaves all three unchanged and
				// blanks seat 4's order, because an equal bid does not win.
				if (bidAmount > game.bidLevel) {
					game.bidLevel = bidAmount;
					game.gameState.currentOrder = game.bidders
							.get(4).order;
					game.gameState.highestBidderSeat = 4;
				} else {
					game.bidders.get(4).order = "";
				}

				// If the next seat has already bid, bidding ends. An empty order forces this
				// seat to order up, then the winning bid is shown. Otherwise the top player is
				// prompted.
				if (game.bidders.containsKey(3)
						&& game.bidders.get(3) != null) {
					if (game.gameState.currentOrder.equals("")) {
						Playingtwo.forceOrderUpBid(game, 4);
					}
					// highestBidderSeat may be an earlier seat, not necessarily this one.
					Playingtwo.showBidResult(game, game.gameState.highestBidderSeat);
				} else {
					// The seat after 4 is 3, so the glow, the prompt name and selectBid all point
					// at the top player.
					game.showTurnGlow(3);
					try {
						game.bidPromptText
								.setText(String
										.valueOf("Select your bid \n"
												+ (String) game.userNames
														.get("top_user_name")));
						Playingtwo.selectBid(game, 3);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}

				// The text is set in two passes: "Pass" or "Bid n : " here, then the noTrump pass
				// below may rewrite it. With a zero amount the text keeps its earlier value, but
				// the image is still shown.
				if (game.bidders.get(4).passed) {
					game.leftInfoText.setText(String.valueOf("Pass"));
					game.leftInfoImage.setVisibility(View.GONE);
				} else {
					if (bidAmount != 0) {
						game.leftInfoText.setText(String.valueOf("Bid "
								+ bidAmount + " : "));
					}
					game.leftInfoImage.setVisibility(View.VISIBLE);
				}

				new StringBuilder("NO TRUMP SELECTION  : ")
						.append(game.gameState.currentOrder).append(" ... ")
						.append(game.gameState.currentOrder
								.equals("order_no_trump"));
				// Image rules: noTrump hides the image and adds (NT); order_up and order_down set
				// matching arrows on both leftInfoImage and leftOrderArrow; any other order,
				// including a blanked losing one, clears only the info image.
				if (!game.bidders.get(4).pending) {
					if (game.bidders.get(4).noTrump) {
						game.leftInfoImage.setImageResource(0);
						game.leftInfoImage.setVisibility(View.GONE);
						if (bidAmount != 0) {
							game.leftInfoText.setText(String.valueOf("Bid "
									+ bidAmount + " : (NT)"));
						}
					} else if (game.bidders.get(4).order
							.equals("order_up")) {
						game.leftInfoImage
								.setImageResource(com.dalrenex.playerwhist.R.drawable.uparrow);
						game.leftOrderArrow
								.setImageResource(com.dalrenex.playerwhist.R.drawable.uparrow);
						game.leftInfoImage.setVisibility(View.VISIBLE);
					} else if (game.bidders.get(4).order
							.equals("order_down")) {
						game.leftInfoImage
								.setImageResource(com.dalrenex.playerwhist.R.drawable.downarrow);
						game.leftOrderArrow
								.setImageResource(com.dalrenex.playerwhist.R.drawable.downarrow);
						game.leftInfoImage.setVisibility(View.VISIBLE);
					} else {
						game.leftInfoImage.setImageResource(0);
					}
				} else {
					// A pending bid shows the up arrows, then run returns.
					game.leftInfoImage
							.setImageResource(com.dalrenex.playerwhist.R.drawable.uparrow);
					game.leftOrderArrow
							.setImageResource(com.dalrenex.playerwhist.R.drawable.uparrow);
					game.leftInfoImage.setVisibility(View.VISIBLE);
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (seat == 2) {
			// Same steps as seat 4 on the right side, except that biddingActive is the flag held
			// during the step and leadingBidderSeat is not touched.
			try {
				// biddingActive stays true until after the result or the next-seat prompt, later
				// than isPaused2 in the seat 4 branch; an exception before its reset leaves it
				// true.
				Playingtwo.biddingActive = true;
				game.bidders.put(2, game.gameState
						.createBid(game.gameState.rightCards, game.bidLevel));
				game.bidders.get(2).pending = false;
				// Seats 4, 3 and 1 are null-checked before their passed flags are read, so a
				// missing entry only skips the forced order-up.
				if (game.passedCount == 2
						&& (game.bidders != null)
						&& game.bidders.get(4) != null
						&& game.bidders.get(3) != null
						&& game.bidders.get(1) != null
						&& (game.bidders != null)
						&& game.bidders.get(4).passed
						&& game.bidders.get(3).passed
						&& game.bidders.get(1).passed
						&& game.bidders.get(2).passed) {
					Playingtwo.forceOrderUpBid(game, 2);
				}

				final int bidAmount = game.bidders
						.get(2).amount;
				game.isBidding2 = game.bidders
						.get(2).noTrump;
				game.disableLowerBids(bidAmount);
				game.rightInfoPanel.setVisibility(View.VISIBLE);

				// Only a strictly higher amount wins; a tie keeps the earlier seat and blanks this
				// seat's order.
				if (bidAmount > game.bidLevel) {
					game.bidLevel = bidAmount;
					game.gameState.currentOrder = game.bidders
							.get(2).order;
					game.gameState.highestBidderSeat = 2;
				} else {
					game.bidders.get(2).order = "";
				}

				// rightSeatBid takes the raw amount, even when it does not raise bidLevel.
				Playingtwo.rightSeatBid = bidAmount;
				// Seat 1 is next: if it has already bid, bidding ends here; otherwise the bottom
				// player is prompted.
				if (game.bidders.containsKey(1)
						&& game.bidders.get(1) != null) {
					if (game.gameState.currentOrder.equals("")) {
						Playingtwo.forceOrderUpBid(game, 2);
					}

					Playingtwo.showBidResult(game, game.gameState.highestBidderSeat);
				} else {
					game.showTurnGlow(1);
					try {
						game.bidPromptText
								.setText(String
										.valueOf("Select your bid \n"
												+ (String) game.userNames
														.get("bottom_user_name")));
						Playingtwo.selectBid(game, 1);
					} catch (Exception ex) {
						ex.printStackTrace();
					}

				}

				Playingtwo.biddingActive = false;
				if (game.bidders.get(2).passed) {
					game.rightInfoText.setText(String.valueOf("Pass"));
					game.rightInfoImage.setVisibility(View.GONE);
				} else {
					// A zero amount leaves the earlier text in place.
					if (bidAmount != 0) {
						game.rightInfoText.setText(String.valueOf("Bid "
								+ bidAmount + " : "));
					}
					game.rightInfoImage.setVisibility(View.VISIBLE);
				}

				new StringBuilder("NO TRUMP SELECTION  : ")
						.append(game.gameState.currentOrder).append(" ... ")
						.append(game.gameState.currentOrder
								.equals("order_no_trump"));
				if (!game.bidders.get(2).pending) {
					if (game.bidders.get(2).noTrump) {

						game.rightInfoImage.setImageResource(0);
						game.rightInfoImage.setVisibility(View.GONE);
						if (bidAmount != 0) {
							game.rightInfoText.setText(String.valueOf("Bid "
									+ bidAmount + " : (NT)"));
						}
					} else if (game.bidders.get(2).order
							.equals("order_up")) {
						game.rightInfoImage
								.setImageResource(com.dalrenex.playerwhist.R.drawable.uparrow);
						game.rightOrderArrow
								.setImageResource(com.dalrenex.playerwhist.R.drawable.uparrow);
						game.rightInfoImage.setVisibility(View.VISIBLE);
					} else if (game.bidders.get(2).order
							.equals("order_down")) {
						game.rightInfoImage
								.setImageResource(com.dalrenex.playerwhist.R.drawable.downarrow);
						game.rightOrderArrow
								.setImageResource(com.dalrenex.playerwhist.R.drawable.downarrow);
						game.rightInfoImage.setVisibility(View.VISIBLE);
					} else {
						game.rightInfoImage.setImageResource(0);
					}
				} else {
					game.rightInfoImage
							.setImageResource(com.dalrenex.playerwhist.R.drawable.uparrow);
					game.rightOrderArrow
							.setImageResource(com.dalrenex.playerwhist.R.drawable.uparrow);
					game.rightInfoImage.setVisibility(View.VISIBLE);
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (seat == 3) {
			// Top seat: the same steps, with isPaused as the flag and seat 2 as the next seat.
			try {
				// isPaused is set only while the bottom info text is not "Pass". It is cleared
				// after disableLowerBids.
				if (!game.bottomInfoText.getText().equals("Pass")) {
					Playingtwo.isPaused = true;
				}
				game.bidders.put(3, game.gameState
						.createBid(game.gameState.topCards, game.bidLevel));
				game.bidders.get(3).pending = false;
				// All-pass case for seat 3: passedCount must be 3 and every seat's entry must be
				// passed.
				if (game.passedCount == 3
						&& (game.bidders != null)
						&& game.bidders.get(2).passed
						&& game.bidders.get(4).passed
						&& game.bidders.get(1).passed
						&& game.bidders.get(3).passed) {
					Playingtwo.forceOrderUpBid(game, 3);
				}

				final int bidAmount = game.bidders.get(3).amount;
				game.isBidding2 = game.bidders
						.get(3).noTrump;
				// isPaused is cleared right after disableLowerBids, before the panel and bid-level
				// updates.
				game.disableLowerBids(bidAmount);
				Playingtwo.isPaused = false;
				game.topInfoPanel.setVisibility(View.VISIBLE);
				if (bidAmount > game.bidLevel) {
					game.bidLevel = bidAmount;
					game.gameState.currentOrder = game.bidders
							.get(3).order;
					game.gameState.highestBidderSeat = 3;
				} else {
					game.bidders.get(3).order = "";
				}

				// If seat 2 has already bid, bidding ends; otherwise the right player is prompted
				// by name and selectBid is called with 2.
				if (game.bidders.containsKey(2)
						&& game.bidders.get(2) != null) {
					if (game.gameState.currentOrder.equals("")) {
						Playingtwo.forceOrderUpBid(game, 3);
					}
					Playingtwo.showBidResult(game, game.gameState.highestBidderSeat);
				} else {
					try {
						// Here the glow call sits inside the inner try, so a failure there also
						// skips the prompt, but not the rest of the branch.
						game.showTurnGlow(2);
						game.bidPromptText
								.setText(String
										.valueOf("Select your bid \n"
												+ (String) game.userNames
														.get("right_user_name")));
						Playingtwo.selectBid(game, 2);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}

				if (game.bidders.get(3).passed) {
					game.topInfoText.setText(String.valueOf("Pass"));
					game.topInfoImage.setVisibility(View.GONE);
				} else {
					if (bidAmount != 0) {
						game.topInfoText.setText(String.valueOf("Bid "
								+ bidAmount + " : "));
					}
					game.topInfoImage.setVisibility(View.VISIBLE);
				}

				new StringBuilder("NO TRUMP SELECTION  : ")
						.append(game.gameState.currentOrder).append(" ... ")
						.append(game.gameState.currentOrder
								.equals("order_no_trump"));
				if (!game.bidders.get(3).pending) {
					if (game.bidders.get(3).noTrump) {
						game.topInfoImage.setImageResource(0);
						game.topInfoImage.setVisibility(View.GONE);
						if (bidAmount != 0) {
							// The no-trump text here reads "Bid n(NT)", without the " : " that the
							// other seats use.
							game.topInfoText.setText(String.valueOf("Bid "
									+ bidAmount + "(NT)"));
						}
					} else if (game.bidders.get(3).pending) {
						game.topInfoImage
								.setImageResource(com.dalrenex.playerwhist.R.drawable.uparrow);
						game.topOrderArrow
								.setImageResource(com.dalrenex.playerwhist.R.drawable.uparrow);
						game.topInfoImage.setVisibility(View.VISIBLE);
					} else if (game.bidders.get(3).order
							.equals("order_up")) {
						game.topInfoImage
								.setImageResource(com.dalrenex.playerwhist.R.drawable.uparrow);
						game.topOrderArrow
								.setImageResource(com.dalrenex.playerwhist.R.drawable.uparrow);
						game.topInfoImage.setVisibility(View.VISIBLE);
					} else if (game.bidders.get(3).order
							.equals("order_down")) {
						game.topInfoImage
								.setImageResource(com.dalrenex.playerwhist.R.drawable.downarrow);
						game.topOrderArrow
								.setImageResource(com.dalrenex.playerwhist.R.drawable.downarrow);
						game.topInfoImage.setVisibility(View.VISIBLE);
					} else {
						game.topInfoImage.setImageResource(0);
					}
				} else {
					game.topInfoImage
							.setImageResource(com.dalrenex.playerwhist.R.drawable.uparrow);
					game.topOrderArrow
							.setImageResource(com.dalrenex.playerwhist.R.drawable.uparrow);
					game.topInfoImage.setVisibility(View.VISIBLE);
					return;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
