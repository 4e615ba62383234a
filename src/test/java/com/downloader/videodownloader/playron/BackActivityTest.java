/*
 * Clicks each entry on BackActivity and checks the intent it starts or that the activity finishes.
 * getNextStartedActivity consumes one intent per call, so each click is paired with exactly one
 * read, in order. Ad ids are saved first so the screen starts with a stored config.
 */
package com.downloader.videodownloader.playron;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import app.config.AdConfig;
import app.config.ConfigStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import video.downloader.savevideos.videodownloadmanager.R;

/** Job 14: the exit screen's privacy, share, rate, more-apps, back and quit entries. */
@RunWith(RobolectricTestRunner.class)
public class BackActivityTest {

  @Test
  public void entriesOpenPolicyShareStoreAndLeave() {
    Application app = RuntimeEnvironment.getApplication();
    AdConfig config = new AdConfig();
    config.nativeId = "back-native";
    config.interstitialId = "back-interstitial";
    new ConfigStore(app).saveConfig(app, config);
    BackActivity activity = Robolectric.buildActivity(BackActivity.class).setup().get();
    ShadowActivity shadow = shadowOf(activity);

    activity.findViewById(R.id.image_view_privacy).performClick();
    Intent privacy = shadow.getNextStartedActivity();
    assertEquals(PrivacyPolicyActivity.class.getName(), privacy.getComponent().getClassName());
    // The captured intent is used to build PrivacyPolicyActivity, which must show the
    // privacy_policy_text string.
    PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, privacy).setup().get();
    assertEquals(app.getString(R.string.privacy_policy_text),
        ((TextView) policy.findViewById(R.id.tv_privacy_policy)).getText().toString());

    activity.findViewById(R.id.image_view_share).performClick();
    Intent chooser = shadow.getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The share intent is wrapped in a chooser, so it is read from EXTRA_INTENT; its text must end
    // with this app's package id.
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + app.getPackageName()));

    activity.findViewById(R.id.image_view_rate).performClick();
    // Rate must open the store page for this package, and more-apps must open the URI held in the
    // more_apps string.
    assertEquals("market://details?id=" + app.getPackageName(), shadow.getNextStartedActivity().getDataString());
    activity.findViewById(R.id.image_view_more).performClick();
    assertEquals(app.getString(R.string.more_apps), shadow.getNextStartedActivity().getDataString());

    activity.findViewById(R.id.image_view_back).performClick();
    assertTrue(activity.isFinishing());
    // Back finishes the first instance, so quit is tested on a second, fresh instance.
    BackActivity other = Robolectric.buildActivity(BackActivity.class).setup().get();
    other.findViewById(R.id.image_view_quit).performClick();
    assertTrue(other.isFinishing());
  }
}
