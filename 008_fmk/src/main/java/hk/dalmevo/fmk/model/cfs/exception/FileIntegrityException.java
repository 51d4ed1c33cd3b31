/*
 * Checked exception that records a checksum mismatch as three strings: the algorithm name, the
 * expected value and the computed value. Both constructors set all three. Only the second passes a
 * detail message to Exception, and neither takes a cause, so no underlying exception can be
 * chained.
 */
package hk.dalmevo.fmk.model.cfs.exception;

public class FileIntegrityException extends Exception {

    private static final long serialVersionUID = 1L;
    
    private String algorithm;
    private String expectedChecksum;
    private String computedChecksum;

    public FileIntegrityException(String algorithm, String expectedChecksum, String computedChecksum) {
        super();
        this.algorithm = algorithm;
        this.expectedChecksum = expectedChecksum;
        this.computedChecksum = computedChecksum;
    }
    
    public FileIntegrityException(String algorithm, String expectedChecksum, String computedChecksum, String message) {
        super(message);
        this.algorithm = algorithm;
        this.expectedChecksum = expectedChecksum;
        this.computedChecksum = computedChecksum;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    /**
     * The setters let a handler change the recorded values after construction, so the fields are
     * not fixed once the exception is thrown.
     */
    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public String getExpectedChecksum() {
        return expectedChecksum;
    }

    public void setExpectedChecksum(String expectedChecksum) {
        this.expectedChecksum = expectedChecksum;
    }

    public String getComputedChecksum() {
        return computedChecksum;
    }

    public void setComputedChecksum(String computedChecksum) {
        this.computedChecksum = computedChecksum;
    }
}
