/*
 * Shows the player's profile screen: name, chip count, country, avatar and the Whist and Bid Whist
 * statistics, read from UserDatabase and PreferenceManager. onCreate inflates the layout and finds
 * every view. It then sets fonts and pixel sizes from screenConfig against a 1280 by 720
 * reference, and calls refreshProfile, which onResume calls again each time the screen returns.
 * For the avatar, a gallery pick or a camera shot lands in cameraOutputFile and goes to CropImage;
 * the cropped path is stored and shown here and on Dashboard, which is then messaged. The name
 * button opens an editable dialog, and a one-second guard in onClick drops rapid repeat taps.
 */
package com.dalrenex.playerwhist;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrenex.model.GameTable;
import com.dalrenex.model.UserDatabase;
import com.utils.CircularImageView;
import com.utils.GameSettings;
import com.utils.LoaderDialog;
import com.utils.PreferenceManager;
import com.utils.SoundPlayer;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The activity is its own click listener for the close, avatar and name buttons, and it also
 * implements the callback interface whose method a(List) appears below.
 */
public class Profile extends AppCompatActivity implements View.OnClickListener,
        pub.devrel.easypermissions.d.a_2 {

    /**
     * Shared singleton holding screen sizes, text scaling and the column keys used to read
     * statistics; throughout this class screenHeight is scaled against a 1280 base and screenWidth
     * against a 720 base.
     */
    GameSettings screenConfig = GameSettings.getInstance();
    TextView userName;
    SoundPlayer soundManager;
    GameTable.Fonts fontHolder;
    Animation buttonClickAnim;
    LoaderDialog imageCache;
    /**
     * Opened in onCreate with the application context; refreshProfile reads the current user's row
     * from it each time it runs.
     */
    UserDatabase userDataStore;
    private ImageView closeButton, chipsIcon, changeNameButton;
    private Button changeProfileButton;
    private TextView titleText, bidWhistTitle, whistTitle, bidWhistGame, whistGame, bidWhistWin, whistWin, bidWhistBoston, whistBoston,
            bidWhistSuccessRatio, whistSuccessRatio, chipsText, chipsGetText,countryText,countryComText,countryGetText,
            bidWhistGameCom, whistGameCom, bidWhistGameGet, whistGameGet, bidWhistWinCom, whistWinCom, bidWhistWinGet, whistWinGet,
            bidWhistBostonCom, whistBostonCom, bidWhistBostonGet, whistBostonGet, bidWhistSuccessRatioCom, whistSuccessRatioCom,
            bidWhistSuccessRatioGet, whistSuccessRatioGet;
    private LinearLayout detailsLayout;
    private FrameLayout userFrame;
    private CircularImageView userImage;
    /**
     * openedFromDashboard comes from the FromWhere intent extra and hides both edit buttons when
     * true; showPhotoChoice gates the avatar chooser dialog in onClick.
     */
    private boolean showPhotoChoice = true, openedFromDashboard = false;
    /**
     * Time of the last accepted click, from SystemClock.elapsedRealtime; starting at 0 lets the
     * first tap through.
     */
    private long lastClickTime = 0;

    // Scales a value against the display width using the 1280px reference layout
    private int scaleToScreen(int originalValue, int origHeight, int screenHeight) {
        // Only originalValue and the display width feed the result, and every division truncates.
        // With a 1920px wide display the factor is 1920*84/1280 = 126, then 126*83/84 = 124. So
        // originalValue 83 gives 83*124/83 = 124, and 14 gives 1736/83 = 20.
        return originalValue * (getResources().getDisplayMetrics().widthPixels * 84 / 1280 * 83 / 84) / 83;
    }

    /**
     * Proportional scaling of a length drawn for a 1280-wide reference against
     * screenConfig.screenHeight, truncated by integer division; with screenHeight 1920, 84 becomes
     * 1920*84/1280 = 126 and 581 becomes 871.
     */
    private int scaleWidth(int originalWidth) {
        return ((screenConfig.screenHeight * originalWidth) / 1280);
    }

    /**
     * Builds a one-button message dialog from the shared alert2 layout. Its text and parts are
     * sized from profile.screenConfig and styled with profile.fontHolder, so onCreate must have
     * set fontHolder first. Being static, it takes the activity as a parameter. Clicks on its
     * button go to MessageOkClickListener, which receives the activity and this dialog.
     */
    static void showMessageDialog(Profile profile, String titleValue, String messageValue, String buttonLabel) {
        final Dialog dialog = new Dialog(profile, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.alert2);

        // With cancelation off, back presses and outside taps leave the dialog open.
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        FrameLayout frm = dialog.findViewById(R.id.main_frame);
        LinearLayout lin = dialog.findViewById(R.id.main_linear);
        TextView title = dialog.findViewById(R.id.title);
        ImageView line = dialog.findViewById(R.id.line);
        TextView message = dialog.findViewById(R.id.message);
        Button button = dialog.findViewById(R.id.button1);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, profile.screenConfig.scaleHeight(40));
        message.setTextSize(TypedValue.COMPLEX_UNIT_PX, profile.screenConfig.scaleHeight(30));
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, profile.screenConfig.scaleHeight(30));
        title.setTypeface(profile.fontHolder.regular);
        message.setTypeface(profile.fontHolder.regular);
        button.setTypeface(profile.fontHolder.regular);
        // Concatenating with an empty string turns a null argument into the text null instead of
        // passing null to setText.
        title.setText("" + titleValue);
        message.setText("" + messageValue);
        button.setText("" + buttonLabel);

        // Multiplying and dividing by the same base leaves the full screen size, so the outer
        // frame fills the screen and centers the panel inside it.
        int w = profile.screenConfig.screenHeight * 1280 / 1280;
        int h = profile.screenConfig.screenWidth * 720 / 720;
        frm.setLayoutParams(new FrameLayout.LayoutParams(w, h, Gravity.CENTER));

        // The panel is 650/1280 of screenHeight wide, for example 975px at 1920, and wraps its
        // content in height.
        w = profile.screenConfig.screenHeight * 650 / 1280;
        lin.setLayoutParams(new FrameLayout.LayoutParams(w, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));

        // The divider keeps a 160:6 aspect: at screenHeight 1920 it is 240px wide and 240*6/160 =
        // 9px tall, with fixed 15px margins that are not scaled.
        w = profile.screenConfig.screenHeight * 160 / 1280;
        h = w * 6 / 160;
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(w, h);
        lineParams.bottomMargin = 15;
        lineParams.topMargin = 15;
        line.setLayoutParams(lineParams);

        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Message margins scale on the 720 base: at screenWidth 1080 that is 16200/720 = 22px
        // above and below.
        messageParams.topMargin = messageParams.bottomMargin = (profile.screenConfig.screenWidth * 15 / 720);
        message.setLayoutParams(messageParams);

        // The button keeps a 177:77 aspect with a top margin of a fifth of its height; at
        // screenHeight 1920 that is 265 by 115 with a 23px gap.
        w = profile.screenConfig.screenHeight * 177 / 1280;
        h = w * 77 / 177;
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(w, h);
        buttonParams.topMargin = h / 5;
        button.setLayoutParams(buttonParams);

        button.setOnClickListener(new MessageOkClickListener(profile, dialog));
        dialog.show();
    }

    /**
     * Fills every data view from stored values and can be called repeatedly; onCreate and onResume
     * both call it. It reads the user row keyed by the stored user id, then the chip count, the
     * avatar and the two sets of game counters. From those counters it derives each success ratio
     * as a whole percentage.
     */
    private void refreshProfile() {

        // The returned map is looked up below by the played, won and Boston column keys, so each
        // of those keys is read from this one row.
        HashMap<String, String> all_data = userDataStore.getUser(PreferenceManager.getStoredUserId());
        new StringBuilder("...profile screen...all my..data =").append(all_data);

        userName.setText("" + PreferenceManager.getUserName());
        try {
            // If formatting throws NumberFormatException, the exception is swallowed and the chips
            // text keeps whatever it showed before.
            chipsGetText.setText("" + PreferenceManager.formatNumber(String.valueOf(PreferenceManager.getChips() + screenConfig.lastUpdateTime)));
        } catch (NumberFormatException e) {

        }

        // An empty stored path means no custom avatar, so the default avatar is shown.
        if (!PreferenceManager.getUserPicture().equals("")) {
            String picturePath = PreferenceManager.getUserPicture();
            File file = new File(picturePath);
            if (file.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                try {
                    FileInputStream in = new FileInputStream(file);
                    try {
                        // Decoded as ARGB_8888 and scaled to a fixed 256 by 256 without filtering,
                        // the same size used after cropping in onActivityResult; the finally block
                        // closes the stream whether or not decoding succeeds.
                        Bitmap bmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(in, null, options), 256, 256, false);
                        userImage.setImageBitmap(bmap);
                    } finally {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                // The stored path points at a file that no longer exists, so it is cleared and
                // later calls go straight to the default avatar.
                PreferenceManager.setUserPicture("");
                userImage.setImageResource(R.drawable.default_avatar);
            }

        } else {
            userImage.setImageResource(R.drawable.default_avatar);
        }

        // The counters are shown as the raw strings from the row. The Boston counts are looked up
        // with static keys on GameSettings; the others use instance column names on screenConfig.
        whistGameGet.setText(all_data.get(screenConfig.playedWhistColumn));
        whistWinGet.setText(all_data.get(screenConfig.winWhistColumn));
        whistBostonGet.setText(all_data.get(GameSettings.bigWonWhistKey));
        bidWhistGameGet.setText(all_data.get(screenConfig.playedBidwhistColumn));
        bidWhistWinGet.setText(all_data.get(screenConfig.winBidwhistColumn));
        bidWhistBostonGet.setText(all_data.get(GameSettings.bigWonBidwhistKey));

        // Each Whist count starts at 0 and stays 0 when its stored string is blank or not a
        // number, since the parse is then skipped or its exception caught.
        long successwhistratio = 0, totalplayed_whist = 0, win_whist = 0;

        try {
            if ((!all_data.get(screenConfig.playedWhistColumn).trim().equalsIgnoreCase("")))
                totalplayed_whist = Long.parseLong(all_data.get(screenConfig.playedWhistColumn).trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        try {
            if ((!all_data.get(screenConfig.winWhistColumn).trim().equalsIgnoreCase("")))
                win_whist = Long.parseLong(all_data.get(screenConfig.winWhistColumn).trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Integer percentage, truncated down: 7 wins of 20 games gives 700/20 = 35, and 2 of 3
        // gives 200/3 = 66. With no wins the division is skipped. With wins but a total of 0, the
        // ArithmeticException is caught and the ratio stays 0.
        if (win_whist != 0) {
            try {
                successwhistratio = (win_whist * 100) / totalplayed_whist;
            } catch (ArithmeticException e) {
                e.printStackTrace();
            }
        } else {
            successwhistratio = 0;
        }

        whistSuccessRatioGet.setText(successwhistratio + "%");
        // Bid Whist parses both strings directly, without the blank check used for Whist. Wins are
        // multiplied by 100 before dividing, so 5 wins of 8 gives 500/8 = 62, shown as 62%. A
        // total of 0 throws ArithmeticException, which is caught and leaves 0.
        long successbidwhistratio = 0;
        long totalplayed_bidwhist = Long.parseLong(all_data.get(screenConfig.playedBidwhistColumn));
        long win_bidwhist = Long.parseLong(all_data.get(screenConfig.winBidwhistColumn)) * 100;
        try {
            successbidwhistratio = win_bidwhist / totalplayed_bidwhist;
        } catch (ArithmeticException e) {
            e.printStackTrace();
        }
        bidWhistSuccessRatioGet.setText(successbidwhistratio + "%");

    }

    /**
     * Resizes the profile layout's views for the current screen, mostly by editing the
     * LayoutParams objects the inflated views already hold. It must run after setContentView and
     * after closeButton, chipsIcon, detailsLayout, userImage and changeNameButton are found.
     * onCreate calls it before the first layout pass, so the in-place edits take effect without
     * setLayoutParams. Each cast assumes the view's parent type in the profile layout.
     */
    @SuppressLint("WrongViewCast")
    private void applyLayoutParams() {

        // The close button comes out at 126 by 124 on a 1920px screen and is pinned to the top
        // right corner with scaled margins.
        int w = scaleWidth(84);
        int h = scaleToScreen(83, 84, 83);
        FrameLayout.LayoutParams vg = new FrameLayout.LayoutParams(w, h, Gravity.TOP | Gravity.RIGHT);
        vg.rightMargin = scaleWidth(18);
        vg.topMargin = scaleToScreen(14, 84, 83);
        closeButton.setLayoutParams(vg);

        findViewById(R.id.lin_title).getLayoutParams();

        FrameLayout.LayoutParams lin_btm = (FrameLayout.LayoutParams) findViewById(R.id.lin_btm)
                .getLayoutParams();
        // Vertical margins here use screenWidth against 720; at 1080 the bottom row gets
        // 10*1080/720 = 15px.
        lin_btm.topMargin = screenConfig.screenWidth * 10 / 720;
        LinearLayout.LayoutParams lin = (LinearLayout.LayoutParams) findViewById(R.id.lin)
                .getLayoutParams();
        lin.topMargin = screenConfig.screenWidth * 5 / 720;

        lin.width = scaleWidth(700);

        LinearLayout.LayoutParams lin2 = (LinearLayout.LayoutParams) findViewById(R.id.lin2)
                .getLayoutParams();
        lin2.bottomMargin = screenConfig.screenWidth * 10 / 720;

        lin2.width = scaleWidth(700);

        // The chips icon is 48 wide on the 1280 base and 44 tall on the 720 base, so its shape
        // follows the screen's own proportions rather than a fixed aspect.
        int chips_width = scaleWidth(48);
        int chips_height = screenConfig.screenWidth * 44 / 720;
        LinearLayout.LayoutParams chip = (LinearLayout.LayoutParams) chipsIcon.getLayoutParams();
        chip.width = chips_width;
        chip.height = chips_height;
        chip.gravity = Gravity.CENTER_VERTICAL;
        chip.rightMargin = scaleWidth(10);

        LinearLayout.LayoutParams lin3 = (LinearLayout.LayoutParams) findViewById(R.id.lin3)
                .getLayoutParams();
        // The statistics block gets a fixed height of 380/720 of screenWidth, 570px at 1080.
        int maxheight = screenConfig.screenWidth * 380 / 720;

        lin3.height = maxheight;

        vg = (FrameLayout.LayoutParams) findViewById(R.id.main_lin_details)
                .getLayoutParams();
        // The details section starts 125/720 of screenWidth from the top, about 187px at 1080.
        vg.topMargin = screenConfig.screenWidth * 125 / 720;

        detailsLayout.setPadding(scaleWidth(20), 0, scaleWidth(20), 0);


        int l_w = scaleWidth(581);
        LinearLayout.LayoutParams details1 = (LinearLayout.LayoutParams) findViewById(R.id.lin_datails111)
                .getLayoutParams();
        details1.width = l_w;

        // Both game title frames share a 290:63 size: at screenHeight 1920 that is 435 wide and
        // 435*63/290 = 94 tall.
        int w_w = scaleWidth(290);
        int w_h = w_w * 63 / 290;
        LinearLayout.LayoutParams lin_bh = (LinearLayout.LayoutParams) findViewById(R.id.frm_bidwhist)
                .getLayoutParams();
        lin_bh.width = w_w;
        lin_bh.height = w_h;

        LinearLayout.LayoutParams lin_w = (LinearLayout.LayoutParams) findViewById(R.id.frm_whist)
                .getLayoutParams();
        lin_w.width = w_w;
        lin_w.height = w_h;


        // The statistics table keeps a 581:252 aspect, 871 by 377 at screenHeight 1920.
        l_w = scaleWidth(581);
        int l_h = l_w * 252 / 581;
        LinearLayout.LayoutParams details11 = (LinearLayout.LayoutParams) findViewById(R.id.lin_datails11)
                .getLayoutParams();
        details11.width = l_w;
        details11.height = l_h;

        // All eight statistic rows get this same height, 93px at screenWidth 1080: game count,
        // wins, Boston and success ratio for each game.
        int lin_game = screenConfig.screenWidth * 62 / 720;
        details11 = (LinearLayout.LayoutParams) findViewById(R.id.lin_game1)
                .getLayoutParams();
        details11.height = lin_game;

        details11 = (LinearLayout.LayoutParams) findViewById(R.id.lin_game2)
                .getLayoutParams();
        details11.height = lin_game;

        details11 = (LinearLayout.LayoutParams) findViewById(R.id.lin_win1)
                .getLayoutParams();
        details11.height = lin_game;

        details11 = (LinearLayout.LayoutParams) findViewById(R.id.lin_win2)
                .getLayoutParams();
        details11.height = lin_game;

        details11 = (LinearLayout.LayoutParams) findViewById(R.id.lin_boston1)
                .getLayoutParams();
        details11.height = lin_game;

        details11 = (LinearLayout.LayoutParams) findViewById(R.id.lin_boston2)
                .getLayoutParams();
        details11.height = lin_game;

        details11 = (LinearLayout.LayoutParams) findViewById(R.id.lin_success_ratio1)
                .getLayoutParams();
        details11.height = lin_game;

        details11 = (LinearLayout.LayoutParams) findViewById(R.id.lin_success_ratio2)
                .getLayoutParams();
        details11.height = lin_game;


        LinearLayout.LayoutParams lin_user1 = (LinearLayout.LayoutParams) findViewById(R.id.lin_user)
                .getLayoutParams();
        lin_user1.rightMargin = screenConfig.screenHeight * 20 / 1280;

        ((LinearLayout.LayoutParams) findViewById(R.id.lin_user1)
                .getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;

        // The avatar's width, height and bottom margin set here are discarded further down, where
        // userImage receives a new LayoutParams object of the 300-base size.
        int size = screenConfig.screenHeight * 238 / 1280;
        FrameLayout.LayoutParams user_image = (FrameLayout.LayoutParams) findViewById(R.id.user_image)
                .getLayoutParams();
        user_image.bottomMargin = (screenConfig.screenWidth * 3 / 720);
        user_image.width = size;
        user_image.height = size;

        // The avatar button is first given a 56-base square here. The same params object is
        // changed again near the end of this method, and those later width, height and margins are
        // the ones applied.
        size = screenConfig.screenHeight * 56 / 1280;
        vg = (FrameLayout.LayoutParams) findViewById(R.id.change_profile)
                .getLayoutParams();
        vg.bottomMargin = screenConfig.screenWidth * 25 / 720;
        vg.rightMargin = screenConfig.screenHeight * 15 / 1280;
        vg.width = size;
        vg.height = size;

        // The avatar frame and the circular image both become 300/1280 of screenHeight square,
        // 450px at 1920, with the image centered inside the frame.
        size = screenConfig.screenHeight * 300 / 1280;
        userFrame = findViewById(R.id.user_frame);
        LinearLayout.LayoutParams vg1 = new LinearLayout.LayoutParams(size, size, Gravity.TOP | Gravity.LEFT);
        userFrame.setLayoutParams(vg1);

        vg = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
        try {
            userImage.setLayoutParams(vg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The name row keeps a 270:60 aspect, 405 by 90 at screenHeight 1920.
        l_w = scaleWidth(270);

        l_h = l_w * 60 / 270;

        LinearLayout.LayoutParams lin_edit = (LinearLayout.LayoutParams) findViewById(R.id.lin_user_name)
                .getLayoutParams();

        lin_edit.width = l_w;
        lin_edit.height = l_h;
        lin_edit.gravity = Gravity.CENTER;

        vg1 = (LinearLayout.LayoutParams) findViewById(R.id.user_name)
                .getLayoutParams();

        vg1.gravity = Gravity.CENTER_VERTICAL;

        // Multiplying by 50/50 leaves the width unchanged, giving a 126px square at 1920. The last
        // block of this method sets the same view again, to a 56-base square of 84px.
        l_w = scaleWidth(84);
        l_h = l_w * 50 / 50;
        vg1 = (LinearLayout.LayoutParams) findViewById(R.id.change_name)
                .getLayoutParams();
        vg1.width = l_w;
        vg1.height = l_h;
        vg1.gravity = Gravity.CENTER_VERTICAL;

        vg1 = (LinearLayout.LayoutParams) findViewById(R.id.lin33)
                .getLayoutParams();
        vg1.topMargin = screenConfig.screenWidth * 3 / 720;

        vg = (FrameLayout.LayoutParams) findViewById(R.id.change_profile)
                .getLayoutParams();


        // Final size of the avatar button: 242/1280 of screenHeight wide and 60/720 of screenWidth
        // tall, centered along the bottom; at 1920 by 1080 that is 363 by 90.
        int h1 = screenConfig.screenWidth * 60 / 720;
        int w1 = screenConfig.screenHeight * 242 / 1280;
        vg.width = w1;
        vg.height = h1;
        vg.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        vg.leftMargin = scaleWidth(15);
        // Shifting left by 2 multiplies by 4, so the bottom margin is 4/720 of screenWidth, 6px at
        // 1080.
        vg.bottomMargin = (screenConfig.screenWidth << 2) / 720;

        l_w = scaleWidth(56);
        l_h = l_w * 56 / 56;
        vg1 = (LinearLayout.LayoutParams) changeNameButton
                .getLayoutParams();
        vg1.width = l_w;
        vg1.height = l_h;

    }

    /**
     * Posts a fresh Message with what set to 2042 to Dashboard's static handler. When that handler
     * field is null, nothing is sent and the call does nothing.
     */
    static void notifyDashboardUpdate() {
        Message msg = new Message();
        msg.what = 2042;

        if (Dashboard.messageHandler != null) {
            Dashboard.messageHandler.sendMessage(msg);
        }
    }

    /**
     * Pauses sound before closing and plays the same exit transition as the close button.
     */
    @Override
    public void onBackPressed() {
        SoundPlayer.pause();
        finish();
        overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
    }

    /**
     * Routes clicks from the three buttons by identity. A click within 1000 ms of the last
     * accepted one is ignored, whichever button it hits. The timestamp updates only on accepted
     * clicks, so taps every 500 ms are accepted at 0, 1000 and 2000 ms.
     */
    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();


        // The close path stops the current sound, pauses the player and finishes with the
        // left-to-right exit animation, matching onBackPressed.
        if (v == closeButton) {
            closeButton.startAnimation(buttonClickAnim);
            if (soundManager != null)
                soundManager.stop();
            SoundPlayer.pause();
            finish();
            overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
        } else if (v == changeProfileButton) {
            if (soundManager != null)
                soundManager.stop();
            changeProfileButton.startAnimation(buttonClickAnim);

            // The avatar chooser reuses the alert2 layout with its three buttons made visible. The
            // gallery, camera and cancel buttons each pass this activity and the dialog to their
            // own listener class.
            if (showPhotoChoice) {

                final Dialog dialog = new Dialog(this,
                        R.style.Theme_Transparent);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                dialog.setContentView(R.layout.alert2);


                dialog.setCancelable(false);
                dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                // get the Refferences of views


                FrameLayout frm = (FrameLayout) dialog
                        .findViewById(R.id.main_frame);
                LinearLayout lin = dialog.findViewById(R.id.main_linear);
                TextView title = dialog.findViewById(R.id.title);
                ImageView line = dialog.findViewById(R.id.line);
                TextView message = dialog.findViewById(R.id.message);
                Button galleryButton = dialog.findViewById(R.id.button1);
                Button cameraButton = dialog.findViewById(R.id.button2);
                Button cancel = dialog.findViewById(R.id.button3);
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(40));
                message.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(35));
                galleryButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(30));
                cameraButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(30));
                cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(30));
                title.setTypeface(fontHolder.regular);
                message.setTypeface(fontHolder.regular);
                galleryButton.setTypeface(fontHolder.regular);
                cameraButton.setTypeface(fontHolder.regular);
                cancel.setTypeface(fontHolder.regular);
                cancel.setText("Cancel");
                galleryButton.setText("Gallery");
                cameraButton.setText("Camera");
                title.setText("Profile Pic!");
                message.setText("Select Avatar from");
                galleryButton.setVisibility(View.VISIBLE);
                cameraButton.setVisibility(View.VISIBLE);
                cancel.setVisibility(View.VISIBLE);


                int w = screenConfig.screenHeight * 1280 / 1280;
                int h = screenConfig.screenWidth * 720 / 720;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h,
                        Gravity.CENTER);
                frm.setLayoutParams(params);

                w = screenConfig.screenHeight * 650 / 1280;
                params = new FrameLayout.LayoutParams(w, FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER);
                lin.setLayoutParams(params);

                w = screenConfig.screenHeight * 160 / 1280;
                h = w * 6 / 160;
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(w,
                        h);
                params1.bottomMargin = 15;
                params1.topMargin = 15;
                line.setLayoutParams(params1);

                LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                messageParams.topMargin = messageParams.bottomMargin = (screenConfig.screenWidth * 15 / 720);
                message.setLayoutParams(messageParams);

                // Gallery and Cancel share one params object with a top margin of a fifth of the
                // height; at screenHeight 1920 the buttons are 315 by 120 with a 24px margin.
                w = screenConfig.screenHeight * 210 / 1280;
                h = w * 80 / 210;
                params1 = new LinearLayout.LayoutParams(w,
                        h);
                params1.topMargin = h / 5;
                galleryButton.setLayoutParams(params1);
                cancel.setLayoutParams(params1);


                // Camera gets its own params with a larger top margin, h/4 = 30, and a left margin
                // of w/10 = 31 at the same screen size.
                params1 = new LinearLayout.LayoutParams(w,
                        h);
                params1.topMargin = h / 4;

                params1.leftMargin = w / 10;
                cameraButton.setLayoutParams(params1);

                galleryButton.setOnClickListener(new GalleryClickListener(Profile.this, dialog));

                cameraButton.setOnClickListener(new CameraClickListener(Profile.this, dialog));

                cancel.setOnClickListener(new CancelClickListener(Profile.this, dialog));
                // The dialog is shown only while the activity is not finishing.
                if (!Profile.this.isFinishing()) {


                    dialog.show();
                }
            }
        } else if (v == changeNameButton) {
            if (soundManager != null)
                soundManager.stop();
            changeNameButton.startAnimation(buttonClickAnim);

            // The name editor hides the message text and shows the edit field prefilled with the
            // stored name. The OK button, the field and the dialog all go to
            // EditNameClickListener.
            final Dialog dialog = new Dialog(this,
                    R.style.Theme_Transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setContentView(R.layout.alert2);


            dialog.setCancelable(false);
            dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            // get the Refferences of views


            FrameLayout frm = (FrameLayout) dialog
                    .findViewById(R.id.main_frame);
            LinearLayout lin = dialog.findViewById(R.id.main_linear);
            TextView title = dialog.findViewById(R.id.title);
            ImageView line = dialog.findViewById(R.id.line);
            TextView message = dialog.findViewById(R.id.message);
            Button button = dialog.findViewById(R.id.button1);
            EditText ed = dialog.findViewById(R.id.edit_name);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(40));
            message.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(30));
            ed.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(30));
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(30));
            title.setTypeface(fontHolder.regular);
            ed.setTypeface(fontHolder.regular);
            button.setTypeface(fontHolder.regular);
            title.setText("Edit Name");
            button.setText("OK");
            message.setVisibility(View.GONE);
            ed.setVisibility(View.VISIBLE);
            ed.setText("" + PreferenceManager.getUserName());


            int w = screenConfig.screenHeight * 1280 / 1280;
            int h = screenConfig.screenWidth * 720 / 720;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h,
                    Gravity.CENTER);
            frm.setLayoutParams(params);

            w = screenConfig.screenHeight * 650 / 1280;
            params = new FrameLayout.LayoutParams(w, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER);
            lin.setLayoutParams(params);

            w = screenConfig.screenHeight * 160 / 1280;
            h = w * 6 / 160;
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(w,
                    h);
            params1.bottomMargin = 15;
            params1.topMargin = 15;
            line.setLayoutParams(params1);

            // The text field keeps a 550:60 aspect, 825 by 90 at screenHeight 1920, with 15/1280
            // side padding of 22px.
            w = screenConfig.screenHeight * 550 / 1280;
            h = w * 60 / 550;
            params1 = new LinearLayout.LayoutParams(w,
                    h);
            params1.bottomMargin = 15;
            params1.topMargin = 15;
            ed.setLayoutParams(params1);

            int padding = (screenConfig.screenHeight * 15 / 1280);
            ed.setPadding(padding, 0, padding, 0);


            w = screenConfig.screenHeight * 177 / 1280;
            h = w * 77 / 177;
            params1 = new LinearLayout.LayoutParams(w,
                    h);

            params1.topMargin = h / 5;
            button.setLayoutParams(params1);

            button.setOnClickListener(new EditNameClickListener(Profile.this, button, ed, dialog));
            dialog.show();
        }
    }

    /**
     * Paths that launchCrop passes to the crop screen. These fields are assigned at the end of
     * onCreate.
     */
    private File cropInputFile;
    /**
     * Receives the camera shot directly and the copied gallery image in onActivityResult, so both
     * sources reach the crop screen through this one file.
     */
    private File cameraOutputFile;
    /**
     * Selects the branch in methodRequiresTwoPermission: true opens a gallery chooser, false
     * starts the camera.
     */
    boolean pickFromGallery = false;

    /**
     * Full-screen, title-less window; requestWindowFeature and the flags come before
     * setContentView. The order below matters: views are found before fonts and sizes are applied,
     * applyLayoutParams runs after every field it uses is set, and refreshProfile fills the data
     * last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.profile);
        imageCache = new LoaderDialog(this);
        fontHolder = new GameTable.Fonts(getAssets());
        getApplicationContext();
        // init is called here and again in onResume, while onPause, onBackPressed and the close
        // path call pause.
        soundManager = SoundPlayer.getInstance();
        SoundPlayer.init();
        userDataStore = new UserDatabase(getApplicationContext());
        // Read with a default of false, so the edit buttons stay visible unless the launching
        // intent sets FromWhere to true.
        openedFromDashboard = getIntent().getBooleanExtra("FromWhere", false);

        closeButton = findViewById(R.id.close);
        chipsIcon = findViewById(R.id.chips_icon);
        titleText = findViewById(R.id.title);
        userImage = findViewById(R.id.user_image);
        bidWhistTitle = findViewById(R.id.bid_whist_title);
        whistTitle = findViewById(R.id.whist_title);
        userName = findViewById(R.id.user_name);
        bidWhistGame = findViewById(R.id.bid_whist_game);
        bidWhistGameCom = findViewById(R.id.bid_whist_game_com);
        bidWhistGameGet = findViewById(R.id.bid_whist_game_get);
        whistGame = findViewById(R.id.whist_game);
        whistGameCom = findViewById(R.id.whist_game_com);
        whistGameGet = findViewById(R.id.whist_game_get);
        bidWhistWin = findViewById(R.id.bid_whist_win);
        bidWhistWinCom = findViewById(R.id.bid_whist_win_com);
        bidWhistWinGet = findViewById(R.id.bid_whist_win_get);
        whistWin = findViewById(R.id.whist_win);
        whistWinCom = findViewById(R.id.whist_win_com);
        whistWinGet = findViewById(R.id.whist_win_get);
        bidWhistBoston = findViewById(R.id.bid_whist_boston);
        bidWhistBostonCom = findViewById(R.id.bid_whist_boston_com);
        bidWhistBostonGet = findViewById(R.id.bid_whist_boston_get);
        whistBoston = findViewById(R.id.whist_boston);
        whistBostonCom = findViewById(R.id.whist_boston_com);
        whistBostonGet = findViewById(R.id.whist_boston_get);
        bidWhistSuccessRatio = findViewById(R.id.bid_whist_success_ratio);
        bidWhistSuccessRatioCom = findViewById(R.id.bid_whist_success_ratio_com);
        bidWhistSuccessRatioGet = findViewById(R.id.bid_whist_success_ratio_get);
        whistSuccessRatio = findViewById(R.id.whist_success_ratio);
        whistSuccessRatioCom = findViewById(R.id.whist_success_ratio_com);
        whistSuccessRatioGet = findViewById(R.id.whist_success_ratio_get);
        changeProfileButton = findViewById(R.id.change_profile);
        changeNameButton = findViewById(R.id.change_name);
        chipsText = findViewById(R.id.txt_chips);
        chipsGetText = findViewById(R.id.txt_chips_get);
        countryText = findViewById(R.id.txt_country);
        countryComText = findViewById(R.id.txt_country_com);
        countryGetText = findViewById(R.id.txt_country_get);
        getApplicationContext();

        // The country name comes from the network country ISO code wrapped in a Locale with an
        // empty language, so getDisplayCountry gives the name in the device's default language.
        countryGetText.setText(new Locale("", ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso()).getDisplayCountry());
        // If looking up the location service throws, the country text is overwritten with a fixed
        // fallback name.
        try{
            getApplicationContext();

            getSystemService(Context.LOCATION_SERVICE);
        }catch (Exception e){
            countryGetText.setText("India");
        }
        detailsLayout = findViewById(R.id.lin_datails1);

        buttonClickAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.button_click);

        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(40));
        titleText.setTypeface(fontHolder.regular);
        userName.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(30));
        userName.setTypeface(fontHolder.regular);
        chipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(25));
        chipsGetText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(55));
        countryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(25));
        countryComText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(25));
        countryGetText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(25));
        chipsText.setTypeface(fontHolder.regular);
        chipsGetText.setTypeface(fontHolder.regular);

        countryText.setTypeface(fontHolder.regular);
        countryComText.setTypeface(fontHolder.regular);
        countryGetText.setTypeface(fontHolder.regular);

        bidWhistTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(25));
        bidWhistTitle.setTypeface(fontHolder.regular);
        whistTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(25));
        whistTitle.setTypeface(fontHolder.regular);
        bidWhistGame.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(25));
        bidWhistGameCom.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(25));
        bidWhistGameGet.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(25));
        whistGame.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(25));
        whistGameCom.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(25));
        whistGameGet.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(25));
        bidWhistWin.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(25));
        bidWhistWinCom.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(25));
        bidWhistWinGet.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(25));

        whistWin.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(25));
        whistWinCom.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(25));
        whistWinGet.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(25));
        bidWhistBoston.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(25));
        bidWhistBostonCom.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(25));
        bidWhistBostonGet.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(25));
        whistBoston.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(25));
        whistBostonCom.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(25));
        whistBostonGet.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(25));
        bidWhistSuccessRatio.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(25));
        bidWhistSuccessRatioCom.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(25));
        bidWhistSuccessRatioGet.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(25));
        whistSuccessRatio.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(25));
        whistSuccessRatioCom.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(25));
        whistSuccessRatioGet.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleHeight(25));
        bidWhistGame.setTypeface(fontHolder.regular);
        bidWhistGameCom.setTypeface(fontHolder.regular);
        bidWhistGameGet.setTypeface(fontHolder.regular);
        whistGame.setTypeface(fontHolder.regular);
        whistGameCom.setTypeface(fontHolder.regular);
        whistGameGet.setTypeface(fontHolder.regular);
        bidWhistWin.setTypeface(fontHolder.regular);
        bidWhistWinCom.setTypeface(fontHolder.regular);
        bidWhistWinGet.setTypeface(fontHolder.regular);
        bidWhistBostonGet.setTypeface(fontHolder.regular);
        whistWin.setTypeface(fontHolder.regular);
        whistWinCom.setTypeface(fontHolder.regular);
        whistWinGet.setTypeface(fontHolder.regular);
        bidWhistBoston.setTypeface(fontHolder.regular);
        bidWhistBostonCom.setTypeface(fontHolder.regular);
        bidWhistBostonGet.setTypeface(fontHolder.regular);
        whistBoston.setTypeface(fontHolder.regular);
        whistBostonCom.setTypeface(fontHolder.regular);
        whistBostonGet.setTypeface(fontHolder.regular);
        bidWhistSuccessRatio.setTypeface(fontHolder.regular);
        bidWhistSuccessRatioCom.setTypeface(fontHolder.regular);
        bidWhistSuccessRatioGet.setTypeface(fontHolder.regular);
        whistSuccessRatio.setTypeface(fontHolder.regular);
        whistSuccessRatioCom.setTypeface(fontHolder.regular);
        whistSuccessRatioGet.setTypeface(fontHolder.regular);

        applyLayoutParams();

        // When opened from Dashboard, the avatar and name buttons are hidden, so their click
        // branches cannot be reached from this screen.
        if (openedFromDashboard) {
            changeProfileButton.setVisibility(View.GONE);
            changeNameButton.setVisibility(View.GONE);
        }
        closeButton.setOnClickListener(this);
        changeProfileButton.setOnClickListener(this);
        changeNameButton.setOnClickListener(this);
        refreshProfile();
        // Temp images go to external storage when it is mounted, otherwise to the app's private
        // files directory; both names are fixed, so each new pick overwrites the previous one.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cropInputFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
            cameraOutputFile = new File(Environment.getExternalStorageDirectory(), "temp_photo1.jpg");
        } else {
            cropInputFile = new File(getFilesDir(), "temp_photo.jpg");
            cameraOutputFile = new File(getFilesDir(), "temp_photo1.jpg");
        }
    }

    /**
     * Request codes for startActivityForResult, matched in onActivityResult: 1 for a gallery pick,
     * 2 for a camera shot and 3 for the crop result.
     */
    static final int REQUEST_IMAGE_CAPTURE = 1;
    static final int REQUEST_IMAGE_CAPTURE1 = 2;
    static final int REQUEST_IMAGE_CAPTURE2 = 3;

    /**
     * Needs storage read and write plus camera. When the check on all three returns true, it
     * launches the gallery or the camera depending on pickFromGallery. Otherwise it makes the
     * request call with a rationale text, ok and cancel labels and code 123, the same value as
     * this method's annotation.
     */
    @pub.devrel.easypermissions.a_2(a = 123)
    final void methodRequiresTwoPermission() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (pub.devrel.easypermissions.d.a(this, perms)) {
            // Already have permission, do the thing

            new StringBuilder("INSIDE CAMERA MATHOD : : 101010 ").append(pickFromGallery);
            if (pickFromGallery) {
                try {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent,
                            "Select Picture"), REQUEST_IMAGE_CAPTURE);
                } catch (Exception e) {
                    new StringBuilder("btnGalleryClick").append(e);
                    e.printStackTrace();
                }
            } else {
                // The camera is told to write to cameraOutputFile through EXTRA_OUTPUT only when
                // external storage is mounted; otherwise the extra is null.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                Uri mImageCaptureUri = null;
                String state = Environment.getExternalStorageState();
                if (Environment.MEDIA_MOUNTED.equals(state)) {
                    mImageCaptureUri = Uri.fromFile(cameraOutputFile);
                }
                try {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
                    intent.putExtra("return-data", true);
                    startActivityForResult(intent, REQUEST_IMAGE_CAPTURE1);
                } catch (Exception e) {
                    new StringBuilder("INSIDE CAMERA MATHOD : : 1  ").append(e);
                    e.printStackTrace();
                }
            }
        } else {
            new StringBuilder("INSIDE CAMERA MATHOD : : else ").append(pickFromGallery);
            // Do not have permissions, request them now

            pub.devrel.easypermissions.d.a(this, "Grant permission to upload profile pic.",
                    android.R.string.ok, android.R.string.cancel, 123, perms);
        }

    }


    /**
     * Hands the system's permission result, with this activity as the receiver, to the library
     * call after the superclass has seen it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        pub.devrel.easypermissions.d.a(requestCode, permissions, grantResults, this);
    }

    /**
     * Receives a list of permission names; the chained calls on b.a_2 run only when the check on
     * that list through g returns true.
     */
    @Override
    public final void a(List<String> listRequestPermission) {
        new StringBuilder("onPermissionsDenied ").append(listRequestPermission);

        if (pub.devrel.easypermissions.a.g.a(this).a(listRequestPermission)) {
            new pub.devrel.easypermissions.b.a_2(this)
                    .a()
                    .a();
        }
    }

    /**
     * Any result other than RESULT_OK returns at once, so a cancelled pick, shot or crop leaves
     * the stored picture unchanged. Gallery and camera results both end in launchCrop with the
     * image in cameraOutputFile. The crop result stores the new path and updates both this screen
     * and Dashboard.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String path;
        FileOutputStream fos;
        InputStream inputStream;

        new StringBuilder("WWWWWWWWWWWWWWWWWWWWWWW:: ").append(requestCode).append(",, resultCode:: ").append(resultCode);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 16061) {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        }

        new StringBuilder("WWWWWWWWWWWWWWWWWWWWWWW:: ").append(requestCode).append(",, data:: ").append(data);

        // A gallery pick arrives as a content URI, so its bytes are copied into cameraOutputFile
        // first, giving the crop screen the same input file as the camera path.
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            try {
                inputStream = getContentResolver().openInputStream(data.getData());
                fos = new FileOutputStream(cameraOutputFile);
                copyStream(inputStream, fos);
                fos.close();
                inputStream.close();
                launchCrop();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_IMAGE_CAPTURE1) {
            // The camera has already written its image to cameraOutputFile, so the returned data
            // is not read here.
            launchCrop();
        } else if (requestCode == REQUEST_IMAGE_CAPTURE2) {
            // image-path carries the cropped file's path; a null path returns before anything is
            // stored.
            path = data.getStringExtra("image-path");
            // make sure the dialog was not canceled
            if (path == null) {

                return;
            }
            // Dashboard's flag and static image view are set directly, and notifyDashboardUpdate
            // then posts to its handler. If the stored file cannot be decoded, both views fall
            // back to the me drawable while the path stays stored.
            Dashboard.profileImagePending = true;
            PreferenceManager.setUserPicture(path);
            try {
                Bitmap profilePicture = null;
                if ((profilePicture = BitmapFactory
                        .decodeFile(PreferenceManager.getUserPicture())) != null) {
                    profilePicture = Bitmap.createScaledBitmap(profilePicture,
                            256,
                            256, false);
                    userImage
                            .setImageBitmap(profilePicture);
                    Dashboard.profileImage.setImageBitmap(profilePicture);
                } else {
                    userImage
                            .setImageResource(R.drawable.me);
                    Dashboard.profileImage.setImageResource(R.drawable.me);
                }
                notifyDashboardUpdate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts CropImage with the crop input and camera output paths, scaling on and a 6:6, that is
     * square, aspect. The result comes back under REQUEST_IMAGE_CAPTURE2. Both file fields must
     * already be set, which onCreate does.
     */
    private void launchCrop() {
        try {
            Intent intent = new Intent(getApplicationContext(), CropImage.class);
            intent.putExtra("image-path", cropInputFile.getPath());
            intent.putExtra("image-path1", cameraOutputFile.getPath());
            intent.putExtra("scale", true);
            intent.putExtra("aspectX", 6);
            intent.putExtra("aspectY", 6);
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies until read returns -1, writing only the bytes read on each pass so a short final
     * chunk writes no stale buffer data; 2500 bytes go out as 1024, 1024 and 452. Neither stream
     * is flushed or closed here; the caller does that.
     */
    private static void copyStream(InputStream input, OutputStream output) throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Pauses sound whenever the activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        SoundPlayer.pause();
    }

    /**
     * Re-initializes sound and reloads the profile on every return to the foreground, so on first
     * start refreshProfile runs twice, once from onCreate and once here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SoundPlayer.init();
        refreshProfile();
    }


}
