/*
 * Abstract binding for activity_splash that exposes its get-started button.
 * ActivitySplashBindingImpl passes in the button it mapped. The constructor casts the component
 * and hands the root and field count on to ViewDataBinding.
 */
package app.solrozo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

/**
 * Typed binding for R.layout.activity_splash. The layout declares no variables.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGetstarted;

  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGetstarted) {
    super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.btnGetstarted = btnGetstarted;
  }
}
