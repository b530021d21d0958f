package com.pelridex.msg.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable message record. The constructor and writeToParcel must keep the same field order,
 * since the parcel holds only values and no names.
 */
public class MsgModel  implements Parcelable {

    public String messageId;
    public String title;
    public String text;
    public String sender;
    public boolean read;
    public boolean starred=false;
    public int priority=1;
    public boolean pinned=false;
    public boolean archived=false;

    public MsgModel(){}

    /**
     * Reads the eight strings in the order writeToParcel writes them. priority is not in the
     * parcel, so a read copy always has priority 1.
     */
    public MsgModel(Parcel parcel){
        this.messageId = parcel.readString();
        this.title = parcel.readString();
        this.text = parcel.readString();
        this.sender = parcel.readString();
        // Flags travel as "true"/"false" strings. Anything else, including null, parses to false.
        this.read = Boolean.parseBoolean(parcel.readString());
        this.starred = Boolean.parseBoolean(parcel.readString());
        this.pinned = Boolean.parseBoolean(parcel.readString());
        this.archived = Boolean.parseBoolean(parcel.readString());
    }

    public static final  Parcelable.Creator CREATOR= new MsgModelCreator();


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.messageId);
        dest.writeString(this.title);
        dest.writeString(this.text);
        dest.writeString(this.sender);
        dest.writeString(Boolean.toString(this.read));
        dest.writeString(Boolean.toString(this.starred));
        dest.writeString(Boolean.toString(this.pinned));
        dest.writeString(Boolean.toString(this.archived));
    }

}
