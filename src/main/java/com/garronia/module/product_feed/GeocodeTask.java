/*
 * Turns the map position of the GPS address screen into a street address off the UI thread.
 * doInBackground asks Android's Geocoder for at most one address at the first LatLng passed, and
 * any failure or empty result becomes an empty list. onPostExecute then picks the most complete
 * address into the activity's selectedAddress, writes its lines to addressText, and shows or hides
 * addressView.
 */
package com.garronia.module.product_feed;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class GeocodeTask extends AsyncTask {
	
	final AddressGPSLocationActivity activity;
	
	GeocodeTask(AddressGPSLocationActivity activity) {
		this.activity = activity;
	}

    /**
     * Returns an empty list when no LatLng is passed, when the geocoder finds nothing, or when any
     * exception occurs, so callers never get null.
     */
    protected List<Address> findAddresses(LatLng... params) {
    	try {
    		if (params.length <= 0) {
    			return new ArrayList<Address>();
    		}
    		
    		LatLng position = params[0];
    		
    		Geocoder gcd = new Geocoder(activity.getApplicationContext(), Locale.getDefault());
    		List<Address> result = gcd.getFromLocation(position.latitude, position.longitude, 1);
        	if (result.isEmpty()) {
        		return new ArrayList<Address>();
        	}
        	if (result.size() > 0) {
        		return result;
        	}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
        return new ArrayList<Address>();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return findAddresses((LatLng[]) params);
    }

    // this code only executes on the UI thread
    @Override
    public void onPostExecute(Object results) {
        List<Address> addresses = (List<Address>) results;
        showAddresses(addresses);
    }

    public void showAddresses(List<Address> addresses) {
    	
        if (addresses != null && addresses.size() > 0) {
        	int selectedDescore = 0;
        	
        	for (int i = 0; i < addresses.size(); i++) {
        		Address address = addresses.get(i);
        		
        		// Scores completeness by counting which of five fields are set. For example,
        		// locality, admin area and country present but no sub-locality or postal code
        		// gives 3.
        		int descore = 0;
        		if (address.getLocality() != null) {
        			descore += 1;
        		}
        		
        		if (address.getSubLocality() != null) {
        			descore += 1;
        		}
        		
        		if (address.getAdminArea() != null) {
        			descore += 1;
        		}
        		
        		if (address.getPostalCode() != null) {
        			descore += 1;
        		}
        		
        		if (address.getCountryName() != null) {
        			descore += 1;
        		}
        		
        		// The first address is taken when nothing is selected yet, and its score is
        		// recorded. A later address replaces it only when its score exceeds that recorded
        		// score.
        		if (activity.selectedAddress == null) {
        			activity.selectedAddress = address;
        			selectedDescore = descore;
        		} else {
	        		if (descore > selectedDescore) {
	        			activity.selectedAddress = address;
	        		}
        		}
        	}
        	
        	if (activity.selectedAddress != null) {
        		// Up to three address lines, indices 0 to 2, are joined with spaces. With more
        		// lines, or none, addressText keeps its previous text.
        		if (activity.selectedAddress.getMaxAddressLineIndex() == 0) {
    	            activity.addressText.setText(activity.selectedAddress.getAddressLine(0));
    	            
        		} else if (activity.selectedAddress.getMaxAddressLineIndex() == 1) {
        			activity.addressText.setText(activity.selectedAddress.getAddressLine(0) + " " + activity.selectedAddress.getAddressLine(1));
        			
        		} else if (activity.selectedAddress.getMaxAddressLineIndex() == 2) {
        			activity.addressText.setText(activity.selectedAddress.getAddressLine(0) + " " + activity.selectedAddress.getAddressLine(1) +  " " + activity.selectedAddress.getAddressLine(2));
        		}
        	}
        	
        	// followCurrent makes the address panel appear once after a result and is then
        	// cleared.
        	if (activity.followCurrent) {
        		activity.addressView.setVisibility(View.VISIBLE);
        		activity.followCurrent = false;
        	}
            
        } else {
            activity.addressView.setVisibility(View.INVISIBLE);
        }
    }
}
