/*
 * Round-trips Media through Gson. Parsing must put the wire field "purchaseInfo" on
 * getVodPurchaseInfo, writing must restore the "purchaseInfo" name and never emit
 * "vodPurchaseInfo", and parsing the output again must give an equal Media.
 */
package tv.fenlebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

import tv.fenlebex.api.data.dto.PurchaseStatus;

/** Media's purchase info travels as "purchaseInfo" while the property is vodPurchaseInfo. */
public class MediaSerializationTest {
    /**
     * "PAYABLE" reaches the PurchaseStatus enum through Gson's match on the constant name.
     */
    private static final String JSON = "{\"id\":\"m1\",\"purchaseInfo\":{\"validTill\":1700000000000,"
            + "\"status\":\"PAYABLE\",\"priceInfo\":{},\"subscriptionIds\":[\"s1\"],\"productIds\":[],"
            + "\"purchasedProductIds\":[]},\"audios\":[\"eng\"],\"subtitles\":[],\"quality\":\"HD\","
            + "\"is3D\":false,\"mediaResources\":[],\"trailerResources\":[]}";

    @Test
    public void roundTripKeepsWireNames() {
        Gson gson = new Gson();
        Media media = gson.fromJson(JSON, Media.class);
        assertEquals(PurchaseStatus.PAYABLE, media.getVodPurchaseInfo().getStatus());
        assertEquals("s1", media.getVodPurchaseInfo().getSubscriptionIds().get(0));

        String back = gson.toJson(media);
        assertTrue(back.contains("\"purchaseInfo\":{"));
        assertFalse(back.contains("vodPurchaseInfo"));
        // This check relies on Media's equals, so every field the fixture sets must survive the
        // round trip.
        assertEquals(media, gson.fromJson(back, Media.class));
    }
}
