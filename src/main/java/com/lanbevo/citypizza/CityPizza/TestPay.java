/*
 * Activity that only sets activity_test_pay as its content view and has no logic of its own.
 */
package com.lanbevo.citypizza.CityPizza;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class TestPay extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_pay);
    }
}
