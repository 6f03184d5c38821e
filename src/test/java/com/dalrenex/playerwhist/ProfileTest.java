/*
 * Robolectric tests of the Profile screen, which is reached from Dashboard by tapping the player's
 * name. The first test writes game counts to UserDatabase before the profile opens and checks the
 * counts shown, then renames the player through the edit dialog. The other two tests grant storage
 * and camera permissions and choose a picture source in the dialog. They hand results back with
 * receiveResult and follow the intents from the gallery chooser or the camera to CropImage,
 * checking the paths passed along and the stored picture.
 */
package com.dalrenex.playerwhist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrenex.model.UserDatabase;
import com.utils.PreferenceManager;

import eu.janmuller.android.simplecropimage.CropImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Tapping the player's name on Dashboard opens Profile.
     */
    private static Profile openProfile() {
        Dashboard dashboard = ScreensTestSupport.startApp();
        dashboard.findViewById(R.id.profile_name).performClick();
        return ScreensTestSupport.open(Profile.class, dashboard);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theStatisticsComeFromSQLiteAndANewNameIsStored() {
        Dashboard dashboard = ScreensTestSupport.startApp();
        UserDatabase users = new UserDatabase(dashboard);
        // The false argument selects the whist counters: after two games and one win, the whist
        // fields show 2 and 1 and bid whist shows 0.
        users.incrementGamesPlayed("selfID", false);
        users.incrementGamesPlayed("selfID", false);
        users.incrementWins("selfID", false);
        ScreensTestSupport.idle(1);
        dashboard.findViewById(R.id.profile_name).performClick();
        Profile profile = ScreensTestSupport.open(Profile.class, dashboard);

        assertEquals("2", text(profile, R.id.whist_game_get));
        assertEquals("1", text(profile, R.id.whist_win_get));
        assertEquals("0", text(profile, R.id.bid_whist_game_get));

        profile.findViewById(R.id.change_name).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edit_name)).setText("Ann");
        // button1 saves the name both to the preferences and to the profile's label.
        edit.findViewById(R.id.button1).performClick();
        assertEquals("Ann", PreferenceManager.getUserName());
        assertEquals("Ann", text(profile, R.id.user_name));
    }

    @Test
    public void aPictureFromTheGalleryPassesTheCropScreenAndIsStored() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted in advance so that no permission prompt stops the flow.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Profile profile = openProfile();
        File picked = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A real 300 by 200 PNG is written, so the crop screen has an image to decode.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        profile.findViewById(R.id.change_profile).performClick();
        // button1 of the source dialog picks the gallery, which Profile wraps in a chooser around
        // a GET_CONTENT intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        Intent chooser = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // The picked file's URI is handed back as though the gallery had returned it.
        shadowOf(profile).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent crop = ScreensTestSupport.next(profile, CropImage.class);
        CropImage cropScreen = Robolectric.buildActivity(CropImage.class, crop).setup().get();
        // The crop screen's own result code and intent are passed back to Profile.
        shadowOf(profile).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());

        // The stored picture path is the one given to the crop screen, and the file written there
        // is not empty.
        assertEquals(crop.getStringExtra("image-path"), PreferenceManager.getUserPicture());
        assertTrue(new File(PreferenceManager.getUserPicture()).length() > 0);
    }

    @Test
    public void theCameraWritesWhereTheCropScreenReads() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // External storage must be mounted for the camera to get an output file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Profile profile = openProfile();

        profile.findViewById(R.id.change_profile).performClick();
        // button2 of the source dialog opens the camera.
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        Intent camera = shadowOf(profile).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera returns no data, because the image goes to the EXTRA_OUTPUT URI.
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);

        Intent crop = ScreensTestSupport.next(profile, CropImage.class);
        // The crop screen is sent that same path under "image-path1".
        assertEquals(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), crop.getStringExtra("image-path1"));
    }
}
