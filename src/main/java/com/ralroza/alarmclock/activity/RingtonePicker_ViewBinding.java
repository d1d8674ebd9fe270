/*
 * Binds the ringtone picker screen after the base binding. It sets the list, progress bar and
 * empty-state text as required fields. It attaches debounced listeners to the close and OK buttons
 * without storing those buttons in the activity. Both buttons report to the same handler.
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

public class RingtonePicker_ViewBinding extends BaseActivity_ViewBinding {
  private RingtonePicker target;

  private View viewBtnClose;

  private View viewBtnOk;

  @UiThread
  public RingtonePicker_ViewBinding(RingtonePicker target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.emptyContent = Utils.findRequiredViewAsType(source, R.id.empty_content, "field 'emptyContent'", TextView.class);
    // Close and OK both call onViewClicked with the tapped view, so the handler must branch on v's
    // id, btn_close or btn_ok. A tap on one also blocks a tap on the other until the shared
    // debounce flag is re-enabled.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }
}
