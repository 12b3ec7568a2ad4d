package com.alvalix.callbacks;

import android.app.Fragment;

/**
 * Callbacks the BLE code uses to drive navigation, titles and progress in the hosting screen.
 */
public interface FragmentHost {
  void resetNavigation();
  void showFragment(Class<? extends Fragment> fragmentClass, String fragmentTag);
  void showFragmentWithArgs(Class<? extends Fragment> fragmentClass, String fragmentTag, String fragmentArgs);
  void setProgressVisible(boolean visible);
  void setTitle(String title);
  void hideMenu();
}
