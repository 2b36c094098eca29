/*
 * Immutable Parcelable holder of an IntentSender, an optional Intent and two int values.
 * writeToParcel and the Parcel constructor, reached through CREATOR, handle the fields in the same
 * order. Any field change must therefore be made in both.
 */
package androidx.activity.result;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder of an {@link IntentSender}, an optional {@link Intent} and two int values.
 */
@SuppressLint("BanParcelableUsage")
public final class f_2 implements Parcelable {

    public final IntentSender e;

    /**
     * May be {@code null}.
     */
    public final Intent f;

    public final int g;

    public final int h;

    public f_2(IntentSender intentSender, Intent fillInIntent,
            int flagsValues,
            int flagsMask) {
        this.e = intentSender;
        this.f = fillInIntent;
        this.g = flagsValues;
        this.h = flagsMask;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(e, flags);
        // writeParcelable records a null value itself, so f needs no separate presence flag,
        // unlike the data in ActivityResult.
        dest.writeParcelable(f, flags);
        dest.writeInt(g);
        dest.writeInt(h);
    }

    public f_2(Parcel in) {
        // Reads back in write order, e, f, g and then h, and each Parcelable is resolved with its
        // own class's loader.
        this.e = in.readParcelable(IntentSender.class.getClassLoader());
        this.f = in.readParcelable(Intent.class.getClassLoader());
        this.g = in.readInt();
        this.h = in.readInt();
    }

    public static final Creator<f_2> CREATOR =
            new Creator<f_2>() {
        @Override
        public f_2 createFromParcel(Parcel parcel) {
            return new f_2(parcel);
        }

        @Override
        public f_2[] newArray(int size) {
            return new f_2[size];
        }
    };
}
