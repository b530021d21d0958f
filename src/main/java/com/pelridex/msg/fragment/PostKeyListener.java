/*
 * Clears the short-message error on the message field's layout at the first key after
 * PostClickListener set it.
 */
package com.pelridex.msg.fragment;

import android.support.design.widget.TextInputLayout;
import android.view.KeyEvent;
import android.view.View;

import com.pelridex.msg.R;

class PostKeyListener implements View.OnKeyListener {
    final PostFragment owner;
    final View view;
    PostKeyListener(PostFragment owner,View view) {
        this.owner = owner;
        this.view=view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (((TextInputLayout) this.view.findViewById(R.id.ed)).isErrorEnabled()) {
            ((TextInputLayout) this.view.findViewById(R.id.ed)).setErrorEnabled(false);
        }
        // Returning false lets the EditText still handle the key.
        return false;
    }
}
