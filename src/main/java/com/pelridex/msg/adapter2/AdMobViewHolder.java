/*
 * Holds a list row that shows an AdMob medium-rectangle banner. The constructor builds an AdView
 * and attaches a BannerAdListener given this holder. It reads the ad unit id from the "admob_list"
 * preference, adds the banner to the row and calls loadAd at once, so each new holder starts one
 * banner request. onPause pauses that banner and runs only when the owner calls it.
 */
package com.pelridex.msg.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pelridex.msg.util.AppUtils;

public class AdMobViewHolder extends RecyclerView.ViewHolder {

    Context context;
    AdView adView;
    public AdMobViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        this.adView = new AdView(context);

        // The listener is attached before the constructor's loadAd call, so it is already in place
        // when the first request reports its result.
        adView.setAdListener(new BannerAdListener(this));

        // Size and unit id are both set before any loadAd call, which the ad library requires for
        // an AdView.
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        // A stored "admob_list" value replaces the built-in fallback unit id passed here as the
        // default.
        String id = AppUtils.getStringPref(context, "admob_list", "ca-app-pub-0000000000000000/0000000000");
        adView.setAdUnitId(id);
        ((LinearLayout) itemView).addView(adView);

        loadAd();

    }


    public void loadAd() {

        // Each call builds a new request that marks the emulator and every listed device id as a
        // test device, so those devices receive test ads; adView.loadAd then fetches
        // asynchronously.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("68F094436005FA2888297D656CB3125E")
                .addTestDevice("AC3BFA4AFFDB1ADE87C4BE28B4233A50")
                .addTestDevice("3000CC292C3084FED4AC319C6653A56D")
                .addTestDevice("BFEF9ACA1F767FADD74AFB67924CE500")
                .addTestDevice("619C19E00813298CFFAB7FBD492139DC")
                .addTestDevice("B0DD837A1B055F9FF5516847C0DE47B3")
                .addTestDevice("779516AAAE37919F804E92E022D11D40")
                .addTestDevice("BC3DFF8D123E0C98118B26B8264B3E56")
                .addTestDevice("AC31B5837D9658FDC8BE78981E3A99B9")
                .addTestDevice("0509934E92728BE916F9EE8BF4734460")
                .addTestDevice("71281F17709D01143DDB8D8AEE18845E")
                .addTestDevice("7E1F9E5F4366FB63CB48918D2AF89292")
                .addTestDevice("8853FD704D86A045809E2904EF401007")
                .addTestDevice("124D6185174E309CFAD052BD00D23FEC")
                .addTestDevice("496DFE4C67CA12FEBCB475A1CE7182D8")
                .addTestDevice("AF758742BBDFBB5D8CC960FE376EEF58")
                .addTestDevice("D20684DB1F71750CE228752058867328")
                .addTestDevice("748A473384AA6F4FD0B0E30407929A44")
                .addTestDevice("1549AACB6584F68F8EE7F2264A9479FC")
                .addTestDevice("88561E549CAAC6FDC29096C0DAC69E56")
                .addTestDevice("8A4DFCAB45CF5444C401CAC0F3CFC4AA")
                .addTestDevice("BC371E5BD3ECDCF0A613E1BA3BC53143")
                .addTestDevice("F94622236669086E1735D27CEE7DA230")
                .build();
        adView.loadAd(adRequest);

    }

    public void onPause(){

        // Pausing is skipped when there is no AdView, but the debug line is logged either way.
        if(adView !=null){
            adView.pause();
        }
        AppUtils.logDebug("Ad Pause");
    }


}
