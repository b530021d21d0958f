/*
 * Lets the user post a new message with a category and an author name. onCreateView wires the
 * message field, the send button and the category spinner, fills the spinner from MessageDao, and
 * at once opens a category dialog whose tap moves the spinner. PostClickListener checks the input
 * and hands it to a SendTask, while submitPostFor exposes the private submitPost, which sends the
 * fields as an HTTP form post. messageTypes, typeSpinner and rootView are shared with the listener
 * classes and are set by onCreateView before any click can arrive.
 */
package com.pelridex.msg.fragment;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.pelridex.msg.R;
import com.pelridex.msg.data.CategoryItem;
import com.pelridex.msg.db.MessageDao;
import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.PrefKeys;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class PostFragment extends Fragment {
	/**
	 * Holds the categories from MessageDao in the spinner's order, so a spinner or dialog position
	 * is an index into this list. showTypePicker replaces it.
	 */
	List messageTypes;
	Spinner typeSpinner;
	/**
	 * Last position tapped in the category dialog, -1 before any tap.
	 */
	int selectedIndex = -1;
	
	/**
	 * Kept so that TypeDialogListener can find the message field after the dialog closes.
	 */
	View rootView;

    public static PostFragment newInstance(String messageId) {
        PostFragment fragment = new PostFragment();
        Bundle args = new Bundle();
        args.putString("id", messageId);
        fragment.setArguments(args);
        return fragment;
    }

    // package-level entry point to the private submitPost
    static void submitPostFor(PostFragment fragment, String type, String text, String name) {
        fragment.submitPost(type, text, name);
    }
    
    
    /**
     * Posts at most once per category in a row: the last type sent is kept in the "post"
     * preference, and the same type again returns early. That preference is written once the
     * form has taken the post, so a failed send can be tried again. The request blocks until
     * answered; encoding errors are only logged, while network errors and a refused post are
     * thrown on to the caller.
     */
    private void submitPost( String type,String text,String name) {
    	try {
    	try {
    		String post = AppUtils.getStringPref("post", "");
    		if (post.equals(type)) {
    			return;
    		}
    	}catch (Exception e) {
    		e.printStackTrace();
    	}
    	// A new client is made per call, and the finally block shuts its connection manager down,
    	// so no client outlives one post.
    	HttpClient httpClient = new DefaultHttpClient();
		// The target URL comes from preferences, with a fixed form URL as the default.
		HttpPost httpPost = new HttpPost(AppUtils.getStringPref(PrefKeys.postUrl, "https://docs.google.com/forms/d/YOUR_FORM_ID/formResponse"));


		   // Only the package name is used, as a form field. getPackageInfo's checked
		   // NameNotFoundException leaves through sneakyThrow.
		   PackageInfo pinfo = getActivity()
                   .getPackageManager()
                   .getPackageInfo( getActivity().getPackageName(), 0);
			
		// The fields go in this order: text, category type, name, an empty field, the package
		// name, then two fixed form-state fields sent as given.
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("entry.1064103043", text));
		nameValuePairs.add(new BasicNameValuePair("entry.231202153",  type));
		nameValuePairs.add(new BasicNameValuePair("entry.933189016", name));
		nameValuePairs.add(new BasicNameValuePair("entry.2027449026", ""));
		nameValuePairs.add(new BasicNameValuePair("entry.661261333", pinfo.packageName));
		nameValuePairs.add(new BasicNameValuePair("pageHistory", "0"));
		nameValuePairs.add(new BasicNameValuePair("draftResponse", "%5B%5D%0D%0A"));
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			AppUtils.logDebug("UnsupportedEncodingException "+e.getMessage());
		}
		try {
			HttpResponse response = httpClient.execute(httpPost);
			// Any status of 400 or more counts as refused, so 404 becomes IOException("HTTP 404")
			// and the "post" preference is not written.
			if (response.getStatusLine().getStatusCode() >= 400) {
				throw new IOException("HTTP " + response.getStatusLine().getStatusCode());
			}
			AppUtils.setStringPref("post", type);
		} catch (ClientProtocolException e) {
			AppUtils.logDebug("ClientProtocolException "+e.getMessage());
			// The exception is rethrown after logging so the caller sees the failure.
			throw e;
		} catch (IOException e) {
			AppUtils.logDebug("IOException "+e.getMessage());
			throw e;
		} finally {
			// Releases the connection, whose answer is not read.
			httpClient.getConnectionManager().shutdown();
		}
    	} catch (Throwable thrown) {
    		// passes checked exceptions (e.g. from getPackageInfo) on unchanged
    		throw sneakyThrow(thrown);
    	}
    	
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
         rootView = inflater.inflate(R.layout.activity_post, container, false);

 		((EditText) rootView.findViewById(R.id.post_msg)).setOnKeyListener(new PostKeyListener(this, rootView));
 		// PostClickListener and PostKeyListener look up their fields in rootView, so they must be
 		// built with the inflated view.
 		rootView.findViewById(R.id.button1).setOnClickListener(new PostClickListener(this, rootView));
 		this.typeSpinner = (Spinner) rootView.findViewById(R.id.spinner1);
 		List<String> spinnerArray =  new ArrayList<String>();
 		// The spinner is filled from this list in the same order, which PostClickListener relies
 		// on when it indexes by spinner position.
 		messageTypes = MessageDao.getAllCategories( getActivity());
 		
 		  for (CategoryItem ci:(List<CategoryItem>) messageTypes) {
			spinnerArray.add(ci.name);

		}
 		  ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, spinnerArray);
          this.typeSpinner.setAdapter(adapter);
          this.typeSpinner.setSelection(-1);

          this.typeSpinner.setOnItemSelectedListener(new TypeSelectedListener(this));

          // The category dialog opens on every view creation, before the user types.
          showTypePicker();
         return rootView;
    }

	public void showTypePicker() {
		

		List<String> spinnerArray =  new ArrayList<String>();
 		// Reloads the categories and replaces messageTypes, then lists their names in the same
 		// order, so a dialog index matches both the spinner and the list.
 		messageTypes = MessageDao.getAllCategories( getActivity());
 		
 		  for (CategoryItem ci:(List<CategoryItem>) messageTypes) {
			spinnerArray.add(ci.name);

		}


		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());

        builder.setTitle(getString(R.string.choose_msg_type));

        // TypeDialogListener gets the tapped index and moves the spinner there.
        builder.setItems(spinnerArray.toArray(new String[spinnerArray.size()]), new TypeDialogListener(this));

        builder.create().show();
	}
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * T is inferred at the call site and the cast is erased, so any Throwable is rethrown without
     * a throws clause. The method never returns, and its RuntimeException return type only lets
     * callers write throw sneakyThrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
