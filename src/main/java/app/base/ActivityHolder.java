package app.base;

import android.content.Intent;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/** The base class of every activity of the app. */
public class ActivityHolder extends AppCompatActivity {

    public ActionBar getCompatActionBar() {
        return getSupportActionBar();
    }

    public ActionBar getAppBar() {
        return getSupportActionBar();
    }

    public ActionBar r() {
        return getSupportActionBar();
    }

    public void resumeActivity() {
        super.onResume();
    }

    public void resumeHost() {
        super.onResume();
    }

    public void updateDrawerState() {
        super.onResume();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
