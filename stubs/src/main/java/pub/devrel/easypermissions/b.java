// Part of the EasyPermissions stand-in (see d): the dialog that sends the player to the app's
// settings screen to allow a permission that was denied for good.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class b {
    private final Activity host;

    private b(Activity host) {
        this.host = host;
    }

    /** Shows the dialog. */
    public void a() {
        new AlertDialog.Builder(host)
                .setMessage("This needs a permission that was refused. Allow it in the app's settings.")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> host.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", host.getPackageName(), null))))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Builds the dialog. */
    public static final class a_2 {
        private final Activity host;

        public a_2(Activity host) {
            this.host = host;
        }

        public b a() {
            return new b(host);
        }
    }
}
