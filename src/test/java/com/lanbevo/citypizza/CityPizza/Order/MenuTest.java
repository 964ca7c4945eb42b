/*
 * Checks the phone-sized menu rows bound from assets/menu.json: section headers, the forms a price
 * takes, the quantity the order holds for a dish, and the taps that open the detail and allergen
 * screens. Each row is bound afresh through the adapter, so changes to Utility's order show up at
 * the next row call.
 */
package com.lanbevo.citypizza.CityPizza.Order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbevo.citypizza.CityPizza.Allergeni.ListaAllergeniActivity;
import com.lanbevo.citypizza.CityPizza.AppTest;
import com.lanbevo.citypizza.CityPizza.Core.Utility;
import com.lanbevo.citypizza.CityPizza.Model.Pietanza;
import com.lanbevo.citypizza.CityPizza.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The menu rows of assets/menu.json: 0 Margherita, 1 Diavola, 2 Capricciosa, 3 Frittura mista, 4 Menu Enjoy. */
public class MenuTest extends AppTest {

    @Test
    public void headersShowOnlyWhereTheSectionChanges() {
        OrderActivity oa = openMenu();
        assertEquals("Pizze", text(row(oa, 0), R.id.txtSezione));
        // A repeated section keeps its header view but gives it zero height, so no gap shows.
        assertEquals(0, row(oa, 1).findViewById(R.id.txtSezione).getLayoutParams().height);
        assertEquals(0, row(oa, 2).findViewById(R.id.txtSezione).getLayoutParams().height);
        assertEquals("Cucina", text(row(oa, 3), R.id.txtSezione));
        assertNotEquals(0, row(oa, 3).findViewById(R.id.txtSezione).getLayoutParams().height);
    }

    @Test
    public void pricesShowDiscountUnitSoldOutAndComposite() {
        OrderActivity oa = openMenu();
        TextView discounted = row(oa, 0).findViewById(R.id.txtPrice);
        // Row 0 shows its full price of 10,00 € first, then its price of 8,00 €.
        assertEquals("10,00 € 8,00 €", discounted.getText().toString());
        // Characters 0 to 7 cover "10,00 €", the part that must carry the StrikethroughSpan.
        assertEquals(1, ((Spanned) discounted.getText()).getSpans(0, 7, StrikethroughSpan.class).length);
        assertEquals("-20%", text(row(oa, 0), R.id.txtScontistica));

        // Row 3 is priced per kilogram, so the unit follows the price.
        assertEquals("25,00 €/kg", text(row(oa, 3), R.id.txtPrice));

        View soldOut = row(oa, 2);
        assertEquals("Sold out", text(soldOut, R.id.txtScontistica));
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.txtScontistica).getVisibility());
        assertEquals(View.INVISIBLE, soldOut.findViewById(R.id.txtPrice).getVisibility());
        // A sold-out row shows "Sold out" in the discount slot, hides its price and dims its image
        // to an alpha of 0.3.
        assertEquals(0.3f, soldOut.findViewById(R.id.imgCoverSez).getAlpha(), 0.001);

        // Row 4 shows the PRODOTTOCOMPOSTO string in place of a price.
        assertEquals(oa.getString(R.string.PRODOTTOCOMPOSTO), text(row(oa, 4), R.id.txtPrice));
        assertEquals("Novità", text(row(oa, 1), R.id.txtPop));
        assertEquals("Piccante", text(row(oa, 1), R.id.lblDescr));
    }

    @Test
    public void rowGetsItsImageFromTheImageServer() throws Exception {
        ImageView img = row(openMenu(), 0).findViewById(R.id.imgCoverSez);
        assertTrue(idleUntil(() -> img.getDrawable() != null));
    }

    @Test
    public void dishInTheOrderShowsItsQuantityInTheCartColour() {
        OrderActivity oa = openMenu();
        Pietanza ordered = new Pietanza();
        ordered.code = "D1";
        ordered.quantita = 2;
        // The entry is added after the menu opens, and row binds again, so the new entry is still
        // picked up.
        Utility.mem().ordine.pietanze.add(ordered);
        TextView title = row(oa, 1).findViewById(R.id.txtTitle);
        assertEquals("Diavola x 2", title.getText().toString());
        // The title takes the ColorCart colour, #E65100 unless it is changed, and the selection
        // marker becomes visible.
        assertEquals(Color.parseColor(Utility.mem().ColorCart), title.getCurrentTextColor());
        assertEquals(View.VISIBLE, row(oa, 1).findViewById(R.id.viewSelected).getVisibility());
        // Row 0 has no entry in the order, so its title carries no "x" count.
        assertEquals("Margherita", text(row(oa, 0), R.id.txtTitle));
    }

    @Test
    public void tapOnDescriptionPriceOrImageOpensTheDishDetail() {
        OrderActivity oa = openMenu();
        for (int id : new int[]{R.id.lblDescr, R.id.txtPrice, R.id.imgCoverSez}) {
            // The description, price and image of the same row each start the detail screen for
            // the same dish.
            row(oa, 3).findViewById(id).performClick();
            Intent next = shadowOf(oa).getNextStartedActivity();
            assertEquals(PietanzaDetailActivity.class.getName(), next.getComponent().getClassName());
            PietanzaDetailActivity detail = Robolectric.buildActivity(PietanzaDetailActivity.class, next).setup().get();
            assertEquals("Frittura mista", detail.getTitle().toString());
            TextView shown = (TextView) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals("Frittura mista\n\nCalamari e gamberi\n\n25,00 €", shown.getText().toString());
        }
    }

    @Test
    public void allergenLinkIsHiddenWithoutAllergensAndOpensTheirList() {
        OrderActivity oa = openMenu();
        // Row 1, Diavola, has no allergens, so its link is hidden.
        assertEquals(View.INVISIBLE, row(oa, 1).findViewById(R.id.vediAllergeniPL).getVisibility());
        View link = row(oa, 0).findViewById(R.id.vediAllergeniPL);
        assertEquals(View.VISIBLE, link.getVisibility());
        assertEquals(oa.getString(R.string.VEDIALLERGENI), ((TextView) link).getText().toString());

        link.performClick();
        Intent next = shadowOf(oa).getNextStartedActivity();
        ListaAllergeniActivity lista = Robolectric.buildActivity(ListaAllergeniActivity.class, next).setup().get();
        assertEquals("Margherita", lista.getTitle().toString());
        ListView list = (ListView) ((ViewGroup) lista.findViewById(android.R.id.content)).getChildAt(0);
        // Margherita's two allergens arrive in their stored order, Glutine then Latte.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Glutine", list.getAdapter().getItem(0));
        assertEquals("Latte", list.getAdapter().getItem(1));
    }
}
