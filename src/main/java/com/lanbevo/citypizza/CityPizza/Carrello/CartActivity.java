/*
 * Declares no members, so it runs as a bare AppCompatActivity.
 */
package com.lanbevo.citypizza.CityPizza.Carrello;

import androidx.appcompat.app.AppCompatActivity;

public class CartActivity extends AppCompatActivity {
}
