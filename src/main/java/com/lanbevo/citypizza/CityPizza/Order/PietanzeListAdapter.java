/*
 * Builds one list row per Pietanza for an ArrayAdapter, filling a section header, description,
 * price, image, cart quantity and a discount or sold-out badge. getView reads shared state from
 * Utility.mem(): the current order, labels, colours and the base image URL. It also branches on
 * the kioskMode and kioskType string resources. Taps on the description, price or image open
 * PietanzaDetailActivity, and the allergen link goes through handleAllergeniButtonClick. All row
 * filling runs inside one try, so an exception partway through logs and returns a partly filled
 * row.
 */
package com.lanbevo.citypizza.CityPizza.Order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.provider.AlarmClock;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.lanbevo.citypizza.CityPizza.Allergeni.ListaAllergeniActivity;
import com.lanbevo.citypizza.CityPizza.Core.RoundedTransformation;
import com.lanbevo.citypizza.CityPizza.Core.Utility;
import com.lanbevo.citypizza.CityPizza.Custom;
import com.lanbevo.citypizza.CityPizza.Model.Pietanza;
import com.lanbevo.citypizza.CityPizza.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PietanzeListAdapter extends ArrayAdapter<Pietanza> {
    private Context context;
    private List<Pietanza> items;
    /**
     * Layout resource inflated for every row; the same id is handed to the ArrayAdapter
     * superclass.
     */
    int crtLayout;
    private int wCol;
    /**
     * Only a blank value lets a row show the titled section header; any other value skips that
     * branch in getView.
     */
    String navType ="";
    public PietanzeListAdapter( Context context, List<Pietanza> items, int wCol, int crtLayout, String navType) {
        super(context, crtLayout, items );
        this.crtLayout = crtLayout;
        this.items = items;
        this.context = context;
        this.wCol = wCol;
        this.navType = navType;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(crtLayout, parent, false);
        try {
            // Declared final so the click listeners created below can capture this exact item.
            final Pietanza pietanza = items.get(position);
            Custom custom = new Custom();
            TextView VediAllergeni = rowView.findViewById(R.id.vediAllergeniPL);
            VediAllergeni.setBackgroundColor(Color.WHITE);
            custom.setFontText(VediAllergeni,false, 12);
            VediAllergeni.setPaintFlags(VediAllergeni.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            VediAllergeni.setText(Utility.mem().getLbl("VEDIALLERGENI"));
            VediAllergeni.setGravity(Gravity.CENTER);
            VediAllergeni.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleAllergeniButtonClick(pietanza);
                }
            });
            // INVISIBLE rather than GONE keeps the link's space, so rows with and without
            // allergens keep the same layout.
            if (pietanza.allergeni!=null && !pietanza.allergeni.isEmpty())
                VediAllergeni.setVisibility(View.VISIBLE);
            else
                VediAllergeni.setVisibility(View.INVISIBLE);



            TextView lblSez = rowView.findViewById(R.id.txtSezione);
            // A titled header appears on the first item of each run of equal sezione values. For
            // sezioni A, A, B, positions 0 and 2 get headers. This relies on items being grouped
            // by section, and a null sezione throws into the outer catch.
            if ((position == 0 || !(items.get(position-1).sezione.equals(pietanza.sezione))) && navType.equals("")) {
                    Log.i("GINGU","POSITION:"+position);
                    ViewGroup.LayoutParams layoutParams = lblSez.getLayoutParams();
                    layoutParams.height = custom.getSectionHeight();
                    lblSez.setLayoutParams(layoutParams);
                    lblSez.setText(pietanza.serviceName);
                    lblSez.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    lblSez.getLayoutParams().height = custom.getSectionHeight();
                    lblSez.setPadding(20,0,0,5);
                    custom.colorSection(lblSez);
                    custom.setFontSection(lblSez);
            } else if(!(Utility.mem().ma.getResources().getString(R.string.kioskMode)==null) && !Utility.mem().ma.getResources().getString(R.string.kioskMode).equals("0")) {
                ViewGroup.LayoutParams layoutParams = lblSez.getLayoutParams();
                layoutParams.height = custom.getSectionHeight();
                lblSez.setLayoutParams(layoutParams);
                lblSez.setText("");
                lblSez.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                lblSez.getLayoutParams().height = custom.getSectionHeight();
                lblSez.setPadding(20,0,0,5);
                custom.colorSection(lblSez);
                custom.setFontSection(lblSez);
            }else{
                ViewGroup.LayoutParams layoutParams = lblSez.getLayoutParams();

                layoutParams.height = 0;
                lblSez.setLayoutParams(layoutParams);
            }

            // Runs after both header branches, so in kiosk mode "1" any section colouring applied
            // above is replaced by a transparent background.
            if (!(Utility.mem().ma.getResources().getString(R.string.kioskMode)==null) && Utility.mem().ma.getResources().getString(R.string.kioskMode).equals("1")) {
                lblSez.setBackgroundColor(Color.parseColor("#00000000"));
            }



            TextView lblTitle = rowView.findViewById(R.id.txtTitle);
            TextView lblDescr = rowView.findViewById(R.id.lblDescr);

            // With PrioritaDesc "1", subtitle wins and summary is the fallback; otherwise summary
            // wins and subtitle is the fallback. On AXON kiosks the description may be replaced
            // again further down.
            if (pietanza.PrioritaDesc.equals("1")) {
                if (!pietanza.subtitle.equals(""))
                    lblDescr.setText(pietanza.subtitle);
                else
                    lblDescr.setText(pietanza.summary);
            }
            else if (pietanza.summary.equals("")) {
                lblDescr.setText(pietanza.subtitle);
            }
            else {
                lblDescr.setText(pietanza.summary);
            }
            Log.i ("DESCRIZIONE FIL",lblDescr.getText().toString());
            // The whole Pietanza travels as the EXTRA_MESSAGE extra, so the detail screen gets the
            // item without another lookup.
            lblDescr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PietanzaDetailActivity.class);
                    intent.putExtra(AlarmClock.EXTRA_MESSAGE, pietanza);
                    context.startActivity(intent);
                }
            });
            TextView lblPri = rowView.findViewById(R.id.txtPrice);
            // A discount shows the struck-through full price followed by the price in red. For
            // FullPrice 10 and price 8, both are formatted by getPriceFormat. A UnitMisPrezzo of
            // "N" means no unit; any other value is appended as "/unit".
            if (pietanza.FullPrice > pietanza.price) {
                if (pietanza.UnitMisPrezzo.equals("N") ) {
                    // The NFORMAT label is appended only when the lookup returns something that is
                    // neither empty nor the key itself.
                    if (!Utility.mem().getLbl("NFORMAT").equals("") && !Utility.mem().getLbl("NFORMAT").equals("NFORMAT"))
                        lblPri.setText(Html.fromHtml("<strike>" + Utility.getPriceFormat(pietanza.FullPrice) + "</strike> <font color='red'>" + Utility.getPriceFormat(pietanza.price) + Utility.mem().getLbl("NFORMAT") + "</font>"));
                    else
                        lblPri.setText(Html.fromHtml("<strike>" + Utility.getPriceFormat(pietanza.FullPrice) + "</strike> <font color='red'>" + Utility.getPriceFormat(pietanza.price) + "</font>"));
                }
                else
                    lblPri.setText(Html.fromHtml("<strike>" + Utility.getPriceFormat(pietanza.FullPrice) + "</strike> <font color='red'>" + Utility.getPriceFormat(pietanza.price) + "/" + pietanza.UnitMisPrezzo + "</font>"));
            }
            else{
                if (pietanza.UnitMisPrezzo.equals("N") ) {
                    if (!Utility.mem().getLbl("NFORMAT").equals("") && !Utility.mem().getLbl("NFORMAT").equals("NFORMAT"))
                        lblPri.setText(Utility.getPriceFormat(pietanza.price)+ Utility.mem().getLbl("NFORMAT"));
                    else
                        lblPri.setText(Utility.getPriceFormat(pietanza.price));
                }
                else
                    lblPri.setText(Utility.getPriceFormat(pietanza.price) + "/" + pietanza.UnitMisPrezzo);
            }
            lblPri.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PietanzaDetailActivity.class);
                    intent.putExtra(AlarmClock.EXTRA_MESSAGE, pietanza);
                    context.startActivity(intent);
                }
            });

            ViewGroup.LayoutParams  layoutParams;

            ImageView img = rowView.findViewById(R.id.imgCoverSez);
            layoutParams =  img.getLayoutParams();
            // An feb value of "F" fills and crops the image; any other value fits it whole. The
            // Picasso calls below use the matching centerCrop or centerInside.
            if (pietanza.feb.equals("F"))
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            else
                img.setScaleType(ImageView.ScaleType.FIT_CENTER);

            Log.i("GINGU IMG",pietanza.img);
            img.setAlpha(1.0f);
            // With an image, the thumbnail is 340 wide. A value containing "http" is used as a
            // full URL; otherwise it is appended to baseURLimage.
            if (!pietanza.img.equals("")) {
                Log.i("GINGU","ROUNDO:"+pietanza.img);
                img.setVisibility(View.VISIBLE);
                layoutParams.width = 340;
                String path = Utility.mem().baseURLimage + pietanza.img;
                if (pietanza.img.contains("http")){
                    path = pietanza.img;
                }
                // Kiosk mode loads the image resized; otherwise it is drawn with rounded corners
                if (!(Utility.mem().ma.getResources().getString(R.string.kioskMode)==null) && Utility.mem().ma.getResources().getString(R.string.kioskMode).equals("1")) {
                            if (Utility.mem().ma.getResources().getString(R.string.kioskType) == null || !Utility.mem().ma.getResources().getString(R.string.kioskType).equals("AXON")){
                            layoutParams =  lblDescr.getLayoutParams();
                            layoutParams.height = 340;
                            lblDescr.setLayoutParams(layoutParams);
                            layoutParams =  img.getLayoutParams();
                            layoutParams.height = 340;
                        }

                    try {
                        Log.i("GINGU","LOADDDD: "+path);
                        // If the layout has an imgCover view, the image loads there unresized.
                        // Otherwise img gets a 340x300 resize whose crop mode follows feb.
                        ImageView cover = rowView.findViewById(R.id.imgCover);
                        if (cover!=null)
                            Picasso.get().load(path).into(cover);
                        else{
                            if (pietanza.feb.equals("F"))
                                Picasso.get().load(path)
                                        .resize(340, 300)
                                        .centerCrop()
                                        .into(img);
                            else
                                Picasso.get().load(path)
                                        .resize(340, 300)
                                        .centerInside()
                                        .into(img);
                        }
                    } catch (Exception e) {
                        try {
                            Log.i("GINGU","Load image failed");
                        }catch(Exception ie){
                            Log.i("GINGU","ERROR IMG:"+ie.getMessage());

                        }
                    }
                } else {
                    // Outside kiosk mode "1", images are drawn through RoundedTransformation(10,
                    // 4) unless an imgCover view exists.
                    try {
                        ImageView cover = rowView.findViewById(R.id.imgCover);
                        if (cover!=null)
                            Picasso.get().load(path).into(cover);
                        else
                            Picasso.get().load(path)
                                    .transform(new RoundedTransformation(10, 4))
                                    .into(img);
                    } catch (Exception ie) {
                        Log.i("GINGU","ERROR IMG:"+ie.getMessage());
                    }
                }
            } else {
                // Without an image, the slot shrinks to 5 wide and hides, so the text takes almost
                // all of the row.
                layoutParams.width = 5;
                img.setVisibility(View.INVISIBLE);
            }
            // Commits the width and, for non-AXON kiosks, the height chosen above.
            img.setLayoutParams(layoutParams);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PietanzaDetailActivity.class);
                    intent.putExtra(AlarmClock.EXTRA_MESSAGE, pietanza);
                    context.startActivity(intent);
                }
            });

            View selected = rowView.findViewById(R.id.viewSelected);
            // The quantity comes from the shared order by product code, so the row reflects the
            // cart each time it is redrawn.
            int quantita = Utility.mem().ordine.quantPietanza(pietanza.code);


            // An item in the cart shows "value x qty", plus the unit unless UnitMisQta is "N", and
            // the title is coloured with ColorCart. The selection marker is tinted with ColorCart
            // by multiplying its background, but it stays hidden on AXON kiosks.
            if (quantita>0) {
                if (!(Utility.mem().ma.getResources().getString(R.string.kioskType)==null) && Utility.mem().ma.getResources().getString(R.string.kioskType).equals("AXON"))
                    selected.setVisibility(View.INVISIBLE);
                else
                    selected.setVisibility(View.VISIBLE);
                if (pietanza.UnitMisQta.equals("N"))
                    lblTitle.setText(pietanza.value + " x " + quantita);
                else
                    lblTitle.setText(pietanza.value + " x " + quantita +" "+pietanza.UnitMisQta);
                lblTitle.setTextColor(Color.parseColor(Utility.mem().ColorCart));
                selected.getBackground().setColorFilter(Color.parseColor(Utility.mem().ColorCart), PorterDuff.Mode.MULTIPLY);
            } else {
                selected.setVisibility(View.INVISIBLE);
                lblTitle.setText(pietanza.value);
                lblTitle.setTextColor(Color.parseColor(Utility.mem().ColorText));
            }
            // The pop text is styled only when present. On AXON kiosks an empty pop view is
            // removed entirely (GONE) instead of being left blank.
            if (!pietanza.pop.equals("")) {
                TextView lblPop = rowView.findViewById(R.id.txtPop);
                lblPop.setText(pietanza.pop);
                custom.setFontText(lblPop,false, 20);
                lblPop.setTextColor(Utility.mem().ma.getResources().getColor(R.color.pop));
            }else {
                if (Utility.mem().ma.getString(R.string.kioskType)!=null && Utility.mem().ma.getString(R.string.kioskType).equals("AXON")){
                    TextView lblPop = rowView.findViewById(R.id.txtPop);
                    lblPop.setVisibility(View.GONE);
                }
            }

            TextView scontistica = rowView.findViewById(R.id.txtScontistica);
            // Red is the default badge colour; the sold-out step below may recolour this same
            // view.
            scontistica.setBackgroundColor(Color.parseColor("#FF0000"));

            scontistica.setTextSize(16);


            // The discount is printed with no decimals in the default locale, so 15.4 gives
            // "-15%". bringToFront keeps the badge above the image.
            if (pietanza.Scontistica>0) {
                scontistica.setText("-" + String.format("%.0f", pietanza.Scontistica) + "%");
                scontistica.setVisibility(View.VISIBLE);
                scontistica.bringToFront();
            }
            else
                scontistica.setVisibility(View.INVISIBLE);
            // The price is hidden only when both the full and the actual price are zero or
            // negative.
            if (pietanza.FullPrice<=0 && pietanza.price<=0){
                lblPri.setVisibility(View.INVISIBLE);
            }
            lblPri.setTextColor(Color.parseColor(Utility.mem().ColorPrice));
            // On AXON kiosks a non-empty summary always wins, overriding the PrioritaDesc choice
            // made earlier.
            if (!(Utility.mem().ma.getResources().getString(R.string.kioskType)==null) && Utility.mem().ma.getResources().getString(R.string.kioskType).equals("AXON") && !pietanza.summary.equals("")) {
                lblDescr.setText(pietanza.summary);
            }
            // For TipoProdotto "C" the price text is replaced by a label, but its visibility and
            // colour stay as already set.
            if (pietanza.TipoProdotto.equals("C"))
                lblPri.setText(Utility.mem().getLbl("PRODOTTOCOMPOSTO"));

            custom.setFontText(lblTitle,true, 22);
            custom.setFontText(lblDescr,false, 18);
            custom.setStyle(lblDescr, "DESCRIZIONEPRODOTTO");
            custom.setFontTextLeaveColor(lblPri,true, 18);
            custom.setFontText(scontistica,true,16);
            scontistica.setTextColor(Color.parseColor("#FFFFFF"));

            // Must follow the discount step, because it reuses the same badge view. It turns the
            // badge grey with a sold-out label, fades the image to 0.3 and hides the price,
            // whatever was set before.
            if (pietanza.esaurito.equals("1")) {
                scontistica.setVisibility(View.VISIBLE);
                scontistica.setBackgroundColor(Color.parseColor("#999999"));
                scontistica.setText(Utility.mem().getLbl("Sold out"));
                scontistica.setTextSize(14);
                img.setAlpha(0.3f);
                lblPri.setVisibility(View.INVISIBLE);
            }

            // On AXON kiosks, titles longer than 70 characters are cut to 70 plus "...". This
            // replaces the whole title, dropping any quantity suffix set above.
            if (!(Utility.mem().ma.getResources().getString(R.string.kioskType)==null) && Utility.mem().ma.getResources().getString(R.string.kioskType).equals("AXON") && pietanza.value.length()>70) {
                lblTitle.setText(pietanza.value.substring(0,70)+"...");
            }
            rowView.refreshDrawableState();
            // Kiosk-specific screen setup runs last, after every child view is filled.
            custom.initScreenKiosk(rowView, "ITEMMENU",Utility.mem().ma);
        } catch (Exception e) {
            // Any failure above stops filling at that point. The row is still returned, so the
            // list keeps its item count.
            Log.i("GINGU","ERROR:"+e.getMessage());
        }
        return rowView;
    }

    /**
     * Builds the intent with the application context from FacebookSdk but starts it from the
     * adapter's context. The item is passed under the "Pietanza" key.
     */
    private void handleAllergeniButtonClick(Pietanza pietanza) {
        Intent intent = new Intent(FacebookSdk.getApplicationContext(), ListaAllergeniActivity.class);
        intent.putExtra("Pietanza",pietanza);
        context.startActivity(intent);
    }
}
