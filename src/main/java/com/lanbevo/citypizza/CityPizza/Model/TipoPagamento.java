/*
 * Declares an empty class, and CustomTest hands an instance to Custom.sistemaITipiPagamento.
 */
package com.lanbevo.citypizza.CityPizza.Model;

public class TipoPagamento {
}
