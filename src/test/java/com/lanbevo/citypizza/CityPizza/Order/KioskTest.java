/*
 * Runs on an sw600dp screen, so the menu binds the kiosk rows with plus and minus buttons. It
 * checks that taps write Utility's order, that the tapped row, a freshly bound row and the cart
 * text all follow the order, that the quantity stops at MaxOrdinabile, and which rows show no
 * buttons.
 */
package com.lanbevo.citypizza.CityPizza.Order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbevo.citypizza.CityPizza.AppTest;
import com.lanbevo.citypizza.CityPizza.Core.Utility;
import com.lanbevo.citypizza.CityPizza.Model.Pietanza;
import com.lanbevo.citypizza.CityPizza.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** On a kiosk-sized screen; rows of assets/menu.json: 0 Margherita (at most 3), 1 Diavola (9,00 €, no image). */
@Config(qualifiers = "sw600dp")
public class KioskTest extends AppTest {

    @Test
    public void plusWritesTheOrderAndTheCartFollows() {
        OrderActivity oa = openMenu();
        View row = row(oa, 1);
        row.findViewById(R.id.txtPIU).performClick();
        // Two taps on one row must give a single entry with quantita 2, not two entries of 1.
        row.findViewById(R.id.txtPIU).performClick();

        assertEquals(1, Utility.mem().ordine.pietanze.size());
        Pietanza entry = Utility.mem().ordine.pietanze.get(0);
        assertEquals("D1", entry.code);
        assertEquals(2, entry.quantita);
        assertEquals("2", text(row, R.id.txtQuantBox));
        // Binding row 1 again must read the quantity back from the order, which the title "Diavola
        // x 2" also shows.
        View rebound = row(oa, 1);
        assertEquals("2", text(rebound, R.id.txtQuantBox));
        assertEquals("Diavola x 2", text(rebound, R.id.txtTitle));
        // The cart shows 2 pieces at 9,00 € each, a total of 18,00 €, formatted by getPriceFormat.
        assertEquals(oa.getString(R.string.cart, 2, "18,00 €"), text(oa.findViewById(android.R.id.content), R.id.txtCart));
    }

    @Test
    public void plusStopsAtMaxOrdinabile() {
        OrderActivity oa = openMenu();
        View row = row(oa, 0);
        // Five taps against a limit of 3, so the last two must change neither the box nor the
        // order.
        for (int i = 0; i < 5; i++) {
            row.findViewById(R.id.txtPIU).performClick();
        }
        assertEquals("3", text(row, R.id.txtQuantBox));
        assertEquals(1, Utility.mem().ordine.pietanze.size());
        // quantPietanza sums quantita over the entries with code M1, here a single entry holding
        // 3.
        assertEquals(3, Utility.mem().ordine.quantPietanza("M1"));
    }

    @Test
    public void minusToZeroTakesTheDishOutAndEmptiesTheCart() {
        OrderActivity oa = openMenu();
        View row = row(oa, 1);
        row.findViewById(R.id.txtPIU).performClick();
        row.findViewById(R.id.txtMENO).performClick();
        // A second minus tap at zero must leave the box at 0 and the order empty.
        row.findViewById(R.id.txtMENO).performClick();
        assertEquals("0", text(row, R.id.txtQuantBox));
        assertTrue(Utility.mem().ordine.pietanze.isEmpty());
        assertEquals(oa.getString(R.string.cart, 0, "0,00 €"), text(oa.findViewById(android.R.id.content), R.id.txtCart));
        assertEquals("Diavola", text(row(oa, 1), R.id.txtTitle));
    }

    @Test
    public void dishesWithChoicesOrSoldOutHaveNoButtons() {
        OrderActivity oa = openMenu();
        // Rows 2, 4 and 5 are expected to have neither button, while row 3 keeps its plus button
        // visible.
        for (int position : new int[]{2, 4, 5}) {
            assertEquals(View.INVISIBLE, row(oa, position).findViewById(R.id.txtPIU).getVisibility());
            assertEquals(View.INVISIBLE, row(oa, position).findViewById(R.id.txtMENO).getVisibility());
        }
        assertEquals(View.VISIBLE, row(oa, 3).findViewById(R.id.txtPIU).getVisibility());
    }

    @Test
    public void dishWithoutImageShowsTheLogo() throws Exception {
        ImageView img = row(openMenu(), 1).findViewById(R.id.imgCoverSez);
        assertTrue(idleUntil(() -> img.getDrawable() != null));
    }
}
