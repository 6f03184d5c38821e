/*
 * Robolectric test of PageableBaseRecyclerView's page listener. A list of 30 rows inside a 300 by
 * 500 pixel screen is scrolled to its last row and back to its first. The listener's calls are
 * recorded in order. Looper idling lets each smooth scroll finish before it is checked.
 */
package com.beldania.recyclerview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PageableBaseRecyclerViewTest {

    @Test
    public void scrollingThatStopsAtAnEdgeTellsThePageListener() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        PageableBaseRecyclerView list = new PageableBaseRecyclerView(screen);
        // Rows are 100 px high in a 500 px tall view, so only about five of the 30 rows fit and
        // the list can scroll both ways.
        screen.setContentView(list, new ViewGroup.LayoutParams(300, 500));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        List<String> calls = new ArrayList<>();
        list.setPageListener(new PageableBaseRecyclerView.PageListener() {
            public void onPageStart() {
                calls.add("start");
            }

            public void onPageEnd() {
                calls.add("end");
            }
        });
        // This settle lets the first layout pass run. The check after the first scroll shows that
        // it added no start call.
        settle();

        list.smoothScrollToPosition(29);
        settle();
        // Reaching row 29 gives exactly one end call and no start call.
        assertEquals(Arrays.asList("end"), calls);

        list.smoothScrollToPosition(0);
        settle();
        // Scrolling back adds start after end; the list keeps the order of the calls.
        assertEquals(Arrays.asList("end", "start"), calls);
    }

    private static void settle() {
        // Advances the main looper by three seconds and runs the tasks due in that time, so the
        // scroll animation can complete.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }
}
