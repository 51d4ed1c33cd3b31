/*
 * Checked exception that identifies a repository by a project code and a repository code. All four
 * constructors store both codes and differ only in whether a message, a cause or both reach
 * Exception. The codes have getters but no setters, so they stay as constructed.
 */
package hk.dalmevo.fmk.model.cfs.exception;

public class RepositoryAccessException extends Exception {

    private static final long serialVersionUID = 1L;
    
    private String projCd;
    private String repoCd;
    
    public RepositoryAccessException(String projCd, String repoCd) {
        super();
        this.projCd = projCd;
        this.repoCd = repoCd;
    }

    public RepositoryAccessException(String projCd, String repoCd, String message) {
        super(message);
        this.projCd = projCd;
        this.repoCd = repoCd;
    }

    public RepositoryAccessException(String projCd, String repoCd, Throwable cause) {
        super(cause);
        this.projCd = projCd;
        this.repoCd = repoCd;
    }

    public RepositoryAccessException(String projCd, String repoCd, String message, Throwable cause) {
        super(message, cause);
        this.projCd = projCd;
        this.repoCd = repoCd;
    }

    public String getProjCd() {
        return projCd;
    }

    public String getRepoCd() {
        return repoCd;
    }
}
