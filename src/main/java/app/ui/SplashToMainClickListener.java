/*
 * Dialog button listener that starts MainActivity from the SplashActivity. The dialog and button
 * id are ignored, and neither the dialog nor the activity is closed here.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.downloader.videodownloader.playron.MainActivity;
import com.downloader.videodownloader.playron.SplashActivity;

public class SplashToMainClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public SplashToMainClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
