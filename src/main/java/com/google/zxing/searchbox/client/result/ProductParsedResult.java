/*
 * Holds a product code under the PRODUCT type in two forms, as given and normalized. The display
 * text is the code as given, not the normalized one.
 */
package com.google.zxing.searchbox.client.result;

public final class ProductParsedResult extends ParsedResult {

    public final String normalizedProductID;
    public final String productID;

    public ProductParsedResult(String productID, String normalizedProductID) {
        super(ParsedResultType.PRODUCT);
        this.productID = productID;
        this.normalizedProductID = normalizedProductID;
    }

    public String getProductID() {
        return productID;
    }

    public String getNormalizedProductID() {
        return normalizedProductID;
    }

    @Override
    public String getDisplayResult() {
        return productID;
    }

}
