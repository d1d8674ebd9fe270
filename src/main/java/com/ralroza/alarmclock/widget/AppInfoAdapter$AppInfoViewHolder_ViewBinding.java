/*
 * Connects the logo image and name text fields of an app row holder to their views by id, and
 * nulls them on unbind; a second unbind throws because the first clears the stored target.
 */
package com.ralroza.alarmclock.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralroza.alarmclock.R;

public class AppInfoAdapter$AppInfoViewHolder_ViewBinding implements Unbinder {
  private AppInfoAdapter.AppInfoViewHolder target;

  @UiThread
  public AppInfoAdapter$AppInfoViewHolder_ViewBinding(AppInfoAdapter.AppInfoViewHolder target, View source) {
    this.target = target;

    // Both ids must exist in the row layout with matching view types, or binding fails.
    target.ivAppLogo = Utils.findRequiredViewAsType(source, R.id.iv_app_logo, "field 'ivAppLogo'", ImageView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
  }

  @Override
  public void unbind() {
    AppInfoAdapter.AppInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAppLogo = null;
    target.tvAppName = null;
  }
}
