/*
 * Checked exception recording the file format string it refers to, with or without a detail
 * message; it takes no cause, so any underlying exception is not chained.
 */
package hk.dalmevo.fmk.model.cfs.exception;

public class UnsupportedFileFormatException extends Exception {

    private static final long serialVersionUID = 1L;
    
    private String fileFormat;

    public UnsupportedFileFormatException(String fileFormat) {
        super();
        this.fileFormat = fileFormat;
    }

    public UnsupportedFileFormatException(String fileFormat, String message) {
        super(message);
        this.fileFormat = fileFormat;
    }

    public String getFileFormat() {
        return fileFormat;
    }
}
