/*
 * Mutable message record that Android can pass through a Parcel. writeToParcel writes the four
 * text fields and then the four flags as "true" or "false" strings. The Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.pelridex.msg.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgModel  implements Parcelable {

    public String id;
    public String text;
    public String categoryName;
    public String categoryId;
    public boolean isFavorite;
    public boolean isNew=false;
    public int type=1;
    public boolean isSeen=false;
    public boolean archived=false;

    public MsgModel(){}

    /**
     * Reads the eight strings in the order writeToParcel writes them. type is not in the
     * parcel, so a read copy always has type 1.
     */
    public MsgModel(Parcel parcel){
        this.id = parcel.readString();
        this.text = parcel.readString();
        this.categoryName = parcel.readString();
        this.categoryId = parcel.readString();
        // Boolean.parseBoolean gives false for null or for any text other than "true" (case
        // ignored), so a short or mismatched parcel yields false flags.
        this.isFavorite = Boolean.parseBoolean(parcel.readString());
        this.isNew = Boolean.parseBoolean(parcel.readString());
        this.isSeen = Boolean.parseBoolean(parcel.readString());
        this.archived = Boolean.parseBoolean(parcel.readString());
    }

    /**
     * A raw Creator; MsgModelCreator builds each instance through the Parcel constructor.
     */
    public static final  Parcelable.Creator CREATOR= new MsgModelCreator();


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reading constructor; changing one side alone shifts every
        // later field.
        dest.writeString(this.id);
        dest.writeString(this.text);
        dest.writeString(this.categoryName);
        dest.writeString(this.categoryId);
        dest.writeString(Boolean.toString(this.isFavorite));
        dest.writeString(Boolean.toString(this.isNew));
        dest.writeString(Boolean.toString(this.isSeen));
        dest.writeString(Boolean.toString(this.archived));
    }

}
