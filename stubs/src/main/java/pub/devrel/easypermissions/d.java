// Stand-in for EasyPermissions, which is not served here, under the obfuscated names the profile
// screen calls: it hands on to the framework's own permission check and request (through the
// support library's compat classes), and answers the request's result.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class d {
    private d() {
    }

    /** Whether all the permissions are held. */
    public static boolean a(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the permissions, first showing the rationale where the framework advises it. */
    public static void a(final Activity host, String rationale, int positiveButton, int negativeButton,
            final int requestCode, final String... permissions) {
        boolean showRationale = false;
        for (String permission : permissions) {
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(host, permission);
        }
        if (!showRationale) {
            ActivityCompat.requestPermissions(host, permissions, requestCode);
            return;
        }
        new AlertDialog.Builder(host).setMessage(rationale)
                .setPositiveButton(positiveButton,
                        (dialog, which) -> ActivityCompat.requestPermissions(host, permissions, requestCode))
                .setNegativeButton(negativeButton, null)
                .show();
    }

    /**
     * Answers a permission request's result: the denied permissions go to each receiver that is an
     * a_2; when all were granted, each receiver's methods marked with that request code run.
     */
    public static void a(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (!denied.isEmpty()) {
                if (receiver instanceof a_2) {
                    ((a_2) receiver).a(denied);
                }
            } else if (permissions.length > 0) {
                for (Method method : receiver.getClass().getDeclaredMethods()) {
                    pub.devrel.easypermissions.a_2 mark = method.getAnnotation(pub.devrel.easypermissions.a_2.class);
                    if (mark != null && mark.a() == requestCode) {
                        try {
                            method.setAccessible(true);
                            method.invoke(receiver);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        }
    }

    /** Told which permissions were denied. */
    public interface a_2 {
        void a(List<String> deniedPermissions);
    }
}
