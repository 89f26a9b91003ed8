/*
 * Exposes the start layout's two buttons as final fields that the subclass constructor fills once;
 * the layout has no variables, so apart from these views the base binding tracks only the root and
 * its binding component.
 */
package app.solrozo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

/**
 * Typed binding for R.layout.activity_start. The layout declares no variables.
 */
public abstract class ActivityStartBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnTrial;

  protected ActivityStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, Button btnTrial) {
    super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnTrial = btnTrial;
  }
}
