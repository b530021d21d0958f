package com.pelridex.msg.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelridex.msg.HomeActivity;
import com.pelridex.msg.R;
import com.pelridex.msg.adapter.CategoryAdapter;
import com.pelridex.msg.adapter.ItemClickCallback;
import com.pelridex.msg.data.CategoryItem;
import com.pelridex.msg.db.MessageDao;
import com.pelridex.msg.util.ThemeManager;

import java.util.List;

/**
 * Shows the message categories in a grid.
 * Activities that contain this fragment must implement {@link ResultCallback}.
 */
public class CategoryListFragment extends android.support.v4.app.Fragment implements ItemClickCallback{
    /**
     * Host that receives the chosen position and category id. It is null after onDetach().
     */
    private ResultCallback listener;
    android.support.v7.widget.LinearLayoutManager layoutManager=null;
    RecyclerView recyclerView;
    CategoryAdapter adapter;
    private String firstParam;
    private String secondParam;
    List categories = null;
    int selectedPosition = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cats, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.msg_id);
        layoutManager = new android.support.v7.widget.LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) ;
        // The column count comes from R.integer.cats_columns, so it can differ per resource
        // configuration.
        GridLayoutManager gridLayoutManager =  new GridLayoutManager(getContext(),getResources().getInteger(R.integer.cats_columns));
        recyclerView.setLayoutManager(gridLayoutManager);
        Resources.Theme theme = getActivity().getTheme();
        TypedArray ta = theme.obtainStyledAttributes(ThemeManager.getThemeResId(), new int[] { R.attr.dividerColor });
        int dividerAttrID = ta.getResourceId(0, R.attr.dividerColor);
        ta.recycle();
        // Builds the adapter from whatever categories holds now, which is null if loadCategories
        // has not run.
        setupAdapter();
        return rootView;
    }
    private void loadCategories(){

       categories = MessageDao.getCategories(getActivity());
    }



    /**
     * Returns true only when the host is present, isAdded() holds and maybeShowFullAd returns true. Any
     * exception counts as false.
     */
    private boolean startedFullAd(){
        try{
            if(getActivity()!=null && isAdded() ){
                return ((HomeActivity) getActivity()).maybeShowFullAd();
            }
        }catch(Exception ex){
           ex.printStackTrace();
        }
        return false;
    }

    private void setupAdapter(){
        adapter = new CategoryAdapter(categories);
        adapter.setListener(this);
        if(recyclerView!= null)
        {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * The host must implement ResultCallback, otherwise attaching rethrows ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (ResultCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
        loadCategories();
    }

    /**
     * position must index categories, or get() throws. Navigation is held back while startedFullAd
     * returns true.
     */
    @Override
    public void onItemClick(int position) {
        MessageListFragment fragment = MessageListFragment.newInstance(1,((CategoryItem)categories.get(position)).id);
        if(!startedFullAd()){
        android.support.v4.app.FragmentTransaction tx  = getActivity().getSupportFragmentManager().beginTransaction();
        // The tag "msg_list" marks the list fragment placed in the container.
        tx.replace(R.id.container, fragment, "msg_list");
        tx.addToBackStack(null);
        tx.commit();
        if( listener!= null){
            listener.onResult(position,((CategoryItem)categories.get(position)).id);
        }
         // Clears any click kept for replay, so onResume() does not open the list again.
         selectedPosition = -1;
        }else{
            // remember the click and replay it in onResume()
            selectedPosition = position;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Replays a held click. If startedFullAd is still true, the click stays pending for the next
     * onResume().
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if(selectedPosition!= -1 && recyclerView!= null)onItemClick(selectedPosition);
            }catch(Exception ex){
            ex.printStackTrace();
        }

    }

}
