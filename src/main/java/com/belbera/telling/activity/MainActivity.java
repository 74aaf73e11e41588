/*
 * Hosts a drawer screen whose ViewPager shows five fragment pages, with a bottom bar of tabs and a
 * drawer of entries that open other activities. onCreate sets the layout and binds views through
 * ButterKnife before building the pages, so every bound field is set before initFragment touches
 * the pager or the tab images. The add order of the fragments list (indexes 0 to 4) is the index
 * contract shared by FragmentAdapter, the page-change listener and the tab click handler. Whether
 * the user swipes or taps a tab, setButtomWidget receives that page's fragment and repaints the
 * title and all five tab icons.
 */
package com.belbera.telling.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbera.telling.R;
import com.belbera.telling.fragment.BirthCardFragment;
import com.belbera.telling.fragment.CanlenderFragment;
import com.belbera.telling.fragment.ConsFragment;
import com.belbera.telling.fragment.NameFragment;
import com.belbera.telling.fragment.WishListFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity {

    /**
     * Fields marked with BindView are filled by ButterKnife.bind in onCreate and stay null until
     * then, so no code may read them earlier.
     */
    @BindView(R.id.open_drawer)
    RelativeLayout openDrawer;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_bar)
    RelativeLayout topBar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.canlender_page_img)
    ImageView canlenderPageImg;
    @BindView(R.id.canlender_page_tv)
    TextView canlenderPageTv;
    @BindView(R.id.canlender_page)
    LinearLayout canlenderPage;
    @BindView(R.id.birth_card_page_img)
    ImageView birthCardPageImg;
    @BindView(R.id.birth_card_page_tv)
    TextView birthCardPageTv;
    @BindView(R.id.birth_card_page)
    LinearLayout birthCardPage;
    @BindView(R.id.wish_page_img)
    ImageView wishPageImg;
    @BindView(R.id.wish_page_tv)
    TextView wishPageTv;
    @BindView(R.id.wish_page)
    LinearLayout wishPage;
    @BindView(R.id.buttom_bar)
    LinearLayout buttomBar;
    @BindView(R.id.privacy_ll)
    LinearLayout privacyLl;
    @BindView(R.id.protocol_ll)
    LinearLayout protocolLl;
    @BindView(R.id.baby_naming_ll)
    LinearLayout babyNamingLl;
    @BindView(R.id.my_forturn_ll)
    LinearLayout myFortuneLl;
    @BindView(R.id.introduction_ll)
    LinearLayout introductionLl;
    @BindView(R.id.drawer)
    DrawerLayout drawer;
    @BindView(R.id.feedback_ll)
    LinearLayout feedbackLl;
    @BindView(R.id.name_img)
    ImageView nameImg;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.Naming)
    LinearLayout Naming;
    @BindView(R.id.Cons_img)
    ImageView ConsImg;
    @BindView(R.id.Cons_tv)
    TextView ConsTv;
    @BindView(R.id.Cons)
    LinearLayout Consing;

    /**
     * Pages in tab order; FragmentAdapter reads this list by index, so the add order in
     * initFragment decides which page each pager position shows.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Each page is kept in its own field so setButtomWidget can tell the pages apart by reference
     * identity.
     */
    private CanlenderFragment canlenderFragment;
    private BirthCardFragment birthCardFragment;
    private WishListFragment wishListFragment;
    private NameFragment nameFragment;
    private ConsFragment consFragment;
    private FragmentAdapter fragmentAdapter;
    private Fragment mCurrentFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id bound in this class, because the binding fails on any
        // missing required view.
        setContentView(R.layout.activity_drawer);
        ButterKnife.bind(this);
        // Must come after bind, since initFragment uses viewpager and the tab image views.
        initFragment();

    }

    /**
     * Creates each page exactly once per activity instance and registers it in the list before the
     * adapter is attached, so getCount already sees all five pages.
     */
    private void initFragment() {
        canlenderFragment = new CanlenderFragment();
        birthCardFragment = new BirthCardFragment();
        wishListFragment = new WishListFragment();
        nameFragment = new NameFragment();
        consFragment = new ConsFragment();
        fragments.add(canlenderFragment);
        fragments.add(birthCardFragment);
        fragments.add(wishListFragment);
        fragments.add(nameFragment);
        fragments.add(consFragment);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        fragmentAdapter = new FragmentAdapter(supportFragmentManager);
        viewpager.setAdapter(fragmentAdapter);
        // The listener is a field whose initializer runs when the activity object is constructed,
        // so it is non-null by the time onCreate reaches here.
        viewpager.addOnPageChangeListener(onPageChangeListener);
        viewpager.setCurrentItem(0);

        // Paints the tab bar for page 0 directly instead of relying on the pager callback for the
        // initial page, which is already current.
        setButtomWidget(canlenderFragment);
    }

    /**
     * Keeps the tab bar in step with swipes: each selected position maps to the fragment at the
     * same index in the fragments list, e.g. position 3 gives nameFragment. A position outside 0
     * to 4 matches no case and changes nothing.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        // Scroll progress is not used; only the final page selection matters here.
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    setButtomWidget(canlenderFragment);
                    break;
                case 1:
                    setButtomWidget(birthCardFragment);

                    break;
                case 2:
                    setButtomWidget(wishListFragment);
                    break;
                case 3:
                    setButtomWidget(nameFragment);
                    break;
                case 4:
                    setButtomWidget(consFragment);

            }
        }

        // Scroll state changes are not used.
        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * 设置下侧底部元素
     */


    public void setButtomWidget(Fragment fragment) {
        // Compares by reference against the five stored pages. Each branch sets the title and
        // gives exactly one icon its checked image and the other four their unchecked images, so
        // the bar always shows a single selected tab. The tab labels are never changed, and a
        // fragment that is none of the five leaves the whole bar as it was.
        if (fragment == canlenderFragment) {

            title.setText("日历");
            canlenderPageImg.setBackground(getResources().getDrawable(R.mipmap.ic_calender_check));
            birthCardPageImg.setBackground(getResources().getDrawable(R.mipmap.ic_birth_card_nocheck));
            wishPageImg.setBackground(getResources().getDrawable(R.mipmap.ic_wish_nocheck));
            nameImg.setBackground(getResources().getDrawable(R.mipmap.name_false));
            ConsImg.setBackground(getResources().getDrawable(R.mipmap.cons_false));
        } else if (fragment == birthCardFragment) {

            title.setText("生辰卡");
            canlenderPageImg.setBackground(getResources().getDrawable(R.mipmap.ic_calender_nochenck));
            birthCardPageImg.setBackground(getResources().getDrawable(R.mipmap.ic_birth_card_check));
            wishPageImg.setBackground(getResources().getDrawable(R.mipmap.ic_wish_nocheck));
            nameImg.setBackground(getResources().getDrawable(R.mipmap.name_false));
            ConsImg.setBackground(getResources().getDrawable(R.mipmap.cons_false));


        } else if (fragment == wishListFragment) {

            title.setText("心愿单");
            nameImg.setBackground(getResources().getDrawable(R.mipmap.name_false));
            ConsImg.setBackground(getResources().getDrawable(R.mipmap.cons_false));
            canlenderPageImg.setBackground(getResources().getDrawable(R.mipmap.ic_calender_nochenck));
            birthCardPageImg.setBackground(getResources().getDrawable(R.mipmap.ic_birth_card_nocheck));
            wishPageImg.setBackground(getResources().getDrawable(R.mipmap.ic_wish_check));

        } else if (fragment == nameFragment) {

            title.setText("取名");
            nameImg.setBackground(getResources().getDrawable(R.mipmap.name_true));
            canlenderPageImg.setBackground(getResources().getDrawable(R.mipmap.ic_calender_nochenck));
            birthCardPageImg.setBackground(getResources().getDrawable(R.mipmap.ic_birth_card_nocheck));
            wishPageImg.setBackground(getResources().getDrawable(R.mipmap.ic_wish_nocheck));
            ConsImg.setBackground(getResources().getDrawable(R.mipmap.cons_false));


        } else if (fragment == consFragment) {
            ConsImg.setBackground(getResources().getDrawable(R.mipmap.cons_true));
            nameImg.setBackground(getResources().getDrawable(R.mipmap.name_false));
            canlenderPageImg.setBackground(getResources().getDrawable(R.mipmap.ic_calender_nochenck));
            birthCardPageImg.setBackground(getResources().getDrawable(R.mipmap.ic_birth_card_nocheck));
            wishPageImg.setBackground(getResources().getDrawable(R.mipmap.ic_wish_nocheck));
            title.setText("星座");
        }

    }


    /**
     * One handler serves every listed id; each id listed here needs a matching case below, or a
     * click on it does nothing.
     */
    @OnClick({R.id.open_drawer, R.id.canlender_page, R.id.birth_card_page, R.id.wish_page, R.id.privacy_ll, R.id.protocol_ll, R.id.baby_naming_ll, R.id.my_forturn_ll, R.id.introduction_ll, R.id.feedback_ll, R.id.Naming, R.id.Cons})
    public void onViewClicked(View view) {
        // Tab clicks repaint the bar first and then move the pager. When the page actually
        // changes, the move also fires onPageSelected, which repaints with the same fragment, so
        // the result is identical either way.
        switch (view.getId()) {
            case R.id.open_drawer:
                // Opens the drawer from the start edge, which is the left side in left-to-right
                // layouts.
                drawer.openDrawer(Gravity.START);
                break;
            case R.id.canlender_page:
                setButtomWidget(canlenderFragment);
                viewpager.setCurrentItem(0);
                break;
            case R.id.birth_card_page:
                setButtomWidget(birthCardFragment);
                viewpager.setCurrentItem(1);
                break;
            case R.id.wish_page:
                setButtomWidget(wishListFragment);
                viewpager.setCurrentItem(2);

                break;
            case R.id.Naming:
                setButtomWidget(nameFragment);
                viewpager.setCurrentItem(3);
                break;
            case R.id.Cons:
                setButtomWidget(consFragment);
                viewpager.setCurrentItem(4);


                break;
            // Drawer entries each launch a separate activity and leave the current pager page as
            // it is.
            case R.id.privacy_ll:
                startActivity(PrivacyActivity.class);
                break;
            case R.id.protocol_ll:
                startActivity(ProtocolActivity.class);

                break;
            case R.id.baby_naming_ll:
                startActivity(NamingActivity.class);

                break;
            case R.id.my_forturn_ll:
                startActivity(FortuneTodayActivity.class);

                break;
            case R.id.introduction_ll:
                startActivity(IntroductionActivity.class);

                break;
            case R.id.feedback_ll:
                startActivity(FeedbackActivtiy.class);

                break;
        }
    }

    /**
     * Overloads the framework startActivity(Intent) with a class-based shortcut that builds an
     * explicit intent with no extras or flags.
     */
    private void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }


    /**
     * Serves pages straight from the fragments list, and the count is that list's size, so
     * positions stay within 0 to 4. Adding a page means adding a matching case to both the page
     * listener and the click handler.
     */
    class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }


}
