package com.lanbevo.citypizza.CityPizza.Order;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.lanbevo.citypizza.CityPizza.Core.Utility;
import com.lanbevo.citypizza.CityPizza.Model.Pietanza;
import com.lanbevo.citypizza.CityPizza.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * The menu of the chosen venue, one row a dish, with the cart below it. Kiosk-sized screens
 * (kioskMode "1") get the kiosk rows, whose buttons write the order.
 */
public class OrderActivity extends AppCompatActivity {

    private ArrayAdapter<Pietanza> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.mem().crt = this;
        setContentView(R.layout.activity_order);
        List<Pietanza> menu;
        try (Reader reader = new InputStreamReader(getAssets().open("menu.json"), StandardCharsets.UTF_8)) {
            menu = Arrays.asList(new Gson().fromJson(reader, Pietanza[].class));
        } catch (IOException e) {
            throw new IllegalStateException("menu.json", e);
        }
        if (getString(R.string.kioskMode).equals("1")) {
            adapter = new PietanzeListAdapterKiosk(this, menu, 0, R.layout.row_pietanza_kiosk, "", this);
        } else {
            adapter = new PietanzeListAdapter(this, menu, 0, R.layout.row_pietanza, "");
        }
        ((ListView) findViewById(R.id.lstPietanze)).setAdapter(adapter);
        costruisciCart(false);
    }

    /**
     * Shows the pieces and the total of the order; with refresh, the rows are bound again too.
     */
    public void costruisciCart(boolean refresh) {
        int pezzi = 0;
        double totale = 0;
        for (Pietanza p : Utility.mem().ordine.pietanze) {
            pezzi += p.quantita;
            totale += p.price * p.quantita;
        }
        ((TextView) findViewById(R.id.txtCart)).setText(getString(R.string.cart, pezzi, Utility.getPriceFormat(totale)));
        if (refresh) {
            adapter.notifyDataSetChanged();
        }
    }
}
