/*
 * Holds one catalog product and moves it between three forms: JSON from the server, a Java object,
 * and an Android Parcel. fromJson and fromJsonArray build products from server JSON, and put the
 * main image at the front of the gallery. Each static load method follows the same steps: it
 * builds an endpoint URL from the application's apiHostname, shows the activity's progress
 * indicator, and queues an uncached Volley request with a listener and an error listener that wrap
 * the caller's callback. writeToParcel and the Parcel constructor must handle fields in the same
 * order.
 */
package com.garronia.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.garronia.application.MyApplication;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Product implements Parcelable {
	
	public int id;
	public String uuid;
	public String code;
	public String name;
	public String detail;
	public CustomImage image;
	/**
	 * Prices are kept as the strings the server sent. optString turns a missing key into an empty
	 * string, not null.
	 */
	public String price;
	public String pricePromotion;
	public int category;
	/**
	 * Defaults to 0 when the JSON has no "fit_image" key.
	 */
	public int fitImage;
	/**
	 * After fromJson, this list begins with the main image whenever the product has one.
	 */
	public List<GalleryImage> gallery;
	public int weight;
	public int quantity;
	public int stock;
	
	public Product() {
	}
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them. Reordering or adding a field on
	 * only one side shifts every later read and corrupts the object.
	 */
	public Product(Parcel in) {
		id = in.readInt();
		uuid = in.readString();
		code = in.readString();
		name = in.readString();
		detail = in.readString();
		
		// Uses CustomImage's class loader so the nested parcelable can be rebuilt. A null written
		// by writeToParcel comes back as null.
		image = in.readParcelable(CustomImage.class.getClassLoader());
		
		price = in.readString();
		pricePromotion = in.readString();
		category = in.readInt();
		fitImage = in.readInt();
		weight = in.readInt();
		quantity = in.readInt();
		stock = in.readInt();
		
		// readTypedList fills an existing list, so the list must be created first.
		gallery = new ArrayList<GalleryImage>();
		in.readTypedList(gallery, GalleryImage.CREATOR);
	}
	
	/**
	 * Returns null for null input. Missing numeric keys become 0 and missing text keys become
	 * empty strings, so a partial object still gives a usable product.
	 */
	public static Product fromJson(JSONObject json) {
		Product obj = null;
		if(json !=null) {
			obj = new Product();
			obj.id = json.optInt("id");
			obj.uuid = json.optString("uuid");
			obj.code = json.optString("code");
			obj.name = json.optString("name");
			obj.detail = json.optString("detail");
			
			// optJSONObject returns null when "image" is absent or is not an object, and in that
			// case image stays null.
			JSONObject jsonInObj = json.optJSONObject("image");
			if(jsonInObj != null) {
				obj.image = CustomImage.fromJson(jsonInObj);
			}
			
			obj.price = json.optString("price");
			obj.pricePromotion = json.optString("price_promotion");
			obj.category = json.optInt("category");
			obj.fitImage = json.optInt("fit_image", 0);
			
			// isNull is true both for an absent key and for an explicit JSON null. Either way the
			// gallery starts as an empty list.
			if(!json.isNull("gallery")) {
				JSONArray jsonInAry = json.optJSONArray("gallery");
				obj.gallery = GalleryImage.fromJsonArray(jsonInAry);
			} else {
				obj.gallery = new ArrayList<GalleryImage>();
			}
			
			// The main image is shown first in the gallery
			if(obj.image != null) {
				GalleryImage galleryImage = new GalleryImage();
				galleryImage.image = obj.image;
				// Example: a JSON gallery [g1, g2] plus a main image gives [main, g1, g2]. The
				// parceled list keeps this order, so unparceling does not add the main image a
				// second time.
				obj.gallery.add(0, galleryImage);
			}
			
			obj.weight = json.optInt("weight");
			obj.quantity = json.optInt("quantity");
			obj.stock = json.optInt("stock");
		}
		return obj;
	}
	
	/**
	 * Never returns null. A null array gives an empty list. Elements that are not objects make
	 * optJSONObject return null, fromJson then returns null, and the element is skipped, so the
	 * result can be shorter than the input.
	 */
	public static List<Product> fromJsonArray(JSONArray jsonAry) {
		List<Product> list = new ArrayList<Product>();
		if(jsonAry != null) {
			int cnt = jsonAry.length();
			Product obj;
			for(int i = 0; i < cnt; i++) {
				obj = Product.fromJson(jsonAry.optJSONObject(i));
				if(obj != null) {
					list.add(obj);
				}
			}
		}
		return list;
	}
	
	/**
	 * Requests best sellers for a category. The result reaches callback through the listener pair,
	 * and request_tag is the tag the request is queued under.
	 */
	public static void loadBestSellers(final Context cxt, int category, final String request_tag, final ProductListCallback callback) {
		MyApplication myApplication = (MyApplication)MyApplication.getInstance();
		String url = String.format("%s/bestSellerProduct", myApplication.apiHostname);
		
		// Only these two activity bases get a progress indicator; any other Context starts the
		// request without one. The fragment-activity type is checked first.
		if(cxt instanceof AbstractFragmentActivity) {
			((AbstractFragmentActivity) cxt).showProgress(true);
		} else if(cxt instanceof AbstractActivity) {
			((AbstractActivity) cxt).showProgress(true);
		}
		
		// Method 1 is Volley's POST. The category number is passed to the request object.
		com.android.volley.toolbox.StringRequest jsObjRequest = new ProductListRequest(1
				, url
				, new ProductListListener(cxt, callback)
				, new ProductListErrorListener(cxt, callback)
				, category);
		// Disabling Volley's cache means every call goes to the network, not to a stored response.
		jsObjRequest.setShouldCache(false);
		//Add the request to the RequestQueue.
		myApplication.addRequestWithTag(jsObjRequest, request_tag);
	}
	
	/**
	 * Requests one page of products for a category uuid.
	 */
	public static void loadProducts(final Context cxt, final String categoryUuid, int page, final String request_tag, final ProductListCallback callback) {
		MyApplication myApplication = (MyApplication)MyApplication.getInstance();
		String url = String.format("%s/product", myApplication.apiHostname);
		
		if(cxt instanceof AbstractFragmentActivity) {
			((AbstractFragmentActivity) cxt).showProgress(true);
		} else if(cxt instanceof AbstractActivity) {
			((AbstractActivity) cxt).showProgress(true);
		}
		
		com.android.volley.toolbox.StringRequest jsObjRequest = new CategoryProductRequest(1
				, url
				, new ProductCategoryListener(cxt, callback)
				, new ProductCategoryErrorListener(cxt, callback)
				, page
				, categoryUuid);
		jsObjRequest.setShouldCache(false);
		//Add the request to the RequestQueue.
		myApplication.addRequestWithTag(jsObjRequest, request_tag);
	}
	
	/**
	 * Fetches a single product by its uuid and reports it through ProductCallback, not the list
	 * callback.
	 */
	public static void loadById(final Context cxt, String uuid, final String request_tag, final ProductCallback callback) {
		MyApplication myApplication = (MyApplication)MyApplication.getInstance();
		String url = String.format("%s/productByID", myApplication.apiHostname);
		
		if(cxt instanceof AbstractFragmentActivity) {
			((AbstractFragmentActivity) cxt).showProgress(true);
		} else if(cxt instanceof AbstractActivity) {
			((AbstractActivity) cxt).showProgress(true);
		}
		
		com.android.volley.toolbox.StringRequest jsObjRequest = new ProductDetailRequest(1
				, url
				, new ProductDetailListener(cxt, callback)
				, new ProductDetailErrorListener(cxt, callback)
				, uuid);
		jsObjRequest.setShouldCache(false);
		//Add the request to the RequestQueue.
		myApplication.addRequestWithTag(jsObjRequest, request_tag);
	}
	
	/**
	 * Same flow as loadBestSellers, against the new-arrival endpoint.
	 */
	public static void loadNewArrivals(final Context cxt, int category, final String request_tag, final ProductListCallback callback) {
		MyApplication myApplication = (MyApplication)MyApplication.getInstance();
		String url = String.format("%s/newArrivalProduct", myApplication.apiHostname);
		
		if(cxt instanceof AbstractFragmentActivity) {
			((AbstractFragmentActivity) cxt).showProgress(true);
		} else if(cxt instanceof AbstractActivity) {
			((AbstractActivity) cxt).showProgress(true);
		}
		
		com.android.volley.toolbox.StringRequest jsObjRequest = new ProductFeedRequest(1
				, url
				, new ProductFeedListener(cxt, callback)
				, new ProductFeedErrorListener(cxt, callback)
				, category);
		jsObjRequest.setShouldCache(false);
		//Add the request to the RequestQueue.
		myApplication.addRequestWithTag(jsObjRequest, request_tag);
	}
	
	/**
	 * Sends categoryUuid and page to the search endpoint.
	 */
	public static void search(final Context cxt, final String categoryUuid, final int page, final String request_tag, final ProductListCallback callback) {
		MyApplication myApplication = (MyApplication)MyApplication.getInstance();
		String url = String.format("%s/searchProduct", myApplication.apiHostname);
		
		if(cxt instanceof AbstractFragmentActivity) {
			((AbstractFragmentActivity) cxt).showProgress(true);
		} else if(cxt instanceof AbstractActivity) {
			((AbstractActivity) cxt).showProgress(true);
		}
		
		com.android.volley.toolbox.StringRequest jsObjRequest = new ProductSearchRequest(1
				, url
				, new ProductSearchListener(cxt, callback)
				, new ProductSearchErrorListener(cxt, callback)
				, page
				, categoryUuid);
		jsObjRequest.setShouldCache(false);
		//Add the request to the RequestQueue.
		myApplication.addRequestWithTag(jsObjRequest, request_tag);
	}
	
	/**
	 * Sends scanned QR code content to the server and returns one product through ProductCallback.
	 */
	public static void scanToGetInformation(final Context cxt, final String qrcodeContent, final String request_tag, final ProductCallback callback) {
		MyApplication myApplication = (MyApplication)MyApplication.getInstance();
		String url = String.format("%s/scanToGetInformation", myApplication.apiHostname);

		if(cxt instanceof AbstractFragmentActivity) {
			((AbstractFragmentActivity) cxt).showProgress(true);
		} else if(cxt instanceof AbstractActivity) {
			((AbstractActivity) cxt).showProgress(true);
		}

		com.android.volley.toolbox.StringRequest jsObjRequest = new QrCodeRequest(1
				, url
				, new ProductResponseListener(cxt, callback)
				, new ProductErrorListener(cxt, callback)
				, qrcodeContent);
		jsObjRequest.setShouldCache(false);
		//Add the request to the RequestQueue.
		myApplication.addRequestWithTag(jsObjRequest, request_tag);
	}
	
	/**
	 * Same flow as loadBestSellers, against the recommendation endpoint.
	 */
	public static void loadRecommended(final Context cxt, int category, final String request_tag, final ProductListCallback callback) {
		MyApplication myApplication = (MyApplication)MyApplication.getInstance();
		String url = String.format("%s/recommendProduct", myApplication.apiHostname);
		
		if(cxt instanceof AbstractFragmentActivity) {
			((AbstractFragmentActivity) cxt).showProgress(true);
		} else if(cxt instanceof AbstractActivity) {
			((AbstractActivity) cxt).showProgress(true);
		}
		
		com.android.volley.toolbox.StringRequest jsObjRequest = new ProductPageRequest(1
				, url
				, new ProductPageListener(cxt, callback)
				, new ProductPageErrorListener(cxt, callback)
				, category);
		jsObjRequest.setShouldCache(false);
		//Add the request to the RequestQueue.
		myApplication.addRequestWithTag(jsObjRequest, request_tag);
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so there are no special content flags.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here is the contract with the Parcel constructor and must match it field for
		// field.
		dest.writeInt(id);
		dest.writeString(uuid);
		dest.writeString(code);
		dest.writeString(name);
		dest.writeString(detail);
		
		dest.writeParcelable(image, flags);
		
		dest.writeString(price);
		dest.writeString(pricePromotion);
		dest.writeInt(category);
		dest.writeInt(fitImage);
		dest.writeInt(weight);
		dest.writeInt(quantity);
		dest.writeInt(stock);
		
		dest.writeTypedList(gallery);
	}
	
	/**
	 * Android reads this static field to recreate products from a Parcel.
	 */
	public static final Parcelable.Creator<Product> CREATOR
	= new ProductCreator();
}
