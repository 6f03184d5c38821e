/*
 * Builds a title-less, Theme_Transparent dialog from the loader layout as soon as it is
 * constructed, hides its reloading text and gives that text a font loaded from assets. Sizes and
 * margins come from screenHeight and screenWidth in GameSettings, so calculateDisplaySize must run
 * first or they come out as zero. Every step runs inside one try block, so a failure prints its
 * trace and leaves the later fields unset.
 */
package com.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrenex.playerwhist.R;

public class LoaderDialog {

    private GameSettings settings = GameSettings.getInstance();
    private Activity activity;
    private Dialog loaderDialog;
    private AnimationDrawable loaderAnimation;
    private TextView reloadingText;
    private Typeface typeface;

    public LoaderDialog(Activity activity){
        try {
            this.activity =activity;

            typeface = Typeface.createFromAsset(activity.getAssets(),
                    "fonts/Philosopher-Regular.ttf");

            loaderDialog = new Dialog(activity,R.style.Theme_Transparent);
            loaderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loaderDialog.setContentView(R.layout.loader);
            reloadingText = loaderDialog.findViewById(R.id.reloading_text);


            reloadingText.setVisibility(View.GONE);
            reloadingText.setTypeface(typeface);
            // It is not cancelable, so the back key and taps outside it do not close it.
            loaderDialog.setCancelable(false);
            // The loader is 286 by 113 scaled by screenHeight with its aspect ratio kept: at
            // screenHeight 1920, ww is 429 and hh is 429 × 113 / 286 = 169.
            int ww = 286;
            int hh = 113;
            ww = ww * settings.screenHeight / 1280;
            hh = ww * hh / 286;
            FrameLayout.LayoutParams loaderParams = new FrameLayout.LayoutParams(
                    ww, hh, Gravity.CENTER);
            loaderParams.topMargin = -(settings.screenWidth * 38 / 720);


            FrameLayout.LayoutParams reloadingParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            reloadingParam.bottomMargin = -(settings.screenWidth * 38 / 720);

            reloadingText.setLayoutParams(reloadingParam);


            // no image view is bound here, so getBackground() throws and is caught below
            ImageView loaderImage = null;
            loaderAnimation = (AnimationDrawable) loaderImage.getBackground();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
