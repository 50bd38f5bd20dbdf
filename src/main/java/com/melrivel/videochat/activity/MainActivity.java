/*
 * Hosts three pages in a ViewPager and keeps them in step with a bottom navigation bar in both
 * directions. Choosing a menu item sets the page, and a page change checks the matching menu item.
 * Back first returns to page 0 before the default back action is allowed. A boolean preference
 * decides the title of the third menu item.
 */
package com.melrivel.videochat.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melrivel.videocall.randomgirls.R;
import com.melrivel.videochat.fragment.OnlineChatFragment;
import com.melrivel.videochat.fragment.OtherFragment;
import com.melrivel.videochat.fragment.RandomCallFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.PrefUtils;
import unnamed.AdManager;

public class MainActivity extends AppCompatActivity {

    public BottomNavigationView bottomNavigationView;
    public ViewPager viewpagerMain;
    public ViewPagerAdapter adapter;
    /**
     * Holds the last menu item checked by the page listener. While it is null, item 0 is unchecked
     * instead.
     */
    public MenuItem prevMenuItem;


    @Override
    public void onBackPressed() {
        try {
            // With an empty back stack, any page other than 0 moves to page 0 and stops there. On
            // page 0, both branches end in the default back action, whatever
            // doubleBackToExitPressedOnce holds.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                if (viewpagerMain.getCurrentItem() != 0) {
                    viewpagerMain.setCurrentItem(0);
                    return;
                } else {
                    if (doubleBackToExitPressedOnce) {
                        super.onBackPressed();
                        return;
                    }
                }
            } else {
                // Reads the fragment at index back-stack count plus 3 and compares its tag with
                // the current page number as text. When they differ, the tag is parsed with
                // Integer.parseInt and used as the page to show.
                if (!Objects.equals(getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getBackStackEntryCount() + 3).getTag(), viewpagerMain.getCurrentItem() + "")) {
                    viewpagerMain.setCurrentItem(Integer.parseInt(Objects.requireNonNull(getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getBackStackEntryCount() + 3).getTag())));
                    return;
                } else if (doubleBackToExitPressedOnce) {
                    super.onBackPressed();
                    return;
                }

            }
            super.onBackPressed();
        } catch (Exception e) {
            // Any exception here, such as an index out of range, a null tag or a tag that is not a
            // number, falls back to the default back action.
            super.onBackPressed();
        }
    }

    /**
     * Within this class it is only read, in onBackPressed.
     */
    public boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        try {
            bottomNavigationView = findViewById(R.id.bottomNavigationView);
            viewpagerMain = findViewById(R.id.viewpagerMain);
            findViewById(R.id.layoutTab);

            setupViewPager(viewpagerMain);

            AdManager.getInstance().showFacebookInterstitial(this, 60000, false, false, i -> {
                if (i == 2) {
                    AdManager.getInstance().showAdmobInterstitial(10000, false, false, i1 -> {
                    });
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void setupViewPager(final ViewPager viewPager) {
        try {
            // With BEHAVIOR_SET_USER_VISIBLE_HINT, the pages receive setUserVisibleHint calls as
            // they become visible or hidden.
            adapter = new MainActivity.ViewPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
            RandomCallFragment randomCallFragment = new RandomCallFragment();
            OnlineChatFragment onlineChatFragment = new OnlineChatFragment();
            OtherFragment tab3Fragment = new OtherFragment();

            // The order of these calls fixes the page indices 0, 1 and 2 that the navigation
            // switch and the back handling rely on.
            adapter.addFragment(randomCallFragment);
            adapter.addFragment(onlineChatFragment);
            adapter.addFragment(tab3Fragment);

            viewPager.setAdapter(adapter);
            // A limit of 3 covers every neighbour of every page, so none of the three fragments'
            // views is destroyed when swiping.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setCurrentItem(0);

            if (PrefUtils.getBoolean("IS_QUREKA")) {
                bottomNavigationView.getMenu().findItem(R.id.navigationMyProfile).setTitle("Play & Win");
            } else {
                bottomNavigationView.getMenu().findItem(R.id.navigationMyProfile).setTitle("Settings");
            }

            // This runs before the listener is attached, so setting the initial item does not go
            // through the switch below.
            bottomNavigationView.setSelectedItemId(R.id.navigationRandom);

            bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                    switch (menuItem.getItemId()) {
                        case R.id.navigationRandom:
                            viewPager.setCurrentItem(0);
                            break;
                        case R.id.navigationHome:
                            viewPager.setCurrentItem(1);
                            break;
                        case R.id.navigationMyProfile:
                            viewPager.setCurrentItem(2);
                            break;
                    }
                    // Returning false leaves the checked state to onPageSelected, which
                    // setCurrentItem triggers.
                    return false;
                }
            });


            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Example: moving from page 0 to page 2 the first time unchecks item 0
                    // (prevMenuItem is still null), checks item 2 and stores it for the next
                    // change.
                    if (prevMenuItem != null) {
                        prevMenuItem.setChecked(false);
                    } else {
                        bottomNavigationView.getMenu().getItem(0).setChecked(false);
                    }

                    bottomNavigationView.getMenu().getItem(position).setChecked(true);
                    prevMenuItem = bottomNavigationView.getMenu().getItem(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serves fragments from a list by position, so every fragment must be added before the adapter
     * is set on the pager.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();

        public ViewPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        public void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

    }


}
