/*
 * Robolectric tests of MainActivity's frame: the five bottom tabs with the pager behind them, the
 * side drawer, and the screens its entries start. The texts of three of those screens are compared
 * with the raw asset files.
 */
package com.belbera.telling;

import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbera.telling.activity.FeedbackActivtiy;
import com.belbera.telling.activity.FortuneTodayActivity;
import com.belbera.telling.activity.IntroductionActivity;
import com.belbera.telling.activity.MainActivity;
import com.belbera.telling.activity.NamingActivity;
import com.belbera.telling.activity.PrivacyActivity;
import com.belbera.telling.activity.ProtocolActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {
    /**
     * The five arrays are parallel and indexed by page: index i holds page i's tab, title, icon
     * view and checked and unchecked icon resources, so reordering one without the others breaks
     * assertPage.
     */
    private static final int[] TABS = {R.id.canlender_page, R.id.birth_card_page, R.id.wish_page, R.id.Naming, R.id.Cons};
    private static final String[] TITLES = {"日历", "生辰卡", "心愿单", "取名", "星座"};
    private static final int[] IMAGES = {R.id.canlender_page_img, R.id.birth_card_page_img, R.id.wish_page_img, R.id.name_img, R.id.Cons_img};
    private static final int[] CHECKED = {R.mipmap.ic_calender_check, R.mipmap.ic_birth_card_check, R.mipmap.ic_wish_check, R.mipmap.name_true, R.mipmap.cons_true};
    private static final int[] UNCHECKED = {R.mipmap.ic_calender_nochenck, R.mipmap.ic_birth_card_nocheck, R.mipmap.ic_wish_nocheck, R.mipmap.name_false, R.mipmap.cons_false};

    /**
     * Checks the pager's page, the title, and that only that page's icon has its checked
     * background, matching each drawable by the resource id it was created from.
     */
    private static void assertPage(MainActivity main, int page) {
        assertEquals(page, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(TITLES[page], ((TextView) main.findViewById(R.id.title)).getText().toString());
        for (int i = 0; i < IMAGES.length; i++) {
            ImageView image = main.findViewById(IMAGES[i]);
            assertEquals(i == page ? CHECKED[i] : UNCHECKED[i], shadowOf(image.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void tabsAndSwipesSetPageTitleAndIcons() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertPage(main, 0);
        // Visits every tab out of order, ending back on page 0.
        for (int page : new int[]{4, 1, 3, 2, 0}) {
            click(main.findViewById(TABS[page]));
            assertPage(main, page);
        }
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1, true);
        idle();
        assertPage(main, 1);
        DrawerLayout drawer = main.findViewById(R.id.drawer);
        click(main.findViewById(R.id.open_drawer));
        // Robolectric draws no frames, so the drawer's slide is stepped as frames would.
        for (int frame = 0; frame < 40; frame++) {
            // 40 steps of 20 ms give 800 ms of clock, each followed by one scroll step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void drawerOpensItsScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.privacy_ll));
        PrivacyActivity privacy = next(main, PrivacyActivity.class);
        assertEquals(asset("pcy", "UTF-8"), ((TextView) privacy.findViewById(R.id.privacy_tv)).getText().toString());
        click(main.findViewById(R.id.protocol_ll));
        ProtocolActivity protocol = next(main, ProtocolActivity.class);
        String text = ((TextView) protocol.findViewById(R.id.protocol_tv)).getText().toString();
        // The protocol asset is read as GBK, the others as UTF-8; the contains check makes sure
        // the GBK reading gives real text, which a wrong decoding shared by both sides would not.
        assertEquals(asset("protocol", "GBK"), text);
        assertTrue(text.contains("协议"));
        click(main.findViewById(R.id.introduction_ll));
        IntroductionActivity introduction = next(main, IntroductionActivity.class);
        assertEquals(asset("introduction", "UTF-8"), ((TextView) introduction.findViewById(R.id.introductiony_tv)).getText().toString());
        click(main.findViewById(R.id.baby_naming_ll));
        next(main, NamingActivity.class);
        click(main.findViewById(R.id.my_forturn_ll));
        next(main, FortuneTodayActivity.class);

        click(main.findViewById(R.id.feedback_ll));
        FeedbackActivtiy feedback = next(main, FeedbackActivtiy.class);
        click(feedback.findViewById(R.id.submit_btn));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    private static String asset(String name, String charset) throws Exception {
        // The path is relative, so the tests must run from the module directory that holds
        // src/main/assets.
        return new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("src/main/assets", name)), charset);
    }
}
