/*
 * Has no members, so it runs as a plain AppCompatActivity with no content view set.
 */
package com.lanbevo.citypizza.CityPizza.Utente;

import androidx.appcompat.app.AppCompatActivity;

public class RegistratiActivity extends AppCompatActivity {
}
