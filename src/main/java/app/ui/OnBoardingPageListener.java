/*
 * Keeps OnBoardingActivity's dots, current page and Back/Next buttons in step with the ViewPager.
 * Only page selection is handled, through updateButtons; scroll events are ignored.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.torverex.lovelydays.OnBoardingActivity;
import com.torverex.lovelydays.R;

import androidx.viewpager.widget.ViewPager;

public final class OnBoardingPageListener implements ViewPager.OnPageChangeListener {

    public final OnBoardingActivity activity;

    public OnBoardingPageListener(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        updateButtons(position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * The first page hides and disables Back and shows Next. The page at dots.length - 1 shows
     * Back and Finish. Every other page shows Back and Next. With 4 dots, page 3 is the last. With
     * a single dot, page 0 takes the first branch, so Finish never appears.
     */
    public final void updateButtons(int page) {
        // The dots are redrawn for the new page before currentPage is updated. Next stays enabled
        // on every page.
        activity.addDots(page);
        activity.currentPage = page;
        if (page == 0) {
            activity.nextButton.setEnabled(true);
            activity.previousButton.setEnabled(false);
            // INVISIBLE rather than GONE keeps Back's layout space, so the other views do not
            // shift on the first page.
            activity.previousButton.setVisibility(View.INVISIBLE);
            activity.nextButton.setText(activity.getResources().getString(R.string.Next));
            activity.previousButton.setText("");
        } else if (page == activity.dots.length - 1) {
            activity.nextButton.setEnabled(true);
            activity.previousButton.setEnabled(true);
            activity.previousButton.setVisibility(View.VISIBLE);
            activity.nextButton.setText(activity.getResources().getString(R.string.Finish));
            activity.previousButton.setText(activity.getResources().getString(R.string.Back));
        } else {
            activity.nextButton.setEnabled(true);
            activity.previousButton.setEnabled(true);
            activity.previousButton.setVisibility(View.VISIBLE);
            activity.nextButton.setText(activity.getResources().getString(R.string.Next));
            activity.previousButton.setText(activity.getResources().getString(R.string.Back));
        }
    }
}
