/*
 * Holds the app's customization hooks, reached as one shared instance through mem(). Most methods
 * are empty hooks or return neutral values (false, -1, an empty string or list, or the input
 * unchanged). Callers read these values to decide whether to apply their own behavior. The real
 * work reaches views, assets and resources through Utility.mem().ma rather than through this
 * object. initCustomViewHome writes location and forceCodice into Utility's shared state when a
 * home button is tapped, and skinDialog later reads forceCodice to pick the dialog header image.
 */
package com.lanbevo.citypizza.CityPizza;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanbevo.citypizza.CityPizza.Carrello.CartActivity;
import com.lanbevo.citypizza.CityPizza.Core.Utility;
import com.lanbevo.citypizza.CityPizza.Model.Extra;
import com.lanbevo.citypizza.CityPizza.Model.Location;
import com.lanbevo.citypizza.CityPizza.Model.Orario;
import com.lanbevo.citypizza.CityPizza.Model.TipoPagamento;
import com.lanbevo.citypizza.CityPizza.Model.TypefaceSpan;
import com.lanbevo.citypizza.CityPizza.Utente.RegistratiActivity;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class Custom extends AppCompatActivity {

    private static Custom _instance;
    public String orderByDefault = "";
    public String  recuperaVia = "";
    public int logoInt = R.drawable.logo;
    public int numCiotole= 0;
    public int numPremi= 0;
    public Timer timerAct;
    public Long tsLong;
    public boolean isDebugStripe2 = true;
    public Boolean showedTimer = false ;
    public boolean activeKioskTimer = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Creates the instance with new on the first call and returns that same object on every later
     * call. It is not started by the system as an activity, so methods here use Utility.mem().ma
     * for anything that needs a live Context.
     */
    public static Custom mem() {
        if (_instance == null) {
            _instance = new Custom();
        }
        return _instance;
    }

    public int getSectionHeight(){
        return 85;
    }

    /**
     * Returning false lets callers fall back to their default message handling.
     */
    public boolean mostraMessaggioCustom(int acceptText, String msgText, ConstraintLayout l ,Context ctx){
        return false;
    }

    public void faiQualcosaConQuestoIndirizzo(String fullAddress){


    }
    /**
     * A return of -1 means no custom layout, the same sentinel that getCustomFragment uses.
     */
    public int getCustomLayout(String person) {
        return -1;
    }
    public boolean showDialogToRemove(int position,String objDaElim,CartActivity act){
        return false;
    }
    public void sistemaVistaRegister(RegistratiActivity act){
    }


    public void customCoverDetail(ImageView cover){

    }

    public void setFontButton(Button btn, boolean isFromEnabled, int width, boolean isBoldVariants){
    }
    public void setButtonSection(Button btn){
    }
    public void initCustomView(AppCompatActivity act, String tipo){

    }
    /**
     * INVISIBLE hides the field but keeps its space in the layout, so surrounding views do not
     * shift as they would with GONE.
     */
    public void numeroQrCodeObbligatorio(EditText ed){
        ed.setVisibility(View.INVISIBLE);
    }

    /**
     * A null context is swapped for the application context of Utility.mem().ma before the event
     * type is checked. Like any Java string switch, a null tipo throws NullPointerException, and a
     * type not listed matches no case.
     */
    public void registraEvento(String tipo, String itemName, Double valueDouble, Context ctx){
        if(ctx==null){
            ctx = Utility.mem().ma.getApplicationContext();
        }

        switch (tipo){
            case"ADDTOCART":

                break;

            case"ORDERDONE":

                break;

            case "MYORDERS":


                break;

            case"REORDER":


                break;

            case"DELETEACCOUNT":


                break;

        }
    }

    /**
     * Needs the activity held in Utility.mem().ma to contain imgBackground, imgEntra, imgGluten
     * and imgEntra2; otherwise findViewById returns null and setting the click listener fails.
     * Each image URL is built as baseURL, then the folder string resource, then a slash and the
     * file name. The returned "CUSTOM" tells the caller that this hook built the home view.
     */
    public String initCustomViewHome(){
        ImageView imgHomeBg = Utility.mem().ma.findViewById(R.id.imgBackground);
        Picasso.get()
                .load(Utility.mem().baseURL + Utility.mem().ma.getResources().getString(R.string.folder) + "/" +"bgnew.jpg")
                .into(imgHomeBg);
        ImageView imgEntra = Utility.mem().ma.findViewById(R.id.imgEntra);
        Picasso.get()
                .load(Utility.mem().baseURL + Utility.mem().ma.getResources().getString(R.string.folder) + "/" +"pulsanteenjoy.png")
                .into(imgEntra);
        imgEntra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping only changes state when servizioAttivo is exactly "1"; any other value
                // shows the TESTOINFOHOMENONATTIVO label instead. This button sets location "18"
                // and clears the contactless code but leaves locationName as it was.
                // checkTipiDiServizio runs only after all the fields are set, so it sees the new
                // values.
                if(Utility.mem().servizioAttivo.equals("1")){
                    Utility.mem().location = "18";
                    Utility.mem().forceCodice = "APPENJOY";
                    Utility.mem().forceCodiceContactless = "";
                    Utility.mem().ma.checkTipiDiServizio();
                }else{
                    Utility.showMsg(Utility.mem().ma,Utility.mem().getLbl("TESTOINFOHOMENONATTIVO"));
                }
            }
        });
        ImageView imgGluten = Utility.mem().ma.findViewById(R.id.imgGluten);
        Picasso.get()
                .load(Utility.mem().baseURL + Utility.mem().ma.getResources().getString(R.string.folder) + "/" +"pulsantevanilla.png")
                .into(imgGluten);
        imgGluten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same location "18" as the first button, but with a different forceCodice and a
                // contactless code. skinDialog then picks the vanilla header.
                if(Utility.mem().servizioAttivo.equals("1")){
                    Utility.mem().location = "18";
                    Utility.mem().forceCodice = "APPVANILLA";
                    Utility.mem().forceCodiceContactless = "CONTACTLESSVANILLA";
                    Utility.mem().ma.checkTipiDiServizio();
                }else{
                    Utility.showMsg(Utility.mem().ma,Utility.mem().getLbl("TESTOINFOHOMENONATTIVO"));
                }
            }
        });
        ImageView imgBistrot = Utility.mem().ma.findViewById(R.id.imgEntra2);
        Picasso.get()
                .load(Utility.mem().baseURL + Utility.mem().ma.getResources().getString(R.string.folder) + "/" +"pulsantebistrot.png")
                .into(imgBistrot);
        imgBistrot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only button that also sets locationName, and the only one that uses location
                // "151".
                if(Utility.mem().servizioAttivo.equals("1")){
                    Utility.mem().location = "151";
                    Utility.mem().locationName = "Enjoy Bistrot";
                    Utility.mem().forceCodice = "APPENJOYBISTROT";
                    Utility.mem().forceCodiceContactless = "";
                    Utility.mem().ma.checkTipiDiServizio();
                }else{
                    Utility.showMsg(Utility.mem().ma,Utility.mem().getLbl("TESTOINFOHOMENONATTIVO"));
                }
            }
        });
        return "CUSTOM";
    }

    public List<Location> getLocationGrouped(){
        return new ArrayList<>();
    }

    public List<Extra> getDataExtra(String l){
        return new ArrayList<>();
    }

    /**
     * Only the text view is touched: it is centered and colored white. imgSpear, isTitle and width
     * are ignored.
     */
    public void setFontTextSezione(ImageView imgSpear, TextView textTitle, boolean isTitle, int width){
        textTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textTitle.setTextColor(Color.parseColor("#ffffff"));

    }

    public void colorSection(TextView textTitle){
    }

    /**
     * Passes the list through unchanged; the same holds for sistemaITipiPagamento with its
     * argument.
     */
    public static List<Orario> sistemaGliOrari(List<Orario> lista){
        return lista;
    }

    public static TipoPagamento sistemaITipiPagamento(TipoPagamento tipo){
        return tipo;
    }

    public boolean skinAlert(String titleTxt, Button btn, LinearLayout linearAlert){
        return false;
    }
    public void setStyle(TextView txt,String nomeStile){

        switch(nomeStile) {
            case "DESCRIZIONEPRODOTTO":


                break;
        }
    }

    public boolean isDetailFullscreen(){
        return false;
    }

    /**
     * "HOME" maps to fragment_custom_home; any other type returns -1, meaning no custom fragment.
     */
    public int getCustomFragment(String tipo){

        switch(tipo){
            case "HOME":
                return R.layout.fragment_custom_home;

        }

        return -1;
    }

    /**
     * Picks the header image from Utility.mem().forceCodice. An empty code or "APPENJOY" gets the
     * logo, "APPVANILLA" gets vanilla, and "APPENJOYBISTROT" gets enjoybistrot. Any other
     * non-empty code builds no dialog and returns null. Each dialog is shown before it is
     * returned, with linearAlert as its content and no padding.
     */
    public Dialog skinDialog(LinearLayout linearAlert){
        Dialog dialog = null;
        if(!Utility.mem().forceCodice.equals("") && !Utility.mem().forceCodice.equals("APPENJOY")){
            if(Utility.mem().forceCodice.equals("APPVANILLA")){
                dialog = new MaterialStyledDialog.Builder(Utility.mem().ma)
                    .setDescription("")
                    .setTitle("")
                    .setStyle(Style.HEADER_WITH_TITLE)
                    .setHeaderDrawable(R.drawable.vanilla)
                    .setHeaderScaleType(ImageView.ScaleType.FIT_CENTER)
                    .setHeaderColor(R.color.white)
                    .setCustomView(linearAlert, 0, 0, 0, 0)
                    .show();
            }else if(Utility.mem().forceCodice.equals("APPENJOYBISTROT")) {
                dialog = new MaterialStyledDialog.Builder(Utility.mem().ma)
                        .setDescription("")
                        .setTitle("")
                        .setStyle(Style.HEADER_WITH_TITLE)
                        .setHeaderDrawable(R.drawable.enjoybistrot)
                        .setHeaderScaleType(ImageView.ScaleType.FIT_CENTER)
                        .setHeaderColor(R.color.white)
                        .setCustomView(linearAlert, 0, 0, 0, 0)
                        .show();
            }
        }else{
            dialog = new MaterialStyledDialog.Builder(Utility.mem().ma)
                    .setDescription("")
                    .setTitle("")
                    .setStyle(Style.HEADER_WITH_TITLE)
                    .setHeaderDrawable(R.drawable.logo)
                    .setHeaderScaleType(ImageView.ScaleType.FIT_CENTER)
                    .setHeaderColor(R.color.white)
                    .setCustomView(linearAlert, 0, 0, 0, 0)
                    .show();
        }
        return dialog;
    }

    public void setFontText(TextView txt, boolean isBold, int sizeFont){

    }

    public String getBasePath(){
        return "";
    }

    public void setCustomActionBar(ActionBar supportActionBar){

    }

    public void setFontTextLeaveColor(TextView txt, boolean isBold, int sizeFont){

    }

    public boolean mostraMessaggioRebirth(MainActivity act){

        return false;
    }

    public static void topicSpecifici(String tipo, boolean isSubscribe, String codToSub){
    }
    public String getCustomData(String tipo, AppCompatActivity act, Serializable currentElement){
        return "";
    }

    public String getCustomData(String tipo, AppCompatActivity act){
        return "";
    }

    public void initCustomViewCell(View item, String positionItem){

    }
    public String initScreenKiosk(View item, String positionItem, AppCompatActivity kioskAct) {
        return "";
    }

    public void initCustomViewFragment(View rootView, String cat, Fragment tipo){

    }

    public void setIconMenu(int i, BottomNavigationItemView v2){

    }

    public void setFontSection(TextView sezioneNomeTitle){

    }


    public void setNavigationTypeface(BottomNavigationView navigation){

    }

    /**
     * Loads fonts/SF-Pro-Display-Light.ttf through getFont.
     */
    public void setFontEditText(EditText ed){
        ed.setTypeface(getFont("SF-Pro-Display-Light"));
    }

    /**
     * Builds a new Typeface from the app assets on each call, with the path "fonts/" + font +
     * ".ttf". If the asset is missing, Typeface.createFromAsset throws a RuntimeException.
     */
    public Typeface getFont(String font){
        return Typeface.createFromAsset(Utility.mem().ma.getAssets(), "fonts/" + font + ".ttf");
    }

    public void test(){
        Log.i("GINGU","SONO IN ENJOY");
    }

    /**
     * Unlike getFont, this passes a file name that already ends in .ttf to TypefaceSpan. For
     * example, txt "Pizza" with bold true gets Poppins-SemiBold.ttf spanned from 0 to 5.
     */
    public Spannable getCustomFont(String txt, boolean bold){

        String fontName = "SourceSansPro-Regular.ttf";
        if(bold){
            fontName = "Poppins-SemiBold.ttf";
        }
        Spannable spanny = new SpannableString( txt );
        // The span covers the whole text. SPAN_EXCLUSIVE_EXCLUSIVE means text inserted later at
        // either end does not take this font.
        spanny.setSpan( new TypefaceSpan(Utility.mem().ma.getApplicationContext(), fontName), 0, spanny.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );


        return spanny;

    }


}
