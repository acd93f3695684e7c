package app.avatar.binding;

import android.view.View;

/**
 * Binding of adater_color: the same views as adapter_boy.
 */
public class AdapterColorBinding extends BoyItemBinding {
  public AdapterColorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
