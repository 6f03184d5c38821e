/*
 * Exercises the Setting screen opened from the Dashboard: its three check boxes, the feedback
 * mail, the restore dialog and the Help screen. For the switches, the test checks both the stored
 * values and the code that obeys them, such as sound and vibration. Restore is tried three times
 * on one screen: with no stored purchase, after the Dashboard's inventory listener reports the
 * remove-ads purchase, and with every network disconnected. Each test starts the app through
 * ScreensTestSupport, which clears the GameSettings singleton first.
 */
package com.dalrenex.playerwhist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.billing.util.BillingInventory;
import com.billing.util.BillingResult;
import com.utils.PreferenceManager;
import com.utils.SoundPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Lets one second of main-looper time pass before the tap. Then it runs the Setting intent the
     * Dashboard started, skipping earlier intents for other screens.
     */
    private static Setting openSetting(Dashboard dashboard) {
        ScreensTestSupport.idle(1);
        dashboard.findViewById(R.id.setting_btn).performClick();
        return ScreensTestSupport.open(Setting.class, dashboard);
    }

    @Test
    public void theSwitchesAreStoredAndObeyed() {
        Dashboard dashboard = ScreensTestSupport.startApp();
        Setting setting = openSetting(dashboard);
        ((CheckBox) setting.findViewById(R.id.sound_check)).performClick();
        ((CheckBox) setting.findViewById(R.id.vibrate_check)).performClick();
        ((CheckBox) setting.findViewById(R.id.push_notification_check)).performClick();
        // A click toggles a box, so these values show the defaults: sound and push start on, and
        // vibrate starts off.
        assertFalse(PreferenceManager.isSound());
        assertTrue(PreferenceManager.isVibrate());
        assertFalse(PreferenceManager.isPushNotifications());

        // A second Setting instance must load the stored values into its boxes rather than the
        // defaults.
        setting = openSetting(dashboard);
        assertFalse(((CheckBox) setting.findViewById(R.id.sound_check)).isChecked());
        assertTrue(((CheckBox) setting.findViewById(R.id.vibrate_check)).isChecked());
        assertFalse(((CheckBox) setting.findViewById(R.id.push_notification_check)).isChecked());

        // Reads SoundPlayer's private pool by reflection. With sound off, playClick must not reach
        // the pool, so the click resource is not recorded as played.
        SoundPool sounds = ReflectionHelpers.getField(SoundPlayer.getInstance(), "pool");
        shadowOf(sounds).clearPlayed();
        SoundPlayer.getInstance().playClick();
        assertFalse(shadowOf(sounds).wasResourcePlayed(R.raw.click));

        ScreensTestSupport.idle(1);
        // Vibration is still on, so a VibrateRunnable run inside a game must ask the vibrator for
        // the full 500 ms.
        dashboard.findViewById(R.id.play_now_Btn).performClick();
        Playing playing = ScreensTestSupport.open(Playing.class, dashboard);
        new VibrateRunnable(playing, 500).run();
        assertEquals(500, shadowOf((Vibrator) playing.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void feedbackOpensAMailToTheFeedbackAddress() {
        Setting setting = openSetting(ScreensTestSupport.startApp());
        setting.findViewById(R.id.feedback_lin).performClick();

        // The feedback tap starts a chooser, and the mail intent is carried in its EXTRA_INTENT.
        Intent chooser = shadowOf(setting).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // For a mailto URI, the scheme-specific part is the address itself.
        assertEquals("feedback@mail.example", mail.getData().getSchemeSpecificPart());
    }

    @Test
    public void restoreAnswersFromTheStoredRemoveAdsFlag() {
        Dashboard dashboard = ScreensTestSupport.startApp();
        Setting setting = openSetting(dashboard);
        setting.findViewById(R.id.restore_lin).performClick();
        assertEquals("You have not purchased any Pack", message());

        // the dashboard's inventory check, answered by a Play that lists the remove-ads purchase
        dashboard.purchaseListener.onQueryInventoryFinished(new BillingResult(true, "Owned."), new BillingInventory() {
            @Override
            public boolean hasPurchase(String sku) {
                // Only the remove-ads SKU is owned, and any other SKU answers false.
                return sku.equals("2playerwhistads");
            }
        });
        // Idling lets the inventory result settle before the second tap. That tap must report
        // success and store the remove-ads flag.
        ScreensTestSupport.idle(1);
        setting.findViewById(R.id.restore_lin).performClick();
        assertEquals("Remove Ads Successfully", message());
        assertTrue(PreferenceManager.isRemoveAdPurchased());

        // This runs last, so the earlier taps still saw a connection. Marking every network
        // disconnected makes the third tap fail on connectivity.
        for (NetworkInfo network : setting.getSystemService(ConnectivityManager.class).getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        ScreensTestSupport.idle(1);
        setting.findViewById(R.id.restore_lin).performClick();
        assertEquals("Please check your Internet Connection.", message());
    }

    @Test
    public void howToPlayOpensHelpWithTheRules() {
        Setting setting = openSetting(ScreensTestSupport.startApp());
        setting.findViewById(R.id.how_to_play_lin).performClick();
        Help help = ScreensTestSupport.open(Help.class, setting);

        assertEquals("Help", ((TextView) help.findViewById(R.id.title)).getText().toString());
        ListView rules = help.findViewById(R.id.list_view);
        // The rules list must have one row per entry of Help.descriptions, in the same order.
        assertEquals(help.descriptions.length, rules.getAdapter().getCount());
        TextView first = rules.getAdapter().getView(0, null, rules).findViewById(R.id.text);
        assertEquals(help.descriptions[0], first.getText().toString());
    }

    /**
     * Reads the message view of the newest dialog, which is the one the last tap opened.
     */
    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
    }
}
