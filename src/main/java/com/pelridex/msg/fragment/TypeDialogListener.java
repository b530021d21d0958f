/*
 * Handles a tap in the category dialog: it stores the index, moves the spinner to that category
 * and puts focus on the message field.
 */
package com.pelridex.msg.fragment;

import android.content.DialogInterface;

import com.pelridex.msg.R;

class TypeDialogListener implements DialogInterface.OnClickListener {
    final PostFragment owner;

    TypeDialogListener(PostFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.selectedIndex = which;
        this.owner.typeSpinner.setSelection(this.owner.selectedIndex);
        this.owner.rootView.findViewById(R.id.post_msg).requestFocus();
    }
}
