/*
 * Message editor screen: onCreate(Bundle) loads the message named by the "id" argument and applies
 * the optional "format" style, and onCreateView() puts its text in the editor and wires the copy,
 * share and format buttons to listener classes that reach back into the package-visible editor,
 * message and formattedText fields. The format dialog hands the chosen item to
 * FormatDialogListener, and the image prompt leads to ImagesActivity, whose result goes with the
 * editor text to a new ShareFragment. The options menu offers the same copy, share and format
 * actions.
 */
package com.pelridex.msg.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.github.johnpersano.supertoasts.util.Style;
import com.pelridex.msg.HomeActivity;
import com.pelridex.msg.R;
import com.pelridex.msg.data.MsgModel;
import com.pelridex.msg.db.MessageDao;
import com.pelridex.msg.util.AppUtils;

/**
 * Lets the user edit, format, copy and share a message.
 * Use the {@link MessageEditFragment#newInstance} factory method to
 * create an instance of this fragment.
 *
 */
public class MessageEditFragment extends android.support.v4.app.Fragment {
    
    /**
     * Package-visible so the listener classes can read and replace its text; null until
     * onCreateView() runs.
     */
    EditText editor;
    ImageButton shareButton;
    ImageButton copyButton;
    ImageButton formatButton;
    /** The text that the format dialog last put in the editor; any other text there is the user's. */
    String formattedText;


	 /**
	  * Loaded message, or null when the id argument is "0"; FormatDialogListener may replace it
	  * with a fresh copy from MessageDao.
	  */
	 MsgModel message = null;
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     */
    public static MessageEditFragment newInstance(String id,int format) {
    	MessageEditFragment fragment = new MessageEditFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putInt("format", format);
        fragment.setArguments(args);
        return fragment;
    }
    
    /**
     * Asks whether to add an image; yes starts ImagesActivity through ImagePickDialogListener, and
     * no only dismisses.
     */
    private void showImageDialog()
    {
    	android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());		
    	builder.setMessage("هل تريد إضافة صورة للرسالة؟")
    	.setTitle("صورة")
    	.setPositiveButton(this.getString(R.string.dialog_yes), new ImagePickDialogListener(this))
    	.setNegativeButton(this.getString(R.string.dialog_no), new CancelDialogListener(this));

    	builder.create().show();		
    }
    public MessageEditFragment() {
        // Required empty public constructor
    }
 
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_message_edit, container, false);
        editor = (EditText)v.findViewById(R.id.msg_editor);
        
		RelativeLayout mainLayout = (RelativeLayout)v.findViewById(R.id.main_panel);
		// The background follows the mainBgColor attribute of the current theme.
		mainLayout.setBackgroundColor(AppUtils.getThemeColor(R.attr.mainBgColor));
        
        // onCreate(Bundle) runs before this, so message is already loaded and styled here.
        if(message != null)
        	editor.setText(message.text);
    	
        // The same toolbar setup also runs in onCreate(Bundle). Both guard on getSupportActionBar() being non-null and need
        // a HomeActivity host.
        if(isAdded() && getActivity() != null)
    	{
    		if (((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar() != null)
			{
				((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
				((HomeActivity)getActivity()).setToolbarTitle(getString(R.string.action_edit));
			}    		
    	}
        copyButton = (ImageButton)v.findViewById(R.id.btn_copy);
        shareButton = (ImageButton)v.findViewById(R.id.btn_share);
        formatButton = (ImageButton)v.findViewById(R.id.btn_format);
        
        // Each listener keeps this fragment and reads editor only when clicked, so it sees the
        // text at click time.
        copyButton.setOnClickListener(new EditorCopyClickListener(this));

        formatButton.setOnClickListener(new EditorFormatClickListener(this));
        
        shareButton.setOnClickListener(new EditorShareClickListener(this));
        
        return v;
    }

    public void showFormatDialog()
    {
        // An empty editor only shows a red toast; a null editor passes this check and the dialog
        // still opens.
        if(editor!= null && editor.getText().length() == 0)
        {
        	AppUtils.showToast(getString(R.string.no_text), Style.RED);
        	return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    	builder.setTitle("قم بإختيار نوع الزخرفة");    	
    	// The clicked item's index arrives as which in FormatDialogListener, which turns it into a
    	// style index for AppUtils.formatText().
    	builder.setItems(AppUtils.getStyledAppNames(), new FormatDialogListener(this));
    	
    	builder.create().show();

    }

        
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle args = getArguments();
    	if (args != null)
		{
        	String id = args.getString("id");
        	// An id argument is required here, and newInstance always sets one; "0" skips loading,
        	// so message stays null.
        	if(!id.equals("0"))
        		message = MessageDao.getMessage(getActivity(), id);
        	// getInt() gives 0 when "format" is absent, so only an explicit -1 turns styling off.
        	int format = args.getInt("format");
        	// With id "0", message stays null and there is no text to format.
        	if(format != -1 && message != null)
        	{
        		// The styled text replaces message.text, which onCreateView() later puts in the
        		// editor.
        		message.text = AppUtils.formatText(message.text,format);
        	}
		}
        
        AppUtils.trackScreen("EDIT");
      	    if(isAdded() && getActivity() != null)
        	{
        		if (((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar() != null)
    			{
    				((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
    				((HomeActivity)getActivity()).setToolbarTitle(getString(R.string.action_edit));
    			}    		
        	}
    }
    
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        // Clearing first drops items added by the host or other fragments, so only menu_main's
        // items remain.
        menu.clear();
        menuInflater.inflate(R.menu.menu_main, menu);     
        super.onCreateOptionsMenu(menu, menuInflater);
    }


    /**
     * Opens a chooser for a plain-text ACTION_SEND; any exception while building or starting it is
     * only logged.
     */
    public void shareText(String text) {
    	try
    	{
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
               
            sendIntent.putExtra(Intent.EXTRA_TEXT, text);            
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(Intent.createChooser(sendIntent, getString(R.string.share_via)));
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
    	try
    	{
        	switch(item.getItemId()) 
        	{

        	case R.id.action_format:     		
        		
        		// A null editor does nothing, and an empty one only shows the red toast.
        		if(editor != null )
        		{
        			if(editor.getText().length()>0)
        				showFormatDialog();
        			else
                    	AppUtils.showToast(getString(R.string.no_text), Style.RED);		            		
        		}
        		break;

        	case R.id.action_add:     		
        		
        		showImageDialog();
        		break;
        		
        	case R.id.action_share:
        		
        		if(editor != null && editor.getText().length()>0)
        			shareText(String.valueOf(editor.getText()));
        		break;

        	case R.id.action_copy:
        		if(editor != null && editor.getText().length()>0)
        		{
        			AppUtils.copyToClipboard(String.valueOf(editor.getText()));        		        
        		}
        		break;
        	}
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
        // Returns false even for handled items, so other fragments are still offered the same
        // item.
        return false;
       }    
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image picked for request code 100 goes on to the share screen, with the editor's text.
        if (requestCode == 100 && resultCode == android.app.Activity.RESULT_OK) {
            ShareFragment fragment = ShareFragment.newInstance("0", -1);
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.container, fragment)
                    .addToBackStack(null).commit();
            // Forces the add to complete now, so the new fragment's view and its messageEditor
            // exist for the next line.
            getActivity().getSupportFragmentManager().executePendingTransactions();
            fragment.messageEditor.setText(editor.getText());
            // Passes the picked image on to ShareFragment under request code 1, with the original
            // result code and data.
            fragment.onActivityResult(1, resultCode, data);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
