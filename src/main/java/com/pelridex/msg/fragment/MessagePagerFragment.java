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

/**
 * Pages through one list of messages picked by msgType. It keeps the page counter, the unseen
 * count and the favourite icon in step with the index held in position.
 */
public class MessagePagerFragment extends android.support.v4.app.o
{
	private MessagePagerFragment owner;

	int msgType = 0;
	String catId = "0";

	MenuItem favItem = null;

	private String tempText = null;
	private String tempFilter = null;

	boolean isLoaded = false;
	/**
	 * -1 means no share is waiting. Any other value is the page whose title is shared once t()
	 * runs after an ad was shown.
	 */
	int shareIndex = -1;

	/**
	 * Default until arguments or saved state supply one. Only msgType 6 passes it to the query.
	 */
	private String filterClause = " id = 0";

	Activity activity = null;
	int formatIndex = -1;
	int pendingCount = 0;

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
		MessagePagerFragment f = new MessagePagerFragment();

		Bundle args = new Bundle();
		args.putInt("MSG_TYPE", msgType);
		args.putString("cat_id", catId);
		args.putString("msg_filter", filterClause);
		// For msgType 2 this is the start page. For other types it only picks the message whose id
		// seeds msgId.
		args.putInt("pos", position);

		args.putParcelableArrayList("msg_list", messages);
		f.g(args);

		return f;
	}

	ViewPager pager;
	ViewGroup rootView;
	MessagePagerAdapter adapter;
	int spare = 0;

	int position;
	TextView totalText;
	TextView unseenText;

	ProgressBar progressBar;

	TextView catNameText;
	String currentText;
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

		rotateAnim = AnimationUtils.loadAnimation(j(), R.anim.rotate);
		rotateAnim.setRepeatCount(Animation.INFINITE);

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
		String[] titles = k().getStringArray(R.array.tab_titles);
		

		progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
		try
		{
			// Reads the same keys that e(Bundle) writes.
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
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		pager.a(new pager_hide_listener(this));

		// Runs after the pager and the text views are bound, because it sets the adapter and fills
		// totalText and unseenText.
		setupPager();

		pager.a(true, new PageTransformer());

		return rootView;
	}

	/**
	 * Shows the new-message icon when the message at position is starred, and a transparent
	 * drawable otherwise. Any failure, including an out-of-range position, is logged and ignored.
	 */
	protected void updateActionBarIcon()
	{
		try
		{
			if (n())
			{
				MsgModel current = (MsgModel) adapter.messages.get(position);
				AppUtils.logDebug("Is New", current.starred);
				if (current.starred)
				{
					if (j() != null && ((android.support.v7.a.ag) j()).g() != null)
					{
						Drawable d = android.support.v4.b.a_2.a(j(), R.drawable.ic_action_new_w);
						d.setAlpha(255);
						((android.support.v7.a.ag) j()).g().a(d);
					}
				}
				else
				{
					((android.support.v7.a.ag) j()).g().a(new ColorDrawable(k().getColor(android.R.color.transparent)));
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
			// If the host is not a HomeActivity, the cast fails silently and activity stays null.
			// onCreateView and showShareDialog both read this field.
			this.activity = (HomeActivity) activity;
		}
		catch (Exception e)
		{

		}

	}

	@Override
	public void a(Bundle savedInstanceState)
	{
		super.a(savedInstanceState);
		e(true);
		owner = this;

		try
		{
			// Saved state is read first and the arguments after, so argument values win for every
			// key that both hold.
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
			
			Bundle b = h();

			if (b != null)
			{
				msgType = b.getInt("MSG_TYPE");
				filterClause = b.getString("msg_filter");

				// Favourites open at the passed index. Every other type starts at page 0.
				if(msgType == 2)
					position = b.getInt("pos");
				else
					position = 0;
				
				catId = b.getString("cat_id");

				try
				{
					messages = b.getParcelableArrayList("msg_list");
					int tempPosition = b.getInt("pos");
					// A null list or an out-of-range pos lands in the catch, and msgId keeps its
					// earlier value.
					MsgModel tempMsg = (MsgModel) messages.get(tempPosition);
					msgId = tempMsg.messageId;
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			// The list taken from the arguments is replaced here by a fresh query result.
			loadMessages();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Picks the query by msgType and tracks the screen. Type 5 and unknown types leave messages
	 * null.
	 */
	private void loadMessages()
	{
		String screenName = "";
		
		List msgList = null;
		
		switch (msgType)
		{
		case 1:
			msgList = MessageDao.getNewMessages(j(), catId, msgId);
			screenName = "CAT " + catId;
			break;
		case 2:
			msgList = MessageDao.getFavorites(j());
			screenName = "FAV";

			break;
		case 3:
			msgList = MessageDao.getTopUnread(j(),msgId);
			screenName = "TOP";
			break;
		case 4:
			screenName = "NEW";
			msgList = MessageDao.getUnreadNewMessages(j(),msgId);
			break;

		case 6:
			msgList = MessageDao.getUnreadMessages(j(), filterClause, msgId);
			screenName = "FILTERED";

			break;
		default:
			break;
		}
		
		AppUtils.trackScreen("PAGER " + screenName);
		
		messages = msgList;
		
	}

	/**
	 * The message's read flag decides the favourite icon. Nothing happens until the menu has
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
							MsgModel current = (MsgModel) adapter.messages.get(position);

							if (favItem.getActionView() != null)
							{
								ImageView iv = (ImageView) favItem.getActionView();
								if (current.read)
								{
									iv.setImageDrawable(j().getResources().getDrawable(R.drawable.ic_action_fav_set));
								}
								else
									iv.setImageDrawable(j().getResources().getDrawable(R.drawable.ic_action_fav));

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
	 * The font size and theme listeners call this again to rebuild the pages with a new adapter
	 * over the same list.
	 */
	final void setupPager()
	{
		try
		{
			adapter = new MessagePagerAdapter(j(), messages, owner);
			pager.setAdapter(adapter);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		try
		{
			if (position != 0)
				pager.a(position, true);

			try
			{
				currentText = ((MsgModel) adapter.messages.get(position)).title;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
			loadingPanel.setVisibility(View.GONE);
			pager.setVisibility(View.VISIBLE);

			// Both the counter and the seen mark use the current index.
			updatePageInfo(position, position);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * index1 feeds the 1-based counter and index2 is the message marked seen. For example, index1
	 * 4 with 12 messages shows "5 <pager_of> 12".
	 */
	private void updatePageInfo(int index1, int index2)
	{
		try
		{
			updateTitle();
			updateActionBarIcon();
			int totalMsg = adapter.messages.size();

			updateFavIcon();

			String strPager1 = a(R.string.pager_of);

			String strPager2 = a(R.string.pager_unseen);

			totalText.setText(Integer.toString(index1 + 1) + " " + strPager1 + " " + Integer.toString(totalMsg));

			// Favourites never mark messages seen and show no unseen count.
			if(msgType != 2)
			{
				// pinned is the seen flag. It is set in memory and stored once, so revisiting a
				// page writes nothing.
				if(!((MsgModel) adapter.messages.get(index2)).pinned)
				{
					((MsgModel) adapter.messages.get(index2)).pinned = true;
					MessageDao.markSeen(((MsgModel) adapter.messages.get(index2)).messageId, j());
				}
				// Counts over the whole list on every page change. A count of 0 hides the text.
				int count = 0;
				for(MsgModel msg:(List<MsgModel>)adapter.messages)
				{
					if(!msg.pinned){
						count++;
					}
				}
				if(count == 0)
					unseenText.setText("");
				else
					unseenText.setText("(" + Integer.toString(count) + " " + strPager2 + ")");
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
		// tab_titles needs at least four entries. Indexes 0 to 3 serve types 1, 4, 3 and 2, and
		// type 6 uses search_res.
		String[] titles = k().getStringArray(R.array.tab_titles);

		if (catNameText != null)
		{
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
				catNameText.setText(k().getString(R.string.search_res));
				break;
			default:
				break;
			}
		}
	}
	
	private Animation rotateAnim;

	@Override
	public void d(Bundle savedInstanceState)
	{
		super.d(savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		menu.clear();// will clear all the menu items you have set for this
						// fragment

		inflater.inflate(R.menu.pager, menu);

		// The fav item gets a custom action view, so its clicks need their own listener, set
		// below.
		favItem = menu.findItem(R.id.action_fav);
		favItem.setActionView(R.layout.img);

		if (n())
		{
			if (j() != null)
			{
				int color = j().getResources().getColor(R.color.white);
				PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
			}
		}
		
		favItem.getActionView().setOnClickListener(new MenuActionListener(this, menu));
		if (n())
		{
			if (j() != null)
			{
				updateFavIcon();
			}
		}

		super.onCreateOptionsMenu(menu, inflater);
	}

	public void shareText(String text)
	{
		try
		{
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_TEXT, text);
			sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			a(Intent.createChooser(sendIntent, a(R.string.share_via)));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public boolean a(MenuItem item)
	{
		try
		{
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
				// When an ad is shown, the share is deferred: shareIndex keeps the page and t()
				// shares it later. Otherwise the edit-or-share dialog opens now.
				if (!maybeShowAd())
				{
					showShareDialog(position);

					MsgModel current = (MsgModel) adapter.messages.get(position);
					AppUtils.sendEvent("Share", current.sender, current.messageId, Integer.valueOf(current.messageId));

					shareIndex = -1;
				}
				else
				{
					shareIndex = position;
				}

				break;

			case R.id.action_copy:
				AppUtils.copyToClipboard(((MsgModel) adapter.messages.get(position)).title);
				break;
			case R.id.action_fav:

				// The read flag holds the favourite state. act 1 sets it and 0 clears it, and the
				// in-memory flag flips after the store call.
				int act = ((MsgModel) adapter.messages.get(position)).read ? 0 : 1;
				MessageDao.setFavorite(((MsgModel) adapter.messages.get(position)).messageId, j(), act);
				((MsgModel) adapter.messages.get(position)).read = !((MsgModel) adapter.messages.get(position)).read;
				Drawable d = j().getResources().getDrawable(((MsgModel) adapter.messages.get(position)).read ? R.drawable.ic_action_fav_set : R.drawable.ic_action_fav);

				if(favItem.getActionView() != null)
					animateFavIcon((ImageView) favItem.getActionView(), d, ((MsgModel) adapter.messages.get(position)).read);

				break;

			case R.id.action_goto:
				showGotoDialog();
				break;

			case R.id.action_edit:
				// The chosen format index goes to the editor, with -1 meaning no format.
				MessageEditFragment fragment = MessageEditFragment.newInstance(((MsgModel) adapter.messages.get(position)).messageId, formatIndex);

				android.support.v4.app.am ft = j().f().a();
				ft.a(R.anim.slide_left_enter, R.anim.slide_left_exit, R.anim.slide_right_enter, R.anim.slide_right_exit);
				ft.a(R.id.container, fragment);
				ft.a((String) null);
				ft.a();
				break;

			default:
				break;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// super is called for every item, including those handled above.
		return super.a(item);
	}

	private void animateFavIcon(ImageView favIcon, Drawable d, boolean status)
	{
		// flip plays when a message becomes a favourite and rflip when it is cleared.
		int RESOURCE = status ? R.animator.flip : R.animator.rflip;
		Animator set = AnimatorInflater.loadAnimator(j(), RESOURCE);

		set.addListener(new FavIconAnimListener(this, favIcon, d));
		
		set.setTarget(favIcon);
		set.start();
	}

	private void showFormatDialog()
	{
		android.support.v7.a.af builder = new android.support.v7.a.af(j());
		builder.a("قم بإختيار نوع الزخرفة");

		builder.a(AppUtils.getStyledAppNames(), new TextEditListener(this));

		builder.b().show();
	}

	private void showGotoDialog()
	{
		android.support.v7.a.af builder = new android.support.v7.a.af(j());

		LayoutInflater inflater = b((Bundle) null);
		View dialogView = inflater.inflate(R.layout.font_size_dialog, null);

		builder.b(dialogView);

		builder.a(a(R.string.goto_title)).a(R.string.dialog_ok, new GotoOkListener(this));
		builder.b(R.string.dialog_cancel, new GotoCancelListener(this));

		NumberPicker numberPicker = (NumberPicker) dialogView.findViewById(R.id.numberPicker);
		if (numberPicker != null)
		{
			// The picker is 1-based. With 10 messages it runs 1 to 10 and shows position 3 as 4.
			// GotoValueListener subtracts 1 again.
			numberPicker.setMaxValue(messages.size());
			numberPicker.setMinValue(1);
			numberPicker.setValue(position + 1);
			numberPicker.setWrapSelectorWheel(false);

			numberPicker.setOnValueChangedListener(new GotoValueListener(this));
			// The dialog is shown only when the layout holds the picker.
			builder.b().show();
		}

	}

	/**
	 * Kept so FontSizeListener can retitle the dialog with the current value.
	 */
	android.support.v7.a.ae fontDialog;

	private void showFontSizeDialog()
	{
		android.support.v7.a.af builder = new android.support.v7.a.af(j());

		int theme = ThemeManager.getThemeResId();

		if (n() && j() != null)
		{
			// The dialog icon is tinted with the current theme's iconColor using MULTIPLY.
			TypedArray a = j().getTheme().obtainStyledAttributes(theme, new int[] { R.attr.iconColor, R.attr.iconColor });
			int attributeResourceId = a.getResourceId(0, R.attr.iconColor);
			int color = k().getColor(attributeResourceId);
			PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
			Drawable d = k().getDrawable(R.drawable.ic_action_font_size);
			if (d != null)
				d.setColorFilter(colorFilter);
			builder.a(d);
		}

		LayoutInflater inflater = b((Bundle) null);
		View dialogView = inflater.inflate(R.layout.font_size_dialog2, null);
		SeekBar seekBar = null;

		seekBar = new SeekBar(j());
		seekBar.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		builder.b(seekBar);

		builder.a(a(R.string.change_font_title));

		if (seekBar != null)
		{
			// The range is 0 to 100, starting at 18 when no size is saved. FontSizeListener stores
			// every change at once.
			seekBar.setMax(100);
			seekBar.setProgress(AppUtils.getIntPref("font_size", 18));
			seekBar.setOnSeekBarChangeListener(new FontSizeListener(this));
			fontDialog = builder.b();
			fontDialog.show();
		}
	}

	public void showThemeDialog()
	{
		android.support.v7.a.af builder = new android.support.v7.a.af(j());

		// The "themes" preference holds the index as a string, so it must parse as an int.
		int defaultSet = Integer.parseInt(AppUtils.getStringPref("themes", "0"));
		builder.a(R.string.pick_theme).a(R.array.themes, defaultSet, new ThemeChoiceListener(this));

		builder.b().show();
	}

	@Override
	public void e(Bundle outState)
	{
		super.e(outState);

		// Writes the keys that the restore code reads. messages must be an ArrayList for the cast
		// below.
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

	private void showShareDialog(final int index)
	{
		// Uses the activity field, so it depends on onAttach having stored a HomeActivity.
		android.support.v7.a.af builder = new android.support.v7.a.af(activity);
		// Yes opens the editor for this message and No shares its text directly. Both get the
		// index captured now.
		builder.b(a(R.string.edit_share)).a(a(R.string.dialog_yes), new EditConfirmListener(this, index)).b(a(R.string.dialog_no), new ShareClickListener(this, index));
		builder.b().show();

	}

	@Override
	public void t()
	{
		super.t();
		if (n())
		{
			try
			{
				if (((android.support.v7.a.ag) j()).g() != null)
					((android.support.v7.a.ag) j()).g().a(new ColorDrawable(k().getColor(android.R.color.transparent)));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			try
			{
				if (shareIndex != -1)
				{
					// The size check keeps a stale index from outliving a list change. shareIndex
					// resets only after a share.
					if (adapter != null && adapter.messages.size() > shareIndex)
					{
						shareText(((MsgModel) adapter.messages.get(shareIndex)).title);

						MsgModel current = (MsgModel) adapter.messages.get(position);
						AppUtils.sendEvent("Share", current.sender, current.messageId, Integer.valueOf(current.messageId));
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
	public void u()
	{
		super.u();
	}

	@Override
	public void v()
	{
		super.v();
		// Stops any flip animation left on the favourite icon.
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
			// Returns false when there is no activity or a call fails, so the share goes ahead at
			// once.
			if (j() == null)
			{
				return false;
			}
			if (n())
			{
				HomeActivity hA = ((HomeActivity) j());
				boolean shown = hA.maybeShowFullAd();

				return shown;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
}
