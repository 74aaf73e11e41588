/*
 * Holds one wish record (id, date string, text and a completion flag) so Android can pass it
 * between components inside a Parcel. writeToParcel and the Parcel constructor form a pair that
 * must agree field by field, and the framework uses CREATOR to rebuild instances.
 */
package com.belbera.telling.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WishBean implements Parcelable {

    private int _id;
    private String date;
    private String wish_text;
    private boolean is_complate;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWish_text() {
        return wish_text;
    }

    public void setWish_text(String wish_text) {
        this.wish_text = wish_text;
    }

    public boolean isIs_complate() {
        return is_complate;
    }

    public void setIs_complate(boolean is_complate) {
        this.is_complate = is_complate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order id, date, text, flag, and the Parcel constructor reads
        // them back in exactly this order, so adding or reordering a field means changing both
        // places together.
        dest.writeInt(this._id);
        dest.writeString(this.date);
        dest.writeString(this.wish_text);
        // The boolean travels as one byte, 1 for true and 0 for false, and is read back as "not
        // zero".
        dest.writeByte(this.is_complate ? (byte) 1 : (byte) 0);
    }

    public WishBean() {
    }

    protected WishBean(Parcel in) {
        this._id = in.readInt();
        this.date = in.readString();
        this.wish_text = in.readString();
        this.is_complate = in.readByte() != 0;
    }

    public static final Parcelable.Creator<WishBean> CREATOR = new Parcelable.Creator<WishBean>() {
        @Override
        public WishBean createFromParcel(Parcel source) {
            return new WishBean(source);
        }

        @Override
        public WishBean[] newArray(int size) {
            return new WishBean[size];
        }
    };
}
