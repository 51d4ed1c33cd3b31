package hk.dalmevo.fmk.common.net;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.logging.FmkLogger;
import hk.dalmevo.fmk.model.application.biz.dto.FmkCertDTO;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileSystemManager;
import org.apache.commons.vfs2.FileSystemOptions;
import org.apache.commons.vfs2.Selectors;
import org.apache.commons.vfs2.VFS;
import org.apache.commons.vfs2.impl.DefaultFileSystemManager;
import org.apache.commons.vfs2.provider.sftp.IdentityInfo;
import org.apache.commons.vfs2.provider.sftp.SftpFileSystemConfigBuilder;

/**
 * SFTP utility.
 * 
 */
public final class SftpClient {

    private static final String SFTP_URI = "sftp://%s@%s";
    /**
     * true is sent to the builder as "yes", false as "no".
     */
    private static final boolean DEFAULT_STRICT_HOST_KEY_CHECKING = true; // if "no", disable StrictHostKeyChecking
    private static final int DEFAULT_TIMEOUT = 5 * 60 * 1000; // 5 minute
    private static final FmkLogger log = new FmkLogger(SftpClient.class);
    
    private FileSystemOptions fsOptions = new FileSystemOptions();
    /**
     * The builder is a library singleton. Per-client settings live only in fsOptions, which every
     * setter here writes to.
     */
    private SftpFileSystemConfigBuilder builder = SftpFileSystemConfigBuilder.getInstance();
    private FileSystemManager fsManager;
    private FileObject fileObject;

    /**
     * Constructor.
     */
    public SftpClient() {
        setStrictHostKeyChecking(DEFAULT_STRICT_HOST_KEY_CHECKING);
        setTimeout(DEFAULT_TIMEOUT);
        // Remote paths are resolved from the filesystem root, not the login user's home directory.
        builder.setUserDirIsRoot(fsOptions, false);
    }

    /**
     * Turns on/off the StrictHostKeyChecking.
     * 
     * If this option is on, host must be listed in {@literal ~/.ssh/know_hosts} file
     * 
     * @param enable
     *            true to enable StrictHostKeyChecking
     */
    public void setStrictHostKeyChecking(boolean enable) {
        try {
            builder.setStrictHostKeyChecking(fsOptions, (enable ? "yes" : "no"));
        } catch (FileSystemException e) {
            // Actually it's impossible because [yes] is valid,
            // so we just wrap this exception
            throw new RuntimeException(e);
        }
    }

    /**
     * Sets connection timeout.
     * 
     * @param millis
     *            timeout in millis
     */
    public void setTimeout(int millis) {
        builder.setTimeout(fsOptions, millis);
    }

    /**
     * Connect to the specified remote host.
     * 
     * @param host
     *            the remote host address.
     * @param user
     *            the user of the remote host.
     * @param certCd
     *            the certificate code holding the private key and its passphrase.
     * 
     * @throws IOException
     *             if it fails to connect to the remote host.
     */
    public void connect(String host, String user, String certCd) throws IOException {
        final String METHOD = "connect()";
        
        // A missing certificate record, a blank passphrase or an empty key all fail with a
        // RuntimeException before any network work is done.
        AppResourceUtil appResourceUtil = AppResourceUtil.getInstance();
        String uri = String.format(SFTP_URI, user, host);
        
	    FmkCertDTO fmkCert = appResourceUtil.getAppCertificate().getValue(certCd);
	    if (fmkCert == null) {
	        throw new RuntimeException(String.format("Record is missing in table 'CFMK_CERT' ( project_code: %s, cert_cd: %s )", appResourceUtil.getProjectCode(), certCd));
	    }
	    
	    String password = fmkCert.getDecryptedPassword();
	    if (CommonUtil.isNullOrEmpty(password)) {
	        throw new RuntimeException(String.format("Password in table 'CFMK_CERT' is blank ( project_code: %s, cert_cd: %s )", appResourceUtil.getProjectCode(), certCd));
	    }
	    
	    // Uses the platform default charset, so a non-ASCII passphrase depends on the JVM
	    // encoding.
	    byte[] passphrase = password.getBytes();
	    byte[] privateKey = fmkCert.getCertificateFile();
	    
	    if (privateKey == null || privateKey.length == 0) {
	        throw new RuntimeException(String.format("Certifcate file in table 'CFMK_CERT' is empty ( project_code: %s, cert_cd: %s )", appResourceUtil.getProjectCode(), certCd));
	    }
        
        log.debug(String.format("%s - SFTP uri = [%s], strict host key checking = [%s], timeout = [%d] ms", 
                                METHOD, uri, builder.getStrictHostKeyChecking(fsOptions), builder.getTimeout(fsOptions)));
        
        // temp file for the private key
        fsManager = VFS.getManager();
        // The key is written to disk because IdentityInfo takes a File. The file is deleted in the
        // finally block once resolveFile has used it. deleteOnExit only covers a failure before
        // that block is reached.
        File            tempFile = File.createTempFile("sftp", null);
        tempFile.deleteOnExit();
        
        try {
	        FileUtils.writeByteArrayToFile(tempFile, privateKey);
	        IdentityInfo privateKeyInfo = new IdentityInfo(tempFile, passphrase);
	        builder.setIdentityInfo(fsOptions, new IdentityInfo[] { privateKeyInfo });
	        // fileObject is the root that every later remotePath is resolved against.
	        fileObject = fsManager.resolveFile(uri, fsOptions);
        } finally {
        	FileUtils.deleteQuietly(tempFile);
        }
    }

    /**
     * Upload the specified local file to remote.
     * 
     * @param localFile
     *            local input file
     * @param remotePath
     *            remote path
     * @throws FileSystemException
     */
    public void upload(File localFile, String remotePath) throws FileSystemException {
        assertConnected();

        FileObject localFileObject = fsManager.resolveFile(localFile.getAbsolutePath());
        // remotePath is resolved relative to the connected root, so an absolute path stays on the
        // same host.
        FileObject remoteFileObject = fsManager.resolveFile(fileObject, remotePath);
        if (log.isDebugEnabled()) {
            log.debug(String.format("put() - Put [%s] (%s) to [%s] (%s)", localFileObject.getURL(), (localFileObject.exists() ? "exist" : "not exist"),
                remoteFileObject.getURL(), (remoteFileObject.exists() ? "exist" : "not exist")));
        }

        // Overwrites the remote target. With SELECT_ALL, a local directory is copied along with
        // all of its contents.
        remoteFileObject.copyFrom(localFileObject, Selectors.SELECT_ALL);
    }

    /**
     * Download to the specified local file.
     * 
     * @param remotePath
     *            remote path
     * @param localPath
     *            local output path
     * @throws FileSystemException
     */
    public void download(String remotePath, String localPath) throws FileSystemException {
        assertConnected();

        FileObject remoteFileObject = fsManager.resolveFile(fileObject, remotePath);
        FileObject localFileObject = fsManager.resolveFile(localPath);
        if (log.isDebugEnabled()) {
            log.debug(String.format("get() - Get [%s] (%s) to [%s] (%s)", remoteFileObject.getURL(), (remoteFileObject.exists() ? "exist" : "not exist"),
                localFileObject.getURL(), (localFileObject.exists() ? "exist" : "not exist")));
        }
        // Overwrites the local target in the same way as upload.
        localFileObject.copyFrom(remoteFileObject, Selectors.SELECT_ALL);
    }

    /**
     * Check the file/directory specified by the path is exist or not.
     * 
     * @param remotePath
     *            the file/directory path.
     * @return true is exist
     * @throws FileSystemException
     */
    public boolean isExist(String remotePath) throws FileSystemException {
        assertConnected();

        FileObject remoteFileObject = fsManager.resolveFile(fileObject, remotePath);
        return remoteFileObject.exists();
    }

    /**
     * Disconnect from remote host.
     */
    public void disconnect() {
        // Setting fsManager to null makes repeated calls no-ops and makes later operations fail in
        // assertConnected.
        if (fsManager != null) {
            if (fileObject != null) {
                ((DefaultFileSystemManager) fsManager).closeFileSystem(fileObject.getFileSystem());
                fileObject = null;
            }
            fsManager = null;
            log.debug("Disconnected");
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        disconnect();
    }

    /**
     * Guards every operation that needs fsManager and fileObject from connect, failing fast with a
     * clear message.
     */
    private void assertConnected() {
        if (fsManager == null) {
            throw new RuntimeException("Not connected");
        }
    }

}
