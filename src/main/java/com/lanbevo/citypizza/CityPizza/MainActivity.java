package com.lanbevo.citypizza.CityPizza;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.FacebookSdk;
import com.lanbevo.citypizza.CityPizza.Core.Utility;
import com.lanbevo.citypizza.CityPizza.Order.OrderActivity;

/**
 * The launcher: the flavour's home screen, where a venue is chosen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.mem().ma = this;
        Utility.mem().baseURL = getString(R.string.baseURL);
        Utility.mem().baseURLimage = getString(R.string.baseURLimage);
        Utility.mem().logoUrl = getString(R.string.logoUrl);
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(Custom.mem().getCustomFragment("HOME"));
        Custom.mem().initCustomViewHome();
    }

    /**
     * Opens the menu of the venue that the home screen has just set.
     */
    public void checkTipiDiServizio() {
        startActivity(new Intent(this, OrderActivity.class));
    }
}
