package app.common;

/**
 * One step of a multi-step form.
 */
public interface FormStep {
    /** @return whether the step's input is complete (and shows what is missing, if not) */
    boolean validateStep();

    /** Clears the step's input. */
    void resetStep();
}
