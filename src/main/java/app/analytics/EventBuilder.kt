package app.analytics

/**
 * Takes the device properties that AnalyticsFacade.logDeviceInfo gathers, one key and value at a
 * time; ContextEventBuilder stores each as an analytics user property.
 */
interface EventBuilder {
    /**
     * s is the property's value and may be null.
     */
    fun logEvent(config: String, s: String?)
}
