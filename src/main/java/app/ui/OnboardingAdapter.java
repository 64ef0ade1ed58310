package app.ui;

import android.content.Context;

import com.torverex.lovelydays.R;

public final class OnboardingAdapter extends i1.a_2 {
    public final Context context;

    /**
     * Three drawables, one per page; array position is the page index.
     */
    public final int[] imageResources = {R.drawable.onboard1, R.drawable.onboard2, R.drawable.onboard3};

    public OnboardingAdapter(Context context) {
        this.context = context;
    }
}
