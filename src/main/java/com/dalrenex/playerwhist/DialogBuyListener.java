package com.dalrenex.playerwhist;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * Buy Chips in the settings' message dialog: opens the store in place of the settings.
 */
final class DialogBuyListener implements View.OnClickListener {
    private Setting setting;
    private Dialog dialog;

    DialogBuyListener(Setting setting, Dialog dialog) {
        this.setting = setting;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        setting.sessionManager.playClick();
        dialog.dismiss();
        setting.startActivity(new Intent(setting.getApplicationContext(), Store.class));
        setting.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        setting.finish();
    }
}
