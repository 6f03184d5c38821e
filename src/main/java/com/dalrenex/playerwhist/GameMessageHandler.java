/*
 * Routes game messages to the Playing screen by message.what. These cover a new game or the next
 * round (1017), loading a hand (1016), played-card and turn updates (1013, 1008), a round restart
 * (1083), and three exits that end the activity (2009, 2010, 1062). The callback returns false for
 * every message, so the Handler's own handleMessage still runs afterwards. State is shared through
 * Playing's fields and statics in Playing and GameSettings. The two 1017 paths reset largely the
 * same fields, with the differences noted below.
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

final class GameMessageHandler implements Handler.Callback {
    private Playing playing = null;

    GameMessageHandler(Playing playing2) {
        this.playing = playing2;
    }

    public final boolean handleMessage(Message message) {
        // Records that an interstitial was shown along with this table's bet, then falls through
        // to finish() at the end.
        if (message.what == 2009) {
            GameSettings.interstitialShown = true;
            GameSettings.lastTableBet = Playing.tableBet;
        } else if (message.what == 1017) {
            // Starts over from round 1. Unlike 22222, this path puts bidsPlaced back to 1 and
            // bidPasses to 0, and it leaves hasShownSummary and isBidding as they are.
            if (message.arg1 == 11111) {
                try {
                    this.playing.seatBids.clear();
                    // The launch counter in preferences is raised by one on each round reset, on
                    // both 1017 paths.
                    PreferenceManager.setTotalLaunchCount(PreferenceManager.getTotalLaunchCount() + 1);
                    this.playing.showHand(false, false);
                    Playing.clearBusy(this.playing, false);
                    this.playing.gameState.trickCards.clear();
                    Playing.enableFrameAndMenu(this.playing, true);
                    this.playing.bidRaises = 0;
                    this.playing.bidsPlaced = 1;
                    this.playing.roundLabel.setText("");
                    this.playing.bidText = "";
                    this.playing.bidBeforeRaise = 0;
                    this.playing.isAnimating = false;
                    this.playing.isBidding4 = false;
                    this.playing.bidPasses = 0;
                    this.playing.bottomAvatar.setEnabled(false);
                    this.playing.actionButton.setEnabled(false);
                    this.playing.winnerFrame.setVisibility(View.INVISIBLE);
                    this.playing.bottomAvatar.setVisibility(View.VISIBLE);
                    this.playing.topUserImage.setVisibility(View.VISIBLE);
                    this.playing.leftUserImage.setVisibility(View.VISIBLE);
                    this.playing.rightUserImage.setVisibility(View.VISIBLE);
                    this.playing.gameState.trickCards.clear();
                    this.playing.gameState.myCards.clear();
                    Playing.isSoundOn = false;
                    this.playing.resetTable();
                    this.playing.resultMessageText.setText("");
                    this.playing.trumpIcon.setImageResource(0);
                    this.playing.trumpIcon.setVisibility(View.INVISIBLE);
                    this.playing.scoreTrumpIcon.setImageResource(0);
                    this.playing.scoreTrumpIcon.setVisibility(View.INVISIBLE);
                    // With at least tableBet coins play carries on through startNewGame.
                    // Otherwise Dashboard is sent 2009 with arg1 1 and this screen closes.
                    if (PreferenceManager.getChips() >= Playing.tableBet) {
                        StringBuilder sb = new StringBuilder("INDCND condition TRUE");
                        sb.append(Playing.tableBet);
                        sb.append(" . . . ");
                        sb.append(PreferenceManager.getChips());
                        Playing.startNewGame(this.playing);
                        return false;
                    }
                    // With too few coins, Dashboard gets a 2009 message with arg1 1, but only if
                    // its static handler exists. The screen finishes either way.
                    Message message2 = new Message();
                    message2.what = 2009;
                    message2.arg1 = 1;
                    if (Dashboard.messageHandler != null) {
                        Dashboard.messageHandler.sendMessage(message2);
                    }
                    this.playing.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    StringBuilder sb2 = new StringBuilder("INDCND condition FALSE  .EXCEPTION . . .");
                    sb2.append(e);
                }
            } else if (message.arg1 == 22222) {
                // bidsPlaced is raised before the label is set, so going from 2 to 3 shows the
                // round string followed by "-3". AddBidRowRunnable adds its second score row only
                // while bidsPlaced is above 1.
                this.playing.bidsPlaced++;
                this.playing.roundLabel.setText(String.valueOf(this.playing.getString(R.string.round) + "-" + this.playing.bidsPlaced));
                try {
                    PreferenceManager.setTotalLaunchCount(PreferenceManager.getTotalLaunchCount() + 1);
                    this.playing.showHand(false, false);
                    Playing.clearBusy(this.playing, false);
                    this.playing.gameState.trickCards.clear();
                    Playing.enableFrameAndMenu(this.playing, true);
                    this.playing.isBidding = false;
                    this.playing.bidText = "";
                    this.playing.bidBeforeRaise = 0;
                    this.playing.isAnimating = false;
                    this.playing.bidRaises = 0;
                    this.playing.isBidding4 = false;
                    this.playing.bottomAvatar.setEnabled(false);
                    this.playing.actionButton.setEnabled(false);
                    this.playing.winnerFrame.setVisibility(View.INVISIBLE);
                    this.playing.bottomAvatar.setVisibility(View.VISIBLE);
                    this.playing.topUserImage.setVisibility(View.VISIBLE);
                    this.playing.leftUserImage.setVisibility(View.VISIBLE);
                    this.playing.rightUserImage.setVisibility(View.VISIBLE);
                    this.playing.gameState.trickCards.clear();
                    this.playing.gameState.myCards.clear();
                    Playing.isSoundOn = false;
                    this.playing.resetTable();
                    // Clearing the flag lets AddBidRowRunnable add one more score row in the
                    // coming round.
                    this.playing.hasShownSummary = false;
                    this.playing.resultMessageText.setText("");
                    this.playing.trumpIcon.setImageResource(0);
                    this.playing.trumpIcon.setVisibility(View.INVISIBLE);
                    this.playing.scoreTrumpIcon.setImageResource(0);
                    this.playing.scoreTrumpIcon.setVisibility(View.INVISIBLE);
                    // Unlike 11111, there is no coin check; the path goes straight to collectBootValues.
                    this.playing.collectBootValues();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            return false;
        } else if (message.what == 2010) {
            this.playing.resetTable();
            // Both arguments are read before the try, so the forwarded message carries the values
            // as received.
            int i = message.arg2;
            int i2 = message.arg1;
            try {
                Message message3 = new Message();
                message3.what = 2009;
                message3.arg1 = i2;
                // arg1 100 replaces arg2 with tableBet cast to int. Other codes pass arg2
                // through unchanged.
                if (i2 == 100) {
                    message3.arg2 = (int) Playing.tableBet;
                } else {
                    message3.arg2 = i;
                }
                if (Dashboard.messageHandler != null) {
                    Dashboard.messageHandler.sendMessage(message3);
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } else if (message.what == 1083) {
            this.playing.bidText = "";
            this.playing.bidBeforeRaise = 0;
            this.playing.isAnimating = false;
            this.playing.trumpIcon.setImageResource(0);
            this.playing.trumpIcon.setVisibility(View.INVISIBLE);
            this.playing.startRound();
            return false;
        } else if (message.what == 1013) {
            // Both 1013 and 1008 mark the cards as received and hand Playing the message object as
            // a string.
            this.playing.cardsReceived = true;
            this.playing.onCardPlayed(message.obj.toString());
            return false;
        } else if (message.what == 1008) {
            this.playing.cardsReceived = true;
            this.playing.onTurnReceived(message.obj.toString());
            return false;
        } else if (message.what == 1016) {
            try {
                // Every card view is dimmed before parsing. If the JSON lacks data or card, the
                // exception is printed, myCards keeps its old contents and the cards stay dimmed.
                for (ImageView view : this.playing.cardViews) {
                    view.setColorFilter(this.playing.dimColor);
                }
                // The expected shape is {"data":{"card":[...],"hukam":n}}.
                JSONObject data = new JSONObject(message.obj.toString()).getJSONObject("data");
                JSONArray jSONArray = data.getJSONArray("card");
                this.playing.gameState.myCards.clear();
                for (int i3 = 0; i3 < jSONArray.length(); i3++) {
                    String string = jSONArray.getString(i3);
                    this.playing.gameState.myCards.add(string);
                    StringBuilder sb3 = new StringBuilder("CARDS VAL 8 8 8 8  ");
                    sb3.append(string);
                }
                this.playing.cardsReceived = true;
                this.playing.dimCards = false;
                // A 12-card hand is padded with an empty placeholder card.
                if (this.playing.gameState.myCards.size() == 12) {
                    this.playing.gameState.myCards.add("U-0-0");
                }
                Playing.relayoutHand(this.playing, 0);
                // A hukam of 1 makes it the human's turn, and any other number does not. If the
                // key is missing, this line throws after the hand is already stored and laid out,
                // so humanTurn keeps its previous value.
                if (data.getInt("hukam") == 1) {
                    this.playing.humanTurn = true;
                    this.playing.showHand(true, true);
                } else {
                    this.playing.humanTurn = false;
                    this.playing.showHand(true, false);
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }
            return false;
        } else if (message.what == 1062) {
            // Opens Winner in tutorial mode with a right-to-left slide, then falls through to
            // finish().
            Intent intent = new Intent(this.playing.getApplicationContext(), Winner.class);
            intent.putExtra("Tutorial", true);
            this.playing.startActivity(intent);
            this.playing.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
            this.playing.resetTable();
        } else {
            return false;
        }
        // Reached only by 2009, 2010 and 1062, since every other branch has already returned.
        this.playing.finish();
        return false;
    }
}
