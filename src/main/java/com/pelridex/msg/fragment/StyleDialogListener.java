package com.pelridex.msg.fragment;

import android.content.DialogInterface;

import com.pelridex.msg.db.MessageDao;
import com.pelridex.msg.util.AppUtils;

/**
 * Applies the chosen style to the stored message or, when there is none, to the editor text.
 */
class StyleDialogListener implements DialogInterface.OnClickListener {
    private int selectedStyle;
    final ShareFragment owner;

    StyleDialogListener(ShareFragment owner) {
        this.owner = owner;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {


            // the last entry (22) restores the original text
            if (which == 22) {
                selectedStyle = -1;
            } else {
                selectedStyle = which;
            }

            // The stored message is reloaded on every pick, so styles never stack on already
            // styled text. Text that the user changed goes to the branch below.
            if (owner.message != null && owner.messageEditor.getText().toString().equals(owner.message.text))
            {
                owner.message = MessageDao.getMessage(owner.getActivity(), owner.message.id);

                if (selectedStyle != -1) {

                    String originalText = owner.message.text;


                    owner.message.text = AppUtils.formatText(originalText, selectedStyle);
                }
                owner.messageEditor.setText(owner.message.text);
            }else {

                // The non-empty editor text is kept in the tag, and every style is applied to that
                // text. Picking two styles in a row therefore styles the original twice, never one
                // style on top of another; text that the user changed after a style is the new
                // original. An empty result leaves the editor unchanged.
                if (!owner.messageEditor.getText().toString().equals(owner.formattedText) && owner.messageEditor.getText().length() > 0) {
                    String originalText = owner.messageEditor.getText().toString();
                    owner.messageEditor.setTag(originalText);
                }
                String text = "";

                if (selectedStyle != -1) {

                    if (owner.messageEditor.getText().length() > 0) {

                        text = AppUtils.formatText((String) owner.messageEditor.getTag(), selectedStyle);
                    }

                } else {
                    if (owner.messageEditor.getText().length() > 0) {
                        text  =(String) owner.messageEditor.getTag();
                    }
                }
                if (!text.isEmpty()) {
                    owner.messageEditor.setText(text);
                    owner.formattedText = text;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
