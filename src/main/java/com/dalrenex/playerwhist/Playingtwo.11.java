package com.dalrenex.playerwhist;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.utils.BaseActivity;
import com.utils.FlipImageView;
import com.utils.GameSettings;

/**
 * Game table activity that also handles its own click events. The static fields are shared across
 * all instances.
 */
public class Playingtwo extends BaseActivity implements View.OnClickListener {

    public static boolean paused;
    public static Handler handler;
    private static TextView bottomUserName;
    private static TextView scoreLabelEast;
    private static TextView leftUserName;
    private static TextView rightUserName;
    public static int playState;
    /**
     * applyLayoutParams picks the wider mode frame only when this is 250000 or more.
     */
    public static long displayFactor = 100L;
    public static boolean gameActive;
    ImageView bottomCardBack;
    ImageView cardBackB;
    ImageView cardBackC;
    ImageView bottomSeatImage;
    ImageView trumpCenterImage;
    FrameLayout tableInfoFrame;
    ImageView tableCardView;
    ImageView bigCardImage;
    ImageView cardImageO;
    ImageView cardImageP;
    ImageView avatarView;
    TextView messageText;
    ImageView trumpImage;
    TextView overlayText;
    Button scoreButton;
    TextView messageText2;
    float bottomSpace;
    float cardWidth;
    FrameLayout bottomFrame;
    TranslateAnimation animateFromLeft;
    TranslateAnimation animateFromTop;
    TranslateAnimation animateFromBottom;
    TranslateAnimation animateFromRight;
    ImageView arrowImage;
    LinearLayout kittyPanelLeft;
    LinearLayout kittyPanelRight;
    ImageView avatarOne;
    ImageView avatarTwo;
    ImageView avatarThree;
    ImageView avatarFour;
    FrameLayout deckRedFrame;
    TextView countTextOne;
    FrameLayout deckGreenFrame;
    TextView countTextTwo;
    TextView smallCountTextOne;
    TextView smallCountTextTwo;
    ImageView overlayImageOne;
    ImageView overlayImageTwo;
    FrameLayout trumpFrame;
    FrameLayout buttonFrame;
    Button exitButton;
    TextView bidInfoText;
    FrameLayout hukamMiddleBack;
    ImageView hukamMiddleIcon;
    ImageView deckImage;
    FrameLayout hiddenPanel;
    ImageView bidCardView;
    ImageView circuitButton;
    ImageView fullyButton;
    ImageView lalButton;
    LinearLayout extraCardsLayout;
    private int cardLeftMargin;
    private int centerOffsetX;
    private int leftSlotX;
    private int leadSuit2;
    private int bottomCenterY;
    private int topCenterY;
    private ImageView backCardFour;
    private ImageView bidLogoView;
    LinearLayout bottomBunnai;
    private RelativeLayout bottomUserFrame;
    private RelativeLayout layoutRight;
    private RelativeLayout layoutBottomLeft;
    private RelativeLayout layoutBottomRight;
    private int leftSlotY;
    private int backCardX;
    private int tableCenterX;
    int cardTopMargin;
    private int northCardX;
    int eastCardY;
    private int topDealX;
    private int cardSize;
    private int offsetY;
    private int startY;
    private int bottomDistance;
    private int startYCopy;
    private int bottomDealX;
    private int bottomDealY;
    private int topBadgeX;
    private int topBadgeY;
    private int leftBadgeX;
    private int leftBadgeY;
    private int rightBadgeX;
    private int rightBadgeY;
    private int bottomBadgeX;
    private int bottomBadgeY;
    ImageView bottomCard;
    private ImageView backCardOne;
    private ImageView backCardTwo;
    private ImageView backCardThree;
    private FrameLayout bottomFrameA;
    private LinearLayout bottomLayoutA;
    private FrameLayout bottomFrameB;
    FrameLayout frameLeftBottom;
    private LinearLayout bottomLayoutB;
    private FrameLayout bottomFrameC;
    FrameLayout frameRightTop;
    private LinearLayout bottomLayoutC;
    private FrameLayout bottomFrameD;
    private ImageView actionImage;
    private FrameLayout actionFrame;
    private ImageView actionIcon;
    private LinearLayout layoutTopMargin;
    private Button actionButton;
    private int cardWidthSmall;
    private int cardHeightSmall;
    private ImageView crownUser;
    private int bottomSeatX;
    private int bottomSeatY;
    private int topSeatX;
    private int topSeatY;
    private int leftSeatX;
    private int leftSeatY;
    private int rightSeatX;
    private int rightSeatY;
    private TextView scoreText;
    private FlipImageView flipImage;
    private int centerOffsetXValue;
    private int rightOffsetX;
    private TextView badgeText;
    private LinearLayout deckRedLinear;
    private LinearLayout handLayoutTop;
    private LinearLayout handLayoutRight;
    private LinearLayout handLayoutLeft;
    private LinearLayout bottomUserCardLinear;
    private ImageView adsTagImage;
    private TextView headerText;
    private TextView headerText2;
    private LinearLayout headerLayout;
    private float smallCardHeight;
    private float animOffset;
    private FrameLayout.LayoutParams bigCardParams;
    TextView bidLabelOne;
    TextView bidLabelTwo;
    private TextView bottomText;
    private FrameLayout.LayoutParams leftParams;
    private FrameLayout.LayoutParams bottomParams;
    private FrameLayout.LayoutParams topParams;
    private FrameLayout.LayoutParams rightParams;
    private Button actionButton2;
    private LinearLayout leftBarLayout;
    private LinearLayout rightBarLayout;
    ImageView c52Image;
    ImageView ccourtImage;
    FrameLayout cardFrame;
    int baseY;
    int deckX;
    int deckY;
    int offsetX;
    int leadIndex;
    int northCardY;
    ImageView topCard;
    ImageView rightCard;
    ImageView rightCardView;
    ImageView bottomCardView;
    ImageView[] cardViews;
    ImageView[] cardViews2;
    int[] cardDeck;
    ImageView[] stackedCards;
    ImageView[] tableCards;
    private ImageView[] scoreViews;
    private FrameLayout[] frameOneA;
    private ImageView[] bottomFaceImages;
    private TextView[] bottomFaceLabels;
    private float scaleFactor;
    private FrameLayout[] frameOneB;
    private ImageView[] bottomBackImages;
    private TextView[] bottomBackLabels;
    private FrameLayout[] bidFrames;
    private ImageView[] bidIcons;
    private TextView[] bidLabels;
    private FrameLayout[] frameTwoB;
    private ImageView[] greenWinnerCards;
    private TextView[] greenWinnerCounters;
    boolean autoPlay;
    private boolean animationsEnabled;
    GameSettings gameConfig;
    private ImageView[] bottomCardViews;
    private ImageView[] cardViewsEast;
    private ImageView[] cardViewsSouth;
    private ImageView[] cardViewsWest;
    /**
     * Both tables are indexed by row then card: row 1 for the hand strips, row 7 for the
     * extra-cards row. Rotations are in degrees, and margins are in 1/720 units of the card
     * height. Each row must be as long as the views it is used for.
     */
    int[][] cardRotations;
    private int[][] cardMargins;
    ImageView[] bottomCardsA;
    ImageView[] bottomCardsB;
    ImageView[] bottomAnimCards;
    ImageView[] bottomCardsD;

    // Sizes and positions all table views against a 1280x720 reference layout.
    private void applyLayoutParams() {

        ((FrameLayout.LayoutParams) leftBarLayout.getLayoutParams()).topMargin = gameConfig.screenWidth * 5 / 720 + 0;
        ((FrameLayout.LayoutParams) rightBarLayout.getLayoutParams()).topMargin = gameConfig.screenWidth * 5 / 720 + 0;

        ((FrameLayout.LayoutParams) layoutTopMargin.getLayoutParams()).topMargin = 0;
        // Rule for the whole method: screenHeight and baseHeight are scaled against 1280 and
        // mostly drive horizontal sizes and margins, while screenWidth and baseWidth are scaled
        // against 720 and mostly drive vertical ones. Keep that pairing when adding views.
        FrameLayout.LayoutParams hiddenParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                gameConfig.screenWidth * 527 / 720,
                Gravity.TOP | Gravity.CENTER);
        if (!this.autoPlay)
            hiddenParams.topMargin = 0;
        hiddenPanel.setLayoutParams(hiddenParams);

        int headerWidth = gameConfig.screenHeight * 459 / 1280;
        int headerHeight = headerWidth * 100 / 459;
        FrameLayout.LayoutParams gamnm = new FrameLayout.LayoutParams(
                headerWidth, headerHeight,
                Gravity.TOP | Gravity.CENTER);
        gamnm.topMargin = (gameConfig.screenWidth * 61 / 720);
        headerText2.setLayoutParams(gamnm);

        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER);
        logoParams.topMargin = (gameConfig.screenWidth * 250 / 720);
        headerLayout.setLayoutParams(logoParams);

        if (gameConfig.message.equals("whist_mode")) {
            // Params here are edited in place without setLayoutParams, so they apply on the next
            // layout pass. message must be non-null; any value other than these two modes leaves
            // the logo as it is.
            FrameLayout.LayoutParams bidLogoParams = (FrameLayout.LayoutParams) this.bidLogoView.getLayoutParams();
            bidLogoParams.width = gameConfig.scaleHeightPixels(251);
            bidLogoParams.height = gameConfig.scaleWidthPixels(65);
            bidLogoParams.rightMargin = (gameConfig.scaleHeightPixels(280));
            bidLogoParams.topMargin = (gameConfig.scaleWidthPixels(90));
            bidLogoParams.gravity = (Gravity.TOP | Gravity.END);
            this.bidLogoView.setBackgroundResource(R.drawable.txtwhist_bg_logo);
        } else if (gameConfig.message.equals("bidwhist_mode")) {
            FrameLayout.LayoutParams bidLogoParams = (FrameLayout.LayoutParams) this.bidLogoView.getLayoutParams();
            bidLogoParams.width = gameConfig.scaleHeightPixels(251);
            bidLogoParams.height = gameConfig.scaleWidthPixels(127);
            bidLogoParams.rightMargin = (gameConfig.scaleHeightPixels(250));
            bidLogoParams.topMargin = (gameConfig.scaleWidthPixels(90));
            bidLogoParams.gravity = (Gravity.TOP | Gravity.END);
            this.bidLogoView.setBackgroundResource(R.drawable.txtbidwhist_bg_logo);
        }

        int k = gameConfig.screenHeight * 169 / 1280;
        LinearLayout.LayoutParams bidCardLogoParam = new LinearLayout.LayoutParams(
                k, k);
        bidCardView.setLayoutParams(bidCardLogoParam);
        LinearLayout.LayoutParams ralproParams = new LinearLayout.LayoutParams(
                k, k);
        ralproParams.leftMargin = (gameConfig.screenHeight * 23 / 1280);
        circuitButton.setLayoutParams(ralproParams);
        fullyButton.setLayoutParams(ralproParams);
        lalButton.setLayoutParams(ralproParams);

        int ronc = gameConfig.screenWidth * 125 / 720;
        FrameLayout.LayoutParams bidTextLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                ronc,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        headerText.setLayoutParams(bidTextLayoutParams);

        int cardW = gameConfig.screenHeight * 101 / 1280;
        // Keeps cards at a 105:137 aspect: 101 wide gives 101 * 137 / 105 = 131 high at the
        // reference size.
        int cardH = cardW * 137 / 105;
        bottomSpace = cardH;
        cardWidth = cardW;

        // cardH is used as a horizontal offset here, putting this card's left edge one card height
        // left of centre: 640 - 131 = 509.
        cardLeftMargin = (gameConfig.baseHeight / 2 - cardH);
        bottomCenterY = (gameConfig.baseWidth * 331 / 720);
        FrameLayout.LayoutParams bottomPanelParam = new FrameLayout.LayoutParams(
                cardW, cardH);
        bottomPanelParam.leftMargin = (cardLeftMargin);
        bottomPanelParam.topMargin = (bottomCenterY);
        rightCardView.setLayoutParams(bottomPanelParam);

        double cardWDouble = cardW;
        double sideOffset = cardWDouble / 1.5;
        offsetX = (int) sideOffset;
        // baseWidth / 2 is integer-divided before the double math: 360 - 1.33 * 101 = 225.67,
        // truncated to 225.
        leadIndex = (int) ((double) (gameConfig.baseWidth / 2) - 1.33 * cardWDouble);
        FrameLayout.LayoutParams westParam = new FrameLayout.LayoutParams(
                cardW, cardH);
        westParam.leftMargin = offsetX;
        westParam.topMargin = leadIndex;
        bottomCardBack.setLayoutParams(westParam);

        centerOffsetX = (gameConfig.baseHeight / 2);
        topCenterY = gameConfig.baseWidth * 325 / 720;
        FrameLayout.LayoutParams topPanelParam = new FrameLayout.LayoutParams(
                cardW, cardH);
        topPanelParam.leftMargin = (centerOffsetX);
        topPanelParam.topMargin = (topCenterY);
        rightCard.setLayoutParams(topPanelParam);

        // Mirrors offsetX from the right edge: 1280 - 131 - 67.33 = 1081 after truncation.
        cardTopMargin = (int) ((double) (gameConfig.baseHeight - cardH) - sideOffset);
        // East and west cards share one top so they line up across the table.
        eastCardY = leadIndex;
        FrameLayout.LayoutParams eastParam = new FrameLayout.LayoutParams(
                cardW, cardH);
        eastParam.leftMargin = (cardTopMargin);
        eastParam.topMargin = (eastCardY);
        cardBackB.setLayoutParams(eastParam);

        // 640 - 67.33 truncates to 572. It is also reused as leftSlotX, so the north and south
        // cards share a column.
        leadSuit2 = (int) ((double) (gameConfig.baseHeight / 2) - sideOffset);
        // Used as a top margin: 360 + 131 / 5 = 386, just below centre.
        backCardX = (gameConfig.baseWidth / 2 + cardH / 5);
        FrameLayout.LayoutParams southParam = new FrameLayout.LayoutParams(
                cardW, cardH);
        southParam.leftMargin = (leadSuit2);
        southParam.topMargin = (backCardX);
        bottomCard.setLayoutParams(southParam);

        leftSlotX = leadSuit2;
        leftSlotY = gameConfig.baseWidth * 255 / 720;
        FrameLayout.LayoutParams northParam = new FrameLayout.LayoutParams(
                cardW, cardH);
        northParam.topMargin = (leftSlotY);
        northParam.leftMargin = (leftSlotX);
        topCard.setLayoutParams(northParam);

        int halfCardW = cardW / 2;
        northCardX = (gameConfig.baseHeight / 2 - halfCardW);
        // Negative, so the card hangs above the top edge: -(101 / 1.2) truncates to -84.
        northCardY = (int) -(cardWDouble / 1.2);
        FrameLayout.LayoutParams westSummaryParam = new FrameLayout.LayoutParams(
                cardW, cardH);
        westSummaryParam.leftMargin = (northCardX);
        westSummaryParam.topMargin = (northCardY);
        bottomCardView.setLayoutParams(westSummaryParam);

        int firstCardX = (int) ((double) gameConfig.baseHeight / 5.3);
        this.cardDeck[0] = firstCardX;
        // Slot 0 stays fixed; each later slot steps by cardW / 1.8, about 56 px at the reference,
        // so cards overlap by about 45%.
        for (int i = 1; i < this.cardDeck.length; i++) {
            this.cardDeck[i] = (int) (this.cardDeck[0] + (double) i * (cardWDouble / 1.8));
        }

        // Reads cardDeck[12], so cardDeck needs at least 13 slots. tableCenterX is the middle of
        // the fanned row minus half a card: at the 1280x720 reference, 241 + (914 + 101 - 241) / 2
        // - 50 = 578.
        tableCenterX = firstCardX + (this.cardDeck[12] + cardW - firstCardX) / 2 - halfCardW;
        // Lets one seventh of the card height run below the screen: 720 - 131 + 18 = 607.
        baseY = gameConfig.screenWidth - cardH + cardH / 7;

        for (int i = 0; i < cardViews.length; i++) {
            int width = scaleHeight(132);
            int height = scaleProportional(182, 132, 182);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);

            if (i > 0) {
                // Every card after the first overlaps its left neighbour by 1/2.5 of a card width.
                params.leftMargin = (int) -(scaleHeight(132) / 2.5F);
            }
            cardViews[i].setLayoutParams(params);
        }

        extraCardsLayout = (LinearLayout) findViewById(R.id.extraCardsFrame);
        FrameLayout.LayoutParams frm_top = (FrameLayout.LayoutParams) extraCardsLayout.getLayoutParams();
        frm_top.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        frm_top.leftMargin = gameConfig.scaleHeightPixels(15);
        // 131 - 131 * 210 / 720 = 131 - 38 = 93 at the reference.
        frm_top.bottomMargin = (cardH - cardH * 210 / 720);
        for (int i = 0; i < cardViews2.length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cardW, cardH);
            if (i > 0) {
                params.leftMargin = -halfCardW;
            }
            // Row 7 offsets are scaled by card height, e.g. a value of 72 gives 72 * 131 / 720 =
            // 13 px at the reference size.
            params.topMargin = cardMargins[7][i] * cardH / 720;
            cardViews2[i].setRotation(cardRotations[7][i]);
            cardViews2[i].setLayoutParams(params);
        }

        deckX = gameConfig.baseHeight / 2 - halfCardW;
        int halfCardH = cardH / 2;
        deckY = gameConfig.baseWidth / 2 - halfCardH;
        // This is the deckY that takes effect. At the reference, (720 - 131) / 2 + 131 - 65 = 360,
        // the vertical centre.
        deckY = (gameConfig.baseWidth - cardH) / 2 + cardH - halfCardH;
        FrameLayout.LayoutParams backCardParams = new FrameLayout.LayoutParams(
                cardW, cardH);
        backCardParams.leftMargin = deckX;
        backCardParams.topMargin = deckY;
        cardBackC.setLayoutParams(backCardParams);
        // backCardParams is shared by every view that starts on the deck spot. Editing the params
        // of any one of them in place moves the whole group.
        bottomSeatImage.setLayoutParams(backCardParams);

        // bottomCardsA sets the loop length; bottomCardsD, bottomCardsB and bottomAnimCards must
        // be at least as long.
        for (int i = 0; i < bottomCardsA.length; i++) {
            bottomCardsD[i].setLayoutParams(backCardParams);
            bottomCardsA[i].setLayoutParams(backCardParams);
            bottomCardsB[i].setLayoutParams(backCardParams);
            bottomAnimCards[i].setLayoutParams(backCardParams);
        }
        flipImage.setLayoutParams(backCardParams);

        // A separate object with the same values, so the four card backs can be moved without
        // dragging the deck group along. They still share it among themselves.
        FrameLayout.LayoutParams centerParams = new FrameLayout.LayoutParams(
                cardW, cardH);
        centerParams.leftMargin = deckX;
        centerParams.topMargin = deckY;
        backCardOne.setLayoutParams(centerParams);
        backCardTwo.setLayoutParams(centerParams);
        backCardThree.setLayoutParams(centerParams);
        backCardFour.setLayoutParams(centerParams);

        // These deal coordinates are stored for use outside this method. At the reference:
        // bottomDealY 589, offsetY 181, startY 245, bottomDistance 1280 - 314.4 truncated to 965.
        topDealX = deckX;
        cardSize = cardH;
        bottomDealX = deckX;
        bottomDealY = gameConfig.screenWidth - cardH;
        offsetY = halfCardW + cardH;
        startY = gameConfig.screenWidth / 2 - halfCardH - halfCardW;
        double cardHDouble = cardH;
        bottomDistance = (int) ((double) gameConfig.screenHeight - 2.4 * cardHDouble);
        startYCopy = startY;
        backCardOne.setBackgroundResource(R.drawable.back_card);
        backCardTwo.setBackgroundResource(R.drawable.back_card);
        backCardThree.setBackgroundResource(R.drawable.back_card);
        backCardFour.setBackgroundResource(R.drawable.back_card);

        int arrowW = gameConfig.screenHeight * 514 / 1280;
        int arrowH = arrowW * 265 / 514;
        FrameLayout.LayoutParams arrowParams = new FrameLayout.LayoutParams(
                arrowW, arrowH);
        arrowImage.setLayoutParams(arrowParams);

        int cardTenth = cardW / 10;
        // Half a card height plus a tenth of a card width: 65 + 10 = 75. It is shared by the
        // bottom arrow start and bottomParams.
        int dealStartX = halfCardH + cardTenth;
        float fromX = dealStartX;
        float toX = gameConfig.screenHeight / 2 - arrowW / 2;
        float fromY = gameConfig.screenWidth - halfCardH;
        float toY = gameConfig.screenWidth / 2 - arrowH / 2;
        try {
            // TranslateAnimation values are deltas from the view's own position. arrowParams has
            // no gravity, so the arrow sits at the frame's top-left and these deltas act as screen
            // coordinates. All four runs end at the centred point (383, 228) at the reference
            // size.
            animateFromBottom = new TranslateAnimation(fromX, toX, fromY, toY);
            animateFromBottom.setDuration(800L);
            // Same x as toX, so the arrow from the top moves only vertically.
            float topFromX = gameConfig.screenHeight / 2 - arrowW / 2;
            float topFromY = cardH / 2;
            animateFromTop = new TranslateAnimation(topFromX, toX, topFromY, toY);
            animateFromTop.setDuration(800L);
            float leftFromX = cardH / 2 + cardW / 2;
            float leftFromY = gameConfig.screenWidth / 2 - cardH / 2;
            animateFromLeft = new TranslateAnimation(leftFromX, toX, leftFromY, toY);
            animateFromLeft.setDuration(800L);
            // Starts with the arrow's right edge on the screen edge: 1280 - 514 = 766.
            float rightFromX = gameConfig.screenHeight - arrowW;
            float rightFromY = gameConfig.screenWidth / 2 - cardH / 2;
            animateFromRight = new TranslateAnimation(rightFromX, toX, rightFromY, toY);
            animateFromRight.setDuration(800L);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        FrameLayout.LayoutParams startValue = new FrameLayout.LayoutParams(
                arrowW, arrowH,
                Gravity.CENTER);
        animateFromBottom.setAnimationListener(new BottomAnimationListener(this, startValue));
        animateFromTop.setAnimationListener(new TopAnimationListener(this, startValue));
        animateFromLeft.setAnimationListener(new LeftAnimationListener(this, startValue));
        animateFromRight.setAnimationListener(new RightAnimationListener(this, startValue));

        // Hand cards are 45 wide and 45 * 70 / 40 = 78 high at the reference. The ratio uses 40,
        // not 45.
        int handW = gameConfig.screenHeight * 45 / 1280;
        int handH = handW * 70 / 40;
        // Each call creates new ImageViews and appends them to the four hand layouts, so running
        // this method twice would double every hand strip. cardViewsEast sets the count;
        // bottomCardViews, cardViewsSouth and cardViewsWest must be at least as long.
        for (int i = 0; i < cardViewsEast.length; i++) {
            LinearLayout.LayoutParams handParams;
            if (i == 0) {
                handParams = new LinearLayout.LayoutParams(handW, handH);
            } else {
                handParams = new LinearLayout.LayoutParams(handW, handH);
                handParams.leftMargin = -(handW / 2);
            }
            handParams.topMargin = gameConfig.scaleWidthPixels(100);

            cardViewsEast[i] = new ImageView(getApplicationContext());
            bottomCardViews[i] = new ImageView(getApplicationContext());
            cardViewsSouth[i] = new ImageView(getApplicationContext());
            cardViewsWest[i] = new ImageView(getApplicationContext());

            // This branch also gives the first card the half-width overlap, unless it is the only
            // card. The last card keeps the flat scaleWidthPixels(100) top margin and has no
            // rotation.
            if (i < (cardViewsEast.length - 1)) {
                handParams.leftMargin = -(handW / 2);
                handParams.topMargin = (cardMargins[1][i] * handH / 720);
                cardViewsEast[i].setRotation(cardRotations[1][i]);
                bottomCardViews[i].setRotation(cardRotations[1][i]);
                cardViewsSouth[i].setRotation(cardRotations[1][i]);
                cardViewsWest[i].setRotation(cardRotations[1][i]);
            }
            // One params object is shared by the four views at index i, so an in-place edit to one
            // of them later moves all four.
            cardViewsEast[i].setLayoutParams(handParams);
            bottomCardViews[i].setLayoutParams(handParams);
            cardViewsSouth[i].setLayoutParams(handParams);
            cardViewsWest[i].setLayoutParams(handParams);
            handLayoutTop.addView(cardViewsEast[i]);
            handLayoutRight.addView(bottomCardViews[i]);
            handLayoutLeft.addView(cardViewsSouth[i]);
            bottomUserCardLinear.addView(cardViewsWest[i]);
            cardViewsEast[i].setVisibility(View.GONE);
            bottomCardViews[i].setVisibility(View.GONE);
            cardViewsSouth[i].setVisibility(View.GONE);
            cardViewsWest[i].setVisibility(View.GONE);
        }
        FrameLayout.LayoutParams topSeqParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        topSeqParams.topMargin = gameConfig.screenWidth * 240 / 720;
        topSeqParams.rightMargin = gameConfig.screenHeight * 25 / 1280;
        handLayoutTop.setLayoutParams(topSeqParams);

        FrameLayout.LayoutParams rightSeqParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START);
        rightSeqParams.topMargin = gameConfig.screenWidth * 370 / 720;
        rightSeqParams.leftMargin = gameConfig.screenHeight * 270 / 1280;
        handLayoutRight.setLayoutParams(rightSeqParams);

        FrameLayout.LayoutParams leftSeqParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END);
        leftSeqParams.topMargin = gameConfig.screenWidth * 350 / 720;
        leftSeqParams.rightMargin = gameConfig.screenHeight * 280 / 1280;
        handLayoutLeft.setLayoutParams(leftSeqParams);

        FrameLayout.LayoutParams bottomSqParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        bottomSqParams.topMargin = gameConfig.screenWidth * 450 / 720;
        bottomUserCardLinear.setLayoutParams(bottomSqParams);

        // Integer division runs before the 1.5 factor: 101 * 61 / 129 = 47, and 47 * 1.5 = 70
        // after truncation. The width is 129 * 1.3 = 167.
        int labelW = (int) ((double) (gameConfig.screenHeight * 129 / 1280) * 1.3);
        int labelH = (int) ((double) (cardW * 61 / 129) * 1.5);
        bottomParams = new FrameLayout.LayoutParams(
                labelW, labelH,
                Gravity.BOTTOM | Gravity.START);
        bottomParams.bottomMargin = (cardH);
        bottomParams.leftMargin = (dealStartX);
        bottomText.setPadding(gameConfig.screenHeight * 5 / 1280,
                gameConfig.screenWidth * 5 / 720,
                gameConfig.screenHeight * 5 / 1280,
                gameConfig.screenWidth * 20 / 720);

        int userFrameW = gameConfig.screenHeight * 124 / 1280;
        int userFrameH = userFrameW * 168 / 124;

        FrameLayout.LayoutParams bunnaiParams = new FrameLayout.LayoutParams(
                userFrameW, userFrameH,
                Gravity.BOTTOM | Gravity.START);
        // The chained assignment keeps the margin so cardFrame below lines up with
        // bottomUserFrame's left edge.
        int ju = bunnaiParams.leftMargin = userFrameW / 7;
        bottomUserFrame.setLayoutParams(bunnaiParams);

        cardFrame = (FrameLayout) findViewById(R.id.frm_btm);
        FrameLayout.LayoutParams bunnaiHolderParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START);
        bunnaiHolderParams.leftMargin = ju;
        cardFrame.setLayoutParams(bunnaiHolderParams);

        topParams = new FrameLayout.LayoutParams(
                labelW, labelH,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        double topOffset = cardHDouble / 1.5;
        topParams.leftMargin = (int) topOffset;

        FrameLayout.LayoutParams rightPk = new FrameLayout.LayoutParams(
                userFrameW, userFrameH,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        rightPk.rightMargin = cardW / 6;
        rightPk.topMargin = gameConfig.screenWidth * 50 / 720;
        layoutRight.setLayoutParams(rightPk);

        leftParams = new FrameLayout.LayoutParams(
                labelW, labelH,
                Gravity.START | Gravity.CENTER_VERTICAL);
        leftParams.leftMargin = (halfCardH + halfCardW);
        leftParams.bottomMargin = (cardH);

        FrameLayout.LayoutParams leftBottomParams = new FrameLayout.LayoutParams(
                userFrameW, userFrameH,
                Gravity.START | Gravity.CENTER_VERTICAL);
        leftBottomParams.leftMargin = (cardW / 3);
        leftBottomParams.bottomMargin = (halfCardW);
        layoutBottomLeft.setLayoutParams(leftBottomParams);

        rightParams = new FrameLayout.LayoutParams(
                labelW, labelH,
                Gravity.END | Gravity.CENTER_VERTICAL);
        rightParams.rightMargin = (halfCardW);
        rightParams.bottomMargin = (cardH);

        FrameLayout.LayoutParams rightBottomParams = new FrameLayout.LayoutParams(
                userFrameW, userFrameH,
                Gravity.END | Gravity.CENTER_VERTICAL);
        rightBottomParams.rightMargin = (halfCardW);
        rightBottomParams.bottomMargin = (halfCardW);
        // Only whist mode pushes the bottom-right frame down; bid whist keeps a zero top margin.
        if (gameConfig.message.equals("whist_mode"))
            rightBottomParams.topMargin = (scaleWidth(30));
        layoutBottomRight.setLayoutParams(rightBottomParams);

        FrameLayout.LayoutParams lableOneParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL);
        lableOneParams.topMargin = (gameConfig.screenWidth / 5);
        bidLabelOne.setLayoutParams(lableOneParams);

        FrameLayout.LayoutParams cardCountParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL);
        cardCountParams.topMargin = (gameConfig.screenWidth * 260 / 720);
        bidLabelTwo.setLayoutParams(cardCountParams);

        // A square of cardH / 1.15: 131 / 1.15 truncates to 113.
        int bigCardSize = (int) (cardHDouble / 1.15);
        bigCardParams = new FrameLayout.LayoutParams(
                bigCardSize,
                bigCardSize,
                Gravity.TOP | Gravity.END);

        // These casts throw before the try below if a view's parent is not a RelativeLayout. The
        // try only covers the size and margin assignments.
        RelativeLayout.LayoutParams profParams = (RelativeLayout.LayoutParams) this.avatarView.getLayoutParams();
        RelativeLayout.LayoutParams bidStatusFrameParams = (RelativeLayout.LayoutParams) this.cardImageO.getLayoutParams();
        RelativeLayout.LayoutParams bidStatusLabelParams = (RelativeLayout.LayoutParams) this.cardImageP.getLayoutParams();
        RelativeLayout.LayoutParams bidStatusFrameTwoParams = (RelativeLayout.LayoutParams) this.bigCardImage.getLayoutParams();
        this.bigCardImage.setEnabled(false);
        int glw = gameConfig.screenHeight * 98 / 1280;
        // Nearly square: 98 * 100 / 98 = 100 at the reference, with a top margin of 2.
        int glh = glw * 100 / 98;
        try {
            profParams.height = (glh);
            bidStatusLabelParams.height = (glh);
            bidStatusFrameTwoParams.height = (glh);
            bidStatusFrameParams.height = (glh);
            profParams.width = (glw);
            bidStatusLabelParams.width = (glw);
            bidStatusFrameTwoParams.width = (glw);
            bidStatusFrameParams.width = (glw);

            int glTop = glh * 2 / 100;
            profParams.topMargin = (glTop);
            bidStatusLabelParams.topMargin = (glTop);
            bidStatusFrameTwoParams.topMargin = (glTop);
            bidStatusFrameParams.topMargin = (glTop);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        FrameLayout.LayoutParams scoreLabelParams = new FrameLayout.LayoutParams(
                cardH,
                cardH,
                Gravity.TOP | Gravity.END);
        // Negative margins push the label a tenth of a card height past the top-right corner.
        scoreLabelParams.rightMargin = scoreLabelParams.topMargin = -(cardH / 10);

        double fcv = cardHDouble / 1.2;

        RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(
                (int) fcv,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomUserName.setLayoutParams(nameParams);
        scoreLabelEast.setLayoutParams(nameParams);
        leftUserName.setLayoutParams(nameParams);
        rightUserName.setLayoutParams(nameParams);

        // Truncated to a whole number even though stored as a float: 131 / 1.7 gives 77.
        // animOffset keeps a 130:178 ratio, giving 56.2.
        smallCardHeight = (int) (cardHDouble / 1.7);
        animOffset = smallCardHeight * 130.0F / 178.0F;

        FrameLayout.LayoutParams glb1 = new FrameLayout.LayoutParams(
                (int) animOffset,
                (int) smallCardHeight
        );
        bottomBadgeX = (int) ((double) cardTenth + topOffset);
        double badgeLift = cardHDouble - fcv;
        double halfName = fcv / 2.0;
        // 720 - 21.83 - 38.5 - 54.58 truncates to 605 at the reference.
        bottomBadgeY = (int) ((double) gameConfig.screenWidth - badgeLift - (double) (smallCardHeight / 2.0F) - halfName);
        glb1.leftMargin = (bottomBadgeX);
        glb1.topMargin = (bottomBadgeY);

        FrameLayout.LayoutParams gla = new FrameLayout.LayoutParams(
                (int) animOffset,
                (int) smallCardHeight
        );
        leftBadgeX = (int) ((double) halfCardW + topOffset);
        double badgeSideOffset = fcv / 1.9;
        leftBadgeY = (int) ((double) (gameConfig.screenWidth / 2 - smallCardHeight / 2.0F) - badgeSideOffset);
        gla.leftMargin = (leftBadgeX);
        gla.topMargin = (leftBadgeY);

        FrameLayout.LayoutParams glp = new FrameLayout.LayoutParams(
                (int) animOffset,
                (int) smallCardHeight
        );
        topBadgeX = gameConfig.screenHeight / 2 + cardW / 12;
        // cardH - badgeLift equals fcv, so this reduces to fcv / 2 - smallCardHeight / 2: 54.58 -
        // 38.5 truncates to 16.
        topBadgeY = (int) (cardHDouble - badgeLift - (double) (smallCardHeight / 2.0F) - halfName);
        glp.leftMargin = (topBadgeX);
        glp.topMargin = (topBadgeY);

        FrameLayout.LayoutParams glb2 = new FrameLayout.LayoutParams(
                (int) animOffset,
                (int) smallCardHeight
        );
        // 1280 - 101 - 31.56 truncates to 1147.
        rightBadgeX = (int) ((double) (gameConfig.screenHeight - cardW) - cardWDouble / 3.2);
        rightBadgeY = (int) ((double) (gameConfig.screenWidth / 2 - smallCardHeight / 2.0F) - badgeSideOffset);
        glb2.leftMargin = (rightBadgeX);
        glb2.topMargin = (rightBadgeY);

        int avatarSize = gameConfig.screenHeight * 48 / 1280;
        RelativeLayout.LayoutParams settingsIconParams2 = new RelativeLayout.LayoutParams(
                avatarSize, avatarSize);
        avatarOne.setLayoutParams(settingsIconParams2);
        avatarThree.setLayoutParams(settingsIconParams2);
        avatarTwo.setLayoutParams(settingsIconParams2);
        avatarFour.setLayoutParams(settingsIconParams2);

        int nickW = gameConfig.screenHeight * 110 / 1280;
        int nickH = nickW * 94 / 110;
        FrameLayout.LayoutParams nickFonFrameParams2 = new FrameLayout.LayoutParams(
                nickW, nickH,
                Gravity.START | Gravity.BOTTOM);

        int pliw = gameConfig.screenHeight * 650 / 1280;
        int plih = pliw * 300 / 650;
        FrameLayout.LayoutParams adsTextVeriFrameParams = new FrameLayout.LayoutParams(
                pliw, plih,
                Gravity.CENTER);
        adsTagImage.setLayoutParams(adsTextVeriFrameParams);

        pliw = gameConfig.screenHeight * 404 / 1280;
        plih = pliw * 126 / 404;
        FrameLayout.LayoutParams mirr = new FrameLayout.LayoutParams(
                pliw, plih,
                Gravity.CENTER);

        int deckW = gameConfig.screenHeight * 290 / 1280;
        int deckH = deckW * 150 / 290;
        FrameLayout.LayoutParams vertBottomBidFrameParams = new FrameLayout.LayoutParams(
                deckW,
                deckH,
                Gravity.BOTTOM | Gravity.START);
        vertBottomBidFrameParams.leftMargin = (cardTenth);
        // The chained assignment keeps cardH so the green deck frame below sits at the same height
        // as the red one.
        int deckBottom = vertBottomBidFrameParams.bottomMargin = (cardH);
        deckRedFrame.setLayoutParams(vertBottomBidFrameParams);

        float deckWf = deckW;
        float deckHf = deckH;
        // scaleFactor must be set before this runs. At its default of 0, these side frames, and
        // every scaled tile, icon and badge below, get zero size.
        FrameLayout.LayoutParams rightBidFrameParamsLeft = new FrameLayout.LayoutParams(
                (int) (scaleFactor * deckWf),
                (int) (scaleFactor * deckHf),
                Gravity.START | Gravity.CENTER_VERTICAL);
        int halfDeckW = deckW / 2;
        rightBidFrameParamsLeft.leftMargin = (halfDeckW);
        // halfDeckH is reused so the left and right side frames share one top margin.
        int halfDeckH = rightBidFrameParamsLeft.topMargin = (deckH / 2);
        frameLeftBottom.setLayoutParams(rightBidFrameParamsLeft);

        centerOffsetXValue = cardTenth + halfDeckW;
        FrameLayout.LayoutParams leftBottomBidFrameParams2Left = new FrameLayout.LayoutParams(
                deckW, deckH,
                Gravity.BOTTOM | Gravity.END);
        // deckRight feeds rightOffsetX: 1280 - 25 - 145 = 1110 at the reference.
        int deckRight = leftBottomBidFrameParams2Left.rightMargin = (cardW / 4);
        leftBottomBidFrameParams2Left.bottomMargin = (deckBottom);
        deckGreenFrame.setLayoutParams(leftBottomBidFrameParams2Left);

        FrameLayout.LayoutParams leftBottomBidFrameParams3Left = new FrameLayout.LayoutParams(
                (int) (scaleFactor * deckWf),
                (int) (scaleFactor * deckHf),
                Gravity.END | Gravity.CENTER_VERTICAL);
        leftBottomBidFrameParams3Left.rightMargin = (halfDeckW);
        leftBottomBidFrameParams3Left.topMargin = (halfDeckH);
        frameRightTop.setLayoutParams(leftBottomBidFrameParams3Left);

        int bs = gameConfig.screenHeight * 1000 / 1280;
        int bsh = bs * 100 / 1000;
        FrameLayout.LayoutParams bshl = new FrameLayout.LayoutParams(
                bs, bsh,
                Gravity.CENTER);
        // addView gives deckImage a parent, so this method can run only once per activity; a
        // second call would throw IllegalStateException because the view already has one.
        bshl.topMargin = deckH * 3;
        bottomFrame.addView(deckImage, bshl);

        rightOffsetX = gameConfig.screenHeight - deckRight - halfDeckW;

        rightPk = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        deckRedLinear.setLayoutParams(rightPk);

        FrameLayout.LayoutParams eKParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        bottomLayoutB.setLayoutParams(eKParams);

        rightPk = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        bottomLayoutA.setLayoutParams(rightPk);

        rightPk = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        bottomLayoutC.setLayoutParams(rightPk);

        int iconW = gameConfig.screenHeight * 48 / 1280;
        int iconH = iconW * 64 / 48;
        int tileW = gameConfig.screenHeight * 54 / 1280;
        int tileH = tileW * 45 / 54;
        for (int i = 0; i < bottomFaceImages.length; i++) {
            LinearLayout.LayoutParams tileParams = new LinearLayout.LayoutParams(
                    tileW,
                    (int) ((double) deckH / 1.3));
            frameOneA[i].setLayoutParams(tileParams);
            frameOneB[i].setLayoutParams(tileParams);

            float tileWf = tileW;
            double scaledDeckH = scaleFactor * deckHf;
            LinearLayout.LayoutParams smallTileParams = new LinearLayout.LayoutParams(
                    (int) (scaleFactor * tileWf),
                    (int) (scaledDeckH / 1.3));
            bidFrames[i].setLayoutParams(smallTileParams);
            frameTwoB[i].setLayoutParams(smallTileParams);

            FrameLayout.LayoutParams bidIconParams2 = new FrameLayout.LayoutParams(iconW,
                    iconH, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            bottomFaceImages[i].setLayoutParams(bidIconParams2);
            bottomBackImages[i].setLayoutParams(bidIconParams2);

            FrameLayout.LayoutParams abidIconParams = new FrameLayout.LayoutParams(
                    (int) (scaleFactor * iconW),
                    (int) (scaleFactor * iconH), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            bidIcons[i].setLayoutParams(abidIconParams);
            greenWinnerCards[i].setLayoutParams(abidIconParams);

            FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(
                    tileW,
                    tileH,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            bottomFaceLabels[i].setLayoutParams(labelParams);
            bottomBackLabels[i].setLayoutParams(labelParams);
            int labelPadding = tileH / 8;
            bottomBackLabels[i].setPadding(0, 0, 0, labelPadding);
            bottomFaceLabels[i].setPadding(0, 0, 0, labelPadding);

            float tileHf = tileH;
            FrameLayout.LayoutParams smallLabelParams = new FrameLayout.LayoutParams(
                    (int) (scaleFactor * tileWf),
                    (int) (scaleFactor * tileHf),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            bidLabels[i].setLayoutParams(smallLabelParams);
            greenWinnerCounters[i].setLayoutParams(smallLabelParams);
            greenWinnerCounters[i].setPadding(0, 0, 0, (int) (scaleFactor * tileHf / 8.0F));
            bidLabels[i].setPadding(0, 0, 0, (int) (scaleFactor * tileHf / 8.0F));
        }

        int bsi1 = gameConfig.screenHeight * 77 / 1280;
        int bsi2 = bsi1 * 111 / 77;
        LinearLayout.LayoutParams bsi = new LinearLayout.LayoutParams(
                bsi1, bsi2);
        bottomFrameA.setLayoutParams(bsi);
        bottomFrameB.setLayoutParams(bsi);
        LinearLayout.LayoutParams smallBsi = new LinearLayout.LayoutParams(
                (int) (scaleFactor * bsi1), (int) (scaleFactor * bsi2));
        bottomFrameC.setLayoutParams(smallBsi);
        bottomFrameD.setLayoutParams(smallBsi);

        int fbsi = gameConfig.screenHeight * 45 / 1280;
        FrameLayout.LayoutParams badgeFrameParams = new FrameLayout.LayoutParams(
                fbsi, fbsi, Gravity.CENTER);
        countTextOne.setLayoutParams(badgeFrameParams);
        countTextTwo.setLayoutParams(badgeFrameParams);
        float l = fbsi;
        FrameLayout.LayoutParams badgeFrameParams2 = new FrameLayout.LayoutParams(
                (int) (scaleFactor * l), (int) (scaleFactor * l), Gravity.CENTER);
        smallCountTextOne.setLayoutParams(badgeFrameParams2);
        smallCountTextTwo.setLayoutParams(badgeFrameParams2);

        int pli;
        int plih2;
        // Score views are 65 x 88 when not on autoPlay and 76 x 109 when it is, at the reference.
        if (!this.autoPlay) {
            pli = gameConfig.screenHeight * 65 / 1280;
            plih2 = pli * 88 / 65;
        } else {
            pli = gameConfig.screenHeight * 76 / 1280;
            plih2 = pli * 109 / 76;
        }
        FrameLayout.LayoutParams PliParams = new FrameLayout.LayoutParams(
                pli, plih2,
                Gravity.START | Gravity.TOP);
        PliParams.leftMargin = (gameConfig.screenHeight * 357 / 1280);
        PliParams.topMargin = (gameConfig.screenWidth * 124 / 720);
        scoreText.setLayoutParams(PliParams);
        // scoreText and every score view share one params object and so stack on the same spot.
        for (int i = 0; i < scoreViews.length; i++)
            scoreViews[i].setLayoutParams(PliParams);

        bottomSeatX = gameConfig.screenHeight * 47 / 1280;
        bottomSeatY = gameConfig.screenWidth * 539 / 720;
        leftSeatX = gameConfig.screenHeight * 99 / 1280;
        leftSeatY = gameConfig.screenWidth * 202 / 720;
        topSeatX = gameConfig.screenHeight * 552 / 1280;
        topSeatY = 0;
        rightSeatX = gameConfig.screenHeight * 1011 / 1280;
        rightSeatY = gameConfig.screenWidth * 207 / 720;

        int actionW = gameConfig.screenHeight * 84 / 1280;
        int actionH = actionW * 83 / 84;
        LinearLayout.LayoutParams actionImageParams = new LinearLayout.LayoutParams(actionW, actionH);
        actionImage.setLayoutParams(actionImageParams);
        FrameLayout.LayoutParams actionButtonParams = new FrameLayout.LayoutParams(
                (int) ((double) actionW * 2.5), actionH,
                Gravity.TOP | Gravity.START);
        // Top and left margins are equal, both scaled from screenWidth.
        actionButtonParams.topMargin = actionButtonParams.leftMargin = gameConfig.screenWidth * 15 / 720;
        actionButton2.setLayoutParams(actionButtonParams);

        int actionFrameW = gameConfig.screenHeight * 240 / 1280;
        int actionFrameH = actionFrameW * 80 / 240;
        FrameLayout.LayoutParams actionFrameParams = new FrameLayout.LayoutParams(
                actionFrameW, actionFrameH,
                Gravity.TOP | Gravity.END);
        actionFrameParams.topMargin = gameConfig.screenWidth * 5 / 720;
        actionFrameParams.rightMargin = gameConfig.screenHeight * 220 / 1280;
        actionFrame.setLayoutParams(actionFrameParams);
        FrameLayout.LayoutParams scoreButtonParams = new FrameLayout.LayoutParams(
                actionFrameW, actionFrameH,
                Gravity.CENTER);
        scoreButton.setLayoutParams(scoreButtonParams);

        int actionIconW = gameConfig.screenHeight * 37 / 1280;
        int actionIconH = actionIconW * 34 / 37;
        FrameLayout.LayoutParams actionIconParams = new FrameLayout.LayoutParams(
                actionIconW, actionIconH,
                Gravity.START | Gravity.CENTER_VERTICAL);
        actionIconParams.leftMargin = gameConfig.screenHeight * 22 / 1280;
        actionIcon.setLayoutParams(actionIconParams);

        int overlaySize = gameConfig.screenHeight * 80 / 1280;
        FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(overlaySize, overlaySize);
        overlayParams.topMargin = overlaySize / 17;
        overlayImageOne.setLayoutParams(overlayParams);
        overlayImageTwo.setLayoutParams(overlayParams);
        // The same object was already given to both overlay images, so this gravity also applies
        // to them, not only to overlayText.
        overlayParams.gravity = Gravity.CENTER;
        overlayText.setLayoutParams(overlayParams);

        int dialogW = gameConfig.screenHeight * 227 / 1280;
        int dialogH = dialogW * 146 / 227;
        FrameLayout.LayoutParams buttonFrameParams = new FrameLayout.LayoutParams(
                dialogW * 2, dialogH * 2,
                Gravity.CENTER);
        buttonFrame.setLayoutParams(buttonFrameParams);
        FrameLayout.LayoutParams bidInfoParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER_HORIZONTAL);
        // Equal side margins; the larger bottom margin (dialogW / 3.1) keeps the text above the
        // lower part of the frame.
        bidInfoParams.leftMargin = bidInfoParams.rightMargin = dialogW / 15;
        bidInfoParams.topMargin = dialogW / 22;
        bidInfoParams.bottomMargin = (int) ((double) dialogW / 3.1);
        bidInfoText.setLayoutParams(bidInfoParams);

        int exitW = gameConfig.screenHeight * 90 / 1280;
        int exitH = exitW * 33 / 90;
        FrameLayout.LayoutParams exitParams = new FrameLayout.LayoutParams(
                exitW * 2, exitH * 2,
                Gravity.BOTTOM | Gravity.END);
        exitButton.setLayoutParams(exitParams);

        int hukamSize = gameConfig.screenHeight * 100 / 1280;
        FrameLayout.LayoutParams hukamParams = new FrameLayout.LayoutParams(
                hukamSize, hukamSize,
                Gravity.CENTER);
        hukamMiddleBack.setLayoutParams(hukamParams);
        hukamMiddleIcon.setLayoutParams(hukamParams);

        int messageW = gameConfig.screenHeight * 620 / 1280;
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                messageW, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageText2.setLayoutParams(messageParams);
        int messagePadding = gameConfig.screenHeight * 10 / 1280;
        messageText2.setPadding(messagePadding, messagePadding, messagePadding, messagePadding);

        int buttonW = gameConfig.screenHeight * 90 / 1280;
        int buttonH = buttonW * 33 / 90;
        LinearLayout.LayoutParams actionButtonLinearParams = new LinearLayout.LayoutParams(
                buttonW * 2, buttonH * 2);
        actionButton.setLayoutParams(actionButtonLinearParams);

        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END);
        badgeParams.topMargin = gameConfig.screenWidth * 15 / 720;
        badgeParams.rightMargin = gameConfig.screenHeight * 135 / 1280;
        badgeText.setLayoutParams(badgeParams);

        int labelOneW = gameConfig.screenHeight * 437 / 1280;
        int labelOneH = labelOneW * 168 / 437;
        FrameLayout.LayoutParams labelOneParams = new FrameLayout.LayoutParams(
                labelOneW, labelOneH,
                Gravity.CENTER_HORIZONTAL);
        labelOneParams.topMargin = gameConfig.screenWidth * 60 / 720;
        // These params replace the ones set on bidLabelOne earlier in this method, so they are the
        // ones in effect.
        bidLabelOne.setLayoutParams(labelOneParams);

        this.cardWidthSmall = gameConfig.screenHeight * 59 / 1280;
        this.cardHeightSmall = this.cardWidthSmall * 49 / 59;
        FrameLayout.LayoutParams crownParams = new FrameLayout.LayoutParams(
                this.cardWidthSmall, this.cardHeightSmall);
        crownUser.setLayoutParams(crownParams);

        int courtW = gameConfig.screenHeight * 399 / 1280;
        int courtH = courtW * 97 / 399;
        FrameLayout.LayoutParams courtParams = new FrameLayout.LayoutParams(courtW, courtH);
        // Both court images share one 399:97 params object and start hidden.
        c52Image = (ImageView) findViewById(R.id.c52);
        ccourtImage = (ImageView) findViewById(R.id.ccourt);
        c52Image.setLayoutParams(courtParams);
        c52Image.setVisibility(View.GONE);
        ccourtImage.setLayoutParams(courtParams);
        ccourtImage.setVisibility(View.GONE);

        FrameLayout.LayoutParams trumpFrameParams = (FrameLayout.LayoutParams) trumpFrame.getLayoutParams();
        trumpFrameParams.width = gameConfig.scaleHeightPixels(300);
        trumpFrameParams.height = gameConfig.scaleWidthPixels(225);
        trumpFrameParams.bottomMargin = gameConfig.scaleWidthPixels(20);

        FrameLayout.LayoutParams trumpCenterParams = (FrameLayout.LayoutParams) trumpCenterImage.getLayoutParams();
        trumpCenterParams.width = gameConfig.scaleHeightPixels(300);
        trumpCenterParams.height = gameConfig.scaleWidthPixels(225);
        trumpCenterParams.bottomMargin = gameConfig.scaleWidthPixels(20);
        trumpCenterParams.gravity = Gravity.CENTER;

        FrameLayout.LayoutParams tableInfoParams = (FrameLayout.LayoutParams) tableInfoFrame.getLayoutParams();
        tableInfoParams.topMargin = gameConfig.screenWidth * 70 / 720;
        tableInfoParams.leftMargin = gameConfig.screenHeight * 110 / 1280;
        // INVISIBLE keeps these views' space in the layout, unlike the GONE court images above.
        tableInfoFrame.setVisibility(View.INVISIBLE);

        FrameLayout.LayoutParams bunnaiLayoutParams = (FrameLayout.LayoutParams) bottomBunnai.getLayoutParams();
        bunnaiLayoutParams.gravity = Gravity.CENTER;
        bunnaiLayoutParams.topMargin = gameConfig.screenWidth * 40 / 720;
        bunnaiLayoutParams.leftMargin = gameConfig.screenHeight * 20 / 1280;
        bottomBunnai.setVisibility(View.INVISIBLE);

        FrameLayout.LayoutParams tableCardParams = (FrameLayout.LayoutParams) tableCardView.getLayoutParams();
        // The table card takes the full card size; the tableCards row below uses 1/1.4 of it (72 x
        // 93 at the reference).
        tableCardParams.width = (int) cardWidth;
        tableCardParams.height = (int) bottomSpace;
        tableCardView.setVisibility(View.INVISIBLE);

        // Table card views are looked up by their numbered resource ids.
        for (int i = 0; i < tableCards.length; i++) {
            // getIdentifier returns 0 when no id named table_card<i> exists, and the lookups below
            // would then fail on a null view. Ids table_card0 up to tableCards.length - 1 must
            // exist, and stackedCards must be at least as long.
            int identifier = getResources().getIdentifier("table_card" + i, "id", getPackageName());
            tableCards[i] = (ImageView) findViewById(identifier);
            LinearLayout.LayoutParams tableCardLayoutParams = (LinearLayout.LayoutParams) tableCards[i].getLayoutParams();
            tableCardLayoutParams.width = (int) ((double) cardWidth / 1.4);
            tableCardLayoutParams.height = (int) ((double) bottomSpace / 1.4);
            tableCardLayoutParams.leftMargin = (int) cardWidth / 10;

            FrameLayout.LayoutParams stackedCardParams = (FrameLayout.LayoutParams) stackedCards[i].getLayoutParams();
            stackedCardParams.width = (int) ((double) cardWidth / 1.7);
            stackedCardParams.height = (int) ((double) bottomSpace / 1.7);
            // Each stacked card sits 5 reference px further from the bottom-right than the one
            // before, so card 3 is offset by 15.
            int stackOffset = i * 5;
            stackedCardParams.bottomMargin = gameConfig.screenHeight * stackOffset / 1280;
            stackedCardParams.rightMargin = gameConfig.screenHeight * stackOffset / 1280;
        }

        // The ternary chooses the numerator before dividing by 1280. displayFactor starts at 100,
        // so the wider 230 frame appears only from 250000 up. At the reference width that gives
        // 230 x 178 instead of 200 x 155.
        int modeW = (Playingtwo.displayFactor >= 250000L ? gameConfig.screenHeight * 230 : gameConfig.screenHeight * 200) / 1280;
        int modeH = modeW * 155 / 200;
        FrameLayout.LayoutParams modeSetParams = (FrameLayout.LayoutParams) findViewById(R.id.mode_set_frm)
                .getLayoutParams();
        modeSetParams.topMargin = 0;
        modeSetParams.rightMargin = gameConfig.screenWidth * 15 / 720;
        modeSetParams.width = modeW;
        modeSetParams.height = modeH;
        FrameLayout.LayoutParams modeLinParams = (FrameLayout.LayoutParams) findViewById(R.id.mode_lin)
                .getLayoutParams();
        modeLinParams.topMargin = gameConfig.screenWidth * 55 / 720;
        // Both margins of mode_lin scale with screenWidth against 720.
        modeLinParams.leftMargin = gameConfig.screenWidth * 10 / 720;
        LinearLayout.LayoutParams pointMsgParams = (LinearLayout.LayoutParams) findViewById(R.id.point_msg)
                .getLayoutParams();
        pointMsgParams.topMargin = gameConfig.screenWidth * 3 / 720;
        pointMsgParams.bottomMargin = gameConfig.screenWidth * 3 / 720;
    }
}
