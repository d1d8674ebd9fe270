/*
 * Sorts two strings by their indexOf in RequestConfiguration.f, by subtracting the indices.
 * Example: indices 2 and 0 give 2 − 0 = 2, so the first sorts after. A string absent from the list
 * gets −1 and sorts before every listed one.
 */
package app.ads.bridge;

import com.google.android.gms.ads.RequestConfiguration;

import java.util.Comparator;
import java.util.List;

// Orders strings by their position in RequestConfiguration.f.
public final class RequestConfigurationComparator implements Comparator {

    public static final RequestConfigurationComparator INSTANCE = new RequestConfigurationComparator();

    @Override
    public final int compare(Object first, Object second) {
        // Arguments that are not strings throw ClassCastException on these casts.
        String secondValue = (String) second;
        String firstValue = (String) first;
        List order = RequestConfiguration.f;
        return order.indexOf(firstValue) - order.indexOf(secondValue);
    }
}
