/*
 * Keeps the conditional user properties stored through a UserPropertyConnector in step with a list
 * of experiments for one origin. replaceExperiments checks that a connector exists and turns each
 * map into an ExperimentInfo. updateExperiments then clears every property whose name matches no
 * new experiment ID and adds each experiment whose ID is not yet a property name. Adding goes
 * through trimAndAddExperiments, which evicts properties from the front of the current list
 * whenever the count reaches the connector's maximum. That maximum is fetched once and cached in
 * maxUserProperties.
 */
package abt;

import android.content.Context;

import com.google.firebase.abt.AbtException;

import connector.UserPropertyConnector;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Manages Firebase experiments as app user properties.
 *
 */
public class AbtExperimentManager {
    /**
     * Null when analytics is absent; each public method calls checkAnalyticsAvailable before any
     * private method uses it.
     */
    private final UserPropertyConnector analyticsConnector;
    /**
     * Null until getMaxUserProperties first runs, then holds the connector's limit for originName
     * for the life of this object.
     */
    private Integer maxUserProperties;
    private final String originName;

    public AbtExperimentManager(Context context, UserPropertyConnector analyticsConnector, String originName) {
        this.analyticsConnector = analyticsConnector;
        this.originName = originName;
        this.maxUserProperties = null;
    }

    /**
     * Adds the given experiments, evicting the oldest properties once the maximum is reached.
     */
    private void trimAndAddExperiments(List<ExperimentInfo> experiments) {
        // Seeded with the properties in the order the connector lists them, after stale ones were
        // cleared, so the head of the deque is evicted first.
        Deque<UserPropertyConnector.UserProperty> experimentPayloads = new ArrayDeque<>(getUserProperties());
        int maxProperties = getMaxUserProperties();

        for (ExperimentInfo experiment : experiments) {
            // Makes room before each add: with a maximum of 3 and properties A, B, C, adding D
            // clears A, and adding E next clears B.
            while (experimentPayloads.size() >= maxProperties) {
                clearUserProperty(((UserPropertyConnector.UserProperty) experimentPayloads.pollFirst()).name);
            }

            UserPropertyConnector.UserProperty experimentPayload = experiment.toUserProperty(originName);

            addUserProperty(experimentPayload);
            // Appended at the tail, so experiments added in this call are evicted after every
            // property that existed before it.
            experimentPayloads.offer(experimentPayload);
        }
    }

    /**
     * Creates a list of {@link ExperimentInfo} from the given experiment maps.
     */
    private static List<ExperimentInfo> toExperimentList(List<Map<String, String>> experimentsMaps)
            throws AbtException {
        List<ExperimentInfo> experimentList = new ArrayList<>();

        // fromMap can throw AbtException, which ends the conversion before any property is cleared
        // or added.
        for (Map<String, String> experimentsMap : experimentsMaps) {
            experimentList.add(ExperimentInfo.fromMap(experimentsMap));
        }

        return experimentList;
    }

    /**
     * Keeps, in input order, the experiments whose ID is not already the name of a stored
     * property.
     */
    private ArrayList<ExperimentInfo> filterNewExperiments(
            List<ExperimentInfo> experiments, Set<String> oldExperimentIdSet) {
        ArrayList<ExperimentInfo> filteredExperiments = new ArrayList();

        for (ExperimentInfo experiment : experiments) {
            if (!oldExperimentIdSet.contains(experiment.getExperimentId())) {
                filteredExperiments.add(experiment);
            }
        }

        return filteredExperiments;
    }

    /**
     * Despite its name, returns the stored properties whose name matches no new experiment ID;
     * these are the ones updateExperiments clears.
     */
    private ArrayList<UserPropertyConnector.UserProperty> filterNewProperties(
            List<UserPropertyConnector.UserProperty> oldProperties, Set<String> newExperimentIdSet) {
        ArrayList<UserPropertyConnector.UserProperty> filteredProperties = new ArrayList();

        for (UserPropertyConnector.UserProperty property : oldProperties) {
            if (!newExperimentIdSet.contains(property.name)) {
                filteredProperties.add(property);
            }
        }

        return filteredProperties;
    }

    /**
     * Looks up the maximum number of user properties on first use and caches it.
     */
    private int getMaxUserProperties() {
        if (maxUserProperties == null) {
            this.maxUserProperties = analyticsConnector.getMaxUserProperties(originName);
        }

        return maxUserProperties;
    }

    /**
     * Clears the user properties of the given experiments.
     */
    private void clearProperties(Collection<UserPropertyConnector.UserProperty> experiments) {
        for (UserPropertyConnector.UserProperty experiment : experiments) {
            clearUserProperty(experiment.name);
        }
    }

    /**
     * An empty list clears everything. Otherwise, with stored properties A and B and new
     * experiments B and C, A is cleared, B is left untouched and only C is added. Clearing runs
     * first because trimAndAddExperiments reads the property list again to count against the
     * maximum.
     */
    private void updateExperiments(List<ExperimentInfo> newExperiments) throws AbtException {
        if (newExperiments.isEmpty()) {
            clearAllExperiments();
        } else {
            Set<String> newExperimentIdSet = new HashSet();
            Iterator<ExperimentInfo> newExperimentPayloadsIterator = newExperiments.iterator();

            while (newExperimentPayloadsIterator.hasNext()) {
                ExperimentInfo newExperiment = (ExperimentInfo) newExperimentPayloadsIterator.next();
                newExperimentIdSet.add(newExperiment.getExperimentId());
            }

            // Property names serve as the old experiment IDs, so stored names and experiment IDs
            // must use the same format for matching to work.
            List<UserPropertyConnector.UserProperty> oldProperties = getUserProperties();
            Set<String> oldExperimentIdSet = new HashSet();
            Iterator<UserPropertyConnector.UserProperty> oldPropertiesIterator = oldProperties.iterator();

            while (oldPropertiesIterator.hasNext()) {
                UserPropertyConnector.UserProperty experimentPayload = (UserPropertyConnector.UserProperty) oldPropertiesIterator.next();
                oldExperimentIdSet.add(experimentPayload.name);
            }

            // Remove old experiments that aren't in the new set.
            clearProperties(filterNewProperties(oldProperties, newExperimentIdSet));
            // Extract only the experiments not already in Analytics.
            trimAndAddExperiments(filterNewExperiments(newExperiments, oldExperimentIdSet));
        }
    }

    private void checkAnalyticsAvailable() throws AbtException {
        if (analyticsConnector == null) {
            throw new AbtException(
                    "The Analytics SDK is not available. Please check that the Analytics SDK is included in your app dependencies.");
        }
    }

    public void clearAllExperiments() throws AbtException {
        checkAnalyticsAvailable();
        clearProperties(getUserProperties());
    }

    /**
     * A null list is rejected with IllegalArgumentException, but only after the connector check,
     * so a missing connector is reported first; an empty list clears every property.
     */
    public void replaceExperiments(
            List<Map<String, String>> replacementExperiments)
            throws AbtException {
        checkAnalyticsAvailable();
        if (replacementExperiments == null) {
            throw new IllegalArgumentException("The replacementExperiments list is null.");
        } else {
            updateExperiments(toExperimentList(replacementExperiments));
        }
    }

    private void addUserProperty(UserPropertyConnector.UserProperty experiment) {
        analyticsConnector.setConditionalUserProperty(experiment);
    }

    private List<UserPropertyConnector.UserProperty> getUserProperties() {
        return analyticsConnector.getConditionalUserProperties(originName, "");
    }

    private void clearUserProperty(String propertyName) {
        analyticsConnector.clearConditionalUserProperty(propertyName, null, null);
    }

}
