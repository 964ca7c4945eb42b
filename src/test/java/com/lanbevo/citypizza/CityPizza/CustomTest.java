/*
 * Checks the flavour hooks of Custom under Robolectric: TestPay opens with one empty layout, fonts
 * come from the assets' fonts folder, and the section, QR, fragment, schedule, payment and event
 * hooks behave as expected. Fonts are identified through Robolectric's typeface shadow, whose
 * family name reads back as the asset path.
 */
package com.lanbevo.citypizza.CityPizza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbevo.citypizza.CityPizza.Model.Orario;
import com.lanbevo.citypizza.CityPizza.Model.TipoPagamento;
import com.lanbevo.citypizza.CityPizza.Model.TypefaceSpan;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class CustomTest extends AppTest {

    @Test
    public void testPayOpensWithItsLayout() {
        TestPay pay = Robolectric.buildActivity(TestPay.class).setup().get();
        ViewGroup content = pay.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        // The content view holds exactly one child, a ViewGroup that has no children of its own.
        assertEquals(0, ((ViewGroup) content.getChildAt(0)).getChildCount());
    }

    @Test
    public void fontsComeFromTheAssets() {
        MainActivity ma = startApp();
        EditText ed = new EditText(ma);
        Custom.mem().setFontEditText(ed);
        // Under Robolectric the typeface's family name is the path that was passed to
        // createFromAsset.
        assertEquals("fonts/SF-Pro-Display-Light.ttf", fontOf(ed.getTypeface()));

        // The boolean picks the font: true gives the semibold font and false the regular one, each
        // wrapped as a span over the text.
        assertEquals("fonts/Poppins-SemiBold.ttf", fontOfSpan(Custom.mem().getCustomFont("Pizza", true)));
        assertEquals("fonts/SourceSansPro-Regular.ttf", fontOfSpan(Custom.mem().getCustomFont("Pizza", false)));
    }

    @Test
    public void hooksBehaveAsTheirCommentsSay() {
        MainActivity ma = startApp();
        Custom custom = Custom.mem();
        TextView title = new TextView(ma);
        custom.setFontTextSezione(new ImageView(ma), title, false, 100);
        assertEquals(View.TEXT_ALIGNMENT_CENTER, title.getTextAlignment());
        assertEquals(Color.WHITE, title.getCurrentTextColor());

        EditText qr = new EditText(ma);
        custom.numeroQrCodeObbligatorio(qr);
        assertEquals(View.INVISIBLE, qr.getVisibility());

        assertEquals(R.layout.fragment_custom_home, custom.getCustomFragment("HOME"));
        // Only HOME maps to a layout, and an unknown name such as CART yields -1 instead of a
        // layout id.
        assertEquals(-1, custom.getCustomFragment("CART"));

        List<Orario> orari = new ArrayList<>();
        // Both methods must return the very object passed in, which assertSame checks by identity
        // rather than equality.
        assertSame(orari, Custom.sistemaGliOrari(orari));
        TipoPagamento tipo = new TipoPagamento();
        assertSame(tipo, Custom.sistemaITipiPagamento(tipo));

        custom.registraEvento("ADDTOCART", "Pizza", 8.0, ma);
        custom.registraEvento("ALTRO", "Pizza", 8.0, ma);
        // A null Activity is accepted for the event, while a null event name must throw
        // NullPointerException.
        custom.registraEvento("ADDTOCART", "Pizza", 8.0, null);
        assertThrows(NullPointerException.class, () -> custom.registraEvento(null, "Pizza", 8.0, ma));
    }

    private static String fontOfSpan(Spannable text) {
        TypefaceSpan[] spans = text.getSpans(0, text.length(), TypefaceSpan.class);
        // Requires a single TypefaceSpan that covers the whole text, from 0 to its length, before
        // its font is read.
        assertEquals(1, spans.length);
        assertEquals(0, text.getSpanStart(spans[0]));
        assertEquals(text.length(), text.getSpanEnd(spans[0]));
        TextPaint paint = new TextPaint();
        // updateDrawState puts the span's typeface on a fresh paint, which is then read back.
        spans[0].updateDrawState(paint);
        return fontOf(paint.getTypeface());
    }

    private static String fontOf(Typeface typeface) {
        return shadowOf(typeface).getFontDescription().getFamilyName();
    }
}
