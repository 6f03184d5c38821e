// Stand-in for appcompat's AppCompatImageView under the obfuscated name that FlipImageView extends;
// it hands all the work on to the real AppCompatImageView.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class v extends AppCompatImageView {
    public v(Context context) {
        super(context);
    }

    public v(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public v(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
