/*
 * Base of the screen bindings. It binds an optional banner view and clears it again on unbind.
 */
package com.ralroza.alarmclock.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralroza.alarmclock.R;
import com.ralroza.alarmclock.ads.BannerAds;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // The optional lookup returns null when the layout has no banner_ads view, so screens without
    // a banner still bind.
    target.bannerAds = Utils.findOptionalViewAsType(source, R.id.banner_ads, "field 'bannerAds'", BannerAds.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // target doubles as the bound flag. Nulling it makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerAds = null;
  }
}
