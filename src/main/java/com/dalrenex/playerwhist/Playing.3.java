package com.dalrenex.playerwhist;

import android.graphics.Typeface;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.utils.BaseActivity;
import com.utils.GameSettings;
import java.util.ArrayList;

public class Playing extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Static view fields belong to the class, not to one activity, so each call to bindViews
	 * replaces them with views from the latest layout.
	 */
	private static TextView bottomUserName;

	public static TextView bidLabel,statusText2,messageText2;
	public static Handler uiHandler;
	public static boolean autoPlay;

	android.support.b.a_2.a_3 typefaces;

	private TextView rankTitleLabel, bottomBidText, errorLabel;

	TextView bidTextBottom, bidTextTopOther, bidTextTop, bidLabelNs, bidLabelEw;
	TextView bidLabelTop, bidLabelBottom, bidLabelRight;
	TextView  moveLabel, centerPointsLabel;
	TextView bidPromptText, statusText, bottomUserInfoText;
	TextView bidCountRight, bidCountTop, bidCountLeft, bidLabel1, bottomBetLabel,
			leftBetLabel, counterLabel1, counterLabel2;
	TextView deckRedCounterWinner, deckGreenCounterWinner;

	private ImageView bottomUserFrame, bottomUserGlow, glowSeatTwo, glowSeatThree,glowSeatFour,
	suitIcon2, leftUserFrame, rightUserFrame, bidIcon1,bidIcon3,bidIcon4,dealerIconRight,
			helpIcon1, bidwhistModeLogo, badgeIcon1, badgeIcon2, cardFace1, cardFace4,
			modeSetFrame, menuButton, avatar3, avatar4;
	ImageView bidArrowTop, bidArrowLeft, bidArrowBottom,bidArrowRight, suitIcon,
			playedCardView, bottomAvatar, bidIcon2,
			centerCard, bottomUserInfoImage, avatar1, avatar2,
			avatarLeft, avatarRight, avatarTop, avatarBottom, avatarExtraOne, avatarExtraTwo;
	ImageView bottomCardView,  bootCardN, bootCardO, bootCardP, bootCardQ,
			cardBack1, cardBack3,cardSlot1,cardSlot2,cardSlot3,cardSlot4;
	ImageView cardViews[], cardViews2[], backCards[], bottomCards2[];
	ImageView handCards[];
	LinearLayout bottomBar, bottomBar2, footerRow;
	private LinearLayout  kittyRowOne, kittyRowTwo, kittyRowThree, bottomRow;
	ConstraintLayout bidPanelTop, bidPanelBottom, bidPanelLeft, bidPanelRight,  kittyPanel3,
			bottomLayout, rightUserInfoLayout, bidLayout, bottomUserInfoLayout;
	ConstraintLayout helpLayout, mainFrame, discardPopupLayout;

	Button actionButton, playButton;
	private Button leftButton, hiddenButton;
	ListView cardListView;
	GameSettings gameSettings;
	ImageView cardSlots[];
	ArrayList<String> playedCards;

	FrameLayout cardsBunchFrame, frameSlot3, overlayFrame;
	private FrameLayout magicBoxFrame;
private View.OnClickListener cardClickListener2;

	/**
	 * backCards, handCards, cardViews, cardViews2 and bottomCards2 must be allocated before this
	 * runs, because each loop takes its length from the array and fills it in place. gameSettings
	 * must also be set, with a non-null message.
	 */
	private void bindViews() {

		mainFrame = (ConstraintLayout) findViewById(R.id.main_frame);

		bidwhistModeLogo = (ImageView) findViewById(R.id.img_logo_Mode_bidwhist);
		helpIcon1 = (ImageView) findViewById(R.id.img_logo_Mode);

		cardBack1 = (ImageView) findViewById(R.id.info_frame);

		bidPromptText = (TextView) findViewById(R.id.txt_info);

		suitIcon = (ImageView) findViewById(R.id.imgTrumpbg);
		moveLabel = (TextView) findViewById(R.id.txtWinOrLossMsg);

		cardsBunchFrame=(FrameLayout) findViewById(R.id.cardsBunchFrame);
		// The back cards are made visible one by one, but the frame is hidden afterwards, so the
		// pile stays off screen until cardsBunchFrame itself is shown.
		for(int i=0;i<backCards.length;i++){
			backCards[i] = new ImageView(getApplicationContext());
			backCards[i].setImageResource(R.drawable.back_card);
			cardsBunchFrame.addView(backCards[i]);
			backCards[i].setVisibility(View.VISIBLE);
		}
		cardsBunchFrame.setVisibility(View.INVISIBLE);

		cardBack3 = (ImageView)findViewById(R.id.imgCardBackSide);

		footerRow = (LinearLayout)findViewById(R.id.table_cards_linear);
		for(int i=0; i < handCards.length ; i++)
		{
			// Names here are zero-based (table_card0, table_card1, ...), unlike the one-based
			// my_card_ names below. A name with no matching id gives 0, and the slot ends up
			// without a usable view.
			int resID = getResources().getIdentifier("table_card" + i, "id", getPackageName());
			handCards[i]=(ImageView) findViewById(resID);
		}

		frameSlot3=(FrameLayout) findViewById(R.id.hukam_middle_back);
		avatar2=(ImageView) findViewById(R.id.hukum_middle_icon);

		cardFace1 = (ImageView) findViewById(R.id.chips_icon_buy);
		modeSetFrame = (ImageView) findViewById(R.id.mode_set_frm);
		bottomBidText = (TextView) findViewById(R.id.point_msg);
		errorLabel = (TextView) findViewById(R.id.prize_msg);

		menuButton = (ImageView) findViewById(R.id.back_btn);
		cardFace4 = (ImageView) findViewById(R.id.score_button_linear);

		bidLabelNs = (TextView) findViewById(R.id.txtMyTotalScore);
		bidLabelEw = (TextView) findViewById(R.id.txtOpponentTotalScore);

		avatar1 = (ImageView) findViewById(R.id.imgTrumpOfBtn);

		centerPointsLabel = (TextView) findViewById(R.id.txtRoundNo);

		glowSeatTwo = (ImageView) findViewById(R.id.top_user_glow);
		bidPanelTop = (ConstraintLayout) findViewById(R.id.top_user_bid_linear);
		bidLabelTop = (TextView) findViewById(R.id.txtTopBid);
		bidArrowTop = (ImageView) findViewById(R.id.imgTopOrder);
		suitIcon2 = (ImageView) findViewById(R.id.top_user_frame);
		bidLabel = (TextView) findViewById(R.id.top_user_name);
		playedCardView = (ImageView) findViewById(R.id.top_user_image);
		bidCountTop = (TextView) findViewById(R.id.top_user_hands);
		bidIcon4 = (ImageView) findViewById(R.id.top_user_dealer);
		bootCardO = (ImageView) findViewById(R.id.top_user_boot_amount);

		kittyPanel3 = (ConstraintLayout) findViewById(R.id.top_user_info_linear);
		bidTextTopOther = (TextView) findViewById(R.id.txtTopInfo);

		cardSlot1 = (ImageView) findViewById(R.id.imgTopInfo);

		bottomUserGlow = (ImageView) findViewById(R.id.bottom_user_glow);
		bidPanelBottom = (ConstraintLayout) findViewById(R.id.bottom_user_bid_linear);
		bidTextTop = (TextView) findViewById(R.id.txtBottomBid);
		bidArrowLeft = (ImageView) findViewById(R.id.imgBottomOrder);
		bottomUserFrame = (ImageView) findViewById(R.id.bottom_user_frame);
		bottomUserName = (TextView) findViewById(R.id.bottom_user_name);
		bottomAvatar = (ImageView) findViewById(R.id.bottom_user_image);
		bidLabel1 = (TextView) findViewById(R.id.bottom_user_hands);
		bidIcon1 = (ImageView) findViewById(R.id.bottom_user_dealer);
		bootCardN = (ImageView) findViewById(R.id.bottom_user_boot_amount);
		bottomUserInfoLayout = (ConstraintLayout) findViewById(R.id.bottom_user_info_linear);
		bottomUserInfoText = (TextView) findViewById(R.id.txtBottomInfo);
		bottomUserInfoImage = (ImageView) findViewById(R.id.imgBottomInfo);

		glowSeatThree = (ImageView) findViewById(R.id.left_user_glow);
		bidPanelLeft = (ConstraintLayout) findViewById(R.id.left_user_bid_linear);
		bidLabelBottom = (TextView) findViewById(R.id.txtLeftBid);
		bidArrowBottom = (ImageView) findViewById(R.id.imgLeftOrder);
		leftUserFrame =(ImageView) findViewById(R.id.left_user_frame);
		statusText2 = (TextView) findViewById(R.id.left_user_name);
		bottomCardView = (ImageView) findViewById(R.id.left_user_image);
		bidCountLeft = (TextView) findViewById(R.id.left_user_hands);
		bidIcon3 = (ImageView) findViewById(R.id.left_user_dealer);
		bootCardP = (ImageView) findViewById(R.id.left_user_boot_amount);
		bottomLayout = (ConstraintLayout) findViewById(R.id.left_user_info_linear);
		bidTextBottom = (TextView) findViewById(R.id.txtLeftInfo);
		cardSlot2= (ImageView) findViewById(R.id.imgLeftInfo);

		glowSeatFour = (ImageView) findViewById(R.id.right_user_glow);
		bidPanelRight = (ConstraintLayout) findViewById(R.id.right_user_bid_linear);
		bidArrowRight = (ImageView) findViewById(R.id.imgRightOrder);
		bidLabelRight = (TextView) findViewById(R.id.txtRightBid);

		rightUserFrame = (ImageView) findViewById(R.id.right_user_frame);
		messageText2 = (TextView) findViewById(R.id.right_user_name);
		bidIcon2 = (ImageView) findViewById(R.id.right_user_image);
		bidCountRight = (TextView) findViewById(R.id.right_user_hands);
		dealerIconRight = (ImageView) findViewById(R.id.right_user_dealer);
		bootCardQ = (ImageView) findViewById(R.id.right_user_boot_amount);
		rightUserInfoLayout = (ConstraintLayout) findViewById(R.id.right_user_info_linear);
		statusText = (TextView) findViewById(R.id.txtRightInfo);
		cardSlot3 = (ImageView) findViewById(R.id.imgRightInfo);
		kittyRowOne = (LinearLayout) findViewById(R.id.left_user_card_linear);
		kittyRowTwo = (LinearLayout) findViewById(R.id.top_user_card_linear);
		kittyRowThree= (LinearLayout) findViewById(R.id.right_user_card_linear);
		bottomRow = (LinearLayout) findViewById(R.id.bottom_user_card_linear);

		helpLayout = (ConstraintLayout) findViewById(R.id.winner_frame);

		counterLabel1 = (TextView) findViewById(R.id.winner_text);
		counterLabel2 = (TextView) findViewById(R.id.winner_description);

		avatar3= (ImageView) findViewById(R.id.deck_red_linear_winner);
		avatar4= (ImageView) findViewById(R.id.deck_red_card_frame_hath_winner);
		deckRedCounterWinner = (TextView) findViewById(R.id.deck_red_counter_hath_winner);

		badgeIcon1 = (ImageView) findViewById(R.id.deck_green_linear_winner);
		badgeIcon2 = (ImageView) findViewById(R.id.deck_green_card_frame_hath_winner);
		deckGreenCounterWinner = (TextView) findViewById(R.id.deck_green_counter_hath_winner);

		magicBoxFrame= (FrameLayout) findViewById(R.id.magic_box_frame);
		for(int i=0;i<bottomCards2.length;i++)
		{
			// The coin images are added as GONE, so they take no space in magicBoxFrame until they
			// are shown.
			bottomCards2[i] = new ImageView(getApplicationContext());
			bottomCards2[i].setImageResource(R.drawable.coin_icon);
			magicBoxFrame.addView(bottomCards2[i]);
			bottomCards2[i].setVisibility(View.GONE);
		}

		cardSlot4= (ImageView) findViewById(R.id.top_card);
		avatarRight = (ImageView) findViewById(R.id.right_card);
		avatarLeft = (ImageView) findViewById(R.id.left_card);
		avatarBottom = (ImageView) findViewById(R.id.bottom_card);
		avatarTop = (ImageView) findViewById(R.id.top_card_top);


		avatarExtraTwo = (ImageView) findViewById(R.id.right_card_right);
		avatarExtraOne = (ImageView) findViewById(R.id.left_card_left);

		bottomBar = (LinearLayout) findViewById(R.id.CardsFrame);
		for(int i = 0; i<cardViews.length; i++){
			// The ids run from my_card_1, so index i maps to i + 1.
			int resID = getResources().getIdentifier("my_card_" + (i + 1), "id", getPackageName());
			cardViews[i] = (ImageView) findViewById(resID);
		}
		for(int i = 0; i<cardViews2.length; i++){
			int resID = getResources().getIdentifier("my_extra_card_" + (i + 1), "id", getPackageName());
			cardViews2[i] = (ImageView) findViewById(resID);
		}

		centerCard = (ImageView) findViewById(R.id.rung_declared_image);
		// INVISIBLE keeps the view's space in the layout, so the surrounding views do not shift
		// when it is shown.
		centerCard.setVisibility(View.INVISIBLE);

		// show the logo of the selected game mode
		if(gameSettings.message.equals("whist_mode")){
			helpIcon1.setVisibility(View.VISIBLE);
		}else if(gameSettings.message.equals("bidwhist_mode")){
			// Only these two exact strings show a logo. Any other value leaves both logos as the
			// layout sets them.
			bidwhistModeLogo.setVisibility(View.VISIBLE);
		}

		bottomBar2 = (LinearLayout) findViewById(R.id.extraCardsFrame);




		bidLayout = (ConstraintLayout) findViewById(R.id.mainLayout);
		rankTitleLabel = (TextView) findViewById(R.id.txtTitle);

		leftButton = (Button) findViewById(R.id.btnYourTeam);
		hiddenButton = (Button) findViewById(R.id.btnOpponents);

		cardListView = (ListView) findViewById(R.id.scoreList);
		bottomBetLabel = (TextView) findViewById(R.id.txtMyScore);
		leftBetLabel = (TextView) findViewById(R.id.txtOpponentScore);
		actionButton = (Button) findViewById(R.id.btnTapForDetail);

		// The button starts disabled, so taps do nothing until other code enables it.
		actionButton.setEnabled(false);
		// The four boot-amount images start hidden but keep their space, so the seat layouts do
		// not shift when they appear.
		bootCardN.setVisibility(View.INVISIBLE);
		bootCardO.setVisibility(View.INVISIBLE);
		bootCardP.setVisibility(View.INVISIBLE);
		bootCardQ.setVisibility(View.INVISIBLE);
	}

	private void setupDiscardPopup() {

		discardPopupLayout = (ConstraintLayout) findViewById(R.id.discardPopupLinear);

		overlayFrame = (FrameLayout) findViewById(R.id.main_bg1);
		// Taps on the overlay go to this activity's onClick.
		overlayFrame.setOnClickListener(this);

		TextView discardText = (TextView) findViewById(R.id.titleDiscard);
		playButton = (Button) findViewById(R.id.btnDiscard);

		// typefaces must be set before this method runs, or these calls throw.
		playButton.setTypeface(typefaces.a);

		cardSlots = new ImageView[6];

		discardText.setTypeface(typefaces.a, Typeface.BOLD);


		for(int i = 0; i < cardSlots.length; i++) {
			int resId = getResources().getIdentifier("card" + i, "id", getPackageName());
			cardSlots[i] = (ImageView) findViewById(resId);
			cardSlots[i].setTag("empty"); // slot starts out free
			// The listener is read from the field now, so cardClickListener2 must already be
			// assigned. Assigning it later leaves these slots with whatever value it held at this
			// point.
			cardSlots[i].setOnClickListener(cardClickListener2);
		}


		playButton.setOnClickListener(new DealClickListener(this));

		// The popup is built hidden, so it must be made visible before the discard slots can be
		// used.
		discardPopupLayout.setVisibility(View.INVISIBLE);

		playButton.setBackgroundResource(R.drawable.btn);

		// The six-card threshold matches the six discard slots; the button is enabled only once
		// playedCards holds at least that many. playedCards must be non-null here.
		if(playedCards.size()>=6){
			playButton.setBackgroundResource(R.drawable.btn);
			playButton.setEnabled(true);
		}else{
			playButton.setBackgroundResource(R.drawable.btn);
			playButton.setEnabled(false);
		}

		attachLayoutListeners();
	}

	private void attachLayoutListeners() {
		// The loop runs to cardSlots.length (six), but it also indexes backCards, cardViews2 and
		// handCards, so each of those must hold at least six entries or this throws
		// ArrayIndexOutOfBoundsException. It must run after bindViews and after cardSlots is
		// filled.
		for(int i = 0; i < cardSlots.length; i++) {
			// Global layout listeners fire on every layout pass, not just the first, and each one
			// is given its index so it can refer to the matching view.
			cardSlots[i].getViewTreeObserver().addOnGlobalLayoutListener(new SlotLocationListener(this, i));
			backCards[i].getViewTreeObserver().addOnGlobalLayoutListener(new CardLocationListener(this, i));
			cardViews2[i].getViewTreeObserver().addOnGlobalLayoutListener(new TableLocationListener(this, i));
			handCards[i].getViewTreeObserver().addOnGlobalLayoutListener(new HandLocationListener(this, i));
		}
		cardBack3.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLocationListener(this));
		cardsBunchFrame.getViewTreeObserver().addOnGlobalLayoutListener(new PileLocationListener(this));

	}



	
}
