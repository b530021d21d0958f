/*
 * Receives spinner selection events and ignores both. The chosen category is read from the spinner
 * only when the send button is pressed.
 */
package com.pelridex.msg.fragment;

import android.view.View;
import android.widget.AdapterView;

class TypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final PostFragment owner;

    TypeSelectedListener(PostFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
