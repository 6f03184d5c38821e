package com.dalrenex.playerwhist;

import android.support.v4.view.ViewPager;

/**
 * Keeps the scoreboard's page index and its prev and next buttons in step with the page shown.
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {
    private Scoreboard scoreboard;

    PageChangeListener(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        scoreboard.currentIndex = position;
        scoreboard.updateNavButtons();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
