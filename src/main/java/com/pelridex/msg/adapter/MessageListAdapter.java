/*
 * Feeds a RecyclerView from one list of MsgModel entries whose type field picks the layout:
 * message cards, AdMob, native and Facebook ad cards, a banner built in code, and recommend, rate
 * and invite cards. onCreateViewHolder inflates the layout for each type, and onBindViewHolder
 * themes and fills it, storing in preferences when a promotion card was last bound. Each card gets
 * small listener objects that hold this adapter, and often the bound position, and read its
 * context, items, viewMode and itemListener. These listeners remove promotion cards, toggle
 * favourites or report actions through itemListener.
 */
package com.pelridex.msg.adapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pelridex.msg.R;
import com.pelridex.msg.adapter2.AdMobViewHolder;
import com.pelridex.msg.adapter2.FacebookAdViewHolder;
import com.pelridex.msg.adapter2.MessageViewHolder;
import com.pelridex.msg.adapter2.NativeAdViewHolder;
import com.pelridex.msg.adapter2.InviteViewHolder;
import com.pelridex.msg.adapter2.RecommendViewHolder;
import com.pelridex.msg.data.MsgModel;
import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.PrefKeys;
import com.pelridex.msg.util.ThemeManager;

import java.util.List;

/**
 * Adapter for the message list. Each MsgModel's type is its view type, so ads, rate, recommend
 * and invite cards and messages share one list.
 */
public class MessageListAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate ad views and load animations, fonts and theme attributes; listeners also
     * start activities with it, and some cast it to Activity or HomeActivity.
     */
    Context context;

    /**
     * Raw list of MsgModel entries. Listeners remove promotion cards and favourite cards from it
     * directly, then make the matching notify calls themselves.
     */
    public List items;
    /**
     * Mode 2 makes a favourite toggle remove the card, and mode 6 highlights searchText in each
     * message.
     */
    int viewMode;
    /**
     * Receives action 1 for card taps and 2 for share taps, with the bound position; may be null.
     */
    ItemActionListener itemListener;
    /**
     * Static, so all adapters share it: AdLoadListener raises it on each loaded banner, and its
     * parity picks the next banner size.
     */
    public static int adLoadCount = 0;
    /**
     * The query highlighted when viewMode is 6; its length is read in that mode, so it must be
     * non-null then.
     */
    String searchText;

    @Override
    public int getItemCount() {
        return items.size();

    }

    @Override
    public int getItemViewType(int position) {
        // The model's type field is the view type, so it has to equal one of the
        // ViewType constants.
        return ((MsgModel) items.get(position)).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                       int viewType) {

        RecyclerView.ViewHolder vh;
        View v;


        // Types not matched below return a null holder, so every type stored in items must match
        // one of these branches.
        if (viewType == ViewType.FACEBOOK_AD) {
            LinearLayout adCardView = (LinearLayout) LayoutInflater.from(
                    parent.getContext()).
                    inflate(R.layout.ads2, parent, false);

            // The Facebook ad layout's root is a LinearLayout, and the holder gets the adapter's
            // context, not the parent's.
            vh = new FacebookAdViewHolder(adCardView, context);
        } else if (viewType == ViewType.GOOGLE_AD) {
            v = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.ads, parent, false);
            vh = new AdMobViewHolder(v, context);
        } else if (viewType == ViewType.NATIVE_AD) {

            v = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.google_ads_item, parent, false);
            vh = new NativeAdViewHolder(v, context);
        } else if (viewType == ViewType.ADMOB_BANNER) {
            // The banner is built in code, not inflated, and starts loading as soon as its holder
            // is created; onBindViewHolder has no banner branch, so rebinding does not reload it.
            AdView adView = new AdView(context);


            AdRequest adRequest = new AdRequest.Builder().build();

            adView.setAdListener(new AdLoadListener(this));

            // the banner size alternates with the number of banners loaded so far
            if (MessageListAdapter.adLoadCount % 2 == 0) {
                // Example: with no banner loaded yet, adLoadCount is 0, which gives BANNER; after
                // one successful load it is 1, so the next banner created is MEDIUM_RECTANGLE.
                adView.setAdSize(AdSize.BANNER);
            } else {
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            }


            // The ad unit id comes from the admob_banner string preference, with a built-in
            // default.
            String bannerId = AppUtils.getStringPref(context, "admob_banner", "ca-app-pub-0000000000000000/0000000000");

            adView.setAdUnitId(bannerId);
            adView.loadAd(adRequest);
            vh = new MessageViewHolder(adView, context, null);
        } else if (viewType == ViewType.MESSAGE) {

            v = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.message_list_item2, parent, false);


            vh = new MessageViewHolder(v, context, null);
        } else if (viewType == ViewType.RECOMMEND) {
            v = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.recommand_us, parent, false);
            vh = new RecommendViewHolder(v, context, null);
        } else if (viewType == ViewType.RATE_US) {
            v = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.rate_us, parent, false);
            // Rate cards reuse InviteViewHolder with their own layout; the bind code reaches both
            // kinds through its card field.
            vh = new InviteViewHolder(v, context, null);
        } else if (viewType == ViewType.INVITE) {
            v = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.invite_app, parent, false);
            vh = new InviteViewHolder(v, context, null);
        } else {
            vh = null;
        }
        return vh;
    }

    @Override

    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                      int position) {

        // Each branch casts the holder to the class onCreateViewHolder built for the same type; ad
        // holders are only reloaded or refreshed.
        if (getItemViewType(position) == ViewType.GOOGLE_AD) {
            AdMobViewHolder googleAdHolder = (AdMobViewHolder) holder;
            googleAdHolder.loadAd();
        } else if (getItemViewType(position) == ViewType.NATIVE_AD) {
            NativeAdViewHolder nativeAdHolder = (NativeAdViewHolder) holder;
            nativeAdHolder.refresh();
        } else if (getItemViewType(position) == ViewType.FACEBOOK_AD) {
            FacebookAdViewHolder fbAdHolder = (FacebookAdViewHolder) holder;
            fbAdHolder.refresh();
        } else if (getItemViewType(position) == ViewType.RECOMMEND) {
            try {
                // The current time is stored under showRecommend every time the card is bound, not
                // only when it is first created.
                AppUtils.setTimeNow(context, PrefKeys.showRecommend);
                RecommendViewHolder plusHolder = (RecommendViewHolder) holder;

                // Each theming step has its own try, so a missing view or attribute skips only
                // that step.
                try {
                    plusHolder.recommendCard.setCardBackgroundColor(AppUtils.getThemeColor(R.attr.cardItemBg));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    TextView titleText = (TextView) plusHolder.recommendCard.findViewById(R.id.rtitle);
                    titleText.setTextColor(AppUtils.getThemeColor(R.attr.messageTextColor));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    TextView bodyText = (TextView) plusHolder.recommendCard.findViewById(R.id.rbody);
                    bodyText.setTextColor(AppUtils.getThemeColor(R.attr.detailTextColor));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                try {
                    plusHolder.recommendCard.findViewById(R.id.line).setBackgroundColor(AppUtils.getThemeColor(R.attr.dividerColor));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                try {

                    TextView titleText = (TextView) plusHolder.recommendCard.findViewById(R.id.rtitle);
                    // Title and body come from the recommend_title and recommend_text preferences,
                    // with app string resources as fallbacks.
                    titleText.setText(AppUtils.getStringPref("recommend_title", context.getResources().getString(R.string.rec_title)));


                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                try {

                    TextView bodyText = (TextView) plusHolder.recommendCard.findViewById(R.id.rbody);

                    bodyText.setText(AppUtils.getStringPref("recommend_text", context.getResources().getString(R.string.recommand_us_plus)));


                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                try {

                    // The font is read from assets again on every bind.
                    Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/105.ttf");

                    TextView titleText = (TextView) plusHolder.recommendCard.findViewById(R.id.rtitle);

                    titleText.setTypeface(typeFace);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                // The +1 button may be absent from the layout; when present, its click goes to
                // RatingListener with this position.
                if (plusHolder.plusOneButton != null) {
                    plusHolder.plusOneButton.initialize("https://play.google.com/store/apps/details?id=com.example.messages", new RatingListener(this, position));
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (getItemViewType(position) == ViewType.INVITE) {

            // Stores under showInvite when the invite card was last bound.
            AppUtils.setTimeNow(context, PrefKeys.showInvite);

            AppUtils.logDebug("SHOW INVITE");

            InviteViewHolder inviteHolder = (InviteViewHolder) holder;
            try {
                inviteHolder.card.setCardBackgroundColor(AppUtils.getThemeColor(R.attr.cardItemBg));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                TextView titleText = (TextView) inviteHolder.card.findViewById(R.id.rtitle);
                titleText.setTextColor(AppUtils.getThemeColor(R.attr.messageTextColor));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                TextView bodyText = (TextView) inviteHolder.card.findViewById(R.id.rbody);
                bodyText.setTextColor(AppUtils.getThemeColor(R.attr.detailTextColor));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {

                Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/105.ttf");


            } catch (Exception ex) {
                ex.printStackTrace();
            }


            try {

                TextView titleText = (TextView) inviteHolder.card.findViewById(R.id.rtitle);

                titleText.setText(AppUtils.getStringPref("invite_title", context.getResources().getString(R.string.invitation_title)));


            } catch (Exception ex) {
                ex.printStackTrace();
            }


            try {

                TextView bodyText = (TextView) inviteHolder.card.findViewById(R.id.rbody);

                bodyText.setText(AppUtils.getStringPref("invite_text", context.getResources().getString(R.string.invite)));


            } catch (Exception ex) {
                ex.printStackTrace();
            }


            // A tap anywhere on the card runs InviteClickListener, which removes the card at this
            // position.
            inviteHolder.card.setOnClickListener(new InviteClickListener(this, position));

        }
        if (getItemViewType(position) == ViewType.RATE_US) {

            // Stores under showRate when the rate card was last bound.
            AppUtils.setTimeNow(context, PrefKeys.showRate);
            InviteViewHolder rateHolder = (InviteViewHolder) holder;
            try {
                rateHolder.card.setCardBackgroundColor(AppUtils.getThemeColor(R.attr.cardItemBg));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                TextView titleText = (TextView) rateHolder.card.findViewById(R.id.rtitle);
                titleText.setTextColor(AppUtils.getThemeColor(R.attr.messageTextColor));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                TextView bodyText = (TextView) rateHolder.card.findViewById(R.id.rbody);
                bodyText.setTextColor(AppUtils.getThemeColor(R.attr.detailTextColor));
            } catch (Exception ex) {
                ex.printStackTrace();
            }


            try {

                TextView titleText = (TextView) rateHolder.card.findViewById(R.id.rtitle);

                titleText.setText(AppUtils.getStringPref("rate_title", context.getResources().getString(R.string.rate_us_title)));


            } catch (Exception ex) {
                ex.printStackTrace();
            }


            try {

                TextView bodyText = (TextView) rateHolder.card.findViewById(R.id.rbody);

                bodyText.setText(AppUtils.getStringPref("rate_text", context.getResources().getString(R.string.rate_us_text)));


            } catch (Exception ex) {
                ex.printStackTrace();
            }


            try {

                Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/105.ttf");


            } catch (Exception ex) {
                ex.printStackTrace();
            }


            try {
                rateHolder.card.findViewById(R.id.line).setBackgroundColor(AppUtils.getThemeColor(R.attr.dividerColor));
            } catch (Exception ex) {
                ex.printStackTrace();
            }


            // A tap stores is_rated, drops the card and opens the store page through
            // RateClickListener.
            rateHolder.card.setOnClickListener(new RateClickListener(this, position));

        }
        if (getItemViewType(position) == ViewType.MESSAGE) {
            MessageViewHolder messageHolder = (MessageViewHolder) holder;


            // Icon images are set on every bind, so a recycled holder starts from the same
            // drawables.
            messageHolder.copyButton.setImageResource(R.drawable.ic_action_copy);
            messageHolder.shareButton.setImageResource(R.drawable.ic_action_share);
            messageHolder.newBadge.setImageResource(R.drawable.ic_action_new_w);
            messageHolder.whatsAppButton.setImageResource(R.drawable.ic_action_whats);
            // Held final so the copy and favourite listeners act on this exact model object.
            final MsgModel dto = (MsgModel) items.get(position);


            messageHolder.cardView.setTag(dto);

            messageHolder.copyButton.setOnClickListener(new CopyClickListener(this, dto));

            // The share button reports action 2 through ShareClickListener. Card taps report
            // action 1 through CardClickListener.
            messageHolder.shareButton.setOnClickListener(new ShareClickListener(this, messageHolder, position));
            messageHolder.whatsAppButton.setOnClickListener(new WhatsAppClickListener(this, messageHolder, position));


            // New items show a pulsing badge. Clearing first restarts the pulse on a recycled
            // view.
            if (dto.isNew) {

                messageHolder.newBadge.setVisibility(View.VISIBLE);
                messageHolder.newBadge.clearAnimation();
                Animation pulse = AnimationUtils.loadAnimation(context, R.anim.grow);

                messageHolder.newBadge.startAnimation(pulse);

            } else {
                messageHolder.newBadge.setVisibility(View.GONE);
            }

            // Plain text is set first; in mode 6 it is replaced below by a highlighted copy.
            messageHolder.labelText.setText(dto.text);
            // The colour is read from the current theme attribute on each bind, so a theme change
            // shows on rebind.
            messageHolder.labelText.setTextColor(AppUtils.getThemeColor(R.attr.messageTextColor));


            try {
                messageHolder.cardView.setCardBackgroundColor(AppUtils.getThemeColor(R.attr.cardItemBg));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                messageHolder.cardView.findViewById(R.id.line).setBackgroundColor(AppUtils.getThemeColor(R.attr.dividerColor));
            } catch (Exception ex) {
                ex.printStackTrace();
            }


            try {
                messageHolder.categoryText.setTextColor(AppUtils.getThemeColor(R.attr.detailTextColor));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {

                Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/font2.otf");
                messageHolder.categoryText.setTypeface(typeFace);
            } catch (Exception ex) {
                ex.printStackTrace();
            }


            // The size comes from the font_size preference, default 18 sp; the category line is 2
            // sp smaller, so 16 sp by default.
            int fontSize = AppUtils.getIntPref("font_size", 18);

            messageHolder.shareButton.animate().alpha(1f);

            messageHolder.labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

            messageHolder.categoryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize - 2);

            // in search mode the matched text is shown in red
            if (viewMode == 6) {
                Spannable spannable = Spannable.Factory.getInstance().newSpannable(dto.text);
                // Only the first match is coloured. Example: for text "good morning" and
                // searchText "morning", startPos is 5 and endPos is 12. With no match startPos is
                // -1, setSpan throws, the catch prints it, and the text shows uncoloured.
                int startPos = dto.text.indexOf(searchText);
                int endPos = startPos + searchText.length();
                try {
                    spannable.setSpan(new ForegroundColorSpan(Color.RED),
                            startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                messageHolder.labelText.setText(spannable);

            }

            // Theme resource from ThemeManager, used to resolve the icon colour and the favourite
            // icons from its attributes.
            int theme = ThemeManager.getThemeResId();

            // Marks favourites, and the new badge when the themes setting is 0.
            PorterDuffColorFilter redFilter
                    = new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);

            // Both entries are iconColor, and only index 0 is read.
            TypedArray muteIconColor = context.getTheme().obtainStyledAttributes(theme, new int[]{

                    R.attr.iconColor,
                    R.attr.iconColor
            });


            // Resource id of the theme's icon colour, turned into a colour for iconFilter; the
            // array is recycled once this is read.
            int resId = muteIconColor.getResourceId(0, R.attr.iconColor);

            messageHolder.categoryText.setText(((MsgModel) items.get(position)).categoryName);

            PorterDuffColorFilter iconFilter

                    = new PorterDuffColorFilter(context.getResources().getColor(resId), PorterDuff.Mode.MULTIPLY);


            muteIconColor.recycle();


            // Index 0 is the icon for a favourite, index 1 the icon for a non-favourite.
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(theme
                    , new int[]{

                    R.attr.fav_icon_set,
                    R.attr.fav_icon

            });

            // If anything in this block throws, the empty catch ignores it, and the icon filters
            // still unset in the block are skipped.
            try {
                int favDrawable = 0;

                // isFavorite holds the favourite state, and FavoriteClickListener toggles it.
                if (((MsgModel) items.get(position)).isFavorite) {
                    favDrawable = typedArray.getResourceId(0, R.attr.fav_icon);


                } else {
                    favDrawable = typedArray.getResourceId(1, R.attr.fav_icon);
                }


                messageHolder.favButton.setImageResource(favDrawable);

                typedArray.recycle();

                messageHolder.favButton.setColorFilter(iconFilter);
                messageHolder.copyButton.setColorFilter(iconFilter);
                messageHolder.shareButton.setColorFilter(iconFilter);

                messageHolder.whatsAppButton.setColorFilter(iconFilter);
            } catch (Exception ex) {
            }




            // The card and favourite listeners are created again on every bind with the current
            // position.
            messageHolder.cardView.setOnClickListener(new CardClickListener(this, messageHolder, position));


            // Favourite toggles switch the icon between redFilter and iconFilter.
            messageHolder.favButton.setOnClickListener(new FavoriteClickListener(this, dto, redFilter, iconFilter, position));


            try {
                // The themes preference is a number stored as a string; a non-number throws and is
                // printed. That case, and values other than 0 and 1, leave the badge's filter as
                // it was.
                int themeSetting = Integer.parseInt(AppUtils.getStringPref("themes", "0"));


                switch (themeSetting) {
                    case 0:
                        messageHolder.newBadge.setColorFilter(redFilter);
                        break;
                    case 1:
                        messageHolder.newBadge.setColorFilter(iconFilter);
                        break;
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Applied last, so a favourite's icon stays red even though iconFilter was set on it
            // above.
            if (((MsgModel) items.get(position)).isFavorite) {
                messageHolder.favButton.setColorFilter(redFilter);
            }
        }
    }

    /**
     * Called by FavoriteClickListener after the flag flips: flip for a new favourite, rflip for a
     * removed one. FavAnimListener gets the view and the drawable for the new state, and the
     * animator targets the icon and starts at once.
     */
    void animateFavIcon(ImageView view, final int resId, final boolean isFav) {


        int animatorId = 0;
        if (isFav) {
            animatorId = R.animator.flip;
        } else {
            animatorId = R.animator.rflip;
        }

        Animator anim
                = AnimatorInflater.loadAnimator(context, animatorId);
        anim.addListener(new FavAnimListener(this, view, resId));

        anim.setTarget(view);
        anim.start();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


}
