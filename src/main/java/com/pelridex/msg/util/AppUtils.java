/*
 * Static helpers shared across the app: typed wrappers over the default SharedPreferences,
 * timestamp bookkeeping built on those preferences, debug logging gated by Flags.debug, analytics
 * hits, toasts, clipboard copy, badge and device-info utilities, and text restyling. Every helper
 * here that has no Context parameter and touches preferences, resources or system services reads
 * the static context field, so that field must be assigned before any of them runs. Restyling
 * enters through formatText or getStyledAppNames. Codes 0 to 10 go to transliterate, which maps
 * characters through a raw-resource table, and codes 11 to 21 go to applyStyle's fixed replacement
 * chains. Timestamps are stored as epoch milliseconds by setTimeNow and setFutureTime, and
 * getElapsedSince, getDaysSinceUpdate and isExpired read longs of that form. The "Screen"
 * preference links trackScreen, which writes it, to the int-valued sendEvent, which reads it back
 * as the tracker's screen name.
 */
package com.pelridex.msg.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.github.johnpersano.supertoasts.SuperToast;
import com.google.android.gms.analytics.Tracker;
import com.pelridex.msg.R;
import com.pelridex.msg.TrackerType;
import com.pelridex.msg.UILApplication;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

public class AppUtils {
	public static int counter = 0;
	/**
	 * Shared Context behind every overload without a Context argument, as well as the toasts, the
	 * clipboard, transliteration and theme lookups. sendEvent, isNetworkAvailable and
	 * copyToClipboard check it for null and then skip their work; the other helpers use it without
	 * checking.
	 */
	public static Context context;
	/**
	 * Supplies the analytics tracker for both sendEvent overloads. While it is null, those
	 * overloads send nothing and log nothing.
	 */
	public static UILApplication app;
	
	/**
	 * Resolves attrId against the theme resource from ThemeManager, not the context's current
	 * theme, and returns the color it references. Only index 0 of attrs is read. If the theme
	 * lacks the attribute, attrId itself is used as the color resource id.
	 */
	public static int getThemeColor(int attrId){
		
		
		int themeResId=ThemeManager.getThemeResId();
		
		int []attrs = new int[] { attrId,attrId };
		TypedArray ta = context.getTheme().obtainStyledAttributes(themeResId, attrs);
		// The resource id is read before recycle, because a recycled TypedArray must not be
		// accessed again.
		int colorResId = ta.getResourceId(0,attrId);
		ta.recycle();

		return ContextCompat.getColor(context, colorResId);
	}

	/**
	 * Cycles a stored counter through 1..cycle and returns the new value. With cycle 3, a stored 3
	 * wraps to 1, and a missing key reads as 1 and becomes 2. A stored value already above cycle
	 * never equals it, so it keeps growing: 5 becomes 6.
	 */
	public static int incrementIntPref(String key,int cycle){
		// A missing key starts the count at 1, so the first call on a fresh key returns 2, or 1
		// when cycle is 1.
		int value=getIntPref(key, 1);
		if(value==cycle)
			value=1;
		else
			value++;
		setIntPref(key, value);

		return value;
	}
	/**
	 * Returns milliseconds from the stored timestamp to now. A missing key defaults to the current
	 * time, so it yields about 0 rather than a large span; the two separate clock reads can add a
	 * few milliseconds.
	 */
	public static long getElapsedSince(Context context,String key){
		long storedTime=getLongPref(context,key,Calendar.getInstance().getTimeInMillis());
		return Calendar.getInstance().getTimeInMillis()-storedTime;
	}
	/**
	 * Uses the given Context, unlike the overload below, which reads the shared static context.
	 */
	public static long getLongPref(Context context,String key,long defaultVal){
		return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, defaultVal);
	}
	public static long getLongPref(String key,long defaultVal){
		return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, defaultVal);
	}
	/**
	 * Each style code runs a fixed chain of whole-string replacements and returns the result.
	 * Codes outside 11 to 21 return text unchanged. Every step applies to the output of the steps
	 * before it, so a character inserted by an earlier step can be rewritten by a later one.
	 */
	private static String applyStyle(int style,String text){
		// Loaded on every call, but only code 14 uses it, in its final step.
		String heart = context.getResources().getString(R.string.f111);

		// Within a case, the single-character String.replace steps run first, followed by the
		// Latin steps. The Latin steps are regex replaceAll calls on a character class, so upper
		// and lower case map to the same output and the original case is lost.
		switch(style){
		case 11:
			text=text.replace("ا","آ") ;
			text=text.replace("ب","بً") ;
			text=text.replace("ت","تٌ") ;
			text=text.replace("ث","ثً") ;
			text=text.replace("ج","جّ") ;
			text=text.replace("ح","حً") ;
			text=text.replace("خ","خِ") ;
			text=text.replace("د","دٍ") ;
			text=text.replace("ر","ر") ;
			text=text.replace("ز","زٍ") ;
			text=text.replace("س","سِ") ;
			text=text.replace("ش","شُ") ;
			text=text.replace("ص","صّ") ;
			text=text.replace("ض","ض") ;
			text=text.replace("ط","طِ") ;
			text=text.replace("ظ","ظُ") ;
			text=text.replace("ع","عٌ") ;
			text=text.replace("غ","غُ") ;
			text=text.replace("ف","فُ") ;
			text=text.replace("ق","قُ") ;
			text=text.replace("ك","\u06a9\u0652") ;
			text=text.replace("ل","لَ") ;
			text=text.replace("م","مً") ;
			text=text.replace("ن","نِ") ;
			text=text.replace("ه","هّ") ;
			text=text.replace("و","وٌ") ;
			text=text.replace("ي","يَ") ;
			text=text.replace("ذ","ذِ") ;
			text=text.replace("ة","ةّ") ;
			text=text.replace("ى","ﮯ") ;		
			text=text.replaceAll("[aA]","ฮ") ;
			// This replacement ends with a space, so each b or B also adds a space to the output
			// and makes it longer than the input.
			text=text.replaceAll("[bB]","ъ ") ;
			text=text.replaceAll("[cC]","ĉ") ;
			text=text.replaceAll("[dD]","δ") ;
			text=text.replaceAll("[eE]","ĕ") ;
			text=text.replaceAll("[fF]","ƒ") ;
			text=text.replaceAll("[gG]","\u0123") ;
			text=text.replaceAll("[hH]","\u0452") ;
			text=text.replaceAll("[iI]","เ") ;
			text=text.replaceAll("[jJ]","ĵ") ;
			text=text.replaceAll("[kK]","қ") ;
			text=text.replaceAll("[lL]","£") ;
			text=text.replaceAll("[mM]","m") ;
			text=text.replaceAll("[nN]","ห") ;
			text=text.replaceAll("[oO]","ỡ") ;
			text=text.replaceAll("[pP]","ק") ;
			text=text.replaceAll("[qQ]","Θ") ;
			text=text.replaceAll("[rR]","ѓ") ;
			text=text.replaceAll("[sS]","ş") ;
			text=text.replaceAll("[tT]","τ") ;
			text=text.replaceAll("[uU]","ц") ;
			text=text.replaceAll("[vV]","υ") ;
			text=text.replaceAll("[wW]","ώ") ;
			text=text.replaceAll("[xX]","χ") ;
			text=text.replaceAll("[yY]","γ") ;
			text=text.replaceAll("[zZ]","ż") ;
			break;
		case 12:
			text=text.replace("ا","أّ") ;
			text=text.replace("ب","بِ") ;
			text=text.replace("ت","تّ") ;
			text=text.replace("ث","ثّ") ;
			text=text.replace("ج","جِ") ;
			text=text.replace("ح","حٌ") ;
			text=text.replace("خ","خَ") ;
			text=text.replace("د","دِ") ;
			text=text.replace("ر","ر") ;
			text=text.replace("ز","\u0632\u0651\u0650") ;
			text=text.replace("س","\u0651\u064e\u0633") ;
			text=text.replace("ش","\u0634\u064d") ;
			text=text.replace("ص","صٌ") ;
			text=text.replace("ض","ض") ;
			text=text.replace("ط","طّ") ;
			text=text.replace("ظ","ظّ") ;
			text=text.replace("ع","عٌ") ;
			text=text.replace("غ","غٌ") ;
			text=text.replace("ف","\u0641\u0651\u0650") ;
			text=text.replace("ق","قِ") ;
			text=text.replace("ك","ګ") ;
			text=text.replace("ل","لَ") ;
			text=text.replace("م","مَ") ;
			text=text.replace("ن","نِ") ;
			text=text.replace("ه","هِ") ;
			text=text.replace("و","وِ") ;
			text=text.replace("ي","\u064a\u0651\u0650") ;
			text=text.replace("ذ","ذّ") ;
			text=text.replace("ة","ةّ") ;
			text=text.replaceAll("[aA]","ⓐ") ;
			text=text.replaceAll("[bB]","ⓑ") ;
			text=text.replaceAll("[cC]","©") ;
			text=text.replaceAll("[dD]","ⓓ") ;
			text=text.replaceAll("[eE]","ⓔ") ;
			text=text.replaceAll("[fF]","ⓕ") ;
			text=text.replaceAll("[gG]","ⓖ") ;
			text=text.replaceAll("[hH]","ⓗ") ;
			text=text.replaceAll("[iI]","ⓘ") ;
			text=text.replaceAll("[jJ]","ⓙ") ;
			text=text.replaceAll("[kK]","ⓚ") ;
			text=text.replaceAll("[lL]","ⓛ") ;
			text=text.replaceAll("[mM]","ⓜ") ;
			text=text.replaceAll("[nN]","ⓝ") ;
			text=text.replaceAll("[oO]","ⓞ") ;
			text=text.replaceAll("[pP]","ⓟ") ;
			text=text.replaceAll("[qQ]","ⓠ") ;
			text=text.replaceAll("[rR]","ⓡ") ;
			text=text.replaceAll("[sS]","ⓢ") ;
			text=text.replaceAll("[tT]","ⓣ") ;
			text=text.replaceAll("[uU]","ⓤ") ;
			text=text.replaceAll("[vV]","ⓥ") ;
			text=text.replaceAll("[wW]","ⓦ") ;
			text=text.replaceAll("[xX]","ⓧ") ;
			text=text.replaceAll("[yY]","ⓨ") ;
			text=text.replaceAll("[zZ]","ⓩ") ;

			break;
		case 13:
			text=text.replace("ا","آ") ;
			text=text.replace("ب","\u0628\u0640\u263b\u0640") ;
			text=text.replace("ت","\u062a\u0640\u263b\u0640") ;
			text=text.replace("ث","\u062b\u0640\u263b\u0640") ;
			text=text.replace("ج","\u062c\u0640\u263b\u0640") ;
			text=text.replace("ح","\u062d\u0640\u263b\u0640") ;
			text=text.replace("خ","\u062e\u0640\u263b\u0640") ;
			text=text.replace("د","د") ;
			text=text.replace("ر","ر") ;
			text=text.replace("ز","\u0692\u064d\u0650") ;
			text=text.replace("س","\u0633\u0640\u263b\u0640") ;
			text=text.replace("ش","\u0634\u0640\u263b\u0640") ;
			text=text.replace("ص","\u0635\u0640\u263b\u0640") ;
			text=text.replace("ض","ض") ;
			text=text.replace("ط","\u0637\u0640\u263b\u0640") ;
			text=text.replace("ظ","\u0638\u0640\u263b\u0640") ;
			text=text.replace("ع","\u0639\u0640\u263b\u0640") ;
			text=text.replace("غ","\u063a\u0640\u263b\u0640") ;
			text=text.replace("ف","\u0641\u0640\u263b\u0640") ;
			text=text.replace("ق","\u0642\u0640\u263b\u0640") ;
			text=text.replace("ك","\u0643\u0640\u263b\u0640") ;
			text=text.replace("ل","\u0644\u0640\u263b\u0640") ;
			text=text.replace("م","\u0645\u0640\u263b\u0640") ;
			text=text.replace("ن","\u0646\u0640\u263b\u0640") ;
			text=text.replace("ه","\u0647\u0640\u263b\u0640") ;
			text=text.replace("و","ۅ") ;
			text=text.replace("ي","\u064a\u0640\u263b\u0640") ;
			text=text.replace("ذ","ذّ") ;
			text=text.replace("ة","ةّ") ;
			text=text.replaceAll("[aA]","ɐ") ;
			// The steps here chain. A "b" first becomes "p", and the later [pP] step then turns
			// that into "d", so both b and p end up as "d" in this style.
			text=text.replaceAll("[bB]","p") ;
			text=text.replaceAll("[cC]","ɔ") ;
			text=text.replaceAll("[dD]","P") ;
			text=text.replaceAll("[eE]","e");
			text=text.replaceAll("[fF]","ɟ") ;
			text=text.replaceAll("[gG]","g") ;
			text=text.replaceAll("[hH]","ɥ") ;
			text=text.replaceAll("[iI]","!") ;
			text=text.replaceAll("[jJ]","ɾ") ;
			text=text.replaceAll("[kK]","ʞ") ;
			text=text.replaceAll("[lL]","ן") ;
			text=text.replaceAll("[mM]","ɯ") ;
			// Chained the same way: "n" becomes "U", and the later [uU] step changes it to "n". So
			// n stays "n" and u also becomes "n".
			text=text.replaceAll("[nN]","U") ;
			text=text.replaceAll("[oO]","o") ;
			text=text.replaceAll("[pP]","d") ;
			text=text.replaceAll("[qQ]","q") ;
			text=text.replaceAll("[rR]","ɹ") ;
			text=text.replaceAll("[sS]","s") ;
			text=text.replaceAll("[tT]","ʇ") ;
			text=text.replaceAll("[uU]","n") ;
			text=text.replaceAll("[vV]","ʌ") ;
			text=text.replaceAll("[wW]","ʍ") ;
			text=text.replaceAll("[xX]","X") ;
			text=text.replaceAll("[yY]","ʎ") ;
			text=text.replaceAll("[zZ]","z") ;


			break;
		case 14:
			text=text.replace("ا","آ") ;
			// The repeated character pair inserted by these Arabic-letter steps is an intermediate
			// marker. The last step of this case replaces every such pair with heart.
			text=text.replace("ب","\u0628\u0640\u07a2\u07a2\u0640") ;
			text=text.replace("ت","\u062a\u0640\u07a2\u07a2\u0640\u0640") ;
			text=text.replace("ث","\u062b\u0640\u07a2\u07a2\u0640\u0640") ;
			text=text.replace("ج","\u062c\u0640\u07a2\u07a2\u0640\u0640") ;
			text=text.replace("ح","\u062d\u0640\u07a2\u07a2\u0640\u0640") ;
			text=text.replace("خ","\u062e\u0640\u07a2\u07a2\u0640") ;
			text=text.replace("د","ډ") ;
			text=text.replace("ر","ر") ;
			text=text.replace("ز","ڒٍ") ;
			text=text.replace("س","\u0633\u0640\u07a2\u07a2\u0640") ;
			text=text.replace("ش","\u0634\u0640\u07a2\u07a2\u0640\u0640\u0640") ;
			text=text.replace("ص","\u0635\u0640\u07a2\u07a2\u0640") ;
			text=text.replace("ض","ض") ;
			text=text.replace("ط","\u0637\u0640\u07a2\u07a2\u0640\u0640") ;
			text=text.replace("ظ","\u0638\u0640\u07a2\u07a2\u0640") ;
			text=text.replace("ع","\u0639\u0640\u07a2\u07a2\u0640\u0640") ;
			text=text.replace("غ","\u063a\u0640\u07a2\u07a2\u0640") ;
			text=text.replace("ف","\u0641\u0640\u07a2\u07a2\u0640") ;
			text=text.replace("ق","\u0642\u0640\u07a2\u07a2\u0640\u0640") ;
			text=text.replace("ك","\u0643\u0640\u07a2\u07a2\u0640") ;
			text=text.replace("ل","\u0644\u0640\u07a2\u07a2\u0640\u0640") ;
			text=text.replace("م","\u0645\u0640\u07a2\u07a2\u0640\u0640") ;
			text=text.replace("ن","\u0646\u0640\u07a2\u07a2\u0640") ;
			text=text.replace("ه","\u0647\u0640\u07a2\u07a2\u0640") ;
			text=text.replace("و","ۅ") ;
			text=text.replace("ي","\u064a\u0640\u07a2\u07a2\u0640") ;
			text=text.replace("ذ","\u068f") ;
			text=text.replace("ة","ةّ") ;


			text=text.replaceAll("[aA]","ɑ̈̈") ;
			text=text.replaceAll("[bB]","в̈̈") ;
			text=text.replaceAll("[cC]","c̈̈") ;
			text=text.replaceAll("[dD]","d̈̈") ;
			text=text.replaceAll("[eE]","e") ;
			text=text.replaceAll("[fF]","f") ;
			text=text.replaceAll("[gG]","G̈̈") ;
			text=text.replaceAll("[hH]","н̈̈") ;
			text=text.replaceAll("[iI]","ı̈̈") ;
			text=text.replaceAll("[jJ]","j") ;
			text=text.replaceAll("[kK]","к̈̈") ;
			text=text.replaceAll("[lL]","l̈̈") ;
			text=text.replaceAll("[mM]","м̈̈") ;
			text=text.replaceAll("[nN]","\u0438\u0308\u0308") ;
			text=text.replaceAll("[oO]","σ̈̈") ;
			text=text.replaceAll("[pP]","ρ̈̈") ;
			text=text.replaceAll("[qQ]","Q̈̈") ;
			text=text.replaceAll("[rR]","я̈̈") ;
			text=text.replaceAll("[sS]","s") ;
			text=text.replaceAll("[tT]","т̈̈") ;
			text=text.replaceAll("[uU]","\u03c5\u0308\u0308") ;
			text=text.replaceAll("[vV]","ν̈̈") ;
			text=text.replaceAll("[wW]","ω̈̈") ;
			text=text.replaceAll("[xX]","x") ;
			text=text.replaceAll("[yY]","\u0447\u0308\u0308") ;
			text=text.replaceAll("[zZ]","z̈̈") ;
			// heart is passed as a replaceAll replacement string, so a '$' or backslash in that
			// string resource would be read as a group reference or escape rather than literally.
			text=text.replaceAll("\u07a2\u07a2",heart) ;
			break;	
		case 15:
			text=text.replace("ا","آ") ;
			text=text.replace("ب","\u0628\u0640,\u0640") ;
			text=text.replace("ت","\u062a\u0640,\u0640") ;
			text=text.replace("ث","\u062b\u0640,\u0640") ;
			text=text.replace("ج","\u062c\u0640,\u0640") ;
			text=text.replace("ح","\u062d\u0640,\u0640") ;
			text=text.replace("خ","\u062e\u0640,\u0640") ;
			text=text.replace("د","ډ") ;
			text=text.replace("ر","ر") ;
			text=text.replace("ز","ڒٍ") ;
			text=text.replace("س","\u0633\u0640,\u0640") ;
			text=text.replace("ش","\u0634\u0640,\u0640") ;
			text=text.replace("ص","\u0635\u0640,\u0640") ;
			text=text.replace("ض","ض") ;
			text=text.replace("ط","\u0637\u0640,\u0640") ;
			text=text.replace("ظ","\u0638\u0640,\u0640") ;
			text=text.replace("ع","\u0639\u0640,\u0640") ;
			text=text.replace("غ","\u063a\u0640,\u0640") ;
			text=text.replace("ف","\u0641\u0640,\u0640") ;
			text=text.replace("ق","\u0642\u0640,\u0640") ;
			text=text.replace("ك","\u0643\u0640,\u0640") ;
			text=text.replace("ل","\u0644\u0640,\u0640") ;
			text=text.replace("م","\u0645\u0640,\u0640") ;
			text=text.replace("ن","\u0646\u0640,\u0640") ;
			text=text.replace("ه","\u0647\u0640,\u0640") ;
			text=text.replace("و","ۅ") ;
			text=text.replace("ي","\u064a\u0640,\u0640") ;
			text=text.replace("ذ","\u068f") ;
			text=text.replace("ة","ةّ") ;
			text=text.replaceAll("[aA]","ﾑ") ;
			text=text.replaceAll("[bB]","乃") ;
			text=text.replaceAll("[cC]","c") ;
			text=text.replaceAll("[dD]","d") ;
			text=text.replaceAll("[eE]","乇") ;
			text=text.replaceAll("[fF]","ｷ") ;
			text=text.replaceAll("[gG]","g") ;
			text=text.replaceAll("[hH]","ん") ;
			text=text.replaceAll("[iI]","ﾉ") ;
			text=text.replaceAll("[jJ]","ﾌ") ;
			text=text.replaceAll("[kK]","\u30ba") ;
			text=text.replaceAll("[lL]","ﾚ") ;
			text=text.replaceAll("[mM]","M") ;
			text=text.replaceAll("[nN]","刀") ;
			text=text.replaceAll("[oO]","o") ;
			text=text.replaceAll("[pP]","ｱ") ;
			text=text.replaceAll("[qQ]","q") ;
			text=text.replaceAll("[rR]","尺") ;
			text=text.replaceAll("[sS]","\u4e02") ;
			text=text.replaceAll("[tT]","ｲ") ;
			text=text.replaceAll("[uU]","u") ;
			text=text.replaceAll("[vV]","√") ;
			text=text.replaceAll("[wW]","w") ;
			text=text.replaceAll("[xX]","ﾒ") ;
			text=text.replaceAll("[yY]","ﾘ") ;
			text=text.replaceAll("[zZ]","乙") ;
			break;
		case 16:
			text=text.replace("ا","آ") ;
			text=text.replace("ب","بْ") ;
			text=text.replace("ت","تٌ") ;
			text=text.replace("ث","ثْ") ;
			text=text.replace("ج","جٍ") ;
			text=text.replace("ح","حٍ") ;
			text=text.replace("خ","\u062e\u0640") ;
			text=text.replace("د","دِ") ;
			text=text.replace("ر","ر") ;
			text=text.replace("ز","ڒٍ") ;
			text=text.replace("س","س") ;
			text=text.replace("ش","شُ") ;
			text=text.replace("ص","صٍ") ;
			text=text.replace("ض","ض") ;
			text=text.replace("ط","طُ") ;
			text=text.replace("ظ","ظً") ;
			text=text.replace("ع","ع") ;
			text=text.replace("غ","غ") ;
			text=text.replace("ف","فَ") ;
			text=text.replace("ق","ق") ;
			text=text.replace("ك","گ") ;
			text=text.replace("ل","لُ") ;
			text=text.replace("م","م") ;
			text=text.replace("ن","نْ") ;
			text=text.replace("ه","ہ") ;
			text=text.replace("و","ۆ") ;
			text=text.replace("ي","يَ") ;
			text=text.replace("ذ","\u068f") ;
			text=text.replace("ة","ةّ") ;
			text=text.replace("ى","ﮯ") ;		
			text=text.replaceAll("[aA]","Λ") ;
			text=text.replaceAll("[bB]","B") ;
			text=text.replaceAll("[cC]","ᄃ") ;
			text=text.replaceAll("[dD]","D") ;
			text=text.replaceAll("[eE]","Σ") ;
			text=text.replaceAll("[fF]","F") ;
			text=text.replaceAll("[gG]","G") ;
			text=text.replaceAll("[hH]","Ή") ;
			text=text.replaceAll("[iI]","I") ;
			text=text.replaceAll("[jJ]","J") ;
			text=text.replaceAll("[kK]","K") ;
			text=text.replaceAll("[lL]","ᄂ") ;
			text=text.replaceAll("[mM]","M") ;
			text=text.replaceAll("[nN]","П") ;
			text=text.replaceAll("[oO]","Ө") ;
			text=text.replaceAll("[pP]","P") ;
			text=text.replaceAll("[qQ]","Q") ;
			text=text.replaceAll("[rR]","\u042f") ;
			text=text.replaceAll("[sS]","S") ;
			text=text.replaceAll("[tT]","T") ;
			text=text.replaceAll("[uU]","Ц") ;
			text=text.replaceAll("[vV]","V") ;
			text=text.replaceAll("[wW]","Щ") ;
			text=text.replaceAll("[xX]","X") ;
			text=text.replaceAll("[yY]","Y") ;
			text=text.replaceAll("[zZ]","Z") ;
			break;
		case 17:
			text=text.replace("ا","آ") ;
			text=text.replace("ب","\u067b") ;
			text=text.replace("ت","\u067a") ;
			text=text.replace("ث","\u067d") ;
			text=text.replace("ج","\u0684") ;
			text=text.replace("ح","\ufb78") ;
			text=text.replace("خ","\u0681") ;
			text=text.replace("د","\u068a") ;
			text=text.replace("ر","ر") ;
			text=text.replace("ز","\ufeb0") ;
			text=text.replace("س","\u069b") ;
			text=text.replace("ش","شُ") ;
			text=text.replace("ص","صً") ;
			text=text.replace("ض","ض") ;
			text=text.replace("ط","طُ") ;
			text=text.replace("ظ","ظً") ;
			text=text.replace("ع","\u0639\u064c") ;
			text=text.replace("غ","\u063a\u064d") ;
			text=text.replace("ف","فُ") ;
			text=text.replace("ق","\u0642\u064c") ;
			text=text.replace("ك","\u06aa") ;
			text=text.replace("ل","لُ") ;
			text=text.replace("م","مْ") ;
			text=text.replace("ن","نْ") ;
			text=text.replace("ه","ہ") ;
			text=text.replace("و","وُ") ;
			text=text.replace("ي","يُ") ;
			text=text.replace("ذ","\u068f") ;
			text=text.replace("ة","ةّ") ;
			text=text.replace("ى","ﮯ") ;		
			text=text.replaceAll("[aA]","\u0251\u0360") ;
			text=text.replaceAll("[bB]","\u0432\u0360") ;
			text=text.replaceAll("[cC]","c\u0360") ;
			text=text.replaceAll("[dD]","d\u0360");
			text=text.replaceAll("[eE]","e") ;
			text=text.replaceAll("[fF]","f") ;
			text=text.replaceAll("[gG]","G\u0360") ;
			text=text.replaceAll("[hH]","\u043d\u0360") ;
			text=text.replaceAll("[iI]","\u0131\u0360") ;
			text=text.replaceAll("[jJ]","J\u0323\u0323\u0323\u0323\u0325") ;
			text=text.replaceAll("[kK]","\u043a\u0360") ;
			text=text.replaceAll("[lL]","l\u0360") ;
			text=text.replaceAll("[mM]","\u043c\u0360") ;
			text=text.replaceAll("[nN]","\u0438\u0360") ;
			text=text.replaceAll("[oO]","\u03c3\u0360") ;
			text=text.replaceAll("[pP]","\u03c1\u0360") ;
			text=text.replaceAll("[qQ]","Q\u0360");
			text=text.replaceAll("[rR]","\u044f\u0360") ;
			text=text.replaceAll("[sS]","s") ;
			text=text.replaceAll("[tT]","T") ;
			text=text.replaceAll("[uU]","u") ;
			text=text.replaceAll("[vV]","v") ;
			text=text.replaceAll("[wW]","w") ;
			text=text.replaceAll("[xX]","X\u0323\u0323\u0323\u0323\u0325") ;
			text=text.replaceAll("[yY]","Y\u0323\u0323\u0323\u0323\u0325") ;
			text=text.replaceAll("[zZ]","Z");
			break;

		case 18:
			text=text.replace("ا","آ") ;
			text=text.replace("ب","بً") ;
			text=text.replace("ت","تٌـ") ;
			text=text.replace("ث","\u062b\u064b\u0640") ;
			text=text.replace("ج","جّـ") ;
			text=text.replace("ح","\u062d\u064b") ;
			text=text.replace("خ","خِـ") ;
			text=text.replace("د","دٍ") ;
			text=text.replace("ر","ر") ;
			text=text.replace("ز","\ufeb0") ;
			text=text.replace("س","سِـ") ;
			text=text.replace("ش","شُـ") ;
			text=text.replace("ص","صّـ") ;
			text=text.replace("ض","ضًـ") ;
			text=text.replace("ط","طِ") ;
			text=text.replace("ظ","ظُ") ;
			text=text.replace("ع","عٌ") ;
			text=text.replace("غ","غُ") ;
			text=text.replace("ف","فُـ") ;
			text=text.replace("ق","قُ") ;
			text=text.replace("ك","\u06a9\u0652") ;
			text=text.replace("ل","لَ") ;
			text=text.replace("م","مً") ;
			text=text.replace("ن","نِ") ;
			text=text.replace("ه","هّـ") ;
			text=text.replace("و","وٌ") ;
			text=text.replace("ي","ي") ;
			text=text.replace("ذ","ذِ") ;
			text=text.replace("ة","ةّ") ;
			text=text.replace("ى","ﮯ") ;		
			text=text.replaceAll("[aA]","α") ;
			text=text.replaceAll("[bB]","в") ;
			text=text.replaceAll("[cC]","¢") ;
			text=text.replaceAll("[dD]","∂") ;
			text=text.replaceAll("[eE]","є") ;
			text=text.replaceAll("[fF]","ƒ") ;
			text=text.replaceAll("[gG]","g") ;
			text=text.replaceAll("[hH]","н") ;
			text=text.replaceAll("[iI]","ι") ;
			text=text.replaceAll("[jJ]","\u05e0") ;
			text=text.replaceAll("[kK]","к") ;
			text=text.replaceAll("[lL]","ℓ") ;
			text=text.replaceAll("[mM]","м") ;
			text=text.replaceAll("[nN]","η") ;
			text=text.replaceAll("[oO]","σ") ;
			text=text.replaceAll("[pP]","ρ") ;
			text=text.replaceAll("[qQ]","q") ;
			text=text.replaceAll("[rR]","я") ;
			text=text.replaceAll("[sS]","ѕ") ;
			text=text.replaceAll("[tT]","т") ;
			text=text.replaceAll("[uU]","υ") ;
			text=text.replaceAll("[vV]","ν") ;
			text=text.replaceAll("[wW]","ω") ;
			text=text.replaceAll("[xX]","χ") ;
			text=text.replaceAll("[yY]","у") ;
			text=text.replaceAll("[zZ]","z") ;
			break;

		case 19:
			text=text.replace("ا","آ") ;
			text=text.replace("ب","\u0628\u0651\u0640") ;
			text=text.replace("ت","تُ") ;
			text=text.replace("ث","\u062b\u064b\u0640") ;
			text=text.replace("ج","جَ ـ") ;
			text=text.replace("ح","حً ـ") ;
			text=text.replace("خ","خٌ ـ") ;
			text=text.replace("د","دُ") ;
			text=text.replace("ر","ر") ;
			text=text.replace("ز","زَ") ;
			text=text.replace("س","سًسًـ") ;
			text=text.replace("ش","شّـ") ;
			text=text.replace("ص","صِـ") ;
			text=text.replace("ض","ضًـ") ;
			text=text.replace("ط","طٌ") ;
			text=text.replace("ظ","ظٌـ") ;
			text=text.replace("ع","عَ ـ") ;
			text=text.replace("غ","غّ ـ") ;
			text=text.replace("ف","فُ") ;
			text=text.replace("ق","قَ") ;
			text=text.replace("ك","\u0643") ;
			text=text.replace("ل","لَ") ;
			text=text.replace("م","مِ") ;
			text=text.replace("ن","نِ") ;
			text=text.replace("ه","هِ") ;
			text=text.replace("و","وِ") ;
			text=text.replace("ي","يّ") ;
			text=text.replace("ذ","ذِ") ;
			text=text.replace("ة","ةّ") ;
			text=text.replace("ى","ﮯ") ;		
			text=text.replaceAll("[aA]","λ") ;
			text=text.replaceAll("[bB]","ß") ;
			text=text.replaceAll("[cC]","¢") ;
			text=text.replaceAll("[dD]","ɖ") ;
			text=text.replaceAll("[eE]","ε") ;
			text=text.replaceAll("[fF]","ʃ") ;
			text=text.replaceAll("[gG]","Ģ") ;
			text=text.replaceAll("[hH]","ħ") ;
			text=text.replaceAll("[iI]","ί") ;
			text=text.replaceAll("[jJ]","ĵ") ;
			text=text.replaceAll("[kK]","κ") ;
			text=text.replaceAll("[lL]","ι") ;
			text=text.replaceAll("[mM]","ɱ") ;
			text=text.replaceAll("[nN]","ɴ") ;
			text=text.replaceAll("[oO]","Θ") ;
			text=text.replaceAll("[pP]","p") ;
			text=text.replaceAll("[qQ]","q") ;
			text=text.replaceAll("[rR]","ર") ;
			text=text.replaceAll("[sS]","Ș") ;
			text=text.replaceAll("[tT]","τ") ;
			text=text.replaceAll("[uU]","U") ;
			text=text.replaceAll("[vV]","ν") ;
			text=text.replaceAll("[wW]","ώ") ;
			text=text.replaceAll("[xX]","Χ") ;
			text=text.replaceAll("[yY]","Y") ;
			text=text.replaceAll("[zZ]","z") ;

			break;

		case 20:
			text=text.replace("ا","آ") ;
			text=text.replace("ب","بْ") ;
			text=text.replace("ت","تٌ") ;
			text=text.replace("ث","ثْ") ;
			text=text.replace("ج","جٍ") ;
			text=text.replace("ح","حٍ") ;
			text=text.replace("خ","\u062e\u0640") ;
			text=text.replace("د","دِ") ;
			text=text.replace("ر","رٍ") ;
			text=text.replace("ز","زَ") ;
			text=text.replace("س","س") ;
			text=text.replace("ش","شُ") ;
			text=text.replace("ص","صٍ") ;
			text=text.replace("ض","ض") ;
			text=text.replace("ط","طُ") ;
			text=text.replace("ظ","ظً") ;
			text=text.replace("ع","عٍ") ;
			text=text.replace("غ","غ") ;
			text=text.replace("ف","فَ") ;
			text=text.replace("ق","ق") ;
			text=text.replace("ك","گ") ;
			text=text.replace("ل","لُ") ;
			text=text.replace("م","مِ") ;
			text=text.replace("ن","نْ") ;
			text=text.replace("ه","هِ") ;
			text=text.replace("و","ۆ") ;
			text=text.replace("ي","يَ") ;
			text=text.replace("ذ","ذِ") ;
			text=text.replace("ة","ةّ") ;
			text=text.replace("ى","ﮯ") ;		
			text=text.replaceAll("[aA]","à") ;
			text=text.replaceAll("[bB]","Ђ") ;
			text=text.replaceAll("[cC]","ć") ;
			text=text.replaceAll("[dD]","ď") ;
			text=text.replaceAll("[eE]","ë") ;
			text=text.replaceAll("[fF]","∫") ;
			text=text.replaceAll("[gG]","ĝ") ;
			text=text.replaceAll("[hH]","ħ") ;
			text=text.replaceAll("[iI]","į") ;
			text=text.replaceAll("[jJ]","Ј") ;
			text=text.replaceAll("[kK]","қ") ;
			text=text.replaceAll("[lL]","Ŀ") ;
			text=text.replaceAll("[mM]","m") ;
			text=text.replaceAll("[nN]","ŋ") ;
			text=text.replaceAll("[oO]","ð") ;
			text=text.replaceAll("[pP]","ρ") ;
			text=text.replaceAll("[qQ]","Θ") ;
			text=text.replaceAll("[rR]","я") ;
			text=text.replaceAll("[sS]","ś") ;
			text=text.replaceAll("[tT]","ť") ;
			text=text.replaceAll("[uU]","ע") ;
			text=text.replaceAll("[vV]","V") ;
			text=text.replaceAll("[wW]","ẁ") ;
			text=text.replaceAll("[xX]","א") ;
			text=text.replaceAll("[yY]","y") ;
			text=text.replaceAll("[zZ]","ź") ;
			break;

		case 21:
			text=text.replace("ا","آ") ;
			text=text.replace("ب","\u0628\u0640\u2665\u0640") ;
			text=text.replace("ت","\u062a\u0640\u2665\u0640") ;
			text=text.replace("ث","\u062b\u0640\u2665\u0640") ;
			text=text.replace("ج","\u062c\u0640\u2665\u0640") ;
			text=text.replace("ح","\u062d\u0640\u2665\u0640") ;
			text=text.replace("خ","\u062e\u0640\u2665\u0640") ;
			text=text.replace("د","دٍ") ;
			text=text.replace("ر","ر") ;
			text=text.replace("ز","\u0632\u064d") ;
			text=text.replace("س","\u0633\u0640\u2665\u0640") ;
			text=text.replace("ش","\u0634\u0640\u2665\u0640") ;
			text=text.replace("ص","\u0635\u0640\u2665\u0640") ;
			text=text.replace("ض","\u0636\u0640\u2665\u0640") ;
			text=text.replace("ط","\u0637\u0640\u2665\u0640") ;
			text=text.replace("ظ","\u0638\u0640\u2665\u0640") ;
			text=text.replace("ع","\u0639\u0640\u2665\u0640") ;
			text=text.replace("غ","\u063a\u0640\u2665\u0640") ;
			text=text.replace("ف","\u0641\u0640\u2665\u0640") ;
			text=text.replace("ق","\u0642\u0640\u2665\u0640") ;
			text=text.replace("ك","\u0643\u0640\u2665\u0640") ;
			text=text.replace("ل","لَ") ;
			text=text.replace("م","\u0645\u0640\u2665\u0640") ;
			text=text.replace("ن","\u0646\u0640\u2665\u0640") ;
			text=text.replace("ه","هّ") ;
			text=text.replace("و","وٌ") ;
			text=text.replace("ي","\u064a\u0640\u2665\u0640") ;
			text=text.replace("ذ","ذِ") ;
			text=text.replace("ة","ةّ") ;
			text=text.replace("ى","ﮯ") ;		
			text=text.replaceAll("[aA]","à") ;
			text=text.replaceAll("[bB]","Ђ") ;
			text=text.replaceAll("[cC]","ć") ;
			text=text.replaceAll("[dD]","ď") ;
			text=text.replaceAll("[eE]","ë") ;
			text=text.replaceAll("[fF]","∫") ;
			text=text.replaceAll("[gG]","ĝ") ;
			text=text.replaceAll("[hH]","ħ") ;
			text=text.replaceAll("[iI]","į") ;
			text=text.replaceAll("[jJ]","Ј") ;
			text=text.replaceAll("[kK]","қ") ;
			text=text.replaceAll("[lL]","Ŀ") ;
			text=text.replaceAll("[mM]","m") ;
			text=text.replaceAll("[nN]","ŋ") ;
			text=text.replaceAll("[oO]","ð") ;
			text=text.replaceAll("[pP]","ρ") ;
			text=text.replaceAll("[qQ]","Θ") ;
			text=text.replaceAll("[rR]","я") ;
			text=text.replaceAll("[sS]","ś") ;
			text=text.replaceAll("[tT]","ť") ;
			text=text.replaceAll("[uU]","ע") ;
			text=text.replaceAll("[vV]","V") ;
			text=text.replaceAll("[wW]","ẁ") ;
			text=text.replaceAll("[xX]","א") ;
			text=text.replaceAll("[yY]","y") ;
			text=text.replaceAll("[zZ]","ź") ;
			break;


		// Also reached for codes 0 to 10 when they are passed here directly; only formatText and
		// getStyledAppNames send those to transliterate instead.
		default:
			break;
		}

		return text;
	}
	/**
	 * Builds a multi-line "Key: value" report of the package name, version name, device maker and
	 * model, OS release and SDK, the Play services constant and the stored database version. Each
	 * line ends with a newline.
	 */
	public static String getDeviceInfo(Context context){

		String report="";
		final StringBuilder builder = new StringBuilder();
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			String version = info.versionName;
			
			builder.append("App: "+ info.packageName).append("\n");
			builder.append("App Version: " + version).append("\n");
			builder.append("Device: "+android.os.Build.MANUFACTURER + " " +android.os.Build.MODEL).append("\n");
			builder.append("OS: "+android.os.Build.VERSION.RELEASE+" "+android.os.Build.VERSION.SDK).append("\n");
			builder.append("Play Ver: "+Integer.toString(com.google.android.gms.common.GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE)).append("\n");
			// The stored "p_version" preference wins; the R.integer.p_version resource value is
			// used only when that key has never been written.
			builder.append("DB Ver: "+Integer.toString(getIntPref(context, "p_version",context.getResources().getInteger(R.integer.p_version)))).append("\n");
			report=builder.toString();
		}catch(Exception e) {
			e.printStackTrace();
			return "";
		}

		return report;
	}
	public static String getStringPref(Context context,String key,String defaultVal){	
		return  PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultVal);
	}

	

	/**
	 * Sends the launcher badge broadcast with the count, the package name and the launcher
	 * activity class. Nothing is sent when no launcher activity is found, and exceptions are
	 * swallowed after printing.
	 */
	public static void updateBadgeCount(Context context, int newCount) {
		try{

			final String launcherName = getLauncherActivityName(context);
			// Null here means getLauncherActivityName found no launcher activity of this package
			// or hit an exception.
			if (launcherName == null) {
				return;

			}
			// Counts above 100 are clamped to 100, so 250 is sent as 100. Zero and negative counts
			// pass through unchanged.
			if(newCount>100)newCount=100;
			Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
			intent.putExtra("badge_count", newCount);
			intent.putExtra("badge_count_package_name", context.getPackageName());
			intent.putExtra("badge_count_class_name", launcherName);
			context.sendBroadcast(intent);
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Stores now plus the given number of days as epoch milliseconds. isExpired treats a stored
	 * long of this form as a deadline and compares it against the current time.
	 */
	public static void setFutureTime(Context context,String key,int days){
		Calendar cal = Calendar.getInstance();
		// Calendar.add rolls over months and years. A negative days value stores a time in the
		// past.
		cal.add(Calendar.DATE, days);
		setLongPref(context,key, cal.getTimeInMillis());
	}

	/**
	 * Logs only when Flags.debug is set. Every logDebug overload catches exceptions, so a
	 * logging failure never reaches the caller.
	 */
	public static void logDebug(String label, String value){
		try{
			if(Flags.debug)
			Log.v("com.pelridex.msg", label+": "+value);
		}catch(Exception e){

		}
	}
	/**
	 * The Analytics screen name is set from the "Screen" preference, which trackScreen writes,
	 * with "HOME" when it is unset. The event then carries that name along with category, action,
	 * label and the int value.
	 */
	public static void sendEvent(String category , String action,String label,int val){

		try{
			if(app!=null){

				// With app set but context missing, only a debug line is written and no event is
				// sent.
				if(context == null )logDebug("Cannot send event");
				else{
					// Get tracker.
					Tracker t = app.getTracker(TrackerType.GLOBAL_TRACKER);
					// Set screen name.
					t.setScreenName(getStringPref("Screen","HOME"));

					// The hit is sent on the tracker returned for TrackerType.GLOBAL_TRACKER; the
					// screen name set just before applies to it.
					t.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setValue(val).build());
					logDebug("Send Event: "+category + " "+action);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Here screen goes only into the debug log. No screen name is set and no value is attached, so
	 * the tracker keeps whatever screen name it had before.
	 */
	public static void sendEvent(String screen, String category , String action,String label){
		try{
			if(app!=null){
				if(context == null )logDebug("Cannot send event");
				else{
					// Get tracker.
					Tracker t = app.getTracker(TrackerType.GLOBAL_TRACKER);

					t.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
					logDebug("Send Event: "+screen + " " +category + " "+action);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Booleans are logged as the label, a space, then "true" or "false", while the String overload
	 * puts ": " between label and value.
	 */
	public static void logDebug(String label, boolean value){
		try{
			if(Flags.debug)
			Log.v("com.pelridex.msg", label+" "+Boolean.toString(value));
		}catch(Exception e){

		}
	}
	/**
	 * Reports true only when an active network exists and is both available and connected. It
	 * returns false when context is null or when any call throws.
	 */
	public static boolean isNetworkAvailable() {
		try{
			if(context==null)return false;
			ConnectivityManager connectivityManager 
			= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo is queried again for each condition rather than once, so each
			// check reads the current state.
			if (connectivityManager.getActiveNetworkInfo() != null 
					&& connectivityManager.getActiveNetworkInfo().isAvailable()
					&& connectivityManager.getActiveNetworkInfo().isConnected()) {
				return true;
			} else {
				return false;
			}
		}catch(Exception e){
			return false;
		}
	}

	/**
	 * Uses the given Context; the two-argument overload below reads the shared static context.
	 */
	public static boolean getBooleanPref(Context context,String key,boolean defaultVal){

		return  PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultVal);

	}
	/**
	 * Uses the shared static context. Only NameNotFoundException is caught, so that case gives
	 * false and any other exception propagates to the caller.
	 */
	public static boolean isPackageInstalled(String packagename) {
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * A missing "last_update_time" defaults to one day ago, so it reports 1. Days are truncated:
	 * 47 hours gives 1. The last log line is the minutes left in a 24-hour day, so minutes = 600 logs
	 * 840.
	 */
	public static long getDaysSinceUpdate(Context context){
		// The fallback is one day before now, so a device that never stored "last_update_time" is
		// treated as updated exactly one day ago.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -1);
		// Read through the shared static context field.
		long lastUpdate=getLongPref("last_update_time",cal.getTimeInMillis());
		long diff = Calendar.getInstance().getTimeInMillis()-lastUpdate;
		// Integer division truncates every unit. For a 47-hour gap, days is 1, hours is 47 and
		// minutes is 2820.
		long days =diff / (24 * 60 * 60 * 1000);
		long hours=diff/(60*60*1000);
		long minutes=diff/1000/60;	
		logDebug("Last update before: " + Long.toString(days));		
		logDebug("Last update before hh: " + Long.toString(hours));		
		logDebug("Last update before mm: " + Long.toString(minutes));		
		// This value goes negative once more than 1440 minutes have passed: at 2820 minutes it
		// logs -1380.
		logDebug("Last update before mm remain: " + Long.toString(1440-minutes));	
		return days;
	}
	/**
	 * Returns def if the read throws, for example with ClassCastException when key holds a value
	 * that is not a String. The other getters have no such guard.
	 */
	public static  String getStringPref(String key, String def){
		// Only the getString call is inside the try. A failure while obtaining the preferences
		// object propagates to the caller.
		SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences( context);	
		try{


			return prefs.getString(key,def);		
		}catch(Exception e){
			e.printStackTrace();	}
		return def;
	}

	/**
	 * Stores the current time in epoch milliseconds; getElapsedSince then measures from that
	 * value.
	 */
	public static void setTimeNow(Context context,String key){
		setLongPref(context,key, Calendar.getInstance().getTimeInMillis());
	}
	/**
	 * commit writes synchronously and returns a success flag, which every setter here ignores. The
	 * write is therefore finished when the method returns, at the cost of blocking the calling
	 * thread.
	 */
	public static void setIntPref(Context context,String key, int val){
		Editor editor=PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putInt(key, val);
		editor.commit();
	}
	/**
	 * Same synchronous commit as setIntPref, using a long.
	 */
	public static void setLongPref(Context context,String key, long val){
		Editor editor=PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putLong(key, val);
		editor.commit();
	}
	public static void setStringPref(Context context,String key, String val){
		Editor editor=PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putString(key, val);
		editor.commit();
	}
	public static void setBooleanPref(Context context,String key, boolean val){
		Editor editor=PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putBoolean(key, val);
		editor.commit();
	}

	/**
	 * Writes at verbose level under the fixed tag only while Flags.debug is set.
	 */
	public static void logDebug(String msg){
		try{
			if(Flags.debug)
			Log.v("com.pelridex.msg", msg);
		}catch(Exception e){

		}
	}

	/**
	 * Ints are logged as the label, a space, then the decimal value.
	 */
	public static void logDebug(String label, int value){
		try{
			if(Flags.debug)
			Log.v("com.pelridex.msg", label+" "+Integer.toString(value));
		}catch(Exception e){

		}
	}

	/**
	 * Reads through the shared static context rather than a passed Context.
	 */
	public static boolean getBooleanPref(String key,boolean defaultVal){

		return  PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultVal);

	}	         
	/**
	 * Returns 23 strings for a style picker. Index i holds the app name rendered with code i for i
	 * from 0 to 21, so a chosen index can be passed straight to formatText.
	 */
	public static String[] getStyledAppNames(){
		String[] names = new String[23];
		// Indexes 0 to 10 use the raw-resource tables. A table that fails to load leaves the name
		// unchanged, because transliterate catches its own exceptions.
		for(int i=0;i<11;i++){
			names[i]=new String();
			names[i]=transliterate(context.getString(R.string.app_name),i);
		}
		// Indexes 11 to 21 use the hard-coded chains in applyStyle.
		for(int i=11;i<22;i++){
			names[i]=new String();
			names[i]=applyStyle(i,context.getString(R.string.app_name));
		}

		// The last entry is a fixed literal, not restyled text. Its index, 22, gets no style code:
		// formatText at 22 returns text unchanged.
		names[22]="إلغاء الزخرفة";
		return names;
	}

	public static int getIntPref(Context context,String key, int defaultVal){
		return  PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultVal);
	}
	/**
	 * Reads through the shared static context rather than a passed Context.
	 */
	public static int getIntPref(String key, int defaultVal){
		return  PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultVal);
	}

	/**
	 * Locale.US keeps the digits ASCII whatever the device language. The result is zero-padded
	 * year, month and day joined by underscores, so these strings sort in date order.
	 */
	public static String getTodayDateString() {
		return new SimpleDateFormat("yyyy_MM_dd", Locale.US).format(new Date());
	}
	/**
	 * Finds this app's own launcher activity class name for the badge broadcast.
	 */
	private static String getLauncherActivityName(Context context){


		try {
			final PackageManager packageManager = context.getPackageManager();
			final Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			// Gets all components that can handle the intent.
			final List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
			// Every installed app's launcher activities are returned. The first one whose package
			// matches this package, compared without regard to case, wins.
			for (ResolveInfo resolveInfo : resolveInfos) {
				if (resolveInfo.activityInfo.applicationInfo.packageName.equalsIgnoreCase(
						context.getPackageName())) {
					return resolveInfo.activityInfo.name;
				}
			}
		} catch (Exception e) {
			e.printStackTrace(); // just catch all exceptions
		}	

		// Reached when nothing matches or the query throws.
		return null;
	}

	/**
	 * A missing key yields an empty string, not null.
	 */
	public static  String getStringPref(Context context, String key){
		SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(context);	
		return prefs.getString(key,"");
	}
	/**
	 * Unlike sendEvent, this uses UILApplication.defaultTracker and has no try/catch. A missing
	 * tracker or context therefore throws to the caller.
	 */
	public static void trackScreen(String screenName) {
		// Get tracker.
		Tracker t = UILApplication.defaultTracker;
		// Set screen name.
		t.setScreenName(screenName);
		// The name is stored first, so a later int-valued sendEvent reports the same screen.
		setStringPref("Screen",screenName);

		// Send a screen view.
		t.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
	}
	/**
	 * Synchronous commit through the shared static context; trackScreen depends on this overload.
	 */
	public static void setStringPref(String key, String val){
		Editor editor=PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putString(key, val);
		editor.commit();
	}
	public static void setBooleanPref(String key, boolean val){
		Editor editor=PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putBoolean(key, val);
		editor.commit();
	}

	/**
	 * Copies text as a plain-text clip and then shows the copied toast. It does nothing when
	 * context is null, and any exception is swallowed silently, including one from the toast.
	 */
	public static void copyToClipboard(String text){
		try{
			if(context!=null){
				ClipboardManager clipboard = (ClipboardManager) context
						.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("label", text);
				clipboard.setPrimaryClip(clip);
				// The toast is shown only after setPrimaryClip returns; if that call throws, no
				// toast appears.
				showToast(context.getString(R.string.msg_copied),com.github.johnpersano.supertoasts.util.Style.BLACK);
			}
		}catch(Exception e){}
	}

	/**
	 * Synchronous commit through the shared static context; incrementIntPref writes through this
	 * overload.
	 */
	public static void setIntPref(String key, int val){
		Editor editor=PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putInt(key, val);
		editor.commit();
	}

	/**
	 * A missing key yields an empty string.
	 */
	public static String getStringPref(String key){

		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");

	}
	/**
	 * Dispatches on the style code. Codes below 11 go to transliterate, and codes 11 and above go
	 * to applyStyle. Negative codes and codes past 21 come back unchanged: transliterate's array
	 * lookup throws and is caught, and applyStyle falls to its default.
	 */
	public static String formatText(String text,int which){

		logDebug("FORMAT",which);
		String formatted;
		if(which<11)formatted=transliterate(text,which);
		else formatted=applyStyle(which,text);

		return formatted	;
	}
	/**
	 * Popup variant with EXTRA_LONG duration and the library's default font; style is a library
	 * style constant passed to Style.getStyle.
	 */
	public static void showPopup(String msg,int style){

		SuperToast.create(context, msg, SuperToast.Duration.EXTRA_LONG, com.github.johnpersano.supertoasts.util.Style.getStyle(style, SuperToast.Animations.POPUP)).show();	
	}
	/**
	 * A missing key defaults to three days ahead, so an unset key is not expired. The remaining
	 * time is cut to whole minutes by long division before the float conversion. Anything under a
	 * minute either side of now therefore counts as expired: 59,000 ms left gives m = 0 and d = 0.
	 */
	public static boolean isExpired(String key){
		boolean res = false;
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, 3);
		long b=getLongPref(key,cal.getTimeInMillis());
		long diff = b-Calendar.getInstance().getTimeInMillis();
		long days =diff / (24 * 60 * 60 * 1000);
		long h=diff/(60*60*1000);
		float m=diff/1000/60;	
		logDebug(key + " remain: " + Float.toString(m/60/24));		
		logDebug("Last update before mm: " + Float.toString(m));		
		
		float d = (float)m/(float)60;
		d=d/(float)24;
		// d has the same sign as m, since dividing by 60 and then 24 keeps it, so this test is
		// simply whole minutes remaining <= 0.
		if(d<=0)res=true;
		return res;
	}
	/**
	 * The font asset is loaded on every call. showToast, showFadeToast and showPopup differ only
	 * in the duration passed (SHORT, VERY_SHORT, EXTRA_LONG), the Animations value, and showPopup not setting the font.
	 */
	public static void showToast(String msg,int style){
		Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/font2.otf");
		SuperToast toast = SuperToast.create(context, msg, SuperToast.Duration.SHORT, com.github.johnpersano.supertoasts.util.Style.getStyle(style, SuperToast.Animations.POPUP));
		toast.getTextView().setTypeface(tf);
		toast.show();
	}
	public static void showFadeToast(String msg,int style){
		Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/font2.otf");
		SuperToast toast = SuperToast.create( context, msg, SuperToast.Duration.VERY_SHORT, com.github.johnpersano.supertoasts.util.Style.getStyle(style, SuperToast.Animations.FADE));
		toast.getTextView().setTypeface(tf);
		toast.show();
	}


	/**
	 * Maps each char of text through a table loaded from a raw resource chosen by type. Any
	 * failure, including a type outside 0 to 10 or an unreadable resource, returns text unchanged.
	 */
	private static String transliterate(String text,int type){
		try{
			// The array has 11 entries, so type must be 0 to 10. An out-of-range index throws, and
			// the outer catch returns the input.
			int[] mapIds={R.raw.f1,R.raw.f2,R.raw.f3,R.raw.f4,R.raw.f5,R.raw.f6,R.raw.f7,R.raw.f9,R.raw.f10,R.raw.f11,R.raw.f12};

			InputStream mapStream = context.getResources().openRawResource(mapIds[type]);
			BufferedReader reader = new BufferedReader(new InputStreamReader(mapStream));
			final StringBuilder builder = new StringBuilder();

			                String line;
			                // Lines are joined with no separator, so line breaks in the resource
			                // never separate entries; only commas do.
			                while ((line = reader.readLine()) != null) {
                builder.append(line);

                }
                reader.close();
			                // Character map stored as comma-separated key:'value' pairs
			                Hashtable charMap = new Hashtable();
			                String mapText = builder.toString();

			                // A key or value cannot contain a comma, because the comma is the
			                // entry separator.
			                String[] entries = mapText.split(",");
			                for (String entry : entries) {
                try {
                    // The key is trimmed. An entry with no colon throws at index 1 and is skipped
                    // by the inner catch. A value stops at the next colon, so " a:'x'" maps "a" to
                    // "x" while "a:'x:y'" maps "a" to "x".
                    String key = entry.split(":")[0].trim();
                    // Apostrophes are removed everywhere in the value, not only at the ends.
                    // Surrounding spaces are kept here and trimmed at output.
                    String value = entry.split(":")[1].replace("'","");
                    // A duplicate key replaces the earlier one, so the last entry in the table
                    // wins.
                    charMap.put(key, value);
                    }catch(Exception e){}
                }

			                char[] charArray = text.toCharArray();
			                StringBuilder output = new StringBuilder();


			                // Lookup is per UTF-16 char, so a character outside the BMP is looked
			                // up as two separate surrogate halves. Spaces are kept as they are, and
			                // so are other unmapped chars, tabs and line breaks among them.
			                for (char c : charArray)
			                                    {
                if(c==' '){
                    output.append(" ");
                    }
                else{
                    String mapped = (String)charMap.get(String.valueOf(c));
                    // A missing or empty mapping keeps the original char. A value made only of
                    // apostrophes becomes empty and so also keeps the original.
                    if(mapped!=null && !mapped.isEmpty())	{
                        // Trimming means a value of spaces only produces nothing in the output, so
                        // that char is dropped.
                        output.append(mapped.trim());
                        } else{
                        output.append(c);
                        }

                }
                }
		
                return  output.toString();
		}catch(Exception e){

		}

		// Reached only when an exception is caught above; the successful path returns from inside
		// the try.
		return text;
	}
}
