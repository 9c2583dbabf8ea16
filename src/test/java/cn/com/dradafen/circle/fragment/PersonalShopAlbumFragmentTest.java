/*
 * Hosts the album tab for shop r1 in a bare activity and waits until at least two photos have
 * arrived. It lays the grid out so the second item exists and checks that item's caption. Tapping
 * it must start the full-screen viewer with index 1 and the whole two-photo list, the same extras
 * PersonalShopAlbumScanActivityTest feeds in.
 */
package cn.com.dradafen.circle.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.agent_shop.activity.PersonalShopActivity;
import cn.com.dradafen.circle.activity.PersonalShopAlbumScanActivity;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PersonalShopAlbumFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsTheShopsPhotosAndOpensOneFullScreen() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        // the album tab of an agent's shop, made the way the shop's pager makes it
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PersonalShopAlbumFragment album = PersonalShopAlbumFragment.newInstance("r1", PersonalShopActivity.ALBUM);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, album).commitNow();
        RecyclerView photos = album.requireView().findViewById(R.id.shop_photo_rv);
        // Waits for two items, not just one, because the check below needs position 1; the bound
        // is the same 10 seconds or so.
        for (int i = 0; i < 400 && photos.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A layout pass at 1080 by 1920 creates the row views, so position 1 has a view holder to
        // read.
        photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        photos.layout(0, 0, 1080, 1920);
        View second = photos.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("签约室", ((TextView) second.findViewById(R.id.esf_shop_photo_tv)).getText().toString());

        // The click starts the activity from the host, and shadowOf(host) records the intent
        // without running it.
        second.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PersonalShopAlbumScanActivity.class.getName(), next.getComponent().getClassName());
        // The default 0 makes a missing extra fail, since the tapped position is 1.
        assertEquals(1, next.getIntExtra("index", 0));
        // The full list travels with the intent, not only the tapped photo.
        assertEquals(2, ((List<?>) next.getSerializableExtra("albumBeanList")).size());
    }
}
