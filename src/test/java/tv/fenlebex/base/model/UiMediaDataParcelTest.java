/*
 * Round-trips a UiMediaData with nested resource, additional-resource, purchase and purchasable
 * models through an Android Parcel under Robolectric. It writes the object, rewinds the parcel,
 * reads it back through CREATOR, and checks that every byte was consumed, the copy equals the
 * original, a null trailer list stays null, and the nested purchase status survives.
 */
package tv.fenlebex.base.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** UiMediaData's hand-written parcel code, with its nested models, reads back what it wrote. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UiMediaDataParcelTest {

    @Test
    public void roundTrip() {
        UiPurchaseInfo purchase = new UiPurchaseInfo(
                new UiPriceInfo(null, new UiPrice("EUR", "€", 3.5f), null, null),
                Arrays.asList("p1"), Collections.<String>emptyList(), "PAYABLE", Arrays.asList("s1"), "2030-01-01");
        UiMediaData media = new UiMediaData("m1",
                Arrays.asList(new UiMediaResourceData(1, "http://127.0.0.1/a.mpd", 60, "DASH", null, 0, null, null, null, null, "p", true)),
                null,
                new UIAdditionalMediaResources("m1", false, purchase, "HD",
                        new ArrayList<>(Arrays.asList("eng")), new ArrayList<>(Arrays.asList("eng", "slv"))),
                new UiPurchasableMediaData(null, "DAY", 2.0, "€", "HD", Arrays.asList("eng"), Collections.<String>emptyList()));

        Parcel parcel = Parcel.obtain();
        media.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it must be rewound before reading.
        parcel.setDataPosition(0);
        UiMediaData back = UiMediaData.CREATOR.createFromParcel(parcel);
        // No bytes may be left over, so the reader must consume exactly the fields the writer
        // wrote; a mismatch in field count or order would leave bytes or misread later fields.
        assertEquals(0, parcel.dataAvail());
        parcel.recycle();

        assertEquals(media, back);
        // A null trailer list must come back as null, not as an empty list.
        assertEquals(null, back.getTrailerResources());
        assertEquals("PAYABLE", back.getUiAdditionalMediaResources().getPurchaseInfo().getStatus());
    }
}
