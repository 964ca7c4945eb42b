/*
 * Shows one dish in a single padded TextView built in code. It gives the name, then the summary
 * (or the subtitle when the summary is empty), then the price in Italian format, with a blank line
 * between blocks.
 */
package com.lanbevo.citypizza.CityPizza.Order;

import android.os.Bundle;
import android.provider.AlarmClock;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanbevo.citypizza.CityPizza.Core.Utility;
import com.lanbevo.citypizza.CityPizza.Model.Pietanza;

/**
 * The dish that a menu row hands on under AlarmClock.EXTRA_MESSAGE: its name, description and price.
 */
public class PietanzaDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Pietanza pietanza = (Pietanza) getIntent().getSerializableExtra(AlarmClock.EXTRA_MESSAGE);
        setTitle(pietanza.value);
        TextView txt = new TextView(this);
        txt.setPadding(32, 32, 32, 32);
        // MenuTest expects "Frittura mista\n\nCalamari e gamberi\n\n25,00 €" for the Frittura
        // mista row.
        txt.setText(pietanza.value + "\n\n" + (pietanza.summary.equals("") ? pietanza.subtitle : pietanza.summary)
                + "\n\n" + Utility.getPriceFormat(pietanza.price));
        setContentView(txt);
    }
}
