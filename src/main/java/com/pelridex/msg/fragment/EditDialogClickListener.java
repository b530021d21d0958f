/*
 * Handles the positive button of the share prompt by opening a ShareFragment for the message at
 * the stored position in the container view. The transaction joins the back stack, so Back returns
 * to the list.
 */
package com.pelridex.msg.fragment;

import android.content.DialogInterface;
import android.support.v4.app.FragmentTransaction;

import com.pelridex.msg.R;
import com.pelridex.msg.data.MsgModel;

 class EditDialogClickListener implements DialogInterface.OnClickListener
{
    final MessageListFragment owner;
    final int position;
    

    EditDialogClickListener(MessageListFragment fragment, int position)
    {
        this.owner = fragment;
        this.position = position;

    }
    
    public void onClick(DialogInterface dialog, int which)
    {
        ShareFragment fragment = ShareFragment.newInstance(((MsgModel) this.owner.messages.get(position)).id, -1);
        FragmentTransaction transaction = this.owner.getActivity().getSupportFragmentManager().beginTransaction();


        if ( this.owner.msgType == 1) {
            transaction.setCustomAnimations(R.anim.slide_left_enter, R.anim.slide_left_exit, R.anim.slide_right_enter, R.anim.slide_right_exit);
        }

        // add rather than replace keeps the list fragment alive beneath the editor, unlike the
        // pager path in MessageListFragment, which replaces it.
        transaction.add(R.id.container, fragment);
        transaction.addToBackStack(null);



        // Commit the transaction
        transaction.commit();

    }
}
