/*
 * Turns a TabLayout and ViewPager handed in by the host into a four-tab pager. The host must call
 * setup after onActivityCreated has stored hostActivity. setup builds the TabPage array, gives it
 * to a HomePagerAdapter, links the tabs to the pager, sets the icons and font, and attaches the
 * selection and page-change listeners. A search menu item pushes a MessageListFragment, and each
 * resume clears the action bar icon.
 */
package com.pelridex.msg.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelridex.msg.HomeActivity;
import com.pelridex.msg.R;
import com.pelridex.msg.data.TabPage;
import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.PrefKeys;

import java.util.List;

public class HomeFragment extends android.support.v4.app.Fragment {
    TabPage[] tabPages ;
    String[] tabTitles;
    int[] tabIcons={R.drawable.ic_action_home, R.drawable.ic_action_new_w,R.drawable.ic_action_fav_set,R.drawable.ic_action_star};
    View rootView = null;
    private String firstParam;
    private String secondParam;
    private HomePagerAdapter pagerAdapter;
    static List items;
    TabLayout tabLayout = null;
    ViewPager viewPager = null;
    int blinkCount =0;
    Activity hostActivity = null;
    private FragmentCallbacks callbacks;

    private void initTabs(){
        // tab_titles must hold at least four entries, or building tabPages throws
        // ArrayIndexOutOfBoundsException.
        tabTitles = getResources().getStringArray(R.array.tab_titles);
        // Array order is the order HomePagerAdapter receives, and it matches the four icons that
        // setup assigns.
        tabPages = new TabPage[]{
                new CategoriesTab(this,1,tabTitles[0]),
                new NewMessagesTab(this,2,tabTitles[1]),
                new TopMessagesTab(this,3,tabTitles[2]),
                new FavoritesTab(this,3,tabTitles[3]),
        };
    }

    void animateTabIcon(final int color, final int nextColor, int delay) {
        // Posts a TabColorRunnable holding both colors and the delay, to run after delay
        // milliseconds; tabLayout must already be set by setup.
        tabLayout.postDelayed(new TabColorRunnable(this,color,nextColor,delay), delay);
    }

    /**
     * Walks the TabLayout's first child as a ViewGroup of tab views and sets the asset font on
     * each TextView among each tab's direct children; deeper views are not visited, and a child
     * that is not a ViewGroup throws ClassCastException.
     */
    private void applyTabFont(){
        // Iterate over all tabs and set the custom  font
      Typeface font2 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/font2.otf");

        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(font2);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
       return rootView ;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }
    /**
     * hostActivity is assigned in onActivityCreated(Bundle). If setup runs before that, the HomeActivity cast
     * yields null and the getSupportFragmentManager() call throws.
     */
    public void setup(TabLayout tabLayout, ViewPager viewPager){
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        AppUtils.logDebug("SETUP HOME");
        // initTabs must run before the adapter is built, because the adapter takes tabPages.
        initTabs();
        pagerAdapter = new HomePagerAdapter(this,((HomeActivity)hostActivity).getSupportFragmentManager(),tabPages);
        this.viewPager.setAdapter(pagerAdapter);
        applyTabFont();
        tabLayout.setupWithViewPager(this.viewPager);
        // Assumes the adapter reports at least four pages; for a missing index getTabAt returns
        // null and the icon call throws.
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_action_home);
        tabLayout.getTabAt(1).setIcon(R.drawable.ic_action_new_w);
        tabLayout.getTabAt(2).setIcon(R.drawable.ic_action_star);
        tabLayout.getTabAt(3).setIcon(R.drawable.ic_action_fav_set);
        // Tab 0 starts selected, so only tabs 1 to 3 are dimmed; an alpha of 100 out of 255 is
        // about 39 percent opacity.
        for(int i=1;i<4;i++){
            tabLayout.getTabAt(i).getIcon().setAlpha(100); // make inactive tab icons semi transparent
        }
        final float scale = getResources().getDisplayMetrics().density;
        tabLayout.setOnTabSelectedListener(new TabSelectionListener(this));

        this.viewPager.addOnPageChangeListener(new PageChangeListener(this));
        // open the second tab when the app is set to start there
        if((AppUtils.getIntPref(PrefKeys.appStartType,1))==2){
            this.viewPager.setCurrentItem(1, true);
        }

        // Skipped when there is no host or isAdded() is false, so the cast is not tried then.
        if(getActivity()!=null && isAdded())((HomeActivity)getActivity()).setToolbarTitle("");
       // A true top10_updated flag starts the icon animation, which is posted 300 ms later with
       // red as the color and white as the next color.
       if(AppUtils.getBooleanPref("top10_updated",false)){
            animateTabIcon(Color.RED,Color.WHITE,300);
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Runs because onActivityCreated calls setHasOptionsMenu(true).
        inflater.inflate(R.menu.tab_main, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);


        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search item acts, but every item still reaches the super call, so the return
        // value is always the superclass result.
        if( item.getItemId() == R.id.action_search)
        {
            MessageListFragment fragment = MessageListFragment.newInstance(6,"");
            ((HomeActivity)getActivity()).setToolbarTitle("");
            // Casts the host to android.support.v7.app.AppCompatActivity, so a host of any other type throws here.
            android.support.v4.app.FragmentTransaction tx = ((android.support.v7.app.AppCompatActivity)getActivity()).getSupportFragmentManager().beginTransaction();
            // Sets the enter and exit animations for the push and the matching pair for when the
            // back stack pops it.
            tx.setCustomAnimations(R.anim.slide_left_enter,R.anim.slide_left_exit,R.anim.slide_right_enter,R.anim.slide_right_exit);
            // The fragment is added rather than replaced, so the home fragment stays underneath,
            // and addToBackStack lets Back remove the search list.
            tx.add(R.id.container, fragment);
            tx.addToBackStack(null);
            tx.commit();
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    public void onDetach() {
        super.onDetach();
        callbacks= null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // hostActivity is captured here so that a later setup call can reach the host's fragment
        // manager.
        setHasOptionsMenu(true);
        hostActivity = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any exception while changing the bar background is only printed, so onResume() never fails from
        // it.
        try {
            // isAdded() is checked first because it implies getActivity() is non-null before the
            // cast.
            if(isAdded() &&  ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar() != null ) {
                ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
}
