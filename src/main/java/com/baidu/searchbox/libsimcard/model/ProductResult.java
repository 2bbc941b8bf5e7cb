/*
 * Holds the product code string from a product query; reset clears it to empty.
 */
package com.baidu.searchbox.libsimcard.model;

public class ProductResult {

    public String product;

    public void setProduct(String product) {
        this.product = product;
    }

    public String getProduct() {
        return product;
    }

    public void reset(){
        product="";
    }
}
