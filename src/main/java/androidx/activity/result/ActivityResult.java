/*
 * Immutable pairing of an integer result code with an optional Intent that can be written to a
 * Parcel and rebuilt from one. writeToParcel writes the code, then a 0 or 1 presence flag, then
 * the Intent only when it is present. The Parcel constructor, reached through CREATOR, reads the
 * same fields in the same order, so any change must be made in both.
 */
package androidx.activity.result;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import util.ArgumentChecks;

/**
 * A result code paired with an optional {@link Intent}.
 */
@SuppressLint("BanParcelableUsage")
public final class ActivityResult implements Parcelable {

    /**
     * Creates a new instance of an {@link ActivityResult}.
     *
     * @param resultCode The result code.
     * @param data The result data, may be {@code null}.
     */
    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    /**
     * The result data. May be {@code null}.
     */
    public final Intent data;

    /**
     * The integer result code.
     */
    public final int resultCode;

    @Override
    public String toString() {
        // The builder starts from the prefix, and each switch branch adds the code label, the data
        // and the closing brace.
        StringBuilder builder = ArgumentChecks.builder("ActivityResult{resultCode=");

        // The two known codes print as their constant names and any other code prints as its
        // number, so a custom code 5 gives resultCode=5; a null data appends the text null.
        switch (resultCode) {
            case Activity.RESULT_CANCELED:
                builder.append("RESULT_CANCELED");
                builder.append(", data=");
                builder.append(data);
                builder.append("}");
                break;
            case Activity.RESULT_OK:
                builder.append("RESULT_OK");
                builder.append(", data=");
                builder.append(data);
                builder.append("}");
                break;
            default:
                builder.append(resultCode);
                builder.append(", data=");
                builder.append(data);
                builder.append("}");
                break;
        }

        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(resultCode);
        // The flag tells the reader whether Intent bytes follow, so a null Intent writes nothing
        // after it.
        parcel.writeInt(data == null ? 0 : 1);
        if (data != null) {
            data.writeToParcel(parcel, flags);
        }
    }

    public ActivityResult(Parcel parcel) {
        resultCode = parcel.readInt();
        // Mirrors writeToParcel: a 0 flag gives null without reading further, and any other flag
        // decodes an Intent through Intent.CREATOR.
        data = parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel);
    }

    public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
        @Override
        public ActivityResult createFromParcel(Parcel parcel) {
            return new ActivityResult(parcel);
        }

        @Override
        public ActivityResult[] newArray(int size) {
            return new ActivityResult[size];
        }
    };
}
