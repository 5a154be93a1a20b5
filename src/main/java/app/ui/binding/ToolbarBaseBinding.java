/*
 * Holds the toolbar's close button, title, navigation indicator and branch name as public final
 * fields. Each is assigned once in the constructor by a subclass that casts them out of its
 * mapBindings result.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
  public final ImageButton closeButton;

  public final TextView title;

  public final ImageView navigationIndicator;

  public final TextView branchName;

  protected ToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, TextView title, ImageView navigationIndicator,
      TextView branchName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.title = title;
    this.navigationIndicator = navigationIndicator;
    this.branchName = branchName;
  }
}
