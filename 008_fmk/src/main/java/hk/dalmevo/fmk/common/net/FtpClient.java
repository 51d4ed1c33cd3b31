package hk.dalmevo.fmk.common.net;

import hk.dalmevo.fmk.logging.FmkLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

/**
 * Common FTP utility.
 * 
 */
public final class FtpClient {

    /**
     * Transfer mode.
     */
    public static enum TransferMode {
        /**
         * ASCII
         */
        ASCII(FTP.ASCII_FILE_TYPE),
        /**
         * Binary
         */
        BINARY(FTP.BINARY_FILE_TYPE);

        /**
         * The commons-net file type constant that setFileType expects.
         */
        private int value;

        private TransferMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Data connection mode.
     */
    public static enum DataConnectionMode {
        /**
         * Local active mode.
         * 
         * <p>
         * In active mode FTP the client connects to the server for commands but the server connects back to the client
         * for data transfers.
         * 
         * <p>
         * The server initiates the transfer by actively connecting to the client for the data connection.
         */
        LOCAL_ACTIVE,
        /**
         * Local passive mode.
         * 
         * <p>
         * In this mode FTP the client connects to the server for commands and then the <b>client</b> connects back to
         * the server for data transfers.
         * 
         * <p>
         * The client initiates the transfer by actively connecting to the server for the data connection.
         */
        LOCAL_PASSIVE
    }

    /**
     * Entry type.
     */
    public static enum FileItemType {
        /**
         * Directory
         */
        DIRECTORY(FTPFile.DIRECTORY_TYPE),
        /**
         * File
         */
        FILE(FTPFile.FILE_TYPE),
        /**
         * Symbolic link.
         */
        SYMBOLIC_LINK(FTPFile.SYMBOLIC_LINK_TYPE),
        /**
         * Unknown.
         */
        UNKNOWN(FTPFile.UNKNOWN_TYPE);

        private int value;

        private FileItemType(int value) {
            this.value = value;
        }

        /**
         * Maps a commons-net FTPFile type code to an entry. Any code outside the four listed
         * throws IllegalArgumentException, so list() fails on such an entry instead of skipping
         * it.
         */
        public static FileItemType parse(int type) {
            for (FileItemType fileItemType : FileItemType.values()) {
                if (fileItemType.value == type) {
                    return fileItemType;
                }
            }
            throw new IllegalArgumentException("Unregconized type - " + type);
        }
    }

    /**
     * In seconds, as setControlKeepAliveTimeout expects; the data timeout below is in
     * milliseconds.
     */
    private static final long DEFAULT_CONTROL_KEEP_ALIVE_TIMEOUT = 60;
    private static final int DEFAULT_DATA_TIMEOUT = 600 * 1000; // 10 min
    private static final FmkLogger logger = new FmkLogger(FtpClient.class);

    /**
     * Each instance owns its own commons-net client; the connection, file type and working
     * directory all live on it.
     */
    private FTPClient ftp = new FTPClient();
    private DataConnectionMode dataConnectionMode = DataConnectionMode.LOCAL_PASSIVE; // default

    public FtpClient() {
        setControlKeepAliveTimeout(DEFAULT_CONTROL_KEEP_ALIVE_TIMEOUT); // seconds
        setDataTimeout(DEFAULT_DATA_TIMEOUT); // milliseconds
    }

    /**
     * Connect to the specified remote host.
     * 
     * @param host
     *            the remote host address.
     * @param port
     *            the port
     * @param username
     *            the user of the remote host.
     * @param password
     *            the password of the user on the remote host.
     * 
     * @throws IOException
     *             if it fails to connect to the remote host.
     */
    public void connect(String host, int port, String username, String password) throws IOException {
        _connect(host, port, username, password);
    }

    /**
     * Connect to the specified remote host on default port.
     * 
     * @param host
     *            the remote host address.
     * @param username
     *            the user of the remote host.
     * @param password
     *            the password of the user on the remote host.
     * 
     * @throws IOException
     *             if it fails to connect to the remote host.
     */
    public void connect(String host, String username, String password) throws IOException {
        // A null port makes _connect use the library's default-port connect.
        _connect(host, null, username, password);
    }

    /**
     * Is the client connected.
     * 
     * @return true if connected
     */
    public boolean isConnected() {
        return this.ftp.isConnected();
    }

    /**
     * Disconnect from remote host.
     * 
     * @throws IOException
     */
    public void disconnect() throws IOException {
        // Does nothing when not connected, so calling it twice or before connect is harmless.
        // Logout is sent before the socket is closed.
        if (this.ftp.isConnected()) {
            this.ftp.logout();
            this.ftp.disconnect();
            logger.debug("Disconnected.");
        }
    }

    private void _connect(String host, Integer port, String username, String password) throws IOException {
        // connect to remote host
        if (port != null) {
            logger.debug(String.format("connect() - Connecting to [%s:%d] with user [%s]", host, port, username));
            this.ftp.connect(host, port);
        } else {
            logger.debug(String.format("connect() - Connecting to [%s] with user [%s]", host, username));
            this.ftp.connect(host);
        }

        // Applied after connect and before login. Connecting resets the library's data connection
        // mode, so setting it earlier would be lost. setDataConnectionMode relies on this to take
        // effect on the next connect.
        enterDataConnectionMode();

        // login
        if (!this.ftp.login(username, password)) {
            throw new IOException("Fail to connect to remote host. Bad username or password");
        }

        try {
            checkReply();
        } catch (IOException e) {
            try {
                this.ftp.disconnect();
            } catch (Exception e1) {
                ;
            }
        }

        logger.debug("connect() - Connected.");
    }

    /**
     * Upload the specified InputStream to remote.
     * 
     * @param localInputStream
     *            InputStream
     * @param remotePath
     *            remote path
     * @param transferMode
     *            transfer mode
     * @throws IOException
     */
    public void uploadFile(InputStream localInputStream, String remotePath, TransferMode transferMode) throws IOException {
        // The file type is set on every transfer because it stays on the shared client from the
        // previous call.
        this.ftp.setFileType(transferMode.getValue());
        logger.debug(String.format("uploadFile() - Upload stream to [%s] using mode [%s]", remotePath, transferMode));
        // storeFile returning false is turned into an IOException by checkReply. If the reply code
        // is still positive, the call returns without an error.
        if (!this.ftp.storeFile(remotePath, localInputStream)) {
            checkReply();
        }
    }

    /**
     * Upload the specified local file to remote.
     * 
     * @param localFile
     *            local input file
     * @param remotePath
     *            remote path
     * @param transferMode
     *            transfer mode
     * @throws IOException
     */
    public void uploadFile(File localFile, String remotePath, TransferMode transferMode) throws IOException {
        InputStream is = null;
        try {
            is = FileUtils.openInputStream(localFile);
            logger.debug(String.format("uploadFile() - Upload file [%s] to [%s] using mode [%s]", localFile, remotePath, transferMode));
            uploadFile(is, remotePath, transferMode);
        } finally {
            IOUtils.closeQuietly(is);
        }
    }

    /**
     * Download to the specified OutputStream.
     * 
     * @param remotePath
     *            remote path
     * @param localOutputStream
     *            OutputStream
     * @param transferMode
     *            transfer mode
     * @throws IOException
     */
    public void downloadFile(String remotePath, OutputStream localOutputStream, TransferMode transferMode) throws IOException {
        this.ftp.setFileType(transferMode.getValue());
        logger.debug(String.format("uploadFile() - Download from [%s] using mode [%s]", remotePath, transferMode));
        // Same rule as upload: a false result throws only when the reply code is not 2xx.
        if (!this.ftp.retrieveFile(remotePath, localOutputStream)) {
            checkReply();
        }
    }

    /**
     * Download to the specified local file.
     * 
     * @param remotePath
     *            remote path
     * @param localFile
     *            local output file
     * @param transferMode
     *            transfer mode
     * @throws IOException
     */
    public void downloadFile(String remotePath, File localFile, TransferMode transferMode) throws IOException {
        // The file type is also set again by the delegate call; both use the same mode.
        this.ftp.setFileType(transferMode.getValue());
        OutputStream os = null;
        try {
            // Truncates or creates the local file before the transfer starts, so a failed download
            // still leaves a file behind.
            os = new FileOutputStream(localFile);
            logger.debug(String.format("uploadFile() - Download from [%s] to [%s] using mode [%s]", remotePath, localFile, transferMode));
            downloadFile(remotePath, os, transferMode);
        } finally {
            IOUtils.closeQuietly(os);
        }
    }

    /**
     * Create a directory (assume the parent directory of this directory exists and the login user has the necessary
     * permission to create new directory).
     * 
     * @param remotePath
     *            remote path
     * @throws IOException
     */
    public void newDirectory(String remotePath) throws IOException {
        logger.debug("newDirectory() - Creating directory " + remotePath);
        if (!this.ftp.makeDirectory(remotePath)) {
            checkReply();
        }
    }

    /**
     * Create the directory hierarchy/tree.
     * 
     * @param remotePath
     *            remotePath
     * @throws IOException
     */
    public void newDirectories(String remotePath) throws IOException {
        // Creates parents first, from the top down. Paths must use '/' separators. For "/a/b/c"
        // with only "/a" existing, it creates "/a/b", then "/a/b/c". If "/a" were also missing,
        // lastIndexOf gives 0 and it throws, so the top-level directory must already exist. A path
        // with no '/' (index -1) throws the same way.
        if (!isExist(remotePath)) {
            int index = remotePath.lastIndexOf("/");
            if (index <= 0) {
                throw new IOException("Fail to create directories");
            }
            // recursive
            newDirectories(remotePath.substring(0, index));
            // create current directory
            newDirectory(remotePath);
        } else {
            // An existing path that is not a directory stops the walk instead of being reused.
            if (!isDirectory(remotePath)) {
                throw new IOException(remotePath + " is not a directory");
            }
        }
    }

    /**
     * Delete the specified remote file.
     * 
     * @param remotePath
     *            remote path.
     * @throws IOException
     */
    public void deleteFile(String remotePath) throws IOException {
        logger.debug("deleteFile() - Deleting file " + remotePath);
        if (!this.ftp.deleteFile(remotePath)) {
            checkReply();
        }
    }

    /**
     * List the file/directory (not include "." and "..") item in the specified remote directory.
     * 
     * @param remotePath
     *            remote directory path.
     * @return List<FileItem>
     * @throws IOException
     */
    public List<FileItem> list(String remotePath) throws IOException {
        // A null or empty listing both yield an empty list that cannot be modified; callers must
        // copy it before adding entries.
        FTPFile[] ftpFiles = this.ftp.listFiles(remotePath);
        if (ftpFiles == null || ftpFiles.length == 0) {
            return Collections.emptyList();
        }
        List<FileItem> items = new ArrayList<FileItem>(ftpFiles.length);
        for (FTPFile ftpFile : ftpFiles) {
            items.add(new FileItem(ftpFile.getName(), ftpFile.getType()));
        }
        return items;
    }

    /**
     * Delete the specified remote directory (this directory must be empty).
     * 
     * @param remotePath
     *            remote path
     * @throws IOException
     */
    public void deleteDirectory(String remotePath) throws IOException {
        logger.debug("deleteDirectory() - Deleting directory " + remotePath);
        if (!this.ftp.removeDirectory(remotePath)) {
            checkReply();
        }
    }

    /**
     * Check the file/directory specified by the path is exist or not.
     * 
     * @param remotePath
     *            the file/directory path.
     * @return if exist is true, else false.
     * @throws IOException
     */
    public boolean isExist(String remotePath) throws IOException {
        // Existence is judged from the STAT reply code alone: any 2xx counts as existing. The
        // result depends on how the server answers STAT for a path.
        this.ftp.getStatus(remotePath);
        return FTPReply.isPositiveCompletion(this.ftp.getReplyCode());
    }

    /**
     * Check the file/directory specified by the path is a directory or not.
     * 
     * @param remotePath
     *            the file/directory path.
     * @return true if it is a directory.
     * @throws IOException
     */
    public boolean isDirectory(String remotePath) throws IOException {
        // backup current working directory
        String oldWorkDir = this.ftp.printWorkingDirectory();
        // A successful CWD is taken to mean the path is a directory. The previous working
        // directory is restored afterwards, so callers using relative paths see no change.
        boolean isExist = this.ftp.changeWorkingDirectory(remotePath);
        // come back to the oldWorkDir
        this.ftp.changeWorkingDirectory(oldWorkDir);

        return isExist;
    }

    /**
     * Set the timeout to send a No-Op (keep alive) control commands to the server.
     * 
     * <b>Set to 0 to disable this feature</b>.
     * 
     * @param seconds
     */
    public void setControlKeepAliveTimeout(long seconds) {
        this.ftp.setControlKeepAliveTimeout(seconds);
        logger.debug("setControlKeepAliveTimeout() - control keep alive timeout is set to " + seconds + "s");
    }

    /**
     * Set the timeout in milliseconds to use when reading from the data connection.
     * 
     * <b>Set to 0 to disable the timeout</b>.
     * 
     * @param milliseconds
     */
    public void setDataTimeout(int milliseconds) {
        this.ftp.setDataTimeout(milliseconds);
        logger.debug("setDataTimeout() - data timeout is set to " + milliseconds + "ms");
    }

    /**
     * Set the internal buffer size for buffered data streams.
     * 
     * @param bufSize
     */
    public void setBufferSize(int bufSize) {
        this.ftp.setBufferSize(bufSize);
        logger.debug("setBufferSize() - buffer size is set to " + bufSize + " bytes");
    }

    /**
     * Set data connection mode.
     * 
     * @param mode
     */
    public void setDataConnectionMode(DataConnectionMode mode) {
        // When not connected, the mode is only stored; _connect applies it on the next connect.
        this.dataConnectionMode = mode;
        if (this.ftp.isConnected()) {
            enterDataConnectionMode();
        }
    }

    private void enterDataConnectionMode() {
        switch (this.dataConnectionMode) {
        case LOCAL_ACTIVE:
            this.ftp.enterLocalActiveMode();
            logger.debug("enterDataConnectionMode() - enterLocalActiveMode");
            break;
        case LOCAL_PASSIVE:
            this.ftp.enterLocalPassiveMode();
            logger.debug("enterDataConnectionMode() - enterLocalPassiveMode");
            break;
        }
    }

    /**
     * Turns the last reply into an IOException. 530 gives the credential message, 550 the
     * permission message, and any other non-2xx code gives the code and the server text. A 2xx
     * reply returns normally.
     */
    private void checkReply() throws IOException {
        int reply = this.ftp.getReplyCode();
        if (!FTPReply.isPositiveCompletion(reply)) {
            switch (reply) {
            case FTPReply.NOT_LOGGED_IN:
                throw new IOException("Fail to connect to remote host. Bad username or password");
            case 550:
                throw new IOException("Permission denied");
            default:
                throw new IOException(String.format("Operation failed. Reply code: %d, reply: %s", reply, this.ftp.getReplyString()));
            }
        }
    }

    /**
     * Calls disconnect when the object is finalized; disconnect is a no-op if the connection is
     * already closed.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        disconnect();
    }

    public static class FileItem {

        private String name;
        private FileItemType type;

        /**
         * The int type comes straight from FTPFile.getType() and is mapped through
         * FileItemType.parse, which can throw.
         */
        FileItem(String name, int type) {
            this.name = name;
            this.type = FileItemType.parse(type);
        }

        public String getName() {
            return name;
        }

        public FileItemType getType() {
            return type;
        }

    }

}
