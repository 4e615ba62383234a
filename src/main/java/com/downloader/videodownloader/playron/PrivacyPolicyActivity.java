/*
 * Only inflates activity_privacy_policy, so anything the screen shows comes from that layout.
 */
package com.downloader.videodownloader.playron;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import video.downloader.savevideos.videodownloadmanager.R;

/**
 * Shows the privacy policy text (string privacy_policy_text).
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_privacy_policy);
  }
}
