/*
 * Acts as three listeners at once, choosing its behaviour by kind and casting target to match.
 * When a user earns a reward, it wraps itself in a RewardedAdCallbackStub and sends that stub
 * transaction code 3 in the same process through a pair of parcels, so the reward runs through the
 * stub's handler with this object as its callback. As a navigation listener it maps a drawer item
 * id to an activity class and starts that activity from the HomeActivity target.
 */
package ads;

import android.content.Intent;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.material.navigation.NavigationView;
import com.torverex.lovelydays.HomeActivity;
import com.torverex.lovelydays.MainActivity;
import com.torverex.lovelydays.R;
import com.torverex.lovelydays.SettingsActivity;
import com.torverex.lovelydays.SpecialDayActivity;
import com.torverex.lovelydays.TimeLineActivity;
import com.torverex.lovelydays.draroro.questions.activity.QuestionsActivity;
import com.torverex.lovelydays.lovequotes.quotes.activity.QuotesActivity;

import ads.client.AdsLogger;
import ads.client.RewardedAdCallbackStub;
import rewards.RewardListener;

/**
 * The listener given to a rewarded ad's show: kind 13 for BackgroundEffectActivity, 15 for
 * ThemeActivity, any other kind (16) for WallpaperActivity. An earned reward goes to the ads
 * SDK's reward callback, which applies it to the target by kind. Kind 14 is HomeActivity's drawer
 * listener instead.
 */
public final class AdCallback implements OnUserEarnedRewardListener, RewardListener, NavigationView.OnNavigationItemSelectedListener {
    public final Object target;
    public final int kind;

    public AdCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        RewardedAdCallbackStub rewardCallback = new RewardedAdCallbackStub();
        // The stub reaches back to this listener through callback, the only state it is given
        // before the call.
        rewardCallback.callback = this;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The interface token written first is the stub's own descriptor, so the stub's check
            // of the incoming token accepts this call.
            data.writeInterfaceToken(rewardCallback.descriptor);
            data.writeStrongBinder(null);
            rewardCallback.transact(3, data, reply, 0);
        } catch (RemoteException e) {
            // A failed call is only logged, so no exception reaches the ads SDK that invoked this
            // listener.
            AdsLogger.logError("#007 Could not call remote method.", e);
        } finally {
            // Both parcels go back to the pool on every path, including after a failure.
            data.recycle();
            reply.recycle();
        }
    }

    /** Kind 14: opens the screen of the home drawer's item, then closes the drawer. */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        HomeActivity home = (HomeActivity) target;
        int id = item.getItemId();
        // Any id that is not listed, for example a menu item added later, opens MainActivity.
        Class<?> screen = id == R.id.nav_settings ? SettingsActivity.class
                : id == R.id.nav_calendar ? SpecialDayActivity.class
                : id == R.id.nav_loveTimeLine ? TimeLineActivity.class
                : id == R.id.loveQuestions ? QuestionsActivity.class
                : id == R.id.loveQuotes ? QuotesActivity.class
                : MainActivity.class;
        home.startActivity(new Intent(home, screen));
        home.drawerLayout.closeDrawer(GravityCompat.START);
        // Returning true marks the item as handled, so the drawer shows it as the selected item.
        return true;
    }
}
