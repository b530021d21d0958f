/*
 * Edits one message and shares it. onCreate loads the stored message by id and may style its text,
 * and onCreateView fills the editor and title and hands each button to a small listener class that
 * calls back into this fragment. Those listeners and the picker result share state through package
 * fields: messageEditor holds the text, and imageUrl, imageId and imageFile describe the picked
 * image. A picked image URL is loaded by Picasso into ImageLoadCallback, which writes it to a file
 * via saveBitmap, and shareMessage and shareToFacebook read these fields when a share button is
 * tapped.
 */
package com.pelridex.msg.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.facebook.share.model.ShareLinkContent;
import com.github.johnpersano.supertoasts.util.Style;
import com.pelridex.msg.HomeActivity;
import com.pelridex.msg.R;
import com.pelridex.msg.data.LinkInfo;
import com.pelridex.msg.data.MsgModel;
import com.pelridex.msg.db.MessageDao;
import com.pelridex.msg.util.AppUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ShareFragment extends Fragment {
    /**
     * Read by the copy, format and share listeners and by StyleDialogListener. It is null until
     * onCreateView runs, which the listeners check for.
     */
    EditText messageEditor;
    ImageButton shareButton;
    ImageButton copyButton;

    ImageButton formatButton;

    ImageButton whatsAppButton;
    ImageView pickImageView;
    ImageView previewImage;

    ImageButton facebookButton;
    EditText titleEditor;
    ImageView undoButton;
    /**
     * Null when the fragment was created with id "0"; the Facebook link then carries id 0.
     */
    MsgModel message = null;
    /** The text that the style dialog last put in the editor; any other text there is the user's. */
    String formattedText;
    /**
     * URL of the picked online image. When this is null or blank, shareToFacebook falls back to a
     * preference value and stores it here.
     */
    String imageUrl = null;
    /**
     * Id that came with the picked image. It is sent as the img parameter of the Facebook link, or
     * as "0" when null.
     */
    String imageId = null;

    /**
     * Local copy of the picked image, written by ImageLoadCallback and cleared by
     * UndoClickListener. When it is null, shares send text only.
     */
    File imageFile = null;
    /**
     * Kept in a field because Picasso holds targets by weak reference, so the callback is not lost
     * before the load ends. It is created once and reused.
     */
    private Target imageTarget;

    /**
     * A null editor skips the empty check and still opens the dialog. Each item index goes to
     * StyleDialogListener, which applies the matching style to the editor text.
     */
    public void showStyleDialog() {
        if (messageEditor != null &&
        messageEditor.getText().length() == 0) {
            AppUtils.showToast(getString(R.string.no_text),Style.RED);
        }else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("قم بإختيار نوع الزخرفة");
            builder.setItems(AppUtils.getStyledAppNames(), new StyleDialogListener(this));
            builder.create().show();
        }

    }

    /**
     * Builds a link that carries the message id and the picked image id, each "0" when there is
     * none. Any exception, including a failed package lookup, ends in the toast below.
     */
    final void shareToFacebook() {
        try {

            String image = "0";
            if (imageId != null) {
                image = imageId;
            }
            // The fallback from preferences is written into imageUrl, so later shares reuse it
            // until a new image is picked.
            if (imageUrl == null || imageUrl.trim().length() == 0) {
                imageUrl = AppUtils.getStringPref("fb_share_image", "https://assets.example/fb_logo.png");
            }
            String versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            // The base link comes from preferences, or else is built from the package name, and
            // then gets the message id and the image id. The default base ends in &id=, so message
            // 42 with no picked image gives ...&id=42&img=0.
            String link = AppUtils.getStringPref("fb_share_link", "http://share.example/view.aspx?app=" + getActivity().getPackageName() + "&id=") + (this.message != null ? this.message.id : "0") + "&img=" + image;
            AppUtils.logDebug(link);
            // The description joins lines with spaces. "\n\t" is replaced before "\n", so
            // "a\n\tb\nc" becomes "a b c".
            ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(link)).setContentTitle(String.valueOf(this.titleEditor.getText())).setContentDescription(String.valueOf(this.messageEditor.getText()).replace("\n\t", " ").replace("\n", " ")).setImageUrl(Uri.parse(this.imageUrl)).build();
            com.facebook.share.widget.ShareDialog shareDialog = new com.facebook.share.widget.ShareDialog(this);
            Intent linkIntent = new Intent("android.intent.action.SEND");
            linkIntent.setType("text/plain");
            linkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            linkIntent.putExtra("android.intent.extra.SUBJECT", this.titleEditor.getText().toString());
            linkIntent.putExtra("android.intent.extra.TEXT", link);
            // The dialog opens only when the SDK reports it can show link content; otherwise the
            // user sees nothing and only a debug line is logged.
            if (com.facebook.share.widget.ShareDialog.canShow(ShareLinkContent.class)) {
                shareDialog.show(content);
            }else {
                AppUtils.logDebug("Nooooooooooooo");
            }


        } catch (Exception e) {
            // Any exception in the method, such as a null title editor or a failed package lookup,
            // ends in this toast.
            AppUtils.showToast(getString(R.string.no_facebook_installed),Style.RED);
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Arguments come from newInstance. Without them, message stays null and the editor starts
        // blank.
        Bundle args = getArguments();
        if (args != null) {
            String messageId = args.getString("id");
            // Id "0" means a blank message, so no lookup is done.
            if (!messageId.equals("0")) {
                this.message = MessageDao.getMessage(getActivity(), messageId);
            }
            int format = args.getInt("format");
            // A format of -1 means the stored text is left unstyled; a blank editor has none.
            if (format != -1 && this.message != null) {
                this.message.text = AppUtils.formatText(this.message.text, format);
            }
        }
        AppUtils.trackScreen("EDIT");
        // The casts require the host to be an AppCompatActivity and a HomeActivity. The checks
        // skip the toolbar setup while the fragment is detached or the activity has no action bar.
        if (isAdded() && getActivity() != null && ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
            ((HomeActivity) getActivity()).setToolbarTitle(getString(R.string.action_edit));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items the menu already held, so only menu_main is shown.
        menu.clear();
        inflater.inflate(R.menu.menu_main, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    private File saveBitmap(Bitmap bmp) throws FileNotFoundException {
        // The file is named after the current time to the second, in US locale so the digits are
        // ASCII.
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(new Date());
        String shareFolder = Environment.getExternalStorageDirectory() + "/Android/data/" + getActivity().getPackageName() + "/share/";
        String imageName = timeStamp + ".jpg";
        File sharedFolder = new File(shareFolder);
        if (!sharedFolder.exists()) {
            sharedFolder.mkdirs();
        }
        // Every earlier file in the folder is deleted first, so older shared images do not pile
        // up. Errors, including a null listing, are ignored.
        try {
            for (File file : sharedFolder.listFiles()) {
                try {
                    file.delete();
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
        File imageFile = new File(shareFolder + imageName);
        // A FileNotFoundException here, for instance when the folder could not be made, goes to
        // the caller, and ImageLoadCallback logs it.
        FileOutputStream out = new FileOutputStream(imageFile);
        // Quality 100 has no effect for PNG, which is lossless.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        try {
            // A close failure is only logged, and the file is still returned.
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageFile;
    }

    // package-level entry point to the private saveBitmap
    static File saveBitmapFor(ShareFragment fragment, Bitmap bmp) throws FileNotFoundException {
        return fragment.saveBitmap(bmp);
    }

    /**
     * With toWhatsApp the share is bound to WhatsApp and stops with a toast when it is not installed.
     * With no image file only text is sent.
     */
    public void shareMessage(boolean toWhatsApp, File imageFile) {
        Intent share = new Intent("android.intent.action.SEND");
        if (imageFile == null) {
            share.setType("text/plain");
        } else {
            share.setType("image/jpeg");
            share.putExtra("android.intent.extra.STREAM", Uri.fromFile(imageFile));
        }
        // getShareText puts "OK" in place of an empty editor, so the intent always carries text,
        // even alongside an image.
        share.putExtra("android.intent.extra.TEXT", getShareText());
        if (toWhatsApp) {
            // When the package is missing, the method returns after the toast, before any activity
            // starts.
            if (isPackageInstalled("com.whatsapp")) {
                share.setPackage("com.whatsapp");
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                AppUtils.showToast("لا يوجد واتس اب بالجهاز", Style.RED);
                return;
            }
        }
        // WhatsApp takes the intent directly; any other share goes through the chooser alone.
        if (!toWhatsApp) {
            startActivity(Intent.createChooser(share, getString(R.string.share_via)));
            return;
        }
        // The direct launch is wrapped so a failed start is only logged. The chooser path above is
        // not wrapped, and its errors reach the calling listener.
        try {

            startActivity(share);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any installed package answers getPackageInfo, and only NameNotFoundException makes the
     * result false.
     */
    private boolean isPackageInstalled(String packageName) {
        boolean found = true;
        PackageManager pm = getActivity().getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }
        return found;
    }

    /**
     * Returns "OK" when there is no editor or it is empty, and otherwise the editor text as a
     * String.
     */
    private String getShareText() {
        return (this.messageEditor == null || this.messageEditor.getText().length() <= 0) ? "OK" : "" + this.messageEditor.getText();
    }

    /**
     * Pass "0" as messageId for a blank editor and -1 as formatType to keep the stored text
     * unstyled. onCreate reads both.
     */
    public static ShareFragment newInstance(String messageId, int formatType) {
        ShareFragment fragment = new ShareFragment();
        Bundle args = new Bundle();
        args.putString("id", messageId);
        args.putInt("format", formatType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stored photoset ids and their titles go out as two parallel lists of the same order and
     * length. Request code 1 is matched in the result handler.
     */
    final void openGalleryPicker() {
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ArrayList<String> photosetTitles = new ArrayList<String>();
        ArrayList<String> photosetIds = new ArrayList<String>();
        for (LinkInfo psModel : (List<LinkInfo>) MessageDao.getImagesPs(getActivity())) {
            photosetIds.add(psModel.id);
            photosetTitles.add(psModel.title);
        }
        intent.putStringArrayListExtra("ps_ids", photosetIds);
        intent.putStringArrayListExtra("ps_titles", photosetTitles);
        // The picker's answer is handled in onActivityResult, which needs an "img" URL extra to
        // load the image.
        startActivityForResult(intent, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message_share, container, false);
        try {
            // A failed theme lookup only leaves the default background, and the rest of the view
            // is still built.
            rootView.setBackgroundColor(AppUtils.getThemeColor(R.attr.cardItemBg));
        } catch (Exception e) {
            e.printStackTrace();
        }
        undoButton = (ImageView) rootView.findViewById(R.id.undo_btn);
        RelativeLayout mainLayout = (RelativeLayout) rootView.findViewById(R.id.main_panel);
        mainLayout.setBackgroundColor(AppUtils.getThemeColor(R.attr.mainBgColor));
        messageEditor = (EditText) rootView.findViewById(R.id.msg_editor);
        copyButton = (ImageButton) rootView.findViewById(R.id.btn_copy);
        shareButton = (ImageButton) rootView.findViewById(R.id.btn_share);
        formatButton = (ImageButton) rootView.findViewById(R.id.btn_format);
        facebookButton = (ImageButton) rootView.findViewById(R.id.btn_facebook);
        whatsAppButton = (ImageButton) rootView.findViewById(R.id.btn_whats);
        // Each listener keeps this fragment and reads its fields on click, so it sees the current
        // text and image.
        copyButton.setOnClickListener(new CopyClickListener(this));
        formatButton.setOnClickListener(new FormatClickListener(this));
        whatsAppButton.setOnClickListener(new WhatsAppClickListener(this));
        shareButton.setOnClickListener(new ChooserShareClickListener(this));
        facebookButton.setOnClickListener(new FacebookClickListener(this));
        pickImageView = (ImageView) rootView.findViewById(R.id.img);
        previewImage = (ImageView) rootView.findViewById(R.id.imageView2);
        int color = AppUtils.getThemeColor(R.attr.colorAccent);
        PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
        Drawable drawable =  android.support.v4.content.ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_add_image);
        drawable.setColorFilter(filter);


        pickImageView.setOnClickListener(new PickImageClickListener(this));
        undoButton.setOnClickListener(new UndoClickListener(this));
        titleEditor = (EditText) rootView.findViewById(R.id.msg_title);
        // The title editor gets the category name, which shareToFacebook uses as the link title
        // and subject.
        if (this.message != null) {
            messageEditor.setText(message.text);
            titleEditor.setText(message.categoryName);
        }
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // A cancelled pick leaves every image field unchanged.
                if (resultCode == android.app.Activity.RESULT_OK) {
                    Uri selectedImageUri = data.getData();
                    // The preview shows the picked URI at once, before ImageLoadCallback replaces
                    // it with the downloaded copy.
                    this.previewImage.setImageURI(selectedImageUri);
                    String imageUrl = data.getStringExtra("img");
                    String id = data.getStringExtra("id");
                    // Without an "img" extra there is no URL to share, so a popup is shown and
                    // imageUrl, imageId and imageFile stay as they were.
                    if (imageUrl != null) {
                        this.imageUrl = imageUrl;
                        this.imageId = id;
                        AppUtils.logDebug("Url: " + this.imageUrl);
                        if (this.imageTarget == null) {
                            this.imageTarget = new ImageLoadCallback(this);
                        }
                        // Until the load ends, imageFile still holds the previous image or null,
                        // so a share in between sends that.
                        Picasso.with(getActivity()).load(this.imageUrl).into(this.imageTarget);
                        AppUtils.showFadeToast(getString(R.string.init_wait_text),Style.GRAY);
                        this.undoButton.setVisibility(View.VISIBLE);
                        return;
                    }
                    AppUtils.showPopup(getString(R.string.cannot_share_facebook),Style.RED);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
