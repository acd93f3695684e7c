package app.avatar.binding;

import android.view.View;

/**
 * Binding of adater_color: the same views as adapter_girl.
 */
public class AdapterColorBinding extends AdapterGirlBinding {
  public AdapterColorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
