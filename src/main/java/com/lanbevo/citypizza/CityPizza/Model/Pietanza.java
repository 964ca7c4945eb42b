/*
 * A serializable record of one dish that is read from menu.json and passed between screens. Its
 * string fields start empty, allergeni starts as an empty list and its numeric fields start at
 * zero.
 */
package com.lanbevo.citypizza.CityPizza.Model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A dish of the menu, as the menu rows read it; it travels between screens in Intents.
 */
public class Pietanza implements Serializable {
    public String code = "";
    public String value = "";
    public String summary = "";
    public String subtitle = "";
    public String PrioritaDesc = "";
    public String sezione = "";
    public String serviceName = "";
    public String img = "";
    public String feb = "";
    public String pop = "";
    public String esaurito = "";
    public String TipoProdotto = "";
    public String TipiIngredienti = "";
    public String UnitMisPrezzo = "";
    public String UnitMisQta = "";
    /**
     * ListaAllergeniActivity shows these one per row, and MenuTest expects the row's allergen link
     * to be hidden when the list is empty.
     */
    public List<String> allergeni = new ArrayList<>();
    public double FullPrice;
    public double price;
    public double Scontistica;
    public int NumVarObbligatorie;
    public int MaxOrdinabile;
    /**
     * In an order entry this is the count ordered, and Ordine.quantPietanza sums it over all
     * entries that share a code.
     */
    public int quantita;
}
