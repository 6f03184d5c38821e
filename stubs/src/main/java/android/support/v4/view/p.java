// Stand-in for the support library's PagerAdapter under the obfuscated name android.support.v4.view.p
// that the scoreboard's adapter extends: it is the real PagerAdapter, whose calls it hands on to the
// adapter's methods under the names the code uses.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class p extends PagerAdapter {
    public abstract int a();

    public abstract boolean a(View view, Object object);

    public int a(Object object) {
        return super.getItemPosition(object);
    }

    public abstract void a(ViewGroup container, int position, Object object);

    public abstract Object a(ViewGroup container, int position);

    @Override
    public final int getCount() {
        return a();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return a(view, object);
    }

    @Override
    public final int getItemPosition(Object object) {
        return a(object);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return a(container, position);
    }
}
