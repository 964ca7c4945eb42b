/*
 * An ArrayAdapter that builds one menu row per Pietanza, showing a section header, description,
 * price, image, cart quantity, discount and sold-out badges, and a plus/minus quantity stepper.
 * Each getView call reads the item by position and reads shared state through Utility.mem(): the
 * current order (ordine), colours, labels, image base URLs and the kioskMode and kioskType string
 * resources, which switch layout and image loading. The stepper's click handlers rewrite the
 * order's pietanze list for that item code and then call oa.costruisciCart(true). refreshQty sets
 * the stepper's count from the order, and the handlers later parse that text.
 */
package com.lanbevo.citypizza.CityPizza.Order;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lanbevo.citypizza.CityPizza.Core.RoundedTransformation;
import com.lanbevo.citypizza.CityPizza.Core.Utility;
import com.lanbevo.citypizza.CityPizza.Custom;
import com.lanbevo.citypizza.CityPizza.Model.Pietanza;
import com.lanbevo.citypizza.CityPizza.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Rows come from the items list passed to the constructor, and their look depends on the kiosk
 * resources and on the order held in Utility.mem().
 */
public class PietanzeListAdapterKiosk extends ArrayAdapter<Pietanza> {

    /**
     * When this is an empty string, section headers are drawn at section changes; any other value
     * suppresses them.
     */
    String navType;
    private Context context;
    /**
     * Layout resource inflated for every row; it must contain the view ids that getView looks up.
     */
    int crtLayout;
    /**
     * The same list handed to super, read by index in getView and also to compare an item with the
     * one before it.
     */
    private List<Pietanza> items;
    private int wCol;
    /**
     * Its costruisciCart(true) is called after every stepper change so the cart reflects the new
     * quantities.
     */
    private OrderActivity oa;

    public PietanzeListAdapterKiosk(Context context, List<Pietanza> items, int wCol, int resource, String navType, OrderActivity oa) {
        super(context, resource, items);
        this.crtLayout = resource;
        this.items = items;
        this.context = context;
        this.wCol = wCol;
        this.navType = navType;
        this.oa = oa;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so no listener, alpha
        // or layout param from another row carries over, at the cost of one inflation per row.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View crtView = inflater.inflate(crtLayout, parent, false);

        // Any exception while filling the row is logged by the catch at the end, and the partly
        // filled view is still returned.
        try {

            final Pietanza item = items.get(position);

            /** Controllo Categoria **/

            Custom c = new Custom();
                TextView txtNomeSezione = crtView.findViewById(R.id.txtSezione);
                // A header shows at position 0 or where sezione differs from the previous item.
                // For sections A, A, B, rows 0 and 2 get headers. Note that the header text is
                // serviceName, not sezione.
                if ((position==0 || items.get(position - 1).sezione.equals(item.sezione) == false) && navType.equals("")) {
                    Log.i("GINGU", "POSITION:" + position);
                    ViewGroup.LayoutParams rlp = txtNomeSezione.getLayoutParams();
                    rlp.height = c.getSectionHeight();
                    txtNomeSezione.setLayoutParams(rlp);
                    txtNomeSezione.setText(item.serviceName);
                    txtNomeSezione.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    txtNomeSezione.getLayoutParams().height = c.getSectionHeight();
                    txtNomeSezione.setPadding(20, 0, 0, 5);
                    c.colorSection(txtNomeSezione);
                    c.setFontSection(txtNomeSezione);

                } else {
                    // Outside kiosk mode, rows that start no section collapse the header to height
                    // 0. In kiosk mode they keep a blank header of full section height, so every
                    // row stays the same height.
                    if (Utility.mem().ma.getResources().getString(R.string.kioskMode) == null || Utility.mem().ma.getResources().getString(R.string.kioskMode).equals("0")) {
                        //serve per settare l'altezza a 0 nele righe dopo quella della nuova sezione
                        ViewGroup.LayoutParams rlp = txtNomeSezione.getLayoutParams();
                        rlp.height = 0;
                        txtNomeSezione.setLayoutParams(rlp);
                    } else {
                        ViewGroup.LayoutParams rlp = txtNomeSezione.getLayoutParams();
                        rlp.height = c.getSectionHeight();
                        txtNomeSezione.setLayoutParams(rlp);
                        txtNomeSezione.setText("");
                        txtNomeSezione.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                        txtNomeSezione.getLayoutParams().height = c.getSectionHeight();
                        txtNomeSezione.setPadding(20, 0, 0, 5);
                        c.colorSection(txtNomeSezione);
                        c.setFontSection(txtNomeSezione);
                    }
                }

            if (Utility.mem().ma.getResources().getString(R.string.kioskMode) != null && Utility.mem().ma.getResources().getString(R.string.kioskMode).equals("1")) {
                   // The ARGB value has alpha 00, so in kiosk mode the header background is fully
                   // transparent whether or not it has text.
                   txtNomeSezione.setBackgroundColor(Color.parseColor("#00000000"));
                }

                //FINE CATEGORIA


            TextView value = crtView.findViewById(R.id.txtTitle);

            TextView lblDescr      = crtView.findViewById(R.id.lblDescr);
            // When PrioritaDesc is "1", subtitle is preferred and summary is the fallback if
            // subtitle is empty; otherwise summary is preferred and subtitle is the fallback. The
            // AXON check further down can still override this.
            if (item.PrioritaDesc.equals("1")) {
                if (!item.subtitle.equals("")) {
                    lblDescr.setText(item.subtitle);
                }
                else {
                    lblDescr.setText(item.summary);

                }
            } else {
                if (item.summary.equals("")) {
                    lblDescr.setText(item.subtitle);
                }
                else {
                    lblDescr.setText(item.summary);

                }
            }

            Log.i("DESCRIZIONE FIL",lblDescr.getText().toString());

            TextView txtPrice           = crtView.findViewById(R.id.txtPriceItem);

            // A discount is shown only when FullPrice is strictly greater than price: the full
            // price is struck through and the current price is in red. UnitMisPrezzo "N" means no
            // unit; any other value is appended as "/unit".
            if (item.FullPrice> item.price) {
                if (item.UnitMisPrezzo.equals("N")) {
                    // The NFORMAT label is appended only when getLbl returns something other than
                    // an empty string or the literal text NFORMAT.
                    if (!Utility.mem().getLbl("NFORMAT").equals("") && !Utility.mem().getLbl("NFORMAT").equals("NFORMAT") ) {
                        txtPrice.setText(Html.fromHtml("<strike>" + Utility.getPriceFormat(item.FullPrice) + "</strike> <font color='red'>" + Utility.getPriceFormat(item.price) + Utility.mem().getLbl("NFORMAT") + "</font>"));
                    } else {
                        txtPrice.setText(Html.fromHtml("<strike>" + Utility.getPriceFormat(item.FullPrice) + "</strike> <font color='red'>" + Utility.getPriceFormat(item.price) + "</font>"));
                    }

                } else {
                    txtPrice.setText(Html.fromHtml("<strike>" + Utility.getPriceFormat(item.FullPrice) + "</strike> <font color='red'>" + Utility.getPriceFormat(item.price) + "/" + item.UnitMisPrezzo + "</font>"));
                }
            } else {
                if (item.UnitMisPrezzo.equals("N")) {
                    if (!Utility.mem().getLbl("NFORMAT").equals("") && !Utility.mem().getLbl("NFORMAT").equals("NFORMAT") ) {
                        txtPrice.setText(Utility.getPriceFormat(item.price) + Utility.mem().getLbl("NFORMAT"));
                    } else {
                        txtPrice.setText(Utility.getPriceFormat(item.price));
                    }
                } else {
                    // With a unit such as "kg", the text becomes the formatted price followed by
                    // "/kg".
                    txtPrice.setText(Utility.getPriceFormat(item.price) + "/" + item.UnitMisPrezzo);
                }
            }
            final ImageView img = crtView.findViewById(R.id.imgCoverSez);
            ViewGroup.LayoutParams params = img.getLayoutParams();

            // When feb is "F" the image is cropped to fill; otherwise it is fitted whole. The
            // empty-image branch below forces fit again.
            if (item.feb.equals("F")) {
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }

            //Caricamento immagini
            Log.i("GINGU IMG", item.img);
            img.setAlpha(1f);
            // With no item image, the shop logo is loaded from baseURLimage plus logoUrl, with
            // Glide's memory cache skipped.
            if (item.img.equals("")) {
                //Immagine non esiste
                img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(Utility.mem( ).ma).load(Utility.mem().baseURLimage + Utility.mem().logoUrl).skipMemoryCache(true).into(img);
            } else {
                Log.i("GINGU","ROUNDO:" + item.img);
                img.setVisibility(View.VISIBLE);
                // This changes only the params object; it takes effect when
                // img.setLayoutParams(params) runs after loading.
                params.width = 340;
                String path;
                // Any path containing "http" is used as is; anything else is treated as relative
                // to baseURLimage.
                if(item.img.contains("http")){
                    path=item.img;
                } else {
                    path = Utility.mem().baseURLimage + item.img;
                }

                if(Utility.mem().ma.getResources().getString(R.string.kioskMode) != null && Utility.mem().ma.getResources().getString(R.string.kioskMode).equals("1")) {
                    if(Utility.mem().ma.getResources().getString(R.string.kioskMode) != null && Utility.mem().ma.getResources().getString(R.string.kioskMode).equals("1")){
                        Log.i("GINGU","LASCIO TUTTO");
                    } else {
                        ViewGroup.LayoutParams lp= lblDescr.getLayoutParams();
                        lp.height = 340;
                        lblDescr.setLayoutParams(lp);
                        params.height = 340;
                    }
                    try {
                        // If the layout has an imgCover view, Glide loads into it with a center
                        // crop and 8-pixel rounded corners, and shows R.drawable.logo on error.
                        // Otherwise Picasso loads into img at 340x300, cropped or fitted according
                        // to feb.
                        ImageView cover = crtView.findViewById(R.id.imgCover);
                        if (cover != null) {
                            Log.i("GINGU", "LOADDD QUIII: " + path);
                            RequestOptions requestOptions = new RequestOptions().transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(8)));
                            Log.i("GINGU", "SI PASSA DA QUI:" + path);

                            // Glide ties the request to the lifecycle of the activity it is given,
                            // so the current activity crt is used when set and ma otherwise.
                            Activity a = Utility.mem().crt != null?Utility.mem().crt:Utility.mem().ma;
                            Log.i("GINGU", "CLASSS:" + a.getClass() );

                            Glide.with(a)
                                .load(path)
                                .error(R.drawable.logo)
                                .skipMemoryCache(false)
                                .apply(requestOptions).into(cover);

                        } else {
                            Log.i("GINGU", "LOADDD 3: " + path);
                            if (item.feb.equals("F"))
                                Picasso.get().load(path).resize(340, 300).centerCrop().into(img);
                            else
                                Picasso.get().load(path).resize(340, 300).centerInside().into(img);
                        }
                    } catch (Exception er) {
                        // A failure here leaves the image unset and does not abort the rest of the
                        // row.
                        Log.i("GINGU", "Load image failed");
                    }
                } else {
                    // Outside kiosk mode, imgCover gets a plain Picasso load; otherwise img gets
                    // one with RoundedTransformation(10, 4).
                    try {
                        ImageView cover = crtView.findViewById(R.id.imgCover);
                        if (cover != null) {
                            Picasso.get().load(path).into(cover);
                        }
                        else Picasso.get().load(path).transform(new RoundedTransformation(10 , 4)).into(img);
                    } catch (final Exception e) {
                        Log.i("GINGU", "ERROR IMG:" + e.getMessage());
                    }
                }
            }

            // Applies the 340 width set above for rows that have an image; rows without one get
            // back their own unchanged params.
            img.setLayoutParams(params);

            View viewSelected = crtView.findViewById(R.id.viewSelected);

            // Total quantity of this item code already in the order; 0 means the row is not in the
            // cart.
            int quantita = Utility.mem().ordine.quantPietanza(item.code);

            if (quantita >0) {

                // AXON kiosks keep the selection marker hidden even for items in the cart; the
                // title still changes.
                if(Utility.mem().ma.getResources().getString(R.string.kioskType) != null && Utility.mem().ma.getResources().getString(R.string.kioskType).equals("AXON")){
                    viewSelected.setVisibility(View.INVISIBLE);
                }else{
                    viewSelected.setVisibility(View.VISIBLE);
                }


                // The title shows the cart quantity, for example "Margherita x 2". UnitMisQta "N"
                // means no unit; any other value is appended after the count.
                if (item.UnitMisQta.equals("N")) {
                    value.setText(item.value + " x " + quantita);

                } else {

                    value.setText(item.value + " x " + quantita + " " + item.UnitMisQta);
                }
                value.setTextColor(Color.parseColor(Utility.mem().ColorCart));
                // MULTIPLY tints the marker background with the cart colour.
                viewSelected.getBackground().setColorFilter(Color.parseColor(Utility.mem().ColorCart), PorterDuff.Mode.MULTIPLY);
            } else {
                viewSelected.setVisibility(View.INVISIBLE);
                    value.setText(item.value);
                value.setTextColor(Color.parseColor(Utility.mem().ColorText));
            }



            TextView txtPop = crtView.findViewById(R.id.txtPop);
            // An empty pop leaves the view unchanged except on AXON kiosks, where it is removed
            // from layout with GONE.
            if (!item.pop.equals("")) {
                txtPop.setText(item.pop);
                c.setFontText(txtPop, false, 20);
                txtPop.setTextColor(Utility.mem().ma.getResources().getColor(R.color.pop));
            } else {
                if(Utility.mem().ma.getString(R.string.kioskType) != null && Utility.mem().ma.getString(R.string.kioskType).equals("AXON")){
                    txtPop.setVisibility(View.GONE);
                }
            }



            TextView txtScontistica = crtView.findViewById(R.id.txtScontistica);
            // Red badge style for discounts; the sold-out block below may restyle the same view in
            // grey.
            txtScontistica.setBackgroundColor(Color.parseColor("#FF0000"));

            txtScontistica.setTextSize(16);
            if (item.Scontistica>0) {
                // %.0f drops the decimals with rounding, e.g. 19.6 becomes "-20%".
                txtScontistica.setText("-" + String.format("%.0f",item.Scontistica) + "%");
                txtScontistica.setVisibility(View.VISIBLE);
            } else {
                txtScontistica.setVisibility(View.INVISIBLE);
            }



            // The price is hidden only when both prices are zero or negative; a row with just a
            // FullPrice still shows.
            if (item.FullPrice <=0 && item.price<=0) {
                txtPrice.setVisibility(View.INVISIBLE);

            }

            txtPrice.setTextColor(Color.parseColor(Utility.mem().ColorPrice));

            // On AXON kiosks a non-empty summary always replaces the description chosen by
            // PrioritaDesc.
            if(Utility.mem().ma.getResources().getString(R.string.kioskType) != null && Utility.mem().ma.getResources().getString(R.string.kioskType).equals("AXON")){
                if(!item.summary.equals(""))
                lblDescr.setText(item.summary);
            }


            // For a composite product, the price text is replaced by a label after all the price
            // formatting. The visibility set above still applies, so a zero-priced composite stays
            // hidden.
            if (item.TipoProdotto.equals("C")) { //se è prod composto
                txtPrice.setText(Utility.mem().getLbl("PRODOTTOCOMPOSTO"));
            }

            c.setFontText(value, true, 25);

            c.setFontText(lblDescr, false, 18);

            c.setFontText(txtPrice, true, 20);
            c.setStyle(lblDescr,  "DESCRIZIONEPRODOTTO");
            c.setFontTextLeaveColor(txtPrice, true, 18);
            c.setFontText(txtScontistica, true, 16);
            txtScontistica.setTextColor(Color.parseColor("#FFFFFF"));

                // Sold out reuses the discount badge as a grey "Sold out" label, overriding any
                // discount text. It also fades the image to 30% and hides the price. The stepper
                // check below also excludes these items.
                if (item.esaurito.equals("1"))  {
                txtScontistica.setVisibility(View.VISIBLE);
                    txtScontistica.setBackgroundColor(Color.parseColor("#999999"));
                txtScontistica.setText(Utility.mem().getLbl("Sold out"));
                txtScontistica.setTextSize(14);
                img.setAlpha(0.3f);
                txtPrice.setVisibility(View.INVISIBLE);
            }

            //Setta il titolo in una riga sola
            if(Utility.mem().ma.getResources().getString(R.string.kioskMode) != null && Utility.mem().ma.getResources().getString(R.string.kioskMode).equals("1")
                    && item.value.length() > 70 ){
                // In kiosk mode, titles over 70 characters keep only the first 70 plus "...". This
                // rewrite also drops the " x quantity" suffix set earlier for items in the cart.
                value.setText(item.value.substring(0,70) + "...");
            }

            /** QUANTITA **/

            final TextView txtMENO = crtView.findViewById(R.id.txtMENO);
            final TextView txtPIU = crtView.findViewById(R.id.txtPIU);
            final TextView txtQuantBox = crtView.findViewById(R.id.txtQuantBox);
            c.setFontText(txtQuantBox, true, 35);


            Log.i("GINGU","CONTROLLO NOME:" + value.getText() + " TIPI:" + item.TipiIngredienti + " ---  n.NumVarObbligatorie:" + item.NumVarObbligatorie );
            // The stepper appears only for items with no ingredient types, not sold out, and with
            // no mandatory variants; otherwise all three controls are hidden.
            if (item.TipiIngredienti.equals("") && !item.esaurito.equals("1") && item.NumVarObbligatorie <=0 ) {
                txtMENO.setVisibility(View.VISIBLE);
                txtPIU.setVisibility(View.VISIBLE);
                txtQuantBox.setVisibility(View.VISIBLE);
                txtMENO.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View actView) {
                        try {
                            // The current count is read back from the box text. A non-numeric
                            // value throws and is caught, leaving the order untouched.
                            int quantBox = Integer.parseInt(txtQuantBox.getText().toString());

                            // The count never goes below 0: a box at 2 becomes 1, and a box at 0
                            // stays 0.
                            if (quantBox >0) {
                                quantBox--;
                            } else {
                                quantBox = 0;
                            }
                            txtQuantBox.setText("" + quantBox);

                            // Every order entry for this code is removed, and the item is added
                            // back once with the new quantity only if that quantity is above 0.
                            // This keeps at most one entry per code.
                            Utility.mem().ordine.rimuoviQuestiProdotti(item.code);
                            if (quantBox>0) {
                                item.quantita = quantBox;
                                // The same Pietanza instance from the adapter list goes into the
                                // order, so its quantita field is shared by both lists.
                                Utility.mem().ordine.pietanze.add(item);
                            }

                            // Rebuilding the cart must follow the order change so the cart shows
                            // the new contents.
                            oa.costruisciCart(true);

                        } catch(Exception er) {
                            Log.i("GINGU","ERRORE SET QUANTITA:" + er.getMessage());
                        }

                    }
                });

                txtPIU.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View actView) {
                        try {

                            int quantBox = Integer.parseInt(txtQuantBox.getText().toString());

                            // The count is capped at MaxOrdinabile: with a maximum of 3, a box at
                            // 3 stays 3 and a box at 2 becomes 3. The entry is re-added even when
                            // the count did not change.
                            if (quantBox >=item.MaxOrdinabile) {
                                quantBox = item.MaxOrdinabile;
                            } else {
                                quantBox++;
                            }
                            txtQuantBox.setText("" + quantBox);

                            Log.i("GINGU", "CODE "+item.code);

                            // Unlike minus, plus always adds the item back after removing its old
                            // entries.
                            Utility.mem().ordine.rimuoviQuestiProdotti(item.code);

                            item.quantita = quantBox;
                            Utility.mem().ordine.pietanze.add(item);

                            oa.costruisciCart(true);


                        } catch(Exception er) {
                            Log.i("GINGU","ERRORE SET QUANTITA");
                        }
                    }
                });

                c.setFontText(txtQuantBox, false, 26);

                Log.i("GINGU","CODICE:" + item.code + " -- " + item.value +" -- " + Utility.mem().ordine.quantPietanzaByPietanza(item.code));
                Log.i("GINGU","CODICE:" + Utility.mem().ordine.quantPietanzaByPietanza(item.code));
                // Sets the box from the order each time the row is built, so it matches the cart
                // after costruisciCart refreshes the list.
                refreshQty(item, crtView);

                txtQuantBox.invalidate();
                // A listener makes the box clickable, so taps on it are consumed there and do
                // nothing.
                txtQuantBox.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View actView) {
                    }
                });
            }  else {
                txtMENO.setVisibility(View.INVISIBLE);
                txtPIU.setVisibility(View.INVISIBLE);
                txtQuantBox.setVisibility(View.INVISIBLE);
            }

            crtView.refreshDrawableState();
            // Kiosk screen settings for "ITEMMENU" are applied last, after all the per-row styling
            // above.
            c.initScreenKiosk(crtView, "ITEMMENU", Utility.mem().ma);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("GINGU", "ERROR QUI:" + e.getMessage());
        }
        return crtView;
    }

    /**
     * Writes into the row's txtQuantBox the order quantity that quantPietanzaByPietanza returns
     * for this pietanza's code. The view passed in must contain that id.
     */
    public void refreshQty(Pietanza pietanza, View v){
        TextView txtQty = v.findViewById(R.id.txtQuantBox);

        txtQty.setText("" + Utility.mem().ordine.quantPietanzaByPietanza(pietanza.code));
    }

}
