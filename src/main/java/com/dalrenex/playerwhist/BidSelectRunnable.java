/*
 * Plays one computer seat's bid for Playing. Seat 4 uses leftCards and the left panel, seat 3
 * topCards and the top panel, and seat 2 rightCards and the right panel. All state is shared
 * through the Playing instance and its static fields: seatBids, baseTricks, gameState,
 * leadingBidderSeat and the per-seat flags. Each branch ends by painting its own info text, info
 * image and order arrow. Any exception inside a branch is only printed, and the rest of that
 * branch is left undone.
 */
package com.dalrenex.playerwhist;

import android.view.View;

// Computes and shows the bid of a computer seat (2, 3 or 4), then hands the bid on.
final class BidSelectRunnable implements Runnable {
    private Playing playing;
    /**
     * Only 2, 3 and 4 have a branch; any other value makes run do nothing.
     */
    private int seat;

    BidSelectRunnable(Playing playing, int seat) {
        this.playing = playing;
        this.seat = seat;
    }

    /**
     * Each seat branch runs in the same order. It stores a fresh entry from createBid and raises
     * baseTricks if beaten. It then shows the winner if the next seat already has an entry, or
     * prompts that seat. The turn goes 4, 3, 2, then 1.
     */
    @Override
    public final void run() {
        if (seat == 4) {
            try {
                // isGameOver is held true while seat 4's entry is built and scored. It goes back
                // to false only after the left panel is made visible, so an exception before that
                // leaves it true.
                Playing.isGameOver = true;
                // createBid receives leftCards and the current baseTricks, and its result replaces
                // any earlier seat 4 entry.
                playing.seatBids.put(4, playing.gameState.createBid(playing.gameState.leftCards, playing.baseTricks));
                // Cleared here, so the check near the end takes the order-arrow path unless a
                // later call sets it again.
                playing.seatBids.get(4).pending = false;
                // When seat 4 deals and all four entries have passed, forceOrderUpBid runs for
                // seat 4. Entries for seats 1 to 3 must exist here, because a missing one throws
                // and the outer catch ends the branch.
                if (playing.dealerSeat == 4 && playing.seatBids != null && playing.seatBids.get(2).passed && playing.seatBids.get(3).passed && playing.seatBids.get(1).passed && playing.seatBids.get(4).passed) {
                    Playing.forceOrderUpBid(playing, 4);
                }
                // The amount is read after the forced call, so the entry as it stands at that
                // point is what gets scored.
                int bid = playing.seatBids.get(4).amount;
                // leadingBidderSeat becomes 4 only when a beats seat 1's a; with no seat 1 entry, any
                // positive a counts.
                try {
                    if (playing.seatBids != null && playing.seatBids.get(Integer.valueOf(1)) != null) {
                        if (bid > playing.seatBids.get(Integer.valueOf(1)).amount) {
                            Playing.leadingBidderSeat = 4;
                        }
                    } else if (bid > 0) {
                        Playing.leadingBidderSeat = 4;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (bid > 0) {
                        Playing.leadingBidderSeat = 4;
                    }
                }
                // hasPendingMove mirrors this entry's noTrump flag.
                playing.hasPendingMove = playing.seatBids.get(4).noTrump;
                playing.disableExtraBids(bid);
                playing.leftInfoPanel.setVisibility(View.VISIBLE);
                Playing.isGameOver = false;
                Playing.leftSeatBid = bid;
                // With baseTricks 7, a bid of 8 raises it to 8 and makes seat 4 the highest bidder
                // with its order. A bid of 7 only ties, so the entry's order is blanked to "" and
                // the earlier leader keeps currentOrder.
                if (bid > playing.baseTricks) {
                    playing.baseTricks = bid;
                    playing.gameState.currentOrder = playing.seatBids.get(4).order;
                    playing.gameState.highestBidderSeat = 4;
                } else {
                    playing.seatBids.get(4).order = "";
                }
                if (playing.seatBids.containsKey(3) && playing.seatBids.get(3) != null) {
                    // Before showBid reveals the winner, an empty currentOrder (no leader recorded
                    // an order) makes forceOrderUpBid run for seat 4.
                    if (playing.gameState.currentOrder.equals("")) {
                        Playing.forceOrderUpBid(playing, 4);
                    }
                    Playing.showBid(playing, playing.gameState.highestBidderSeat);
                } else {
                    playing.showTurnIndicator(3);
                    try {
                        // The prompt names the top player from userNames. A failure here is only
                        // printed and does not stop the panel update below.
                        playing.bidPromptText.setText(String.valueOf("Select your bid \n" + (String) playing.userNames.get("top_user_name")));
                        Playing.showBidSelection(playing, 3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A passed entry shows "Pass" with no image. Otherwise a bid of 8 reads "Bid 8 :
                // ", and an amount of 0 keeps whatever text was there.
                if (playing.seatBids.get(4).passed) {
                    playing.leftInfoText.setText(String.valueOf("Pass"));
                    playing.leftInfoImage.setVisibility(View.GONE);
                } else {
                    if (bid != 0) {
                        playing.leftInfoText.setText(String.valueOf("Bid " + bid + " : "));
                    }
                    playing.leftInfoImage.setVisibility(View.VISIBLE);
                }

                StringBuilder sb = new StringBuilder("NO TRUMP SELECTION  : ");
                sb.append(playing.gameState.currentOrder);
                sb.append(" ... ");
                sb.append(playing.gameState.currentOrder.equals("order_no_trump"));

                // For a non-pending entry, noTrump hides the image and adds "(NT)". Otherwise
                // order_up and order_down put the matching arrow on leftInfoImage and
                // leftOrderArrow, and any other order clears the image but keeps the visibility
                // set above.
                if (!playing.seatBids.get(4).pending) {
                    if (playing.seatBids.get(4).noTrump) {
                        playing.leftInfoImage.setImageResource(0);
                        playing.leftInfoImage.setVisibility(View.GONE);
                        if (bid != 0) {
                            playing.leftInfoText.setText(String.valueOf("Bid " + bid + " : (NT)"));
                        }
                        return;
                    }
                    String bidOrder = playing.seatBids.get(4).order;
                    if (bidOrder.equals("order_up")) {
                        playing.leftInfoImage.setImageResource(R.drawable.uparrow);
                        playing.leftOrderArrow.setImageResource(R.drawable.uparrow);
                    } else {
                        String orderDown = playing.seatBids.get(4).order;
                        if (!orderDown.equals("order_down")) {
                            playing.leftInfoImage.setImageResource(0);
                            return;
                        }
                        playing.leftInfoImage.setImageResource(R.drawable.downarrow);
                        playing.leftOrderArrow.setImageResource(R.drawable.downarrow);
                    }
                    playing.leftInfoImage.setVisibility(View.VISIBLE);
                    return;
                }
                // A still-pending entry shows the up arrow on both views.
                playing.leftInfoImage.setImageResource(R.drawable.uparrow);
                playing.leftOrderArrow.setImageResource(R.drawable.uparrow);
                playing.leftInfoImage.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(seat == 2) {
            try {
                // isBidding3 is set for seat 2's turn and cleared once the next step has been
                // started, before the panel text is written.
                Playing.isBidding3 = true;
                // Seat 2's entry comes from rightCards, scored against the current baseTricks.
                playing.seatBids.put(2, playing.gameState.createBid(playing.gameState.rightCards, playing.baseTricks));
                playing.seatBids.get(2).pending = false;
                // Same dealer rule as seat 4, but each entry is null-checked first, so a missing
                // one just skips the forced call.
                if (playing.dealerSeat == 2 && playing.seatBids != null && playing.seatBids.get(4) != null && playing.seatBids.get(3) != null && playing.seatBids.get(1) != null && playing.seatBids != null && playing.seatBids.get(4).passed && playing.seatBids.get(3).passed && playing.seatBids.get(1).passed && playing.seatBids.get(2).passed) {
                    Playing.forceOrderUpBid(playing, 2);
                }
                int bid = playing.seatBids.get(2).amount;
                playing.hasPendingMove = playing.seatBids.get(2).noTrump;
                playing.disableExtraBids(bid);
                playing.rightInfoPanel.setVisibility(View.VISIBLE);
                if (bid > playing.baseTricks) {
                    playing.baseTricks = bid;
                    playing.gameState.currentOrder = playing.seatBids.get(2).order;
                    playing.gameState.highestBidderSeat = 2;
                } else {
                    playing.seatBids.get(2).order = "";
                }
                // Seat 2's amount is also kept in the static Playing.dealer, whether or not it
                // beat baseTricks.
                Playing.dealer = bid;
                // The seat after 2 is seat 1. If it has no entry yet, it is prompted under
                // bottom_user_name.
                if (playing.seatBids.containsKey(1) && playing.seatBids.get(1) != null) {
                    if (playing.gameState.currentOrder.equals("")) {
                        Playing.forceOrderUpBid(playing, 2);
                    }
                    Playing.showBid(playing, playing.gameState.highestBidderSeat);
                } else {
                    playing.showTurnIndicator(1);
                    try {
                        playing.bidPromptText.setText(String.valueOf("Select your bid \n" + (String) playing.userNames.get("bottom_user_name")));
                        Playing.showBidSelection(playing, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Playing.isBidding3 = false;
                // The panel rules match seat 4's, applied to the right-side views and
                // bidArrowRight.
                if (playing.seatBids.get(2).passed) {
                    playing.rightInfoText.setText(String.valueOf("Pass"));
                    playing.rightInfoImage.setVisibility(View.GONE);
                } else {
                    if (bid != 0) {
                        playing.rightInfoText.setText(String.valueOf("Bid " + bid + " : "));
                    }
                    playing.rightInfoImage.setVisibility(View.VISIBLE);
                }

                StringBuilder sb2 = new StringBuilder("NO TRUMP SELECTION  : ");
                sb2.append(playing.gameState.currentOrder);
                sb2.append(" ... ");
                sb2.append(playing.gameState.currentOrder.equals("order_no_trump"));

                if (!playing.seatBids.get(2).pending) {
                    if (playing.seatBids.get(2).noTrump) {
                        playing.rightInfoImage.setImageResource(0);
                        playing.rightInfoImage.setVisibility(View.GONE);
                        if (bid != 0) {
                            playing.rightInfoText.setText(String.valueOf("Bid " + bid + " : (NT)"));
                        }
                        return;
                    }
                    String bidOrder = playing.seatBids.get(2).order;
                    if (bidOrder.equals("order_up")) {
                        playing.rightInfoImage.setImageResource(R.drawable.uparrow);
                        playing.bidArrowRight.setImageResource(R.drawable.uparrow);
                    } else {
                        String orderDown = playing.seatBids.get(2).order;
                        if (!orderDown.equals("order_down")) {
                            playing.rightInfoImage.setImageResource(0);
                            return;
                        }
                        playing.rightInfoImage.setImageResource(R.drawable.downarrow);
                        playing.bidArrowRight.setImageResource(R.drawable.downarrow);
                    }
                    playing.rightInfoImage.setVisibility(View.VISIBLE);
                    return;
                }
                playing.rightInfoImage.setImageResource(R.drawable.uparrow);
                playing.bidArrowRight.setImageResource(R.drawable.uparrow);
                playing.rightInfoImage.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(seat == 3) {
            try {
                // isSeat3Bidding is set only when bottomUserInfoText does not read "Pass". It is
                // cleared again right after disableExtraBids.
                if (!playing.bottomUserInfoText.getText().equals("Pass")) {
                    Playing.isSeat3Bidding = true;
                }
                // Seat 3's entry comes from topCards, scored against the current baseTricks.
                playing.seatBids.put(3, playing.gameState.createBid(playing.gameState.topCards, playing.baseTricks));
                playing.seatBids.get(3).pending = false;
                // Same unchecked dealer rule as seat 4: entries for seats 1, 2 and 4 must exist
                // when seat 3 deals.
                if (playing.dealerSeat == 3 && playing.seatBids != null && playing.seatBids.get(2).passed && playing.seatBids.get(4).passed && playing.seatBids.get(1).passed && playing.seatBids.get(3).passed) {
                    Playing.forceOrderUpBid(playing, 3);
                }
                int bid = playing.seatBids.get(3).amount;
                playing.hasPendingMove = playing.seatBids.get(3).noTrump;
                playing.disableExtraBids(bid);
                Playing.isSeat3Bidding = false;
                playing.topInfoPanel.setVisibility(View.VISIBLE);
                if (bid > playing.baseTricks) {
                    playing.baseTricks = bid;
                    playing.gameState.currentOrder = playing.seatBids.get(3).order;
                    playing.gameState.highestBidderSeat = 3;
                } else {
                    playing.seatBids.get(3).order = "";
                }
                // The seat after 3 is seat 2, prompted under right_user_name. The turn-indicator
                // call sits inside the try here, so its failure also skips the prompt.
                if (playing.seatBids.containsKey(2) && playing.seatBids.get(2) != null) {
                    if (playing.gameState.currentOrder.equals("")) {
                        Playing.forceOrderUpBid(playing, 3);
                    }
                    Playing.showBid(playing, playing.gameState.highestBidderSeat);
                } else {
                    try {
                        playing.showTurnIndicator(2);
                        playing.bidPromptText.setText(String.valueOf("Select your bid \n" + (String) playing.userNames.get("right_user_name")));
                        Playing.showBidSelection(playing, 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (playing.seatBids.get(3).passed) {
                    playing.topInfoText.setText(String.valueOf("Pass"));
                    playing.topInfoImage.setVisibility(View.GONE);
                } else {
                    if (bid != 0) {
                        playing.topInfoText.setText(String.valueOf("Bid " + bid + " : "));
                    }
                    playing.topInfoImage.setVisibility(View.VISIBLE);
                }

                StringBuilder sb3 = new StringBuilder("NO TRUMP SELECTION  : ");
                sb3.append(playing.gameState.currentOrder);
                sb3.append(" ... ");
                sb3.append(playing.gameState.currentOrder.equals("order_no_trump"));

                if (!playing.seatBids.get(3).pending) {
                    if (playing.seatBids.get(3).noTrump) {
                        playing.topInfoImage.setImageResource(0);
                        playing.topInfoImage.setVisibility(View.GONE);
                        if (bid != 0) {
                            // Seat 3's no-trump text has no " : ", e.g. "Bid 8(NT)".
                            playing.topInfoText.setText(String.valueOf("Bid " + bid + "(NT)"));
                        }
                        return;
                    }
                    if (playing.seatBids.get(3).pending) {
                        playing.topInfoImage.setImageResource(R.drawable.uparrow);
                        playing.bidArrowTop.setImageResource(R.drawable.uparrow);
                    } else {
                        String bidOrder = playing.seatBids.get(3).order;
                        if (bidOrder.equals("order_up")) {
                            playing.topInfoImage.setImageResource(R.drawable.uparrow);
                            playing.bidArrowTop.setImageResource(R.drawable.uparrow);
                        } else {
                            String orderDown = playing.seatBids.get(3).order;
                            if (!orderDown.equals("order_down")) {
                                playing.topInfoImage.setImageResource(0);
                                return;
                            }
                            playing.topInfoImage.setImageResource(R.drawable.downarrow);
                            playing.bidArrowTop.setImageResource(R.drawable.downarrow);
                        }
                    }
                    playing.topInfoImage.setVisibility(View.VISIBLE);
                    return;
                }
                // A still-pending entry shows the up arrow on topInfoImage and bidArrowTop.
                playing.topInfoImage.setImageResource(R.drawable.uparrow);
                playing.bidArrowTop.setImageResource(R.drawable.uparrow);
                playing.topInfoImage.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
