/*
 * Handler callback for the winner screen that handles no message; returning false lets the Handler
 * go on to its own handleMessage.
 */
package com.dalrenex.playerwhist;

import android.os.Handler;
import android.os.Message;

final class WinnerMessageCallback implements Handler.Callback {
    private Winner winner;

    WinnerMessageCallback(Winner winner) {
        this.winner = winner;
    }

    @Override
    public final boolean handleMessage(Message msg) {

        return false;

    }
}
