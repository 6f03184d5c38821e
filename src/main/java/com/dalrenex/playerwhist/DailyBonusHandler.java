/*
 * Handler callback that acts only on message code 4171, where it shifts bonusAmount left by one
 * (50 becomes 100) and posts a ClickRunnable to run 2000 ms later; it returns false for every
 * message.
 */
package com.dalrenex.playerwhist;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

final class DailyBonusHandler implements Handler.Callback {
    final Dailybonus dailyBonus;

    DailyBonusHandler(Dailybonus dailybonus) {
        this.dailyBonus = dailybonus;
    }

    public final boolean handleMessage(Message message) {
        if (message.what == 4171) {
            ((Dialog) null).dismiss();
            this.dailyBonus.bonusAmount <<= 1;
            Dailybonus.uiHandler.postDelayed(new ClickRunnable(this), 2000);
        }
        return false;
    }
}
