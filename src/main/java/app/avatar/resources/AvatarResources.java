/*
 * Static tables of drawable ids for five preset girl avatars and five preset boy avatars: one
 * thumbnail list per gender and one layer array per preset. A helper reports whether the device
 * has a connected active network. The layer arrays carry no logic; each id's meaning comes from
 * its position.
 */
package app.avatar.resources;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.colorart.dollavatarmaker.R;

public class AvatarResources {

    /**
     * Five entries; the trailing comma adds no sixth element.
     */
    public static int[] girlThumbs = {R.drawable.girl1_thumb_main,R.drawable.girl2_thumb_main,R.drawable.girl3_thumb_main,R.drawable.girl4_thumb_main,R.drawable.girl5_thumb_main,};

    /**
     * Thirteen layers, in the same order as the girl image views in GirlAvatarBinding's
     * viewsWithIds (background at slot 6 through hairband at 18), so index k here lines up with
     * slot k + 6. Every girlLayers array keeps this order.
     */
    public static int[] girlLayers1 = {R.drawable.bg1_girl,R.drawable.skin1_girl,R.drawable.clothe1_girl,R.drawable.eye1_girl,R.drawable.eyebrow1_girl, R.drawable.eyelash1_girl,R.drawable.lip1_girl,R.drawable.freckle1_girl, R.drawable.glasses1_girl,R.drawable.necklace1_girl,R.drawable.earring1_girl,R.drawable.hair1_girl,R.drawable.hairband1_girl};
    public static int[] girlLayers2 = {R.drawable.bg2_girl,R.drawable.skin2_girl,R.drawable.clothe2_girl,R.drawable.eye2_girl,R.drawable.eyebrow2_girl, R.drawable.eyelash2_girl,R.drawable.lip2_girl,R.drawable.freckle2_girl, R.drawable.glasses2_girl,R.drawable.necklace2_girl,R.drawable.earring2_girl,R.drawable.hair2_girl,R.drawable.hairband2_girl};
    public static int[] girlLayers3 = {R.drawable.bg3_girl,R.drawable.skin3_girl,R.drawable.clothe3_girl,R.drawable.eye3_girl,R.drawable.eyebrow3_girl, R.drawable.eyelash3_girl,R.drawable.lip3_girl,R.drawable.freckle3_girl, R.drawable.glasses3_girl,R.drawable.necklace3_girl,R.drawable.earring3_girl,R.drawable.hair3_girl,R.drawable.hairband3_girl};
    public static int[] girlLayers4 = {R.drawable.bg4_girl,R.drawable.skin4_girl,R.drawable.clothe4_girl,R.drawable.eye4_girl,R.drawable.eyebrow4_girl, R.drawable.eyelash4_girl,R.drawable.lip4_girl,R.drawable.freckle4_girl, R.drawable.glasses4_girl,R.drawable.necklace4_girl,R.drawable.earring4_girl,R.drawable.hair4_girl,R.drawable.hairband4_girl};
    public static int[] girlLayers5 = {R.drawable.bg5_girl,R.drawable.skin5_girl,R.drawable.clothe5_girl,R.drawable.eye5_girl,R.drawable.eyebrow5_girl, R.drawable.eyelash5_girl,R.drawable.lip5_girl,R.drawable.freckle5_girl, R.drawable.glasses5_girl,R.drawable.necklace5_girl,R.drawable.earring5_girl,R.drawable.hair5_girl,R.drawable.hairband5_girl};

    /**
     * Five entries; as in girlThumbs, the trailing comma adds no element.
     */
    public static int[] boyThumbs = {R.drawable.boy1_thumb_main,R.drawable.boy2_thumb_main,R.drawable.boy3_thumb_main,R.drawable.boy4_thumb_main,R.drawable.boy5_thumb_main,};

    /**
     * Twelve layers, with no eyelash or hairband and a beard last, matching the boy image views at
     * slots 6 to 17 in BoyAvatarBinding. Index k lines up with slot k + 6, and every boyLayers
     * array keeps this order.
     */
    public static int[] boyLayers1 = {R.drawable.bg1_boy,R.drawable.skin1_boy,R.drawable.clothe1_boy,R.drawable.eye1_boy,R.drawable.eyebrow1_boy,R.drawable.lip1_boy,R.drawable.freckle1_boy, R.drawable.glasses1_boy,R.drawable.necklace1_boy,R.drawable.earring1_boy,R.drawable.hair1_boy,R.drawable.beard1_boy};
    public static int[] boyLayers2 = {R.drawable.bg2_boy,R.drawable.skin2_boy,R.drawable.clothe2_boy,R.drawable.eye2_boy,R.drawable.eyebrow2_boy,R.drawable.lip2_boy,R.drawable.freckle2_boy, R.drawable.glasses2_boy,R.drawable.necklace2_boy,R.drawable.earring2_boy,R.drawable.hair2_boy,R.drawable.beard2_boy};
    public static int[] boyLayers3 = {R.drawable.bg3_boy,R.drawable.skin3_boy,R.drawable.clothe3_boy,R.drawable.eye3_boy,R.drawable.eyebrow3_boy,R.drawable.lip3_boy,R.drawable.freckle3_boy, R.drawable.glasses3_boy,R.drawable.necklace3_boy,R.drawable.earring3_boy,R.drawable.hair3_boy,R.drawable.beard3_boy};
    public static int[] boyLayers4 = {R.drawable.bg4_boy,R.drawable.skin4_boy,R.drawable.clothe4_boy,R.drawable.eye4_boy,R.drawable.eyebrow4_boy,R.drawable.lip4_boy,R.drawable.freckle4_boy, R.drawable.glasses4_boy,R.drawable.necklace4_boy,R.drawable.earring4_boy,R.drawable.hair4_boy,R.drawable.beard4_boy};
    public static int[] boyLayers5 = {R.drawable.bg5_boy,R.drawable.skin5_boy,R.drawable.clothe5_boy,R.drawable.eye5_boy,R.drawable.eyebrow5_boy,R.drawable.lip5_boy,R.drawable.freckle5_boy, R.drawable.glasses5_boy,R.drawable.necklace5_boy,R.drawable.earring5_boy,R.drawable.hair5_boy,R.drawable.beard5_boy};

    /**
     * getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission. The method returns false
     * when no default network is active, and otherwise whether that network is connected, so a
     * network that is still connecting counts as false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            // There are no active networks.
            return false;
        } else
            return ni.isConnected();
    }

}
