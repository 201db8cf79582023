/*
 * Pager adapter for three home tabs. It holds parallel lists of titles, icons and fragments, all
 * built once in the constructor. createTabView builds each tab from the same position index.
 * setPrimaryItem records the fragment currently shown so that getCurrentFragment can return it.
 */
package cn.callerio.school.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.callerio.core.widget.CenterTextView;
import cn.callerio.school.R;
import cn.callerio.school.ui.home.HomeFragment;
import cn.callerio.school.ui.sxx.activity.SxxActivityFragment;
import cn.callerio.school.ui.usercenter.UserCenterFragment;

import java.util.ArrayList;
import java.util.List;

public class HomePagerAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private List<Integer> tabIcons;
    private List<Fragment> fragments;
    private Context context;

    /**
     * Null until the pager first calls setPrimaryItem.
     */
    private Fragment currentFragment;

    public Fragment getCurrentFragment(){
        return currentFragment;
    }

    public HomePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        // The three lists must stay the same length and order, because one position indexes all of
        // them, while getCount follows only the fragments list.
        titles = new ArrayList<>();
        tabIcons = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add("首页");
        titles.add("活动");
        titles.add("我的");
        tabIcons.add(R.drawable.page_home_selector_filter);
        tabIcons.add(R.drawable.page_find_selector_filter);
        tabIcons.add(R.drawable.page_user_selector_filter);
        fragments.add(new HomeFragment());
        // The activities tab is created with argument 1.
        fragments.add(SxxActivityFragment.Companion.newInstance(1));
        fragments.add(new UserCenterFragment());
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    public View createTabView(int position) {
        // Inflated without a parent, so no layout params from a container apply to the tab view.
        View customView = LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
        CenterTextView tv = customView.findViewById(R.id.tab);
        // The icon is drawn above the text; for example, position 1 pairs the page_find selector
        // with the second title.
        tv.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(tabIcons.get(position)), null, null);
        tv.setText(titles.get(position));
        return customView;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Recorded before the superclass call; object is the fragment that getItem returned for
        // this position.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }
}
