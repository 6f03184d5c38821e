/*
 * Leaves the store screen on a close click. It animates the close button, closes the session if
 * present, stops the music, finishes the store and applies the none and to_lefttoright transition.
 */
package com.dalrenex.playerwhist;

import android.view.View;

import com.utils.SoundPlayer;

final class StoreExitClickListener implements View.OnClickListener {

    private Store store;

    StoreExitClickListener(Store store2) {
        this.store = store2;
    }

    @Override
    public final void onClick(View v) {
        this.store.closeButton.startAnimation(this.store.buttonClick);
        // The session may be absent, so the close is guarded.
        if (this.store.session != null) {
            this.store.session.close();
        }
        SoundPlayer.stopMusic();
        this.store.finish();
        this.store.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
    }
}
