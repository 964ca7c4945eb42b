package com.lanbevo.citypizza.CityPizza.Core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbevo.citypizza.CityPizza.Custom;
import com.lanbevo.citypizza.CityPizza.MainActivity;
import com.lanbevo.citypizza.CityPizza.Model.Ordine;

import java.util.Locale;

/**
 * The app's shared state: the running activities, the server addresses, the chosen venue and the
 * current order.
 */
public class Utility {

    private static Utility _instance;
    public MainActivity ma;
    public Activity crt;
    // Set from the baseURL, baseURLimage and logoUrl strings when MainActivity starts.
    public String baseURL = "";
    public String baseURLimage = "";
    public String logoUrl = "";
    public String servizioAttivo = "1";
    public String location = "";
    public String locationName = "";
    public String forceCodice = "";
    public String forceCodiceContactless = "";
    public Ordine ordine = new Ordine();
    public String ColorCart = "#E65100";
    public String ColorText = "#212121";
    public String ColorPrice = "#212121";

    public static Utility mem() {
        if (_instance == null) {
            _instance = new Utility();
        }
        return _instance;
    }

    /**
     * The string resource named key; the key itself where there is none.
     */
    public String getLbl(String key) {
        int id = ma.getResources().getIdentifier(key, "string", ma.getPackageName());
        return id == 0 ? key : ma.getString(id);
    }

    /**
     * Shows text in the flavour's dialog (Custom.skinDialog), or in a plain one where it gives none.
     */
    public static void showMsg(Activity act, String text) {
        LinearLayout linearAlert = new LinearLayout(act);
        linearAlert.setOrientation(LinearLayout.VERTICAL);
        TextView txt = new TextView(act);
        txt.setText(text);
        Button btn = new Button(act);
        btn.setText(android.R.string.ok);
        linearAlert.addView(txt);
        linearAlert.addView(btn);
        final Dialog dialog = new Custom().skinDialog(linearAlert);
        if (dialog == null) {
            new AlertDialog.Builder(act).setMessage(text).setPositiveButton(android.R.string.ok, null).show();
        } else {
            btn.setOnClickListener(v -> dialog.dismiss());
        }
    }

    public static String getPriceFormat(double price) {
        return String.format(Locale.ITALY, "%.2f €", price);
    }
}
