package com.lanbevo.citypizza.CityPizza.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * The current order: its dishes, each with the quantity ordered.
 */
public class Ordine {
    public List<Pietanza> pietanze = new ArrayList<>();

    /**
     * The quantity of this dish in the order, over all its entries.
     */
    public int quantPietanza(String code) {
        int quant = 0;
        for (Pietanza p : pietanze) {
            if (p.code.equals(code)) {
                quant += p.quantita;
            }
        }
        return quant;
    }

    public int quantPietanzaByPietanza(String code) {
        return quantPietanza(code);
    }

    public void rimuoviQuestiProdotti(String code) {
        pietanze.removeIf(p -> p.code.equals(code));
    }
}
