package com.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PreferenceManagerTest {

    @Test
    public void theApplicationKeepsWhatItStores() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof PreferenceManager);
        assertEquals(10000, PreferenceManager.getChips());

        PreferenceManager.setChips(2500);
        PreferenceManager.setSound(false);
        PreferenceManager.setVibrate(true);
        Date installed = new Date(1_500_000_000_000L);
        PreferenceManager.setInstallDate(installed);

        assertEquals(2500, PreferenceManager.getChips());
        assertFalse(PreferenceManager.isSound());
        assertTrue(PreferenceManager.isVibrate());
        assertEquals(installed, PreferenceManager.getInstallDate());
    }
}
