/*
 * Checks the post form when the send button is tapped: the message needs at least 30 characters
 * and a category must be selected. Valid input goes to a new SendTask, and any exception is only
 * logged.
 */
package com.pelridex.msg.fragment;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import com.github.johnpersano.supertoasts.util.Style;
import com.pelridex.msg.R;
import com.pelridex.msg.data.CategoryItem;
import com.pelridex.msg.util.AppUtils;

class PostClickListener implements View.OnClickListener {
    final PostFragment owner;
    final View view;

    PostClickListener(PostFragment owner,View view) {
        this.owner = owner;
        this.view=view;
    }

    @Override
    public void onClick(View v) {
        try {
            // getSelectedItemPosition gives -1 when nothing is selected, which the type < 0 branch
            // turns into a toast instead of a post.
            int type = this.owner.typeSpinner.getSelectedItemPosition();
            EditText name = (EditText) this.view.findViewById(R.id.author_text);
            EditText message = (EditText) this.view.findViewById(R.id.post_msg);
            // A message that is too short shows an error on the field's TextInputLayout, and
            // PostKeyListener clears it on the next key.
            if (message.getText().length() < 30) {
                ((TextInputLayout) this.view.findViewById(R.id.ed)).setErrorEnabled(true);
                ((TextInputLayout) this.view.findViewById(R.id.ed)).setError(this.owner.getString(R.string.msg_size));
            } else if (type < 0) {
                AppUtils.showToast(this.owner.getString(R.string.choose_msg_type), Style.RED);
            } else {
                // The spinner was filled from messageTypes in the same order, so its position
                // indexes that list directly. The array holds the message text, then the category
                // name, then the author name.
                new SendTask(this.owner).execute(new String[]{message.getText().toString(), ((CategoryItem) this.owner.messageTypes.get(type)).name, name.getText().toString()});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
