/*
 * Parses a recharge offer from JSON: a bean balance string, a list of purchasable products and
 * description lines. parseJson fills the outer fields and hands each product object to
 * RechargeProduct.parseJson. The getters return the arrays themselves, which stay null when the
 * matching JSON array is missing or empty.
 */
package com.baidu.searchbox.comic.model;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeInfo {

    private String rechargeBeans;
    private RechargeProduct[] products;
    private String[] descriptions;

    public void parseJson(JSONObject jsonObject) {
        try {
            rechargeBeans = jsonObject.optString("recharge_beans");
            JSONArray productsArray = jsonObject.optJSONArray("products");
            if (productsArray != null && productsArray.length() > 0) {
                int length = productsArray.length();
                products = new RechargeProduct[length];
                // A getJSONObject failure aborts the whole method, leaving later product slots
                // null and descriptions unparsed.
                for (int i = 0; i < productsArray.length(); i++) {
                    products[i] = new RechargeProduct();
                    products[i].parseJson(productsArray.getJSONObject(i));
                }
            }
            JSONArray descriptionArray = jsonObject.optJSONArray("description");
            if (descriptionArray != null && descriptionArray.length() > 0) {
                descriptions = new String[descriptionArray.length()];
                for (int i = 0; i < descriptionArray.length(); i++) {
                    JSONObject object = descriptionArray.getJSONObject(i);
                    // Every entry needs a "text" key; one missing key throws JSONException and
                    // stops the remaining lines.
                    descriptions[i] = object.getString("text");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getRechargeBeans() {
        return rechargeBeans;
    }

    public RechargeProduct[] getProducts() {
        return products;
    }

    public String[] getDescriptions() {
        return descriptions;
    }

    public class RechargeProduct {
        private String productId;
        private String mDesc;
        private String price;
        private int beans;

        public String getProductId() {
            return productId;
        }

        public String getDesc() {
            return mDesc;
        }

        public int getBeans() {
            return beans;
        }

        public String getPrice() {
            return price;
        }

        public void parseJson(JSONObject jsonObject) {
            try {
                productId = jsonObject.getString("product_id");
                mDesc = jsonObject.getString("desc");
                // price arrives in hundredths: 500 becomes "5" and 1999 becomes "19.99", with the
                // decimal separator taken from the default locale.
                int priceInt = Integer.parseInt(jsonObject.getString("price"));
                if (priceInt % 100 == 0) {
                    price = String.valueOf(priceInt / 100);
                } else {
                    price = String.format(Locale.getDefault(), "%.2f", priceInt / 100f);
                }
                // beans defaults to "0" when absent; a non-numeric value throws and leaves beans
                // at 0 while earlier fields stay set.
                beans = Integer.valueOf(jsonObject.optString("beans", "0"));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
}
