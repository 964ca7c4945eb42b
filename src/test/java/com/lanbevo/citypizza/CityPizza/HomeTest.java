/*
 * Drives the home screen's three buttons. While the service is active, each click sets Utility's
 * venue fields and starts OrderActivity. With servizioAttivo "0", a click changes nothing and
 * shows the inactive message in the flavour's dialog, whose header image follows the last chosen
 * venue code. For an unknown code, showMsg shows a plain AlertDialog instead.
 */
package com.lanbevo.citypizza.CityPizza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbevo.citypizza.CityPizza.Core.Utility;
import com.lanbevo.citypizza.CityPizza.Order.OrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends AppTest {

    @Test
    public void homeLoadsBackgroundAndThreeButtonsFromTheImageServer() throws Exception {
        MainActivity ma = startApp();
        // The background and three buttons each wait up to about 10 seconds for the server's
        // image.
        for (int id : new int[]{R.id.imgBackground, R.id.imgEntra, R.id.imgGluten, R.id.imgEntra2}) {
            ImageView img = ma.findViewById(id);
            assertTrue(idleUntil(() -> img.getDrawable() != null));
        }
    }

    @Test
    public void eachButtonSetsItsVenueAndOpensTheMenu() {
        MainActivity ma = startApp();
        Utility u = Utility.mem();
        // This is a sentinel value: both venue-18 buttons must leave it untouched, while imgEntra2
        // overwrites it.
        u.locationName = "before";

        ma.findViewById(R.id.imgGluten).performClick();
        // imgGluten sets both codes, and the next imgEntra click clears forceCodiceContactless
        // back to empty.
        assertVenue("18", "before", "APPVANILLA", "CONTACTLESSVANILLA");
        assertEquals(OrderActivity.class.getName(), shadowOf(ma).getNextStartedActivity().getComponent().getClassName());

        ma.findViewById(R.id.imgEntra).performClick();
        assertVenue("18", "before", "APPENJOY", "");
        assertEquals(OrderActivity.class.getName(), shadowOf(ma).getNextStartedActivity().getComponent().getClassName());

        ma.findViewById(R.id.imgEntra2).performClick();
        assertVenue("151", "Enjoy Bistrot", "APPENJOYBISTROT", "");
        assertEquals(OrderActivity.class.getName(), shadowOf(ma).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inactiveServiceShowsTheMessageAndChangesNothing() {
        MainActivity ma = startApp();
        Utility.mem().servizioAttivo = "0";
        for (int id : new int[]{R.id.imgEntra, R.id.imgGluten, R.id.imgEntra2}) {
            ma.findViewById(id).performClick();
            assertVenue("", "", "", "");
            assertNull(shadowOf(ma).getNextStartedActivity());
            // Child 3 of the dialog content is the layout built by showMsg, holding the message
            // TextView at 0 and the OK Button at 1.
            LinearLayout linearAlert = (LinearLayout) content(ShadowDialog.getLatestDialog()).getChildAt(3);
            assertEquals(ma.getString(R.string.TESTOINFOHOMENONATTIVO), ((TextView) linearAlert.getChildAt(0)).getText().toString());
            // Tapping OK must dismiss the dialog through the listener that showMsg sets when
            // Custom supplies a dialog.
            linearAlert.getChildAt(1).performClick();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void brandedDialogHeaderFollowsTheVenueCode() {
        MainActivity ma = startApp();
        // With button 0 no venue is chosen first, so the empty code reset before each test gives
        // the default logo.
        assertEquals(R.drawable.logo, headerOfMessage(ma, 0));
        assertEquals(R.drawable.logo, headerOfMessage(ma, R.id.imgEntra));
        assertEquals(R.drawable.vanilla, headerOfMessage(ma, R.id.imgGluten));
        assertEquals(R.drawable.enjoybistrot, headerOfMessage(ma, R.id.imgEntra2));
    }

    @Test
    public void otherCodesShowTheMessageInAPlainDialog() {
        MainActivity ma = startApp();
        Utility.mem().forceCodice = "APPALTRO";
        Utility.showMsg(ma, "Ciao");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Ciao", shadowOf(alert).getMessage().toString());
    }

    /** Chooses the venue of the button (none for 0), then taps it with the service inactive. */
    private static int headerOfMessage(MainActivity ma, int button) {
        // The service must be active for the first click to choose the venue. It is then switched
        // off, so the imgEntra click only shows the message.
        Utility.mem().servizioAttivo = "1";
        if (button != 0) {
            ma.findViewById(button).performClick();
        }
        Utility.mem().servizioAttivo = "0";
        ma.findViewById(R.id.imgEntra).performClick();
        // Child 0 of the dialog content is the header ImageView, and its drawable's resource id
        // identifies the image.
        ImageView header = (ImageView) content(ShadowDialog.getLatestDialog()).getChildAt(0);
        return shadowOf(header.getDrawable()).getCreatedFromResId();
    }

    private static ViewGroup content(Dialog dialog) {
        // Returns the first child under the dialog's android.R.id.content, which is the view the
        // dialog was given.
        return (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void assertVenue(String location, String locationName, String codice, String contactless) {
        Utility u = Utility.mem();
        assertEquals(location, u.location);
        assertEquals(locationName, u.locationName);
        assertEquals(codice, u.forceCodice);
        assertEquals(contactless, u.forceCodiceContactless);
    }
}
