// Stand-in for the support library's Application base that the code names under an obfuscated name
// (MultiDexApplication). The app needs no multidex on the JVM, so it is the plain Application.
package android.support.d;

import android.app.Application;

public class b extends Application {
}
