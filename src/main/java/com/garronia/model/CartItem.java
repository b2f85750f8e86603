/*
 * CartItem maps one cart line from a JSON object and builds a nested Product from the same flat
 * object. listFromJson turns an array into a list of items, and the item, with its product,
 * round-trips through a Parcel.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CartItem implements Parcelable {

	public Product product;
	public int id;
	public String uuid;
	public int cartId;
	public int productId;
	public int quantity;
	public int stockQuantity;

    public CartItem() {
        
    }
    
    /**
     * Reads the product first, then five fields, mirroring writeToParcel. stockQuantity is neither
     * written nor read, so an item rebuilt from a Parcel has stockQuantity 0.
     */
    public CartItem(Parcel in) {

		product = in.readParcelable(Product.class.getClassLoader());
		id = in.readInt();
		uuid = in.readString();
		cartId = in.readInt();
		productId = in.readInt();
		quantity = in.readInt();

    }
    
    public static CartItem fromJson(JSONObject json) {
    	
    	if (json == null) {
    		return null;
    	}
    	
    	CartItem obj = new CartItem();
    	
    	obj.id = json.optInt("id");
    	obj.uuid = json.optString("uuid");
    	obj.cartId = json.optInt("cart");
    	obj.productId = json.optInt("product");
    	obj.quantity = json.optInt("quantity");
		obj.stockQuantity = json.optInt("stock_quantity");

		// The product reads the same top-level keys as the item, so product.id and product.uuid
		// equal the item's id and uuid, and product.quantity equals stockQuantity.
		obj.product = new Product();
		obj.product.uuid = json.optString("uuid");
		obj.product.id = json.optInt("id");
		obj.product.code = json.optString("code");
		obj.product.name = json.optString("name");
		obj.product.detail = json.optString("detail");
		obj.product.price = json.optString("price");
		obj.product.pricePromotion = json.optString("price_promotion");
		obj.product.category = json.optInt("category");
		obj.product.quantity = json.optInt("stock_quantity");
		obj.product.stock = json.optInt("stock");

		// isNull is true both for a missing key and for JSON null, so image and gallery stay null
		// in either case instead of being parsed.
		if(!json.isNull("image")) {
			obj.product.image = CustomImage.fromJson(json
					.optJSONObject("image"));
		}
		if(!json.isNull("gallery")) {
			obj.product.gallery = GalleryImage.fromJsonArray(json.optJSONArray("gallery"));
		}

		obj.product.fitImage = json.optInt("fit_image");
		obj.product.weight = json.optInt("weight");

    	return obj;
    	
    }

    /**
     * A null array gives an empty list. An entry that is not an object makes optJSONObject return
     * null, so fromJson returns null and the entry is skipped; for example, [{...}, 5, {...}]
     * yields two items.
     */
    public static List<CartItem>listFromJson(JSONArray jsonArray) {
    	
    	if (jsonArray == null) {
    		return new ArrayList<CartItem>();
    	}
    	
    	List<CartItem> objList= new ArrayList<CartItem>();
    	
    	int length = jsonArray.length();
    	
    	for (int i=0; i< length; i++) {
    		
    		CartItem obj = fromJson(jsonArray.optJSONObject(i));
    		
    		if (obj != null) {
    			objList.add(obj);
    		}
    	}
    	
    	return objList;
    	
    }

    @Override
	public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    	// The product goes in first, with the caller's flags, matching the read order.
    	dest.writeParcelable(product, flags);
		dest.writeInt(id);
		dest.writeString(uuid);
		dest.writeInt(cartId);
		dest.writeInt(productId);
		dest.writeInt(quantity);

    }
    
	public static final Parcelable.Creator<CartItem> CREATOR = new CartItemCreator();
    
}
