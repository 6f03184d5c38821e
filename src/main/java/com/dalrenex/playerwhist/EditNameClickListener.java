/*
 * Confirm handler of the profile's edit-name dialog: it animates the button, stores the trimmed
 * name through PreferenceManager, copies it into the profile's userName view and closes the
 * dialog.
 */
package com.dalrenex.playerwhist;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.utils.PreferenceManager;

/**
 * Saves the name typed in the edit-name dialog as the player's name; an empty field keeps the old
 * one.
 */
final class EditNameClickListener implements View.OnClickListener {
    private Profile profile;
    private Button button;
    private EditText nameField;
    private Dialog dialog;

    EditNameClickListener(Profile profile, Button button, EditText nameField, Dialog dialog) {
        this.profile = profile;
        this.button = button;
        this.nameField = nameField;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        button.startAnimation(profile.buttonClickAnim);
        // Trimming first makes a field of only spaces count as empty; "  Ace  " is saved as "Ace".
        String name = nameField.getText().toString().trim();
        if (!name.isEmpty()) {
            PreferenceManager.setUserName(name);
            profile.userName.setText(name);
        }
        // The dialog closes either way, so an empty entry just cancels the edit.
        dialog.dismiss();
    }
}
