/*
 * Tells the data binding library which generated binding class to build for each of this app's ten
 * layouts. The static layoutIds table turns a layout resource id into a small index from 1 to 10.
 * getDataBinder switches on that index, checks the root view's tag against the one tag that layout
 * expects, and constructs the matching binding. getLayoutId runs the other way, from tag back to
 * layout id. collectDependencies hands over the base adapters mapper so the library can look there
 * as well.
 */
package app.home;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.avatar.binding.AdapterColorBinding;
import app.avatar.binding.AdapterGirlBinding;
import app.avatar.binding.AdapterMyBinding;
import app.avatar.binding.BoyAvatarBinding;
import app.avatar.binding.BoyItemBinding;
import app.avatar.binding.BoySeeAllBindingImpl;
import app.avatar.binding.GirlAvatarBinding;
import app.avatar.binding.GirlSeeAllBindingImpl;
import app.avatar.binding.HomeBinding;
import app.avatar.binding.MyFolderBinding;

import com.colorart.dollavatarmaker.R;

import java.util.ArrayList;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
    /**
     * Indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
     * mean a layout this mapper does not know. The capacity of 10 matches the ten entries put
     * below.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(10);

    static {
        layoutIds.put(R.layout.activity_boy_avatar, 1);
        layoutIds.put(R.layout.activity_boy_see_all, 2);
        layoutIds.put(R.layout.activity_girl_avatar, 3);
        layoutIds.put(R.layout.activity_girl_see_all, 4);
        layoutIds.put(R.layout.activity_home, 5);
        layoutIds.put(R.layout.activity_my, 6);
        layoutIds.put(R.layout.adapter_boy, 7);
        layoutIds.put(R.layout.adapter_girl, 8);
        layoutIds.put(R.layout.adapter_my, 9);
        layoutIds.put(R.layout.adater_color, 10);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.activity_home gives 5, while any layout id not put above gives 0
        // and returns null just below.
        int bindingIndex = layoutIds.get(layoutId);
        if (bindingIndex <= 0) {
            return null;
        }
        // A root view that reaches this point must carry the tag written into its layout. Without
        // one no binding can be chosen, so this throws instead of returning null.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts exactly one tag, the layout name between layout/ and _0, and throws
        // IllegalArgumentException for anything else. For example, index 6 with the tag
        // layout/activity_home_0 throws and names the tag it received.
        switch (bindingIndex) {
            case 1:
                if ("layout/activity_boy_avatar_0".equals(tag)) {
                    return new BoyAvatarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_boy_avatar is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_boy_see_all_0".equals(tag)) {
                    return new BoySeeAllBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_boy_see_all is invalid. Received: " + tag);
            case 3:
                if ("layout/activity_girl_avatar_0".equals(tag)) {
                    return new GirlAvatarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_girl_avatar is invalid. Received: " + tag);
            case 4:
                if ("layout/activity_girl_see_all_0".equals(tag)) {
                    return new GirlSeeAllBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_girl_see_all is invalid. Received: " + tag);
            case 5:
                if ("layout/activity_home_0".equals(tag)) {
                    return new HomeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
            case 6:
                if ("layout/activity_my_0".equals(tag)) {
                    return new MyFolderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my is invalid. Received: " + tag);
            case 7:
                if ("layout/adapter_boy_0".equals(tag)) {
                    return new BoyItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_boy is invalid. Received: " + tag);
            case 8:
                if ("layout/adapter_girl_0".equals(tag)) {
                    return new AdapterGirlBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_girl is invalid. Received: " + tag);
            case 9:
                if ("layout/adapter_my_0".equals(tag)) {
                    return new AdapterMyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_my is invalid. Received: " + tag);
            case 10:
                if ("layout/adater_color_0".equals(tag)) {
                    return new AdapterColorBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adater_color is invalid. Received: " + tag);
            // Only indices 1 to 10 are put into layoutIds, so this branch covers any other value
            // by returning null.
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Never builds a binding for a set of root views. It returns null for a null or empty
        // array, an unknown layout, or a first view that has a tag, and it throws only when that
        // first view has no tag.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> list = new ArrayList<>(1);
        // The mapper of the data binding base adapters library, listed as the single dependency.
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    @Override
    public int getLayoutId(String tag) {
        // The reverse of the tag checks above; an unknown tag gives 0.
        if (tag == null) {
            // Checked first because a switch on a null String throws NullPointerException.
            return 0;
        }
        // Every tag here is one that getDataBinder accepts, so each maps back to the layout id
        // whose index expects it.
        switch (tag) {
            case "layout/activity_boy_avatar_0":
                return R.layout.activity_boy_avatar;
            case "layout/activity_boy_see_all_0":
                return R.layout.activity_boy_see_all;
            case "layout/activity_girl_avatar_0":
                return R.layout.activity_girl_avatar;
            case "layout/activity_girl_see_all_0":
                return R.layout.activity_girl_see_all;
            case "layout/activity_home_0":
                return R.layout.activity_home;
            case "layout/activity_my_0":
                return R.layout.activity_my;
            case "layout/adapter_boy_0":
                return R.layout.adapter_boy;
            case "layout/adapter_girl_0":
                return R.layout.adapter_girl;
            case "layout/adapter_my_0":
                return R.layout.adapter_my;
            case "layout/adater_color_0":
                return R.layout.adater_color;
            default:
                return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // 0 stands for every variable; each layout's only variable is its handler.
        return localId == 0 ? "_all" : "handler";
    }
}
