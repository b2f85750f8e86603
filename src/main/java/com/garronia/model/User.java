/*
 * Holds a shop member's profile and session token, converts it to and from the server's JSON
 * layout, and sends the account, point and address requests. Every request method builds a URL
 * from one of MyApplication's API host names, may turn on the calling activity's progress
 * indicator, and queues a non-cached Volley request under the caller's tag. Each request gets a
 * response listener and an error listener built around the callback. Methods that need a session
 * first check ModuleLocator.currentShop. When it is null, they answer the callback at once with a
 * session-expired ApiError and send nothing. toJsonWithSession builds a status and data body whose
 * data object has the keys fromJson reads.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.application.MyApplication;
import com.garronia.model.data.LoginStore;
import com.garronia.module.ModuleLocator;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class User {
    public String uuid;
    public String code;
    public String name;
    public String lastname;
    public String email;
    public CustomImage image;
    public String telephone;
    public String dob;
    public int sex;
    public int point;
    /**
     * Custom profile fields, parsed from the string form of the fields value; this is an empty
     * object when that value is missing or not valid JSON.
     */
    public JSONObject fields;
    public String created;
    public String lastLogin;
    public int status;
    public String token;
    /**
     * fromJson never sets the password, and toJsonWithSession writes it as an empty string.
     */
    public String password;

    public String unusedE;
    
    public static User fromJson(JSONObject json) {
    	if (json == null) {
    	    return null;
    	}

    	User user = new User();

    	// optString yields "" for missing keys, so absent text fields become empty strings rather
    	// than null.
    	user.code = json.optString("code");
    	user.uuid = json.optString("uuid");
    	user.name = json.optString("name");
    	user.lastname = json.optString("lastname");
    	user.email = json.optString("email");
    	// image stays null when the key is missing or null.
    	if (!json.isNull("image")) {
        	user.image = CustomImage.fromJson(json.optJSONObject("image"));
    	}
    	user.telephone = json.optString("telephone");
    	// isNull covers both a missing key and JSON null, so dob is "" in either case.
    	if (!json.isNull("dob")) {
        	user.dob = json.optString("dob");
    	} else {
    	    user.dob = "";
    	}
    	user.sex = json.optInt("sex");
    	user.point = json.optInt("point");
    	user.created = json.optString("created");
    	user.lastLogin = json.optString("last_login");
    	try {
    	    // A fields value that is a JSON object comes back through optString as its JSON text
    	    // and is parsed again here; a missing key gives "", which the catch below turns into
    	    // an empty object.
    	    user.fields = new JSONObject(json.optString("fields"));
    	} catch (JSONException e) {
            user.fields = new JSONObject();
        }
    	user.status = json.optInt("status");
    	// Without a "session" object, token is set to the literal "token".
    	if (!json.isNull("session")) {
    	    // A present session object supplies session_token, which is the layout
    	    // toJsonWithSession writes.
    	    user.token = json.optJSONObject("session").optString("session_token");
    	} else {
    	    user.token = "token";
    	}

    	return user;
    }

    /**
     * Rebuilds a status and data response around the given session token so it can be stored as a
     * login, as PointListener does with LoginStore.saveLogin. userJson must hold a data object.
     * Its values are copied key by key with optString and optInt, so missing values become "" or
     * 0.
     */
    public static String toJsonWithSession(JSONObject userJson, String session) {
    	JSONObject fromJson = userJson.optJSONObject("data");
    	JSONObject image = fromJson.optJSONObject("image");
    	
    	com.google.gson.JsonObject json = new com.google.gson.JsonObject();
    	com.google.gson.JsonObject data = new com.google.gson.JsonObject();
    	com.google.gson.JsonObject imageGson = new com.google.gson.JsonObject();
    	com.google.gson.JsonObject sessionGson = new com.google.gson.JsonObject();
    	
    	sessionGson.addProperty("session_token", session);
    	
    	// Without an image object, data.image is an empty JSON object; with one, only the s, m, l
    	// and o sizes are copied.
    	if (image != null) {
    		imageGson.addProperty("s", image.optString("s"));
        	imageGson.addProperty("m", image.optString("m"));
        	imageGson.addProperty("l", image.optString("l"));
        	imageGson.addProperty("o", image.optString("o"));
    	}
    	
    	data.addProperty("image_filename", fromJson.optString("image_filename"));
    	data.addProperty("shop", fromJson.optInt("shop"));
    	data.addProperty("sex", fromJson.optInt("sex"));
    	data.addProperty("status", fromJson.optInt("status"));
    	data.add("image", imageGson);
    	data.add("session", sessionGson);
    	data.addProperty("lastname", fromJson.optString("lastname"));
    	data.addProperty("code", fromJson.optString("code"));
    	// The password in the stored copy is always blank.
    	data.addProperty("password", "");
    	data.addProperty("last_login", fromJson.optString("last_login"));
    	data.addProperty("id", fromJson.optInt("id"));
    	data.addProperty("point", fromJson.optInt("point"));
    	data.addProperty("image_size", fromJson.optInt("image_size"));
    	data.addProperty("created", fromJson.optString("created"));
    	data.addProperty("email", fromJson.optString("email"));
    	data.addProperty("dob", fromJson.optString("dob"));
    	data.addProperty("name", fromJson.optString("name"));
    	data.addProperty("uuid", fromJson.optString("uuid"));
    	data.addProperty("telephone", fromJson.optString("telephone"));
    	// fields is stored as JSON text, which fromJson parses back into an object.
    	data.addProperty("fields", fromJson.optString("fields"));
    	
    	json.addProperty("status", userJson.optInt("status"));
    	json.add("data", data);
    	
    	com.google.gson.Gson gson = new com.google.gson.Gson();
    	// Gson writes the tree as a compact string; for example, a session of abc yields
    	// "session":{"session_token":"abc"} inside data.
    	return gson.toJson(json);
    }
    
    /**
     * Shows progress through showProgress(true) when the context is either activity base type. Other contexts
     * get no indicator, but the request is still queued.
     */
    public static void login(
            Context ctx,
            String username, 
            String password, 
            String tag,
            final UserLoadCallback listener) {

    	// Login needs no current shop, so unlike the session methods below it never returns a
    	// session-expired error early.
    	String url = String.format("%s/login", MyApplication.getInstance().apiHostname);

    	if (ctx instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) ctx).showProgress(true);
        } else if (ctx instanceof AbstractActivity) {
            ((AbstractActivity) ctx).showProgress(true);
        }

    	// The leading 1 is Volley's Request.Method.POST; UserResponseListener and
    	// UserErrorListener take the outcome for the callback.
    	LoginRequest request = new LoginRequest(
                1,
                url,
                new UserResponseListener(ctx, listener),
                new UserErrorListener(ctx, listener),
                ctx,
                username,
                password
        );

        // Caching is off so each login reaches the server instead of being answered from Volley's
        // cache.
        request.setShouldCache(false);

        MyApplication.getInstance().addRequestWithTag(request, tag);
    }
    
    /**
     * Sends a registration with custom field values to registerCustomField without any session
     * check; the LoginResponseListener pair reports to the UserSaveCallback.
     */
    public static void registerCustomFields(Context ctx,
            User user, 
            Map<String, Object> fields, 
            String tag,
            final UserSaveCallback listener) {

    	String url = String.format("%s/registerCustomField", MyApplication.getInstance().apiHostname);

    	if (ctx instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) ctx).showProgress(true);
        } else if (ctx instanceof AbstractActivity) {
            ((AbstractActivity) ctx).showProgress(true);
        }

    	RegisterRequest request = new RegisterRequest(1, url,
    	        new LoginResponseListener(ctx, listener),
                new LoginErrorListener(ctx, listener),
                ctx,
                user,
        		fields);

        request.setShouldCache(false);

        MyApplication.getInstance().addRequestWithTag(request, tag);
    }
    
    /**
     * With no current shop, the stored login for the shop id is cleared and the listener gets a
     * session-expired error at once. Otherwise the logout request is sent, and LogoutListener
     * clears the login and the shop once the server answers.
     */
    public static void logout(final Context ctx, String tag, final FailureCallback listener) {
    	if (ModuleLocator.currentShop == null) {
    		ApiError error = new ApiError(MyApplication.getInstance().sessionExpiredCode, "Session timeout! Please re-login again");
            LoginStore.clearLogin(ctx, MyApplication.getInstance().shopId);
            listener.onError(error);
    	} else {
            String url = String.format("%s/logout", MyApplication.getInstance().apiHostname);
            
            if (ctx instanceof AbstractFragmentActivity) {
                ((AbstractFragmentActivity) ctx).showProgress(true);
            } else if (ctx instanceof AbstractActivity) {
                ((AbstractActivity) ctx).showProgress(true);
            }
            
            DeviceTokenRequest2 request = new DeviceTokenRequest2(1, url, new LogoutListener(ctx, listener), new ResultErrorListener(ctx, listener), ctx);
            request.setShouldCache(false);
            MyApplication.getInstance().addRequestWithTag(request, tag);
    	}
    }
    
    /**
     * Unlike most request methods here, it does not turn on a progress indicator; with no current
     * shop it returns a null user and a session-expired error before anything is sent.
     */
    public static void getUserInfo(final Context ctx, String tag, final UserUpdateCallback listener) {
    	if (ModuleLocator.currentShop == null) {
    		ApiError error = new ApiError(MyApplication.getInstance().sessionExpiredCode, "Session timeout! Please re-login again");
    		listener.onResult(null, error);
    	} else {
    		String url = String.format("%s/getUserInfo", MyApplication.getInstance().apiHostname);
    		
    		AuthorizedRequest2 request = new AuthorizedRequest2(1, url, new UserUpdateResponseListener(listener, ctx), new UserUpdateErrorListener(ctx, listener));
    		request.setShouldCache(false);
    		MyApplication.getInstance().addRequestWithTag(request, tag);
    	}
    }
    
    /**
     * Sends edited profile custom fields to editProfileCustomField once a shop session exists; the
     * RegisterResponseListener pair reports to the UserResultListener.
     */
    public static void editCustomFields(final Context ctx,
            User user, 
            Map<String, Object> fields, 
            String tag,
            final UserResultListener listener) {
    	if (ModuleLocator.currentShop == null) {
    		ApiError error = new ApiError(MyApplication.getInstance().sessionExpiredCode, "Session timeout! Please re-login again");
    		listener.onResult(null, error);
    	} else {
            String url = String.format("%s/editProfileCustomField", MyApplication.getInstance().apiHostname);

            if (ctx instanceof AbstractFragmentActivity) {
                ((AbstractFragmentActivity) ctx).showProgress(true);
            } else if (ctx instanceof AbstractActivity) {
                ((AbstractActivity) ctx).showProgress(true);
            }

            ProfileUpdateRequest request = new ProfileUpdateRequest(1, url,
                    new RegisterResponseListener(ctx, listener),
                    new RegisterErrorListener(ctx, listener),
                    ctx,
                    user,
                    fields);

            request.setShouldCache(false);
            MyApplication.getInstance().addRequestWithTag(request, tag);
    	}
    }
    
    /**
     * Needs no session: it shows progress on either activity base type and posts the email to
     * forgotPassword, with StatusResponseListener and StatusErrorListener reporting to the
     * ErrorCallback.
     */
    public static void forgotPassword(final Context ctx, String email, String tag, final ErrorCallback listener) {
    	String url = String.format("%s/forgotPassword", MyApplication.getInstance().apiHostname);
    	
    	if (ctx instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) ctx).showProgress(true);
        } else if (ctx instanceof AbstractActivity) {
            ((AbstractActivity) ctx).showProgress(true);
        }

    	EmailRequest request = new EmailRequest(1, url,
                new StatusResponseListener(ctx, listener),
                new StatusErrorListener(ctx, listener),
                email);
        request.setShouldCache(false);
        MyApplication.getInstance().addRequestWithTag(request, tag);
    }
    
    /**
     * Passes the old, new and confirmation passwords through unchanged without comparing any of
     * them, and reports through the UserResponseListener2 pair.
     */
    public static void changePassword(final Context ctx, String oldPassword, String newPassword, String confirmPassword, String tag, final UserResultCallback listener) {
    	if (ModuleLocator.currentShop == null) {
    		ApiError error = new ApiError(MyApplication.getInstance().sessionExpiredCode, "Session timeout! Please re-login again");
    		listener.onResult(null, error);
    	} else {
    		String url = String.format("%s/changePassword", MyApplication.getInstance().apiHostname);

    		if (ctx instanceof AbstractFragmentActivity) {
    		    ((AbstractFragmentActivity) ctx).showProgress(true);
    		} else if (ctx instanceof AbstractActivity) {
    		    ((AbstractActivity) ctx).showProgress(true);
    		}

    		PasswordChangeRequest request = new PasswordChangeRequest(1, url,
    		        new UserResponseListener2(ctx, listener),
    		        new UserErrorListener2(ctx, listener),
    		        oldPassword, newPassword, confirmPassword);
    		request.setShouldCache(false);
    		MyApplication.getInstance().addRequestWithTag(request, tag);
    	}
    }
    
    /**
     * Fetches one page of point history without a progress indicator; with no current shop it
     * reports an empty list rather than null, together with the session-expired error.
     */
    public static void getPointHistory(final Context ctx, int page, String tag, final PointHistoryCallback listener) {
    	if (ModuleLocator.currentShop == null) {
    		ApiError error = new ApiError(MyApplication.getInstance().sessionExpiredCode, "Session timeout! Please re-login again");
    		listener.onResult(new ArrayList<>(), error);
    	} else {
    		String url = String.format("%s/getPointHistory", MyApplication.getInstance().apiHostname);
    		
    		PageRequest2 request = new PageRequest2(1, url, new PointHistoryResponseListener(listener, ctx), new PointHistoryErrorListener(ctx, listener), page);
    		request.setShouldCache(false);
    		MyApplication.getInstance().addRequestWithTag(request, tag);
    	}
    }
    
    /**
     * Posts the expected redeem points and the point item as strings; a session failure reports a
     * null user and 0 with the error, the same shape as getPoint.
     */
    public static void redeemPoint(final Context ctx, String expectedRedeemPoint, String pointItem, String tag, final UserIndexCallback listener) {
    	if (ModuleLocator.currentShop == null) {
    		ApiError error = new ApiError(MyApplication.getInstance().sessionExpiredCode, "Session timeout! Please re-login again");
    		listener.onResult(null, 0, error);
    	} else {
    		String url = String.format("%s/redeemPoint", MyApplication.getInstance().apiHostname);

    		if (ctx instanceof AbstractFragmentActivity) {
    		    ((AbstractFragmentActivity) ctx).showProgress(true);
    		} else if (ctx instanceof AbstractActivity) {
    		    ((AbstractActivity) ctx).showProgress(true);
    		}

    		PointItemRequest2 request = new PointItemRequest2(
    				1, 
    				url,
    				new PointsResponseListener(ctx, listener),
    				new PointsErrorListener(ctx, listener),
    		        expectedRedeemPoint,
    		        pointItem);
    		request.setShouldCache(false);
    		MyApplication.getInstance().addRequestWithTag(request, tag);
    	}
    }
    
    /**
     * Sends expectedRedeemPoint through a CodeRequest. PointListener then saves the returned user
     * and works out the point gap from ModuleLocator.currentShop.point. The session check up front
     * means a shop exists when the request is sent.
     */
    public static void getPoint(final Context ctx, String expectedRedeemPoint, String tag, final UserIndexResultCallback listener) {
    	if (ModuleLocator.currentShop == null) {
    		ApiError error = new ApiError(MyApplication.getInstance().sessionExpiredCode, "Session timeout! Please re-login again");
    		listener.onResult(null, 0, error);
    	} else {
    		String url = String.format("%s/getPoint", MyApplication.getInstance().apiHostname);

    		if (ctx instanceof AbstractFragmentActivity) {
    		    ((AbstractFragmentActivity) ctx).showProgress(true);
    		} else if (ctx instanceof AbstractActivity) {
    		    ((AbstractActivity) ctx).showProgress(true);
    		}

    		CodeRequest request = new CodeRequest(1, url,
    		        new PointListener(ctx, listener),
    		        new PointErrorListener(ctx, listener),
    		        expectedRedeemPoint);
    		request.setShouldCache(false);
    		MyApplication.getInstance().addRequestWithTag(request, tag);
    	}
    }
    
    /**
     * Address calls use apiHostnameShopping instead of apiHostname. This one is a GET (Volley
     * method 0), while every other request here uses POST (1).
     */
    public static void getUserAddresses(final Context ctx, String tag, final UserAddressListCallback listener) {
    	if (ModuleLocator.currentShop == null) {
    		ApiError error = new ApiError(MyApplication.getInstance().sessionExpiredCode, "Session timeout! Please re-login again");
    		listener.onResult(null, error);
    	} else {
    		String url = String.format("%s/getUserAddress", MyApplication.getInstance().apiHostnameShopping);

    		if (ctx instanceof AbstractFragmentActivity) {
    		    ((AbstractFragmentActivity) ctx).showProgress(true);
    		} else if (ctx instanceof AbstractActivity) {
    		    ((AbstractActivity) ctx).showProgress(true);
    		}

    		AuthenticatedRequest3 request = new AuthenticatedRequest3(0, url,
    		        new AddressListResponseListener(ctx, listener),
    		        new AddressListErrorListener(ctx, listener));
    		request.setShouldCache(false);
    		MyApplication.getInstance().addRequestWithTag(request, tag);
    	}
    }
    
    /**
     * Posts a new address split into name, province, district, subdistrict, zipcode and the
     * address line; the UserAddressListResponseListener pair reports to the
     * UserAddressListCallback.
     */
    public static void addUserAddress(final Context ctx,
            String addressName,
            String province,
            String district,
            String subdistrict,
            String zipcode,
            String address,
            String tag,
            final UserAddressListCallback listener) {
    	if (ModuleLocator.currentShop == null) {
    		ApiError error = new ApiError(MyApplication.getInstance().sessionExpiredCode, "Session timeout! Please re-login again");
    		listener.onResult(null, error);
    	} else {
    		String url = String.format("%s/addUserAddress", MyApplication.getInstance().apiHostnameShopping);

    		if (ctx instanceof AbstractFragmentActivity) {
    		    ((AbstractFragmentActivity) ctx).showProgress(true);
    		} else if (ctx instanceof AbstractActivity) {
    		    ((AbstractActivity) ctx).showProgress(true);
    		}

    		AddressSaveRequest request = new AddressSaveRequest(1, url,
    		        new UserAddressListResponseListener(ctx, listener),
    		        new AddressFetchErrorListener(ctx, listener),
    		        addressName, province, district, subdistrict, zipcode, address); 
    		request.setShouldCache(false);
    		MyApplication.getInstance().addRequestWithTag(request, tag);
    	}
    }
    
    /**
     * Deletes the address with the given uuid; its listeners are a different pair from those of
     * addUserAddress and getUserAddresses but report to the same callback type.
     */
    public static void deleteUserAddress(final Context ctx, String uuid, String tag, final UserAddressListCallback listener) {
    	if (ModuleLocator.currentShop == null) {
    		ApiError error = new ApiError(MyApplication.getInstance().sessionExpiredCode, "Session timeout! Please re-login again");
    		listener.onResult(null, error);
    	} else {
    		String url = String.format("%s/deleteUserAddress", MyApplication.getInstance().apiHostnameShopping);

    		if (ctx instanceof AbstractFragmentActivity) {
    		    ((AbstractFragmentActivity) ctx).showProgress(true);
    		} else if (ctx instanceof AbstractActivity) {
    		    ((AbstractActivity) ctx).showProgress(true);
    		}

    		UserAddressRequest request = new UserAddressRequest(1, url,
    		        new AddressListAltResponseListener(ctx, listener),
    		        new AddressListErrorListener2(ctx, listener),
    		        uuid);
    		request.setShouldCache(false);
    		MyApplication.getInstance().addRequestWithTag(request, tag);
    	}
    }
}
