/*
 * Supplies a ViewPager with one image page for each of three fixed drawables. instantiateItem
 * builds an ImageView, adds it to the container and returns the view itself as the page key. That
 * is why isViewFromObject compares by identity and destroyItem casts the key back to a View to
 * remove it.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.torverex.lovelydays.R;

public final class OnboardingAdapter extends PagerAdapter {
    public final Context context;

    public final int[] imageResources = {R.drawable.onboard1, R.drawable.onboard2, R.drawable.onboard3};

    public OnboardingAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return imageResources.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        // position must lie in [0, getCount()), so 0 to 2; any other value throws
        // ArrayIndexOutOfBoundsException.
        page.setImageResource(imageResources[position]);
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
