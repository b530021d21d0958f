package com.pelridex.msg;

import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/** The user's steps on the home screen that several tests take. */
public final class Steps {

    private Steps() {
    }

    /** Picks an item of the navigation drawer. */
    static void drawer(HomeActivity home, int itemId) throws Exception {
        NavigationView nav = (NavigationView) home.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        App.settle();
    }

    /** Taps the first category of the grid and returns the message list it opens. */
    static RecyclerView openFirstCategory(HomeActivity home) throws Exception {
        Fragment list = tapFirstCategory(home);
        return (RecyclerView) list.getView().findViewById(R.id.msg_id);
    }

    /** Taps the first category of the grid; returns the message list shown, if any. */
    public static Fragment tapFirstCategory(HomeActivity home) throws Exception {
        Fragment cats = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
        ((RecyclerView) cats.getView().findViewById(R.id.msg_id)).findViewHolderForAdapterPosition(0).itemView.performClick();
        App.settle();
        return home.getSupportFragmentManager().findFragmentByTag("msg_list");
    }

    /** The row at a position of a list, scrolled into view. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        App.settle();
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The first view of a type in a view tree. */
    static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
