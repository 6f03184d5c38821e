package com.dalrenex.playerwhist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    private Context context;

    @Test
    public void everyLayoutInflatesWithTheViewsTheCodeLooksUp() {
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // dashboard waits for the FancyCoverFlow stand-in
        int[] layouts = {R.layout.splash, R.layout.dashboard, R.layout.playing, R.layout.playingtwo, R.layout.playontable, R.layout.profile,
                R.layout.setting, R.layout.store, R.layout.info, R.layout.scoreboard, R.layout.winner, R.layout.dailybonus,
                R.layout.alert_dialog1, R.layout.alert, R.layout.alert2, R.layout.alert3, R.layout.loader, R.layout.scorepopup,
                R.layout.store_list, R.layout.text_list, R.layout.shareintent, R.layout.scoreboard_final};
        for (int layout : layouts) {
            assertNotNull(inflater.inflate(layout, new FrameLayout(context), false));
        }

        View playing = inflater.inflate(R.layout.playing, null);
        assertTrue(playing instanceof ConstraintLayout);
        assertSame(playing, playing.findViewById(R.id.rung_declared_image).getParent());
        assertNamed(playing, "table_card5", "my_card_13", "my_extra_card_6", "card5", "btnBid7", "left_anim_card12", "bottom_anim_card12");

        View table = inflater.inflate(R.layout.playingtwo, null);
        assertNamed(table, "my_card_13", "my_extra_card_6", "table_card5", "card5", "btnBid3", "deck_red_card_frame_4",
                "deck_green_counter_4_winner", "deck_red_card_1_winner");
        for (int arrow : new int[] {R.id.imgTopOrder, R.id.imgLeftOrder, R.id.imgRightOrder}) {
            assertEquals("up", table.findViewById(arrow).getTag().toString());
        }
        assertTrue(table.findViewById(R.id.left_user_image).getParent() instanceof RelativeLayout);
        assertTrue(table.findViewById(R.id.btnBid).getParent() instanceof LinearLayout);

        View row = inflater.inflate(R.layout.scorepopup, new FrameLayout(context), false);
        assertTrue(row.findViewById(R.id.mainLayout) instanceof LinearLayout);
        assertTrue(row.findViewById(R.id.mainLayout).getParent() instanceof LinearLayout);

        assertNamed(inflater.inflate(R.layout.info, null), "l7", "lb7", "d7", "pd7");
        View privateTable = inflater.inflate(R.layout.playontable, null);
        assertNamed(privateTable, "point_valueTxt5");
        assertTrue(privateTable.findViewById(id("point_value5")) instanceof CheckBox);
    }

    private int id(String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private void assertNamed(View root, String... names) {
        for (String name : names) {
            assertNotNull(name, root.findViewById(id(name)));
        }
    }
}
