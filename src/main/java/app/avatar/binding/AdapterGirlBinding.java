package app.avatar.binding;

import android.view.View;

/**
 * Binding of adapter_girl: the same views as adapter_boy.
 */
public class AdapterGirlBinding extends BoyItemBinding {
  public AdapterGirlBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
