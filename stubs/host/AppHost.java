package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import cms.CmsStandIn;

import com.example.dollavatarmaker.BoyAvatarActivity;
import com.example.dollavatarmaker.GirlAvatarActivity;
import com.example.dollavatarmaker.HomeActivity;
import com.example.dollavatarmaker.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * Starts the app as a user would, under Robolectric as its host: the CMS stand-in serves the part
 * lists, storage is granted, the launcher opens home, and home loads. It prints what home shows and
 * draws the screen into target/home.png. Run it with {@code mvn -q test -Dtest=AppHost}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    /**
     * Home has loaded when its loading container is gone and every part has its thumbnail list.
     */
    public static boolean loaded(HomeActivity home) {
        return home.binding.loadingView.getVisibility() != View.VISIBLE
                && HomeActivity.boyThumbnails != null && !HomeActivity.boyThumbnails.contains(null)
                && HomeActivity.girlThumbnails != null && !HomeActivity.girlThumbnails.contains(null);
    }

    @Test
    public void start() throws Exception {
        CmsStandIn cms = CmsStandIn.start(new File("stubs/cms/content"));
        try {
            Device.prepare();
            Device.grantStorage();
            PermissionActivity launcher = Robolectric.buildActivity(PermissionActivity.class).setup().get();
            HomeActivity home = Device.follow(launcher);
            boolean loaded = Device.idleUntil(() -> loaded(home));
            Device.idleUntil(() -> !home.binding.splashView.isShown());
            System.out.println("Home loaded from the CMS: " + loaded);
            System.out.println("Boy pages: " + Arrays.toString(BoyAvatarActivity.categories));
            System.out.println("Girl pages: " + Arrays.toString(GirlAvatarActivity.tabNames));
            System.out.println("Boy thumbnail lists: " + HomeActivity.boyThumbnails.size()
                    + ", girl thumbnail lists: " + HomeActivity.girlThumbnails.size());
            System.out.println("Saved images: " + HomeActivity.savedImages.size());
            View screen = home.getWindow().getDecorView();
            Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(shot));
            try (FileOutputStream out = new FileOutputStream("target/home.png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: target/home.png");
        } finally {
            cms.stop();
        }
    }
}
