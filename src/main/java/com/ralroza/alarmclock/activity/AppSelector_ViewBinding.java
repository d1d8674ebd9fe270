/*
 * Binds the app selector screen. After the base binding sets the optional banner, it fetches the
 * list, progress bar and empty-state text as required views. Debounced taps on the close button go
 * to onBtnCloseClicked along with the tapped view.
 */
package com.ralroza.alarmclock.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralroza.alarmclock.R;

public class AppSelector_ViewBinding extends BaseActivity_ViewBinding {
  private AppSelector target;

  private View viewBtnClose;

  @UiThread
  public AppSelector_ViewBinding(AppSelector target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.emptyContent = Utils.findRequiredViewAsType(source, R.id.empty_content, "field 'emptyContent'", TextView.class);
    // The close button gets no field, only a listener. A layout without btn_close fails here with
    // an exception.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onBtnCloseClicked'");
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnCloseClicked(v);
      }
    });
  }
}
