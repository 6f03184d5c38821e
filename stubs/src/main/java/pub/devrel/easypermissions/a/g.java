// Part of the EasyPermissions stand-in (see pub.devrel.easypermissions.d): tells whether a
// permission was denied for good, which the framework shows by no longer advising a rationale.
package pub.devrel.easypermissions.a;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

import java.util.List;

public final class g {
    private final Activity host;

    private g(Activity host) {
        this.host = host;
    }

    public static g a(Activity host) {
        return new g(host);
    }

    public boolean a(List<String> deniedPermissions) {
        for (String permission : deniedPermissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(host, permission)) {
                return true;
            }
        }
        return false;
    }
}
