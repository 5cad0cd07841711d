package interfaces;

/**
 * Host of an article list that handles the list's article actions itself.
 */
public interface ArticleActionListener {
}
