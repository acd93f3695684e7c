package app.avatar.binding;

import android.view.View;

/**
 * Binding of adapter_my: the same views as adapter_boy.
 */
public class AdapterMyBinding extends BoyItemBinding {
  public AdapterMyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
