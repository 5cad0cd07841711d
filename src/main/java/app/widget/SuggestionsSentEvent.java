package app.widget;

/**
 * EventBus event posted once a contact request was sent to the suggested professionals.
 */
public class SuggestionsSentEvent {
}
