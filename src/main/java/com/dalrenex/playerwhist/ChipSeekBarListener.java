/*
 * Turns each slider move into a bet: computeChipBet maps the progress value, and the result goes
 * straight to updateBetText.
 */
package com.dalrenex.playerwhist;

import android.widget.SeekBar;

/**
 * Sets the private table's bet from the slider's position.
 */
final class ChipSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private PrivateTable privateTable;

    ChipSeekBarListener(PrivateTable privateTable) {
        this.privateTable = privateTable;
    }

    /**
     * fromUser is ignored, so progress set from code changes the bet just as a drag does.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        privateTable.updateBetText(privateTable.computeChipBet(progress));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
