package app.callback;

/**
 * Host of the save-to-ideabook sheet that is told about ideabooks created in it.
 */
public interface CategoryFilter {
}
