/*
 * Android screen where the player sets up a private table by choosing a game mode (bid whist or
 * whist), one of five point values and a chip bet from a seek bar. onCreate wires the views and
 * starts in bid whist mode with point value 4 and the bet for progress 1. The chosen mode is kept
 * in the shared GameSettings instance's message field, which the point-value logic reads to pick
 * the matching value array. Pressing create either shows an out-of-chips dialog that leads to the
 * Store screen, or puts one GameTable into the shared pending list and starts the Playing screen.
 */
package com.dalrenex.playerwhist;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalrenex.model.GameTable;
import com.utils.BaseActivity;
import com.utils.GameSettings;
import com.utils.PreferenceManager;
import com.utils.SoundPlayer;

public class PrivateTable extends BaseActivity implements View.OnClickListener , CompoundButton.OnCheckedChangeListener {

	private long     chipAmount;
	private Button   createTableButton;
	private ImageView closeButton;
	private TextView  whistLabel;
	private TextView  bidWhistLabel;
	private TextView  titleText;
	private CheckBox  whistCheckBox;
	private CheckBox  bidWhistCheckBox;
	private TextView  betValueText;
	private int       pointValue;
	/**
	 * Parallel to pointValueBoxes and pointValueTexts: index i holds the value that box i stands
	 * for in whist mode, as the next array does for bid whist.
	 */
	private int[]     whistPointValues    =  {5 ,6 , 7 ,8 ,9};
	private int[]     bidWhistPointValues =  {4 ,5 , 6 ,7 ,8};
	private TextView[] pointValueTexts     = new TextView[5];
	private CheckBox[] pointValueBoxes     = new CheckBox[5];
	private GameSettings gameSession;
	private SeekBar chipSeekBar; 
	private GameTable.Fonts fonts;
	private SoundPlayer soundPlayer;
	Dialog dialog;

	/**
	 * Bet is half the chip balance split into 100 steps, times the progress, with progress 0
	 * treated as 1 and a floor of 500. For example, 1,000,000 chips at progress 3 gives
	 * 500000/100*3 = 15000, which has 5 digits and stays 15000 after rounding. The result is also
	 * stored in chipAmount, which onClick checks and uses as the table's minimum bet.
	 */
	long computeChipBet(int progress){
		long tempValue = 0;
		if(progress==0){
			progress = 1;
		}
		// Integer division drops remainders, so a balance under 200 gives 0 here and the bet falls
		// back to 500.
		tempValue = ((PreferenceManager.getChips()/2)/100)*progress;
		String x = String.valueOf(tempValue);
		if(tempValue<500){
			x="500";
		}

		// Round the bet down to a coarser step the larger it gets
		if(x.length()<=5){

			// Up to 5 digits the last two digits are zeroed; 500 stays "5"+"00".
			x = x.substring(0, x.length()-2)+"00";
		}
		else if(x.length()<=7){
			// Six or seven digits round down to thousands, e.g. 123456 becomes 123000.
			x = x.substring(0, x.length()-3)+"000";
		}
		else{
			// Eight or more digits round down to hundred-thousands.
			x = x.substring(0, x.length()-5)+"00000";	
		}
		return this.chipAmount = Long.parseLong(x);
	}

	private void applyTypeface(){
		createTableButton.setTypeface(fonts.regular, Typeface.BOLD);
		titleText.setTypeface(fonts.regular, Typeface.BOLD);
		bidWhistLabel.setTypeface(fonts.regular, Typeface.BOLD);
		whistLabel.setTypeface(fonts.regular, Typeface.BOLD);
		betValueText.setTypeface(fonts.regular, Typeface.BOLD);

		for(int i=0;i<pointValueTexts.length;i++){
			pointValueTexts[i].setTypeface(fonts.regular, Typeface.BOLD);

		}
	}



	void updateBetText(long betAmount){

		betValueText.setText(String.valueOf(gameSession.formatChips(betAmount)));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playontable);

		this.fonts = new GameTable.Fonts(getAssets());

		this.getApplicationContext();
		this.soundPlayer = SoundPlayer.getInstance();

		this.gameSession = GameSettings.getInstance();

		// The mode must be set before any point box is selected, because selectPointValue reads
		// it; 4 is the first bid whist value.
		gameSession.message = "bidwhist_mode" ;
		pointValue = 4;
		closeButton = findViewById(R.id.close);
		createTableButton = findViewById(R.id.create_table);
		titleText         =  (TextView)findViewById(R.id.title);
		bidWhistLabel     = findViewById(R.id.mode_bidWhistTxt);
		whistLabel        =  (TextView)findViewById(R.id.mode_whistTxt);
		bidWhistCheckBox  =  (CheckBox)findViewById(R.id.mode_bidWhist);
		whistCheckBox     = findViewById(R.id.mode_whist);
		betValueText      =  (TextView)findViewById(R.id.bet_value);
		bidWhistCheckBox.setOnCheckedChangeListener(this);
		whistCheckBox.setOnCheckedChangeListener(this);
		for(int i=0;i<pointValueTexts.length;i++){
			// Views are found by resource name, so the layout must define point_valueTxt1 to 5 and
			// point_value1 to 5.
			pointValueTexts[i]= findViewById(getResources().getIdentifier("point_valueTxt"+(i+1), "id", getPackageName()));
			pointValueBoxes[i]= findViewById(getResources().getIdentifier("point_value"+(i+1), "id", getPackageName()));
			pointValueBoxes[i].setOnCheckedChangeListener(this);
		}

		for(int i=0;i<bidWhistPointValues.length;i++){

			// Bid whist values are shown as a "-v/v" pair, whist values as a plain number.
			pointValueTexts[i].setText("-"+bidWhistPointValues[i]+"/"+bidWhistPointValues[i]);
		}

		chipSeekBar = findViewById(R.id.seek_bar);
		chipSeekBar.setOnSeekBarChangeListener(new ChipSeekBarListener(this));
		closeButton.setOnClickListener(this);
		createTableButton.setOnClickListener(this);
		applyTypeface();
		// Sets chipAmount to the progress-1 bet, so create works even if the seek bar is never
		// moved.
		updateBetText(computeChipBet(1));

	}



	/**
	 * Closes the out-of-chips dialog first; any exception from starting the store is only printed.
	 */
	private void openStore( View v) {
		soundPlayer.playClick();
		dialog.dismiss();
		try{
			startActivity(new Intent(getApplicationContext(), Store.class));
			overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Makes the five boxes act as a radio group: the chosen one is checked and disabled so it
	 * can't be unchecked, and every other one is unchecked and re-enabled.
	 */
	private void selectPointValue(int position){
		for(int i=0;i<pointValueBoxes.length;i++){

			if(i==position){
				pointValueBoxes[i].setEnabled(false);
				pointValueBoxes[i].setChecked(true);
				pointValue = gameSession.message.equals("bidwhist_mode")?bidWhistPointValues[position]:whistPointValues[position];
			}
			else{
				pointValueBoxes[i].setEnabled(true);
				pointValueBoxes[i].setChecked(false);
			}
		}


	}
	@Override
	public void onCheckedChanged(CompoundButton checkBox, boolean arg1) {
		// Only checked=true events act, so the uncheck events that selectPointValue and the mode
		// branches fire on other boxes are ignored and no loop results.
		if(checkBox==pointValueBoxes[0]){
			if(arg1){
				selectPointValue(0);
			}
		}
		else if(checkBox==pointValueBoxes[1]){
			if(arg1){
				selectPointValue(1);
			}
		}
		else if(checkBox==pointValueBoxes[2]){
			if(arg1){
				selectPointValue(2);
			}
		}
		else if(checkBox==pointValueBoxes[3]){
			if(arg1){
				selectPointValue(3);
			}
		}
		else if(checkBox==pointValueBoxes[4]){
			if(arg1){
				selectPointValue(4);
			}
		}
		else if(checkBox==bidWhistCheckBox){
			if(arg1){
				bidWhistCheckBox.setEnabled(false);
				bidWhistCheckBox.setChecked(true);
				whistCheckBox.setEnabled(true);
				whistCheckBox.setChecked(false);
				gameSession.message = "bidwhist_mode" ;
				for(int i=0;i<bidWhistPointValues.length;i++){

					pointValueTexts[i].setText("-"+bidWhistPointValues[i]+"/"+bidWhistPointValues[i]);
				}
				// Takes the bid whist value at the checked box, else the first bid whist value.
				pointValue=4;
				// If no point box is checked yet the default stays; with box 2 checked, switching
				// to bid whist gives 6.
				for(int i=0;i<pointValueBoxes.length;i++){
					if(pointValueBoxes[i].isChecked()){
						pointValue=bidWhistPointValues[i];
					}
				}
			}
		}
		else if(checkBox==whistCheckBox){
			if(arg1){
				bidWhistCheckBox.setEnabled(true);
				bidWhistCheckBox.setChecked(false);
				whistCheckBox.setEnabled(false);
				whistCheckBox.setChecked(true);
				gameSession.message = "whist_mode" ;
				for(int i=0;i<whistPointValues.length;i++){

					pointValueTexts[i].setText(String.valueOf(whistPointValues[i]));
				}
				// Takes the whist value at the checked box, else the first whist value.
				pointValue=5;
				// With box 2 checked, switching to whist gives 7.
				for(int i=0;i<pointValueBoxes.length;i++){
					if(pointValueBoxes[i].isChecked()){
						pointValue=whistPointValues[i];
					}
				}
			}
		}
	}
	@Override
	public void onClick(View view) {
		if(view==closeButton){
			soundPlayer.playClick();
			finish();
		}
		else if(view==createTableButton){
			soundPlayer.playClick();
			// The player must hold at least twice the bet: a 15000 bet needs more than 29999
			// chips.
			if(chipAmount << 1 > PreferenceManager.getChips()){
				// Any dialog still on screen is dismissed before a new one replaces it.
				if(dialog!=null && dialog.isShowing()){
					dialog.dismiss() ;
					dialog=null;
				}
				dialog = new Dialog(this,R.style.Theme_Transparent);
				dialog.setContentView(R.layout.alert_dialog1);
				dialog.setCancelable(false);
				if(dialog.getWindow()!=null)
					dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
				TextView titleT = dialog.findViewById(R.id.title);
				TextView messageT = dialog.findViewById(R.id.message);
				Button btn = dialog.findViewById(R.id.button1);
				ImageView close = dialog.findViewById(R.id.img_close);
				close.setVisibility(View.VISIBLE);
				titleT.setTypeface(fonts.regular);
				messageT.setTypeface(fonts.regular);
				btn.setTypeface(fonts.regular);
				btn.setText(String.valueOf("Buy Now"));
				btn.setBackgroundResource(R.drawable.btn);
				messageT.setText(String.valueOf("You don't have enough chips! Buy Now ..!"));
				titleT.setText(String.valueOf("Out of Chips"));
				close.setOnClickListener(new DialogCloseListener(this));
				btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openStore(v);
					}
				});
				if(!isFinishing()){
					// The window is shown unfocusable, takes the activity's system UI visibility,
					// then is made focusable again, so the dialog keeps the activity's bar
					// visibility on show.
					dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
					dialog.show();
					dialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
					dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
				}


			}
			else{
				// Clearing first leaves the new table as the only entry, at index 0, which the
				// tablePosition extra below points to.
				gameSession.pendingItems.clear();
				gameSession.minBet = chipAmount;
				GameTable table = new GameTable();
				table.setName("TABLE 1");
				table.setMinBet(gameSession.minBet);
				table.setPoints(pointValue);
				// The table's chip cap is twice the minimum bet, matching the check above.
				table.setMaxChips(gameSession.minBet<<1);
				gameSession.pendingItems.add(table);
				// Records the balance at game start, before any chips change in play.
				PreferenceManager.setStartingGameChips(PreferenceManager.getChips());

				/****Start the Play On Table Activity ******/
				Intent intent     = new Intent(getApplicationContext(),Playing.class);
				intent.putExtra("tablePosition", 0);
				startActivity(intent);
				// Finishing removes this screen, so going back from the game doesn't return here.
				finish();
				overridePendingTransition(R.anim.from_righttoleft, R.anim.none);			
			}
		}
	}
}
