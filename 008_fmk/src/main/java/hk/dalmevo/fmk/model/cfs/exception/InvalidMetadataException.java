/*
 * Checked exception naming the metadata item that was rejected. Each of its four constructors
 * stores that name and passes the message, the cause, both or neither to Exception, so
 * getMetadataName works whichever form was used.
 */
package hk.dalmevo.fmk.model.cfs.exception;

public class InvalidMetadataException extends Exception {

    private static final long serialVersionUID = 1L;
    
    private String metadataName;

    public InvalidMetadataException(String metadataName) {
        super();
        this.metadataName = metadataName;
    }

    public InvalidMetadataException(String metadataName, String message) {
        super(message);
        this.metadataName = metadataName;
    }

    public InvalidMetadataException(String metadataName, Throwable cause) {
        super(cause);
        this.metadataName = metadataName;
    }

    public InvalidMetadataException(String metadataName, String message, Throwable cause) {
        super(message, cause);
        this.metadataName = metadataName;
    }

    public String getMetadataName() {
        return metadataName;
    }

}
