/*
 * Reads the dish from the launching Intent, titles the screen with its name and fills a plain
 * ListView, built in code with no layout file, with its allergen strings, one row each.
 */
package com.lanbevo.citypizza.CityPizza.Allergeni;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanbevo.citypizza.CityPizza.Model.Pietanza;

/**
 * The allergens of the dish given in the "Pietanza" extra, under the dish's name.
 */
public class ListaAllergeniActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sender must put a Pietanza under this key, because the title and the list read its
        // fields directly.
        Pietanza pietanza = (Pietanza) getIntent().getSerializableExtra("Pietanza");
        setTitle(pietanza.value);
        ListView lista = new ListView(this);
        lista.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, pietanza.allergeni));
        setContentView(lista);
    }
}
