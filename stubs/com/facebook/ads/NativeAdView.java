// Stand-in for Facebook Audience Network (not served here): renders a native ad as a plain card
// (title, body and call-to-action button) in the given colours.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NativeAdView {
    public enum Type {
        HEIGHT_400(400);

        final int height;

        Type(int height) {
            this.height = height;
        }
    }

    /**
     * Draws only a title, a body and a button in a card of the type's height, and offers only
     * HEIGHT_400; the library's template also shows the ad's images and has further heights.
     */
    public static View render(Context context, NativeAd ad, Type type, NativeAdViewAttributes attributes) {
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(attributes.backgroundColor);
        card.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(type.height * dp)));
        TextView title = new TextView(context);
        title.setText(ad.getAdTitle());
        title.setTextColor(attributes.titleTextColor);
        card.addView(title);
        TextView body = new TextView(context);
        body.setText(ad.getAdBody());
        body.setTextColor(attributes.descriptionTextColor);
        card.addView(body);
        Button button = new Button(context);
        button.setText(ad.getAdCallToAction());
        button.setTextColor(attributes.buttonTextColor);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(attributes.buttonColor);
        shape.setStroke(Math.round(2 * dp), attributes.buttonBorderColor);
        button.setBackground(shape);
        card.addView(button);
        return card;
    }
}
