/*
 * Base for the saved-work folder screen binding. It keeps the back button and folder list as final
 * fields and holds the ActivityCallback. setHandler() is left to MyFolderBinding, which stores the
 * callback and requests a rebind.
 */
package app.avatar.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.dollavatarmaker.MyActivity;

public abstract class MyFolderBaseBinding extends ViewDataBinding {
  public final ImageView backButton;

  public final RecyclerView folderList;

  public MyActivity.ActivityCallback handler;

  public MyFolderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout header, ImageView backButton, RecyclerView folderList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.folderList = folderList;
  }

  public abstract void setHandler(MyActivity.ActivityCallback handler);
}
