/*
 * Declares the spinner row binding with one bindable server, held in mAttribute; the subclass
 * implements setAttribute to store the server, mark it dirty and rebind the row's text from it.
 */
package app.solrozo.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import app.solrozo.update.models.Server;

/**
 * Typed binding for R.layout.item_app_spinner. Its one variable, "attribute", is the row's server.
 */
public abstract class ItemAppSpinnerBinding extends ViewDataBinding {
  @Bindable
  protected Server mAttribute;

  protected ItemAppSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAttribute(@Nullable Server attribute);
}
