/*
 * Answers Places autocomplete, Places fetch-by-id and platform reverse geocoding from the fixed
 * SPOTS list, in process. search feeds the autocomplete branch of the proxy that createClient
 * returns, and the fetchPlace branch scans SPOTS for an id. The Geocoding shadow uses nearest to
 * pick a place for a point. SPOTS is the only shared state and cannot change, so all answers are
 * the same from one test to the next.
 */
package com.valvavia.onlinedelivery;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.api.net.PlacesStatusCodes;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the Google Places client and the platform geocoder, which both ask Google's servers:
 * a dozen places near the backend stand-in's cities, answered on this machine. Autocomplete finds the
 * places whose name or address holds every word typed, a place id gives the place with its
 * coordinates, and the geocoder gives a point's nearest place as its address. No call leaves the machine.
 * Use with @Config(shadows = {ShadowPlaces.class, ShadowPlaces.Geocoding.class}).
 */
@Implements(Places.class)
public class ShadowPlaces {

    /** A place: its name, area and city, postal address and coordinates. */
    static final class Spot {
        /**
         * id is what predictions carry and fetchPlace matches; area and city are read only by the
         * geocoder, and search looks only at name and address.
         */
        final String id, name, area, city, address;
        final double lat, lng;

        Spot(String id, String name, String area, String city, String address, double lat, double lng) {
            this.id = id; this.name = name; this.area = area; this.city = city; this.address = address; this.lat = lat; this.lng = lng;
        }
    }

    /**
     * List.of gives an unmodifiable list; its order is the order search returns matches in.
     */
    static final List<Spot> SPOTS = List.of(
        new Spot("place-indiranagar", "Indiranagar Metro Station", "Indiranagar", "Bengaluru", "100 Feet Road, Indiranagar, Bengaluru, Karnataka 560038", 12.9784, 77.6408),
        new Spot("place-koramangala", "Forum Mall", "Koramangala", "Bengaluru", "Hosur Road, Koramangala, Bengaluru, Karnataka 560029", 12.9346, 77.6113),
        new Spot("place-mg-road", "Church Street", "MG Road", "Bengaluru", "Church Street, MG Road, Bengaluru, Karnataka 560001", 12.9752, 77.6055),
        new Spot("place-hal", "HAL 2nd Stage Park", "HAL 2nd Stage", "Bengaluru", "12th Main, HAL 2nd Stage, Bengaluru, Karnataka 560008", 12.9690, 77.6410),
        new Spot("place-jayanagar", "Jayanagar 4th Block", "Jayanagar", "Bengaluru", "11th Main Road, Jayanagar, Bengaluru, Karnataka 560011", 12.9293, 77.5826),
        new Spot("place-malleshwaram", "Malleshwaram 8th Cross", "Malleshwaram", "Bengaluru", "Sampige Road, Malleshwaram, Bengaluru, Karnataka 560003", 13.0031, 77.5697),
        new Spot("place-mylapore", "Kapaleeshwarar Temple", "Mylapore", "Chennai", "North Mada Street, Mylapore, Chennai, Tamil Nadu 600004", 13.0339, 80.2696),
        new Spot("place-marina", "Marina Beach", "Triplicane", "Chennai", "Kamarajar Salai, Triplicane, Chennai, Tamil Nadu 600005", 13.0500, 80.2824),
        new Spot("place-t-nagar", "Pondy Bazaar", "T. Nagar", "Chennai", "Thyagaraya Road, T. Nagar, Chennai, Tamil Nadu 600017", 13.0418, 80.2341),
        new Spot("place-adyar", "Adyar Signal", "Adyar", "Chennai", "Lattice Bridge Road, Adyar, Chennai, Tamil Nadu 600020", 13.0012, 80.2565),
        new Spot("place-mysore-palace", "Mysore Palace", "Chamarajapura", "Mysuru", "Sayyaji Rao Road, Chamarajapura, Mysuru, Karnataka 570001", 12.3052, 76.6552),
        new Spot("place-kuvempunagar", "Kuvempunagar Complex", "Kuvempunagar", "Mysuru", "Kuvempunagar Main Road, Kuvempunagar, Mysuru, Karnataka 570023", 12.2855, 76.6235));

    /** The places whose name or address holds every word of the query, in the list's order. */
    static List<Spot> search(String query) {
        // The query and each place's text are lowered with Locale.ROOT, so matching does not
        // change with the default locale.
        List<Spot> found = new ArrayList<>();
        String[] words = query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        // A blank query such as "  " trims to "", and splitting that yields one empty word, so
        // nothing is returned rather than every place.
        if (words[0].isEmpty()) return found;
        for (Spot s : SPOTS) {
            String text = (s.name + " " + s.address).toLowerCase(Locale.ROOT);
            boolean all = true;
            // Each word is a plain substring test, so "road" matches most places and a word with a
            // trailing comma must match the comma too; for example, "forum koramangala" keeps only
            // Forum Mall.
            for (String w : words) all &= text.contains(w);
            if (all) found.add(s);
        }
        return found;
    }

    static Spot nearest(double lat, double lng) {
        // Squared distance in degrees with longitude scaled by cos(latitude), so a degree east
        // counts for less than a degree north; the square root is skipped because it does not
        // change which is smallest. For example, from 13.0827, 80.2707, Marina Beach scores about
        // 0.0012 and Pondy Bazaar about 0.0029, so Marina Beach wins. SPOTS is never empty, so
        // get() does not throw.
        return SPOTS.stream().min(Comparator.comparingDouble(s -> Math.pow(s.lat - lat, 2) + Math.pow((s.lng - lng) * Math.cos(Math.toRadians(lat)), 2))).get();
    }

    /**
     * Does nothing, so no key is checked; the client comes only from createClient.
     */
    @Implementation
    protected static void initializeWithNewPlacesApiEnabled(Context context, String apiKey) {}

    /** The client: autocomplete and a place by its id; the calls the app does not make are refused. */
    @Implementation
    protected static PlacesClient createClient(Context context) {
        // A dynamic proxy that dispatches on the method name; results come back as already
        // completed Tasks.
        return (PlacesClient) Proxy.newProxyInstance(PlacesClient.class.getClassLoader(), new Class<?>[] {PlacesClient.class}, (self, m, args) -> {
            switch (m.getName()) {
                case "findAutocompletePredictions": {
                    List<AutocompletePrediction> predictions = new ArrayList<>();
                    for (Spot s : search(((FindAutocompletePredictionsRequest) args[0]).getQuery())) {
                        // Primary text is the name, secondary text the address, and full text
                        // joins them as "name, address".
                        predictions.add(AutocompletePrediction.builder(s.id).setPrimaryText(s.name).setSecondaryText(s.address).setFullText(s.name + ", " + s.address).build());
                    }
                    return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(predictions));
                }
                case "fetchPlace": {
                    String id = ((FetchPlaceRequest) args[0]).getPlaceId();
                    for (Spot s : SPOTS) {
                        if (s.id.equals(id)) {
                            return Tasks.forResult(FetchPlaceResponse.newInstance(Place.builder().setId(s.id).setDisplayName(s.name)
                                .setFormattedAddress(s.address).setLocation(new LatLng(s.lat, s.lng)).build()));
                        }
                    }
                    // An unknown id fails the task with an ApiException carrying NOT_FOUND, so the
                    // caller's failure path runs.
                    return Tasks.forException(new ApiException(new Status(PlacesStatusCodes.NOT_FOUND, "no place " + id)));
                }
                // equals, hashCode and toString are answered so the proxy can be compared, hashed
                // or logged; any other method throws, naming it.
                case "equals": return self == args[0];
                case "hashCode": return System.identityHashCode(self);
                case "toString": return "places stand-in";
                default: throw new UnsupportedOperationException("places stand-in: " + m.getName());
            }
        });
    }

    /** The platform geocoder: a point's nearest place, as its address. */
    @Implements(Geocoder.class)
    public static class Geocoding {
        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as present, so code that checks first goes on to getFromLocation.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // maxResults is not used: the answer is always exactly one address. It has the nearest
            // place's coordinates rather than the queried point, and its country is always India.
            Spot s = nearest(latitude, longitude);
            Address a = new Address(Locale.getDefault());
            a.setFeatureName(s.name);
            a.setAddressLine(0, s.address);
            a.setSubLocality(s.area);
            a.setLocality(s.city);
            a.setCountryName("India");
            a.setLatitude(s.lat);
            a.setLongitude(s.lng);
            return List.of(a);
        }
    }
}
