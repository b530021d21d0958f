/*
 * Loads a message list when created: onCreate reads the list type and category from the arguments,
 * and loadMessages fills messages from MessageDao, then adds promo and ad marker rows by index.
 * onCreateView installs a grid RecyclerView, and refreshAdapter wraps messages in a new
 * MessageAdapter that reports item actions through onItemAction and end-of-list through
 * LoadMoreListener. Item actions open the pager, copy text or share through dialogs whose listener
 * classes call shareTo and read package-private fields such as messages and adapter. Submitting a
 * search switches msgType to 6, rebuilds filter and reloads. A full-screen ad shown by
 * HomeActivity postpones an item action until onResume().
 */
package com.pelridex.msg.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.SeekBar;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.github.johnpersano.supertoasts.util.Style;
import com.pelridex.msg.HomeActivity;
import com.pelridex.msg.R;
import com.pelridex.msg.adapter.MessageAdapter;
import com.pelridex.msg.adapter.ItemActionCallback;
import com.pelridex.msg.adapter.SlideInItemAnimator;
import com.pelridex.msg.data.MsgModel;
import com.pelridex.msg.db.MessageDao;
import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.PrefKeys;
import com.pelridex.msg.util.ThemeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the messages for one msgType and catId. Rate, recommend, invite and ad rows are inserted
 * into the same list as marker MsgModel rows. It also handles search and the adapter's item
 * callbacks.
 */
public class MessageListFragment extends Fragment implements SearchView.OnCloseListener, SearchView.OnQueryTextListener, ItemActionCallback
{


    /**
     * Set from getActivity() in onAttach, in onCreate when added, and in onActivityCreated;
     * loadMessages passes it to MessageDao and showShareDialog builds its dialog with it.
     */
    public android.support.v7.app.AppCompatActivity activity;
    RecyclerView recyclerView;
    /**
     * -1 means no pending selection. It is set only while HomeActivity shows its full ad, and onResume() replays
     * it with actionType.
     */
    int selectedPosition = -1;
    int actionType = 1;
    /**
     * Replaced on every refreshAdapter call; the helper listeners read it through this field at
     * call time, so they use the current adapter.
     */
    MessageAdapter adapter;
    int pendingPosition = -1;
    /**
     * Selects the data source: 1 category list, 2 favorites, 3 top, 4 newest, 6 search results.
     * Only 1 and 4 receive promo and ad rows, and only 1 gets the trailing loading row from
     * loadMessages.
     */
    int msgType = 0;
    /**
     * Category id passed to MessageDao.getLatestMessages for msgType 1; comes from the "cat_id"
     * argument.
     */
    String catId = "0";
    /**
     * Set in onCreateOptionsMenu; onQueryTextSubmit uses it to clear focus after a search.
     */
    private SearchView searchView;
    private int pendingCount = 0;
    /**
     * The last submitted search text; restored from saved state, given to each new adapter as
     * search text, and put back into the SearchView when the menu is built.
     */
    private String query;
    /**
     * SQL condition passed to MessageDao.getMessagesWhere for msgType 6 and to the pager fragment;
     * onQueryTextSubmit replaces this default.
     */
    String filter = " id = 0";
    /**
     * Holds database rows and marker rows together, told apart by type: 2 rate, 3 recommend, 4
     * invite, 5 to 8 ads, 9 appended at the end of a page. Stays null until loadMessages assigns
     * it.
     */
    List messages = null;
    /**
     * Bound to the Looper of the thread that constructs the fragment; LoadMoreListener posts
     * LoadMoreTask here, and it then changes the adapter on that thread.
     */
    protected Handler handler = new Handler();
    /**
     * The layout manager that onCreateView installs; refreshAdapter reads its first visible
     * position to restore scrolling after swapping adapters.
     */
    GridLayoutManager gridLayoutManager = null;
    LinearLayoutManager linearLayoutManager = null;
    /**
     * The font-size menu item, hidden while the search item is shown and made visible again by
     * onClose().
     */
    MenuItem sizeMenuItem = null;
    /**
     * Holds the font-size dialog only, which FontSizeSeekListener retitles; showShareDialog and
     * showThemePicker use locals and leave it unchanged.
     */
    AlertDialog alertDialog;

    /**
     * Inserts at most one promo row, at the index in "rate_pos" (default 3). Checks run in order:
     * rate, then the invite pref (which adds the invite row), then the recommend pref (which
     * adds the recommend row). On a list shorter than that index, add throws, and loadMessages' catch
     * then skips addNativeAds too.
     */
    private void addPromoItems() {



        //Check & Add Rate Promo
        int promoPosition = AppUtils.getIntPref("rate_pos", 3);
        if (!AppUtils.getBooleanPref(PrefKeys.isRated, false) && AppUtils.isExpired(PrefKeys.showRate)) {
            // Without network, addRateItem inserts nothing, yet the else-if chain is already
            // decided, so no invite or recommend row is tried instead.
            addRateItem(promoPosition);
        }
        else if (!AppUtils.getBooleanPref(PrefKeys.invite, false) && AppUtils.isExpired(PrefKeys.showInvite)) {
            addInviteItem(promoPosition);
        }
        else if (!AppUtils.getBooleanPref(PrefKeys.isRecommended, false) && AppUtils.isExpired(PrefKeys.showRecommend)) {
            addRecommendItem(promoPosition);
        }

    }

    /**
     * Returns false when not attached, when isAdded() is false, or when the cast to HomeActivity throws.
     */
    private boolean maybeShowAd() {
        try {
            // A true result from maybeShowFullAd is what makes onItemAction defer the action.
            if (getActivity() != null && isAdded())
                return ((HomeActivity) getActivity()).maybeShowFullAd();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return false;
    }

    private void showFontSizeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        int themeResId = 0;


        themeResId = ThemeManager.getThemeResId();
        if (isAdded() && getActivity() != null) {
            // The current theme's iconColor attribute supplies the tint; MULTIPLY scales the
            // drawable's colors by it while keeping its shape.
            TypedArray ta = getActivity().getTheme().obtainStyledAttributes(themeResId, new int[]{R.attr.iconColor, R.attr.iconColor});
            int iconColorRes = ta.getResourceId(0, R.attr.iconColor);
            ta.recycle();
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(iconColorRes), PorterDuff.Mode.MULTIPLY);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_action_font_size);
            if (drawable != null) {
                drawable.setColorFilter(colorFilter);
                builder.setIcon(drawable);
            }


        }


        LayoutInflater inflater = getLayoutInflater(null);
        View dialogView = inflater.inflate(R.layout.font_size_dialog2, null);

        SeekBar seekBar = new SeekBar(getActivity());
        seekBar.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);


        builder.setView(seekBar);
        builder.setTitle(getString(R.string.change_font_title));


        // The slider covers 0 to 100 and starts at the saved font_size, default 18.
        seekBar.setMax(100);
        int progress = AppUtils.getIntPref("font_size", 18);
        seekBar.setProgress(progress);


        // Attached after setProgress, so setting the saved value fires no onProgressChanged while
        // alertDialog is still null; only later changes write the pref.
        seekBar.setOnSeekBarChangeListener(new FontSizeSeekListener(this));


        alertDialog = builder.create();
        alertDialog.show();


    }

    /**
     * The "MSG_TYPE" and "cat_id" arguments set here are read back in onCreate, where they take
     * precedence over saved state.
     */
    public static MessageListFragment newInstance(int type, String catId) {

        MessageListFragment fragment = new MessageListFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("MSG_TYPE", type);
        bundle.putString("cat_id", catId);
        fragment.setArguments(bundle);


        return fragment;
    }

    /**
     * Opens the Facebook share dialog with a link built from the fb_share_link pref plus the
     * message id, the category name as title, and the text flattened to one line.
     */
    private void shareOnFacebook(MsgModel msgModel) {
        try {
            String defaultImageUrl = "https://assets.example/fb_logo.png";
            String imageUrl = AppUtils.getStringPref("fb_share_image", defaultImageUrl);

            // Any failure in this block, including missing package info or a null text, ends in
            // the no-facebook toast through the catch below.
            String versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;


            String uri = AppUtils.getStringPref("fb_share_link", "http://share.example/Msg/Msg3.aspx?app=com.pelridex.msg&id=");
            uri = uri +msgModel.id+"&img=0";

            AppUtils.logDebug(uri);


            // Newline-plus-tab is replaced before bare newlines, so "a\n\tb" becomes "a b" rather
            // than "a \tb".
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(uri))
                    .setContentTitle(msgModel.categoryName)
                    .setContentDescription(msgModel.text.replace("\n\t"," ").replace("\n"," "))
                    .setImageUrl(Uri.parse(imageUrl))
                    .build();


            ShareDialog shareDialog = new ShareDialog(this);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);


            shareIntent.putExtra(Intent.EXTRA_SUBJECT,msgModel.categoryName);
            shareIntent.putExtra(Intent.EXTRA_TEXT, uri);

            // When the dialog cannot show this content type, nothing is shared and only a debug
            // line is logged.
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                shareDialog.show(content);
            } else {
                AppUtils.logDebug("Nooooooooooooo");
            }
        } catch (Exception e) {
            AppUtils.showToast(getString(R.string.no_facebook_installed), Style.RED);

            e.printStackTrace();
        }


    }

    /**
     * Inserts ad marker rows into messages every interval rows, starting at offset. This runs only
     * for msgType 1 or 4, with network, with showNativeAds set to 1, and with the showNatives
     * timer expired. The loop re-reads messages.size() after each insertion, and each inserted row
     * shifts the rows after it. A stride of interval therefore leaves interval-1 content rows
     * between ads: offset 1, interval 10 and 35 rows give ads at 1, 11, 21 and 31, ending with 39
     * rows.
     */
    void addNativeAds(int offset) {



        int interval = AppUtils.getIntPref("native_ads_count",10);

        if ((msgType == 1 || msgType == 4)) {
            if (AppUtils.isNetworkAvailable()) {

                int showNativeAds = AppUtils.getIntPref(PrefKeys.showNativeAds, 0);
                if (showNativeAds == 1)
                {

                   if (AppUtils.isExpired(PrefKeys.showNatives)) {

                       // order comes from incrementIntPref on nativeAdsOrder. On the first page
                       // (offset 1), with google ads loaded, index interval*order+1 gets the type
                       // 5 row; interval 10 and order 2 give index 21.
                       int order = AppUtils.incrementIntPref(PrefKeys.nativeAdsOrder, 2);

                       for (int index = offset; index < messages.size(); index = index + interval) {

                           if (index == (interval*order)+1 && ((HomeActivity) getActivity()).googleAds.size() > 0 && offset == 1) {
                               MsgModel adRow = new MsgModel();
                               adRow.type = 5;
                               messages.add(index, adRow);

                           } else {

                               // nativeType picks the row type: 1 defers to pickAdType, 2 gives 6
                               // when Facebook ads are loaded, and 3 alternates through a counter.
                               // Any other case, including 2 with none loaded, gives 8.
                               int nativeType = AppUtils.getIntPref(PrefKeys.nativeType, 1);

                                   int adType = 0;
                                   if (nativeType == 1 ) {
                                       adType = pickAdType();
                                   }
                                   else if (nativeType == 2 && ((HomeActivity) getActivity()).facebookAds.size() > 0) {
                                       adType = 6;
                                   }
                                   else if (nativeType == 3 ) {
                                       int typeCounter = AppUtils.incrementIntPref(PrefKeys.nativeAdsTypeOrder, 2);
                                       if ( typeCounter == 1)
                                       {
                                           if (((HomeActivity) getActivity()).facebookAds.size() > 0) {
                                               adType = 6;
                                           }
                                           else {
                                               // continue skips the insertion but still runs index
                                               // += interval, so this slot stays empty and the next
                                               // candidate is one stride later.
                                               continue;
                                           }
                                       }
                                       else
                                       {
                                           adType = pickAdType();
                                       }
                                   }
                                   else {
                                       adType = 8;
                                   }


                               MsgModel adRow = new MsgModel();
                               adRow.type = adType;
                               messages.add(index, adRow);

                           }
                       }

                   }
                }
            }
        }

    }

    private void showShareDialog(int position, String packageName) {


        // Yes opens the editing fragment and No shares at once with packageName. Both listeners
        // read messages at position only when clicked, so the list must keep that index until
        // then.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);


        builder
                .setMessage(getString(R.string.edit_share))
                .setTitle(R.string.share_title)
                .setPositiveButton(getString(R.string.dialog_yes), new EditDialogClickListener(this, position))
                .setNegativeButton(getString(R.string.dialog_no), new ShareDialogClickListener(this, position, packageName));


        AlertDialog alertDialog = builder.create();
        alertDialog.show();


    }

    private void addRateItem(int pos) {
        MsgModel rateRow = new MsgModel();
        rateRow.type = 2;
        // The inserted row shifts every later row by one, and addNativeAds afterwards counts
        // positions in the grown list.
        if (AppUtils.isNetworkAvailable())
                messages.add(pos, rateRow);


    }

    private void addRecommendItem(int pos) {
        MsgModel recommendRow = new MsgModel();
        recommendRow.type = 3;
        if (AppUtils.isNetworkAvailable())
            messages.add(pos, recommendRow);
    }

    private void addInviteItem(int pos) {
        MsgModel inviteRow = new MsgModel();
        inviteRow.type = 4;
        if (AppUtils.isNetworkAvailable())
            messages.add(pos, inviteRow);

    }

    public void showThemePicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The "themes" pref holds the index as a string, which also preselects that item; a
        // non-numeric value throws here before any dialog is built.
        int theme = Integer.parseInt(AppUtils.getStringPref("themes", "0"));




        builder.setTitle(R.string.pick_theme)
                .setSingleChoiceItems(R.array.themes, theme, new ThemePickClickListener(this));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Builds a fresh MessageAdapter over the current messages list on every call. It wires this
     * fragment as the item listener and the saved query as search text, then restores the first
     * visible grid position. Callers reload messages first when the content changes.
     */
    public void refreshAdapter() {

        try {
            if (activity == null)
                AppUtils.logDebug("Activity Null");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            try {
                // Read from the old adapter's layout before the swap; -1, meaning nothing visible
                // or no manager, skips the restore.
                int firstVisiblePos = -1;


                if (gridLayoutManager != null) {
                    firstVisiblePos = gridLayoutManager.findFirstVisibleItemPosition();
                }
                adapter = new MessageAdapter(messages, getActivity());

                adapter.setMsgType(msgType);
                adapter.setListener(this);
                adapter.setSearchText(query);
                // Before onCreateView there is no RecyclerView; the adapter is still built and
                // kept for later.
                if (recyclerView != null) {
                    recyclerView.setAdapter(adapter);
                }

                if (gridLayoutManager != null && firstVisiblePos >= 0) {
                    gridLayoutManager.scrollToPosition(firstVisiblePos);
                }



            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // Set outside the inner try, so it runs even when building the new adapter failed; any
            // exception here is logged by the outer catch.
            adapter.setLoadMoreListener(new LoadMoreListener(this));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses between row type 7 and fallback type 8 from the admobNativeType pref. A value of 1
     * always gives 8, and 2 gives 7 when the activity's admobNativeAds list is non-empty.
     * Otherwise a counter from admobAdsTypeOrder gives 7 only on value 1 with ads loaded.
     */
    public int pickAdType() {


        int type = AppUtils.getIntPref(PrefKeys.admobNativeType, 1);
        if (type == 1)
        {
            return 8;
        }


        if (type == 2 && ((HomeActivity) getActivity()).admobNativeAds.size() > 0)
        {
            return 7;
        }

        // A setting of 2 with an empty admobNativeAds list also reaches this counter branch, not
        // an immediate 8.
        int typeCounter = AppUtils.incrementIntPref(PrefKeys.admobAdsTypeOrder, 2);
        if (typeCounter == 1)
        {
            if (((HomeActivity) getActivity()).admobNativeAds.size() > 0) {
                return 7;
            }

        }

        return 8;
    }





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_message_list2, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.msg_id);

        // Only the grid manager is installed; its column count comes from the msg_columns integer
        // resource, so it can vary by configuration.
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        gridLayoutManager = new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.msg_columns));


        SlideInItemAnimator itemAnimator = new SlideInItemAnimator();
        itemAnimator.setContext(getActivity());

        //GridLayoutManager
        {
            recyclerView.setLayoutManager(gridLayoutManager);
        }

        TypedArray ta = getActivity().getTheme().obtainStyledAttributes(ThemeManager.getThemeResId(), new int[]{R.attr.dividerColor});
        int dividerColorRes = ta.getResourceId(0, R.attr.dividerColor);
        ta.recycle();


        // Restores filter and query before refreshAdapter, so the rebuilt adapter gets the saved
        // search text.
        if (savedInstanceState != null) {
            filter = savedInstanceState.getString("msg_filter");
            query = savedInstanceState.getString("msg_query");
        }


        AppUtils.logDebug("MsgListFrg onCreateView", msgType);


        refreshAdapter();




        // messages stays null if loadMessages failed or msgType matched no case; then neither the
        // category step nor refreshItems runs.
        if (messages != null) {
            switch (msgType) {
                case 1:
                    try {
                        // For the category list, the first row's categoryName loses the masgat
                        // string and the space after it; a failure, such as a null name, is only
                        // logged.
                        if (messages!= null && !messages.isEmpty())
                            ((MsgModel) messages.get(0)).categoryName = ((MsgModel) messages.get(0)).categoryName.replace(getString(R.string.masgat) + " ", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }


            if (adapter != null) {
                adapter.refreshItems();
            }
        }


        // After recreation the adapter is rebuilt a second time, following the category step
        // above.
        if (savedInstanceState != null) {
            refreshAdapter();
        }


        // Clears the toolbar title; a cast failure when the host is not HomeActivity is only
        // logged.
        try {
            ((HomeActivity) getActivity()).setToolbarTitle("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Action codes: 1 opens the pager, 2 shares with a chooser, 3 copies, 4 shares to WhatsApp, 6
     * shares to Facebook. While HomeActivity shows its full ad, only the position is stored, for replay in
     * onResume().
     */
    @Override
    public void onItemAction(int position, int action) {

        // Written before the ad check, so a later replay from onResume() uses this same action.
        actionType = action;

        if (isAdded() && getActivity() != null)
            AppUtils.context = getActivity();




        if (maybeShowAd()) {
            selectedPosition = position;
        }
        else
        {

            switch (action)
            {

                case 1:

                    // Passes the whole list, marker rows included, plus the position and filter;
                    // the cast throws unless messages is an ArrayList.
                    MessagePagerFragment fragment = MessagePagerFragment.newInstance(msgType, ((MsgModel) messages.get(position)).categoryId, filter, position, (ArrayList) messages);
                    AppUtils.logDebug("SELECT", ((MsgModel) messages.get(position)).id);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // Show the pager fragment and add the transaction to the back stack
                    if ( msgType == 1) {
                        transaction.setCustomAnimations(R.anim.slide_left_enter, R.anim.slide_left_exit, R.anim.slide_right_enter, R.anim.slide_right_exit);

                    }

                    // replace, unlike the share editor's add, removes this list's view;
                    // addToBackStack lets Back restore it.
                    transaction.replace(R.id.container, fragment, "msg_pager");
                    transaction.addToBackStack(null);




                    // Commit the transaction
                    transaction.commit();
                    break;

                case 2:
                    // An empty package name makes shareTo fall through to the system chooser.
                    showShareDialog(position, "");
                    break;

                case 3:
                    // The Snackbar is shown before copying, and its action has no listener.
                    Snackbar.make(recyclerView, getString(R.string.msg_copied), Snackbar.LENGTH_SHORT).setAction("Action", null).show();
                    AppUtils.copyToClipboard(((MsgModel) messages.get(position)).text);
                    break;

                case 4:
                    // Only the prompt is shown here; the event is sent at once, before the user
                    // answers it.
                    showShareDialog(position, "com.whatsapp");
                    MsgModel msgModel = (MsgModel) messages.get(position);
                    AppUtils.sendEvent("Share", msgModel.categoryId, msgModel.id,Integer.valueOf(msgModel.id));
                    break;

                case 6:
                    // "face" routes shareTo to shareOnFacebook rather than to an intent.
                    showShareDialog(position, "face");
                    msgModel = (MsgModel) messages.get(position);
                    AppUtils.sendEvent("Share", msgModel.categoryId, msgModel.id,Integer.valueOf(msgModel.id));
                    break;

            }

            // Cleared after handling so onResume() does not replay the same action.
            selectedPosition = -1;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // A cast failure is swallowed, leaving activity at its previous value.
            this.activity = ((android.support.v7.app.AppCompatActivity) getActivity());
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            if (isAdded()) {
                this.activity = ((android.support.v7.app.AppCompatActivity) getActivity());
            }


            // Saved state is read first and the arguments second, so the arguments win for msgType
            // and catId. After a search set msgType to 6, recreation returns to the original type,
            // while filter and query keep the saved search.
            if (savedInstanceState != null) {
                msgType = savedInstanceState.getInt("MSG_TYPE");
                catId = savedInstanceState.getString("cat_id");
                filter = savedInstanceState.getString("msg_filter");
                query = savedInstanceState.getString("msg_query");

            }



            Bundle bundle = getArguments();
            if (bundle != null) {

                msgType = bundle.getInt("MSG_TYPE");
                catId = bundle.getString("cat_id");
            }


            AppUtils.logDebug("MsgListFrg onCreate", msgType);
            // Runs before a view exists. activity may still be null here when isAdded() is false.
            loadMessages();


        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Clears the menu first so repeated creation does not duplicate entries.
        menu.clear();
        inflater.inflate(R.menu.list, menu);
        MenuItem searchItem = null;


        try {
            searchItem = menu.findItem(R.id.action_filter);
            sizeMenuItem = menu.findItem(R.id.action_size1);

            searchView = (SearchView) searchItem.getActionView();

            searchView.setOnQueryTextListener(this);

            // Only the search result list (msgType 6) shows the search field, expanded and holding
            // the last query; the other lists show the font-size item instead.
            searchView.setIconified(msgType != 6);
            searchView.setQuery(query, false);

            searchView.setOnCloseListener(this);

            searchItem.setVisible(msgType == 6);
            sizeMenuItem.setVisible(msgType != 6);

        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onCreateOptionsMenu(menu, inflater);
    }


    public void shareTo(MsgModel msg, String packageName) {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");

            sendIntent.putExtra(Intent.EXTRA_TEXT, msg.text);
            // Three paths: "face" shares through Facebook, an installed non-empty package gets a
            // targeted intent, and an empty or missing package falls back to the chooser. A null
            // packageName throws on equals and is only logged.
            if (packageName.equals("face")) {
                shareOnFacebook(msg);
            } else if (!packageName.isEmpty() && AppUtils.isPackageInstalled(packageName)) {
                sendIntent.setPackage(packageName);
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    startActivity(sendIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(sendIntent, getString(R.string.share_via)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Expanding the SearchView is enough here; the query itself arrives through
            // onQueryTextSubmit.
            case R.id.action_filter:


                if (searchView != null) {
                    searchView.setIconified(false);
                }


                return true;
            case R.id.action_theme:
                showThemePicker();
                return true;

            case R.id.action_size1:
                showFontSizeDialog();
                return true;


            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Fills messages from MessageDao according to msgType. Type 1 loads the latest rows in catId
     * plus a trailing type 9 loading row, 6 loads rows matching filter, 2 favorites, 3 top and 4
     * newest. Lists 1 and 4 then get promo rows and, through addNativeAds(1), ad rows. A DAO
     * failure skips both, and an unmatched msgType leaves messages unchanged.
     */
    public void loadMessages() {
        AppUtils.logDebug("MsgType", msgType);
        AppUtils.logDebug("Read Data");
        AppUtils.logDebug(catId);
        try {
            if (activity == null)
                AppUtils.logDebug("Activity Null");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            switch (msgType) {
                case 1:
                    messages = MessageDao.getLatestMessages(activity, catId);
                    String cat = "CAT " + catId;

                    AppUtils.trackScreen("LIST " + cat);


                    MsgModel msgModel = new MsgModel();
                    msgModel.type = 9;
                    // The type 9 row sits last, and the promo and ad insertions all use indices
                    // below the size, so it stays last.
                    messages.add(msgModel);


                    break;
                case 6:
                    messages = MessageDao.getMessagesWhere(activity, filter);
                    AppUtils.trackScreen("LIST " + "FILTERED");
                    break;
                case 2:
                    messages = MessageDao.getFavorites(activity);
                    break;
                case 3:
                    messages = MessageDao.getTopMessages(activity);
                    break;
                case 4:
                    messages = MessageDao.getNewestMessages(activity);
                    break;
            }

            if (msgType == 1 || msgType == 4) {
                addPromoItems();
         }

          // Called for every type; addNativeAds itself returns early unless msgType is 1 or 4.
          addNativeAds(1);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AppUtils.showToast((String) item.getTitle(), Style.BLACK);
        return super.onContextItemSelected(item);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);

        try {
            this.activity = ((android.support.v7.app.AppCompatActivity) getActivity());
        } catch (Exception e) {

        }


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keys match those read in onCreate and onCreateView.
        outState.putInt("MSG_TYPE", msgType);
        outState.putString("cat_id", catId);
        outState.putString("msg_filter", filter);
        try {
            outState.putString("msg_query", query);
        } catch (Exception e) {
            outState.putString("msg_query", "");
        }


        AppUtils.logDebug("onSaveInstanceState " + filter);


    }

    @Override
    public boolean onClose() {
        if (sizeMenuItem != null)
            sizeMenuItem.setVisible(true);

        // Returning false lets the SearchView carry out its own collapse.
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        menu.setHeaderIcon(R.drawable.ic_action_share);
        menu.setHeaderTitle(R.string.share_title);
        menu.close();

        // Adds one item that reuses the action_theme id; selecting it in the context menu reaches
        // onContextItemSelected, which only toasts its title.
        menu.add(Menu.NONE, R.id.action_theme,
                Menu.NONE, "Menu B");


    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing alone does nothing; only a submit runs a search.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Switching to msgType 6 before loadMessages makes it query by filter, and refreshAdapter
        // then wraps the new list; it's gives " message like '%it''s%'".
        msgType = 6;
        // Quotes are doubled so the text stays inside the SQL string literal
        filter = " message like '%" + query.replace("'", "''") + "%'";
        this.query = query;
        loadMessages();
        refreshAdapter();
        searchView.clearFocus();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {


            if (isAdded()) {

                // Replaces the action bar icon with a transparent drawable each time the fragment
                // resumes.
                if (getActivity() != null && ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar() != null) {
                    ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar().setIcon(new ColorDrawable(ContextCompat.getColor(activity, android.R.color.transparent)));
                }
                try {
                    // Requires a view, hence the recyclerView check; the replay calls maybeShowAd
                    // again, so another ad can store the position once more.
                    if (selectedPosition != -1 && recyclerView != null) {
                        // Replays a selection made while HomeActivity showed its full ad.
                        onItemAction(selectedPosition, actionType);
                     }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
           }
        catch (Exception e) {
             e.printStackTrace();
        }
    }

    @Override
    public void onStop() {

        super.onStop();
        try {
            if (searchView != null) {
                searchView.clearFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
