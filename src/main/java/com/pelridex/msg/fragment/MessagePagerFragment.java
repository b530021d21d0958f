/*
 * Shows messages one per page in a ViewPager, for the category, favourites, top, new or filtered
 * list chosen by msgType. onCreate reads the arguments and then reloads the list from MessageDao.
 * onCreateView restores saved state, registers a MessagePageListener and builds the adapter
 * through setupPager. Menu actions and the helper listener classes read and write the shared
 * position, adapter and messages fields. updatePageInfo refreshes the title, icons and counters
 * and marks the shown message seen in the database, while a share may be held back behind a
 * full-screen ad and finished in onResume.
 */
package com.pelridex.msg.fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelridex.msg.HomeActivity;
import com.pelridex.msg.R;
import com.pelridex.msg.adapter.MessagePagerAdapter;
import com.pelridex.msg.adapter.PageTransformer;
import com.pelridex.msg.data.MsgModel;
import com.pelridex.msg.data.Reserved;
import com.pelridex.msg.db.MessageDao;
import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.ThemeManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MessagePagerFragment extends android.support.v4.app.Fragment
{
	/**
	 * Set to this in onCreate and handed to each new MessagePagerAdapter by setupPager.
	 */
	private MessagePagerFragment owner;

	/**
	 * Selects the list: 1 category, 2 favourites, 3 top unread, 4 unread new, 6 filtered; any
	 * other value loads no list. Type 2 also skips seen marking and keeps the tapped page as the
	 * start page.
	 */
	int msgType = 0;
	/**
	 * Category id passed to MessageDao.getNewMessages for type 1 and kept in saved state.
	 */
	String catId = "0";

	/**
	 * Favourite toggle item, null until onCreateOptionsMenu runs; updateFavIcon and onStop check
	 * for that.
	 */
	MenuItem favItem = null;

	private String tempText = null;
	private String tempFilter = null;

	boolean isLoaded = false;
	/**
	 * -1 means no share is waiting. Any other value is the page whose title is shared once onResume()
	 * runs after an ad was shown.
	 */
	int shareIndex = -1;

	/**
	 * Filter passed to MessageDao.getUnreadMessages for type 6; replaced by the argument or by
	 * saved state.
	 */
	private String filterClause = " id = 0";

	/**
	 * Assigned in onAttach only when the host casts to HomeActivity.
	 */
	Activity activity = null;
	/**
	 * Last format picked through TextEditListener, -1 for none; passed on to MessageEditFragment.
	 */
	int formatIndex = -1;
	int pendingCount = 0;

	/**
	 * Raw list of MsgModel; loadMessages replaces it with a database result and setupPager hands
	 * it to a new adapter.
	 */
	List messages = null;

	public MessagePagerFragment()
	{

	}

	/**
	 * Creates a pager fragment with the given message type, category, filter,
	 * start position and message list as its arguments.
	 */
	public static MessagePagerFragment newInstance(int msgType, String catId, String filterClause, int position, ArrayList messages)
	{
		MessagePagerFragment fragment = new MessagePagerFragment();

		Bundle args = new Bundle();
		args.putInt("MSG_TYPE", msgType);
		args.putString("cat_id", catId);
		args.putString("msg_filter", filterClause);
		// pos is the tapped index; onCreate keeps it as the start page only for favourites, but
		// always uses it to find msgId.
		args.putInt("pos", position);

		// Stored as a parcelable list, so its items must be Parcelable; onCreate reads it back
		// under msg_list.
		args.putParcelableArrayList("msg_list", messages);
		fragment.setArguments(args);

		return fragment;
	}

	ViewPager pager;
	ViewGroup rootView;
	MessagePagerAdapter adapter;
	int spare = 0;

	/**
	 * Index of the current page in adapter.messages; set in onCreate, from saved state and by
	 * GotoValueListener, and read by most menu actions.
	 */
	int position;
	TextView totalText;
	TextView unseenText;

	ProgressBar progressBar;

	TextView catNameText;
	/**
	 * Text of the current message, refreshed by setupPager and TextEditListener.
	 */
	String currentText;
	/**
	 * Id of the tapped message; passed to the MessageDao loaders and used to find the start page
	 * for favourites.
	 */
	String msgId;
	RelativeLayout pagerPanel;
	private LinearLayout loadingPanel;

	File cacheFile = null;
	Reserved currentRecord = null;
	String lastQuery = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = (ViewGroup) inflater.inflate(R.layout.fragment_message_pager, container, false);

		rotateAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
		rotateAnim.setRepeatCount(Animation.INFINITE);

		// Clears the toolbar title; if the host did not cast to HomeActivity, activity is null and
		// the failure is only logged.
		try
		{
			((HomeActivity) activity).setToolbarTitle("");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		loadingPanel = (LinearLayout) rootView.findViewById(R.id.loading_panel);
		pager = (ViewPager) rootView.findViewById(R.id.pager);
		pagerPanel = (RelativeLayout) rootView.findViewById(R.id.pager_panel);

		totalText = (TextView) rootView.findViewById(R.id.total_imgs);
		unseenText = (TextView) rootView.findViewById(R.id.unseen_imgs);

		catNameText = (TextView) rootView.findViewById(R.id.cat_name);
		String[] titles = getResources().getStringArray(R.array.tab_titles);
		

		progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
		try
		{
			// Reads the same keys that onSaveInstanceState(Bundle) writes.
			if(savedInstanceState != null)
			{
				msgType = savedInstanceState.getInt("MSG_TYPE");
				position = savedInstanceState.getInt("pos");

				try
				{
					// The restored list replaces the one onCreate just queried, so after
					// recreation the pager shows the saved list.
					messages = savedInstanceState.getParcelableArrayList("msg_list");
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}

				catId = savedInstanceState.getString("cat_id");
				msgId = savedInstanceState.getString("msg_id");
				filterClause = savedInstanceState.getString("msg_filter");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		pager.addOnPageChangeListener(new MessagePageListener(this));

		// Needs the views found above; builds the adapter from messages, moves to position and
		// fills the header.
		setupPager();

		pager.setPageTransformer(true, new PageTransformer());

		return rootView;
	}

	/**
	 * Shows the new-message icon when the message at position is new (isNew), and a transparent
	 * drawable otherwise. Any failure, including an out-of-range position, is logged and ignored.
	 */
	protected void updateActionBarIcon()
	{
		try
		{
			if (isAdded())
			{
				MsgModel current = (MsgModel) adapter.messages.get(position);
				AppUtils.logDebug("Is New", current.isNew);
				if (current.isNew)
				{
					if (getActivity() != null && ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar() != null)
					{
						Drawable newIcon = android.support.v4.content.ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_new_w);
						newIcon.setAlpha(255);
						((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar().setIcon(newIcon);
					}
				}
				else
				{
					((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		try
		{
			this.activity = (HomeActivity) activity;
		}
		catch (Exception e)
		{

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
		// fragment.
		setHasOptionsMenu(true);
		owner = this;

		try
		{
			// Read first; the arguments block below runs afterwards and overwrites msgType,
			// filterClause, position and catId.
			if(savedInstanceState != null)
			{
				msgType = savedInstanceState.getInt("MSG_TYPE");
				position = savedInstanceState.getInt("pos");

				try
				{
					messages = savedInstanceState.getParcelableArrayList("msg_list");
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}

				catId = savedInstanceState.getString("cat_id");
				msgId = savedInstanceState.getString("msg_id");
				filterClause = savedInstanceState.getString("msg_filter");
			}
			
			Bundle args = getArguments();

			if (args != null)
			{
				msgType = args.getInt("MSG_TYPE");
				filterClause = args.getString("msg_filter");

				// Favourites open at the tapped index; other types pass msgId to their loader and
				// open at page 0.
				if(msgType == 2)
					position = args.getInt("pos");
				else
					position = 0;
				
				catId = args.getString("cat_id");

				try
				{
					messages = args.getParcelableArrayList("msg_list");
					// msgId comes from the tapped entry of the passed list, e.g. pos 3 gives the
					// id of the fourth message; an out-of-range pos is logged and msgId keeps its
					// earlier value.
					int tappedPosition = args.getInt("pos");
					MsgModel tappedMsg = (MsgModel) messages.get(tappedPosition);
					msgId = tappedMsg.id;
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			// Replaces messages with a fresh query, so the passed list serves only to find msgId.
			loadMessages();
			// Favourites open at the tapped message, wherever the fresh list now holds it.
			for (int i = 0; msgType == 2 && messages != null && i < messages.size(); i++)
			{
				if (((MsgModel) messages.get(i)).id.equals(msgId))
					position = i;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void loadMessages()
	{
		String screenName = "";
		
		List msgList = null;
		
		// Each type picks a MessageDao query and a screen name; any other type leaves msgList
		// null, so messages becomes null.
		switch (msgType)
		{
		case 1:
			msgList = MessageDao.getNewMessages(getActivity(), catId, msgId);
			screenName = "CAT " + catId;
			break;
		case 2:
			msgList = MessageDao.getFavorites(getActivity());
			screenName = "FAV";

			break;
		case 3:
			msgList = MessageDao.getTopUnread(getActivity(),msgId);
			screenName = "TOP";
			break;
		case 4:
			screenName = "NEW";
			msgList = MessageDao.getUnreadNewMessages(getActivity(),msgId);
			break;

		case 6:
			msgList = MessageDao.getUnreadMessages(getActivity(), filterClause, msgId);
			screenName = "FILTERED";

			break;
		default:
			break;
		}
		
		// For example, msgType 1 with catId 7 is tracked as "PAGER CAT 7".
		AppUtils.trackScreen("PAGER " + screenName);
		
		messages = msgList;
		
	}

	/**
	 * The message's isFavorite flag decides the favourite icon. Nothing happens until the menu has
	 * created favItem, or while the list is empty.
	 */
	private void updateFavIcon()
	{
		MenuItem item = favItem;
		try
		{
			if (item != null)
			{
				if (adapter != null)
				{
					if (adapter.messages != null)
					{
						if (!adapter.messages.isEmpty())
						{
							// An index past the end throws and is logged, leaving the icon as it
							// was.
							MsgModel current = (MsgModel) adapter.messages.get(position);

							if (favItem.getActionView() != null)
							{
								ImageView favIcon = (ImageView) favItem.getActionView();
								if (current.isFavorite)
								{
									favIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_action_fav_set));
								}
								else
									favIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_action_fav));

							}
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Creates a new adapter over messages on every call, so font and theme changes get freshly
	 * drawn pages. It then shows the pager instead of the loading panel and refreshes the header
	 * for position.
	 */
	final void setupPager()
	{
		try
		{
			adapter = new MessagePagerAdapter(getActivity(), messages, owner);
			pager.setAdapter(adapter);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		try
		{
			if (position != 0)
				pager.setCurrentItem(position, true);

			try
			{
				// An empty or null list throws here; it is logged, and the panels below still
				// switch.
				currentText = ((MsgModel) adapter.messages.get(position)).text;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
			loadingPanel.setVisibility(View.GONE);
			pager.setVisibility(View.VISIBLE);

			// The same index serves as both the shown page and the page marked seen.
			updatePageInfo(position, position);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// package-level entry point to the private updatePageInfo
	static void handlePageSelected(MessagePagerFragment fragment, int shownIndex, int seenIndex) {
		fragment.updatePageInfo(shownIndex, seenIndex);
	}

	/**
	 * shownIndex feeds the 1-based counter and seenIndex is the message marked seen. For example, shownIndex
	 * 4 with 12 messages shows "5 <pager_of> 12".
	 */
	private void updatePageInfo(int shownIndex, int seenIndex)
	{
		try
		{
			updateTitle();
			updateActionBarIcon();
			// A null adapter or list throws here, skipping the counters below.
			int totalMsg = adapter.messages.size();

			updateFavIcon();

			String pagerOf = getString(R.string.pager_of);

			String pagerUnseen = getString(R.string.pager_unseen);

			totalText.setText(Integer.toString(shownIndex + 1) + " " + pagerOf + " " + Integer.toString(totalMsg));

			// Favourites show no unseen count and are not marked seen here.
			if(msgType != 2)
			{
				// isSeen is the seen flag. It is set in memory and stored once, so revisiting a
				// page writes nothing.
				if(!((MsgModel) adapter.messages.get(seenIndex)).isSeen)
				{
					((MsgModel) adapter.messages.get(seenIndex)).isSeen = true;
					MessageDao.markSeen(((MsgModel) adapter.messages.get(seenIndex)).id, getActivity());
				}
				// Counts every unseen message, e.g. 12 messages with 3 unseen show "(3
				// <pager_unseen>)"; zero clears the text.
				int count = 0;
				for(MsgModel msg:(List<MsgModel>)adapter.messages)
				{
					if(!msg.isSeen){
						count++;
					}
				}
				if(count == 0)
					unseenText.setText("");
				else
					unseenText.setText("(" + Integer.toString(count) + " " + pagerUnseen + ")");
			}
			else
			{
				unseenText.setText("");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void updateTitle()
	{
		String[] titles = getResources().getStringArray(R.array.tab_titles);

		if (catNameText != null)
		{
			// Maps the type to a tab title index: 1→0, 4→1, 3→2, 2→3, while type 6 uses
			// search_res; other types leave the text unchanged.
			switch (msgType)
			{
			case 1:
				catNameText.setText(titles[0]);

				break;
			case 2:
				catNameText.setText(titles[3]);
				break;
			case 3:
				catNameText.setText(titles[2]);
				break;
			case 4:
				catNameText.setText(titles[1]);
				break;

			case 6:
				catNameText.setText(getResources().getString(R.string.search_res));
				break;
			default:
				break;
			}
		}
	}
	
	private Animation rotateAnim;

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		menu.clear();// will clear all the menu items you have set for this
						// fragment

		inflater.inflate(R.menu.pager, menu);

		favItem = menu.findItem(R.id.action_fav);
		// A custom action view takes its own clicks, so MenuActionListener below forwards them
		// back to the menu as the action_fav item.
		favItem.setActionView(R.layout.img);

		if (isAdded())
		{
			if (getActivity() != null)
			{
				int color = getActivity().getResources().getColor(R.color.white);
			}
		}
		
		favItem.getActionView().setOnClickListener(new MenuActionListener(this, menu));
		if (isAdded())
		{
			if (getActivity() != null)
			{
				// Sets the starting icon from the current message's favourite flag.
				updateFavIcon();
			}
		}

		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * Sends plain text to another app through a chooser titled share_via; used by
	 * ShareClickListener and by the deferred share in onResume.
	 */
	public void shareText(String text)
	{
		try
		{
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_TEXT, text);
			sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(Intent.createChooser(sendIntent, getString(R.string.share_via)));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		try
		{
			// Each action works on adapter.messages at position; any exception, such as an empty
			// list, is logged and the item still goes to super.
			switch (item.getItemId())
			{

			case R.id.action_size1:
				showFontSizeDialog();

				break;

			case R.id.action_theme:
				showThemeDialog();
				break;

			case R.id.action_format:
				showFormatDialog();

				break;
			case R.id.action_share:
				// When an ad is shown, the share is deferred: shareIndex keeps the page and onResume()
				// shares it later. Otherwise the edit-or-share dialog opens now.
				if (!maybeShowAd())
				{
					showShareDialog(position);

					MsgModel current = (MsgModel) adapter.messages.get(position);
					// The id is also sent as a number through Integer.valueOf, which throws for a
					// non-numeric id after the dialog is already open.
					AppUtils.sendEvent("Share", current.categoryId, current.id, Integer.valueOf(current.id));

					shareIndex = -1;
				}
				else
				{
					shareIndex = position;
				}

				break;

			case R.id.action_copy:
				AppUtils.copyToClipboard(((MsgModel) adapter.messages.get(position)).text);
				break;
			case R.id.action_fav:

				// isFavorite holds the favourite state. act 1 sets it and 0 clears it, and the
				// in-memory flag flips after the store call.
				int act = ((MsgModel) adapter.messages.get(position)).isFavorite ? 0 : 1;
				MessageDao.setFavorite(((MsgModel) adapter.messages.get(position)).id, getActivity(), act);
				((MsgModel) adapter.messages.get(position)).isFavorite = !((MsgModel) adapter.messages.get(position)).isFavorite;
				// Icon and animation follow the already flipped flag, e.g. a message that was not
				// a favourite gets the filled icon and the flip animator.
				Drawable icon = getActivity().getResources().getDrawable(((MsgModel) adapter.messages.get(position)).isFavorite ? R.drawable.ic_action_fav_set : R.drawable.ic_action_fav);

				if(favItem.getActionView() != null)
					animateFavIcon((ImageView) favItem.getActionView(), icon, ((MsgModel) adapter.messages.get(position)).isFavorite);

				break;

			case R.id.action_goto:
				showGotoDialog();
				break;

			case R.id.action_edit:
				// Opens the editor for the current message with the last picked format, or -1 when
				// none, on the back stack so Back returns here.
				MessageEditFragment fragment = MessageEditFragment.newInstance(((MsgModel) adapter.messages.get(position)).id, formatIndex);

				android.support.v4.app.FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
				ft.setCustomAnimations(R.anim.slide_left_enter, R.anim.slide_left_exit, R.anim.slide_right_enter, R.anim.slide_right_exit);
				ft.add(R.id.container, fragment);
				ft.addToBackStack(null);
				ft.commit();
				break;

			default:
				break;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Uses the flip animator when the message became a favourite and rflip when it stopped;
	 * FavIconAnimListener receives the new icon for favIcon.
	 */
	private void animateFavIcon(ImageView favIcon, Drawable icon, boolean isFavorite)
	{
		int animatorId = isFavorite ? R.animator.flip : R.animator.rflip;
		Animator animator = AnimatorInflater.loadAnimator(getActivity(), animatorId);

		animator.addListener(new FavIconAnimListener(this, favIcon, icon));
		
		animator.setTarget(favIcon);
		animator.start();
	}

	private void showFormatDialog()
	{
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
		builder.setTitle("قم بإختيار نوع الزخرفة");

		// A tap hands the chosen item index to TextEditListener.
		builder.setItems(AppUtils.getStyledAppNames(), new TextEditListener(this));

		builder.create().show();
	}

	/**
	 * The picker runs from 1 to the list size and starts at position + 1, e.g. position 4 of 12
	 * shows 5. OK then jumps through GotoOkListener, and the dialog appears only when the layout
	 * holds a numberPicker.
	 */
	private void showGotoDialog()
	{
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());

		LayoutInflater inflater = getLayoutInflater(null);
		View dialogView = inflater.inflate(R.layout.font_size_dialog, null);

		builder.setView(dialogView);

		builder.setTitle(getString(R.string.goto_title)).setPositiveButton(R.string.dialog_ok, new GotoOkListener(this));
		builder.setNegativeButton(R.string.dialog_cancel, new GotoCancelListener(this));

		NumberPicker numberPicker = (NumberPicker) dialogView.findViewById(R.id.numberPicker);
		if (numberPicker != null)
		{
			numberPicker.setMaxValue(messages.size());
			numberPicker.setMinValue(1);
			numberPicker.setValue(position + 1);
			numberPicker.setWrapSelectorWheel(false);

			numberPicker.setOnValueChangedListener(new GotoValueListener(this));
			builder.create().show();
		}

	}

	/**
	 * Kept so FontSizeListener can retitle it with the current size.
	 */
	android.support.v7.app.AlertDialog fontDialog;

	/**
	 * Shows a seek bar from 0 to 100 that starts at the saved font_size, 18 when unset; each move
	 * goes to FontSizeListener, which saves the size and redraws at once.
	 */
	private void showFontSizeDialog()
	{
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());

		int themeResId = ThemeManager.getThemeResId();

		if (isAdded() && getActivity() != null)
		{
			// The theme's iconColor attribute gives the colour resource that tints the dialog icon
			// with MULTIPLY.
			TypedArray ta = getActivity().getTheme().obtainStyledAttributes(themeResId, new int[] { R.attr.iconColor, R.attr.iconColor });
			int iconColorRes = ta.getResourceId(0, R.attr.iconColor);
			ta.recycle();
			int color = getResources().getColor(iconColorRes);
			PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
			Drawable icon = getResources().getDrawable(R.drawable.ic_action_font_size);
			if (icon != null)
				icon.setColorFilter(colorFilter);
			builder.setIcon(icon);
		}

		LayoutInflater inflater = getLayoutInflater(null);
		View dialogView = inflater.inflate(R.layout.font_size_dialog2, null);
		SeekBar seekBar = null;

		seekBar = new SeekBar(getActivity());
		seekBar.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		builder.setView(seekBar);

		builder.setTitle(getString(R.string.change_font_title));

		if (seekBar != null)
		{
			seekBar.setMax(100);
			seekBar.setProgress(AppUtils.getIntPref("font_size", 18));
			seekBar.setOnSeekBarChangeListener(new FontSizeListener(this));
			fontDialog = builder.create();
			fontDialog.show();
		}
	}

	public void showThemeDialog()
	{
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());

		// The preference is stored as a string and parsed, e.g. "2" checks the third theme; a pick
		// goes to ThemeChoiceListener.
		int checkedTheme = Integer.parseInt(AppUtils.getStringPref("themes", "0"));
		builder.setTitle(R.string.pick_theme).setSingleChoiceItems(R.array.themes, checkedTheme, new ThemeChoiceListener(this));

		builder.create().show();
	}

	/**
	 * Writes the keys that onCreate and onCreateView read back; the cast needs messages to be an
	 * ArrayList or null.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		outState.putInt("MSG_TYPE", msgType);
		outState.putString("cat_id", catId);
		outState.putInt("pos", position);
		outState.putString("msg_id", msgId);
		outState.putString("msg_filter", filterClause);

		outState.putParcelableArrayList("msg_list", (ArrayList) messages);

		AppUtils.logDebug("Pager", "onSaveInstanceState");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Asks whether to edit before sharing: yes goes to EditConfirmListener, no shares at once
	 * through ShareClickListener, and both use the index captured when the dialog opened.
	 */
	private void showShareDialog(final int index)
	{
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
		builder.setMessage(getString(R.string.edit_share)).setPositiveButton(getString(R.string.dialog_yes), new EditConfirmListener(this, index)).setNegativeButton(getString(R.string.dialog_no), new ShareClickListener(this, index));
		builder.create().show();

	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Clears the action bar icon, then finishes a share held back by an ad. An index past the
		// end of the list leaves shareIndex set, so the share stays pending.
		if (isAdded())
		{
			try
			{
				if (((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar() != null)
					((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			try
			{
				if (shareIndex != -1)
				{
					if (adapter != null && adapter.messages.size() > shareIndex)
					{
						shareText(((MsgModel) adapter.messages.get(shareIndex)).text);

						MsgModel current = (MsgModel) adapter.messages.get(shareIndex);
						AppUtils.sendEvent("Share", current.categoryId, current.id, Integer.valueOf(current.id));
						shareIndex = -1;
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onStop()
	{
		super.onStop();
		// Clears any view animation set on the favourite action view.
		if (favItem != null)
		{
			if(favItem.getActionView() != null)
				favItem.getActionView().clearAnimation();
		}
	}

	/**
	 * Returns whether the home activity showed its full ad.
	 */
	private boolean maybeShowAd()
	{
		try
		{
			// Without an activity, or while detached, this returns false, so the share runs at
			// once.
			if (getActivity() == null)
			{
				return false;
			}
			if (isAdded())
			{
				HomeActivity homeActivity = ((HomeActivity) getActivity());

				return homeActivity.maybeShowFullAd();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
}
