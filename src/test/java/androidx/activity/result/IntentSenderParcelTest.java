/*
 * Writes one object to a Parcel and reads it back through its CREATOR, checking that each of the
 * four constructor arguments comes back in the same place: a null, an Intent with an action and an
 * int extra, and two ints.
 */
package androidx.activity.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntentSenderParcelTest {

    @Test
    public void parcelReadsBackWhatWasWrittenInOrder() {
        f_2 request = new f_2(null, new Intent("pick").putExtra("count", 3), 4, 12);

        Parcel parcel = Parcel.obtain();
        request.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position after the data, so it must be rewound to zero
        // before createFromParcel can read from the start.
        parcel.setDataPosition(0);
        f_2 read = f_2.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertNull(read.e);
        assertEquals("pick", read.f.getAction());
        assertEquals(3, read.f.getIntExtra("count", 0));
        assertEquals(4, read.g);
        assertEquals(12, read.h);
    }
}
