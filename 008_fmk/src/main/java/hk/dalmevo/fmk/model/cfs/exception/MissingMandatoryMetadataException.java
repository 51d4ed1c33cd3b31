/*
 * Checked exception carrying the name of a required metadata item that was absent. Its four
 * constructors each store the name and forward any message or cause to Exception.
 */
package hk.dalmevo.fmk.model.cfs.exception;

public class MissingMandatoryMetadataException extends Exception {

    private static final long serialVersionUID = 1L;
    
    /**
     * Set only by the constructors and never changed afterwards, since there is no setter.
     */
    private String metadataName;

    public MissingMandatoryMetadataException(String metadataName) {
        super();
        this.metadataName = metadataName;
    }

    public MissingMandatoryMetadataException(String metadataName, String message) {
        super(message);
        this.metadataName = metadataName;
    }

    public MissingMandatoryMetadataException(String metadataName, Throwable cause) {
        super(cause);
        this.metadataName = metadataName;
    }

    public MissingMandatoryMetadataException(String metadataName, String message, Throwable cause) {
        super(message, cause);
        this.metadataName = metadataName;
    }

    public String getMetadataName() {
        return metadataName;
    }

}
