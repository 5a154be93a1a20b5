/*
 * Connects four views in the activity's layout to its click methods. The constructor finds each
 * required view by id, keeps a reference and sets a debouncing listener that calls the matching
 * method on the target. unbind clears the target and every listener it set, and calling it a
 * second time throws IllegalStateException.
 */
package nz.co.torlalio.schedule.ui;

import android.view.View;

import butterknife.Unbinder;

import nz.co.torlalio.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class ClassDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a repeat call.
   */
  private ClassDetailsActivity target;

  private View closeButtonView;

  private View shareButtonView;

  private View bookingButtonView;

  private View bookingTextButtonView;

  public ClassDetailsActivity_ViewBinding(final ClassDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent. The description string names the method in
    // that error.
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'closeButtonClicked'");
    closeButtonView = view;
    // The debouncing listener drops rapid repeat taps, so one tap reaches closeButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.closeButtonClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareButton, "method 'shareButtonClicked'");
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.shareButtonClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.booking_button, "method 'onBookingButtonClicked'");
    bookingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBookingButtonClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.booking_text_button, "method 'onBookingTextButtonClicked'");
    bookingTextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBookingTextButtonClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ClassDetailsActivity target = this.target;
    // Null here means unbind already ran; the error stops a second clearing pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    if(closeButtonView != null){
      this.closeButtonView.setOnClickListener(null);
    }

    this.closeButtonView = null;

    if(shareButtonView != null){
      this.shareButtonView.setOnClickListener(null);
    }
    this.shareButtonView = null;
    if(bookingButtonView != null){
      this.bookingButtonView.setOnClickListener(null);
    }

    this.bookingButtonView = null;
    if(bookingTextButtonView != null){
      this.bookingTextButtonView.setOnClickListener(null);
    }
    this.bookingTextButtonView = null;
  }
}
