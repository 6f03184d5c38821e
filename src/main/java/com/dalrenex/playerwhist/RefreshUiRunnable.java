package com.dalrenex.playerwhist;

final class RefreshUiRunnable implements Runnable {
    private NewGameTask source;

    RefreshUiRunnable(NewGameTask source) {
        this.source = source;
    }

    public final void run() {
        // Runs outside the try and without the isFinishing check, so its exceptions propagate.
        Playing.access$1700(this.source.playing);
        try {
            if (!this.source.playing.isFinishing()) {
                Playing.access$1800(this.source.playing);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
