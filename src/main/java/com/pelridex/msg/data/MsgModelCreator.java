/*
 * Parcelable.Creator for MsgModel: createFromParcel and newArray forward to parse and allocate,
 * which call the Parcel constructor or make a MsgModel array.
 */
package com.pelridex.msg.data;

import android.os.Parcel;
import android.os.Parcelable;

final  class  MsgModelCreator implements Parcelable.Creator {


    @Override
    public Object createFromParcel(Parcel source) {
         return parse(source);
    }

    @Override
    public Object[] newArray(int size) {
        return allocate(size);
    }

    public MsgModel parse(Parcel parcel){
        return  new MsgModel(parcel);
    }

    public MsgModel[] allocate(int size){
      return  new MsgModel[size];
    }
}
