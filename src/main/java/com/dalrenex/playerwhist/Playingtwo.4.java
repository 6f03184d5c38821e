package com.dalrenex.playerwhist;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.dalrenex.model.GameState;
import com.utils.GameSettings;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Game table screen for the four-seat game. In the code shown, bid winner 1 is the user, 2 the
 * right seat, 3 the top seat and 4 the left seat. Seats 1 and 3 set winningTeam to 1, and seats 2
 * and 4 set it to 2.
 */
public class Playingtwo extends com.utils.BaseActivity implements View.OnClickListener {
    public static boolean paused;
    public static Handler handler;
    static int lastBidWinner;
    public static boolean isPaused;
    public static int bidStep;
    public static int currentPlayer;
    public static long delayMillis2 = 100L;
    public static boolean isRunning;
    ImageView trumpImage;
    TextView messageText;
    FrameLayout cardsBunchFrame;
    ImageView bidCardView;
    TextView bottomScoreView;
    TextView kittyTopText;
    TextView kittyLeftText;
    TextView kittyRightText;
    ImageView trumpBackground;
    LinearLayout bottomUserInfoLinear;
    LinearLayout kittyPanelTop;
    LinearLayout kittyPanelRight;
    LinearLayout kittyPanelLeft;
    android.support.b.a_2 adapterHolder;
    String[] cardCodes;
    BidAdapter scoreAdapter;
    LinearLayout bidLayout;
    TextView bidLabel2;
    Button bidButton1;
    Button bidButton2;
    Button bidButton3;
    Button bidButton;
    android.support.b.a_2.a_3 fontHolder;
    LinearLayout extraCardsLayout;
    ImageView[] cardImages;
    Button confirmButton;
    ImageView suitIcon;
    ListView scoreList;
    LinearLayout bottomLayout;
    Button bidConfirmButton;
    ConstraintLayout rootLayout;
    FrameLayout discardBackgroundFrame;
    FrameLayout cardFrame;
    FrameLayout tableFrame;
    LinearLayout bottomLayout2;
    FrameLayout bottomFrame2;
    int cardCount;
    ImageView[] cardViews;
    ImageView[] cardViews2;
    int winningTeam;
    int dealerId;
    ImageView[] arrowViews;
    ImageView[] playedCardViews;
    GameSettings gameConfig;
    int teamOneBooks;
    int teamTwoBooks;
    GameState gameState;
    int roundCount;
    String[] cardStrings;
    int[] cardFaceResIds;
    ArrayList<android.support.constraint.g> bidEntries;
    ArrayList<String> selectedCards;
    Button[] bidButtons;
    HashMap<Integer, android.support.a.a_2.a_3> bidders;
    private View.OnClickListener bidClickListener;
    boolean discardOpen;
    private View.OnClickListener bidClickListener2;
    boolean noTrumpEntryAdded;

    private void initBidViews() {
        bidLayout = (LinearLayout) findViewById(R.id.bidSelectionLinear);
        bidLabel2 = (TextView) findViewById(R.id.tool1);
        bidLabel2.setVisibility(View.GONE);
        findViewById(R.id.bidNumButtonsLinear);
        findViewById(R.id.orderSelectionLinear);
        findViewById(R.id.actionLinear);
        bidLayout.bringToFront();

        // The button ids are looked up by name starting at btnBid3. So bidButtons[0] is btnBid3,
        // and every id up to btnBid(length + 2) must exist in the layout.
        for (int i = 0; i < bidButtons.length; i++) {
            int resId = getResources().getIdentifier("btnBid" + (i + 3), "id", getPackageName());
            bidButtons[i] = (Button) findViewById(resId);
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) bidButtons[i].getLayoutParams();
            // Width and height both use scaleWidthPixels, so the bid buttons stay square.
            lp1.width = gameConfig.scaleWidthPixels(146);
            lp1.height = gameConfig.scaleWidthPixels(146);
            // bidClickListener must already be assigned, or these buttons get no click handler.
            bidButtons[i].setOnClickListener(this.bidClickListener);
            // The first button gets only a right margin and the last only a left margin.
            // Neighbours end up 2 + 2 scaled pixels apart, with no extra space at the row ends. A
            // single button takes the i == 0 branch.
            if (i == 0 || i == this.bidButtons.length - 1) {
                if (i == 0) {
                    lp1.rightMargin = gameConfig.scaleHeightPixels(2);
                } else if (i == this.bidButtons.length - 1) {
                    lp1.leftMargin = gameConfig.scaleHeightPixels(2);
                }
            } else {
                int margin = gameConfig.scaleHeightPixels(2);
                lp1.rightMargin = margin;
                lp1.leftMargin = margin;
            }
            bidButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(35.0F));
            bidButtons[i].setTypeface(fontHolder.a);
        }

        bidButton1 = (Button) findViewById(R.id.btnUptown);
        bidButton2 = (Button) findViewById(R.id.btnDowntown);
        bidButton3 = (Button) findViewById(R.id.btnNoTrump);
        bidButton = (Button) findViewById(R.id.btnBid);
        bidConfirmButton = (Button) findViewById(R.id.btnPass);
        bidButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(30.0F));
        bidButton1.setTypeface(fontHolder.a);
        bidLabel2.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(22.0F));
        bidLabel2.setTypeface(fontHolder.a);
        bidButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(30.0F));
        bidButton2.setTypeface(fontHolder.a);
        bidButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(30.0F));
        bidButton3.setTypeface(fontHolder.a);
        bidButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(30.0F));
        bidButton.setTypeface(fontHolder.a);
        bidConfirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(30.0F));
        bidConfirmButton.setTypeface(fontHolder.a);
        resetBidButtons(true);
        bidButton1.setOnClickListener(new UpBidClickListener(this));
        bidButton2.setOnClickListener(new DownBidClickListener(this));
        bidButton3.setOnClickListener(new NoTrumpClickListener(this));
        bidButton.setOnClickListener(new BidClickListener3(this));
        bidConfirmButton.setOnClickListener(new PassClickListener(this));

        TextView tv = (TextView) findViewById(R.id.titleSelectBid);

        FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) bidLayout.getLayoutParams();
        lp2.width = gameConfig.scaleHeightPixels(818);
        lp2.height = gameConfig.scaleWidthPixels(475);
        lp2.bottomMargin = gameConfig.scaleWidthPixels(20);

        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) findViewById(R.id.bidline1).getLayoutParams();
        lp3.width = gameConfig.scaleHeightPixels(768);
        lp3.height = gameConfig.scaleWidthPixels(15);
        lp3.setMargins(0, gameConfig.scaleWidthPixels(15), 0, gameConfig.scaleWidthPixels(15));

        LinearLayout.LayoutParams lp4 = (LinearLayout.LayoutParams) findViewById(R.id.bidline2).getLayoutParams();
        lp4.width = gameConfig.scaleHeightPixels(768);
        lp4.height = gameConfig.scaleWidthPixels(15);
        lp4.setMargins(0, gameConfig.scaleWidthPixels(15), 0, gameConfig.scaleWidthPixels(15));

        LinearLayout.LayoutParams lp5 = (LinearLayout.LayoutParams) bidButton1.getLayoutParams();
        lp5.width = gameConfig.scaleHeightPixels(263);
        lp5.height = gameConfig.scaleWidthPixels(112);

        LinearLayout.LayoutParams lp6 = (LinearLayout.LayoutParams) bidButton2.getLayoutParams();
        lp6.width = gameConfig.scaleHeightPixels(263);
        lp6.height = gameConfig.scaleWidthPixels(112);
        lp6.setMargins(gameConfig.scaleHeightPixels(2), 0, gameConfig.scaleHeightPixels(2), 0);

        LinearLayout.LayoutParams lp7 = (LinearLayout.LayoutParams) bidButton3.getLayoutParams();
        lp7.width = gameConfig.scaleHeightPixels(263);
        lp7.height = gameConfig.scaleWidthPixels(112);

        LinearLayout.LayoutParams lp8 = (LinearLayout.LayoutParams) bidButton.getLayoutParams();
        lp8.width = gameConfig.scaleHeightPixels(163);
        lp8.height = gameConfig.scaleWidthPixels(80);

        LinearLayout.LayoutParams lp9 = (LinearLayout.LayoutParams) bidConfirmButton.getLayoutParams();
        lp9.width = gameConfig.scaleHeightPixels(163);
        lp9.height = gameConfig.scaleWidthPixels(80);
        lp9.leftMargin = gameConfig.scaleHeightPixels(40);

        FrameLayout.LayoutParams lp10 = (FrameLayout.LayoutParams)
                bidLabel2.getLayoutParams();
        lp10.width = gameConfig.scaleHeightPixels(950);
        lp10.height = gameConfig.scaleWidthPixels(140);
        lp10.bottomMargin = gameConfig.scaleWidthPixels(80);

        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(26.0F));
        tv.setTypeface(fontHolder.a, Typeface.BOLD);
    }

    static void showTrumpAndKitty(Playingtwo playingtwo) {
        playingtwo.kittyPanelRight.setVisibility(View.GONE);
        playingtwo.kittyPanelTop.setVisibility(View.GONE);
        playingtwo.kittyPanelLeft.setVisibility(View.GONE);
        playingtwo.bottomUserInfoLinear.setVisibility(View.GONE);
        playingtwo.suitIcon.setVisibility(View.VISIBLE);
        // Trump codes K, L, S and F select the spade, heart, diamond and club images. Any other
        // value, including an unknown code, is shown as no trump.
        switch (playingtwo.gameState.trumpSuit) {
            case "K":
                playingtwo.trumpImage.setBackgroundResource(R.drawable.trump_spade);
                playingtwo.suitIcon.setBackgroundResource(R.drawable.icn_spade_color);
                break;
            case "L":
                playingtwo.trumpImage.setBackgroundResource(R.drawable.trump_heart);
                playingtwo.suitIcon.setBackgroundResource(R.drawable.icn_heart_color);
                break;
            case "S":
                playingtwo.trumpImage.setBackgroundResource(R.drawable.trump_diamond);
                playingtwo.suitIcon.setBackgroundResource(R.drawable.icn_diamond_color);
                break;
            case "F":
                playingtwo.trumpImage.setBackgroundResource(R.drawable.trump_club);
                playingtwo.suitIcon.setBackgroundResource(R.drawable.icn_club_color);
                break;
            default: {
                playingtwo.trumpImage.setBackgroundResource(R.drawable.trump_no);
                playingtwo.suitIcon.setBackgroundResource(R.drawable.icn_nt_color);
                // The first no-trump entry is added whatever the round count.
                if (playingtwo.bidEntries.size() == 0) {
                    android.support.constraint.g entry = new android.support.constraint.g();
                    entry.h(playingtwo.gameState.trumpSuit);
                    entry.i(0);
                    entry.j(0);
                    // In bidwhist_mode the label is built from adapterHolder.b() on both sides of
                    // the slash; every other mode shows "(7)".
                    entry.i(playingtwo.gameConfig.message.equals("bidwhist_mode")
                            ? "(-" + playingtwo.adapterHolder.b() + "/" + playingtwo.adapterHolder.b() + ")" : "(7)");
                    playingtwo.bidEntries.add(entry);
                } else {
                    // A no-trump entry is added at most once, and only after the first round
                    if (playingtwo.roundCount <= 1 || playingtwo.noTrumpEntryAdded) {
                        // This break leaves the switch before the adapter is rebuilt, so the list
                        // is refreshed only when an entry was added.
                        break;
                    }
                    playingtwo.noTrumpEntryAdded = true;
                    android.support.constraint.g entry = new android.support.constraint.g();
                    entry.i(playingtwo.gameConfig.message.equals("bidwhist_mode")
                            ? "(-" + playingtwo.adapterHolder.b() + "/" + playingtwo.adapterHolder.b() + ")" : "(7)");
                    entry.h(playingtwo.gameState.trumpSuit);
                    entry.i(0);
                    entry.j(0);
                    playingtwo.bidEntries.add(entry);
                }
                // A new adapter is set so the list picks up the entry just added.
                playingtwo.scoreAdapter = playingtwo.new BidAdapter();
                playingtwo.scoreList.setAdapter(playingtwo.scoreAdapter);
                break;
            }
        }
        // The selection is emptied first, so the check below always disables the confirm button
        // here.
        playingtwo.selectedCards.clear();
        if (playingtwo.selectedCards.size() >= 6) {
            playingtwo.confirmButton.setBackgroundResource(R.drawable.btn);
            playingtwo.confirmButton.setEnabled(true);
        } else {
            playingtwo.confirmButton.setBackgroundResource(R.drawable.btn);
            playingtwo.confirmButton.setEnabled(false);
        }
        // The user won the bid: open the discard popup with the kitty cards
        if (playingtwo.gameState.bidWinner == 1) {
            playingtwo.prepareKittyDiscard();
            String[] kittyShown = new String[6];
            playingtwo.discardOpen = true;
            playingtwo.discardBackgroundFrame.setVisibility(View.VISIBLE);
            playingtwo.discardBackgroundFrame.bringToFront();
            playingtwo.rootLayout.setVisibility(View.VISIBLE);
            playingtwo.extraCardsLayout.setVisibility(View.VISIBLE);
            playingtwo.rootLayout.bringToFront();
            playingtwo.extraCardsLayout.bringToFront();
            playingtwo.tableFrame.bringToFront();
            playingtwo.bottomFrame2.bringToFront();
            playingtwo.refreshHand();
            // The loop runs to cardViews2.length but also indexes cardImages and cardCodes. Both
            // need at least that many slots; cardImages has 6.
            for (int i = 0; i < playingtwo.cardViews2.length; i++) {
                playingtwo.cardImages[i].setTag("empty");
                playingtwo.cardImages[i].setBackgroundResource(0);
                playingtwo.cardViews2[i].setVisibility(View.VISIBLE);
                // cardStrings must be at least as long as cardFaceResIds. Matching uses contains,
                // so when several codes match, the last one sets the image.
                for (int j = 0; j < playingtwo.cardFaceResIds.length; j++) {
                    if (playingtwo.cardCodes[i] != null && playingtwo.cardCodes[i].contains(playingtwo.cardStrings[j])) {
                        kittyShown[i] = playingtwo.cardCodes[i];
                        playingtwo.cardViews2[i].setImageResource(playingtwo.cardFaceResIds[j]);
                        playingtwo.cardViews2[i].setVisibility(View.VISIBLE);
                    }
                }
            }
            // The user is on team one.
            playingtwo.teamOneBooks = 1;
            playingtwo.winningTeam = 1;
            // The 600 ms delay lets the popup come to the front before the discard step runs.
            new Handler().postDelayed(new KittyDiscardRunnable(playingtwo), 600L);
        }
        if (playingtwo.gameState.bidWinner == 4) {
            // chooseKittyCards returns the kitty that replaces cardCodes. leftCards is read
            // afterwards, once the seat's choice is made.
            playingtwo.cardCodes = playingtwo.gameState.chooseKittyCards(playingtwo.cardCodes, playingtwo.gameState.leftCards);
            new StringBuilder("IIIIIIIII LEFT CARDS AFTER CHOOSING KITTY CARDS::::::::::").append(playingtwo.gameState.leftCards);
            // Swap J-15 and J-16 into the first two kitty slots
            for (int i = 0; i < playingtwo.gameState.leftCards.size() && playingtwo.bidders.get(4).e; i++) {
                if (playingtwo.gameState.leftCards.get(i).contains("J-15")) {
                    String card = playingtwo.gameState.leftCards.get(i);
                    String kittyCard = playingtwo.cardCodes[0];
                    playingtwo.gameState.leftCards.set(i, kittyCard);
                    playingtwo.cardCodes[0] = card;
                } else if (playingtwo.gameState.leftCards.get(i).contains("J-16")) {
                    String card = playingtwo.gameState.leftCards.get(i);
                    String kittyCard = playingtwo.cardCodes[1];
                    playingtwo.gameState.leftCards.set(i, kittyCard);
                    playingtwo.cardCodes[1] = card;
                }
            }
            // The left seat counts for team two.
            playingtwo.teamTwoBooks = 1;
            playingtwo.winningTeam = 2;
            playingtwo.kittyLeftText.setText("1");
        }
        if (playingtwo.gameState.bidWinner == 2) {
            // The right seat follows the same kitty-and-swap steps as the left seat, using
            // rightCards and bidders entry 2.
            playingtwo.cardCodes = playingtwo.gameState.chooseKittyCards(playingtwo.cardCodes, playingtwo.gameState.rightCards);
            playingtwo.winningTeam = 2;
            new StringBuilder("IIIIIIIII RIGHT CARDS AFTER CHOOSING KITTY CARDS:::::hehehehehehehehehe:::::")
                    .append(playingtwo.gameState.rightCards);
            for (int i = 0; i < playingtwo.gameState.rightCards.size() && playingtwo.bidders.get(2).e; i++) {
                if (playingtwo.gameState.rightCards.get(i).contains("J-15")) {
                    String card = playingtwo.gameState.rightCards.get(i);
                    String kittyCard = playingtwo.cardCodes[0];
                    playingtwo.gameState.rightCards.set(i, kittyCard);
                    playingtwo.cardCodes[0] = card;
                } else if (playingtwo.gameState.rightCards.get(i).contains("J-16")) {
                    String card = playingtwo.gameState.rightCards.get(i);
                    String kittyCard = playingtwo.cardCodes[1];
                    playingtwo.gameState.rightCards.set(i, kittyCard);
                    playingtwo.cardCodes[1] = card;
                }
            }
            playingtwo.teamTwoBooks = 1;
            playingtwo.kittyRightText.setText("1");
        }
        if (playingtwo.gameState.bidWinner == 3) {
            // The top seat follows the same steps with topCards and bidders entry 3, and counts
            // for team one.
            playingtwo.cardCodes = playingtwo.gameState.chooseKittyCards(playingtwo.cardCodes, playingtwo.gameState.topCards);
            playingtwo.winningTeam = 1;
            for (int i = 0; i < playingtwo.gameState.topCards.size() && playingtwo.bidders.get(3).e; i++) {
                if (playingtwo.gameState.topCards.get(i).contains("J-15")) {
                    String card = playingtwo.gameState.topCards.get(i);
                    String kittyCard = playingtwo.cardCodes[0];
                    playingtwo.gameState.topCards.set(i, kittyCard);
                    playingtwo.cardCodes[0] = card;
                } else if (playingtwo.gameState.topCards.get(i).contains("J-16")) {
                    String card = playingtwo.gameState.topCards.get(i);
                    String kittyCard = playingtwo.cardCodes[1];
                    playingtwo.gameState.topCards.set(i, kittyCard);
                    playingtwo.cardCodes[1] = card;
                }
            }
            playingtwo.teamOneBooks = 1;
            playingtwo.kittyTopText.setText("1");
        }
        try {
            // The winner is stored in the static field for every seat, including the user, before
            // play continues.
            lastBidWinner = playingtwo.gameState.bidWinner;
            // Computer winners continue at once. The user's bid waits for the discard popup opened
            // above.
            if (playingtwo.gameState.bidWinner != 1) {
                // The inner catch keeps a failure in continueAfterBid from reaching the outer
                // handler. The outer one covers reading the game state.
                try {
                    playingtwo.continueAfterBid(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDiscardViews() {
        rootLayout = (ConstraintLayout) findViewById(R.id.discardPopupLinear);
        discardBackgroundFrame = (FrameLayout) findViewById(R.id.main_bg1);
        discardBackgroundFrame.setOnClickListener(this);

        TextView tv = (TextView) findViewById(R.id.titleDiscard);
        confirmButton = (Button) findViewById(R.id.btnDiscard);
        confirmButton.setTypeface(fontHolder.a);
        // The discard popup has six card slots, bound to the ids card0 to card5.
        cardImages = new ImageView[6];
        tv.setTypeface(fontHolder.a, Typeface.BOLD);

        for (int i = 0; i < cardImages.length; i++) {
            int resId = getResources().getIdentifier("card" + (i), "id", getPackageName());
            cardImages[i] = (ImageView) findViewById(resId);
            cardImages[i].setTag("empty");
            // bidClickListener2 must be assigned before this method runs.
            cardImages[i].setOnClickListener(this.bidClickListener2);
        }
        confirmButton.setOnClickListener(new DealClickListener2(this));
        // INVISIBLE, unlike GONE, keeps the popup measured and laid out, so the layout listeners
        // added below still fire.
        rootLayout.setVisibility(View.INVISIBLE);
        confirmButton.setBackgroundResource(R.drawable.btn);
        if (this.selectedCards.size() >= 6) {
            confirmButton.setBackgroundResource(R.drawable.btn);
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setBackgroundResource(R.drawable.btn);
            confirmButton.setEnabled(false);
        }

        // addLayoutListeners indexes arrowViews, cardViews2 and playedCardViews up to
        // cardImages.length. Each must already hold at least six views.
        addLayoutListeners();
    }

    static void scheduleTimeout(Playingtwo playingtwo) {
        // With no handler, no timeout is scheduled; otherwise it fires after 7000 ms.
        if (handler != null) {
            handler.postDelayed(new TimeoutRunnable(playingtwo), 7000L);
        }
    }

    private void addLayoutListeners() {
        // Each slot index gets four listeners, one per card row, sharing the same index i.
        for (int i = 0; i < cardImages.length; i++) {
            this.cardImages[i].getViewTreeObserver().addOnGlobalLayoutListener(new CardLayoutListener(this, i));
            this.arrowViews[i].getViewTreeObserver().addOnGlobalLayoutListener(new HandLayoutListener(this, i));
            this.cardViews2[i].getViewTreeObserver().addOnGlobalLayoutListener(new PlayedLayoutListener(this, i));
            this.playedCardViews[i].getViewTreeObserver().addOnGlobalLayoutListener(new KittyLayoutListener(this, i));

        }
        this.bidCardView.getViewTreeObserver().addOnGlobalLayoutListener(new BidLayoutListener(this));
        this.cardsBunchFrame.getViewTreeObserver().addOnGlobalLayoutListener(new DiscardLayoutListener(this));

    }

    static void revealDiscardedCards(Playingtwo playingtwo) {
        try {
            playingtwo.rootLayout.setVisibility(View.GONE);
            playingtwo.discardBackgroundFrame.setVisibility(View.GONE);
            playingtwo.bottomLayout.setVisibility(View.VISIBLE);
            playingtwo.bidCardView.setVisibility(View.VISIBLE);
            // Each matched card is revealed 500 ms after the previous one
            int shown = 0;
            // selectedCards must not outnumber playedCardViews. Otherwise the index throws, the
            // rest of the reveals are skipped, and the ones already posted still run.
            for (int i = 0; i < playingtwo.selectedCards.size(); i++) {
                for (int j = 0; j < playingtwo.cardStrings.length; j++) {
                    // A card that matches no entry posts nothing and does not advance the delay. A
                    // card that matches several entries posts one reveal per match.
                    if (playingtwo.selectedCards.get(i).contains(playingtwo.cardStrings[j])) {
                        playingtwo.playedCardViews[i].setImageResource(playingtwo.cardFaceResIds[j]);
                        // Example: matches in order fire at 0, 500 and 1000 ms.
                        new Handler().postDelayed(new DiscardRevealRunnable(playingtwo, i), shown * 500);
                        shown++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
