/*
 * Handles messages for the Playingtwo screen by their what code and returns false on every path,
 * so the Handler's own handleMessage also runs. Code 1017 with arg1 11111 resets the table and
 * either restarts the game or, without enough chips, notifies the Dashboard and closes. With arg1
 * 22222 it resets for the next round and begins a trick, and any other arg1 only starts a
 * countdown in autoPlay mode. Codes 1013 and 1008 pass msg.obj's text to the game, 1016 loads
 * myCards from JSON and 1083 begins a trick. Codes 2009, 2010 and 1062 end by calling finish().
 */
package com.dalrenex.playerwhist;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.utils.GameSettings;
import com.utils.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no state besides the Playingtwo screen whose fields it resets and updates.
 */
final class GameMessageHandler2 implements Handler.Callback {
    private Playingtwo game;

    GameMessageHandler2(Playingtwo game) {
        this.game = game;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // A what of 2026 skips all handling; an unlisted code reaches the final else and only
        // returns.
        if (msg.what != 2026) {
            if (msg.what == 2009) {
                // Notes in GameSettings that an interstitial was shown and stores the current
                // tableBet; no return follows, so control falls through to finish().
                GameSettings.interstitialShown = true;
                GameSettings.lastTableBet = Playingtwo.tableBet;
            } else if (msg.what == 1017) {
                // The arg1 11111 reset returns on every path, so the finish() at the end is not
                // reached; when chips run short, this path calls finish() itself.
                if (msg.arg1 == 11111) {
                    try {
                        // Unlike the 22222 path, this one empties bidders and sets bidCount back
                        // to 1, but leaves noTrumpToggled and bidRaised as they were.
                        this.game.bidders.clear();
                        // Each reset, on either path, adds one to the stored launch count.
                        PreferenceManager.setTotalLaunchCount(PreferenceManager.getTotalLaunchCount() + 1);
                        this.game.setButtonsEnabled(false);
                        this.game.updateHandImages(false, false);
                        Playingtwo.biddingActive = false;
                        this.game.gameState.trickCards.clear();
                        this.game.resetRound();
                        this.game.cardCount = 0;
                        this.game.passCount = 0;
                        this.game.bidCount = 1;
                        this.game.roundNoText.setText("");
                        this.game.bidSuit2 = "";
                        this.game.bidBeforeRaise = 0;
                        this.game.savedNoTrumpFlag = false;
                        this.game.bidConfirmed = false;
                        this.game.c52Image.setVisibility(View.GONE);
                        this.game.ccourtImage.setVisibility(View.GONE);
                        this.game.c52Image.setBackgroundResource(0);
                        this.game.ccourtImage.setBackgroundResource(0);
                        this.game.bottomFrame2.invalidate();
                        this.game.countdownSeconds = 0;
                        this.game.cardDelay = 0;
                        this.game.bottomUserImage.setEnabled(false);
                        this.game.nextButton.setEnabled(false);
                        this.game.bottomFrame.setVisibility(View.INVISIBLE);
                        this.game.bottomUserImage.setVisibility(View.VISIBLE);
                        this.game.topUserImage.setVisibility(View.VISIBLE);
                        this.game.leftUserImage.setVisibility(View.VISIBLE);
                        this.game.rightUserImage.setVisibility(View.VISIBLE);
                        this.game.countdownSeconds = this.game.countdownSeconds / 1000;
                        this.game.countdownSeconds = Math.round(this.game.countdownSeconds);
                        this.game.gameState.trickCards.clear();
                        this.game.gameState.myCards.clear();
                        Playingtwo.isRunning = false;
                        this.game.resetScoreboard();
                        this.game.messageText.setText("");
                        this.game.trumpBackground.setImageResource(0);
                        this.game.trumpBackground.setVisibility(View.INVISIBLE);
                        this.game.suitIcon.setImageResource(0);
                        this.game.suitIcon.setVisibility(View.INVISIBLE);
                        // Enough chips left to play another game
                        if (PreferenceManager.getChips() >= Playingtwo.tableBet) {
                            (new StringBuilder()).append("INDCND condition TRUE").append(Playingtwo.tableBet).append(" . . . ")
                                    .append(PreferenceManager.getChips());
                            // The game restarts on this same screen and the handler returns
                            // without calling finish().
                            Playingtwo.startGame(this.game);
                            return false;
                        }

                        // With too few chips, the Dashboard is sent what 2009 with arg1 1 if its
                        // static handler exists, or the message is dropped; finish() then closes
                        // this screen either way.
                        Message dashboardMsg = new Message();
                        dashboardMsg.what = 2009;
                        dashboardMsg.arg1 = 1;
                        if (Dashboard.messageHandler != null) {
                            Dashboard.messageHandler.sendMessage(dashboardMsg);
                        }

                        this.game.finish();
                        return false;
                    } catch (Exception e) {
                        // An exception during the reset is printed, and the handler returns
                        // without restarting or closing, leaving the screen partly reset.
                        e.printStackTrace();
                        (new StringBuilder()).append("INDCND condition FALSE  .EXCEPTION . . .").append(e);
                        return false;
                    }
                }

                // The tutorial's game state counts its time down to the first hint. Any other arg1
                // than 11111 and 22222 is ignored.
                if (msg.arg1 != 22222) {
                    // Only in autoPlay mode is data.time read from msg.obj in milliseconds and
                    // turned into whole seconds by integer division, so 15000 and 15999 both give
                    // 15, before the new round countdown starts. Parse errors are printed and
                    // ignored.
                    if (this.game.autoPlay) {
                        try {
                            JSONObject state = new JSONObject(msg.obj.toString()).getJSONObject("data");
                            this.game.countdownSeconds = state.getInt("time") / 1000;
                            Playingtwo.startNewRoundCountdown(this.game);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return false;
                }

                // bidCount rises first, e.g. from 1 to 2, and the round label then shows the
                // R.string.round text followed by "-2".
                ++this.game.bidCount;
                this.game.roundNoText.setText(String.valueOf(this.game.getString(R.string.round) + "-" + this.game.bidCount));
                try {
                    PreferenceManager.setTotalLaunchCount(PreferenceManager.getTotalLaunchCount() + 1);
                    this.game.setButtonsEnabled(false);
                    this.game.updateHandImages(false, false);
                    Playingtwo.biddingActive = false;
                    this.game.gameState.trickCards.clear();
                    this.game.resetRound();
                    // Besides the steps shared with the 11111 path, this one clears noTrumpToggled
                    // and bidRaised, keeps the bidders map, and leaves cardDelay as it was.
                    this.game.noTrumpToggled = false;
                    this.game.passCount = 0;
                    this.game.bidSuit2 = "";
                    this.game.bidBeforeRaise = 0;
                    this.game.savedNoTrumpFlag = false;
                    this.game.cardCount = 0;
                    this.game.c52Image.setVisibility(View.GONE);
                    this.game.ccourtImage.setVisibility(View.GONE);
                    this.game.c52Image.setBackgroundResource(0);
                    this.game.ccourtImage.setBackgroundResource(0);
                    this.game.bottomFrame2.invalidate();
                    this.game.countdownSeconds = 0;
                    this.game.bidConfirmed = false;
                    this.game.bottomUserImage.setEnabled(false);
                    this.game.nextButton.setEnabled(false);
                    this.game.bottomFrame.setVisibility(View.INVISIBLE);
                    this.game.bottomUserImage.setVisibility(View.VISIBLE);
                    this.game.topUserImage.setVisibility(View.VISIBLE);
                    this.game.leftUserImage.setVisibility(View.VISIBLE);
                    this.game.rightUserImage.setVisibility(View.VISIBLE);
                    this.game.countdownSeconds = this.game.countdownSeconds / 1000;
                    this.game.countdownSeconds = Math.round(this.game.countdownSeconds);
                    this.game.gameState.trickCards.clear();
                    this.game.gameState.myCards.clear();
                    Playingtwo.isRunning = false;
                    this.game.resetScoreboard();
                    this.game.bidRaised = false;
                    this.game.messageText.setText("");
                    this.game.trumpBackground.setImageResource(0);
                    this.game.trumpBackground.setVisibility(View.INVISIBLE);
                    this.game.suitIcon.setImageResource(0);
                    this.game.suitIcon.setVisibility(View.INVISIBLE);
                    // Instead of restarting or closing, play continues with beginTrick once the
                    // table is cleared.
                    this.game.beginTrick();
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            } else if (msg.what == 2010) {
                // Resets the scoreboard and relays the result to the Dashboard as what 2009 with
                // the same arg1. It then falls through to finish() even if sending failed.
                this.game.resetScoreboard();
                int arg2 = msg.arg2;
                int arg1 = msg.arg1;

                try {
                    Message dashboardMsg = new Message();
                    dashboardMsg.what = 2009;
                    dashboardMsg.arg1 = arg1;
                    // With arg1 100, arg2 becomes tableBet, narrowed to int because
                    // Message.arg2 is an int.
                    if (arg1 == 100) {
                        // E.g. arg1 100 with tableBet 500 sends arg2 500; any other arg1 passes
                        // the incoming arg2 on unchanged.
                        dashboardMsg.arg2 = (int) Playingtwo.tableBet;
                    } else {
                        dashboardMsg.arg2 = arg2;
                    }

                    if (Dashboard.messageHandler != null) {
                        Dashboard.messageHandler.sendMessage(dashboardMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 1083) {
                // Bid suit, bidBeforeRaise and the saved no-trump flag are cleared before beginTrick.
                this.game.bidSuit2 = "";
                this.game.bidBeforeRaise = 0;
                this.game.savedNoTrumpFlag = false;
                this.game.trumpBackground.setImageResource(0);
                this.game.trumpBackground.setVisibility(View.INVISIBLE);
                this.game.beginTrick();
                return false;
            } else if (msg.what == 1013) {
                // msg.obj must be non-null here and in the 1008 branch, since its toString is
                // called outside any try; cardsReady is set before the game handles the text.
                this.game.cardsReady = true;
                this.game.onServerMessage(msg.obj.toString());
                return false;
            } else if (msg.what == 1008) {
                this.game.cardsReady = true;
                this.game.handleTurnMessage(msg.obj.toString());
                return false;
            } else if (msg.what == 1062) {
                // Opens Winner with the Tutorial extra set to true and the from_righttoleft
                // animation, resets the scoreboard, then falls through to finish().
                Intent intent = new Intent(this.game.getApplicationContext(), Winner.class);
                intent.putExtra("Tutorial", true);
                this.game.startActivity(intent);
                this.game.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                this.game.resetScoreboard();
            } else if (msg.what == 1016) {
                try {
                    // Every card view is dimmed with dimColor and the buttons disabled before the
                    // new hand is loaded.
                    ImageView[] cardViews = this.game.cardViews;
                    for (ImageView cardView : cardViews) {
                        cardView.setColorFilter(this.game.dimColor);
                    }

                    this.game.setButtonsEnabled(false);
                    // Expects msg.obj to be JSON with a data object holding a card array and a
                    // hukam int; a missing key throws and is caught below.
                    JSONObject data = (new JSONObject(msg.obj.toString())).getJSONObject("data");
                    JSONArray cards = data.getJSONArray("card");
                    // The old hand is cleared first, so myCards holds exactly the array's cards in
                    // array order.
                    this.game.gameState.myCards.clear();

                    for (int i = 0; i < cards.length(); ++i) {
                        String card = cards.getString(i);
                        this.game.gameState.myCards.add(card);
                        (new StringBuilder()).append("CARDS VAL 8 8 8 8  ").append(card);
                    }

                    this.game.cardsReady = true;
                    this.game.awaitingPlay = false;
                    // The card back's animation is cleared only if one is set; the card back is
                    // hidden once the hand is laid out.
                    if (this.game.cardBackC.getAnimation() != null) {
                        this.game.cardBackC.clearAnimation();
                    }

                    // A 12-card hand is padded with a placeholder card
                    if (this.game.gameState.myCards.size() == 12) {
                        // Appended last, so 12 parsed cards become 13; a hand of any other size
                        // stays as parsed.
                        this.game.gameState.myCards.add("U-0-0");
                    }

                    this.game.layoutHandCards2();
                    this.game.cardBackC.setVisibility(View.GONE);
                    this.game.bottomSeatImage.setVisibility(View.GONE);
                    // hukam is read only after the hand is laid out, so if it is missing the cards
                    // stay shown while mustHideCard keeps its old value.
                    int hukam = data.getInt("hukam");
                    this.game.messageText2.setVisibility(View.GONE);
                    // When hukam is 1, the rung frame asks for a card to hide in place of its suit
                    // buttons, and the hand is shown with the second flag true.
                    if (hukam == 1) {
                        this.game.mustHideCard = true;
                        this.game.hiddenPanel.setVisibility(View.VISIBLE);
                        this.game.headerLayout.setVisibility(View.GONE);
                        this.game.headerText.setText(R.string.hide_one_card);
                        this.game.updateHandImages(true, true);
                        return false;
                    }

                    this.game.mustHideCard = false;
                    // Any hukam other than 1 clears mustHideCard and shows the hand with the
                    // second flag false.
                    this.game.updateHandImages(true, false);
                    // In the tutorial the player won the first-turn draw and leads.
                    if (this.game.autoPlay) {
                        Playingtwo.startPlayingTurn(this.game, 1);
                    }
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                // Unlisted codes return without effect.
                return false;
            }

            // Reached only from the 2009, 2010 and 1062 branches, the ones that do not return.
            this.game.finish();
        }
        return false;
    }
}
