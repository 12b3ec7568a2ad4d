/*
 * Callbacks a host screen implements: bracelet connection and found-device events from the BLE
 * code, plus fragment navigation, drawer toggling and continuing after login.
 */
package com.alvalix.callbacks;

import android.app.Fragment;

public interface FragmentHost {
  void onBraceletConnected();
  void showFragment(Class<? extends Fragment> fragmentClass, String fragmentTag);
  void showFragmentWithBackStack(Class<? extends Fragment> fragmentClass, String fragmentTag, String backTag);
  void setDrawerEnabled(boolean visible);
  void onDeviceFound(String deviceName);
  void continueAfterLogin();
}
