/*
 * Animation that moves a ProgressBar's progress linearly from one value to another, setting it on
 * each frame from the interpolated time.
 */
package app.widgets;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public final class ProgressAnimation extends Animation {

  private final ProgressBar progressBar;
  private final float from;
  private final float to;

  @Override
  protected void applyTransformation(float interpolatedTime, Transformation transformation) {
    super.applyTransformation(interpolatedTime, transformation);
    float value = this.from + (this.to - this.from) * interpolatedTime;
    // The cast truncates: from 0 to 100 at time 0.255 gives 25.5, shown as 25.
    this.progressBar.setProgress((int)value);
  }

  public ProgressAnimation(ProgressBar progressBar, float from, float to) {
    super();
    this.progressBar = progressBar;
    this.from = from;
    this.to = to;
  }
}
