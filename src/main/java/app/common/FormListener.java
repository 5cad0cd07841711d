package app.common;

/**
 * Host of the steps of a free consultation request form (the recap sections check for it).
 */
public interface FormListener {
}
