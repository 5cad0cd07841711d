package cb;

/**
 * The last step of a free consultation: back handling and the end of the consultation.
 */
public interface ConsultationListener {
    /** @return true when the step consumed the back press */
    boolean handleBack();

    /**
     * Called once the consultation is finished, after its last step.
     */
    void onConsultationDone();
}
