package com.dalrenex.playerwhist;

import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.utils.BaseActivity;
import com.utils.FlipImageView;
import com.utils.GameSettings;
import com.utils.PreferenceManager;

/**
 * Activity for the four-seat card table. It is also the click listener for the table frame, the
 * avatars and several buttons, so all of their taps arrive in one onClick.
 */
public class Playingtwo extends BaseActivity implements View.OnClickListener {

    public static Handler handler;
    private static TextView bottomUserName;
    private static TextView scoreLabelEast;
    private static TextView leftUserName;
    private static TextView rightUserName;
    public static boolean isRunning;
    public static int currentPlayer;
    public static long delayMillis2 = 100L;
    public static boolean isPaused;
    ImageView bottomCardBack;
    ImageView cardBackB;
    ImageView cardBackC;
    ImageView bottomSeatImage;
    ImageView trumpBackground;
    TextView messageText;
    FrameLayout cardsBunchFrame;
    ImageView bidCardView;
    ImageView bigCardImage;
    ImageView cardImageO;
    ImageView cardImageP;
    ImageView avatarView;
    TextView bottomHandsText;
    TextView kittyTopText;
    TextView kittyLeftText;
    TextView bottomScoreView;
    TextView bottomBidText;
    ImageView bottomArrow;
    ImageView leftArrow;
    ImageView trumpImage;
    ImageView bottomArrow2;
    TextView centerText;
    Button scoreButton;
    ObjectAnimator spinAnimator;
    TextView messageText2;
    Animation slideInLeftAnim;
    FrameLayout bottomFrame;
    ImageView arrowImage;
    Animation fadeAnimation;
    LinearLayout bottomUserInfoLinear;
    LinearLayout kittyPanelTop;
    LinearLayout kittyPanelLeft;
    LinearLayout kittyPanelRight;
    TextView bottomInfoText;
    TextView kittyTextTop;
    TextView kittyTextLeft;
    TextView kittyTextRight;
    ImageView bottomInfoImage;
    ImageView kittyIconTop;
    ImageView kittyIconLeft;
    ImageView kittyIconRight;
    ImageView avatarOne;
    ImageView avatarTwo;
    ImageView avatarThree;
    ImageView avatarFour;
    FrameLayout deckRedFrame;
    TextView handTextOne;
    FrameLayout deckGreenFrame;
    TextView greenHathCounter;
    TextView bidLabel;
    TextView greenHathWinnerCounter;
    ImageView dealerImage;
    ImageView hukumIcon;
    FrameLayout trumpFrame;
    TextView bidPromptText;
    Animation buttonClickAnim;
    FrameLayout buttonFrame;
    Button exitButton;
    TextView bidInfoText;
    android.support.b.a_2.a_3 fontHolder;
    FrameLayout hukamMiddleBack;
    ImageView hukamMiddleIcon;
    ImageView deckImage;
    TextView roundNoText;
    FrameLayout hiddenPanel;
    ImageView circuitButton;
    ImageView fullyButton;
    ImageView lalButton;
    ImageView kaaliButton;
    LinearLayout extraCardsLayout;
    ConstraintLayout boardLayout;
    ConstraintLayout overlayLayout;
    private ImageView backCardFour;
    private ImageView bidLogoView;
    LinearLayout bottomLayout;
    private RelativeLayout bottomUserFrame;
    private RelativeLayout layoutRight;
    private RelativeLayout layoutBottomLeft;
    private RelativeLayout layoutBottomRight;
    private ImageView bottomDealerImage;
    private ImageView topDealerImage;
    private ImageView leftDealerImage;
    private ImageView rightDealerImage;
    private ImageView bottomGlowImage;
    private ImageView topGlowImage;
    private ImageView leftGlowImage;
    private ImageView rightGlowImage;
    LinearLayout bottomBidLinear;
    LinearLayout leftArrowBar;
    LinearLayout leftBidLinear;
    LinearLayout bottomArrowBar;
    TextView topBidText;
    TextView leftBidText;
    TextView rightBidText;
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
    private ImageView chipsBuyIcon;
    private LinearLayout layoutTopMargin;
    private Button actionButton;
    private ImageView crownUser;
    private FrameLayout spareFrame;
    private TextView scoreText;
    private FlipImageView flipImage;
    private TextView badgeText;
    private LinearLayout deckRedLinear;
    private FrameLayout magicBoxFrame;
    private Animation fadeOutAnimation;
    private LinearLayout handLayoutTop;
    private LinearLayout handLayoutRight;
    private LinearLayout handLayoutLeft;
    private LinearLayout bottomUserCardLinear;
    private ImageView adsTagImage;
    private TextView headerText;
    private TextView headerText2;
    private LinearLayout headerLayout;
    private Animation slideInRightAnim;
    private Animation progressRingAnim;
    TextView bidLabelOne;
    TextView bidLabelTwo;
    private Animation fadeInAnimation;
    private TextView bottomText;
    private Button actionButton2;
    private LinearLayout leftBarLayout;
    private LinearLayout rightBarLayout;
    private TextView leftScoreText;
    private TextView prizeMsgText;
    private FrameLayout modeSetFrame;
    private Animation cardAnimation;
    private ImageView upTownImage;
    private ImageView downTownImage;
    FrameLayout tableFrame;
    FrameLayout bottomFrame2;
    LinearLayout bottomLayout2;
    ImageView topCard;
    ImageView rightCard;
    ImageView rightCardView;
    ImageView bottomCardView;
    ImageView[] cardViews;
    ImageView[] cardViews2;
    ImageView[] arrowViews;
    private ImageView[] scoreViews;
    private FrameLayout[] frameOneA;
    private ImageView[] bottomFaceImages;
    private TextView[] bottomFaceLabels;
    private FrameLayout[] frameOneB;
    private ImageView[] bottomBackImages;
    private TextView[] bottomBackLabels;
    private FrameLayout[] bidFrames;
    private ImageView[] bidIcons;
    private TextView[] bidLabels;
    private FrameLayout[] frameTwoB;
    private ImageView[] greenWinnerCards;
    private TextView[] greenWinnerCounters;
    // Screen scaling helper
    GameSettings gameConfig;
    ImageView[] coinIcons;
    private View.OnClickListener cardClickListener3;
    private View.OnClickListener cardClickListener;
    private View.OnClickListener chipClickListener;
    private View.OnClickListener cardClickListener2;
    /**
     * initViews fills these four arrays at indices 0 to 12, so each needs at least 13 slots.
     */
    ImageView[] bottomCardsA;
    ImageView[] bottomCardsB;
    ImageView[] bottomAnimCards;
    ImageView[] bottomCardsD;

    /**
     * Wires every view of the table screen and sets its starting size, typeface and visibility.
     * Before it runs, gameConfig and fontHolder must be set and every array field must already be
     * allocated. extraCardsLayout must also already hold a view, because none of these is created
     * or looked up here.
     */
    private void initViews() {
        headerText = findViewById(R.id.message_text_rung_frame);
        spareFrame = findViewById(R.id.spare_frame);
        scoreText = findViewById(R.id.spare_hands);
        // Card backs are created with the application context, added to spareFrame and kept GONE
        // until shown. spareFrame itself is hidden near the end of this method.
        for (int i = 0; i < scoreViews.length; i++) {
            scoreViews[i] = new ImageView(getApplicationContext());
            scoreViews[i].setBackgroundResource(R.drawable.back_card); // Resource ID of the card drawable
            spareFrame.addView(scoreViews[i]);
            scoreViews[i].setVisibility(View.GONE);
        }


        roundNoText = findViewById(R.id.txtRoundNo);
        hiddenPanel = findViewById(R.id.select_rung_frame);
        headerText2 = findViewById(R.id.select_rung_title);
        headerLayout = findViewById(R.id.select_rung_btn_linear);
        circuitButton = findViewById(R.id.circut_btn);
        fullyButton = findViewById(R.id.fully_btn);
        lalButton = findViewById(R.id.lal_btn);
        kaaliButton = findViewById(R.id.kaali_btn);
        // The listener field's current value is passed here, so chipClickListener must be assigned
        // before this method runs; assigning it later does not rebind these four buttons. The same
        // holds for cardClickListener, cardClickListener2 and cardClickListener3 further down.
        circuitButton.setOnClickListener(chipClickListener);
        fullyButton.setOnClickListener(chipClickListener);
        lalButton.setOnClickListener(chipClickListener);
        kaaliButton.setOnClickListener(chipClickListener);

        tableFrame = findViewById(R.id.main_frame);
        tableFrame.setOnClickListener(this);

        bottomFrame2 = findViewById(R.id.playing_frame);
        bottomLayout2 = findViewById(R.id.CardsFrame);
        topCard = findViewById(R.id.top_card);

        rightCard = findViewById(R.id.right_card);

        rightCardView = findViewById(R.id.left_card);

        bottomCard = findViewById(R.id.bottom_card);


        cardBackC = findViewById(R.id.middle_card);

        bottomSeatImage = findViewById(R.id.middle_card2);

        bottomCardView = findViewById(R.id.top_card_top);

        cardBackB = findViewById(R.id.right_card_right);

        bottomCardBack = findViewById(R.id.left_card_left);

        backCardOne = findViewById(R.id.top_card_turn);

        backCardTwo = findViewById(R.id.left_card_turn);

        backCardThree = findViewById(R.id.right_card_turn);

        backCardFour = findViewById(R.id.bottom_card_turn);


        trumpBackground = findViewById(R.id.imgTrumpbg);
        messageText = findViewById(R.id.txtWinOrLossMsg);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(25));
        messageText.setTypeface(fontHolder.b);
        bottomLayout2.bringToFront();


        bottomCardsA[0] = findViewById(R.id.left_anim_card0);
        bottomCardsA[1] = findViewById(R.id.left_anim_card1);
        bottomCardsA[2] = findViewById(R.id.left_anim_card2);
        bottomCardsA[3] = findViewById(R.id.left_anim_card3);
        bottomCardsA[4] = findViewById(R.id.left_anim_card4);
        bottomCardsA[5] = findViewById(R.id.left_anim_card5);
        bottomCardsA[6] = findViewById(R.id.left_anim_card6);
        bottomCardsA[7] = findViewById(R.id.left_anim_card7);
        bottomCardsA[8] = findViewById(R.id.left_anim_card8);
        bottomCardsA[9] = findViewById(R.id.left_anim_card9);
        bottomCardsA[10] = findViewById(R.id.left_anim_card10);
        bottomCardsA[11] = findViewById(R.id.left_anim_card11);
        bottomCardsA[12] = findViewById(R.id.left_anim_card12);


        bottomCardsB[0] = findViewById(R.id.top_anim_card0);
        bottomCardsB[1] = findViewById(R.id.top_anim_card1);
        bottomCardsB[2] = findViewById(R.id.top_anim_card2);
        bottomCardsB[3] = findViewById(R.id.top_anim_card3);
        bottomCardsB[4] = findViewById(R.id.top_anim_card4);
        bottomCardsB[5] = findViewById(R.id.top_anim_card5);
        bottomCardsB[6] = findViewById(R.id.top_anim_card6);
        bottomCardsB[7] = findViewById(R.id.top_anim_card7);
        bottomCardsB[8] = findViewById(R.id.top_anim_card8);
        bottomCardsB[9] = findViewById(R.id.top_anim_card9);
        bottomCardsB[10] = findViewById(R.id.top_anim_card10);
        bottomCardsB[11] = findViewById(R.id.top_anim_card11);
        bottomCardsB[12] = findViewById(R.id.top_anim_card12);


        bottomCardsD[0] = findViewById(R.id.right_anim_card0);
        bottomCardsD[1] = findViewById(R.id.right_anim_card1);
        bottomCardsD[2] = findViewById(R.id.right_anim_card2);
        bottomCardsD[3] = findViewById(R.id.right_anim_card3);
        bottomCardsD[4] = findViewById(R.id.right_anim_card4);
        bottomCardsD[5] = findViewById(R.id.right_anim_card5);
        bottomCardsD[6] = findViewById(R.id.right_anim_card6);
        bottomCardsD[7] = findViewById(R.id.right_anim_card7);
        bottomCardsD[8] = findViewById(R.id.right_anim_card8);
        bottomCardsD[9] = findViewById(R.id.right_anim_card9);
        bottomCardsD[10] = findViewById(R.id.right_anim_card10);
        bottomCardsD[11] = findViewById(R.id.right_anim_card11);
        bottomCardsD[12] = findViewById(R.id.right_anim_card12);


        bottomAnimCards[0] = findViewById(R.id.bottom_anim_card0);
        bottomAnimCards[1] = findViewById(R.id.bottom_anim_card1);
        bottomAnimCards[2] = findViewById(R.id.bottom_anim_card2);
        bottomAnimCards[3] = findViewById(R.id.bottom_anim_card3);
        bottomAnimCards[4] = findViewById(R.id.bottom_anim_card4);
        bottomAnimCards[5] = findViewById(R.id.bottom_anim_card5);
        bottomAnimCards[6] = findViewById(R.id.bottom_anim_card6);
        bottomAnimCards[7] = findViewById(R.id.bottom_anim_card7);
        bottomAnimCards[8] = findViewById(R.id.bottom_anim_card8);
        bottomAnimCards[9] = findViewById(R.id.bottom_anim_card9);
        bottomAnimCards[10] = findViewById(R.id.bottom_anim_card10);
        bottomAnimCards[11] = findViewById(R.id.bottom_anim_card11);
        bottomAnimCards[12] = findViewById(R.id.bottom_anim_card12);


        // The LayoutParams object is edited in place, not set again; the new values apply at the
        // view's next layout pass.
        FrameLayout.LayoutParams lp7 = (FrameLayout.LayoutParams) bottomLayout2.getLayoutParams();
        lp7.height = LayoutParams.WRAP_CONTENT;
        lp7.width = LayoutParams.WRAP_CONTENT;
        lp7.gravity = Gravity.BOTTOM | Gravity.CENTER;
        // The negative bottom margin pushes the card row partly below its container's bottom edge.
        lp7.leftMargin = scaleHeight(70);
        lp7.bottomMargin = -scaleWidth(70);

        flipImage = findViewById(R.id.flip_imageview);
        adsTagImage = findViewById(R.id.ads_greedy_unit_tag);

        deckImage = new ImageView(this);
        // The flip view turns in 400 ms and stays hidden until a flip is shown.
        flipImage.setDuration(400);
        flipImage.enableRotateY(true);
        flipImage.disableRotateX(false);
        flipImage.disableRotateZ(false);
        flipImage.setVisibility(View.GONE);


        badgeText = findViewById(R.id.tutorial_label);

        cardBackC.setVisibility(View.GONE);
        bottomSeatImage.setVisibility(View.GONE);
        // bottomCardsA.length bounds all four hand arrays, so the top, right and bottom arrays
        // must be at least as long.
        for (int i = 0; i < bottomCardsA.length; i++) {
            bottomCardsB[i].setVisibility(View.GONE);
            bottomCardsA[i].setVisibility(View.GONE);
            bottomCardsD[i].setVisibility(View.GONE);
            bottomAnimCards[i].setVisibility(View.GONE);
        }
        setTableVisible(false);
        // Ids are looked up by name and numbered from 1, so slot 0 gets my_card_1. getIdentifier
        // returns 0 for a name the package lacks, and findViewById then gives null. The listener
        // loop near the end of this method throws on such a slot, so this array must not be longer
        // than the number of my_card_N ids in the layout.
        for (int i = 0; i < cardViews.length;i++) {
            cardViews[i] = (ImageView) findViewById(getResources().getIdentifier("my_card_" + (i + 1), "id", this.getPackageName()));
        }

        // Same naming rule with my_extra_card_N. Its length is bounded the same way by the loop
        // that attaches cardClickListener3.
        for (int i = 0; i < cardViews2.length; i++) {
            cardViews2[i] = (ImageView) findViewById(getResources().getIdentifier("my_extra_card_" + (i + 1), "id", this.getPackageName()));

        }

        // Exceptions in the seat setup are only logged. Every field after the failing line keeps
        // the value it had before this method ran.
        try {
            bottomUserFrame = findViewById(R.id.bottom_user_frame);
            bigCardImage = findViewById(R.id.bottom_user_image);
            bottomUserName = findViewById(R.id.bottom_user_name);
            bottomHandsText = findViewById(R.id.bottom_user_hands);
            bottomDealerImage = findViewById(R.id.bottom_user_dealer);
            bottomGlowImage = findViewById(R.id.bottom_user_glow);

            bottomBidLinear = findViewById(R.id.bottom_user_bid_linear);
            bottomBidText = findViewById(R.id.txtBottomBid);
            bottomArrow = findViewById(R.id.imgBottomOrder);

            bottomUserInfoLinear = findViewById(R.id.bottom_user_info_linear);
            bottomInfoText = findViewById(R.id.txtBottomInfo);
            bottomInfoImage = findViewById(R.id.imgBottomInfo);

            // Integer math, multiplying first so the ratio keeps its precision. With screenHeight
            // 1920: width 1920 * 105 / 1280 = 157, height 37 * 157 / 105 = 55. The width follows
            // screenHeight, as throughout this file: horizontal sizes and margins go through
            // scaleHeight, vertical ones through scaleWidth.
            int bidWidth = gameConfig.screenHeight * 105 / 1280;
            int bidHeight = 37 * bidWidth / 105;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomBidLinear.getLayoutParams();
            lp.width = bidWidth;
            lp.height = bidHeight;
            // The negative margin lifts the bid badge over the top edge of the seat. With
            // screenWidth 1080: 1080 * -35 / 720 = -52 after truncation toward zero. The other
            // three seats repeat these same numbers.
            lp.topMargin = gameConfig.screenWidth * -35 / 720;

            bottomBidText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(24));
            bottomBidText.setTypeface(fontHolder.a);

            bottomInfoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(24));
            bottomInfoText.setTypeface(fontHolder.a);
            // Raised first, so the left and right seat frames raised later end up above it.
            bottomUserFrame.bringToFront();



            avatarOne = findViewById(R.id.bottom_user_boot_amount);

            crownUser = findViewById(R.id.crown_user);
            // INVISIBLE keeps the crown's space, so the seat layout does not shift when it is
            // shown.
            crownUser.setVisibility(View.INVISIBLE);


            layoutRight = findViewById(R.id.top_user_frame);
            cardImageO = findViewById(R.id.top_user_image);
            scoreLabelEast = findViewById(R.id.top_user_name);
            kittyTopText = findViewById(R.id.top_user_hands);
            topDealerImage = findViewById(R.id.top_user_dealer);
            topGlowImage = findViewById(R.id.top_user_glow);

            leftArrowBar = findViewById(R.id.top_user_bid_linear);
            topBidText = findViewById(R.id.txtTopBid);
            leftArrow = findViewById(R.id.imgTopOrder);
            int bidWidth1 = gameConfig.screenHeight * 105 / 1280;
            int bidHeight1 = 37 * bidWidth1 / 105;
            RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) leftArrowBar.getLayoutParams();
            lp1.width = bidWidth1;
            lp1.height = bidHeight1;
            lp1.topMargin = gameConfig.screenWidth * -35 / 720;
            topBidText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(24));
            topBidText.setTypeface(fontHolder.a);
            kittyPanelTop = findViewById(R.id.top_user_info_linear);
            kittyTextTop = findViewById(R.id.txtTopInfo);
            kittyIconTop = findViewById(R.id.imgTopInfo);
            kittyTextTop.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(24));
            kittyTextTop.setTypeface(fontHolder.a);


            avatarTwo = findViewById(R.id.top_user_boot_amount);

            layoutBottomLeft = findViewById(R.id.left_user_frame);
            cardImageP = findViewById(R.id.left_user_image);
            leftUserName = findViewById(R.id.left_user_name);
            kittyLeftText = findViewById(R.id.left_user_hands);
            leftDealerImage = findViewById(R.id.left_user_dealer);
            leftGlowImage = findViewById(R.id.left_user_glow);

            leftBidLinear = findViewById(R.id.left_user_bid_linear);
            leftBidText = findViewById(R.id.txtLeftBid);
            trumpImage = findViewById(R.id.imgLeftOrder);

            kittyPanelLeft = findViewById(R.id.left_user_info_linear);
            kittyTextLeft = findViewById(R.id.txtLeftInfo);
            kittyIconLeft = findViewById(R.id.imgLeftInfo);
            int bidWidth2 = gameConfig.screenHeight * 105 / 1280;
            int bidHeight2 = 37 * bidWidth2 / 105;
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) leftBidLinear.getLayoutParams();
            lp2.width = bidWidth2;
            lp2.height = bidHeight2;
            lp2.topMargin = gameConfig.screenWidth * -35 / 720;

            leftBidText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(24));
            leftBidText.setTypeface(fontHolder.a);

            kittyTextLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(24));
            kittyTextLeft.setTypeface(fontHolder.a);
            // These three casts need the panels' parents to be FrameLayouts. A ClassCastException
            // is caught here, so the right-hand seat below is still set up.
            try {

                FrameLayout.LayoutParams lp5 = (FrameLayout.LayoutParams) kittyPanelLeft.getLayoutParams();
                lp5.height = LayoutParams.WRAP_CONTENT;
                lp5.width = LayoutParams.WRAP_CONTENT;
                lp5.leftMargin = scaleHeight(20);
                lp5.topMargin = scaleWidth(145);
                lp5.gravity = Gravity.TOP;

                FrameLayout.LayoutParams lp6 = (FrameLayout.LayoutParams) kittyPanelTop.getLayoutParams();
                lp6.height = LayoutParams.WRAP_CONTENT;
                lp6.width = LayoutParams.WRAP_CONTENT;
                lp6.leftMargin = scaleHeight(220);
                lp6.topMargin = scaleWidth(-40);
                lp6.gravity = Gravity.CENTER_VERTICAL;

                FrameLayout.LayoutParams lp4 = (FrameLayout.LayoutParams) bottomUserInfoLinear.getLayoutParams();
                lp4.height = LayoutParams.WRAP_CONTENT;
                lp4.width = LayoutParams.WRAP_CONTENT;
                lp4.leftMargin = scaleHeight(140);
                lp4.bottomMargin = scaleWidth(10);
                lp4.gravity = Gravity.START | Gravity.BOTTOM;

            } catch (Exception exs) {
                exs.printStackTrace();
            }
            layoutBottomLeft.bringToFront();
            avatarThree = findViewById(R.id.left_user_boot_amount);


            layoutBottomRight = findViewById(R.id.right_user_frame);
            avatarView = findViewById(R.id.right_user_image);
            rightUserName = findViewById(R.id.right_user_name);
            bottomScoreView = findViewById(R.id.right_user_hands);
            rightDealerImage = findViewById(R.id.right_user_dealer);
            rightGlowImage = findViewById(R.id.right_user_glow);

            bottomArrowBar = findViewById(R.id.right_user_bid_linear);
            rightBidText = findViewById(R.id.txtRightBid);
            bottomArrow2 = findViewById(R.id.imgRightOrder);

            kittyPanelRight = findViewById(R.id.right_user_info_linear);
            kittyTextRight = findViewById(R.id.txtRightInfo);
            kittyIconRight = findViewById(R.id.imgRightInfo);
            int bidWidth3 = gameConfig.screenHeight * 105 / 1280;
            int bidHeight3 = 37 * bidWidth3 / 105;
            RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) bottomArrowBar.getLayoutParams();
            lp3.width = bidWidth3;
            lp3.height = bidHeight3;
            lp3.topMargin = gameConfig.screenWidth * -35 / 720;

            FrameLayout.LayoutParams lp8 = (FrameLayout.LayoutParams) kittyPanelRight.getLayoutParams();
            lp8.height = LayoutParams.WRAP_CONTENT;
            lp8.width = LayoutParams.WRAP_CONTENT;
            lp8.rightMargin = scaleHeight(20);
            lp8.topMargin = scaleWidth(145);
            lp8.gravity = Gravity.TOP;


            rightBidText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(24));
            rightBidText.setTypeface(fontHolder.a);
            kittyTextRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(24));
            kittyTextRight.setTypeface(fontHolder.a);

            layoutBottomRight.bringToFront();
            kittyPanelRight.bringToFront();
            avatarFour = findViewById(R.id.right_user_boot_amount);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The four seat frames start visible, while their bid badges and info panels are hidden at
        // the end of this method.
        bottomUserFrame.setVisibility(View.VISIBLE);
        layoutRight.setVisibility(View.VISIBLE);
        layoutBottomLeft.setVisibility(View.VISIBLE);
        layoutBottomRight.setVisibility(View.VISIBLE);

        // Hand counters use size 25, one step above the 24 used for bid and info texts.
        kittyTopText.setTypeface(fontHolder.a);
        bottomHandsText.setTypeface(fontHolder.a);
        bottomScoreView.setTypeface(fontHolder.a);
        kittyLeftText.setTypeface(fontHolder.a);

        kittyTopText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(25));
        bottomHandsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(25));
        bottomScoreView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(25));
        kittyLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(25));

        bidLogoView = findViewById(R.id.img_logo_Mode);

        deckRedFrame = findViewById(R.id.deck_red_frame);
        deckRedLinear = findViewById(R.id.deck_red_linear);

        deckGreenFrame = findViewById(R.id.deck_green_frame);
        bottomLayoutA = findViewById(R.id.deck_green_linear);

        buttonFrame = findViewById(R.id.tutorial_frame);
        bidInfoText = findViewById(R.id.tutorial_text);
        exitButton = findViewById(R.id.next_tutorial);

        buttonFrame.setVisibility(View.GONE);
        bottomText = findViewById(R.id.chat_box);
        bottomText.setVisibility(View.INVISIBLE);

        // frameOneA.length drives all twelve lookups, so the other eleven arrays must be at least
        // that long. Index i maps to ids ending in i + 1; the "_winner" suffix selects the
        // result-screen copies.
        for (int i = 0; i < frameOneA.length; i++) {
            frameOneA[i] = findViewById(getResources().getIdentifier("deck_red_card_frame_" + (i + 1), "id", this.getPackageName()));
            bottomFaceImages[i] = findViewById(getResources().getIdentifier("deck_red_card_" + (i + 1), "id", this.getPackageName()));
            bottomFaceLabels[i] = findViewById(getResources().getIdentifier("deck_red_counter_" + (i + 1), "id", this.getPackageName()));

            frameOneB[i] = findViewById(getResources().getIdentifier("deck_green_card_frame_" + (i + 1), "id", this.getPackageName()));
            bottomBackImages[i] = findViewById(getResources().getIdentifier("deck_green_card_" + (i + 1), "id", this.getPackageName()));
            bottomBackLabels[i] = findViewById(getResources().getIdentifier("deck_green_counter_" + (i + 1), "id", this.getPackageName()));

            bidFrames[i] = findViewById(getResources().getIdentifier("deck_red_card_frame_" + (i + 1) + "_winner", "id", this.getPackageName()));
            bidIcons[i] = findViewById(getResources().getIdentifier("deck_red_card_" + (i + 1) + "_winner", "id", this.getPackageName()));
            bidLabels[i] = findViewById(getResources().getIdentifier("deck_red_counter_" + (i + 1) + "_winner", "id", this.getPackageName()));

            frameTwoB[i] = findViewById(getResources().getIdentifier("deck_green_card_frame_" + (i + 1) + "_winner", "id", this.getPackageName()));
            greenWinnerCards[i] = findViewById(getResources().getIdentifier("deck_green_card_" + (i + 1) + "_winner", "id", this.getPackageName()));
            greenWinnerCounters[i] = findViewById(getResources().getIdentifier("deck_green_counter_" + (i + 1) + "_winner", "id", this.getPackageName()));
        }


        bottomFrameA = findViewById(R.id.deck_red_card_frame_hath);
        handTextOne = findViewById(R.id.deck_red_counter_hath);
        bottomFrameB = findViewById(R.id.deck_green_card_frame_hath);
        greenHathCounter = findViewById(R.id.deck_green_counter_hath);
        handLayoutRight = findViewById(R.id.left_user_card_linear);
        handLayoutTop = findViewById(R.id.top_user_card_linear);
        handLayoutLeft = findViewById(R.id.right_user_card_linear);
        bottomUserCardLinear = findViewById(R.id.bottom_user_card_linear);


        magicBoxFrame = findViewById(R.id.magic_box_frame);
        // Same pooling as the spare cards: one ImageView per slot of coinIcons, added to
        // magicBoxFrame and hidden.
        for (int i = 0; i < coinIcons.length; i++) {
            coinIcons[i] = new ImageView(getApplicationContext());
            coinIcons[i].setImageResource(R.drawable.coin_icon);
            magicBoxFrame.addView(coinIcons[i]);
            coinIcons[i].setVisibility(View.GONE);
        }


        hukamMiddleBack = findViewById(R.id.hukam_middle_back);
        hukamMiddleIcon = findViewById(R.id.hukum_middle_icon);
        arrowImage = findViewById(R.id.rung_declared_image);

        arrowImage.setVisibility(View.INVISIBLE);

        bottomFrame = findViewById(R.id.winner_frame);
        bidLabelOne = findViewById(R.id.winner_text);
        bidLabelTwo = findViewById(R.id.winner_description);


        frameLeftBottom = findViewById(R.id.deck_red_frame_winner);
        bottomLayoutB = findViewById(R.id.deck_red_linear_winner);

        frameRightTop = findViewById(R.id.deck_green_frame_winner);
        bottomLayoutC = findViewById(R.id.deck_green_linear_winner);


        bottomFrameC = findViewById(R.id.deck_red_card_frame_hath_winner);
        bidLabel = findViewById(R.id.deck_red_counter_hath_winner);
        bottomFrameD = findViewById(R.id.deck_green_card_frame_hath_winner);
        greenHathWinnerCounter = findViewById(R.id.deck_green_counter_hath_winner);


        // INVISIBLE keeps the winner frame's space in the layout, while GONE, used for deckImage,
        // gives its space up.
        bottomFrame.setVisibility(View.INVISIBLE);
        deckImage.setVisibility(View.GONE);

        // From here on arrowImage refers to mindi_image; the rung_declared_image view keeps the
        // INVISIBLE state set above.
        arrowImage = findViewById(R.id.mindi_image);
        arrowImage.setVisibility(View.GONE);

        actionFrame = findViewById(R.id.chips_frame);
        chipsBuyIcon = findViewById(R.id.chips_icon_buy);
        actionImage = findViewById(R.id.back_btn);
        scoreButton = findViewById(R.id.chip_btn);
        dealerImage = findViewById(R.id.hukum_back);
        hukumIcon = findViewById(R.id.hukum_icon);
        centerText = findViewById(R.id.hukum_txt);
        actionButton2 = findViewById(R.id.skip);
        leftBarLayout = findViewById(R.id.top_menu_left);
        rightBarLayout = findViewById(R.id.top_menu_right);
        rightBarLayout.setVisibility(View.GONE);

        hukumIcon.setVisibility(View.GONE);
        centerText.setVisibility(View.GONE);

        centerText.setTypeface(fontHolder.a);
        centerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(55));


        bottomLayout = findViewById(R.id.table_cards_linear);
        cardsBunchFrame = findViewById(R.id.cardsBunchFrame);
        // Unlike the other pooled views, these card backs start visible and form the face-down
        // stack in cardsBunchFrame.
        for (int i = 0; i < arrowViews.length; i++) {
            arrowViews[i] = new ImageView(getApplicationContext());
            arrowViews[i].setImageResource(R.drawable.back_card);
            cardsBunchFrame.addView(arrowViews[i]);
            arrowViews[i].setVisibility(View.VISIBLE);
        }
        bidCardView = findViewById(R.id.imgCardBackSide);
        layoutTopMargin = findViewById(R.id.message_linear);
        actionButton = findViewById(R.id.tutorial_next);
        messageText2 = findViewById(R.id.message_text);
        messageText2.setVisibility(View.GONE);

        // Dealer badge: 42 wide and 35 + 8 = 43 tall before scaling. The negative side margin of
        // 15 makes it overlap the avatar edge, and the right seat mirrors this with rightMargin.
        RelativeLayout.LayoutParams lp9 = (RelativeLayout.LayoutParams) topDealerImage.getLayoutParams();
        lp9.width = scaleHeight(42);
        lp9.height = scaleWidth(35 + 8);
        lp9.leftMargin = -scaleHeight(15);
        lp9.topMargin = scaleWidth(70);

        RelativeLayout.LayoutParams lp10 = (RelativeLayout.LayoutParams) bottomDealerImage.getLayoutParams();
        lp10.width = scaleHeight(42);
        lp10.height = scaleWidth(35 + 8);
        lp10.leftMargin = -scaleHeight(15);
        lp10.topMargin = scaleWidth(35 + 35);

        RelativeLayout.LayoutParams lp11 = (RelativeLayout.LayoutParams) leftDealerImage.getLayoutParams();
        lp11.width = scaleHeight(42);
        lp11.height = scaleWidth(35 + 8);
        lp11.leftMargin = -scaleHeight(15);
        lp11.topMargin = scaleWidth(35 + 35);

        RelativeLayout.LayoutParams lp12 = (RelativeLayout.LayoutParams) rightDealerImage.getLayoutParams();
        lp12.width = scaleHeight(42);
        lp12.height = scaleWidth(35 + 8);
        lp12.rightMargin = -scaleHeight(15);
        lp12.topMargin = scaleWidth(35 + 35);

        // All four hand counters share one size: height 28 and bottom margin 2, both scaled
        // vertically.
        RelativeLayout.LayoutParams lp13 = (RelativeLayout.LayoutParams) kittyTopText.getLayoutParams();
        lp13.bottomMargin = scaleWidth(2);
        lp13.height = scaleWidth(28);


        RelativeLayout.LayoutParams lp14 = (RelativeLayout.LayoutParams) bottomHandsText.getLayoutParams();
        lp14.bottomMargin = scaleWidth(2);
        lp14.height = scaleWidth(28);

        RelativeLayout.LayoutParams lp15 = (RelativeLayout.LayoutParams) bottomScoreView.getLayoutParams();
        lp15.bottomMargin = scaleWidth(2);
        lp15.height = scaleWidth(28);

        RelativeLayout.LayoutParams lp16 = (RelativeLayout.LayoutParams) kittyLeftText.getLayoutParams();
        lp16.bottomMargin = scaleWidth(2);
        lp16.height = scaleWidth(28);


        // Initialize the slideInRightAnim animation
        slideInRightAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right);
        slideInLeftAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);
        progressRingAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.profile_progress_ring_scale);
        progressRingAnim.setRepeatCount(1);

        progressRingAnim.setRepeatCount(Animation.INFINITE);

        fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.mindi_scale_down);
        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.card_hukam_rotate);

        cardAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.winner_user_animation);


        fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_anim);

        buttonClickAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click);
        fadeAnimation.setAnimationListener(new MindiAnimationListener(this));

        spinAnimator = ObjectAnimator.ofFloat(hukumIcon, "rotationY", 0f, 360f);
        spinAnimator.setDuration(3600); // Duration in milliseconds for one full 360-degree rotation
        spinAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        spinAnimator.setInterpolator(new LinearInterpolator()); // Constant speed
        spinAnimator = ObjectAnimator.ofFloat(centerText, "rotationY", 0f, 360f);
        spinAnimator.setDuration(3600); // Duration in milliseconds for one full 360-degree rotation
        spinAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        spinAnimator.setInterpolator(new LinearInterpolator());

        modeSetFrame = findViewById(R.id.mode_set_frm);
        leftScoreText = findViewById(R.id.point_msg);
        prizeMsgText = findViewById(R.id.prize_msg);

        trumpFrame = findViewById(R.id.info_frame);
        bidPromptText = findViewById(R.id.txt_info);
        bidPromptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(40));


        FrameLayout.LayoutParams lp17 = (FrameLayout.LayoutParams) roundNoText.getLayoutParams();
        lp17.topMargin = gameConfig.scaleWidthPixels(90);
        lp17.leftMargin = gameConfig.scaleHeightPixels(15);
        roundNoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(30));
        roundNoText.setTypeface(fontHolder.a);

        bidPromptText.setTypeface(fontHolder.b);
        applyTextStyles();
        applyLayoutParams();

        spareFrame.setVisibility(View.GONE);

        // Fixed seat labels. scoreLabelEast is bound to top_user_name, so it carries the top
        // seat's label.
        scoreLabelEast.setText(String.valueOf("TopUser"));
        rightUserName.setText(String.valueOf("RightUser"));
        leftUserName.setText(String.valueOf("LeftUser"));
        bottomUserName.setText(String.valueOf("Me"));

        avatarOne.setVisibility(View.INVISIBLE);
        avatarTwo.setVisibility(View.INVISIBLE);
        avatarThree.setVisibility(View.INVISIBLE);
        avatarFour.setVisibility(View.INVISIBLE);

        deckRedFrame.setVisibility(View.GONE);
        deckGreenFrame.setVisibility(View.GONE);

        bottomFrame2.setVisibility(View.GONE);
        actionImage.setOnClickListener(this);
        scoreButton.setOnClickListener(this);
        // A failed listener hookup on the avatars is only logged, and the buttons below are still
        // wired.
        try {
            bigCardImage.setOnClickListener(this);
            cardImageP.setOnClickListener(this);
            cardImageO.setOnClickListener(this);
            avatarView.setOnClickListener(this);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        actionButton2.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        for (ImageView card : cardViews) {
            card.setOnClickListener(cardClickListener2);
        }
        for (ImageView card : cardViews2) {
            card.setOnClickListener(cardClickListener3);
        }

        // The chip count comes from stored preferences and is formatted by gameConfig before
        // display.
        scoreButton.setText(String.valueOf("" + gameConfig.formatChips(PreferenceManager.getChips())));

        refreshViews();
        initBidViews();
        initScoreViews();
        initDiscardViews();


        overlayLayout = findViewById(R.id.trumpSelectionLinear);
        TextView titleSelectTrump = findViewById(R.id.titleSelectTrump);
        overlayLayout.setVisibility(View.GONE);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, the same pixel unit the other setTextSize calls
        // name.
        titleSelectTrump.setTextSize(0, gameConfig.scaleHeight(50));
        titleSelectTrump.setTypeface(fontHolder.a, Typeface.BOLD);

        Button trumpHearts = findViewById(R.id.btnTrumpH);
        Button trumpSpades = findViewById(R.id.btnTrumpC);
        Button trumpClubs = findViewById(R.id.btnTrumpD);
        Button trumpDiamonds = findViewById(R.id.btnTrumpS);


        // One listener serves all four buttons, and each gets its own one-letter tag below. The
        // variable names differ from the ids they are bound to; the id decides which button
        // carries which tag.
        trumpHearts.setOnClickListener(cardClickListener);
        trumpSpades.setOnClickListener(cardClickListener);
        trumpClubs.setOnClickListener(cardClickListener);
        trumpDiamonds.setOnClickListener(cardClickListener);


        // Keep each tag paired with the id of the button it is set on.
        trumpHearts.setTag("L");
        trumpSpades.setTag("F");
        trumpClubs.setTag("S");
        trumpDiamonds.setTag("K");

        boardLayout = findViewById(R.id.rankSelectionPopup);
        upTownImage = findViewById(R.id.upTownLinear);
        downTownImage = findViewById(R.id.downTownLinear);
        TextView txtAfter = findViewById(R.id.titleChooseRank);
        Button btnRank1 = findViewById(R.id.btnUpTownRank);
        Button btnRank2 = findViewById(R.id.btnDonwTownRank);
        ImageView upImage = findViewById(R.id.imgUpArrow);
        ImageView downImage = findViewById(R.id.imgDownArrow);

        boardLayout.setVisibility(View.GONE);

        // Each rank option has three tap targets: its container, its button and its arrow image.
        // Each has its own listener instance holding this activity.
        upTownImage.setOnClickListener(new UptownOneClickListener(this));
        btnRank1.setOnClickListener(new UptownTwoClickListener(this));
        upImage.setOnClickListener(new UptownThreeClickListener(this));

        downTownImage.setOnClickListener(new DowntownOneClickListener(this));
        btnRank2.setOnClickListener(new DowntownTwoClickListener(this));
        downImage.setOnClickListener(new DowntownThreeClickListener(this));

        txtAfter.setTypeface(fontHolder.a, Typeface.BOLD);
        btnRank1.setTypeface(fontHolder.a, Typeface.BOLD);
        btnRank2.setTypeface(fontHolder.a, Typeface.BOLD);


        // Bid badges and info panels start hidden on every seat.
        leftBidLinear.setVisibility(View.GONE);
        bottomArrowBar.setVisibility(View.GONE);
        leftArrowBar.setVisibility(View.GONE);
        bottomBidLinear.setVisibility(View.GONE);

        kittyPanelLeft.setVisibility(View.GONE);
        kittyPanelRight.setVisibility(View.GONE);
        kittyPanelTop.setVisibility(View.GONE);
        bottomUserInfoLinear.setVisibility(View.GONE);

        extraCardsLayout.setVisibility(View.INVISIBLE);

        // bringToFront calls stack in call order, with the last one on top. This runs last, so the
        // playing frame sits above every frame raised earlier, even though it is GONE at this
        // point.
        bottomFrame2.bringToFront();

    }

}
