package com.pelridex.msg.fragment;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.pelridex.msg.HomeActivity;
import com.pelridex.msg.R;
import com.pelridex.msg.adapter.CatShowAdapter;
import com.pelridex.msg.adapter.ItemClickCallback;
import com.pelridex.msg.data.CategoryItem;
import com.pelridex.msg.db.MessageDao;
import com.pelridex.msg.util.ThemeManager;

import java.util.List;

/**
 * Shows the message categories in a grid.
 * Use the {@link CatsFragment#newInstance} factory method to
 * create an instance of this fragment.
 *
 */
public class CatsFragment extends android.support.v4.app.Fragment implements ItemClickCallback {
	 LinearLayoutManager layoutManager = null;	
	 CatShowAdapter adapter;
    
	 List cats=null;

     
     RecyclerView recyclerView;
     /**
      * -1 means no selection, and onResume() replays a click only when this holds another value.
      */
     int selectedIndex = -1;

	 private String param1;
 	private String param2;
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     */
    public static CatsFragment newInstance(String param1, String param2) {
    		// Parameters travel in the argument bundle under "param1" and "param2" and are read
    		// back in onCreate(Bundle).
    		CatsFragment fragment = new CatsFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    public CatsFragment() {
        // Required empty public constructor
    }

    private void setupAdapter()
    { 
    	// Always builds a new adapter over the current cats list. It is attached only once the
    	// view exists.
    	this.adapter = new CatShowAdapter( cats );    		    	
        if(recyclerView != null) {
            recyclerView.setAdapter(adapter);    	
    	}    	
    }
    
    private void loadCats()
    {
    	// Replaces the list reference. setupAdapter must run afterwards for the view to show the
    	// new list.
    	cats = MessageDao.getAllCategories(getActivity());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_cats, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.msg_id);
    	layoutManager = new LinearLayoutManager(this.getActivity(),LinearLayoutManager.HORIZONTAL,false);    	  
        
        // The column count comes from the R.integer.cats_columns resource, so it can differ per
        // screen configuration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),getResources().getInteger(R.integer.cats_columns));            
        recyclerView.setLayoutManager(gridLayoutManager);        
        TypedArray attributes = getActivity().getTheme()
                .obtainStyledAttributes(ThemeManager.getThemeResId(), new int[]{R.attr.dividerColor});
        int dividerColorId = attributes.getResourceId(0, R.attr.dividerColor);
        attributes.recycle();
        
    	// Uses the list loaded in onCreate(Bundle). If that has not run, the adapter is built over null.
    	setupAdapter();

        // The title is set only when getSupportActionBar() is non-null. The cast requires the host to be a
        // HomeActivity.
        if (((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar() != null)
		{
            ((HomeActivity)getActivity()).setToolbarTitle(getString(R.string.action_cats));			
		}        
        return v;
    }

 
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
        		param1 = getArguments().getString("param1");
        		param2 = getArguments().getString("param2");
        }
        loadCats();
    }
    

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        // Clears earlier entries so only the R.menu.cats items show.
        menu.clear();
        menuInflater.inflate(R.menu.cats, menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
    	switch(item.getItemId())
    	{
    	
    	// Sets the show flag to 1 for every loaded category, then reloads and rebuilds the adapter
    	// so the grid reflects it. The cast assumes every element is a CategoryItem.
    	case R.id.action_check_all:
    		for(CategoryItem cat: (List<CategoryItem>) cats)
    		{
    			MessageDao.setCategoryShown(cat.id,getActivity(),1);
    		}
    		loadCats();
            setupAdapter();
    	break;
    	
    	}
    	// Returns true for every item, including ones not handled here.
    	return true;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onDetach() {
    	
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        try
        {
            // Replays the last selection only when one was made and the view exists. Errors are
            // only logged.
            if (selectedIndex != -1 && recyclerView != null) {
                this.onItemClick(selectedIndex);
            }
        }
        catch(Exception e)
        {
            try
            {
                e.printStackTrace();
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }


}
